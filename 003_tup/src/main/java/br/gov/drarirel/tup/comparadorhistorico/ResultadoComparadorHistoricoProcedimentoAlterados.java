/*
 * Holds the outcome of comparing two history records of one procedure and turns it into text.
 * Fields of TipoComparacao record, for each single-valued attribute, how it differs between the
 * two records. Paired lists hold the related items that were added or removed, plus a third list
 * for increments that were changed. A caller fills everything through the setters. The
 * getListagem... methods then turn each list into one comma-separated line through getListagem and
 * print. getTemAtributosRemovidos and getListagemAtributosRemovidos report which attributes were
 * removed.
 */
package br.gov.drarirel.tup.comparadorhistorico;

import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.ProcedimentoCid;
import br.gov.drarirel.tup.leito.modelo.Leito;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.registro.modelo.Registro;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoRENASES;
import br.gov.drarirel.tup.renasestuss.modelo.ProcedimentoTUSS;
import br.gov.drarirel.tup.servico.modelo.Servico;
import br.gov.drarirel.tup.servico.modelo.ServicoClassificacao;

import java.util.List;

/**
 * A plain holder with no constructor logic: every field starts null and stays null until its
 * setter is called, and no method here fills or recomputes a field by itself.
 */
public class ResultadoComparadorHistoricoProcedimentoAlterados {

	/**
	 * The two compared history records are only stored and handed back; no method in this class
	 * reads them, so the comparison result does not depend on them being set.
	 */
	private HistoricoProcedimento historicoProcedimentoAnterior;
	private HistoricoProcedimento historicoProcedimentoNovo;
	/**
	 * One value per attribute, compared only against TipoComparacao.REMOVED in this class; a null
	 * or any other constant counts as "not removed".
	 */
	private TipoComparacao resultadoComparacaoNome;
	private TipoComparacao resultadoComparacaoFinanciamento;
	private TipoComparacao resultadoComparacaoRubrica;
	private TipoComparacao resultadoComparacaoTipoComplexidade;
	private TipoComparacao resultadoComparacaoSexo;
	private TipoComparacao resultadoComparacaoQtdMaximaExecucao;
	private TipoComparacao resultadoComparacaoQtdDiasPermanencia;
	private TipoComparacao resultadoComparacaoQtdTempoPermanencia;
	private TipoComparacao resultadoComparacaoQtdPontos;
	private TipoComparacao resultadoComparacaoIdadeMinima;
	private TipoComparacao resultadoComparacaoIdadeMaxima;
	private TipoComparacao resultadoComparacaoValorSH;
	private TipoComparacao resultadoComparacaoValorSP;
	private TipoComparacao resultadoComparacaoValorSA;
	private TipoComparacao resultadoComparacaoDescricao;
    
	/**
	 * Added and removed lists come in pairs per item kind. The getListagem... methods accept a
	 * null list and print it as "", but getTemAtributosRemovidos calls isEmpty on every removed
	 * list, so those must be set to non-null lists before it is called.
	 */
	private List <Modalidade> modalidadesAdicionadas;
	private List <Modalidade> modalidadesRemovidas;
	private List <RegraCondicionada> regrasAdicionadas;
	private List <RegraCondicionada> regrasRemovidas;
	private List <Registro> registrosAdicionados;
	private List <Registro> registrosRemovidos;
	private List <Detalhe> detalhesAdicionados;
	private List <Detalhe> detalhesRemovidos;
	private List <ProcedimentoCid> cidsAdicionados;
	private List <ProcedimentoCid> cidsRemovidos;
	private List <ProcedimentoCid> cidsSecundariosAdicionados;
	private List <ProcedimentoCid> cidsSecundariosRemovidos;
	private List <ProcedimentoCid> cidsDeCausasAssociadasAdicionados;
	private List <ProcedimentoCid> cidsDeCausasAssociadasRemovidos;
	private List <ServicoClassificacao> servicosAdicionados;
	private List <ServicoClassificacao> servicosRemovidos;
	private List <Leito> leitosAdicionados;
	private List <Leito> leitosRemovidos;
	private List <Cbo> cbosAdicionados;
	private List <Cbo> cbosRemovidos;
	private List<CategoriaCbo> categoriaCboAdicionadas;
	private List<CategoriaCbo> categoriaCboRemovidas;
    private List <Habilitacao> habilitacoesAdicionados;
    private List <Habilitacao> habilitacoesRemovidos;
    private List <GrupoHabilitacao> gruposHabilitacaoAdicionados;
    private List <GrupoHabilitacao> gruposHabilitacaoRemovidos;
    private List <ProcedimentoIncremento> incrementosAdicionados;
    /**
     * Only increments have a third "changed" list; it is printed with the same format as added and
     * removed increments and is not looked at by getTemAtributosRemovidos.
     */
    private List <ProcedimentoIncremento> incrementosAlterados;
    private List <ProcedimentoIncremento> incrementosRemovidos;
    private List <ProcedimentoRENASES> renasesAdicionados;
	private List <ProcedimentoRENASES> renasesRemovidos;
    private List <ProcedimentoTUSS> tussAdicionados;
	private List <ProcedimentoTUSS> tussRemovidos;
    private List <ComponenteDeRede> componentesAdicionados;
	private List <ComponenteDeRede> componentesRemovidos;

