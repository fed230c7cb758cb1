/*
 * Produces the change report between two versions of a procedure history, or the report for its
 * first version. Each scalar attribute is paired old against new through DiffAtributo. Each
 * related collection goes to ComparaColecao with a key comparator and a Descritor that chooses how
 * an element is described. Both entry points fill the same result object in the same order.
 * Creation treats every attribute as an inclusion and compares every collection against an empty
 * one.
 */
package br.gov.drarirel.tup.comparadorhistorico;

import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.Collection;
import java.util.Collections;

/**
 * Compara os atributos e relacionamentos de dois objetos do tipo 
 * HistoricoProcedimento.
 *
 **/
public class ComparadorHistoricoProcedimento {
	/**
	 * Serves as the empty before side in resultadoCriacao. Because it is a Set and not a List,
	 * ComparaColecao copies it before sorting, so this shared immutable constant is never sorted
	 * in place.
	 */
	private static final Collection VAZIO = Collections.EMPTY_SET;
	
	/**
	 * Takes the code and name for the report from the newer version. Every collection getter of
	 * both versions must return non-null, because ComparaColecao copies or sorts each one; a
	 * getter that returns a List has that list reordered by the sort.
	 */
	public static ResultadoComparadorHistoricoProcedimento compare(HistoricoProcedimento versaoAnterior, HistoricoProcedimento versaoNova) {
		// Returns null instead of failing when either version is missing, so callers must check
		// the result; for a procedure with only one version, resultadoCriacao is the entry point.
		if (versaoAnterior == null || versaoNova == null)
			return null;
		
		ResultadoComparadorHistoricoProcedimento rc = new ResultadoComparadorHistoricoProcedimento(versaoNova.getCodigo(), versaoNova.getNome());
		
		// Each scalar attribute is handed to DiffAtributo.compara as an old and new pair, and the
		// outcome is stored through the matching setter, one setter per attribute.
		rc.setResultadoComparacaoNome(DiffAtributo.compara(versaoAnterior.getNome(), versaoNova.getNome()));
		
		rc.setResultadoComparacaoSexo(DiffAtributo.compara(versaoAnterior.getSexo(), versaoNova.getSexo()));
		
		rc.setResultadoComparacaoDescricao(DiffAtributo.compara(versaoAnterior.getDescricao(), versaoNova.getDescricao()));

		rc.setResultadoComparacaoFinanciamento(DiffAtributo.compara(versaoAnterior.getFinanciamento(), versaoNova.getFinanciamento()));
		
		rc.setResultadoComparacaoRubrica(DiffAtributo.compara(versaoAnterior.getRubrica(), versaoNova.getRubrica()));
		
		rc.setResultadoComparacaoValorSA(DiffAtributo.compara(versaoAnterior.getValorSA(), versaoNova.getValorSA()));
		
		rc.setResultadoComparacaoValorSH(DiffAtributo.compara(versaoAnterior.getValorSH(), versaoNova.getValorSH()));
		
		rc.setResultadoComparacaoValorSP(DiffAtributo.compara(versaoAnterior.getValorSP(), versaoNova.getValorSP()));
		
		rc.setResultadoComparacaoTipoComplexidade(DiffAtributo.compara(versaoAnterior.getTipoComplexidade(), versaoNova.getTipoComplexidade()));
		
		rc.setResultadoComparacaoIdadeMinima(DiffAtributo.compara(versaoAnterior.getIdadeMinima(), versaoNova.getIdadeMinima()));
		
		rc.setResultadoComparacaoIdadeMaxima(DiffAtributo.compara(versaoAnterior.getIdadeMaxima(), versaoNova.getIdadeMaxima()));
		
		rc.setResultadoComparacaoQtdDiasPermanencia(DiffAtributo.compara(versaoAnterior.getQtdDiasPermanencia(), versaoNova.getQtdDiasPermanencia()));
		
		rc.setResultadoComparacaoQtdTempoPermanencia(DiffAtributo.compara(versaoAnterior.getQtdTempoPermanencia(), versaoNova.getQtdTempoPermanencia()));
		
		rc.setResultadoComparacaoQtdMaximaExecucao(DiffAtributo.compara(versaoAnterior.getQtdMaximaExecucao(), versaoNova.getQtdMaximaExecucao()));
		
		rc.setResultadoComparacaoQtdPontos(DiffAtributo.compara(versaoAnterior.getQtdPontos(), versaoNova.getQtdPontos()));

		// Collections without an explicit comparator use the Objeto overload, so their elements
		// are matched by COMPARADOR_OBJETO and equal keys never show up as modified. The Descritor
		// decides only the text shown: the code alone for CBOs, and code with name for most
		// others.
		rc.setCbos(ComparaColecao.compara(versaoAnterior.getCbos(), versaoNova.getCbos(),Descritor.descritorSoCodigo));
		
		rc.setCategoriasCbo(ComparaColecao.compara(versaoAnterior.getCategoriasCbo(), versaoNova.getCategoriasCbo(),Descritor.descritorCodigoNome));
		
		rc.setModalidades(ComparaColecao.compara(versaoAnterior.getModalidades(), versaoNova.getModalidades(),Descritor.descritorCodigoNome));
		
		rc.setRegras(ComparaColecao.compara(versaoAnterior.getRegras(), versaoNova.getRegras(),Descritor.descritorCodigoNome));
		
		rc.setRegistros(ComparaColecao.compara(versaoAnterior.getRegistros(), versaoNova.getRegistros(),Descritor.descritorRegistro));
		
		rc.setDetalhes(ComparaColecao.compara(versaoAnterior.getDetalhes(), versaoNova.getDetalhes(), Descritor.descritorCodigoNome));
		
		// CID lists are matched with COMPARADOR_CID instead of the Objeto ordering, still with no
		// second phase, and are described by code only.
		rc.setCids(ComparaColecao.compara(versaoAnterior.getCids(), versaoNova.getCids(), Comparadores.COMPARADOR_CID, Descritor.descritorSoCodigo));

		rc.setCidsSecundarios(ComparaColecao.compara(versaoAnterior.getCidsSecundarios(), versaoNova.getCidsSecundarios(), Comparadores.COMPARADOR_CID, Descritor.descritorSoCodigo));

		rc.setCidsDeCausasAssociadas(ComparaColecao.compara(versaoAnterior.getCidsDeCausasAssociadas(),versaoNova.getCidsDeCausasAssociadas(), Comparadores.COMPARADOR_CID, Descritor.descritorSoCodigo));

		rc.setServicos(ComparaColecao.compara(versaoAnterior.getServicos(),versaoNova.getServicos(),Descritor.descritorServicoClassificacao));

		rc.setLeitos(ComparaColecao.compara(versaoAnterior.getLeitos(), versaoNova.getLeitos(), Descritor.descritorCodigoNome));

		rc.setHabilitacoes(ComparaColecao.compara(versaoAnterior.getHabilitacoes(), versaoNova.getHabilitacoes(), Descritor.descritorHabilitacao));

		rc.setGruposHabilitacao(ComparaColecao.compara(versaoAnterior.getGruposHabilitacao(), versaoNova.getGruposHabilitacao(), Descritor.descritorSoCodigo));
		
		// Increments are the only collection with a second-level comparator. Elements whose keys
		// match under COMPARADOR_INCREMENTO but differ under COMPARADOR_INCREMENTO_LVL2 are listed
		// as modified, and each is described by the new version's element.
		rc.setIncrementos(ComparaColecao.compara(versaoAnterior.getIncrementos(), versaoNova.getIncrementos(), Comparadores.COMPARADOR_INCREMENTO, Comparadores.COMPARADOR_INCREMENTO_LVL2, Descritor.descritorIncremento));
		
		rc.setRenases(ComparaColecao.compara(versaoAnterior.getProcedimentosRenases(), versaoNova.getProcedimentosRenases(), Descritor.descritorCodigoNome));
		
		rc.setTuss(ComparaColecao.compara(versaoAnterior.getProcedimentosTuss(), versaoNova.getProcedimentosTuss(), Descritor.descritorCodigoNome));
		
		rc.setComponentes(ComparaColecao.compara(versaoAnterior.getComponentesDeRede(), versaoNova.getComponentesDeRede(), Descritor.descritorCodigoNome));
		
		return rc;
	}
	
