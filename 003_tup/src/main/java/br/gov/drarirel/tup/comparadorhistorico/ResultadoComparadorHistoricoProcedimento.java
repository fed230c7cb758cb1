/*
 * Changes between two versions of a procedure history (or of its first version), as read by the
 * nota técnica templates: the code and name of the procedure, one DiffAtributo per attribute and
 * one DiffColecao per related collection.
 */
package br.gov.drarirel.tup.comparadorhistorico;

/**
 * A mutable holder. Only codigo and nome are fixed at construction. Every DiffAtributo and
 * DiffColecao field starts as null and stays null until its setter is called, so a reader sees
 * null for any comparison that was never filled in.
 */
public class ResultadoComparadorHistoricoProcedimento {

	/**
	 * Final and without setters: the procedure's identity can't change after construction, while
	 * the diff fields can be replaced at any time.
	 */
	private final String codigo;
	private final String nome;
	/**
	 * Unlike the nome field, which labels the procedure, this holds the comparison of the name
	 * between the two versions.
	 */
	private DiffAtributo resultadoComparacaoNome;
	private DiffAtributo resultadoComparacaoSexo;
	private DiffAtributo resultadoComparacaoDescricao;
	private DiffAtributo resultadoComparacaoFinanciamento;
	private DiffAtributo resultadoComparacaoRubrica;
	/**
	 * The SA, SH and SP values are compared separately, each with its own DiffAtributo, so one can
	 * change while the others stay equal.
	 */
	private DiffAtributo resultadoComparacaoValorSA;
	private DiffAtributo resultadoComparacaoValorSH;
	private DiffAtributo resultadoComparacaoValorSP;
	private DiffAtributo resultadoComparacaoTipoComplexidade;
	/**
	 * Minimum and maximum age are kept as two attributes, and each carries its own TipoComparacao.
	 */
	private DiffAtributo resultadoComparacaoIdadeMinima;
	private DiffAtributo resultadoComparacaoIdadeMaxima;
	/**
	 * Days and time of stay are separate attributes with separate results.
	 */
	private DiffAtributo resultadoComparacaoQtdDiasPermanencia;
	private DiffAtributo resultadoComparacaoQtdTempoPermanencia;
	private DiffAtributo resultadoComparacaoQtdMaximaExecucao;
	private DiffAtributo resultadoComparacaoQtdPontos;
	/**
	 * From here on, each field compares a related collection as a whole (DiffColecao) rather than
	 * a single value.
	 */
	private DiffColecao cbos;
	/**
	 * Individual CBOs and CBO categories are separate collections, compared independently.
	 */
	private DiffColecao categoriasCbo;
	private DiffColecao modalidades;
	private DiffColecao regras;
	private DiffColecao registros;
	private DiffColecao detalhes;
	/**
	 * The CIDs, the secondary CIDs and the CIDs of associated causes are three collections, each
	 * with its own diff.
	 */
	private DiffColecao cids;
	private DiffColecao cidsSecundarios;
	private DiffColecao cidsDeCausasAssociadas;
	private DiffColecao servicos;
	private DiffColecao leitos;
	/**
	 * Habilitações and groups of habilitação are compared as separate collections.
	 */
	private DiffColecao habilitacoes;
	private DiffColecao gruposHabilitacao;
	private DiffColecao incrementos;
	private DiffColecao renases;
	private DiffColecao tuss;
	private DiffColecao componentes;