	/**
	 * Unlike most other list getters here, this pair is public, so callers can read the
	 * causes-associated CID lists directly as well as through their listagem methods.
	 */
	public List<ProcedimentoCid> getCidsDeCausasAssociadasAdicionados() {
		return cidsDeCausasAssociadasAdicionados;
	}

	public void setCidsDeCausasAssociadasAdicionados(
			List<ProcedimentoCid> cidsDeCausasAssociadasAdicionados) {
		this.cidsDeCausasAssociadasAdicionados = cidsDeCausasAssociadasAdicionados;
	}

	public List<ProcedimentoCid> getCidsDeCausasAssociadasRemovidos() {
		return cidsDeCausasAssociadasRemovidos;
	}

	public void setCidsDeCausasAssociadasRemovidos(
			List<ProcedimentoCid> cidsDeCausasAssociadasRemovidos) {
		this.cidsDeCausasAssociadasRemovidos = cidsDeCausasAssociadasRemovidos;
	}

	public HistoricoProcedimento getHistoricoProcedimentoAnterior() {
		return historicoProcedimentoAnterior;
	}

	/**
	 * The record is stored by reference; no copy is made.
	 */
	public void setHistoricoProcedimentoAnterior(
			HistoricoProcedimento historicoProcedimentoAnterior) {
		this.historicoProcedimentoAnterior = historicoProcedimentoAnterior;
	}

	public HistoricoProcedimento getHistoricoProcedimentoNovo() {
		return historicoProcedimentoNovo;
	}

	public void setHistoricoProcedimentoNovo(
			HistoricoProcedimento historicoProcedimentoNovo) {
		this.historicoProcedimentoNovo = historicoProcedimentoNovo;
	}

	public TipoComparacao getResultadoComparacaoNome() {
		return resultadoComparacaoNome;
	}

	public void setResultadoComparacaoNome(
			TipoComparacao resultadoComparacaoNome) {
		this.resultadoComparacaoNome = resultadoComparacaoNome;
	}

	public TipoComparacao getResultadoComparacaoFinanciamento() {
		return resultadoComparacaoFinanciamento;
	}

	public void setResultadoComparacaoFinanciamento(
			TipoComparacao resultadoComparacaoFinanciamento) {
		this.resultadoComparacaoFinanciamento = resultadoComparacaoFinanciamento;
	}

	public TipoComparacao getResultadoComparacaoRubrica() {
		return resultadoComparacaoRubrica;
	}

	public void setResultadoComparacaoRubrica(
			TipoComparacao resultadoComparacaoRubrica) {
		this.resultadoComparacaoRubrica = resultadoComparacaoRubrica;
	}

	public TipoComparacao getResultadoComparacaoTipoComplexidade() {
		return resultadoComparacaoTipoComplexidade;
	}

	public void setResultadoComparacaoTipoComplexidade(
			TipoComparacao resultadoComparacaoTipoComplexidade) {
		this.resultadoComparacaoTipoComplexidade = resultadoComparacaoTipoComplexidade;
	}

	public TipoComparacao getResultadoComparacaoSexo() {
		return resultadoComparacaoSexo;
	}

	public void setResultadoComparacaoSexo(TipoComparacao resultadoComparacaoSexo) {
		this.resultadoComparacaoSexo = resultadoComparacaoSexo;
	}

	public TipoComparacao getResultadoComparacaoQtdMaximaExecucao() {
		return resultadoComparacaoQtdMaximaExecucao;
	}

	public void setResultadoComparacaoQtdMaximaExecucao(
			TipoComparacao resultadoComparacaoQtdMaximaExecucao) {
		this.resultadoComparacaoQtdMaximaExecucao = resultadoComparacaoQtdMaximaExecucao;
	}

	public TipoComparacao getResultadoComparacaoQtdDiasPermanencia() {
		return resultadoComparacaoQtdDiasPermanencia;
	}

	public void setResultadoComparacaoQtdDiasPermanencia(
			TipoComparacao resultadoComparacaoQtdDiasPermanencia) {
		this.resultadoComparacaoQtdDiasPermanencia = resultadoComparacaoQtdDiasPermanencia;
	}

    public TipoComparacao getResultadoComparacaoQtdTempoPermanencia() {
	return resultadoComparacaoQtdTempoPermanencia;
    }

