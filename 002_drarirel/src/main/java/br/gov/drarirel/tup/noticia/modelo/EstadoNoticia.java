/*
 * Publication states a Noticia derives from its publication date.
 */
package br.gov.drarirel.tup.noticia.modelo;

public enum EstadoNoticia {
	Rascunho,
	Publicada,
	Programada
}
