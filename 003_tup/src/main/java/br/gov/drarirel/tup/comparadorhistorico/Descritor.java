/*
 * Strategies that turn a model object into one line of display text through the single method
 * decricao. Each constant is a stateless anonymous implementation, so it can be shared freely.
 */
package br.gov.drarirel.tup.comparadorhistorico;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

interface Descritor<X> {

    public static final Descritor<Entidade> descritorSoCodigo = new Descritor<Entidade>() {
        public String decricao(Entidade elemento) {
            return elemento.getCodigo();
        }
    };

    public static final Descritor<Entidade> descritorCodigoNome = new Descritor<Entidade>() {
        public String decricao(Entidade elemento) {
            // Produces the code, a spaced hyphen, then the name. String.valueOf and
            // StringBuilder.append render a null code or name as the text null instead of failing.
            return new StringBuilder(String.valueOf(elemento.getCodigo())).append(" - ").append(elemento.getNome()).toString();
        }
    };

    /**
     * Same text as descritorCodigoNome, for Registro (a desktop class, not an Entidade).
     */
    public static final Descritor<Registro> descritorRegistro = new Descritor<Registro>() {
        public String decricao(Registro registro) {
            return new StringBuilder(String.valueOf(registro.getCodigo())).append(" - ").append(registro.getNome()).toString();
        }
    };

    public static final Descritor<Habilitacao> descritorHabilitacao = new Descritor<Habilitacao>() {
        public String decricao(Habilitacao habilitacao) {
            // The area code and the habilitação code are joined with no separator, so area 01 and
            // code 02 yield "0102 - Name". getAreaHabilitacao must return non-null.
            return new StringBuilder(String.valueOf(habilitacao.getAreaHabilitacao().getCodigo())).append(habilitacao.getCodigo()).append(" - ").append(habilitacao.getNome()).toString();
        }
    };

    public static final Descritor<ServicoClassificacao> descritorServicoClassificacao = new Descritor<ServicoClassificacao>() {
        public String decricao(ServicoClassificacao sclass) {
            Servico serv = sclass.getServico();
            // The service code and the classification code are joined by a bare hyphen, e.g.
            // 101-001, unlike the spaced separator used by the other descriptors.
            return new StringBuilder(String.valueOf(serv.getCodigo())).append("-").append(sclass.getCodigo()).toString();
        }
    };
    
    public static final Descritor<ProcedimentoIncremento> descritorIncremento = new Descritor<ProcedimentoIncremento>() {
    	@Override
        public String decricao(ProcedimentoIncremento pi) {
    		Habilitacao habilitacao = pi.getHabilitacao();
            // Shows only the habilitação code, without its area, then the percentages in the order
            // SA, SP, SH, e.g. "02 - Name (sa: 10%, sp: 5%, sh: 0%)". getHabilitacao must return
            // non-null.
            return new StringBuilder(String.valueOf(habilitacao.getCodigo())).append(" - ").append(habilitacao.getNome()).append(" (sa: ").append(pi.getPercentualSA()).append("%, sp: ").append(pi.getPercentualSP()).append("%, sh: ").append(pi.getPercentualSH()).append("%)").toString();
        }
    };
	
    
    /**
     * None of the shown implementations guards against a null element.
     */
    String decricao(X elemento);
}