	/**
	 * Builds the report for a procedure's first version, with the same fields in the same order as
	 * compare, so that both results can be read the same way.
	 */
	public static ResultadoComparadorHistoricoProcedimento resultadoCriacao(HistoricoProcedimento primeiraVersao) {
		// Unlike compare, a missing version is an error here rather than a null result.
		if (primeiraVersao == null)
			throw new NullPointerException();
		
		ResultadoComparadorHistoricoProcedimento rc = new ResultadoComparadorHistoricoProcedimento(primeiraVersao.getCodigo(), primeiraVersao.getNome());
		
		// Every scalar attribute is reported through DiffAtributo.inclusao with its first value,
		// since there is no earlier value to compare against.
		rc.setResultadoComparacaoNome(DiffAtributo.inclusao(primeiraVersao.getNome()));
		
		rc.setResultadoComparacaoSexo(DiffAtributo.inclusao(primeiraVersao.getSexo()));
		
		rc.setResultadoComparacaoDescricao(DiffAtributo.inclusao(primeiraVersao.getDescricao()));

		rc.setResultadoComparacaoFinanciamento(DiffAtributo.inclusao(primeiraVersao.getFinanciamento()));
		
		rc.setResultadoComparacaoRubrica(DiffAtributo.inclusao(primeiraVersao.getRubrica()));
		
		rc.setResultadoComparacaoValorSA(DiffAtributo.inclusao(primeiraVersao.getValorSA()));
		
		rc.setResultadoComparacaoValorSH(DiffAtributo.inclusao(primeiraVersao.getValorSH()));
		
		rc.setResultadoComparacaoValorSP(DiffAtributo.inclusao(primeiraVersao.getValorSP()));
		
		rc.setResultadoComparacaoTipoComplexidade(DiffAtributo.inclusao(primeiraVersao.getTipoComplexidade()));
		
		rc.setResultadoComparacaoIdadeMinima(DiffAtributo.inclusao(primeiraVersao.getIdadeMinima()));
		
		rc.setResultadoComparacaoIdadeMaxima(DiffAtributo.inclusao(primeiraVersao.getIdadeMaxima()));
		
		rc.setResultadoComparacaoQtdDiasPermanencia(DiffAtributo.inclusao(primeiraVersao.getQtdDiasPermanencia()));
		
		rc.setResultadoComparacaoQtdTempoPermanencia(DiffAtributo.inclusao(primeiraVersao.getQtdTempoPermanencia()));
		
		rc.setResultadoComparacaoQtdMaximaExecucao(DiffAtributo.inclusao(primeiraVersao.getQtdMaximaExecucao()));
		
		rc.setResultadoComparacaoQtdPontos(DiffAtributo.inclusao(primeiraVersao.getQtdPontos()));

		// With an empty before side, every element of the first version lands in the inserted list
		// and nothing can be removed or modified. A collection that is empty in the first version
		// yields DiffColecao.NENHUMA_ALTERACAO.
		rc.setCbos(ComparaColecao.compara(VAZIO, primeiraVersao.getCbos(),Descritor.descritorSoCodigo));
		
		rc.setCategoriasCbo(ComparaColecao.compara(VAZIO, primeiraVersao.getCategoriasCbo(),Descritor.descritorCodigoNome));
		
		rc.setModalidades(ComparaColecao.compara(VAZIO, primeiraVersao.getModalidades(),Descritor.descritorCodigoNome));
		
		rc.setRegras(ComparaColecao.compara(VAZIO, primeiraVersao.getRegras(),Descritor.descritorCodigoNome));
		
		rc.setRegistros(ComparaColecao.compara(VAZIO, primeiraVersao.getRegistros(),Descritor.descritorRegistro));
		
		rc.setDetalhes(ComparaColecao.compara(VAZIO, primeiraVersao.getDetalhes(),Descritor.descritorCodigoNome));
		
		rc.setCids(ComparaColecao.compara(VAZIO, primeiraVersao.getCids(), Comparadores.COMPARADOR_CID, Descritor.descritorSoCodigo));

		rc.setCidsSecundarios(ComparaColecao.compara(VAZIO, primeiraVersao.getCidsSecundarios(), Comparadores.COMPARADOR_CID, Descritor.descritorSoCodigo));

		rc.setCidsDeCausasAssociadas(ComparaColecao.compara(VAZIO, primeiraVersao.getCidsDeCausasAssociadas(), Comparadores.COMPARADOR_CID, Descritor.descritorSoCodigo));

		rc.setServicos(ComparaColecao.compara(VAZIO, primeiraVersao.getServicos(),Descritor.descritorServicoClassificacao));

		rc.setLeitos(ComparaColecao.compara(VAZIO, primeiraVersao.getLeitos(), Descritor.descritorCodigoNome));

		rc.setHabilitacoes(ComparaColecao.compara(VAZIO, primeiraVersao.getHabilitacoes(), Descritor.descritorHabilitacao));

		rc.setGruposHabilitacao(ComparaColecao.compara(VAZIO, primeiraVersao.getGruposHabilitacao(), Descritor.descritorSoCodigo));
		
		// Increments here use the overload without the second comparator. With nothing before, no
		// pair can match, so the modified part would be empty anyway, and it is left null.
		rc.setIncrementos(ComparaColecao.compara(VAZIO, primeiraVersao.getIncrementos(), Comparadores.COMPARADOR_INCREMENTO, Descritor.descritorIncremento));
		
		rc.setRenases(ComparaColecao.compara(VAZIO, primeiraVersao.getProcedimentosRenases(), Descritor.descritorCodigoNome));
		
		rc.setTuss(ComparaColecao.compara(VAZIO, primeiraVersao.getProcedimentosTuss(), Descritor.descritorCodigoNome));
		
		rc.setComponentes(ComparaColecao.compara(VAZIO, primeiraVersao.getComponentesDeRede(), Descritor.descritorCodigoNome));
		
		return rc;
	}
}