    public void setResultadoComparacaoQtdTempoPermanencia(
		    TipoComparacao resultadoComparacaoQtdTempoPermanencia) {
	this.resultadoComparacaoQtdTempoPermanencia = resultadoComparacaoQtdTempoPermanencia;
    }

    public TipoComparacao getResultadoComparacaoQtdPontos() {
		return resultadoComparacaoQtdPontos;
	}

	public void setResultadoComparacaoQtdPontos(
			TipoComparacao resultadoComparacaoQtdPontos) {
		this.resultadoComparacaoQtdPontos = resultadoComparacaoQtdPontos;
	}

	public TipoComparacao getResultadoComparacaoIdadeMinima() {
		return resultadoComparacaoIdadeMinima;
	}

	public void setResultadoComparacaoIdadeMinima(
			TipoComparacao resultadoComparacaoIdadeMinima) {
		this.resultadoComparacaoIdadeMinima = resultadoComparacaoIdadeMinima;
	}

	public TipoComparacao getResultadoComparacaoIdadeMaxima() {
		return resultadoComparacaoIdadeMaxima;
	}

	public void setResultadoComparacaoIdadeMaxima(
			TipoComparacao resultadoComparacaoIdadeMaxima) {
		this.resultadoComparacaoIdadeMaxima = resultadoComparacaoIdadeMaxima;
	}

	public TipoComparacao getResultadoComparacaoValorSH() {
		return resultadoComparacaoValorSH;
	}

	public void setResultadoComparacaoValorSH(
			TipoComparacao resultadoComparacaoValorSH) {
		this.resultadoComparacaoValorSH = resultadoComparacaoValorSH;
	}

	public TipoComparacao getResultadoComparacaoValorSP() {
		return resultadoComparacaoValorSP;
	}

	public void setResultadoComparacaoValorSP(
			TipoComparacao resultadoComparacaoValorSP) {
		this.resultadoComparacaoValorSP = resultadoComparacaoValorSP;
	}

	public TipoComparacao getResultadoComparacaoValorSA() {
		return resultadoComparacaoValorSA;
	}

	public void setResultadoComparacaoValorSA(
			TipoComparacao resultadoComparacaoValorSA) {
		this.resultadoComparacaoValorSA = resultadoComparacaoValorSA;
	}

	public TipoComparacao getResultadoComparacaoDescricao() {
		return resultadoComparacaoDescricao;
	}

    public void setResultadoComparacaoDescricao(
            TipoComparacao resultadoComparacaoDescricao) {
	this.resultadoComparacaoDescricao = resultadoComparacaoDescricao;
    }

	/**
	 * List setters keep the caller's list by reference, so changes the caller makes to that list
	 * afterwards show up in later listagem calls.
	 */
	public void setModalidadesAdicionadas(List<Modalidade> modalidadesAdicionadas) {
        this.modalidadesAdicionadas = modalidadesAdicionadas;
    }

    public void setModalidadesRemovidas(List<Modalidade> modalidadesRemovidas) {
        this.modalidadesRemovidas = modalidadesRemovidas;
    }

    public void setRegistrosAdicionados(List<Registro> registrosAdicionados) {
        this.registrosAdicionados = registrosAdicionados;
    }

    public void setRegistrosRemovidos(List<Registro> registrosRemovidos) {
        this.registrosRemovidos = registrosRemovidos;
    }

    public void setDetalhesAdicionados(List<Detalhe> detalhesAdicionados) {
        this.detalhesAdicionados = detalhesAdicionados;
    }

    public void setDetalhesRemovidos(List<Detalhe> detalhesRemovidos) {
        this.detalhesRemovidos = detalhesRemovidos;
    }

    public void setCidsAdicionados(List<ProcedimentoCid> cidsAdicionados) {
        this.cidsAdicionados = cidsAdicionados;
    }

    public void setCidsRemovidos(List<ProcedimentoCid> cidsRemovidos) {
        this.cidsRemovidos = cidsRemovidos;
    }

    public void setCidsSecundariosAdicionados(List<ProcedimentoCid> cidsSecundariosAdicionados) {
        this.cidsSecundariosAdicionados = cidsSecundariosAdicionados;
    }

    public void setCidsSecundariosRemovidos(List<ProcedimentoCid> cidsSecundariosRemovidos) {
        this.cidsSecundariosRemovidos = cidsSecundariosRemovidos;
    }

    public void setServicosAdicionados(List<ServicoClassificacao> servicosAdicionados) {
        this.servicosAdicionados = servicosAdicionados;
    }

    public void setServicosRemovidos(List<ServicoClassificacao> servicosRemovidos) {
        this.servicosRemovidos = servicosRemovidos;
    }

    public void setLeitosAdicionados(List<Leito> leitosAdicionados) {
        this.leitosAdicionados = leitosAdicionados;
    }

    public void setLeitosRemovidos(List<Leito> leitosRemovidos) {
        this.leitosRemovidos = leitosRemovidos;
    }

