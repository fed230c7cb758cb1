/*
 * Holds the search criteria for querying HistoricoProcedimento records as a mutable bean that also
 * inherits from PagedFilterHelper typed for that record. Most fields are a plain get/set pair with
 * no checks, so any criterion stays null, or false for the flags, until a caller sets it. A few
 * setters write more than one field: both origin setters copy their value into the "Nova" and
 * "SiaSih" variants, and the single-value setters for financing, rubric, enabling and enabling
 * group also wrap the value in a one-element collection. The constructor pre-fills the publication
 * document, so it starts non-null.
 */
package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.habilitacao.modelo.AreaHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

/**
 * Nothing here checks fields against each other; for example, a periodoInicio later than
 * periodoTermino, or a single financiamento that differs from the financiamentos collection, is
 * stored as given.
 */
public class FiltroHistoricoProcedimento extends PagedFilterHelper<HistoricoProcedimento> implements Filter<HistoricoProcedimento> {

    /**
     * Criteria held as entities, alongside the codigo/nome string criteria below for the same
     * levels, which are stored separately and never derived from these objects.
     */
    private Grupo grupo;
    private SubGrupo subGrupo;

    private FormaOrganizacao formaOrganizacao;

    private String codigoGrupoConsulta;
    private String nomeGrupoConsulta;

    private String codigoSubGrupoConsulta;
    private String nomeSubGrupoConsulta;

    /**
     * Codes kept apart from the "Consulta" codes; no setter here links the two sets.
     */
    private String codigoSubGrupoExclusao;
    private String codigoGrupoExclusao;

    private String codigoFormaOrgConsulta;
    private String nomeFormaOrgConsulta;

    private String codigoProcedimentoConsulta;
    private String nomeProcedimentoConsulta;

    /**
     * The three origin pairs below are fed by the same setters: setCodigoOrigemConsulta and
     * setNomeOrigemConsulta also overwrite the SiaSih and Nova fields, which keep their own values
     * only if set afterwards.
     */
    private String codigoOrigemConsulta;
    private String nomeOrigemConsulta;

    private String codigoOrigemSiaSihConsulta;
    private String nomeOrigemSiaSihConsulta;

    private String codigoOrigemNova;
    private String nomeOrigemNova;

    private Integer anoPublicacao;

    /**
     * Starts as a fresh DocumentoPublicacao from the constructor rather than null, unless a caller
     * later passes null to its setter.
     */
    private DocumentoPublicacao documentoPublicacao;

    private Competencia competenciaProcedimentoConsulta;

    private EstadoPublicacao estadoPublicacao;

    /**
     * Null after aceitarQualquerFinalidade, which differs from the empty array that
     * setFinalidades() with no arguments stores.
     */
    private Finalidade[] finalidades;

    private Competencia competencia;

    /**
     * Holds the caller's array itself, so later changes to that array show up in this filter.
     */
    private Integer[] ids;

    private Registro registro;

    private Servico servico;

    /**
     * Each of these four single values has a matching collection below that its setter fills with
     * a one-element set; the collection setters do not update these fields back.
     */
    private Financiamento financiamento;
    private Rubrica rubrica;
    private Habilitacao habilitacao;
    private GrupoHabilitacao grupoHabilitacao;
    private Vigencia vigencia;

    private CompetenciaDisponivel competenciaDisponivel;

    /**
     * False until set, both here explicitly and for the other boolean flags by Java's default.
     */
    private boolean maiorDataAlteracao = false;
    private Date dataAlteracao;

    private Integer idProcedimento;

    private boolean apenasValidos;

    private Date periodoInicio;
    private Date periodoTermino;

    /**
     * All collections start null; those filled by a single-value setter are immutable singletons,
     * so calling add or remove on them throws UnsupportedOperationException.
     */
    private Collection<AreaHabilitacao> areasHabilitacao;
    private Collection<Detalhe> detalhes;
    private Collection<Financiamento> financiamentos;
    private Collection<GrupoHabilitacao> gruposHabilitacao;
    private Collection<Habilitacao> habilitacoes;
    private Collection<Modalidade> modalidades;
    private Collection<Rubrica> rubricas;
    private Collection<ServicoClassificacao> servicosClassificacao;
    private Collection<Cbo> cbos;

    private boolean apenasCompetenciasDisponiveis;

    public boolean isApenasValidos() {
        return apenasValidos;
    }

    public void setApenasValidos(boolean apenasValidos) {
        this.apenasValidos = apenasValidos;
    }

    public boolean isMaiorDataAlteracao() {
        return maiorDataAlteracao;
    }

    public Date getDataAlteracao() {
        return dataAlteracao;
    }

    public void setDataAlteracao(Date dataPublicacao) {
        this.dataAlteracao = dataPublicacao;
    }

