/*
 * Carries the search criteria for Procedimento queries as a plain mutable bean that implements
 * Filter<Procedimento>. A caller fills in whichever fields apply through the setters and hands the
 * object to whatever evaluates the filter, which reads them back through the getters. The class
 * holds no matching logic and no validation, so nothing checks that a minimum lies below its
 * maximum or that related fields agree. Apart from the two primitive boolean flags, every field is
 * an object reference that stays null until set, so a reader can tell an unset criterion from a
 * zero or false one.
 */
package br.gov.drarirel.tup.procedimentosimples.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.TipoComplexidade;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;
import br.gov.drarirel.tup.siasih.modelo.TipoOrigem;

import java.util.Collection;

public class FiltroProcedimento implements Filter<Procedimento> {

	/**
	 * Procedure code and name criteria, stored exactly as given, with no trimming, case change or
	 * format check in this class.
	 */
	private String codigo;
	private String nome;
	
	/**
	 * The wildcard types accept a collection of any Modalidade, Registro or Detalhe subtype.
	 * Because of the ? extends type, code holding the getter's result can iterate it but cannot
	 * add elements other than null.
	 */
	private Collection<? extends Modalidade> modalidades;
	private Collection<? extends Registro> registros;
	private Collection<? extends Detalhe> detalhes;
	
	// Opções de filtro por modalidades e registros
	private boolean filtrarExclusivamenteModalidade;
	/**
	 * These primitive flags default to false and, unlike every other criterion here, have no unset
	 * state. They are read through the is-prefixed getters rather than get-prefixed ones.
	 */
	private boolean filtrarExclusivamenteRegistro;
	
	/**
	 * Single-valued classification criteria, each null until a setter is called; only one value of
	 * each type can be held, not a collection.
	 */
	private TipoComplexidade tipoComplexidade;
	private Financiamento financiamento;
	private Rubrica rubrica;
	
	// Valores
	private Double valorAmbulatorialMinimo;
	/**
	 * Each amount comes as a trio of minimum, exact value and maximum held in independent fields.
	 * Setting one leaves the other two untouched, and this class never reconciles them, so
	 * contradictory bounds pass through unchanged.
	 */
	private Double valorAmbulatorial;
	private Double valorAmbulatorialMaximo;
	private Double valorHospitalarMinimo;
	private Double valorHospitalar;
	private Double valorHospitalarMaximo;
	
	private Sexo sexo;

	/**
	 * Integer wrappers rather than int, so an unset bound is null instead of zero. Unboxing one of
	 * these getters into an int while it is null throws NullPointerException.
	 */
	private Integer idadeMinimaMinima;
	private Integer idadeMinima;
	private Integer idadeMinimaMaxima;
	private Integer idadeMaximaMinima;
	private Integer idadeMaxima;
	private Integer idadeMaximaMaxima;
	
	/**
	 * Same trio layout as the ages. The accessors for the Minima and Maxima ends come after the
	 * exact-value accessors, further down.
	 */
	private Integer qtdMaximaExecucaoMinima;
	private Integer qtdMaximaExecucao;
	private Integer qtdMaximaExecucaoMaxima;
	private Integer qtdDiasPermanenciaMinima;
	private Integer qtdDiasPermanencia;
	private Integer qtdDiasPermanenciaMaxima;
	private Integer qtdPontosMinima;
	private Integer qtdPontos;
	private Integer qtdPontosMaxima;
	

	// Filtros por entidades associadas
	private Cbo cbo;
	private Cid cid;
	/**
	 * cid and cidSecundario are distinct criteria of the same type, each holding one Cid entity,
	 * whereas Procedimento keeps cids and cidsSecundarios as separate collections.
	 */
	private Cid cidSecundario;
	private Habilitacao habilitacao;
	private ServicoClassificacao servicoClassificacao;

	// Filtros por código ou nome de CBO e CID
	private String codigoCbo;
	/**
	 * Free-text criterion kept next to the plain code field and the Cbo entity in cbo. The three
	 * are independent fields, so a caller may set any combination and this class does not make
	 * them mutually exclusive.
	 */
	private String codigoOuNomeCbo;
	
	private String codigoCid;
	/**
	 * Same arrangement as the CBO strings, alongside the cid and cidSecundario entities.
	 */
	private String codigoOuNomeCid;
	
	// Filtros por origem
	private String codigoOrigem;
	private String nomeOrigem;
	private String codigoSIASIH;
	private String nomeSIASIH;
	/**
	 * tipoSIASIH is the only typed value among the origin criteria; the other four are plain
	 * strings.
	 */
	private TipoOrigem tipoSIASIH;		
	