    public void setCbosAdicionados(List<Cbo> cbosAdicionados) {
        this.cbosAdicionados = cbosAdicionados;
    }

    public void setCbosRemovidos(List<Cbo> cbosRemovidos) {
        this.cbosRemovidos = cbosRemovidos;
    }

    public void setHabilitacoesAdicionados(List<Habilitacao> habilitacoesAdicionados) {
        this.habilitacoesAdicionados = habilitacoesAdicionados;
    }

    public void setHabilitacoesRemovidos(List<Habilitacao> habilitacoesRemovidos) {
        this.habilitacoesRemovidos = habilitacoesRemovidos;
    }

    public void setGruposHabilitacaoAdicionados(List<GrupoHabilitacao> gruposHabilitacaoAdicionados) {
        this.gruposHabilitacaoAdicionados = gruposHabilitacaoAdicionados;
    }

    public void setGruposHabilitacaoRemovidos(List<GrupoHabilitacao> gruposHabilitacaoRemovidos) {
        this.gruposHabilitacaoRemovidos = gruposHabilitacaoRemovidos;
    }

    public void setIncrementosAdicionados(List<ProcedimentoIncremento> incrementosAdicionados) {
        this.incrementosAdicionados = incrementosAdicionados;
    }

    public void setIncrementosAlterados(List<ProcedimentoIncremento> incrementosAlterados) {
        this.incrementosAlterados= incrementosAlterados;
    }

    public void setIncrementosRemovidos(List<ProcedimentoIncremento> incrementosRemovidos) {
        this.incrementosRemovidos = incrementosRemovidos;
    }

    /**
     * These getters are private: outside code sees these kinds of list only as formatted text
     * through the matching getListagem... methods.
     */
    private List<Modalidade> getModalidadesAdicionadas() {
        return modalidadesAdicionadas;
    }

    private List<Modalidade> getModalidadesRemovidas() {
        return modalidadesRemovidas;
    }

    private List<Registro> getRegistrosAdicionados() {
        return registrosAdicionados;
    }

    private List<Registro> getRegistrosRemovidos() {
        return registrosRemovidos;
    }

    private List<Detalhe> getDetalhesAdicionados() {
        return detalhesAdicionados;
    }

    private List<Detalhe> getDetalhesRemovidos() {
        return detalhesRemovidos;
    }

    private List<ProcedimentoCid> getCidsAdicionados() {
        return cidsAdicionados;
    }

    private List<ProcedimentoCid> getCidsRemovidos() {
        return cidsRemovidos;
    }

    private List<ProcedimentoCid> getCidsSecundariosAdicionados() {
        return cidsSecundariosAdicionados;
    }

    private List<ProcedimentoCid> getCidsSecundariosRemovidos() {
        return cidsSecundariosRemovidos;
    }

    private List<ServicoClassificacao> getServicosAdicionados() {
        return servicosAdicionados;
    }

    private List<ServicoClassificacao> getServicosRemovidos() {
        return servicosRemovidos;
    }

    private List<Leito> getLeitosAdicionados() {
        return leitosAdicionados;
    }

    private List<Leito> getLeitosRemovidos() {
        return leitosRemovidos;
    }

    private List<Cbo> getCbosAdicionados() {
        return cbosAdicionados;
    }

    private List<Cbo> getCbosRemovidos() {
        return cbosRemovidos;
    }

    private List<Habilitacao> getHabilitacoesAdicionados() {
        return habilitacoesAdicionados;
    }

    private List<Habilitacao> getHabilitacoesRemovidos() {
        return habilitacoesRemovidos;
    }

    private List<GrupoHabilitacao> getGruposHabilitacaoAdicionados() {
        return gruposHabilitacaoAdicionados;
    }

    private List<GrupoHabilitacao> getGruposHabilitacaoRemovidos() {
        return gruposHabilitacaoRemovidos;
    }

    private List<ProcedimentoIncremento> getIncrementosAdicionados() {
        return incrementosAdicionados;
    }

    private  List<ProcedimentoIncremento> getIncrementosAlterados() {
        return incrementosAlterados;
    }

    private List<ProcedimentoIncremento> getIncrementosRemovidos() {
        return incrementosRemovidos;
    }

    /**
     * Each getListagem... wrapper passes one list to getListagem, so it returns "" for a null or
     * empty list and otherwise a comma-separated line ending in a period.
     */
    public String getListagemCbosAdicionados() {
    	return getListagem (getCbosAdicionados());
    }

    public String getListagemCbosRemovidos() {
    	return getListagem (getCbosRemovidos());
    }

    /**
     * The categoria methods read through getCategoriasCbo..., the public accessors of the
     * categoriaCbo fields defined further down.
     */
    public String getListagemCategoriasCboAdicionadas() {
    	return getListagem (getCategoriasCboAdicionadas());
    }

