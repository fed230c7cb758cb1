/*
 * Holds one dated version of a procedure record: billing values, age and sex limits, quantity
 * limits, funding and a set of linked lists, plus a small publication lifecycle. A version starts
 * pending; publicar moves it to published with a document and a validity period, and reabrir turns
 * a published version into a new pending copy marked as altered. copia and copiaDadosEditaveisPara
 * build those copies with fresh lists that hold the same element references and with no id, so a
 * copy is a separate entity. Equality rests only on the numeric id, and the setters for id, name
 * and minimum age log changes at debug level.
 */
package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.common.core.modelo.TipoComplexidade;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.financiamento.modelo.Rubrica;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.leito.modelo.Leito;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class HistoricoProcedimento extends Objeto<Integer> implements Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Internal key of this version, separate from codigoProcedimento; while it is null or 0 the
	 * version never equals any other object.
	 */
	private Integer id;

	private String descricao;
	private Procedimento procedimento;
	private String codigoProcedimento;
	private Financiamento financiamento;
	private Rubrica rubrica;
	private String nome;
	private String nomePesquisa;
	private TipoComplexidade tipoComplexidade;
	private Sexo sexo;

	// quantidade máxima permitida de execuções de um procedimento
	private Integer qtdMaximaExecucao;

	private Integer qtdDiasPermanencia;
	private Integer qtdTempoPermanencia;
	private Integer qtdPontos;
	private Integer idadeMaxima;
	private Integer idadeMinima;
	private Finalidade finalidade;
	/**
	 * Moves from PENDENTE to PUBLICADO only through publicar; reabrir requires PUBLICADO, and the
	 * copy it returns is PENDENTE again.
	 */
	private EstadoPublicacao estadoPublicacao;
	/**
	 * Set to true on copies returned by reabrir and carried over by copiaDadosEditaveisPara.
	 */
	private boolean ignorarParaPublicacao;

	private DocumentoPublicacao documentoPublicacao;
	/**
	 * Always replaced as a whole, never changed in place: the deprecated date setters build a new
	 * Vigencia, and publicar and reabrir swap it out.
	 */
	private Vigencia vigencia;

	/**
	 * The SH and SP values are summed by getTotalInternacao; the SA value is not part of that
	 * total.
	 */
	private double valorSH;

	private double valorSP;

	private double valorSA;

	/* Relacionamentos */

	private Collection<Modalidade> modalidades;
	private Collection<Registro> registros;
	private Collection<Detalhe> detalhes;
	private Collection<ServicoClassificacao> servicos;
	private Collection<ProcedimentoCid> cids;
	private Collection<ProcedimentoCid> cidsSecundarios;
	private Collection<ProcedimentoCid> cidsDeCausasAssociadas;
	private Collection<Cbo> cbos;
	private Collection<CategoriaCbo> categoriasCbo;
	private Collection<Leito> leitos;
	private Collection<Habilitacao> habilitacoes;
	private Collection<GrupoHabilitacao> gruposHabilitacao;
	private Collection<ProcedimentoIncremento> incrementos;
	private Collection<ComponenteDeRede> componentesDeRede;
	private Collection<RegraCondicionada> regras;
	private Collection<ProcedimentoTUSS> procedimentosTuss;
	private Collection<ProcedimentoRENASES> procedimentosRenases;

	private static final Logger log = Logger.getLogger(HistoricoProcedimento.class);

	/**
	 * Every version starts ATIVO with every list empty and non-null, so copiaDadosEditaveisPara
	 * can append into a new target without null checks.
	 */
	public HistoricoProcedimento() {
		super.setEstado(Estado.ATIVO);
		modalidades = new ArrayList<Modalidade>();
		registros = new ArrayList<Registro>();
		detalhes = new ArrayList<Detalhe>();
		servicos = new ArrayList<ServicoClassificacao>();
		componentesDeRede = new ArrayList<ComponenteDeRede>();
		cids = new ArrayList<ProcedimentoCid>();
		cidsSecundarios = new ArrayList<ProcedimentoCid>();
		cidsDeCausasAssociadas = new ArrayList<ProcedimentoCid>();
		cbos = new ArrayList<Cbo>();
		categoriasCbo = new ArrayList<CategoriaCbo>();
		leitos = new ArrayList<Leito>();
		habilitacoes = new ArrayList<Habilitacao>();
		gruposHabilitacao = new ArrayList<GrupoHabilitacao>();
		incrementos = new ArrayList<ProcedimentoIncremento>();
		regras = new ArrayList<RegraCondicionada>();
		procedimentosRenases = new ArrayList<ProcedimentoRENASES>();
		procedimentosTuss = new ArrayList<ProcedimentoTUSS>();
	}

	/**
	 * Returns a new pending version and leaves this one unchanged; the caller must persist the
	 * returned object for the reopening to take effect.
	 */
	public HistoricoProcedimento reabrir() throws ProcedimentoException {
		if (log.isInfoEnabled())
			log.info(new StringBuilder("Reabrindo o historico ").append(this).toString());
		// The state check runs first, so a version that is both unpublished and EXCLUIDO fails
		// with the "reaberto" key, not the "revogado" one.
		if (getEstadoPublicacao() != EstadoPublicacao.PUBLICADO) {
			if (log.isEnabledFor(Level.WARN))
				log.warn(new StringBuilder("N\u00c3\u00a3o \u00c3\u00a9 possivel reabrir o historico ").append(this)
						.append(" por que seu estado \u00c3\u00a9: ").append(getEstadoPublicacao()).toString());
			throw new ProcedimentoException("erro.procedimento.reabrir.reaberto");
		}
		if (getFinalidade() == Finalidade.EXCLUIDO) {
			if (log.isEnabledFor(Level.WARN))
				log.warn(new StringBuilder("N\u00c3\u00a3o \u00c3\u00a9 possivel reabrir o historico ").append(this)
						.append(" por que sua finalidade \u00c3\u00a9: ").append(getFinalidade()).toString());
			throw new ProcedimentoException("erro.procedimento.reabrir.revogado");
		}
		// The copy keeps procedimento, code and editable data; publication data is then cleared so
		// the copy has to go through publicar again.
		HistoricoProcedimento historicoProcedimento = copia();
		historicoProcedimento.setDocumentoPublicacao(null);
		historicoProcedimento.setVigencia(null);
		historicoProcedimento.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		historicoProcedimento.setFinalidade(Finalidade.ALTERADO);
		historicoProcedimento.setIgnorarParaPublicacao(true);
		return historicoProcedimento;
	}

	/**
	 * Builds a new version with the same procedimento, code, publication data, finalidade and
	 * editable data; id and nomePesquisa are not carried, so the copy has a null id and does not
	 * equal this one.
	 */
	public HistoricoProcedimento copia() {
		log.debug(new StringBuilder("Criando uma c\u00c3\u00b3pia do historico ").append(this).toString());
		HistoricoProcedimento historicoProcedimento = new HistoricoProcedimento();
		historicoProcedimento.setProcedimento(getProcedimento());
		historicoProcedimento.setCodigoProcedimento(getCodigoProcedimento());
		historicoProcedimento.setDocumentoPublicacao(getDocumentoPublicacao());
		historicoProcedimento.setVigencia(getVigencia());
		historicoProcedimento.setEstadoPublicacao(getEstadoPublicacao());
		historicoProcedimento.setFinalidade(getFinalidade());
		copiaDadosEditaveisPara(historicoProcedimento);
		return historicoProcedimento;
	}

	/**
	 * Appends this version's editable values onto the target, overwriting its scalar fields and
	 * adding to, not replacing, its lists. Calling it twice on one target duplicates list
	 * elements, and a source list set to null through its setter makes addAll throw
	 * NullPointerException.
	 */
	public void copiaDadosEditaveisPara(HistoricoProcedimento historicoProcedimento) {
		historicoProcedimento.setDescricao(getDescricao());
		historicoProcedimento.setFinanciamento(getFinanciamento());
		historicoProcedimento.setRubrica(getRubrica());
		historicoProcedimento.setNome(getNome());
		historicoProcedimento.setTipoComplexidade(getTipoComplexidade());
		historicoProcedimento.setSexo(getSexo());
		historicoProcedimento.setQtdMaximaExecucao(getQtdMaximaExecucao());
		historicoProcedimento.setQtdDiasPermanencia(getQtdDiasPermanencia());
		historicoProcedimento.setQtdTempoPermanencia(getQtdTempoPermanencia());
		historicoProcedimento.setQtdPontos(getQtdPontos());
		historicoProcedimento.setIdadeMaxima(getIdadeMaxima());
		historicoProcedimento.setIdadeMinima(getIdadeMinima());
		historicoProcedimento.setIgnorarParaPublicacao(isIgnorarParaPublicacao());
		historicoProcedimento.setValorSH(getValorSH());
		historicoProcedimento.setValorSP(getValorSP());
		historicoProcedimento.setValorSA(getValorSA());

		// addAll copies element references only, so the target gets its own list but shares the
		// same Modalidade, Registro and other element objects.
		historicoProcedimento.getModalidades().addAll(getModalidades());
		historicoProcedimento.getRegistros().addAll(getRegistros());
		historicoProcedimento.getDetalhes().addAll(getDetalhes());
		historicoProcedimento.getServicos().addAll(getServicos());
		historicoProcedimento.getCids().addAll(getCids());
		historicoProcedimento.getCidsSecundarios().addAll(getCidsSecundarios());
		historicoProcedimento.getCidsDeCausasAssociadas().addAll(getCidsDeCausasAssociadas());
		historicoProcedimento.getCbos().addAll(getCbos());
		historicoProcedimento.getCategoriasCbo().addAll(getCategoriasCbo());
		historicoProcedimento.getLeitos().addAll(getLeitos());
		historicoProcedimento.getHabilitacoes().addAll(getHabilitacoes());
		historicoProcedimento.getGruposHabilitacao().addAll(getGruposHabilitacao());
		historicoProcedimento.getIncrementos().addAll(getIncrementos());
		historicoProcedimento.getRegras().addAll(getRegras());
		historicoProcedimento.getProcedimentosTuss().addAll(getProcedimentosTuss());
		historicoProcedimento.getProcedimentosRenases().addAll(getProcedimentosRenases());
		historicoProcedimento.getComponentesDeRede().addAll(getComponentesDeRede());
	}

	/**
	 * The entity key is the same id field that setId and setKey write.
	 */
	@Override
	public Integer getTheKey() {
		return getId();
	}

	/**
	 * Writes the same field as setId, so both setters are interchangeable apart from how they log.
	 */
	@Override
	public void setKey(Integer key) {
		if (log.isDebugEnabled())
			logaSet("id", this.id, key);
		this.id = key;
	}

	/**
	 * Indica o código deste historico internamente no sistema.
	 * <p>
	 * Este campo NÃO tem ligação com o <i>código</i> do procedimento. O
	 * campo {@link #getTheKey() key} serve para identificar cada historico
	 * internamente. Já o campo {@link #getCodigo() código} denomina o
	 * procedimento a que o historico pertence.
	 */
	public void setId(Integer id) {
		if (log.isDebugEnabled()) {
			if (log.isDebugEnabled())
				logaSet("id", this.getId(), id);
		}
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Reads the start of vigencia, or returns null when no vigencia is set.
	 */
	@Deprecated
	public Competencia getDataVigenciaInicio() {
		return vigencia == null ? null : vigencia.getInicio();
	}

	/**
	 * Rebuilds vigencia and keeps its end: with (A, B), passing C gives (C, B); with no vigencia,
	 * passing C gives (C, null).
	 */
	@Deprecated
	public void setDataVigenciaInicio(Competencia dataVigenciaInicio) {
		if (vigencia == null)
			vigencia = new Vigencia(dataVigenciaInicio, null);
		else
			vigencia = new Vigencia(dataVigenciaInicio, vigencia.getFim());
	}

	public Vigencia getVigencia() {
		return vigencia;
	}

	public void setVigencia(Vigencia vigencia) {
		this.vigencia = vigencia;
	}

	@Deprecated
	public Competencia getDataVigenciaTermino() {
		// Reads the end of vigencia, or returns null when no vigencia is set.
		return vigencia == null ? null : getVigencia().getFim();
	}

	/**
	 * Rebuilds vigencia and keeps its start: with (A, B), passing C gives (A, C); with no
	 * vigencia, passing C gives (null, C).
	 */
	@Deprecated
	public void setDataVigenciaTermino(Competencia dataVigenciaTermino) {
		if (vigencia == null)
			vigencia = new Vigencia(null, dataVigenciaTermino);
		else
			vigencia = new Vigencia(vigencia.getInicio(), dataVigenciaTermino);
	}

	public Financiamento getFinanciamento() {
		return financiamento;
	}

	public void setFinanciamento(Financiamento financiamento) {
		this.financiamento = financiamento;
	}

	public Rubrica getRubrica() {
		return rubrica;
	}

	public void setRubrica(Rubrica rubrica) {
		this.rubrica = rubrica;
	}

	public Integer getIdadeMaxima() {
		return idadeMaxima;
	}

	public void setIdadeMaxima(Integer idadeMaxima) {
		// Negative values are stored as null; unlike setIdadeMinima this setter does not log.
		this.idadeMaxima = anulaNegativos(idadeMaxima);
	}

	public Integer getIdadeMinima() {
		return idadeMinima;
	}

	public void setIdadeMinima(Integer idadeMinima) {
		// The raw argument is logged before normalization, so passing -3 logs -3 even though null
		// is stored.
		if (log.isDebugEnabled())
			logaSet("idade m\u00c3\u00adnima", getIdadeMinima(), idadeMinima);
		this.idadeMinima = anulaNegativos(idadeMinima);
	}

	/**
	 * Turns negatives into null and passes everything else through: -1 gives null, 0 stays 0, 5
	 * stays 5, null stays null.
	 */
	private static Integer anulaNegativos(Integer valor) {
		if (valor != null && valor < 0) {
			valor = null;
		}
		return valor;
	}

	@Override
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		// Logged only when the new name is a different reference from the current one.
		if (log.isDebugEnabled())
			logaSet("nome", this.getNome(), nome);
		this.nome = nome;
	}

	public String getNomePesquisa() {
		return nomePesquisa;
	}

	public void setNomePesquisa(String nomePesquisa) {
		this.nomePesquisa = nomePesquisa;
	}

	public Procedimento getProcedimento() {
		return procedimento;
	}

	public void setProcedimento(Procedimento procedimento) {
		this.procedimento = procedimento;
	}

	public Integer getQtdDiasPermanencia() {
		return qtdDiasPermanencia;
	}

	public void setQtdDiasPermanencia(Integer qtdDiasPermanencia) {
		this.qtdDiasPermanencia = qtdDiasPermanencia;
	}

	public Integer getQtdTempoPermanencia() {
		return qtdTempoPermanencia;
	}

	public void setQtdTempoPermanencia(Integer qtdTempoPermanencia) {
		this.qtdTempoPermanencia = qtdTempoPermanencia;
	}

	public Integer getQtdMaximaExecucao() {
		return qtdMaximaExecucao;
	}

	public void setQtdMaximaExecucao(Integer qtdMaximaExecucao) {
		this.qtdMaximaExecucao = qtdMaximaExecucao;
	}

	public Integer getQtdPontos() {
		return qtdPontos;
	}

	public void setQtdPontos(Integer qtdPontos) {
		this.qtdPontos = qtdPontos;
	}

	public Sexo getSexo() {
		return sexo;
	}

	public void setSexo(Sexo sexo) {
		this.sexo = sexo;
	}

	public TipoComplexidade getTipoComplexidade() {
		return tipoComplexidade;
	}

	public void setTipoComplexidade(TipoComplexidade tipoComplexidade) {
		this.tipoComplexidade = tipoComplexidade;
	}

	public Collection<ProcedimentoCid> getCids() {
		return cids;
	}

	/**
	 * The collection setters store the caller's collection itself, so later changes the caller
	 * makes show up here and in later copies.
	 */
	public void setCids(Collection<ProcedimentoCid> cids) {
		this.cids = cids;
	}

	public Collection<ProcedimentoCid> getCidsSecundarios() {
		return cidsSecundarios;
	}

	public void setCidsSecundarios(Collection<ProcedimentoCid> cidsSecundarios) {
		this.cidsSecundarios = cidsSecundarios;
	}

	public Collection<ProcedimentoCid> getCidsDeCausasAssociadas() {
		return cidsDeCausasAssociadas;
	}

	public void setCidsDeCausasAssociadas(Collection<ProcedimentoCid> cidsDeCausasAssociadas) {
		this.cidsDeCausasAssociadas = cidsDeCausasAssociadas;
	}

	public Collection<ProcedimentoIncremento> getIncrementos() {
		return incrementos;
	}

	public void setIncrementos(Collection<ProcedimentoIncremento> incrementos) {
		this.incrementos = incrementos;
	}

	public Collection<Habilitacao> getHabilitacoes() {
		return habilitacoes;
	}

	public void setHabilitacoes(Collection<Habilitacao> habilitacoes) {
		this.habilitacoes = habilitacoes;
	}

	public Collection<Cbo> getCbos() {
		return cbos;
	}

	public void setCbos(Collection<Cbo> cbos) {
		this.cbos = cbos;
	}

	public Collection<Detalhe> getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(Collection<Detalhe> detalhes) {
		this.detalhes = detalhes;
	}

	public Collection<Leito> getLeitos() {
		return leitos;
	}

	public void setLeitos(Collection<Leito> leitos) {
		this.leitos = leitos;
	}

	public Collection<Modalidade> getModalidades() {
		return modalidades;
	}

	public void setModalidades(Collection<Modalidade> modalidades) {
		this.modalidades = modalidades;
	}

	public Collection<Registro> getRegistros() {
		return registros;
	}

	public void setRegistros(Collection<Registro> registros) {
		this.registros = registros;
	}

	public Collection<ServicoClassificacao> getServicos() {
		return servicos;
	}

	public void setServicos(Collection<ServicoClassificacao> servicos) {
		this.servicos = servicos;
	}

	public Collection<ComponenteDeRede> getComponentesDeRede() {
		return componentesDeRede;
	}

	public void setComponentesDeRede(Collection<ComponenteDeRede> componentesDeRede) {
		this.componentesDeRede = componentesDeRede;
	}

	public Collection<RegraCondicionada> getRegras() {
		return regras;
	}

	public void setRegras(Collection<RegraCondicionada> regras) {
		this.regras = regras;
	}

	public String getCodigoProcedimento() {
		return codigoProcedimento;
	}

	/**
	 * Derived from the id only, matching equals; a null id contributes 0.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * True only when this id is non-null and non-zero and equals the other object's id; no other
	 * field is compared, so two versions with the same code but different ids are different.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj != null && (obj instanceof HistoricoProcedimento) && this.getId() != null && this.getId() != 0
				&& this.getId().equals(((HistoricoProcedimento) obj).getId())) {
			return true;
		}
		return false;
	}

	@Deprecated
	public String getNumeroFormatado() {
		String codigo = getCodigoProcedimento();
		if (codigo == null)
			return "";
		StringBuffer buffer = new StringBuffer();
		buffer.append(codigo.substring(0, 2));
		buffer.append(".");
		buffer.append(codigo.substring(2, 4));
		buffer.append(".");
		buffer.append(codigo.substring(4, 6));
		buffer.append(".");
		buffer.append(codigo.substring(6, 9));
		buffer.append("-");
		buffer.append(codigo.charAt(9));
		return buffer.toString();
	}

	public void setCodigoProcedimento(String codigo) {
		codigoProcedimento = codigo;
	}

	public Collection<GrupoHabilitacao> getGruposHabilitacao() {
		return gruposHabilitacao;
	}

	public void setGruposHabilitacao(Collection<GrupoHabilitacao> gruposHabilitacao) {
		this.gruposHabilitacao = gruposHabilitacao;
	}

	public double getValorSH() {
		return valorSH;
	}

	public void setValorSH(double valorSH) {
		this.valorSH = valorSH;
	}

	public double getValorSP() {
		return valorSP;
	}

	public void setValorSP(double valorSP) {
		this.valorSP = valorSP;
	}

	public double getValorSA() {
		return valorSA;
	}

	public void setValorSA(double valorSA) {
		this.valorSA = valorSA;
	}

	/**
	 * Sums SH and SP only: SH 100.0 and SP 50.0 give 150.0 whatever SA holds.
	 */
	public double getTotalInternacao() {
		return getValorSH() + getValorSP();
	}

	/**
	 * Used in every log message of this class, so it also runs the procedimento's toString.
	 */
	@Override
	public String toString() {
		return new StringBuilder("[Hist id=").append(getId()).append(",").append(estadoPublicacao).append("]")
				.append(getProcedimento()).append("[/Hist]").toString();
	}

	/**
	 * Loga a mudança de valor de um atributo
	 */
	private void logaSet(String campo, Object valorAntigo, Object valorNovo) {
		// Compares references, not equals: two distinct objects with equal content are still
		// logged as a change, while a repeated null, or a small Integer taken from the cache, is
		// skipped.
		if (valorAntigo == valorNovo)
			return;
		String msg = new StringBuilder("Setando o valor de ").append(campo).append(" em ").append(this)
				.append(" para ").append(valorNovo).toString();
		// When there is no old value, the "(era ...)" suffix is left out.
		if (valorAntigo != null)
			msg = new StringBuilder(msg).append(" (era ").append(valorAntigo).append(")").toString();
		log.debug(msg);
	}

	public Finalidade getFinalidade() {
		return finalidade;
	}

	public void setFinalidade(Finalidade finalidade) {
		this.finalidade = finalidade;
	}

	public EstadoPublicacao getEstadoPublicacao() {
		return estadoPublicacao;
	}

	public void setEstadoPublicacao(EstadoPublicacao estadoPublicacao) {
		this.estadoPublicacao = estadoPublicacao;
	}

	/**
	 * Publishes only a pending version, and needs a document; the validity period is stored as
	 * given, and null is accepted.
	 */
	public void publicar(DocumentoPublicacao documentoPublicacao, Vigencia vigenciaPublicacao)
			throws ProcedimentoException {
		// The state check runs before the document check; its error message uses
		// getNumeroFormatado and so depends on the code being at least ten characters long.
		if (estadoPublicacao != EstadoPublicacao.PENDENTE) {
			throw new ProcedimentoException("erro.procedimento.publicar.publicado", getNumeroFormatado());
		}
		if (documentoPublicacao == null) {
			throw new ProcedimentoException("erro.procedimento.publicar.semDocumento", getCodigoProcedimento());
		}
		setDocumentoPublicacao(documentoPublicacao);
		setVigencia(vigenciaPublicacao);
		setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
	}

	public boolean isPublicado() {
		if (estadoPublicacao == EstadoPublicacao.PUBLICADO) {
			return true;
		}
		return false;
	}

	public boolean isPendente() {
		if (estadoPublicacao == EstadoPublicacao.PENDENTE) {
			return true;
		}
		return false;
	}

	/**
	 * Reads finalidade only, not the publication state, so a pending EXCLUIDO version also counts
	 * as being for revocation.
	 */
	public boolean isParaRevogacao() {
		if (finalidade == Finalidade.EXCLUIDO) {
			return true;
		}
		return false;
	}

	public boolean isPrimeiraVersao() {
		// True for the INCLUIDO finalidade only; copies from reabrir are ALTERADO and so never
		// count as the first version.
		if (finalidade == Finalidade.INCLUIDO) {
			return true;
		}
		return false;
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		return documentoPublicacao;
	}

	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}

	public boolean isIgnorarParaPublicacao() {
		return ignorarParaPublicacao;
	}

	public void setIgnorarParaPublicacao(boolean ignorarParaPublicacao) {
		this.ignorarParaPublicacao = ignorarParaPublicacao;
	}

	public Collection<ProcedimentoTUSS> getProcedimentosTuss() {
		return procedimentosTuss;
	}

	public void setProcedimentosTuss(Collection<ProcedimentoTUSS> procedimentosTuss) {
		this.procedimentosTuss = procedimentosTuss;
	}

	public Collection<ProcedimentoRENASES> getProcedimentosRenases() {
		return procedimentosRenases;
	}

	public void setProcedimentosRenases(Collection<ProcedimentoRENASES> procedimentosRenases) {
		this.procedimentosRenases = procedimentosRenases;
	}

	public Collection<CategoriaCbo> getCategoriasCbo() {
		return categoriasCbo;
	}

	public void setCategoriasCbo(Collection<CategoriaCbo> categoriasCbo) {
		this.categoriasCbo = categoriasCbo;
	}

	/**
	 * Returns the procedure code, the same value as getCodigoProcedimento, not the internal id.
	 */
	@Override
	public String getCodigo() {
		return codigoProcedimento;
	}
}
