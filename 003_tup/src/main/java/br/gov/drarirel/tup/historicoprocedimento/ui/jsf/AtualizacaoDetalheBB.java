/*
 * Mass update that includes the Detalhe with code "036" in histories whose Registro has code "03"
 * or "06". Both are looked up once in the constructor through the inherited persistenceManager and
 * then reused. deveAlterarEsteHistorico skips histories that already contain the Detalhe, so
 * running the update again does not add it twice.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.detalhe.modelo.FiltroDetalhe;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoColecaoIncluirDetalhe;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.Collection;

import javax.faces.FacesException;

import org.apache.log4j.Logger;

public class AtualizacaoDetalheBB extends
        AtualizacaoEmMassaBB<AlteracaoColecaoIncluirDetalhe> {

    private static final Logger   log = Logger.getLogger(AtualizacaoDetalheBB.class);
    private final Detalhe detalheExigeAutorizacao;
    /**
     * Fixed at construction, so registros added later are not seen by this bean.
     */
    private final Collection<Registro>  registros;

    public AtualizacaoDetalheBB() {
        // Uses persistenceManager inside the constructor; Java runs the superclass constructor
        // first, so the field must already be set by then.
        try {
            FiltroDetalhe filtroDetalhe = new FiltroDetalhe();
            filtroDetalhe.setCodigo("036");
            this.detalheExigeAutorizacao = persistenceManager.findUniqueByFilter(filtroDetalhe);

            FiltroRegistro filtroRegistro = new FiltroRegistro();
            String[] codigos = new String[]{"03", "06"};
            filtroRegistro.setCodigos(codigos);
            this.registros = persistenceManager.findByFilter(filtroRegistro);

        } catch (PersistenceManagerException e) {
            log.error("erro no processamento batch de Atualizar Detalhes", e);
            JSFUtils.addErrorMessage(e.getMessage());
            // Rethrowing is the only way out of the catch, which lets the final fields stay
            // unassigned there; a lookup failure makes creating the bean fail.
            throw new FacesException(e);
        }
    }

    @Override
    protected void preencheFiltroProcedimentosQueSeraoAlterados(
            FiltroHistoricoProcedimento f) {
        f.setRegistros(registros);
    }

    @Override
    protected boolean deveAlterarEsteHistorico(
            HistoricoProcedimento historicoProcedimento) {
        // Relies on Detalhe equality in contains, so a matching Detalhe loaded elsewhere must
        // compare equal to the one found here.
        return !(historicoProcedimento.getDetalhes()
                .contains(detalheExigeAutorizacao));
    }

    @Override
    protected AlteracaoColecaoIncluirDetalhe getAlteracao() {
        // Each call creates a new alteration, but all of them wrap the same Detalhe instance.
        return new AlteracaoColecaoIncluirDetalhe(detalheExigeAutorizacao);
    }

}