    public void setMaiorDataAlteracao(boolean maiorDataPublicacao) {
        this.maiorDataAlteracao = maiorDataPublicacao;
    }


    /**
     * Pre-creates the publication document so getDocumentoPublicacao returns an object right away.
     */
    public FiltroHistoricoProcedimento() {
        this.documentoPublicacao = new DocumentoPublicacao();
    }

    public Integer[] getIds() {
        return ids;
    }

    /**
     * Stores the array reference as is; null and empty arrays are both accepted.
     */
    public void setIds(Integer[] codigos) {
        ids = codigos;
    }

    public String getNomeProcedimentoConsulta() {
        return nomeProcedimentoConsulta;
    }

    public void setNomeProcedimentoConsulta(String nomeProcConsulta) {
        this.nomeProcedimentoConsulta = nomeProcConsulta;
    }

    public String getCodigoProcedimentoConsulta() {
        return codigoProcedimentoConsulta;
    }

    public void setCodigoProcedimentoConsulta(String numeroProcConsulta) {
        this.codigoProcedimentoConsulta = numeroProcConsulta;
    }

    public String getNomeFormaOrgConsulta() {
        return nomeFormaOrgConsulta;
    }

    public void setNomeFormaOrgConsulta(String nomeFormaOrgConsulta) {
        this.nomeFormaOrgConsulta = nomeFormaOrgConsulta;
    }

    public String getNomeGrupoConsulta() {
        return nomeGrupoConsulta;
    }

    public void setNomeGrupoConsulta(String nomeGrupoConsulta) {
        this.nomeGrupoConsulta = nomeGrupoConsulta;
    }

    public String getNomeSubGrupoConsulta() {
        return nomeSubGrupoConsulta;
    }

    public void setNomeSubGrupoConsulta(String nomeSubGrupoConsulta) {
        this.nomeSubGrupoConsulta = nomeSubGrupoConsulta;
    }

    public Competencia getCompetencia() {

        return competencia;
    }

    public void setCompetencia(Competencia competencia) {
        this.competencia = competencia;
    }

    public Competencia getCompetenciaProcedimentoConsulta() {
        return competenciaProcedimentoConsulta;
    }

    public void setCompetenciaProcedimentoConsulta(Competencia competenciaProcConsulta) {
        this.competenciaProcedimentoConsulta = competenciaProcConsulta;
    }

    public String getCodigoGrupoConsulta() {
        return codigoGrupoConsulta;
    }

    public void setCodigoGrupoConsulta(String numeroGrupoConsulta) {
        this.codigoGrupoConsulta = numeroGrupoConsulta;
    }

    public String getCodigoSubGrupoConsulta() {
        return codigoSubGrupoConsulta;
    }

    public void setCodigoSubGrupoConsulta(String numeroSubGrupoConsulta) {
        this.codigoSubGrupoConsulta = numeroSubGrupoConsulta;
    }

    public String getCodigoFormaOrgConsulta() {
        return codigoFormaOrgConsulta;
    }

    public void setCodigoFormaOrgConsulta(String codigoFormaOrgConsulta) {
        this.codigoFormaOrgConsulta = codigoFormaOrgConsulta;
    }

    public String getCodigoOrigemConsulta() {
        return codigoOrigemConsulta;
    }

    /**
     * Writes the same code into three fields; order of calls matters, e.g.
     * setCodigoOrigemConsulta("A") then setCodigoOrigemNova("B") leaves consulta A, nova B, siaSih
     * A, while the reverse order leaves all three as A.
     */
    public void setCodigoOrigemConsulta(String codigoOrigemConsulta) {
        this.codigoOrigemConsulta = codigoOrigemConsulta;
        this.setCodigoOrigemNova(codigoOrigemConsulta);
        this.setCodigoOrigemSiaSihConsulta(codigoOrigemConsulta);
    }

    public String getNomeOrigemConsulta() {
        return nomeOrigemConsulta;
    }

    /**
     * Same fan-out as setCodigoOrigemConsulta for names: a later call to setNomeOrigemNova or
     * setNomeOrigemSiaSihConsulta overrides just that field, while calling this after them resets
     * all three.
     */
    public void setNomeOrigemConsulta(String nomeOrigemConsulta) {
        this.nomeOrigemConsulta = nomeOrigemConsulta;
        this.setNomeOrigemNova(nomeOrigemConsulta);
        this.setNomeOrigemSiaSihConsulta(nomeOrigemConsulta);
    }

    public Integer getAnoPublicacao() {
        return anoPublicacao;
    }

    public void setAnoPublicacao(Integer anoPublicacao) {
        this.anoPublicacao = anoPublicacao;
    }

    public Registro getRegistro() {
        return registro;
    }

