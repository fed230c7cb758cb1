/*
 * Builds the parameter map and an SQL WHERE fragment for the procedure compatibility report from
 * the bean's selections. getParametrosRelatorio starts from the superclass map. For three special
 * ids it swaps the chosen compatibility for one looked up through the "procedimentoCompativel"
 * bean, and it adds group-code restrictions. It then adds competence, sequence and
 * secondary-procedure entries, and finally turns those map entries into the "where" string through
 * concatSQL. The two value-change listeners clear the dependent secondary subgroup and
 * organization-form selections and reset their select beans. tipoRelatorio chooses both the report
 * name and the date clause.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.estrutura.modelo.FiltroFormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.estrutura.ui.jsf.FormaOrganizacaoBB;
import br.gov.drarirel.tup.estrutura.ui.jsf.SubGrupoBB;
import br.gov.drarirel.tup.procedimentocompativel.ui.jsf.ProcedimentoCompativelBB;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

public class RelatorioCompatibilidadeBB extends AbstractRelatorioProcedimentoBB {

	/**
	 * Compared with the selected compatibility's id; a match makes getParametrosRelatorio replace
	 * that compatibility with one looked up by register codes.
	 */
	private static final Integer ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM = -26;

	private static final Integer ID_COMPATIBILIDADE_OPM_X_OPM = -4;

	private static final Integer ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM = -79;

	/**
	 * Passed to consultarCompatibilidade, and compared in the default branch with the principal
	 * and secondary register codes.
	 */
	private static final String CODIGO_REGISTRO_AIH_PRINCIPAL = "03";
	private static final String CODIGO_REGISTRO_AIH_ESPECIAL = "04";

	/**
	 * Static, so one list is shared by every instance; getTiposRelatorioSelectItens builds it on
	 * first use.
	 */
	private static List<SelectItem> tiposRelatorioSelectItens;

	private Compatibilidade compatibilidade;
	private CompetenciaDisponivel competencia;
	private Grupo grupoSecundario;
	private SubGrupo subGrupoSecundario;
	private FormaOrganizacao formaOrganizacaoSecundario;
	private String numeroProcedimentoSecundario;
	private String nomeProcedimentoSecundario;

	/**
	 * Starts as vigentes, so until it is changed the report name is "procedimentoCompatibilidade"
	 * and the date clause keeps rows valid at the competence.
	 */
	private TipoRelatorio tipoRelatorio = TipoRelatorio.vigentes;

	public static enum TipoRelatorio {
		vigentes, publicados;
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {

		Map<String, Object> map = super.getParametrosRelatorio();
		// The local copy shadows the field, so a compatibility looked up below changes only this
		// map and leaves the bean's selection as it was.
		Compatibilidade compatibilidade = this.compatibilidade;

		// Fetched on every call, but it is used only by the three special-id branches.
		ProcedimentoCompativelBB pcBB = JSFUtils.getBackingBean("procedimentoCompativel");
		try {
			// If compatibilidade or its id is null, the NullPointerException raised here is caught
			// below. Comparing this int with the Integer constants unboxes them, so values are
			// compared, not references.
			int idCompatibilidade = compatibilidade.getId();
			if (idCompatibilidade == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM) {

				// The compatible-type compatibility between registers "03" and "04" stands in for
				// the selection, and the secondary group code must equal "07".
				compatibilidade = pcBB.consultarCompatibilidade(CODIGO_REGISTRO_AIH_PRINCIPAL,
						CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Compativel);
				map.put("param_grupo_secundario_obrigatorio", "07");

			} else if (idCompatibilidade == ID_COMPATIBILIDADE_OPM_X_OPM) {

				// The excludent compatibility between "04" and "04" is used instead, and both
				// sides are restricted to group code "07".
				compatibilidade = pcBB.consultarCompatibilidade(CODIGO_REGISTRO_AIH_ESPECIAL,
						CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Excludente);
				map.put("param_grupo_principal_obrigatorio", "07");
				map.put("param_grupo_secundario_obrigatorio", "07");

			} else if (idCompatibilidade == ID_COMPATIBILIDADE_AIH_ESPECIAL_X_OPM) {

				// The compatible "04" x "04" compatibility is used instead; the principal side
				// excludes group "07" and the secondary side requires it.
				compatibilidade = pcBB.consultarCompatibilidade(CODIGO_REGISTRO_AIH_ESPECIAL,
						CODIGO_REGISTRO_AIH_ESPECIAL, TipoCompatibilidade.Compativel);
				map.put("param_grupo_principal_proibido", "07");
				map.put("param_grupo_secundario_obrigatorio", "07");

			} else {

				// Any other selection is kept as is, and each side whose register code is "04"
				// gets group "07" excluded on that side only.
				if (compatibilidade.getRegistroPrincipal().getCodigo()
						.equals(CODIGO_REGISTRO_AIH_ESPECIAL)) {
					map.put("param_grupo_principal_proibido",
							"07");
				}
				if (compatibilidade.getRegistroSecundario().getCodigo()
						.equals(CODIGO_REGISTRO_AIH_ESPECIAL)) {
					map.put("param_grupo_secundario_proibido",
							"07");
				}

			}
		} catch (PersistenceManagerException e) {
			// When the lookup fails or hits a null, compatibilidade becomes null, so no
			// param_seq_compatibilidade is added. Restrictions already put into the map stay
			// there.
			compatibilidade = null;
		} catch (NullPointerException e) {
			compatibilidade = null;
		}

		// getCompetenciaDisponivel() is inherited and is separate from this class's competencia
		// field. When it holds no Competencia, one built from today's date is used.
		if (getCompetenciaDisponivel() != null) {
			Competencia competencia = getCompetenciaDisponivel().getCompetencia();
			if (competencia == null) {
				Date hoje = new Date();
				competencia = new Competencia(hoje);
			}
			map.put("param_competencia", competencia);
		}

		if (compatibilidade != null) {
			// The key comes from the possibly replaced compatibility, not from the bean's field.
			map.put("param_seq_compatibilidade", compatibilidade.getTheKey().toString());
		}

		if (numeroProcedimentoSecundario != null && !numeroProcedimentoSecundario.isEmpty()) {
			map.put("param_codigo_procedimento_compativel",
					numeroProcedimentoSecundario);
		}

		// The map gets the name URL-encoded as UTF-8, so "a b" becomes "a+b". The WHERE clause
		// later reads the raw field instead.
		if (nomeProcedimentoSecundario != null && !nomeProcedimentoSecundario.isEmpty()) {
			String strNomeProcedimentoSecundario;
			try {
				strNomeProcedimentoSecundario = URLEncoder.encode(getNomeProcedimentoSecundario(),
						"UTF-8");
			} catch (UnsupportedEncodingException e) {
				strNomeProcedimentoSecundario = getNomeProcedimentoSecundario();
			}
			map.put("param_nome_procedimento_compativel",
					strNomeProcedimentoSecundario);
		}

		if (grupoSecundario != null && grupoSecundario.getId() != null) {
			map.put("param_seq_grupo_compativel", grupoSecundario.getId().toString());
		}

		if (subGrupoSecundario != null && subGrupoSecundario.getId() != null) {
			map.put("param_seq_sub_grupo_compativel", subGrupoSecundario.getId().toString());
		}

		if (formaOrganizacaoSecundario != null && formaOrganizacaoSecundario.getId() != null) {
			map.put("param_seq_forma_organizacao_compativel",
					formaOrganizacaoSecundario.getId().toString());
		}

		// WHERE
		StringBuffer where = new StringBuffer();

		// The first three keys come from the superclass map. A key that is absent or holds an
		// empty string adds nothing.
		concatSQL(map, where, "param_seq_grupo", "G.SQ_GRUPO");
		concatSQL(map, where, "param_seq_sub_grupo", "S.SQ_SUB_GRUPO");
		concatSQL(map, where, "param_seq_forma_organizacao", "F.SQ_FORMA_ORGANIZACAO");

		concatSQL(map, where, "param_seq_grupo_compativel", "GS.SQ_GRUPO");
		concatSQL(map, where, "param_seq_sub_grupo_compativel", "SS.SQ_SUB_GRUPO");
		concatSQL(map, where, "param_seq_forma_organizacao_compativel", "FS.SQ_FORMA_ORGANIZACAO");
		concatSQL(map, where, "param_seq_compatibilidade",
				" PC.SQ_COMPATIBILIDADE");

		// aspas simples duplicadas para nao quebrar o literal SQL
		String paramCodigoProcedimento = (String) map.get("param_codigo_procedimento");
		// Single quotes are doubled before the value goes into the literal, so O'Neil becomes
		// O''Neil. This is a case-insensitive prefix match, so "0301" yields LIKE LOWER('0301%').
		if (paramCodigoProcedimento != null && !paramCodigoProcedimento.isEmpty()) {
			where.append(" AND LOWER(P.CO_PROCEDIMENTO) LIKE LOWER('").append(paramCodigoProcedimento.replace("'", "''")).append("%')");
		}

		// The key is only checked for presence; the text itself comes from getNomeProcedimento()
		// and may match anywhere in the name.
		String paramNomeProcedimento = map.containsKey("param_nome_procedimento") ? getNomeProcedimento() : null;
		if (paramNomeProcedimento != null && !paramNomeProcedimento.isEmpty()) {
			where.append(" AND LOWER(P.NO_PROCEDIMENTO) LIKE LOWER('%").append(paramNomeProcedimento.replace("'", "''")).append("%')");
		}

		// competencia
		Competencia competencia = (Competencia) map.get("param_competencia");

		// For competence N, vigentes keeps rows that started at or before N and have no end or end
		// at or after N. publicados keeps rows that started exactly at N and have no end, or that
		// ended at competencia.decrease(), the competence before N.
		if (getTipoRelatorio().equals(TipoRelatorio.vigentes)) {
			where.append(" AND PC.DT_VIGENCIA_INICIO <= ").append(Competencia2Int.competencia2numero(competencia)).append(
					" AND (PC.DT_VIGENCIA_TERMINO is null or PC.DT_VIGENCIA_TERMINO >= ").append(
					Competencia2Int.competencia2numero(competencia)).append(")");
		} else {
			where.append(" AND ((PC.DT_VIGENCIA_INICIO = ").append(
					Competencia2Int.competencia2numero(competencia)).append(
				" AND PC.DT_VIGENCIA_TERMINO IS NULL)").append(
				" OR PC.DT_VIGENCIA_TERMINO = ").append(
						Competencia2Int.competencia2numero(competencia.decrease())).append(")");
		}

		// The variable is reused here for the secondary procedure's code, which gets the same
		// quoting and prefix match.
		paramCodigoProcedimento = (String) map.get("param_codigo_procedimento_compativel");
		if (paramCodigoProcedimento != null && !paramCodigoProcedimento.isEmpty()) {
			where.append(" AND LOWER(PS.CO_PROCEDIMENTO) LIKE LOWER('").append(
					paramCodigoProcedimento.replace("'", "''")).append("%')");
		}

		// The secondary name is read from the field as typed, not from its URL-encoded map entry.
		paramNomeProcedimento = nomeProcedimentoSecundario;
		if (paramNomeProcedimento != null && !paramNomeProcedimento.isEmpty()) {
			where.append(" AND LOWER(PS.NO_PROCEDIMENTO) LIKE LOWER('%").append(paramNomeProcedimento.replace("'", "''")).append(
				"%')");
		}

		// Restricoes de grupo: obrigatorio (=) e proibido (<>)
		concatSQL(map, where, "param_grupo_principal_obrigatorio", "G.CO_GRUPO", true, true);
		// These four restrictions quote the value and use = for obrigatorio and <> for proibido.
		// For example, param_grupo_secundario_obrigatorio "07" appends AND GS.CO_GRUPO = '07'.
		concatSQL(map, where, "param_grupo_secundario_obrigatorio", "GS.CO_GRUPO", true,
				true);
		concatSQL(map, where, "param_grupo_principal_proibido", "G.CO_GRUPO", true, false);
		concatSQL(map, where, "param_grupo_secundario_proibido", "GS.CO_GRUPO", true, false);

		System.out.println(where);

		// The finished fragment travels in the same map as the individual parameters, under the
		// key "where".
		map.put("where", where.toString());

		return map;
	}

	/**
	 * Shorthand for an unquoted equality, used for the numeric sequence ids.
	 */
	private void concatSQL(Map<String, Object> params,
			StringBuffer query, String paramName, String coluna) {
		concatSQL(params, query, paramName, coluna, false, true);
	}

	/**
	 * Reads the map entry as a String, so a value of another type under that name throws
	 * ClassCastException. A null or empty entry appends nothing. For example, param_seq_grupo "12"
	 * appends " AND G.SQ_GRUPO = 12", and with usaAspas it becomes '12'.
	 */
	private void concatSQL(Map<String, Object> params,
			StringBuffer query, String paramName, String coluna, boolean usaAspas, boolean igual) {
		String paramValue = (String) params.get(paramName);
		if (paramValue != null && !paramValue.isEmpty()) {
			if (usaAspas) {
				paramValue = new StringBuilder("'").append(paramValue).append("'").toString();
			}
			String comparador = igual ? " = " : " <> ";
			query.append(" AND ").append(coluna).append(comparador).append(paramValue);
		}
	}

	@Override
	public String getNomeRelatorio() {
		return getNomeRelatorio(getTipoRelatorio());
	}

	/**
	 * Maps each report type to its template name; a null type makes the switch throw
	 * NullPointerException.
	 */
	private static String getNomeRelatorio(TipoRelatorio tipoRelatorio) {
		switch (tipoRelatorio) {
			case vigentes:
				return "procedimentoCompatibilidade";
			case publicados:
				return "procedimentoCompatibilidadePublicado";
			default:
				throw new UnexpectedException("ftc");
		}

	}

	public Compatibilidade getCompatibilidade() {
		return compatibilidade;
	}

	public void setCompatibilidade(Compatibilidade compatibilidade) {
		this.compatibilidade = compatibilidade;
	}

	public CompetenciaDisponivel getCompetencia() {
		return competencia;
	}

	public void setCompetencia(CompetenciaDisponivel competencia) {
		this.competencia = competencia;
	}

	public Grupo getGrupoSecundario() {
		return grupoSecundario;
	}

	public void setGrupoSecundario(Grupo grupoSecundario) {
		this.grupoSecundario = grupoSecundario;
	}

	public SubGrupo getSubGrupoSecundario() {
		return subGrupoSecundario;
	}

	public void setSubGrupoSecundario(SubGrupo subGrupoSecundario) {
		this.subGrupoSecundario = subGrupoSecundario;
	}

	public FormaOrganizacao getFormaOrganizacaoSecundario() {
		return formaOrganizacaoSecundario;
	}

	public void setFormaOrganizacaoSecundario(
			FormaOrganizacao formaOrganizacaoSecundario) {
		this.formaOrganizacaoSecundario = formaOrganizacaoSecundario;
	}

	public String getNumeroProcedimentoSecundario() {
		return numeroProcedimentoSecundario;
	}

	public void setNumeroProcedimentoSecundario(
			String numeroProcedimentoSecundario) {
		this.numeroProcedimentoSecundario = numeroProcedimentoSecundario;
	}

	public String getNomeProcedimentoSecundario() {
		return nomeProcedimentoSecundario;
	}

	public void setNomeProcedimentoSecundario(String nomeProcedimentoSecundario) {
		this.nomeProcedimentoSecundario = nomeProcedimentoSecundario;
	}

	/**
	 * Clearing the secondary group makes the chosen subgroup and form stale, so both are cleared
	 * first. A group with an id filters and shows the subgroup select; otherwise that select is
	 * hidden and its filter is dropped. The form select is always hidden until a subgroup is
	 * chosen again.
	 */
	public void listenerSelectOneGrupoSecundario(ValueChangeEvent e) throws AbortProcessingException {
		setSubGrupoSecundario(null);
		setFormaOrganizacaoSecundario(null);

		SubGrupoBB subGrupoSecundarioBB = JSFUtils.getBackingBean("subGrupoSecundario");
		Grupo newGrupo = (Grupo) e.getNewValue();
		if (newGrupo != null && newGrupo.getId() != null) {
			subGrupoSecundarioBB.getFilter().setGrupo(newGrupo);
			subGrupoSecundarioBB.setExibeSelect(true);
		} else {
			subGrupoSecundarioBB.setFilter(null);
			subGrupoSecundarioBB.setExibeSelect(false);
		}

		FormaOrganizacaoBB formaOrganizacaoSecundarioBB = JSFUtils.getBackingBean("formaOrganizacaoSecundario");
		formaOrganizacaoSecundarioBB.setFilter(null);
		formaOrganizacaoSecundarioBB.setExibeSelect(false);
	}


	/**
	 * Same cascade one level down: a subgroup with an id becomes the form filter's subgroup and
	 * shows that select; otherwise the filter is dropped and the select is hidden.
	 */
	public void listenerSelectOneSubGrupoSecundario(ValueChangeEvent e) throws AbortProcessingException {
		setFormaOrganizacaoSecundario(null);

		FormaOrganizacaoBB formaOrganizacaoSecundarioBB = JSFUtils.getBackingBean("formaOrganizacaoSecundario");
		SubGrupo newSubGrupo = (SubGrupo) e.getNewValue();
		if (newSubGrupo != null && newSubGrupo.getId() != null) {
			((FiltroFormaOrganizacao) formaOrganizacaoSecundarioBB.getFiltro()).setSubGrupo(newSubGrupo);
			formaOrganizacaoSecundarioBB.setExibeSelect(true);
		} else {
			formaOrganizacaoSecundarioBB.setFilter(null);
			formaOrganizacaoSecundarioBB.setExibeSelect(false);
		}
	}

	public TipoRelatorio getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(TipoRelatorio tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	/**
	 * Built on the first call, then reused across every instance through the static field.
	 */
	public List<SelectItem> getTiposRelatorioSelectItens() {
		if (tiposRelatorioSelectItens == null) {
			tiposRelatorioSelectItens = JSFUtils.buildSelectItensEnum(TipoRelatorio.values());
		}
		return tiposRelatorioSelectItens;
	}
}
