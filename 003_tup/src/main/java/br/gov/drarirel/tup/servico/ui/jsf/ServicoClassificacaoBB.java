/*
 * Backing bean for the classification screens, with the edited ServicoClassificacao in the
 * inherited object field. The select-one listener sets the chosen Servico on the filter and
 * toggles exibeSelect, and consultarServicoClassificacao copies servico, codigo and nome from the
 * edited object into the filter before searching. A separate in-memory list, servicos, is filled
 * and emptied through servicoClassificacaoSelecionado and the datatable selection. inserir and
 * alterar run valida first and skip persistence when it fails. clearBackingBean resets the filter,
 * the selection and the list, but not the display flags or the edited object.
 */
package br.gov.drarirel.tup.servico.ui.jsf;

import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBeanObjetoAuxiliar;
import br.gov.drarirel.tup.servico.modelo.FiltroServicoClassificacao;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.ArrayList;
import java.util.Collection;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/**
 * Backing Bean responsável pela manutenção entre a camada de visão e regras de negócio do Serviço-Classificacao.
 */
public class ServicoClassificacaoBB extends TupSimplePersistenceBackingBeanObjetoAuxiliar<ServicoClassificacao, Integer> {

	/**
	 * One static instance is shared by every bean and returned by getVazio, unlike ServicoBB,
	 * which builds a new one per call, so it must not be modified.
	 */
	private static final ServicoClassificacao SERVICO_CLASSIFICACAO_VAZIO = new ServicoClassificacao();

	private boolean exibeSelect;
	private boolean exibeDataTableFiltrado;

	private ServicoClassificacao servicoClassificacaoSelecionado;

	/**
	 * Membership in this list follows ServicoClassificacao.equals, which matches on a non-zero id
	 * only.
	 */
	private Collection<ServicoClassificacao> servicos = new ArrayList<ServicoClassificacao>();

	private static final Logger log = Logger.getLogger(ServicoClassificacaoBB.class);

	public ServicoClassificacaoBB() {
		super(ServicoClassificacao.class, FiltroServicoClassificacao.class);
		getFiltro();
	}

	/**
	 * @return Carrega o serviço classificação associado a esta camada (Bean Carregado).
	 */
	public ServicoClassificacao getServicoClassificacao() {
		if (object == null) {
			object = new ServicoClassificacao();
		}
		return object;
	}

	/**
	 * Função que cria uma chave para uma entidade (verifica se a chave é diferente de 0 para criar)
	 * 
	 * @return chave, ou null se for 0
	 */
	@Override
	protected Integer parseKey(final String strkey) {
		final int key = Integer.valueOf(strkey);
		return (key != 0) ? key : null;
	}

	@Override
	public String getDescription(final ServicoClassificacao servicoClassificacao) {
		return new StringBuilder(String.valueOf(servicoClassificacao.getCodigo())).append(" - ")
				.append(servicoClassificacao.getNome()).toString();
	}

	public ServicoClassificacao getVazio() {
		return SERVICO_CLASSIFICACAO_VAZIO;
	}

	@SuppressWarnings("boxing")
	public void listenerSelectOneServico(final ValueChangeEvent event) throws AbortProcessingException {
		final Servico servico = (Servico) event.getNewValue();
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Selecionando o servico ").append(servico).toString());
		}

