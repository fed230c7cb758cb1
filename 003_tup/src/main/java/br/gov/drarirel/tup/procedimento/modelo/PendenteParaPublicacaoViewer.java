/*
 * Lists the three publication views that can be selected: all, pending and ready.
 */
package br.gov.drarirel.tup.procedimento.modelo;

public enum PendenteParaPublicacaoViewer {
    
    TODOS,
    PENDENDES_PARA_PUBLICACAO,
    PRONTOS_PARA_PUBLICACAO;
    
}