	/**
	 * The accessors below are plain field reads and writes with no side effects, so the order in
	 * which setters are called never matters.
	 */
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getNome() {
		return nome;
	}
	public void setNome(String nome) {
		this.nome = nome;
	}
	public Cbo getCbo() {
		return cbo;
	}
	public void setCbo(Cbo cbo) {
		this.cbo = cbo;
	}
	public Cid getCid() {
		return cid;
	}
	public void setCid(Cid cid) {
		this.cid = cid;
	}
	public Cid getCidSecundario() {
		return cidSecundario;
	}
	public void setCidSecundario(Cid cidSecundario) {
		this.cidSecundario = cidSecundario;
	}
	public Habilitacao getHabilitacao() {
		return habilitacao;
	}
	public void setHabilitacao(Habilitacao habilitacao) {
		this.habilitacao = habilitacao;
	}
	public ServicoClassificacao getServicoClassificacao() {
		return servicoClassificacao;
	}
	public void setServicoClassificacao(ServicoClassificacao servicoClassificacao) {
		this.servicoClassificacao = servicoClassificacao;
	}
	public String getCodigoOrigem() {
		return codigoOrigem;
	}
	public void setCodigoOrigem(String codigoOrigem) {
		this.codigoOrigem = codigoOrigem;
	}
	public String getNomeOrigem() {
		return nomeOrigem;
	}
	public void setNomeOrigem(String nomeOrigem) {
		this.nomeOrigem = nomeOrigem;
	}
	public String getCodigoSIASIH() {
		return codigoSIASIH;
	}
	public void setCodigoSIASIH(String codigoSIASIH) {
		this.codigoSIASIH = codigoSIASIH;
	}
	public String getNomeSIASIH() {
		return nomeSIASIH;
	}
	public void setNomeSIASIH(String nomeSIASIH) {
		this.nomeSIASIH = nomeSIASIH;
	}
	public TipoOrigem getTipoSIASIH() {
		return tipoSIASIH;
	}
	public void setTipoSIASIH(TipoOrigem tipoSIASIH) {
		this.tipoSIASIH = tipoSIASIH;
	}
	public Collection<? extends Modalidade> getModalidades() {
		return modalidades;
	}
	/**
	 * Stores the caller's collection itself rather than a copy. A caller that later clears or
	 * reuses that collection changes this filter's criteria too; the same holds for setRegistros
	 * and setDetalhes.
	 */
	public void setModalidades(Collection<? extends Modalidade> modalidades) {
		this.modalidades = modalidades;
	}
	public Collection<? extends Registro> getRegistros() {
		return registros;
	}
	public void setRegistros(Collection<? extends Registro> registros) {
		this.registros = registros;
	}
	public Collection<? extends Detalhe> getDetalhes() {
		return detalhes;
	}
	public void setDetalhes(Collection<? extends Detalhe> detalhes) {
		this.detalhes = detalhes;
	}
	public boolean isFiltrarExclusivamenteModalidade() {
		return filtrarExclusivamenteModalidade;
	}
	public void setFiltrarExclusivamenteModalidade(boolean filtrarExclusivamenteModalidade) {
		this.filtrarExclusivamenteModalidade = filtrarExclusivamenteModalidade;
	}
	public boolean isFiltrarExclusivamenteRegistro() {
		return filtrarExclusivamenteRegistro;
	}
	public void setFiltrarExclusivamenteRegistro(boolean filtrarExclusivamenteRegistro) {
		this.filtrarExclusivamenteRegistro = filtrarExclusivamenteRegistro;
	}
	public TipoComplexidade getTipoComplexidade() {
		return tipoComplexidade;
	}
	public void setTipoComplexidade(TipoComplexidade tipoComplexidade) {
		this.tipoComplexidade = tipoComplexidade;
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
	public Double getValorAmbulatorialMinimo() {
		return valorAmbulatorialMinimo;
	}
	public void setValorAmbulatorialMinimo(Double valorAmbulatorialMinimo) {
		this.valorAmbulatorialMinimo = valorAmbulatorialMinimo;
	}
	public Double getValorAmbulatorial() {
		return valorAmbulatorial;
	}
	public void setValorAmbulatorial(Double valorAmbulatorial) {
		this.valorAmbulatorial = valorAmbulatorial;
	}
	public Double getValorAmbulatorialMaximo() {
		return valorAmbulatorialMaximo;
	}
	public void setValorAmbulatorialMaximo(Double valorAmbulatorialMaximo) {
		this.valorAmbulatorialMaximo = valorAmbulatorialMaximo;
	}
	public Double getValorHospitalarMinimo() {
		return valorHospitalarMinimo;
	}
	public void setValorHospitalarMinimo(Double valorHospitalarMinimo) {
		this.valorHospitalarMinimo = valorHospitalarMinimo;
	}
	public Double getValorHospitalar() {
		return valorHospitalar;
	}
	public void setValorHospitalar(Double valorHospitalar) {
		this.valorHospitalar = valorHospitalar;
	}
	public Double getValorHospitalarMaximo() {
		return valorHospitalarMaximo;
	}
	public void setValorHospitalarMaximo(Double valorHospitalarMaximo) {
		this.valorHospitalarMaximo = valorHospitalarMaximo;
	}
	public Sexo getSexo() {
		return sexo;
	}
	public void setSexo(Sexo sexo) {
		this.sexo = sexo;
	}
	/**
	 * Accessors for the middle value of each age and quantity trio. The matching Minima and Maxima
	 * accessors follow, starting at getIdadeMinimaMinima.
	 */
	public Integer getIdadeMinima() {
		return idadeMinima;
	}
	public void setIdadeMinima(Integer idadeMinima) {
		this.idadeMinima = idadeMinima;
	}
	public Integer getIdadeMaxima() {
		return idadeMaxima;
	}
	public void setIdadeMaxima(Integer idadeMaxima) {
		this.idadeMaxima = idadeMaxima;
	}
	public Integer getQtdMaximaExecucao() {
		return qtdMaximaExecucao;
	}
	public void setQtdMaximaExecucao(Integer qtdMaximaExecucao) {
		this.qtdMaximaExecucao = qtdMaximaExecucao;
	}
	public Integer getQtdDiasPermanencia() {
		return qtdDiasPermanencia;
	}
	public void setQtdDiasPermanencia(Integer qtdDiasPermanencia) {
		this.qtdDiasPermanencia = qtdDiasPermanencia;
	}
	public Integer getQtdPontos() {
		return qtdPontos;
	}
	public void setQtdPontos(Integer qtdPontos) {
		this.qtdPontos = qtdPontos;
	}
	public Integer getIdadeMinimaMinima() {
		return idadeMinimaMinima;
	}
	public void setIdadeMinimaMinima(Integer idadeMinimaMinima) {
		this.idadeMinimaMinima = idadeMinimaMinima;
	}
	public Integer getIdadeMinimaMaxima() {
		return idadeMinimaMaxima;
	}
	public void setIdadeMinimaMaxima(Integer idadeMinimaMaxima) {
		this.idadeMinimaMaxima = idadeMinimaMaxima;
	}
	public Integer getIdadeMaximaMinima() {
		return idadeMaximaMinima;
	}
	public void setIdadeMaximaMinima(Integer idadeMaximaMinima) {
		this.idadeMaximaMinima = idadeMaximaMinima;
	}
	public Integer getIdadeMaximaMaxima() {
		return idadeMaximaMaxima;
	}
	public void setIdadeMaximaMaxima(Integer idadeMaximaMaxima) {
		this.idadeMaximaMaxima = idadeMaximaMaxima;
	}
	public Integer getQtdMaximaExecucaoMinima() {
		return qtdMaximaExecucaoMinima;
	}
	public void setQtdMaximaExecucaoMinima(Integer qtdMaximaExecucaoMinima) {
		this.qtdMaximaExecucaoMinima = qtdMaximaExecucaoMinima;
	}
	public Integer getQtdMaximaExecucaoMaxima() {
		return qtdMaximaExecucaoMaxima;
	}
	public void setQtdMaximaExecucaoMaxima(Integer qtdMaximaExecucaoMaxima) {
		this.qtdMaximaExecucaoMaxima = qtdMaximaExecucaoMaxima;
	}
	public Integer getQtdDiasPermanenciaMinima() {
		return qtdDiasPermanenciaMinima;
	}
	public void setQtdDiasPermanenciaMinima(Integer qtdDiasPermanenciaMinima) {
		this.qtdDiasPermanenciaMinima = qtdDiasPermanenciaMinima;
	}
	public Integer getQtdDiasPermanenciaMaxima() {
		return qtdDiasPermanenciaMaxima;
	}
	public void setQtdDiasPermanenciaMaxima(Integer qtdDiasPermanenciaMaxima) {
		this.qtdDiasPermanenciaMaxima = qtdDiasPermanenciaMaxima;
	}
	public Integer getQtdPontosMinima() {
		return qtdPontosMinima;
	}
	public void setQtdPontosMinima(Integer qtdPontosMinima) {
		this.qtdPontosMinima = qtdPontosMinima;
	}
	public Integer getQtdPontosMaxima() {
		return qtdPontosMaxima;
	}
	public void setQtdPontosMaxima(Integer qtdPontosMaxima) {
		this.qtdPontosMaxima = qtdPontosMaxima;
	}
	public String getCodigoCbo() {
		return codigoCbo;
	}
	public void setCodigoCbo(String codigoCbo) {
		this.codigoCbo = codigoCbo;
	}
	public String getCodigoOuNomeCbo() {
		return codigoOuNomeCbo;
	}
	public void setCodigoOuNomeCbo(String codigoOuNomeCbo) {
		this.codigoOuNomeCbo = codigoOuNomeCbo;
	}
	public String getCodigoCid() {
		return codigoCid;
	}
	public void setCodigoCid(String codigoCid) {
		this.codigoCid = codigoCid;
	}
	public String getCodigoOuNomeCid() {
		return codigoOuNomeCid;
	}
	public void setCodigoOuNomeCid(String codigoOuNomeCid) {
		this.codigoOuNomeCid = codigoOuNomeCid;
	}
	
}