    public String getListagemCategoriaCboRemovidas() {
    	return getListagem (getCategoriasCboRemovidas());
    }

    public String getListagemModalidadesAdicionadas() {
    	return getListagem (getModalidadesAdicionadas());
    }

    public String getListagemModalidadesRemovidas() {
    	return getListagem (getModalidadesRemovidas());
    }

    public String getListagemRegistrosAdicionados() {
    	return getListagem (getRegistrosAdicionados());
    }

    public String getListagemRegistrosRemovidos() {
    	return getListagem (getRegistrosRemovidos());
    }

    public String getListagemDetalhesAdicionados() {
    	return getListagem (getDetalhesAdicionados());
    }

    public String getListagemDetalhesRemovidos() {
    	return getListagem (getDetalhesRemovidos());
    }

    public String getListagemCidsAdicionados() {
    	return getListagem (getCidsAdicionados());
    }

    public String getListagemCidsRemovidos() {
    	return getListagem (getCidsRemovidos());
    }

    public String getListagemCidsSecundariosAdicionados() {
    	return getListagem (getCidsSecundariosAdicionados());
    }

    public String getListagemCidsSecundariosRemovidos() {
    	return getListagem (getCidsSecundariosRemovidos());
    }

    /**
     * These use the public getters of the causes-associated CID lists; the resulting format is the
     * same as for the other CID lists, the CID code only.
     */
    public String getListagemCidsDeCausasAssociadasAdicionados() {
	    return getListagem (getCidsDeCausasAssociadasAdicionados());
    }

    public String getListagemCidsDeCausasAssociadasRemovidos() {
	    return getListagem (getCidsDeCausasAssociadasRemovidos());
    }

    public String getListagemServicosAdicionados() {
    	return getListagem (getServicosAdicionados());
    }

    public String getListagemServicosRemovidos() {
    	return getListagem (getServicosRemovidos());
    }

    public String getListagemLeitosAdicionados() {
    	return getListagem (getLeitosAdicionados());
    }

    public String getListagemLeitosRemovidos() {
    	return getListagem (getLeitosRemovidos());
    }


    public String getListagemHabilitacoesAdicionados() {
    	return getListagem (getHabilitacoesAdicionados());
    }

    public String getListagemHabilitacoesRemovidos() {
    	return getListagem (getHabilitacoesRemovidos());
    }

    public String getListagemGruposHabilitacaoAdicionados() {
    	return getListagem (getGruposHabilitacaoAdicionados());
    }

    public String getListagemGruposHabilitacaoRemovidos() {
    	return getListagem (getGruposHabilitacaoRemovidos());
    }

    public String getListagemIncrementosAdicionados() {
    	return getListagem (getIncrementosAdicionados());
    }

    public String getListagemIncrementosRemovidos() {
    	return getListagem (getIncrementosRemovidos());
    }

    public String getListagemIncrementosAlterados() {
    	return getListagem (getIncrementosAlterados());
    }

    /**
     * Rules, RENASES, TUSS and network components are read through their public getters defined
     * below, unlike the private ones above.
     */
    public String getListagemRegrasAdicionadas() {
    	return getListagem (getRegrasAdicionadas());
    }

    public String getListagemRegrasRemovidas() {
    	return getListagem (getRegrasRemovidas());
    }

    public String getListagemRenasesAdicionadas() {
    	return getListagem(getRenasesAdicionados());
    }

    public String getListagemRenasesRemovidas() {
    	return getListagem(getRenasesRemovidos());
    }

    public String getListagemTussAdicionadas() {
    	return getListagem(getTussAdicionados());
    }

    public String getListagemTussRemovidas() {
    	return getListagem(getTussRemovidos());
    }

    public String getListagemComponentesAdicionados() {
    	return getListagem(getComponentesAdicionados());
    }

    public String getListagemComponentesRemovidos() {
    	return getListagem(getComponentesRemovidos());
    }

    /**
     * Builds one line from any list whose elements print can format. Each element is followed by
     * ", ", then the last separator is cut and a period added. Example: two Cbo with codes "A" and
     * "B" give "A, B, ", then "A, B", then "A, B.". A null element throws NullPointerException,
     * and an element of an unhandled type throws IllegalArgumentException from print, so one bad
     * element fails the whole line.
     */
    public String getListagem(List<? extends Object> elementos) {
	// Returning early also guards the trim below: on an empty buffer setLength would receive -2
	// and throw.
	if (elementos == null || elementos.isEmpty()) return ""; // nothing to print
	final String SEPARADOR = ", ";
	int tamanhoSeparador = SEPARADOR.length();
	StringBuffer listagem = new StringBuffer();
	for (Object elemento : elementos) {
	    listagem.append(print(elemento)).append(SEPARADOR);
	}
	// Cuts exactly the separator's length, so the trim stays right if SEPARADOR is changed.
	listagem.setLength(listagem.length() - tamanhoSeparador);
	listagem.append(".");
	return listagem.toString();
    }

