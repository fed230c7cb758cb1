/*
 * Pairs a habilitacao with three Float percentages named SH, SA and SP, as a serializable value
 * holder. equals first requires matching habilitacoes through equalsHabilitacao and then compares
 * the three percentages. Callers can use equalsHabilitacao on its own to match entries by
 * habilitacao alone, ignoring the percentages.
 */
package br.gov.drarirel.tup.habilitacao.modelo;

import java.io.Serializable;

/**
 * Classe que mapeia os incrementos aplicados a um procedimento de acordo com
 * sua habilitação.
 */
public class ProcedimentoIncremento implements Serializable {

    private static final long serialVersionUID = 1L;
    
    /** Habilitação referente ao incremento */
    private Habilitacao habilitacao;
    
    /** Percentual SH do procedimento */
    private Float percentualSH;
    
    /** Percentual SA do procedimento */
    private Float percentualSA;
    
    /** Percentual SP do procedimento */
    private Float percentualSP;

    /**
     * @return the habilitacao
     */
    public Habilitacao getHabilitacao() {
        return habilitacao;
    }

    /**
     * @param habilitacao the habilitacao to set
     */
    public void setHabilitacao(Habilitacao habilitacao) {
        this.habilitacao = habilitacao;
    }

    /**
     * @return the percentualSA
     */
    public Float getPercentualSA() {
        return percentualSA;
    }

    /**
     * @param percentualSA the percentualSA to set
     */
    public void setPercentualSA(Float percentualSA) {
        this.percentualSA = percentualSA;
    }

    /**
     * @return the percentualSH
     */
    public Float getPercentualSH() {
        return percentualSH;
    }

    /**
     * @param percentualSH the percentualSH to set
     */
    public void setPercentualSH(Float percentualSH) {
        this.percentualSH = percentualSH;
    }

    /**
     * @return the percentualSP
     */
    public Float getPercentualSP() {
        return percentualSP;
    }

    /**
     * @param percentualSP the percentualSP to set
     */
    public void setPercentualSP(Float percentualSP) {
        this.percentualSP = percentualSP;
    }

    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();
        str.append("[ProcInc]");
        str.append("Hab=").append(habilitacao);
        // Values are read through the getters, and an unset percentage prints as "null".
        str.append("|SH=").append(getPercentualSH());
        str.append("|SA=").append(getPercentualSA());
        str.append("|SP=").append(getPercentualSP());
        str.append("[/ProcInc]");
        return str.toString();
    }

    @Override
    public boolean equals(final Object obj) {
        // equalsHabilitacao runs first, so the casts below happen only after obj is known to be a
        // ProcedimentoIncremento. A null percentage on this side makes the result false even when
        // the other side is also null. For example, SH 10.0/10.0, SA 5.0/5.0 and SP null/null
        // gives false. Float.equals compares bit patterns, so NaN equals NaN and 0.0f differs from
        // -0.0f.
        if (equalsHabilitacao(obj)
                && (getPercentualSA() != null)
                && (getPercentualSA().equals(((ProcedimentoIncremento) obj).getPercentualSA()))
                && (getPercentualSH() != null)
                && (getPercentualSH().equals(((ProcedimentoIncremento) obj).getPercentualSH()))
                && (getPercentualSP() != null)
                && (getPercentualSP().equals(((ProcedimentoIncremento) obj).getPercentualSP()))) {
            return true;
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Built from the percentages only, which equal objects always share.
        int result = 17;
        result = 31 * result + (getPercentualSA() != null ? getPercentualSA().hashCode() : 0);
        result = 31 * result + (getPercentualSH() != null ? getPercentualSH().hashCode() : 0);
        result = 31 * result + (getPercentualSP() != null ? getPercentualSP().hashCode() : 0);
        return result;
    }

    public boolean equalsHabilitacao(final Object obj) {
        // Both habilitacoes must be non-null and equal under Habilitacao.equals, which also
        // requires a non-zero id.
        if ((obj != null) && (obj instanceof ProcedimentoIncremento)
                && (getHabilitacao() != null)
                && (((ProcedimentoIncremento) obj).getHabilitacao() != null)
                && (getHabilitacao().equals(((ProcedimentoIncremento) obj).getHabilitacao()))) {
            return true;
        }
        return false;
    }

}
