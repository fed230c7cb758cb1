/*
 * Models one version of a procedure's data and takes it through publication. publicar accepts only
 * a PENDENTE version that has a document; it stores the document and the validity period and marks
 * the version PUBLICADO. reabrir accepts only a PUBLICADO version whose finalidade is not
 * EXCLUIDO, and builds a new PENDENTE version from it through copia, so publicar can run again on
 * the copy. The deprecated start/end accessors read or rebuild the vigencia, the age setters turn
 * negative values into null, and the private logaSet overloads write debug messages when some
 * fields change.
 */
package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.leito.modelo.Leito;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Identity depends only on the id, so two versions with the same non-zero id are equal whatever
 * their other fields hold.
 */
public class HistoricoProcedimento extends Objeto<Integer>{
	
	private static final long serialVersionUID = 1L;
	/**
	 * setId and setKey write this same field, and getId and getTheKey read it; copia does not copy
	 * it, so a copy starts with a null id.
	 */
	private Integer id;
	
	private String descricao;
	private Procedimento procedimento;
	private String codigoProcedimento;
	private Financiamento financiamento;
	private Rubrica rubrica;
	private String nome;
	private TipoComplexidade tipoComplexidade ;
	private Sexo sexo;
	private Integer qtdMaximaExecucao;
	private Integer qtdDiasPermanencia;
	private Integer qtdPontos;
	private Integer idadeMaxima;
    private Integer idadeMinima;

	private Finalidade finalidade;
	private EstadoPublicacao estadoPublicacao;
	private DocumentoPublicacao documentoPublicacao;	

	/**
	 * The deprecated start/end setters replace this whole object, reabrir clears it on the copy,
	 * and publicar sets it.
	 */
	private Vigencia vigencia;

	/**
	 * copia copies all three values, and getTotalInternacao adds only SH and SP.
	 */
	private double valorSH;
	private double valorSP;
	private double valorSA;

	/**
	 * The constructor creates every list empty, and each setter stores the caller's collection as
	 * given; copia adds this version's elements into the copy's own lists, so the two versions
	 * share elements but not list membership.
	 */
	private Collection<Modalidade> modalidades;
	private Collection<Registro> registros;
	private Collection<Detalhe> detalhes;
	private Collection<ServicoClassificacao> servicos;
	private Collection<ProcedimentoCid> cids;
	private Collection<ProcedimentoCid> cidsSecundarios;
	private Collection<Cbo> cbos;
	private Collection<Leito> leitos;
	private Collection<Habilitacao> habilitacoes;
	private Collection<GrupoHabilitacao> gruposHabilitacao;
	private Collection<ProcedimentoIncremento> incrementos;
	
	/**
	 * Most calls are wrapped in level checks so that the message strings, which call toString, are
	 * built only when that level is on.
	 */
	private static final Logger log = Logger.getLogger(HistoricoProcedimento.class);

