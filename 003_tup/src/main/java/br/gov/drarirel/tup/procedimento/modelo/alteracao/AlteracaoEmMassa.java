/*
 * Record of a bulk change that pairs one Alteracao with the procedures it targets, the competência
 * in which it was applied, and a numeric id. It does not apply anything itself: some other code
 * goes through procedimentosAfetados and calls the change's aplicar.
 */
package br.gov.drarirel.tup.procedimento.modelo.alteracao;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.util.Collection;

public class AlteracaoEmMassa<A extends Alteracao<? extends Object>> {

    /**
     * A primitive that defaults to 0 until setId is called.
     */
    private long id;
    private Collection<Procedimento> procedimentosAfetados;
    private A alteracao;
    private Competencia competenciaEmQueFoiAplicada;

    public AlteracaoEmMassa() {
    }

    /**
     * Sets only the procedures and the change, storing the given collection by reference; id stays
     * 0 and competenciaEmQueFoiAplicada stays null until set.
     */
    public AlteracaoEmMassa(Collection<Procedimento> procedimentos, A alteracao) {
        this.procedimentosAfetados = procedimentos;
        this.alteracao = alteracao;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Collection<Procedimento> getProcedimentosAfetados() {
        return procedimentosAfetados;
    }

    public void setProcedimentosAfetados(Collection<Procedimento> procedimentosAfetados) {
        this.procedimentosAfetados = procedimentosAfetados;
    }

    public Competencia getCompetenciaEmQueFoiAplicada() {
        return competenciaEmQueFoiAplicada;
    }

    public void setCompetenciaEmQueFoiAplicada(Competencia competenciaEmQueFoiAplicada) {
        this.competenciaEmQueFoiAplicada = competenciaEmQueFoiAplicada;
    }

    public A getAlteracao() {
        return alteracao;
    }

    public void setAlteracao(A alteracao) {
        this.alteracao = alteracao;
    }
}
