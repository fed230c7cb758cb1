/*
 * Adds procedure filters to the base report bean. Group, subgroup, organization form, procedure
 * code and name, purpose and publication state are fields set from the page.
 * getParametrosRelatorio turns them into report parameters on top of the base map, including SQL
 * fragments for the purpose filter. The two value-change listeners keep the cascading group,
 * subgroup and organization-form selects consistent by clearing the lower selections and resetting
 * the subGrupo and formaOrganizacao beans. The publication state is normally set through
 * setStrEstadoPublicacao, which drives isPublicado and the competence parameter.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.util.FormatadorIdade;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.estrutura.ui.jsf.FormaOrganizacaoBB;
import br.gov.drarirel.tup.estrutura.ui.jsf.SubGrupoBB;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.FinalidadeViewer;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import org.apache.commons.lang3.StringUtils;

/*
 * Bean para relatorios de Procedimentos - possui atributos e combos para utilizar nos atributos montados
 */
public abstract class AbstractRelatorioProcedimentoBB extends AbstractRelatorioBB {

	private Grupo grupo;

	private SubGrupo subGrupo;

	private FormaOrganizacao formaOrganizacao;

	private String numeroProcedimento;

	private String nomeProcedimento;

	private EstadoPublicacao estadoPublicacao;

	private FinalidadeViewer finalidade;

	private CompetenciaDisponivel competenciaDisponivel;

	/**
	 * Static: built by the first instance constructed and reused by every later one.
	 */
	private static List<SelectItem> selectItensFinalidades;

	private boolean ehPublicado;

	private String acaoDaTela;