	/**
	 * The base-class state is set to ATIVO here, so every instance starts ATIVO, copies included,
	 * while estadoPublicacao and finalidade stay null until they are set.
	 */
	public HistoricoProcedimento() {
		super.setEstado(Estado.ATIVO);
		modalidades = new ArrayList<Modalidade>();
		registros = new ArrayList<Registro>();
		detalhes = new ArrayList<Detalhe>();
		servicos = new ArrayList<ServicoClassificacao>();
		cids = new ArrayList<ProcedimentoCid>();
		cidsSecundarios = new ArrayList<ProcedimentoCid>();
		cbos = new ArrayList<Cbo>();
		leitos = new ArrayList<Leito>();
		habilitacoes = new ArrayList<Habilitacao>();
		gruposHabilitacao = new ArrayList<GrupoHabilitacao>();
		incrementos = new ArrayList<ProcedimentoIncremento>();
	}
	
	
	/**
	 * Returns a new version and leaves this one unchanged; for example, a PUBLICADO version with
	 * finalidade ALTERADO gives a PENDENTE copy, a PENDENTE one raises
	 * erro.procedimento.reabrir.reaberto, and a PUBLICADO, EXCLUIDO one raises
	 * erro.procedimento.reabrir.revogado.
	 */
	public HistoricoProcedimento reabrir() throws ProcedimentoException {
		if ( log.isInfoEnabled() ) {
			log.info("Reabrindo o historico "+this);
		}
		// The publication state is checked before finalidade, so a version that is neither
		// PUBLICADO nor allowed by finalidade gets the publication-state error.
		if ( getEstadoPublicacao() != EstadoPublicacao.PUBLICADO ) {
			if ( log.isEnabledFor(Priority.WARN) ) {
				log.warn("Não é possivel reabrir o historico "+this+" por que seu estado é: "+getEstadoPublicacao());
			}
			throw new ProcedimentoException("erro.procedimento.reabrir.reaberto");
		}
		if ( getFinalidade() == Finalidade.EXCLUIDO ) {
			if ( log.isEnabledFor(Priority.WARN) ) {
				log.warn("Não é possivel reabrir o historico "+this+" por que sua finalidade é: "+getFinalidade());
			}
			throw new ProcedimentoException("erro.procedimento.reabrir.revogado");
		}
		
		// Faz uma cópia para uma nova versão
		HistoricoProcedimento historicoProcedimento = copia();
		
		// Reseta os dados para re-edição
		historicoProcedimento.setDocumentoPublicacao(null);
		// Clearing the document and vigencia and resetting the state to PENDENTE puts the copy in
		// the only state publicar accepts.
		historicoProcedimento.setVigencia(null);
		historicoProcedimento.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		historicoProcedimento.setFinalidade(Finalidade.ALTERADO);
		
		return historicoProcedimento; 
	}
	
