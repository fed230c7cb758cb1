/*
 * Declares two operations: inserting new occupation codes, and associating the new codes with
 * procedures for a given publication document.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;

public interface ImportacaoCBOs {

    public void insereNovosCbos() throws ProcedimentoException;

    public void associaCbosNovosAProcedimentos(DocumentoPublicacao documentoPublicacao) throws ProcedimentoException;

}