    /**
     * Turns one element into text by checking its runtime type against each handled class in turn;
     * the first match wins. The joining text differs by kind: " - " for modalidades, registros,
     * detalhes and leitos, a bare "-" for servicos, and "- " for rules, CBO categories, RENASES,
     * TUSS and components.
     */
    private String print(Object elemento) {
	if (elemento == null) throw new NullPointerException();
	final String text;
	if (elemento instanceof Cbo) {
	    text = ((Cbo) elemento).getCodigo();
	} else if (elemento instanceof ProcedimentoCid) {
	    // Only the code of the referenced CID is printed, so two ProcedimentoCid on the same CID
	    // print the same; if getCid returns null this line throws NullPointerException.
	    text = ((ProcedimentoCid) elemento).getCid().getCodigo();
	} else if (elemento instanceof Modalidade) {
	    Modalidade modalidade = (Modalidade) elemento;
	    text = modalidade.getCodigo() + " - " + modalidade.getNome();
	} else if (elemento instanceof Registro) {
	    Registro registro = (Registro) elemento;
	    text = registro.getCodigo() + " - " + registro.getNome();
	} else if (elemento instanceof Detalhe) {
	    Detalhe detalhe = (Detalhe) elemento;
	    text = detalhe.getCodigo() + " - " + detalhe.getNome();
	} else if (elemento instanceof ServicoClassificacao) {
	    ServicoClassificacao sclass = (ServicoClassificacao) elemento;
	    // The code goes through the linked Servico, so a classification whose getServico is null
	    // throws NullPointerException here.
	    Servico serv = sclass.getServico();
	    // Service code and classification code are glued with a hyphen and no spaces, for example
	    // codes "100" and "001" give "100-001".
	    text = serv.getCodigo() + "-" + sclass.getCodigo();
	} else if (elemento instanceof Leito) {
	    Leito leito = (Leito) elemento;
	    text = leito.getCodigo() + " - " + leito.getNome();
	} else if (elemento instanceof Habilitacao) {
	    Habilitacao habilitacao = (Habilitacao) elemento;
	    // The area code is converted with String.valueOf and placed directly before the
	    // habilitacao's own code with no separator, for example area 5 and code "02" with name "X"
	    // give "502 - X".
	    text = String.valueOf(habilitacao.getAreaHabilitacao().getCodigo()) + habilitacao.getCodigo() + " - " + habilitacao.getNome();
	} else if (elemento instanceof GrupoHabilitacao) {
	    // Groups print by name only, with no code.
	    text = ((GrupoHabilitacao) elemento).getNome();
	} else if (elemento instanceof RegraCondicionada) {
		RegraCondicionada regra = (RegraCondicionada) elemento;
		text = regra.getCodigo() + "- " + regra.getNome();
	} else if (elemento instanceof CategoriaCbo) {
		CategoriaCbo categoriacbo = (CategoriaCbo) elemento;
		text = categoriacbo.getCodigo() + "- " + categoriacbo.getNome();
	} else if (elemento instanceof ProcedimentoRENASES) {
		ProcedimentoRENASES procedimentoRENASES = (ProcedimentoRENASES) elemento;
		// RENASES and TUSS entries print their code with getUltimoNome, not getNome as the other
		// kinds do.
		text = procedimentoRENASES.getCodigo() + "- " + procedimentoRENASES.getUltimoNome();
	} else if (elemento instanceof ProcedimentoTUSS) {
		ProcedimentoTUSS procedimentoTUSS = (ProcedimentoTUSS) elemento;
		text = procedimentoTUSS.getCodigo() + "- " + procedimentoTUSS.getUltimoNome();
	} else if (elemento instanceof ComponenteDeRede) {
		ComponenteDeRede componenteDeRede = (ComponenteDeRede) elemento;
		text = componenteDeRede.getCodigo() + "- " + componenteDeRede.getNome();
	} else if (elemento instanceof ProcedimentoIncremento) {
	    // Increments print the linked habilitacao's code and name without the area prefix used for
	    // a bare Habilitacao, followed by the three percentages. For example code "02", name "X",
	    // percentages 10, 20 and 30 give "02 - X (%sa: 10,%sp: 20,%sh: 30)".
	    ProcedimentoIncremento pi = (ProcedimentoIncremento) elemento;
	    Habilitacao habilitacao = pi.getHabilitacao();
	    text = habilitacao.getCodigo() + " - " + habilitacao.getNome() +
		    " (%sa: "  + pi.getPercentualSA() +
		    ",%sp: "   + pi.getPercentualSP() +
		    ",%sh: "   + pi.getPercentualSH() + ")";
	} else {
	    // unexpected or not handled
	    throw new IllegalArgumentException(elemento.toString());
	}
	return text;
    }

