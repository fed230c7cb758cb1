/*
 * Contract for importing RENASES codes from the renases.txt file into procedures over a chosen
 * line range, tied to a publication document; read and lookup failures are reported as
 * ProcedimentoException.
 */
package br.gov.drarirel.tup.procedimento.negocio;

import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;

public interface ImportacaoRENASES {
    
    /**
     * Adiciona os RENASES do arquivo renases.txt aos procedimentos do sistema
     * A regra para a importacao:
     * - Caso o procedimento tenha pendente, ele não é processado
     * @param primeiraLinha linha na qual começa a importacao
     * @param ultimaLinha linha na qual termina a importacao
     * @param documentoPublicacao documento de publicacao
     * @throws ProcedimentoException em caso de erro na leitura do arquivo ou na consulta
     */
    void importar(int primeiraLinha, int ultimaLinha, DocumentoPublicacao documentoPublicacao) throws ProcedimentoException;
}
