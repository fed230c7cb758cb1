/*
 * Carries the search criteria that ProcedimentoCompativelDaoHibernate turns into Criteria
 * restrictions, with paging inherited from PagedFilterHelper. The fields come in three parallel
 * sets, principal, secundario and geral, each with grupo, subgrupo, forma de organização, code and
 * name. The geral set is tested against both procedures at once. competenciaLimite overrides all
 * other fields when set: the DAO then reads nothing else. Every accessor only reads or stores its
 * field, with no validation.
 */
package br.gov.drarirel.tup.procedimentocompativel.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.estrutura.modelo.FiltroEstrutura;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.registro.modelo.Registro;

public class FiltroProcedimentoCompativel extends PagedFilterHelper<ProcedimentoCompativel> implements Filter<ProcedimentoCompativel> {
	
	private Compatibilidade compatibilidade;
	/**
	 * When set, only rows whose vigencia contains this competencia are returned.
	 */
	private CompetenciaDisponivel  competenciaDisponivel;
	/**
	 * When set, only rows whose vigencia ends after this competencia are returned.
	 */
	private Competencia competenciaParaExclusao;
	private TipoCompatibilidade tipoCompatibilidade;

	
	/**
	 * Read only when codigoProcedimentoConsulta is non-empty. The grupo code replaces the typed
	 * code, and the subGrupo and formaOrganizacao codes are appended after it.
	 */
	private Grupo grupo;
	private SubGrupo subGrupo;
	private FormaOrganizacao formaOrganizacao;
	/**
	 * Matched case-sensitively against the principal procedure's code with LIKE.END.
	 */
	private String codigoProcedimentoConsulta;
	/**
	 * Matched case-insensitively anywhere in the principal procedure's name.
	 */
	private String nomeProcedimentoConsulta;
	
	/**
	 * Same role as the principal structure fields, applied to codigoProcedimentoConsultaSecundario
	 * and matched against the secundario procedure.
	 */
	private Grupo grupoSecundario;
	private SubGrupo subGrupoSecundario;
	private FormaOrganizacao formaOrganizacaoSecundario;
	private String codigoProcedimentoConsultaSecundario;
	private String nomeProcedimentoConsultaSecundario;

	/**
	 * Read only when codigoProcedimentoConsultaGeral is the empty string. A null general code
	 * leaves these fields without effect.
	 */
	private Grupo grupoGeral;
	private SubGrupo subGrupoGeral;
	private FormaOrganizacao formaOrganizacaoGeral;
	/**
	 * Matched against both the principal and the secundario code, so either side matching keeps
	 * the row.
	 */
	private String codigoProcedimentoConsultaGeral;
	private String nomeProcedimentoConsultaGeral;	
	
	/**
	 * Defaults to false. When true, only rows whose vigencia never ends are returned.
	 */
	private boolean consultarApenasUltimaPublicacao = false;
	
	/**
	 * Initialised to empty subfilters so the DAO always has an object to pass to the helper unless
	 * a caller sets null.
	 */
	private FiltroEstrutura subfiltroProcedimentoPrincipal = new FiltroEstrutura();
	private FiltroEstrutura subfiltroProcedimentoSecundario = new FiltroEstrutura();
	/**
	 * Either registro being non-null makes the DAO join the compatibilidade; each one given is
	 * compared by equality.
	 */
	private Registro registroPrincipal;
	private Registro registroSecundario;
	/**
	 * When non-null, switches the DAO to boundary mode and all other criteria are ignored.
	 */
	private Competencia competenciaLimite;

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

	public FiltroEstrutura getSubfiltroProcedimentoPrincipal() {
		return subfiltroProcedimentoPrincipal;
	}

	public void setSubfiltroProcedimentoPrincipal(FiltroEstrutura subfiltroProcedimentoPrincipal) {
		this.subfiltroProcedimentoPrincipal = subfiltroProcedimentoPrincipal;
	}

	public FiltroEstrutura getSubfiltroProcedimentoSecundario() {
		return subfiltroProcedimentoSecundario;
	}

