/*
 * Application exception carrying an error message or code, raised by Noticia when a requested
 * state transition is not allowed.
 */
package br.gov.drarirel.tup.noticia.modelo;

import br.gov.drarirel.commons.exceptions.AppException;

/**
 * Exceção usada no domínio de notícia
 * 
 * 
 */
public class NoticiaException extends AppException {

	public NoticiaException(String codigo) {
		super(codigo);
	}
	
	public NoticiaException(Exception e, String codigoErro) {
		super(e, codigoErro);
	}
}
