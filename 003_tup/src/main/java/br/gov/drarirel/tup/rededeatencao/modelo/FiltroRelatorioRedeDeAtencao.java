/*
 * Criteria of the report of procedures by rede de atenção component, read by
 * RedeDeAtencaoReportSqlBuilder; every field is optional.
 */
package br.gov.drarirel.tup.rededeatencao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

/**
 * Carries the report criteria as plain properties for the report's SQL builder. Unlike the search
 * filters in this package, it does not extend PagedFilterHelper, so it has no paging. Its criteria
 * fall into four sets: the procedure's place in the structure, the procedure itself, the network
 * component and the network.
 */
public class FiltroRelatorioRedeDeAtencao implements Filter<ComponenteDeRede> {

	/**
	 * Grupo, SubGrupo and FormaOrganizacao are set independently, and nothing here checks that
	 * they agree with one another.
	 */
	private Grupo grupo;
	private SubGrupo subGrupo;
	private FormaOrganizacao formaOrganizacao;
	/**
	 * Procedure code and name are kept apart from the component code and name, so a value given
	 * here applies only to the procedure.
	 */
	private String codigoProcedimento;
	private String nomeProcedimento;
	private String codigoComponenteRede;
	private String nomeComponenteRede;
	/**
	 * The network as an object, alongside the component's own code and name; setting one does not
	 * fill the other.
	 */
	private RedeDeAtencao redeDeAtencao;
	/**
	 * A single competência, not a range like FiltroRedeDeAtencao's competenciaMaxima.
	 */
	private Competencia competencia;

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

	public String getCodigoProcedimento() {
		return codigoProcedimento;
	}

	/**
	 * Every setter stores its value as given; a blank string is not turned into null, as it is in
	 * FiltroSexo.
	 */
	public void setCodigoProcedimento(String codigoProcedimento) {
		this.codigoProcedimento = codigoProcedimento;
	}

	public String getNomeProcedimento() {
		return nomeProcedimento;
	}

	public void setNomeProcedimento(String nomeProcedimento) {
		this.nomeProcedimento = nomeProcedimento;
	}

	public String getCodigoComponenteRede() {
		return codigoComponenteRede;
	}

	public void setCodigoComponenteRede(String codigoComponenteRede) {
		this.codigoComponenteRede = codigoComponenteRede;
	}

	public String getNomeComponenteRede() {
		return nomeComponenteRede;
	}

	public void setNomeComponenteRede(String nomeComponenteRede) {
		this.nomeComponenteRede = nomeComponenteRede;
	}

	public RedeDeAtencao getRedeDeAtencao() {
		return redeDeAtencao;
	}

	public void setRedeDeAtencao(RedeDeAtencao redeDeAtencao) {
		this.redeDeAtencao = redeDeAtencao;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}
}