	/**
	 * Verifica alguma característica relevante do Procedimento teve um atributo removido
	 * @return TRUE se pelo menos 1 atributo foi removido
	 */
	public Boolean getTemAtributosRemovidos() {
		// Calls getTemAtributosSimplesRemovidos first; if that returns true, the && chain stops
		// and the removed lists are never touched. Otherwise every listed removed list must be
		// non-null, because isEmpty is called on each until one is non-empty. Only removed lists
		// are checked here: added lists, changed increments and the CBO category lists have no
		// effect on the result. The boolean result is autoboxed into a Boolean.
		if (!this.getTemAtributosSimplesRemovidos() && modalidadesRemovidas.isEmpty() && registrosRemovidos.isEmpty()
				&& detalhesRemovidos.isEmpty() && cidsRemovidos.isEmpty() && cidsSecundariosRemovidos.isEmpty()
	    		&& cidsDeCausasAssociadasRemovidos.isEmpty() && servicosRemovidos.isEmpty()
				&& leitosRemovidos.isEmpty() && cbosRemovidos.isEmpty() && habilitacoesRemovidos.isEmpty()
				&& gruposHabilitacaoRemovidos.isEmpty() && regrasRemovidas.isEmpty() && incrementosRemovidos.isEmpty() &&
				renasesRemovidos.isEmpty() && tussRemovidos.isEmpty() && componentesRemovidos.isEmpty()) {
			return false;
		}

		return true;
	}

	/**
	 * Verifica alguma característica simples (tipos primitivos e/ou object value incluída a Descrição)
	 * do Procedimento teve um atributo removido
	 */
	public Boolean getTemAtributosSimplesRemovidos() {
		// Enum constants are compared by reference, which is how Java enum values are normally
		// compared. A field still null is treated like "not removed". The set of fields checked
		// here is written out separately from the one in getListagemAtributosRemovidos, so a new
		// single-valued attribute must be added to both places.
		if (resultadoComparacaoDescricao != TipoComparacao.REMOVED && resultadoComparacaoFinanciamento != TipoComparacao.REMOVED
				&& resultadoComparacaoRubrica != TipoComparacao.REMOVED &&
				resultadoComparacaoTipoComplexidade != TipoComparacao.REMOVED
				&& resultadoComparacaoQtdPontos != TipoComparacao.REMOVED &&
				resultadoComparacaoQtdMaximaExecucao != TipoComparacao.REMOVED
				&& resultadoComparacaoQtdDiasPermanencia != TipoComparacao.REMOVED && resultadoComparacaoSexo != TipoComparacao.REMOVED
				&& resultadoComparacaoQtdTempoPermanencia != TipoComparacao.REMOVED
				&& resultadoComparacaoIdadeMinima != TipoComparacao.REMOVED && resultadoComparacaoIdadeMaxima != TipoComparacao.REMOVED
				&& resultadoComparacaoValorSH != TipoComparacao.REMOVED && resultadoComparacaoValorSP != TipoComparacao.REMOVED
				&& resultadoComparacaoValorSA != TipoComparacao.REMOVED) {
			return false;
		}

		return true;
	}

	/**
	 * Retorna uma lista dos atributos que foram removidos
	 */
	public String getListagemAtributosRemovidos() {
		// Builds the list of labels for single-valued attributes whose result is REMOVED, in the
		// fixed order of the checks below; each label is appended with a trailing ", ".
		StringBuffer listagem = new StringBuffer();

		// Labels are appended exactly as their literals are written, escapes included; the order
		// of these lines sets the order of the labels in the text.
		if (resultadoComparacaoDescricao == TipoComparacao.REMOVED) listagem.append("Descri\u00c3\u00a7\u00c3\u00a3o, ");
		if (resultadoComparacaoFinanciamento == TipoComparacao.REMOVED) listagem.append("Tipo de Financiamento, ");
		if (resultadoComparacaoRubrica == TipoComparacao.REMOVED) listagem.append("R\u00c3\u00babrica, ");
		if (resultadoComparacaoTipoComplexidade == TipoComparacao.REMOVED) listagem.append("Complexidade, ");
		if (resultadoComparacaoQtdPontos == TipoComparacao.REMOVED) listagem.append("Quantidade de Pontos, ");
		if (resultadoComparacaoQtdMaximaExecucao == TipoComparacao.REMOVED) listagem.append("Quantidade M\u00c3\u00a1xima de Execu\u00c3\u00a7\u00c3\u00a3o, ");
		if (resultadoComparacaoQtdDiasPermanencia == TipoComparacao.REMOVED) listagem.append("Quantidade de Dias de Perman\u00c3\u00aancia, ");
		if (resultadoComparacaoQtdTempoPermanencia == TipoComparacao.REMOVED) listagem.append("Tempo de Perman\u00c3\u00aancia, ");
		if (resultadoComparacaoSexo == TipoComparacao.REMOVED) listagem.append("Sexo, ");
		if (resultadoComparacaoIdadeMinima == TipoComparacao.REMOVED) listagem.append("Idade M\u00c3\u00adnima, ");
		if (resultadoComparacaoIdadeMaxima == TipoComparacao.REMOVED) listagem.append("Idade M\u00c3\u00a1xima, ");
		if (resultadoComparacaoValorSH == TipoComparacao.REMOVED) listagem.append("Valor Hospitalar, ");
		if (resultadoComparacaoValorSP == TipoComparacao.REMOVED) listagem.append("Valor Profissional, ");
		if (resultadoComparacaoValorSA == TipoComparacao.REMOVED) listagem.append("Valor Ambulatorial, ");

		// Cuts the last two characters, which are always the trailing ", ", and adds a period. For
		// example, if only Sexo and Valor Hospitalar are removed, "Sexo, Valor Hospitalar, "
		// becomes "Sexo, Valor Hospitalar.". When nothing is removed the result is "" with no
		// period, the same as getListagem on an empty list.
		if (listagem.length() > 0) {
			listagem.setLength(listagem.length() - 2);
			listagem.append(".");
		}

		return listagem.toString();
	}

