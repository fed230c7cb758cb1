/*
 * Backing bean for the procedure-by-service report. Selected service and classification ids become
 * string parameters on top of the inherited map. A value-change listener on the service select
 * keeps the classification backing bean in step. It clears this bean's classification, then either
 * shows the classification select and scopes its filter to the chosen service, or hides it and
 * clears that filter.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.servico.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;
import br.gov.drarirel.tup.servico.ui.jsf.ServicoClassificacaoBB;

import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

/**
 * Relatório de Procedimentos Servico
 * 
 */
public class RelatorioProcedimentoServicoBB extends AbstractRelatorioProcedimentoBB {

	/** Filtros **/
	private ServicoClassificacao servicoClassificacao;
	private Servico servico;

	public RelatorioProcedimentoServicoBB() {
		super();
		super.setNomeRelatorio("procedimentoServico");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {
		Map<String, Object> parametros = super.getParametrosRelatorio();

		// adiciona os parametros especificos deste relatório
		if (servico != null && servico.getId() != null) {
			// Ids are sent as strings; a service whose id is null adds nothing.
			parametros.put("param_seq_servico", servico.getId().toString());
		}
		// Independent of the service check, so both keys can be present, or the classification
		// alone.
		if (servicoClassificacao != null && servicoClassificacao.getId() != null) {
			parametros.put("param_seq_servico_classificacao", servicoClassificacao.getId().toString());
		}

		// retorna os parametros
		return parametros;
	}

	/*
	 * handlers e listeners
	 */
	@SuppressWarnings("unchecked")
	public void listenerSelectOneServico(ValueChangeEvent event) throws AbortProcessingException {

		// limpa o selectitem para que o filtro não entre em conflito
		this.servicoClassificacao = null;

		// interage com o servicoClassificacao
		ServicoClassificacaoBB servicoClassificacaoBB = JSFUtils.getBackingBean("servicoClassificacao");
		// Reaches the "servicoClassificacao" bean through JSFUtils; the cast assumes its filter is
		// a FiltroServicoClassificacao.
		FiltroServicoClassificacao filtro = (FiltroServicoClassificacao) servicoClassificacaoBB.getFiltro();
		// This local shadows the field; the listener reads the new value from the event and leaves
		// the servico field unchanged.
		Servico servico = (Servico) event.getNewValue();

		// Null or id 0 hides the classification select and drops its service filter. Any other id
		// shows it and scopes it to that service. A non-null service must have a non-null id, or
		// intValue throws.
		if (servico != null && servico.getId().intValue() != 0) {
			servicoClassificacaoBB.setExibeSelect(true);
			filtro.setServico(servico);
		} else {
			servicoClassificacaoBB.setExibeSelect(false);
			filtro.setServico(null);
		}
	}

	/*
	 * getters e setters
	 */
	public ServicoClassificacao getServicoClassificacao() {
		return servicoClassificacao;
	}

	public void setServicoClassificacao(ServicoClassificacao servicoClassificacao) {
		this.servicoClassificacao = servicoClassificacao;
	}

	public Servico getServico() {
		return servico;
	}

	public void setServico(Servico servico) {
		this.servico = servico;
	}
}