	/**
	 * Sets only the identity. All comparisons are added afterwards through the setters, in any
	 * order.
	 */
	public ResultadoComparadorHistoricoProcedimento(String codigo, String nome) {
		this.codigo = codigo;
		this.nome = nome;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

	/**
	 * Returns the held reference as is: null if the setter was never called.
	 */
	public DiffAtributo getResultadoComparacaoNome() {
		return resultadoComparacaoNome;
	}

	/**
	 * Replaces any earlier result without a check. Passing null clears it.
	 */
	public void setResultadoComparacaoNome(DiffAtributo resultadoComparacaoNome) {
		this.resultadoComparacaoNome = resultadoComparacaoNome;
	}

	public DiffAtributo getResultadoComparacaoSexo() {
		return resultadoComparacaoSexo;
	}

	public void setResultadoComparacaoSexo(DiffAtributo resultadoComparacaoSexo) {
		this.resultadoComparacaoSexo = resultadoComparacaoSexo;
	}

	public DiffAtributo getResultadoComparacaoDescricao() {
		return resultadoComparacaoDescricao;
	}

	public void setResultadoComparacaoDescricao(DiffAtributo resultadoComparacaoDescricao) {
		this.resultadoComparacaoDescricao = resultadoComparacaoDescricao;
	}

	public DiffAtributo getResultadoComparacaoFinanciamento() {
		return resultadoComparacaoFinanciamento;
	}

	public void setResultadoComparacaoFinanciamento(DiffAtributo resultadoComparacaoFinanciamento) {
		this.resultadoComparacaoFinanciamento = resultadoComparacaoFinanciamento;
	}

	public DiffAtributo getResultadoComparacaoRubrica() {
		return resultadoComparacaoRubrica;
	}

	public void setResultadoComparacaoRubrica(DiffAtributo resultadoComparacaoRubrica) {
		this.resultadoComparacaoRubrica = resultadoComparacaoRubrica;
	}

	public DiffAtributo getResultadoComparacaoValorSA() {
		return resultadoComparacaoValorSA;
	}

	public void setResultadoComparacaoValorSA(DiffAtributo resultadoComparacaoValorSA) {
		this.resultadoComparacaoValorSA = resultadoComparacaoValorSA;
	}

	public DiffAtributo getResultadoComparacaoValorSH() {
		return resultadoComparacaoValorSH;
	}

	public void setResultadoComparacaoValorSH(DiffAtributo resultadoComparacaoValorSH) {
		this.resultadoComparacaoValorSH = resultadoComparacaoValorSH;
	}

	public DiffAtributo getResultadoComparacaoValorSP() {
		return resultadoComparacaoValorSP;
	}

	public void setResultadoComparacaoValorSP(DiffAtributo resultadoComparacaoValorSP) {
		this.resultadoComparacaoValorSP = resultadoComparacaoValorSP;
	}

	public DiffAtributo getResultadoComparacaoTipoComplexidade() {
		return resultadoComparacaoTipoComplexidade;
	}

	public void setResultadoComparacaoTipoComplexidade(DiffAtributo resultadoComparacaoTipoComplexidade) {
		this.resultadoComparacaoTipoComplexidade = resultadoComparacaoTipoComplexidade;
	}

	public DiffAtributo getResultadoComparacaoIdadeMinima() {
		return resultadoComparacaoIdadeMinima;
	}

	public void setResultadoComparacaoIdadeMinima(DiffAtributo resultadoComparacaoIdadeMinima) {
		this.resultadoComparacaoIdadeMinima = resultadoComparacaoIdadeMinima;
	}

	public DiffAtributo getResultadoComparacaoIdadeMaxima() {
		return resultadoComparacaoIdadeMaxima;
	}

	public void setResultadoComparacaoIdadeMaxima(DiffAtributo resultadoComparacaoIdadeMaxima) {
		this.resultadoComparacaoIdadeMaxima = resultadoComparacaoIdadeMaxima;
	}

	public DiffAtributo getResultadoComparacaoQtdDiasPermanencia() {
		return resultadoComparacaoQtdDiasPermanencia;
	}

	public void setResultadoComparacaoQtdDiasPermanencia(DiffAtributo resultadoComparacaoQtdDiasPermanencia) {
		this.resultadoComparacaoQtdDiasPermanencia = resultadoComparacaoQtdDiasPermanencia;
	}

	public DiffAtributo getResultadoComparacaoQtdTempoPermanencia() {
		return resultadoComparacaoQtdTempoPermanencia;
	}

	public void setResultadoComparacaoQtdTempoPermanencia(DiffAtributo resultadoComparacaoQtdTempoPermanencia) {
		this.resultadoComparacaoQtdTempoPermanencia = resultadoComparacaoQtdTempoPermanencia;
	}

	public DiffAtributo getResultadoComparacaoQtdMaximaExecucao() {
		return resultadoComparacaoQtdMaximaExecucao;
	}

	public void setResultadoComparacaoQtdMaximaExecucao(DiffAtributo resultadoComparacaoQtdMaximaExecucao) {
		this.resultadoComparacaoQtdMaximaExecucao = resultadoComparacaoQtdMaximaExecucao;
	}

	public DiffAtributo getResultadoComparacaoQtdPontos() {
		return resultadoComparacaoQtdPontos;
	}

	public void setResultadoComparacaoQtdPontos(DiffAtributo resultadoComparacaoQtdPontos) {
		this.resultadoComparacaoQtdPontos = resultadoComparacaoQtdPontos;
	}

	/**
	 * Returns null until setCbos is called; the same holds for every collection getter below.
	 */
	public DiffColecao getCbos() {
		return cbos;
	}

	/**
	 * Stores the given DiffColecao reference; it does not merge with a value already set.
	 */
	public void setCbos(DiffColecao cbos) {
		this.cbos = cbos;
	}

	public DiffColecao getCategoriasCbo() {
		return categoriasCbo;
	}

	public void setCategoriasCbo(DiffColecao categoriasCbo) {
		this.categoriasCbo = categoriasCbo;
	}

	public DiffColecao getModalidades() {
		return modalidades;
	}

	public void setModalidades(DiffColecao modalidades) {
		this.modalidades = modalidades;
	}

	public DiffColecao getRegras() {
		return regras;
	}

	public void setRegras(DiffColecao regras) {
		this.regras = regras;
	}

	public DiffColecao getRegistros() {
		return registros;
	}

	public void setRegistros(DiffColecao registros) {
		this.registros = registros;
	}

	public DiffColecao getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(DiffColecao detalhes) {
		this.detalhes = detalhes;
	}

	public DiffColecao getCids() {
		return cids;
	}

	public void setCids(DiffColecao cids) {
		this.cids = cids;
	}

	public DiffColecao getCidsSecundarios() {
		return cidsSecundarios;
	}

	public void setCidsSecundarios(DiffColecao cidsSecundarios) {
		this.cidsSecundarios = cidsSecundarios;
	}

	public DiffColecao getCidsDeCausasAssociadas() {
		return cidsDeCausasAssociadas;
	}

	public void setCidsDeCausasAssociadas(DiffColecao cidsDeCausasAssociadas) {
		this.cidsDeCausasAssociadas = cidsDeCausasAssociadas;
	}

	public DiffColecao getServicos() {
		return servicos;
	}

	public void setServicos(DiffColecao servicos) {
		this.servicos = servicos;
	}

	public DiffColecao getLeitos() {
		return leitos;
	}

	public void setLeitos(DiffColecao leitos) {
		this.leitos = leitos;
	}

	public DiffColecao getHabilitacoes() {
		return habilitacoes;
	}

	public void setHabilitacoes(DiffColecao habilitacoes) {
		this.habilitacoes = habilitacoes;
	}

	public DiffColecao getGruposHabilitacao() {
		return gruposHabilitacao;
	}

	public void setGruposHabilitacao(DiffColecao gruposHabilitacao) {
		this.gruposHabilitacao = gruposHabilitacao;
	}

	public DiffColecao getIncrementos() {
		return incrementos;
	}

	public void setIncrementos(DiffColecao incrementos) {
		this.incrementos = incrementos;
	}

	public DiffColecao getRenases() {
		return renases;
	}

	public void setRenases(DiffColecao renases) {
		this.renases = renases;
	}

	public DiffColecao getTuss() {
		return tuss;
	}

	public void setTuss(DiffColecao tuss) {
		this.tuss = tuss;
	}

	/**
	 * The last collection field, read and written like the others.
	 */
	public DiffColecao getComponentes() {
		return componentes;
	}

	public void setComponentes(DiffColecao componentes) {
		this.componentes = componentes;
	}
}