	/**
	 * Shallow copy: the referenced objects, such as procedimento, financiamento and vigencia, are
	 * shared with this instance, and only the lists are new.
	 */
	public HistoricoProcedimento copia() {
		log.debug("Criando uma cópia do historico "+this);
		HistoricoProcedimento historicoProcedimento = new HistoricoProcedimento();
		historicoProcedimento.setProcedimento(getProcedimento());
		historicoProcedimento.setCodigoProcedimento(getCodigoProcedimento());
		historicoProcedimento.setDescricao(getDescricao());
		historicoProcedimento.setFinanciamento(getFinanciamento());
		historicoProcedimento.setRubrica(getRubrica());
		historicoProcedimento.setNome(getNome());
		historicoProcedimento.setTipoComplexidade(getTipoComplexidade());
		historicoProcedimento.setSexo(getSexo());
		historicoProcedimento.setQtdMaximaExecucao(getQtdMaximaExecucao());
		historicoProcedimento.setQtdDiasPermanencia(getQtdDiasPermanencia());
		historicoProcedimento.setQtdPontos(getQtdPontos());
		historicoProcedimento.setIdadeMaxima(getIdadeMaxima());
		historicoProcedimento.setIdadeMinima(getIdadeMinima());
		historicoProcedimento.setEstadoPublicacao(getEstadoPublicacao());
		historicoProcedimento.setFinalidade(getFinalidade());
		historicoProcedimento.setValorSH(getValorSH());
		historicoProcedimento.setValorSP(getValorSP());
		historicoProcedimento.setValorSA(getValorSA());
		historicoProcedimento.setDocumentoPublicacao(getDocumentoPublicacao());
		// The copy holds the same Vigencia object; the deprecated date setters build a new
		// Vigencia rather than changing this one, so calling them on either version does not reach
		// the other.
		historicoProcedimento.setVigencia(getVigencia());
		// addAll fills the empty lists made by the copy's constructor instead of sharing this
		// version's collections, so later adds or removals on one version do not show in the
		// other.
		historicoProcedimento.getModalidades().addAll(getModalidades());
    	historicoProcedimento.getRegistros().addAll(getRegistros());
    	historicoProcedimento.getDetalhes().addAll(getDetalhes());
    	historicoProcedimento.getServicos().addAll(getServicos());
    	historicoProcedimento.getCids().addAll(getCids());
    	historicoProcedimento.getCidsSecundarios().addAll(getCidsSecundarios());
    	historicoProcedimento.getCbos().addAll(getCbos());
    	historicoProcedimento.getLeitos().addAll(getLeitos());
    	historicoProcedimento.getHabilitacoes().addAll(getHabilitacoes());
    	historicoProcedimento.getGruposHabilitacao().addAll(getGruposHabilitacao());
    	historicoProcedimento.getIncrementos().addAll(getIncrementos());		
		return historicoProcedimento;
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	/**
	 * With debug on, logs the old and new id through logaSet before storing it.
	 */
	@Override
	public void setKey(Integer key) {
		if ( log.isDebugEnabled() ) { logaSet("id", id, key); }
		this.id = key;
	}
	
	/**
	 * Writes the same field as setKey.
	 */
	public void setId(Integer codigo) {
		if ( log.isDebugEnabled() ) { 
			if ( log.isDebugEnabled() ) { logaSet("id", getId(), codigo); }
		}
		this.id = codigo;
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
	 * Usar getVigencia().getInicio()
	 */
	@Deprecated
	public Competencia getDataVigenciaInicio() {
		// Gives null when no vigencia is set, instead of failing.
		return (vigencia==null? null : vigencia.getInicio());
	}
	
	/**
	 * Usar setVigencia()
	 */
	@Deprecated
	public void setDataVigenciaInicio(Competencia dataVigenciaInicio) {
		// Builds a new Vigencia that keeps the current end; for example, a vigencia from A to B
		// with new start C becomes C to B, and with no vigencia it becomes C to null.
		if ( vigencia == null ) {
			vigencia = new Vigencia(dataVigenciaInicio, null);
		}
		else {
			vigencia = new Vigencia(dataVigenciaInicio, vigencia.getFim());
		}
	}
	
	
	
	public Vigencia getVigencia() {
		return vigencia;
	}
	
	public void setVigencia(Vigencia vigencia) {
		this.vigencia = vigencia;
	}
	
	/**
	 * Usar getVigencia().getFim()
	 */
	@Deprecated
	public Competencia getDataVigenciaTermino() {
		return (vigencia==null? null : getVigencia().getFim());
	}
	
	/**
	 * Usar setVigencia()
	 */
	@Deprecated
	public void setDataVigenciaTermino(Competencia dataVigenciaTermino) {
		// Builds a new Vigencia that keeps the current start; for example, A to B with new end C
		// becomes A to C, and with no vigencia it becomes null to C.
		if ( vigencia == null ) {
			vigencia = new Vigencia(null, dataVigenciaTermino);
		}
		else {
			vigencia = new Vigencia(vigencia.getInicio(), dataVigenciaTermino);
		}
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
		// A negative age is stored as null.
		this.idadeMaxima = anulaNegativos(idadeMaxima);
	}
	
	public Integer getIdadeMinima() {
		return idadeMinima;
	}
	
	public void setIdadeMinima(Integer idadeMinima) {
		if ( log.isDebugEnabled() ) { logaSet("idade mínima", getIdadeMinima(), idadeMinima); }
		this.idadeMinima = anulaNegativos(idadeMinima);
	}
	
	/**
	 * For example, -5 gives null, while 0, 7 and null come back unchanged.
	 */
	private static Integer anulaNegativos(Integer valor) {
		if ( valor != null && valor.intValue() < 0 ) {
			valor = null;
		}
		return valor;
	}
	
	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		if ( log.isDebugEnabled() ) { logaSet("nome", getNome(), nome); }
		this.nome = nome;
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

	public void setCids(Collection<ProcedimentoCid> cids) {
		this.cids = cids;
	}

	public Collection<ProcedimentoCid> getCidsSecundarios() {
		return cidsSecundarios;
	}

	public void setCidsSecundarios(Collection<ProcedimentoCid> cidsSecundarios) {
		this.cidsSecundarios = cidsSecundarios;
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
	
	@Override
	public boolean equals(Object obj) {
		// A null or zero id is never equal to anything, this same instance included.
		return 
			obj != null
			&& obj instanceof HistoricoProcedimento
			&& getId() != null 
			&& getId().intValue() != 0
			&& getId().equals(((HistoricoProcedimento)obj).getId());
	}
	
	public String getCodigoProcedimento() {
		return codigoProcedimento;
	}

	/**
	 * Returns formatted procedure
	 * Ex: 01.01.02.016-6
	 */
	@Deprecated
	public String getNumeroFormatado() {
		String codigo = getCodigoProcedimento();
		if(codigo == null)
			return "";
		final StringBuffer buffer = new StringBuffer();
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
		this.codigoProcedimento = codigo;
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
	 * SA is left out; for example, SH 100.0 plus SP 50.0 gives 150.0.
	 */
	public double getTotalInternacao() {
		return getValorSH() + getValorSP();
	}
	
	

	@Override
	public String toString() {
		// Uses the procedure's own toString, and every logaSet message embeds this text.
		return "[Hist id="+getId()+","+estadoPublicacao+"]"+getProcedimento()+"[/Hist]";
	}
	
	/**
	 * Compares by reference, so it skips only the exact same object or two nulls; boxed values
	 * that are equal but distinct objects are still logged.
	 */
	private void logaSet(String campo, Object valorAntigo, Object valorNovo) {
		if ( valorAntigo == valorNovo ) {
			return;
		}
		String msg = "Setando o valor de "+campo+" em "+this+" para "+valorNovo;
		if ( valorAntigo != null ) {
			msg += " (era "+valorAntigo+")";
		}
		log.debug(msg);
	}
	
	/**
	 * Compares the raw values before boxing, so equal numbers are skipped even though their boxes
	 * would be distinct objects.
	 */
	private void logaSet(String campo, double valorAntigo, double valorNovo) {
		if ( valorAntigo == valorNovo ) {
			return;
		}
		logaSet(campo, Double.valueOf(valorAntigo), Double.valueOf(valorNovo));
	}
	
	private void logaSet(String campo, int valorAntigo, int valorNovo) {
		if ( valorAntigo == valorNovo ) {
			return;
		}
		logaSet(campo, Integer.valueOf(valorAntigo), Integer.valueOf(valorNovo));
	}
	
	/**
	 * Logs only the field name and the owning version, not the collection's contents.
	 */
	private void logaSet(String campo, Collection valorNovo) {
		StringBuffer msg = new StringBuffer("Setando uma colecao de ").append(campo).append(" em ").append(this).append(".");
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
	 * Publica o procedimento, marcando como publicado.
	 */
	public void publicar(DocumentoPublicacao documentoPublicacao, Vigencia vigenciaPublicacao) throws ProcedimentoException {
		
		// Validações
		if ( estadoPublicacao != EstadoPublicacao.PENDENTE ) {
			// A second call after success fails here, because the state is then PUBLICADO.
			throw new ProcedimentoException("erro.procedimento.publicar.publicado", getNumeroFormatado());
		}
		// vigenciaPublicacao is not checked, so a null value is stored as it is.
		if ( documentoPublicacao == null ) {
			throw new ProcedimentoException("erro.procedimento.publicar.semDocumento", getCodigoProcedimento());
		}
		
		// Ações
		setDocumentoPublicacao(documentoPublicacao);
		setVigencia(vigenciaPublicacao);
		// The fields change only after both checks pass, so a call that throws leaves the
		// document, vigencia and state as they were.
		setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
	}
	
	public boolean isPublicado() {
		// A null state gives false here and in isPendente.
		return estadoPublicacao == EstadoPublicacao.PUBLICADO;
	}
	
	/**
	 * Este historico esta em edicao, pois nao foi publicado ainda.
	 */
	public boolean isPendente() {
		return estadoPublicacao == EstadoPublicacao.PENDENTE;
	}

	/**
	 * Indica se o historico é do tipo para revogacao.
	 */
	public boolean isParaRevogacao() {
		// True exactly when reabrir refuses the version because of its finalidade.
		return finalidade == Finalidade.EXCLUIDO;
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		return documentoPublicacao;
	}
	
	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}
	
}
