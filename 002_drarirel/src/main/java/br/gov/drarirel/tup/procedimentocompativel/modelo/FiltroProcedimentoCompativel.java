/*
 * Holds the search criteria for ProcedimentoCompativel queries, with paging state inherited from
 * PagedFilterHelper. The criteria come in three parallel sets of the same five kinds (grupo,
 * subgrupo, forma de organização, code text and name text): a primary set, a "Secundario" set and
 * a "Geral" set. Alongside them sit the compatibility, its type, the available and excluded
 * competências, the document number, two Registro values and two SubFiltroProcedimento objects.
 * Every member is a plain getter or setter with no validation, so callers may fill any combination
 * of criteria in any order before the filter is used.
 */
package br.gov.drarirel.tup.procedimentocompativel.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

/**
 * Each setter stores the reference it receives, so a caller that later mutates a Grupo, Registro
 * or other object it passed in changes this filter as well.
 */
public class FiltroProcedimentoCompativel  extends PagedFilterHelper<ProcedimentoCompativel> implements
Filter<ProcedimentoCompativel> {

	/**
	 * Kept exactly as given, with no trimming or format check; null is the initial value.
	 */
	private String numeroDocumento;
	private Compatibilidade compatibilidade;
	private CompetenciaDisponivel competenciaDisponivel;
	/**
	 * Typed as Competencia, unlike competenciaDisponivel, which is a CompetenciaDisponivel, so the
	 * two cannot be swapped for each other.
	 */
	private Competencia competenciaParaExclusao;
//	FILTROS PRINCIPAIS
	private TipoCompatibilidade tipoCompatibilidade;
	/**
	 * Together with subGrupo, formaOrganizacao and the two consulta strings, this makes up the
	 * primary criteria set; the fields under it repeat the same five types with the "Secundario"
	 * suffix.
	 */
	private Grupo grupo;
	private SubGrupo subGrupo;
	private FormaOrganizacao formaOrganizacao;
	private String codigoProcedimentoConsulta;
	private String nomeProcedimentoConsulta;
//	FILTROS SECUNDARIOS
	private Grupo grupoSecundario;
	private SubGrupo subGrupoSecundario;
	private FormaOrganizacao formaOrganizacaoSecundario;
	private String codigoProcedimentoConsultaSecundario;
	private String nomeProcedimentoConsultaSecundario;
	
	/**
	 * A third set mirroring the primary and secondary ones, field for field, with the same types;
	 * all five start as null.
	 */
	private Grupo grupoGeral;
	private SubGrupo subGrupoGeral;
	private FormaOrganizacao formaOrganizacaoGeral;
	private String codigoProcedimentoConsultaGeral;
	private String nomeProcedimentoConsultaGeral;
	
	/**
	 * Indica se a pesquisa deve trazer somente os resultados
	 * da ultima publicacao ou todos os registros 
	 */
	private boolean consultarApenasUltimaPublicacao = false;
	/**
	 * Both subfilters are created with the filter, so their getters return a usable object unless
	 * a setter has replaced it with null.
	 */
	private SubFiltroProcedimento subfiltroProcedimentoPrincipal = new SubFiltroProcedimento();
	private SubFiltroProcedimento subfiltroProcedimentoSecundario = new SubFiltroProcedimento();
//	REGISTROS
	private Registro registroPrincipal;
	/**
	 * Paired with registroPrincipal in the same way as the primary and secondary criteria sets;
	 * both start as null.
	 */
	private Registro registroSecundario;

	
	public String getNumeroDocumento() {
		return numeroDocumento;
	}
	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}
	public Compatibilidade getCompatibilidade() {
		return compatibilidade;
	}
	public void setCompatibilidade(Compatibilidade compatibilidade) {
		this.compatibilidade = compatibilidade;
	}
	public String getCodigoProcedimentoConsulta() {
		return codigoProcedimentoConsulta;
	}
	public void setCodigoProcedimentoConsulta(String codigoProcedimentoConsulta) {
		this.codigoProcedimentoConsulta = codigoProcedimentoConsulta;
	}
	public String getNomeProcedimentoConsulta() {
		return nomeProcedimentoConsulta;
	}
	public void setNomeProcedimentoConsulta(String nomeProcedimentoConsulta) {
		this.nomeProcedimentoConsulta = nomeProcedimentoConsulta;
	}
	/**
	 * Returns the live object held by this filter, so criteria set on it by the caller become part
	 * of this filter without any further call.
	 */
	public SubFiltroProcedimento getSubfiltroProcedimentoPrincipal() {
		return subfiltroProcedimentoPrincipal;
	}
	/**
	 * Replaces the eagerly created subfilter; null is accepted, and afterwards the getter returns
	 * null instead of an empty subfilter.
	 */
	public void setSubfiltroProcedimentoPrincipal(
			SubFiltroProcedimento subfiltroProcedimentoPrincipal) {
		this.subfiltroProcedimentoPrincipal = subfiltroProcedimentoPrincipal;
	}
	public SubFiltroProcedimento getSubfiltroProcedimentoSecundario() {

		return subfiltroProcedimentoSecundario;
	}
	/**
	 * Same behavior as the primary subfilter setter: null replaces the default instance with no
	 * check.
	 */
	public void setSubfiltroProcedimentoSecundario(
			SubFiltroProcedimento subfiltroProcedimentoSecundario) {
		this.subfiltroProcedimentoSecundario = subfiltroProcedimentoSecundario;
	}
	public CompetenciaDisponivel getCompetenciaDisponivel() {
		return competenciaDisponivel;
	}
	public void setCompetenciaDisponivel(
			CompetenciaDisponivel competenciaDisponivel) {
		this.competenciaDisponivel = competenciaDisponivel;
	}
	public String getCodigoProcedimentoConsultaSecundario() {
		return codigoProcedimentoConsultaSecundario;
	}
	public void setCodigoProcedimentoConsultaSecundario(
			String codigoProcedimentoConsultaSecundario) {
		this.codigoProcedimentoConsultaSecundario = codigoProcedimentoConsultaSecundario;
	}
	public String getNomeProcedimentoConsultaSecundario() {
		return nomeProcedimentoConsultaSecundario;
	}
	public void setNomeProcedimentoConsultaSecundario(
			String nomeProcedimentoConsultaSecundario) {
		this.nomeProcedimentoConsultaSecundario = nomeProcedimentoConsultaSecundario;
	}
	public FormaOrganizacao getFormaOrganizacaoSecundario() {
		return formaOrganizacaoSecundario;
	}
	public void setFormaOrganizacaoSecundario(
			FormaOrganizacao formaOrganizacaoSecundario) {
		this.formaOrganizacaoSecundario = formaOrganizacaoSecundario;
	}
	public FormaOrganizacao getFormaOrganizacao() {
		return formaOrganizacao;
	}
	public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
		this.formaOrganizacao = formaOrganizacao;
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
	public TipoCompatibilidade getTipoCompatibilidade() {
		return tipoCompatibilidade;
	}
	public void setTipoCompatibilidade(TipoCompatibilidade tipoCompatibilidade) {
		this.tipoCompatibilidade = tipoCompatibilidade;
	}
	/**
	 * Returns false until the setter is called, because of the field initializer.
	 */
	public boolean isConsultarApenasUltimaPublicacao() {
		return consultarApenasUltimaPublicacao;
	}
	public void setConsultarApenasUltimaPublicacao(
			boolean consultarApenasUltimaPublicacao) {
		this.consultarApenasUltimaPublicacao = consultarApenasUltimaPublicacao;
	}
	public Competencia getCompetenciaParaExclusao() {
		return competenciaParaExclusao;
	}
	public void setCompetenciaParaExclusao(Competencia competenciaParaExclusao) {
		this.competenciaParaExclusao = competenciaParaExclusao;
	}
	public Registro getRegistroPrincipal() {
		return registroPrincipal;
	}
	public void setRegistroPrincipal(Registro registroPrincipal) {
		this.registroPrincipal = registroPrincipal;
	}
	public Registro getRegistroSecundario() {
		return registroSecundario;
	}
	public void setRegistroSecundario(Registro registroSecundario) {
		this.registroSecundario = registroSecundario;
	}
	public Grupo getGrupoGeral() {
		return grupoGeral;
	}
	public void setGrupoGeral(Grupo grupoGeral) {
		this.grupoGeral = grupoGeral;
	}
	public SubGrupo getSubGrupoGeral() {
		return subGrupoGeral;
	}
	public void setSubGrupoGeral(SubGrupo subGrupoGeral) {
		this.subGrupoGeral = subGrupoGeral;
	}
	public FormaOrganizacao getFormaOrganizacaoGeral() {
		return formaOrganizacaoGeral;
	}
	public void setFormaOrganizacaoGeral(FormaOrganizacao formaOrganizacaoGeral) {
		this.formaOrganizacaoGeral = formaOrganizacaoGeral;
	}
	public String getCodigoProcedimentoConsultaGeral() {
		return codigoProcedimentoConsultaGeral;
	}
	public void setCodigoProcedimentoConsultaGeral(
			String codigoProcedimentoConsultaGeral) {
		this.codigoProcedimentoConsultaGeral = codigoProcedimentoConsultaGeral;
	}
	public String getNomeProcedimentoConsultaGeral() {
		return nomeProcedimentoConsultaGeral;
	}
	public void setNomeProcedimentoConsultaGeral(
			String nomeProcedimentoConsultaGeral) {
		this.nomeProcedimentoConsultaGeral = nomeProcedimentoConsultaGeral;
	}
	
	
}
