/*
 * Models one procedure record as bean properties: identity, code, name and description,
 * classification references, numeric limits, three amounts and the collections of related
 * entities. The Integer id serves both as the generic key that Objeto requires, through getTheKey
 * and setKey, and as the basis of equals, while compareTo orders by code instead.
 * getCodigoFormatado and getTotalInternacao are computed from stored fields on every call and have
 * no setters.
 */
package br.gov.drarirel.tup.procedimentosimples.modelo;

import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.TipoComplexidade;
import br.gov.drarirel.tup.leito.modelo.Leito;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.rubrica.modelo.Rubrica;
import br.gov.drarirel.tup.servicoclassificacao.modelo.ServicoClassificacao;
import br.gov.drarirel.tup.siasih.modelo.SiaSih;

import java.util.Collection;

public class Procedimento extends Objeto<Integer> implements Comparable<Procedimento> {

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 17L;
	
	/**
	 * A single identity field is shared by getId/setId and getTheKey/setKey, so writing through
	 * either pair changes what the other returns.
	 */
	private Integer id;
	private String codigo;
	private String nome;
	private String descricao;
	
	private Financiamento financiamento;
	private FormaOrganizacao formaOrganizacao;
	private Rubrica rubrica;
	private Sexo sexo;
	private TipoComplexidade tipoComplexidade;
		
	private Integer idadeMinima;
	private Integer idadeMaxima;
	private Integer qtdMaximaExecucao;
	private Integer qtdDiasPermanencia;
	private Integer qtdPontos;
	
	/**
	 * These amounts are primitive doubles, so they default to 0.0 and can never be null, unlike
	 * the nullable Integer limits above.
	 */
	private double valorSH;
	private double valorSP;
	private double valorSA;
	
	/**
	 * The collections start null and are stored by reference; nothing in this class copies or
	 * initializes them, so callers must check for null before iterating.
	 */
	private Collection<Cbo> cbos;
	private Collection<Cid> cids;
	private Collection<Cid> cidsSecundarios;
	private Collection<Detalhe> detalhes;
	private Collection<ProcedimentoHabilitacao> habilitacoes;
	private Collection<ProcedimentoIncremento> incrementos;
	private Collection<Leito> leitos;
	private Collection<Modalidade> modalidades;
	/**
	 * origens holds other Procedimento instances, so a procedure graph can refer back to
	 * procedures.
	 */
	private Collection<Procedimento> origens;
	private Collection<SiaSih> origensSiaSih;
	private Collection<Registro> registros;
	private Collection<ServicoClassificacao> servicos;
	
	@Override
	public Integer getTheKey() {
		return this.id;
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	// Formata o código no padrão 00.00.00.000-0
	public String getCodigoFormatado(){
		String codigoFormatado = null;
		if(codigo != null){
			codigoFormatado = new StringBuffer().append(this.codigo.substring(0, 2))
					.append('.').append(this.codigo.substring(2, 4))
					.append('.').append(this.codigo.substring(4, 6))
					.append('.').append(this.codigo.substring(6, 9))
					.append("-").append(this.codigo.charAt(9))
					.toString();
		}	
		return codigoFormatado;
	}
	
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

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public FormaOrganizacao getFormaOrganizacao() {
		return formaOrganizacao;
	}

	public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
		this.formaOrganizacao = formaOrganizacao;
	}

	public TipoComplexidade getTipoComplexidade() {
		return tipoComplexidade;
	}

	public void setTipoComplexidade(TipoComplexidade tipoComplexidade) {
		this.tipoComplexidade = tipoComplexidade;
	}

	public Sexo getSexo() {
		return sexo;
	}

	public void setSexo(Sexo sexo) {
		this.sexo = sexo;
	}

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

	public Collection<Cbo> getCbos() {
		return cbos;
	}

	public void setCbos(Collection<Cbo> cbos) {
		this.cbos = cbos;
	}

	public Collection<Cid> getCids() {
		return cids;
	}

	public void setCids(Collection<Cid> cids) {
		this.cids = cids;
	}

	public Collection<Cid> getCidsSecundarios() {
		return cidsSecundarios;
	}

	public void setCidsSecundarios(Collection<Cid> cidsSecundarios) {
		this.cidsSecundarios = cidsSecundarios;
	}

	public Collection<Detalhe> getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(Collection<Detalhe> detalhes) {
		this.detalhes = detalhes;
	}

	public Collection<ProcedimentoHabilitacao> getHabilitacoes() {
		return habilitacoes;
	}

	public void setHabilitacoes(Collection<ProcedimentoHabilitacao> habilitacoes) {
		this.habilitacoes = habilitacoes;
	}

	public Collection<ProcedimentoIncremento> getIncrementos() {
		return incrementos;
	}

	public void setIncrementos(Collection<ProcedimentoIncremento> incrementos) {
		this.incrementos = incrementos;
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

	public Collection<Procedimento> getOrigens() {
		return origens;
	}

	public void setOrigens(Collection<Procedimento> origens) {
		this.origens = origens;
	}

	public Collection<SiaSih> getOrigensSiaSih() {
		return origensSiaSih;
	}

	public void setOrigensSiaSih(Collection<SiaSih> origensSiaSih) {
		this.origensSiaSih = origensSiaSih;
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
	
	// ------------------------------------------------------------ Propriedades somente leitura

	public double getTotalInternacao() {
		// Sums valorSH and valorSP only; valorSA is not included. Example: valorSH 100.0 and
		// valorSP 25.5 give 125.5.
		return getValorSH() + getValorSP();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Equality depends only on id: two instances with the same non-null id are equal whatever
		// their other fields hold. The result is false whenever this instance's id is null.
		return obj != null && obj instanceof Procedimento && this.id != null && this.id.equals(((Procedimento) obj).getId());
	}

	@Override
	public int compareTo(Procedimento p) {
		// Orders by the codigo string, compared character by character, not by id. Both codigos
		// must be non-null, or this throws NullPointerException. Sorted sets or maps using this
		// order treat two procedures with the same codigo as one entry even when their ids differ.
		return this.getCodigo().compareTo(p.getCodigo());
	}
	
}