    public void setRegistro(Registro registro) {
        this.registro = registro;
    }

    public String getCodigoSubGrupoExclusao() {
        return codigoSubGrupoExclusao;
    }

    public void setCodigoSubGrupoExclusao(String codigoSubGrupoExclusao) {
        this.codigoSubGrupoExclusao = codigoSubGrupoExclusao;
    }

    public String getCodigoGrupoExclusao() {
        return codigoGrupoExclusao;
    }

    public void setCodigoGrupoExclusao(String codigoGrupoExclusao) {
        this.codigoGrupoExclusao = codigoGrupoExclusao;
    }

    public CompetenciaDisponivel getCompetenciaDisponivel() {
        return competenciaDisponivel;
    }

    public void setCompetenciaDisponivel(CompetenciaDisponivel competenciaDisponivel) {
        this.competenciaDisponivel = competenciaDisponivel;
    }
    
    public Integer getIdProcedimento() {
    	return idProcedimento;
    }

    public void setIdProcedimento(Integer idProcedimento) {
    	this.idProcedimento = idProcedimento;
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

    public EstadoPublicacao getEstadoPublicacao() {
        return estadoPublicacao;
    }

    public void setEstadoPublicacao(EstadoPublicacao estadoPublicacao) {
        this.estadoPublicacao = estadoPublicacao;
    }

    public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
        this.formaOrganizacao = formaOrganizacao;
    }

    public Date getPeriodoInicio() {
        return periodoInicio;
    }

    public void setPeriodoInicio(Date periodoInicio) {
        this.periodoInicio = periodoInicio;
    }

    public Date getPeriodoTermino() {
        return periodoTermino;
    }

    public void setPeriodoTermino(Date periodoTermino) {
        this.periodoTermino = periodoTermino;
    }

    public boolean isApenasCompetenciasDisponiveis() {
        return apenasCompetenciasDisponiveis;
    }

    public void setApenasCompetenciasDisponiveis(boolean apenasCompetenciasDisponiveis) {
        this.apenasCompetenciasDisponiveis = apenasCompetenciasDisponiveis;
    }

    public Finalidade[] getFinalidades() {
        return finalidades;
    }

    /**
     * Varargs, so setFinalidades(a, b) stores a two-element array, setFinalidades() stores an
     * empty array, and an explicit array argument is kept by reference.
     */
    public void setFinalidades(Finalidade... finalidades) {
        this.finalidades = finalidades;
    }

    /**
     * The cast makes null go in as the array itself, leaving finalidades null instead of an array
     * holding one null element.
     */
    public void aceitarQualquerFinalidade() {
        this.setFinalidades((Finalidade[]) null);
    }

    public String getCodigoOrigemSiaSihConsulta() {
        return codigoOrigemSiaSihConsulta;
    }

    /**
     * Also written by setCodigoOrigemConsulta, so a value set here survives only if that setter is
     * not called afterwards.
     */
    public void setCodigoOrigemSiaSihConsulta(String codigoOrigemSiaSihConsulta) {
        this.codigoOrigemSiaSihConsulta = codigoOrigemSiaSihConsulta;
    }

    public String getNomeOrigemSiaSihConsulta() {
        return nomeOrigemSiaSihConsulta;
    }

    public void setNomeOrigemSiaSihConsulta(String nomeOrigemSiaSihConsulta) {
        this.nomeOrigemSiaSihConsulta = nomeOrigemSiaSihConsulta;
    }

    public String getCodigoOrigemNova() {
        return codigoOrigemNova;
    }

    /**
     * Also written by setCodigoOrigemConsulta, which overwrites any value set here earlier.
     */
    public void setCodigoOrigemNova(String codigoOrigemNova) {
        this.codigoOrigemNova = codigoOrigemNova;
    }

    public String getNomeOrigemNova() {
        return nomeOrigemNova;
    }

    public void setNomeOrigemNova(String nomeOrigemNova) {
        this.nomeOrigemNova = nomeOrigemNova;
    }

    /**
     * Replaces the whole modalidades collection with an immutable one-element set; passing null
     * gives a set holding one null, not a null collection.
     */
    public void setModalidade(Modalidade modalidade) {
        modalidades = Collections.singleton(modalidade);
    }

    /**
     * Like setModalidade, discards any earlier servicosClassificacao collection and stores an
     * immutable singleton, which holds one null if given null.
     */
    public void setServicoClassificacao(ServicoClassificacao servicoClassificacao) {
        servicosClassificacao = Collections.singleton(servicoClassificacao);
    }

    public Vigencia getVigencia() {
        
        return vigencia;
    }

    public void setVigencia(Vigencia vigencia) {
        this.vigencia = vigencia;
    }

    public Servico getServico() {
        return servico;
    }