	/**
	 * Public accessors for the rule lists; getListagemRegras... and getTemAtributosRemovidos read
	 * the same fields, so the removed list must be non-null before getTemAtributosRemovidos runs.
	 */
	public List<RegraCondicionada> getRegrasAdicionadas() {
		return regrasAdicionadas;
	}

	public void setRegrasAdicionadas(List<RegraCondicionada> regrasAdicionadas) {
		this.regrasAdicionadas = regrasAdicionadas;
	}

	public List<RegraCondicionada> getRegrasRemovidas() {
		return regrasRemovidas;
	}

	public void setRegrasRemovidas(List<RegraCondicionada> regrasRemovidas) {
		this.regrasRemovidas = regrasRemovidas;
	}

	/**
	 * The accessors are named getCategoriasCbo... and setCategoriasCbo..., while the fields they
	 * wrap are named categoriaCbo...; the listagem methods reach these fields only through these
	 * accessors.
	 */
	public List <CategoriaCbo> getCategoriasCboAdicionadas() {
		return categoriaCboAdicionadas;
	}

	public void setCategoriasCboAdicionadas(List <CategoriaCbo> categoriaCboAdicionadas) {
		this.categoriaCboAdicionadas = categoriaCboAdicionadas;
	}

	public List <CategoriaCbo> getCategoriasCboRemovidas() {
		return categoriaCboRemovidas;
	}

	public void setCategoriasCboRemovidas(List <CategoriaCbo> categoriaCboRemovidas) {
		this.categoriaCboRemovidas = categoriaCboRemovidas;
	}

	/**
	 * RENASES lists are printed through print with getUltimoNome; the removed list is also one of
	 * those getTemAtributosRemovidos checks and must be non-null for it.
	 */
	public List<ProcedimentoRENASES> getRenasesAdicionados() {
		return renasesAdicionados;
	}

	public void setRenasesAdicionados(List<ProcedimentoRENASES> renasesAdicionados) {
		this.renasesAdicionados = renasesAdicionados;
	}

	public List<ProcedimentoRENASES> getRenasesRemovidos() {
		return renasesRemovidos;
	}

	public void setRenasesRemovidos(List<ProcedimentoRENASES> renasesRemovidos) {
		this.renasesRemovidos = renasesRemovidos;
	}

	/**
	 * TUSS lists follow the same pattern as the RENASES ones: printed with getUltimoNome, and the
	 * removed list is checked by getTemAtributosRemovidos.
	 */
	public List<ProcedimentoTUSS> getTussAdicionados() {
		return tussAdicionados;
	}

	public void setTussAdicionados(List<ProcedimentoTUSS> tussAdicionados) {
		this.tussAdicionados = tussAdicionados;
	}

	public List<ProcedimentoTUSS> getTussRemovidos() {
		return tussRemovidos;
	}

	public void setTussRemovidos(List<ProcedimentoTUSS> tussRemovidos) {
		this.tussRemovidos = tussRemovidos;
	}

	/**
	 * Network component lists print as code, then "- ", then name; the removed list takes part in
	 * getTemAtributosRemovidos, the added list does not.
	 */
	public List<ComponenteDeRede> getComponentesAdicionados() {
		return componentesAdicionados;
	}

	public void setComponentesAdicionados(List<ComponenteDeRede> componentesAdicionados) {
		this.componentesAdicionados = componentesAdicionados;
	}

	public List<ComponenteDeRede> getComponentesRemovidos() {
		return componentesRemovidos;
	}

	public void setComponentesRemovidos(List<ComponenteDeRede> componentesRemovidos) {
		this.componentesRemovidos = componentesRemovidos;
	}

}