	public AbstractRelatorioProcedimentoBB() {
		super();
		setFinalidade(FinalidadeViewer.TODOS);
		if (selectItensFinalidades == null) {
			selectItensFinalidades = JSFUtils.buildSelectItensEnum(FinalidadeViewer.values());
		}
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.drarirel.tup.relatorio.ui.jsf.IRelatorioBB#getParametrosRelatorio()
	 */
	public Map<String, Object> getParametrosRelatorio() {
		// Starts from the base map, so param_order and formaExibicao are already present.
		Map<String, Object> map = super.getParametrosRelatorio();
		/* usuario publico deve informar grupo e subgrupo ou numero do procedimento,
		 * exceto no relatorio procedimentoCompetencia */
		if (Contexto.getContextoAtual().isPublicUser() && (grupo == null || subGrupo == null)
				&& numeroProcedimento == null && !getNomeRelatorio().equals("procedimentoCompetencia")) {
			// A public user with neither a full group and subgroup pair nor a procedure code is
			// stopped here, except for procedimentoCompetencia; for example, group set, subgroup
			// null and code null fails. The code is never blank at this point, because its setter
			// turns blank into null.
			String msg = "erro.relatorio.grupo.subgrupo.obrigatorio";
			JSFUtils.addErrorMessage(msg);
			throw new AbortProcessingException(msg);
		}
		// The FormatadorIdade class object itself is passed, not an instance.
		map.put("FormatadorIdade", FormatadorIdade.class);
		setaSeNaoForNull(map, "param_seq_grupo", grupo);
		setaSeNaoForNull(map, "param_seq_sub_grupo", subGrupo);
		setaSeNaoForNull(map, "param_seq_forma_organizacao", formaOrganizacao);
		// The codes name the structure chosen in the report's filter line.
		if (map.containsKey("param_seq_grupo")) {
			map.put("param_codigo_grupo", grupo.getCodigo());
		}
		if (map.containsKey("param_seq_sub_grupo")) {
			map.put("param_codigo_sub_grupo", subGrupo.getCodigo());
		}
		if (map.containsKey("param_seq_forma_organizacao")) {
			map.put("param_codigo_forma_organizacao", formaOrganizacao.getCodigo());
		}
		if (StringUtils.isNotBlank(numeroProcedimento)) {
			map.put("param_codigo_procedimento", numeroProcedimento);
		}
		if (StringUtils.isNotBlank(nomeProcedimento)) {
			// Only the name is URL-encoded in UTF-8; the procedure code is passed as typed.
			map.put("param_nome_procedimento", encoderString(nomeProcedimento));
		}

		if (isPublicado()) {
			map.put("param_finalidade", FinalidadeViewer.TODOS.toString());
			map.put(
					"param_query_finalidade",
					new StringBuilder(" AND  H.TP_FINALIDADE <> '").append(Finalidade.EXCLUIDO.toString()).append(
							"' ").toString());
		} else {
			FinalidadeViewer finalidade = getFinalidade();
			map.put("param_finalidade", finalidade.toString());
			if (finalidade == FinalidadeViewer.TODOS) {
				map.put("param_query_finalidade", "");
			} else {
				map.put(
						"param_query_finalidade",
						new StringBuilder(" AND H.TP_FINALIDADE = '").append(
								finalidade.getFinalidadeCorrespondente().toString()).append("'").toString());
			}
		}

		//regras para estado de publicacao
		EstadoPublicacao estadoPublicacao = getEstadoPublicacao();
		// A null state leaves param_status out of the map.
		if (estadoPublicacao != null) {
			map.put("param_status", estadoPublicacao.toString());
		}
		//Estado publicado - utiliza a competencia selecionada ou na falta da mesma a competencia atual (se nada tiver sido dito)
		if (estadoPublicacao == EstadoPublicacao.PUBLICADO) {
			Competencia competencia = getCompetenciaDisponivel() != null ? getCompetenciaDisponivel().getCompetencia() : null;
			if (competencia == null) {
				Date hoje = new Date();
				competencia = new Competencia(hoje);
			}
			map.put("param_competencia", competencia);
		}
		return map;
	}

	/*
	 * adiciona ao mapa a chave do objeto, quando houver
	 * @param map
	 * @param paramKey
	 * @param objeto
	 */
	private void setaSeNaoForNull(Map<String, Object> map, String paramKey, Objeto<?> objeto) {
		// Adds the key's string form only when both the object and its key are non-null; otherwise
		// the parameter is absent from the map rather than set to null.
		if (objeto != null && objeto.getTheKey() != null) {
			map.put(paramKey, objeto.getTheKey().toString());
		}
	}

	/*
	 * listener para grupo
	 * @param event - seta no subgrupo os subgrupo quando alterado flag
	 */
	@SuppressWarnings("unchecked")
	public void listenerSelectOneGrupo(ValueChangeEvent event) throws AbortProcessingException {
		// A new group invalidates the subgroup and organization form chosen under the old one, so
		// both are cleared before the dependent selects are rebuilt.
		setSubGrupo(null);
		setFormaOrganizacao(null);
		SubGrupoBB subGrupoBB = JSFUtils.getBackingBean("subGrupo");
		Grupo newGrupo = (Grupo) event.getNewValue();
		// A group without an id hides the subgroup select and clears its filter; otherwise the
		// subgroup list is filtered by the new group.
		if (newGrupo != null && newGrupo.getId() != null) {
			subGrupoBB.getFilter().setGrupo(newGrupo);
			subGrupoBB.setExibeSelect(true);
		} else {
			subGrupoBB.setFilter(null);
			subGrupoBB.setExibeSelect(false);
		}
		FormaOrganizacaoBB formaOrganizacaoBB = JSFUtils.getBackingBean("formaOrganizacao");
		// The organization-form select is always hidden here, whatever the new group, until a
		// subgroup is chosen.
		formaOrganizacaoBB.setFilter(null);
		formaOrganizacaoBB.setExibeSelect(false);
	}

	/*
	 * listener para subgrupo
	 * @param event - seta no formaOrganizacao os subgrupos quando alterado flag
	 */
	@SuppressWarnings("unchecked")
	public void listenerSelectOneSubGrupo(ValueChangeEvent event) throws AbortProcessingException {
		// Only the organization form depends on the subgroup, so the group and its select are left
		// as they are.
		setFormaOrganizacao(null);
		FormaOrganizacaoBB formaOrganizacaoBB = JSFUtils.getBackingBean("formaOrganizacao");
		SubGrupo newSubGrupo = (SubGrupo) event.getNewValue();
		if (newSubGrupo != null && newSubGrupo.getId() != null) {
			((FiltroFormaOrganizacao) formaOrganizacaoBB.getFiltro()).setSubGrupo(newSubGrupo);
			formaOrganizacaoBB.setExibeSelect(true);
		} else {
			formaOrganizacaoBB.setFilter(null);
			formaOrganizacaoBB.setExibeSelect(false);
		}
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public SubGrupo getSubGrupo() {
		return subGrupo;
	}

	public void setSubGrupo(SubGrupo subGrupo) {
		this.subGrupo = subGrupo;
	}

	public FormaOrganizacao getFormaOrganizacao() {
		return formaOrganizacao;
	}

	public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
		this.formaOrganizacao = formaOrganizacao;
	}

	public String getNumeroProcedimento() {
		return numeroProcedimento;
	}

	public void setNumeroProcedimento(String numeroProcedimento) {
		// Blank or whitespace-only input is stored as null, which both the public-user check and
		// the code parameter rely on. A non-blank value is stored untrimmed, and a null argument
		// throws NullPointerException.
		this.numeroProcedimento = (numeroProcedimento.trim().isEmpty() ? null : numeroProcedimento);
	}

	public String getNomeProcedimento() {
		return nomeProcedimento;
	}

	public void setNomeProcedimento(String nomeProcedimento) {
		this.nomeProcedimento = nomeProcedimento;
	}

	public EstadoPublicacao getEstadoPublicacao() {
		return estadoPublicacao;
	}

	/*
	 * @param estadoPublicacao
	 */
	public void setEstadoPublicacao(EstadoPublicacao estadoPublicacao) {
		this.estadoPublicacao = estadoPublicacao;
	}

	/*
	 * @return competencia selecionada na tela de relatorios de procedimento
	 */
	public CompetenciaDisponivel getCompetenciaDisponivel() {
		return competenciaDisponivel;
	}

	public void setCompetenciaDisponivel(CompetenciaDisponivel competenciaDisponivel) {
		this.competenciaDisponivel = competenciaDisponivel;
	}

	/*
	 * @param estadoPublicacao
	 */
	public void setStrEstadoPublicacao(String estadoPublicacao) {
		// Only these two literal values are recognized; any other string, including null, leaves
		// both the state and ehPublicado unchanged.
		if ("naopublicados".equals(estadoPublicacao)) {
			setEstadoPublicacao(EstadoPublicacao.PENDENTE);
			ehPublicado = false;
		} else if ("publicados".equals(estadoPublicacao)) {
			ehPublicado = true;
			setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
		}
	}

	public void setAcaoDaTela(String acaoDaTela) {
		acaoDaTela.equals(this.acaoDaTela);
		this.acaoDaTela = acaoDaTela;
	}

	/*
	 * @return publicado
	 */
	public boolean isPublicado() {
		// Reads estadoPublicacao, not the ehPublicado flag, so the two can disagree if
		// setEstadoPublicacao or setEhPublicado is called directly.
		if (this.estadoPublicacao == EstadoPublicacao.PUBLICADO) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the shared static list, so any change made to it is seen by every instance.
	 */
	public List<SelectItem> getSelectItensFinalidade() {
		return selectItensFinalidades;
	}

	public FinalidadeViewer getFinalidade() {
		return finalidade;
	}

	public void setFinalidade(FinalidadeViewer finalidade) {
		this.finalidade = finalidade;
	}

	public boolean isEhPublicado() {
		return ehPublicado;
	}

	public void setEhPublicado(boolean ehPublicado) {
		this.ehPublicado = ehPublicado;
	}

	public String getAcaoDaTela() {
		return acaoDaTela;
	}
}
