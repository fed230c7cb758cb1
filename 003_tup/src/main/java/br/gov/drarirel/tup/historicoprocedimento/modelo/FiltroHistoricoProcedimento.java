/*
 * Holds the query criteria for HistoricoProcedimento records and inherits its paging state from
 * PagedFilterHelper. It keeps single values (codes, names, Competencia values, entities, flags)
 * and collections of related entities, and most fields start as null. Many single-value setters
 * wrap the argument in an immutable one-element collection, so the collection field is the one a
 * consumer sees. The origin code and name setters copy their value into the SiaSih and Nova
 * fields, and the two publication flags clear each other when set to true. Setter order matters,
 * because a later call overwrites what an earlier call set.
 */
package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.TipoComplexidade;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.financiamento.modelo.Rubrica;
import br.gov.drarirel.tup.habilitacao.modelo.AreaHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

/**
 * Implementing Filter parameterized on HistoricoProcedimento ties this object to that entity type;
 * the constructor calls super() first, so the paging state inherited from PagedFilterHelper is set
 * up before the document field is assigned.
 */
public class FiltroHistoricoProcedimento extends PagedFilterHelper<HistoricoProcedimento>
        implements Filter<HistoricoProcedimento> {

    /**
     * The entity criteria for the grouping levels are kept apart from the code and name strings
     * below, and no setter here links the two, so setting one never updates the other.
     */
    private Grupo grupo;
    private SubGrupo subGrupo;
    private FormaOrganizacao formaOrganizacao;

    private String codigoGrupoConsulta;
    private String nomeGrupoConsulta;
    private String codigoSubGrupoConsulta;
    private String nomeSubGrupoConsulta;
    /**
     * The two exclusion codes are stored separately from the consultation codes, so a filter can
     * hold a consultation code and an exclusion code at the same time.
     */
    private String codigoSubGrupoExclusao;
    private String codigoGrupoExclusao;
    private String codigoFormaOrgConsulta;
    private String nomeFormaOrgConsulta;

    private String codigoProcedimentoConsulta;

    private String nomeProcedimentoConsulta;

    /**
     * setCodigoOrigemConsulta also copies its argument into codigoOrigemSiaSihConsulta and
     * codigoOrigemNova, so all three share one value until one of them is set on its own.
     */
    private String codigoOrigemConsulta;

    private String nomeOrigemConsulta;

    /**
     * This value is overwritten whenever setCodigoOrigemConsulta or setNomeOrigemConsulta is
     * called, so a value set directly here survives only if it is set after those calls.
     */
    private String codigoOrigemSiaSihConsulta;

    private String nomeOrigemSiaSihConsulta;

    private String codigoOrigemNova;

    private String nomeOrigemNova;

    private Integer anoPublicacao;

    /**
     * The constructor sets this to a new DocumentoPublicacao, so it is non-null unless
     * setDocumentoPublicacao later stores null.
     */
    private DocumentoPublicacao documentoPublicacao;

    private Competencia competenciaProcedimentoConsulta;

    private EstadoPublicacao estadoPublicacao;

    /**
     * aceitarQualquerFinalidade stores null here, which differs from an empty array: calling
     * setFinalidades with no arguments stores a zero-length array instead.
     */
    private Finalidade[] finalidades;

    private Competencia competencia;

    private Competencia competenciaInicial;

    private Competencia competenciaMaxima;

    /**
     * The array setters below store the caller's array reference and do not copy it, so later
     * writes to that array by the caller show up through the getter.
     */
    private Integer[] ids;

    private String[] codigosPorcedimento;

    private String[] procedimentos;

    private Registro registro;

    private Servico servico;

    private Financiamento financiamento;

    private Rubrica rubrica;

    private Habilitacao habilitacao;

    private GrupoHabilitacao grupoHabilitacao;

    /**
     * setDetalhe writes both this field and the detalhes collection, but setDetalhes writes only
     * the collection. After setDetalhes the two can disagree. The same holds for financiamento,
     * rubrica, habilitacao and grupoHabilitacao.
     */
    private Detalhe detalhe;

    private Vigencia vigencia;

    private CompetenciaDisponivel competenciaDisponivel;

    private Integer idadeMaxima;

    private Competencia competenciaLimite;

    /**
     * Starts false explicitly; the other boolean flags start false by Java default.
     */
    private boolean maiorDataAlteracao = false;

    private Date dataAlteracao;

    private Integer idProcedimento;

    private TipoComplexidade tipoComplexidade;

    /**
     * apenasPublicaveis and apenasPendentesParaPublicacao are kept from both being true through
     * their setters only, since each setter clears the other flag when given true.
     */
    private boolean apenasValidos;

    private boolean apenasPublicaveis;

    /**
     * The collection fields start null, not empty. A consumer must treat null as unset, and a
     * collection built by a single-value setter cannot be modified.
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

    private Collection<CategoriaCbo> categoriasCbo;

    private Collection<ComponenteDeRede> componentesDeRede;

    private Collection<RedeDeAtencao> redes;

    private Collection<RegraCondicionada> regras;

    private Collection<Registro> registros;

    private Collection<ProcedimentoRENASES> renases;

    private Collection<ProcedimentoTUSS> tuss;

    private Collection<Cbo> cbosQueOprocedimentoNaoTenha;

    private boolean apenasCompetenciasDisponiveis;

    private boolean apenasPendentesParaPublicacao;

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

    /**
     * Stores its argument into dataAlteracao; it has no link to the maiorDataAlteracao flag, which
     * is set on its own.
     */
    public void setDataAlteracao(Date dataAlteracao) {
        this.dataAlteracao = dataAlteracao;
    }

    public void setMaiorDataAlteracao(boolean maiorDataAlteracao) {
        this.maiorDataAlteracao = maiorDataAlteracao;
    }

    /**
     * The document is created here so that getDocumentoPublicacao returns an object on a new
     * filter without a call to setDocumentoPublicacao.
     */
    public FiltroHistoricoProcedimento() {
        super();
        this.documentoPublicacao = new DocumentoPublicacao();
    }

    public Integer[] getIds() {
        return ids;
    }

    /**
     * The array is stored as given, with no copy, and null is accepted.
     */
    public void setIds(Integer[] ids) {
        this.ids = ids;
    }

    public String[] getCodigosPorcedimento() {
        return codigosPorcedimento;
    }

    public void setCodigosPorcedimento(String[] codigosPorcedimento) {
        this.codigosPorcedimento = codigosPorcedimento;
    }

    public String[] getProcedimentos() {
        return procedimentos;
    }

    public void setProcedimentos(String[] procedimentos) {
        this.procedimentos = procedimentos;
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
        return this.codigoSubGrupoConsulta;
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
     * Sets this field first and then fans out through the public setters, so a subclass override
     * of those setters also runs. Example: setCodigoOrigemSiaSihConsulta("A") followed by
     * setCodigoOrigemConsulta("B") leaves all three fields at "B". In the reverse order the SiaSih
     * field ends at "A".
     */
    public void setCodigoOrigemConsulta(String codigoOrigemConsulta) {
        this.codigoOrigemConsulta = codigoOrigemConsulta;
        setCodigoOrigemNova(codigoOrigemConsulta);
        setCodigoOrigemSiaSihConsulta(codigoOrigemConsulta);
    }

    public String getNomeOrigemConsulta() {
        return nomeOrigemConsulta;
    }

    /**
     * Works the same way as the code setter, copying the name into nomeOrigemNova and
     * nomeOrigemSiaSihConsulta, so later direct calls to those setters are the only way to make
     * them differ.
     */
    public void setNomeOrigemConsulta(String nomeOrigemConsulta) {
        this.nomeOrigemConsulta = nomeOrigemConsulta;
        setNomeOrigemNova(nomeOrigemConsulta);
        setNomeOrigemSiaSihConsulta(nomeOrigemConsulta);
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
     * Varargs collects the arguments into an array. setFinalidades(a, b) stores an array of length
     * 2, setFinalidades() stores a length-0 array, and only an explicit null array stores null.
     */
    public void setFinalidades(Finalidade... finalidades) {
        this.finalidades = finalidades;
    }

    /**
     * The cast to Finalidade[] passes null as the array itself rather than as a single element, so
     * the field becomes null and not a one-element array that holds null.
     */
    public void aceitarQualquerFinalidade() {
        this.setFinalidades((Finalidade[]) null);
    }

    public String getCodigoOrigemSiaSihConsulta() {
        return codigoOrigemSiaSihConsulta;
    }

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
     * Replaces any earlier modalidades collection with an immutable one-element set.
     * Collections.singleton accepts null, so setModalidade(null) gives a set of size 1 that holds
     * null, not an empty or null collection. Adding to the result of getModalidades then throws
     * UnsupportedOperationException.
     */
    public void setModalidade(Modalidade modalidade) {
        modalidades = Collections.singleton(modalidade);
    }

    /**
     * Like setModalidade, this replaces servicosClassificacao with an immutable singleton and
     * discards any collection set earlier.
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
     * Keeps the single detalhe and a one-element detalhes collection in step, and overwrites any
     * collection set through setDetalhes.
     */
    public void setDetalhe(Detalhe detalhe) {
        this.detalhe = detalhe;
        detalhes = Collections.singleton(detalhe);
    }

    public Financiamento getFinanciamento() {
        return financiamento;
    }

    /**
     * Sets the single financiamento and replaces financiamentos with a singleton of the same
     * value; a later setFinanciamentos changes only the collection.
     */
    public void setFinanciamento(Financiamento financiamento) {
        this.financiamento = financiamento;
        financiamentos = Collections.singleton(financiamento);
    }

    public Rubrica getRubrica() {
        return rubrica;
    }

    /**
     * Rubrica follows the same pattern: the field and the one-element rubricas collection both end
     * up holding the argument.
     */
    public void setRubrica(Rubrica rubrica) {
        this.rubrica = rubrica;
        rubricas = Collections.singleton(rubrica);
    }

    public Habilitacao getHabilitacao() {
        return habilitacao;
    }

    /**
     * The single habilitacao and the habilitacoes collection are both written here, and
     * habilitacoes becomes immutable until setHabilitacoes replaces it.
     */
    public void setHabilitacao(Habilitacao habilitacao) {
        this.habilitacao = habilitacao;
        habilitacoes = Collections.singleton(habilitacao);
    }

    public GrupoHabilitacao getGrupoHabilitacao() {
        return grupoHabilitacao;
    }

    /**
     * Writes both grupoHabilitacao and gruposHabilitacao, and discards any collection passed
     * earlier to setGruposHabilitacao.
     */
    public void setGrupoHabilitacao(GrupoHabilitacao grupoHabilitacao) {
        this.grupoHabilitacao = grupoHabilitacao;
        gruposHabilitacao = Collections.singleton(grupoHabilitacao);
    }

    public Detalhe getDetalhe() {
        return detalhe;
    }

    public DocumentoPublicacao getDocumentoPublicacao() {
        return documentoPublicacao;
    }

    public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
        this.documentoPublicacao = documentoPublicacao;
    }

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
     * No single Cbo field exists, so this only replaces cbos with an immutable singleton. It has
     * no effect on cbosQueOprocedimentoNaoTenha.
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

    public Collection<CategoriaCbo> getCategoriasCbo() {
        return categoriasCbo;
    }

    public void setCategoriasCbo(Collection<CategoriaCbo> categoriasCbo) {
        this.categoriasCbo = categoriasCbo;
    }

    /**
     * Replaces categoriasCbo with a one-element immutable set and discards any earlier collection.
     */
    public void setCategoriaCbo(CategoriaCbo categoriaCbo) {
        this.categoriasCbo = Collections.singleton(categoriaCbo);
    }

    /**
     * The rede, componente and regra setters store only a singleton collection and keep no
     * single-value field, so the matching getters return a collection of size 1.
     */
    public void setRede(RedeDeAtencao rede) {
        this.redes = Collections.singleton(rede);
    }

    public void setComponenteDeRede(ComponenteDeRede componenteDeRede) {
        this.componentesDeRede = Collections.singleton(componenteDeRede);
    }

    public void setRegraCondicionada(RegraCondicionada regra) {
        this.regras = Collections.singleton(regra);
    }

    public boolean isApenasPublicaveis() {
        return apenasPublicaveis;
    }

    /**
     * Only a true argument clears the other flag; false leaves apenasPendentesParaPublicacao
     * unchanged. Example: setApenasPendentesParaPublicacao(true) then setApenasPublicaveis(true)
     * ends with publicaveis true and pendentes false. Calling setApenasPublicaveis(false) instead
     * ends with pendentes still true.
     */
    public void setApenasPublicaveis(boolean apenasPublicaveis) {
        this.apenasPublicaveis = apenasPublicaveis;
        if (apenasPublicaveis)
            this.apenasPendentesParaPublicacao = false;
    }

    public boolean isApenasPendentesParaPublicacao() {
        return apenasPendentesParaPublicacao;
    }

    /**
     * This mirrors setApenasPublicaveis: true clears apenasPublicaveis, so whichever flag was last
     * set true is the one that stays true.
     */
    public void setApenasPendentesParaPublicacao(boolean apenasPendentesParaPublicacao) {
        this.apenasPendentesParaPublicacao = apenasPendentesParaPublicacao;
        if (apenasPendentesParaPublicacao)
            this.apenasPublicaveis = false;
    }

    public Competencia getCompetenciaLimite() {
        return competenciaLimite;
    }

    public void setCompetenciaLimite(Competencia competenciaLimite) {
        this.competenciaLimite = competenciaLimite;
    }

    public Collection<ComponenteDeRede> getComponentesDeRede() {
        return this.componentesDeRede;
    }

    /**
     * Assigning a collection here drops the singleton that setComponenteDeRede may have built and
     * stores the caller's reference as given.
     */
    public void setComponentesDeRede(Collection<ComponenteDeRede> componentesDeRede) {
        this.componentesDeRede = componentesDeRede;
    }

    public Collection<RedeDeAtencao> getRedes() {
        return redes;
    }

    public void setRedes(Collection<RedeDeAtencao> redes) {
        this.redes = redes;
    }

    public Collection<RegraCondicionada> getRegras() {
        return regras;
    }

    public void setRegras(Collection<RegraCondicionada> regras) {
        this.regras = regras;
    }

    public Integer getIdadeMaxima() {
        return idadeMaxima;
    }

    public void setIdadeMaxima(Integer idadeMaxima) {
        this.idadeMaxima = idadeMaxima;
    }

    public Collection<Registro> getRegistros() {
        return registros;
    }

    public void setRegistros(Collection<Registro> registros) {
        this.registros = registros;
    }

    public TipoComplexidade getTipoComplexidade() {
        return tipoComplexidade;
    }

    public void setTipoComplexidade(TipoComplexidade tipoComplexidade) {
        this.tipoComplexidade = tipoComplexidade;
    }

    public Collection<ProcedimentoRENASES> getRenases() {
        return renases;
    }

    public void setRenases(Collection<ProcedimentoRENASES> renases) {
        this.renases = renases;
    }

    public Collection<ProcedimentoTUSS> getTuss() {
        return tuss;
    }

    /**
     * setTuss is overloaded for a collection and for a single item. A bare setTuss(null) matches
     * both and does not compile, so a null argument must be cast to pick an overload. The same
     * applies to setRenases.
     */
    public void setTuss(Collection<ProcedimentoTUSS> tuss) {
        this.tuss = tuss;
    }

    /**
     * Wraps the single item in an immutable singleton and replaces whatever collection was stored
     * before.
     */
    public void setTuss(ProcedimentoTUSS tuss) {
        this.tuss = Collections.singleton(tuss);
    }

    /**
     * Stores a one-element immutable set and replaces any collection passed earlier to the
     * collection overload.
     */
    public void setRenases(ProcedimentoRENASES renases) {
        this.renases = Collections.singleton(renases);
    }

    public Collection<Cbo> getCbosQueOprocedimentoNaoTenha() {
        return cbosQueOprocedimentoNaoTenha;
    }

    /**
     * The collection is stored as given and kept apart from cbos, so the two Cbo criteria can be
     * set at the same time.
     */
    public void setCbosQueOprocedimentoNaoTenha(Collection<Cbo> cbosQueOprocedimentoNaoTenha) {
        this.cbosQueOprocedimentoNaoTenha = cbosQueOprocedimentoNaoTenha;
    }

    public Competencia getCompetenciaInicial() {
        return competenciaInicial;
    }

    /**
     * No setter in this class checks competenciaInicial against competencia or competenciaLimite,
     * so any order between these values is left to the code that reads the filter.
     */
    public void setCompetenciaInicial(Competencia competenciaInicial) {
        this.competenciaInicial = competenciaInicial;
    }

    public Competencia getCompetenciaMaxima() {
        return competenciaMaxima;
    }

    public void setCompetenciaMaxima(Competencia competenciaMaxima) {
        this.competenciaMaxima = competenciaMaxima;
    }
}