		// A null servico or id 0 only hides the select; the filter keeps any servico set by an
		// earlier selection.
		if (servico != null && servico.getId() != 0) {
			exibeSelect = true;
			final FiltroServicoClassificacao filtroServicoClassificacao = (FiltroServicoClassificacao) getFiltro();
			filtroServicoClassificacao.setServico(servico);
		} else {
			exibeSelect = false;
		}
	}

	public String consultarServicoClassificacao() {
		String retorno;
		try {
			final FiltroServicoClassificacao filtroServicoClassificacao = (FiltroServicoClassificacao) getFiltro(); 
			// These writes go to the object returned by getFiltro while the query reads the filtro
			// field, so both must refer to the same filter; the edited object's values overwrite
			// whatever the listener set.
			filtroServicoClassificacao.setServico(object.getServico());
			filtroServicoClassificacao.setCodigo(getServicoClassificacao().getCodigo()); 
			filtroServicoClassificacao.setNome(getServicoClassificacao().getNome());
			resultadoBusca = this.consultarPorFiltro(filtro);
			exibeDataTableFiltrado = true;
			// Clears the inherited achouRelacionamento flag on every successful search.
			achouRelacionamento = false;
			retorno = "success";
		} catch (final Exception e) {
			retorno = JSFUtils.tratarExcecao(e);
		}
		return retorno;
	}

	public void adicionarServicoClassificacao() {
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Adicionando servico classificacao ").append(servicoClassificacaoSelecionado)
					.append(" (sera adicionado caso ainda nao esteja na lista)").toString());
		}

		// contains uses equals, so a selection with the same saved id as a listed item is skipped,
		// while one with a null or 0 id is never found and is added again each time.
		if (!servicos.contains(servicoClassificacaoSelecionado)) {
			log.info("O servico classificacao foi realmente adicionado a lista");
			servicos.add(servicoClassificacaoSelecionado);
		}
	}

	public void removerServicoClassificacao(final ActionEvent anEvent) throws AbortProcessingException {
		final ServicoClassificacao servicoClassificacao = (ServicoClassificacao) JSFUtils.getDatatableSelected(anEvent);
		if (log.isInfoEnabled()) {
			log.info(new StringBuilder("Removendo servico classificacao: ").append(servicoClassificacao).toString());
		}
		// remove also goes through equals, so an item with a null or 0 id stays in the list.
		servicos.remove(servicoClassificacao);
	}

	public void clearBackingBean() {
		filtro = null;
		servicoClassificacaoSelecionado = null;
		servicos.clear();
	}

	public boolean isExibeSelect() {
		return exibeSelect;
	}

	public void setExibeSelect(final boolean exibeSelect) {
		this.exibeSelect = exibeSelect;
	}

	public ServicoClassificacao getServicoClassificacaoSelecionado() {
		return servicoClassificacaoSelecionado;
	}

	public void setServicoClassificacaoSelecionado(final ServicoClassificacao servicoClassificacaoSelecionado) {
		this.servicoClassificacaoSelecionado = servicoClassificacaoSelecionado;
	}

	public Collection<ServicoClassificacao> getServicos() {
		return servicos;
	}

	public void setServicos(final Collection<ServicoClassificacao> servicos) {
		this.servicos = servicos;
	}

	public boolean isExibeDataTableFiltrado() {
		return exibeDataTableFiltrado;
	}

	@Override
	public String inserir() {
		// An invalid object returns a null outcome, so the page is redisplayed with the messages
		// from valida and super.inserir is never called.
		return valida(getObject()) ? super.inserir() : null;
	}

	@Override
	public String alterar() {
		return valida(getObject()) ? super.alterar() : null;
	}
	
	/** O nome só é validado quando o código tem exatamente 3 dígitos numéricos. */
	private boolean valida(ServicoClassificacao servicoClassificacao) {
		boolean valido = true;
		final CharSequence codigo = servicoClassificacao.getCodigo();
		// StringUtils.isNumeric is false for null and empty text, so the length check never sees
		// null; e.g. "012" passes, while "12" and "01A" fail with the codigo message and nome is
		// then not checked.
		if (StringUtils.isNumeric(codigo) && codigo.length() == 3) {
			final CharSequence nome = servicoClassificacao.getNome();
			if (StringUtils.isBlank(nome)) {
				JsfErrorHelper.addErrorMessage("nome", "erro.servicoclassificacao.ui.nome");
				valido = false;
			} else if (nome.length() > 150) {
				JsfErrorHelper.addErrorMessage("nome", "erro.servicoclassificacao.ui.nome.tamanho");
				valido = false;
			}
		} else {
			JsfErrorHelper.addErrorMessage("codigo", "erro.servicoclassificacao.ui.codigo");
			valido = false;
		}
		return valido;
	}
}
