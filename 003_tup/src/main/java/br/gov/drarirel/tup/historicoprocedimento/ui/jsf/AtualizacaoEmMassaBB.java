/*
 * Base of the mass-update screens. The subclass fills the filter of the published histories to
 * look at, says which of them to change and gives the change; atualizar takes the histories valid
 * in the next competência to be released, hands their procedures and the change to
 * ProcedimentoManager.alteracaoEmBatch with the chosen publication document and keeps the result.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.web.jsf.JSFMessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.Alteracao;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoEmMassa;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoManager;
import br.gov.drarirel.tup.procedimento.negocio.ResultadoAlteracaoEmBatch;

import java.util.Collection;
import java.util.LinkedHashSet;

public abstract class AtualizacaoEmMassaBB<A extends Alteracao<? extends Object>> {

	protected final PersistenceManager<Object, Object> persistenceManager = LocatorFactory.getLocator().locate(
			"service://persistenceManager");

	private DocumentoPublicacao documentoPublicacao;
	private ResultadoAlteracaoEmBatch resultado;

	protected abstract void preencheFiltroProcedimentosQueSeraoAlterados(FiltroHistoricoProcedimento f);

	/** Every history the filter selects, unless the subclass says otherwise. */
	protected boolean deveAlterarEsteHistorico(HistoricoProcedimento historicoProcedimento) {
		return true;
	}

	protected abstract A getAlteracao();

	public String atualizar() {
		try {
			CompetenciaManager cm = LocatorFactory.getLocator().locate("service://competenciaManager");
			FiltroHistoricoProcedimento f = new FiltroHistoricoProcedimento();
			f.setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
			f.setCompetencia(cm.proximaCompetenciaALiberar());
			preencheFiltroProcedimentosQueSeraoAlterados(f);

			Collection<Procedimento> procedimentos = new LinkedHashSet<Procedimento>();
			for (HistoricoProcedimento historico : persistenceManager.findByFilter(f)) {
				if (deveAlterarEsteHistorico(historico)) {
					procedimentos.add(historico.getProcedimento());
				}
			}
			ProcedimentoManager procedimentoManager = LocatorFactory.getLocator().locate("service://procedimentoManager");
			resultado = procedimentoManager.alteracaoEmBatch(new AlteracaoEmMassa<A>(procedimentos, getAlteracao()), documentoPublicacao);
			JSFMessageHelper.addMessage("message.alteracaoEmMassa.sucesso", resultado.getProcedimentosProcessados().size(),
					resultado.getProcedimentosNaoProcessados().size());
			return "success";
		} catch (Exception e) {
			return JSFUtils.tratarExcecao(e);
		}
	}

	public ResultadoAlteracaoEmBatch getResultado() {
		return resultado;
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		return documentoPublicacao;
	}

	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}
}