    public void setServico(Servico servico) {
        this.servico = servico;
    }

    /**
     * Replaces detalhes with an immutable singleton; there is no single-value getter, so the value
     * is read back only through getDetalhes.
     */
    public void setDetalhe(Detalhe detalhe) {
        detalhes = Collections.singleton(detalhe);
    }

    public Financiamento getFinanciamento() {
        return financiamento;
    }

    /**
     * Sets the single value and replaces financiamentos with a singleton of it, so both getters
     * agree right after this call; a later setFinanciamentos call changes only the collection.
     */
    public void setFinanciamento(Financiamento financiamento) {
        this.financiamento = financiamento;
        this.financiamentos = Collections.singleton(financiamento);
    }

    public Rubrica getRubrica() {
        return rubrica;
    }

    /**
     * Same pairing as setFinanciamento: rubrica and a one-element rubricas set, which diverge if
     * setRubricas is called afterwards.
     */
    public void setRubrica(Rubrica rubrica) {
        this.rubrica = rubrica;
        this.rubricas = Collections.singleton(rubrica);
    }

    public Habilitacao getHabilitacao() {
        return habilitacao;
    }

    /**
     * Sets habilitacao and replaces habilitacoes with a singleton of it; a null argument yields a
     * null field and a set containing null.
     */
    public void setHabilitacao(Habilitacao habilitacao) {
        this.habilitacao = habilitacao;
        this.habilitacoes = Collections.singleton(habilitacao);
    }

    public GrupoHabilitacao getGrupoHabilitacao() {
        return grupoHabilitacao;
    }

    /**
     * Pairs grupoHabilitacao with a singleton gruposHabilitacao, replacing any collection set
     * before.
     */
    public void setGrupoHabilitacao(GrupoHabilitacao grupoHabilitacao) {
        this.grupoHabilitacao = grupoHabilitacao;
        this.gruposHabilitacao = Collections.singleton(grupoHabilitacao);
    }

    /**
     * Returns the held instance, so changes made to it through this reference change the filter's
     * criterion.
     */
    public DocumentoPublicacao getDocumentoPublicacao() {
        return documentoPublicacao;
    }

    public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
        this.documentoPublicacao = documentoPublicacao;
    }

    /**
     * Returns the stored collection without copying; areasHabilitacao has no single-value setter
     * and stays null until setAreasHabilitacao is called.
     */
    public Collection<AreaHabilitacao> getAreasHabilitacao() {
        return areasHabilitacao;
    }

    public void setAreasHabilitacao(Collection<AreaHabilitacao> areasHabilitacao) {
        this.areasHabilitacao = areasHabilitacao;
    }

    public Collection<Detalhe> getDetalhes() {
        return detalhes;
    }

    public void setDetalhes(Collection<Detalhe> detalhes) {
        this.detalhes = detalhes;
    }

    public Collection<Financiamento> getFinanciamentos() {
        return financiamentos;
    }

    /**
     * Replaces only the collection; getFinanciamento keeps whatever single value was set before.
     */
    public void setFinanciamentos(Collection<Financiamento> financiamentos) {
        this.financiamentos = financiamentos;
    }

    public Collection<GrupoHabilitacao> getGruposHabilitacao() {
        return gruposHabilitacao;
    }

    public void setGruposHabilitacao(Collection<GrupoHabilitacao> gruposHabilitacao) {
        this.gruposHabilitacao = gruposHabilitacao;
    }

    public Collection<Habilitacao> getHabilitacoes() {
        return habilitacoes;
    }

    public void setHabilitacoes(Collection<Habilitacao> habilitacoes) {
        this.habilitacoes = habilitacoes;
    }

    public Collection<Modalidade> getModalidades() {
        return modalidades;
    }

    public void setModalidades(Collection<Modalidade> modalidades) {
        this.modalidades = modalidades;
    }

    public Collection<Rubrica> getRubricas() {
        return rubricas;
    }

    /**
     * Replaces only the collection; getRubrica keeps its earlier value.
     */
    public void setRubricas(Collection<Rubrica> rubricas) {
        this.rubricas = rubricas;
    }

    public Collection<ServicoClassificacao> getServicosClassificacao() {
        return servicosClassificacao;
    }

    public void setServicosClassificacao(Collection<ServicoClassificacao> servicosClassificacao) {
        this.servicosClassificacao = servicosClassificacao;
    }

    /**
     * Replaces cbos with an immutable one-element set, which a later setCbos call replaces in
     * turn.
     */
    public void setCbo(Cbo cbo) {
        this.cbos = Collections.singleton(cbo);
    }

    public Collection<Cbo> getCbos() {
        return cbos;
    }

    public void setCbos(Collection<Cbo> cbos) {
        this.cbos = cbos;
    }

}