	public void setSubfiltroProcedimentoSecundario(FiltroEstrutura subfiltroProcedimentoSecundario) {
		this.subfiltroProcedimentoSecundario = subfiltroProcedimentoSecundario;
	}

	public CompetenciaDisponivel getCompetenciaDisponivel() {
		return competenciaDisponivel;
	}

	public void setCompetenciaDisponivel(CompetenciaDisponivel competenciaDisponivel) {
		this.competenciaDisponivel = competenciaDisponivel;
	}

	public String getCodigoProcedimentoConsultaSecundario() {
		return codigoProcedimentoConsultaSecundario;
	}

	public void setCodigoProcedimentoConsultaSecundario(String codigoProcedimentoConsultaSecundario) {
		this.codigoProcedimentoConsultaSecundario = codigoProcedimentoConsultaSecundario;
	}

	public String getNomeProcedimentoConsultaSecundario() {
		return nomeProcedimentoConsultaSecundario;
	}

	public void setNomeProcedimentoConsultaSecundario(String nomeProcedimentoConsultaSecundario) {
		this.nomeProcedimentoConsultaSecundario = nomeProcedimentoConsultaSecundario;
	}

	public FormaOrganizacao getFormaOrganizacaoSecundario() {
		return formaOrganizacaoSecundario;
	}

	public void setFormaOrganizacaoSecundario(FormaOrganizacao formaOrganizacaoSecundario) {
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

	public boolean isConsultarApenasUltimaPublicacao() {
		return consultarApenasUltimaPublicacao;
	}

	public void setConsultarApenasUltimaPublicacao(boolean consultarApenasUltimaPublicacao) {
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

	/**
	 * @return the grupoGeral
	 */
	public Grupo getGrupoGeral() {
		return grupoGeral;
	}

	/**
	 * @param grupoGeral the grupoGeral to set
	 */
	public void setGrupoGeral(Grupo grupoGeral) {
		this.grupoGeral = grupoGeral;
	}
	
	/**
	 * @return the subGrupoGeral
	 */
	public SubGrupo getSubGrupoGeral() {
		return subGrupoGeral;
	}

	/**
	 * @param subGrupoGeral the subGrupoGeral to set
	 */
	public void setSubGrupoGeral(SubGrupo subGrupoGeral) {
		this.subGrupoGeral = subGrupoGeral;
	}

	/**
	 * @return the formaOrganizacaoGeral
	 */
	public FormaOrganizacao getFormaOrganizacaoGeral() {
		return formaOrganizacaoGeral;
	}

	/**
	 * @param formaOrganizacaoGeral the formaOrganizacaoGeral to set
	 */
	public void setFormaOrganizacaoGeral(FormaOrganizacao formaOrganizacaoGeral) {
		this.formaOrganizacaoGeral = formaOrganizacaoGeral;
	}

	/**
	 * @return the codigoProcedimentoConsultaGeral
	 */
	public String getCodigoProcedimentoConsultaGeral() {
		return codigoProcedimentoConsultaGeral;
	}

	/**
	 * @param codigoProcedimentoConsultaGeral the codigoProcedimentoConsultaGeral to set
	 */
	public void setCodigoProcedimentoConsultaGeral(String codigoProcedimentoConsultaGeral) {
		this.codigoProcedimentoConsultaGeral = codigoProcedimentoConsultaGeral;
	}

	/**
	 * @return the nomeProcedimentoConsultaGeral
	 */
	public String getNomeProcedimentoConsultaGeral() {
		return nomeProcedimentoConsultaGeral;
	}

	/**
	 * @param nomeProcedimentoConsultaGeral the nomeProcedimentoConsultaGeral to set
	 */
	public void setNomeProcedimentoConsultaGeral(String nomeProcedimentoConsultaGeral) {
		this.nomeProcedimentoConsultaGeral = nomeProcedimentoConsultaGeral;
	}

	public Competencia getCompetenciaLimite() {
		return competenciaLimite;
	}

	/**
	 * Set this only for the version-boundary query, because every other field stops applying while
	 * it is non-null.
	 */
	public void setCompetenciaLimite(Competencia competenciaLimite) {
		this.competenciaLimite = competenciaLimite;
	}
	
}
