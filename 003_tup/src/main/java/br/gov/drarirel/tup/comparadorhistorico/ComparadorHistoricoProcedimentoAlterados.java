/*
 * Compares two snapshots of a procedure history and fills a result object with one TipoComparacao
 * for each scalar attribute and, for each associated collection, the elements found on only one
 * side. compare drives the whole process. Scalar getters go through compareObjects. Each
 * collection goes through diferenca twice: new minus old for additions and old minus new for
 * removals. Increments are also matched by diferencaPorHabilitacao, and their plain equals
 * difference is stored separately. No state is kept between calls, so one instance can be reused.
 */
package br.gov.drarirel.tup.comparadorhistorico;

import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ComparadorHistoricoProcedimentoAlterados {

	/**
	 * Returns null, not an empty result, when either snapshot is missing, so callers must check
	 * the result before reading it. Both snapshots are stored in the result next to the comparison
	 * flags.
	 */
	public ResultadoComparadorHistoricoProcedimentoAlterados compare(HistoricoProcedimento oldVersion, HistoricoProcedimento newVersion) {
		if (oldVersion == null || newVersion == null) {
			return null;
		}
		
		ResultadoComparadorHistoricoProcedimentoAlterados rc = new ResultadoComparadorHistoricoProcedimentoAlterados();
		rc.setHistoricoProcedimentoAnterior(oldVersion);
		rc.setHistoricoProcedimentoNovo(newVersion);
		
		// Informações gerais
		rc.setResultadoComparacaoNome(compareObjects(oldVersion.getNome(), newVersion.getNome()));
		rc.setResultadoComparacaoSexo(compareObjects(oldVersion.getSexo(), newVersion.getSexo()));
		rc.setResultadoComparacaoDescricao(compareObjects(oldVersion.getDescricao(), newVersion.getDescricao()));
		rc.setResultadoComparacaoFinanciamento(compareObjects(oldVersion.getFinanciamento(), newVersion.getFinanciamento()));
		rc.setResultadoComparacaoRubrica(compareObjects(oldVersion.getRubrica(), newVersion.getRubrica()));
		
		rc.setResultadoComparacaoValorSA(compareObjects(oldVersion.getValorSA(), newVersion.getValorSA()));
		rc.setResultadoComparacaoValorSH(compareObjects(oldVersion.getValorSH(), newVersion.getValorSH()));
		rc.setResultadoComparacaoValorSP(compareObjects(oldVersion.getValorSP(), newVersion.getValorSP()));
		rc.setResultadoComparacaoTipoComplexidade(compareObjects(oldVersion.getTipoComplexidade(), newVersion.getTipoComplexidade()));
		
		rc.setResultadoComparacaoIdadeMinima(compareObjects(oldVersion.getIdadeMinima(), newVersion.getIdadeMinima()));
		rc.setResultadoComparacaoIdadeMaxima(compareObjects(oldVersion.getIdadeMaxima(), newVersion.getIdadeMaxima()));
		rc.setResultadoComparacaoQtdDiasPermanencia(compareObjects(oldVersion.getQtdDiasPermanencia(), newVersion.getQtdDiasPermanencia()));
		rc.setResultadoComparacaoQtdTempoPermanencia(compareObjects(oldVersion.getQtdTempoPermanencia(), newVersion.getQtdTempoPermanencia()));
		rc.setResultadoComparacaoQtdMaximaExecucao(compareObjects(oldVersion.getQtdMaximaExecucao(), newVersion.getQtdMaximaExecucao()));
		
		rc.setResultadoComparacaoQtdPontos(compareObjects(oldVersion.getQtdPontos(), newVersion.getQtdPontos()));
		
		// Each collection pair is diffed in both directions. diferenca(new, old) yields
		// elements present only in the new version (added), and diferenca(old, new) yields
		// those only in the old one (removed). The raw List cast is needed because diferenca
		// returns List<?>. Every getter must return a non-null collection, because iterating null
		// throws NullPointerException.
		rc.setCbosAdicionados((List) diferenca(newVersion.getCbos(), oldVersion.getCbos()));
		rc.setCbosRemovidos((List) diferenca(oldVersion.getCbos(), newVersion.getCbos()));
		
		rc.setCategoriasCboAdicionadas((List) diferenca(newVersion.getCategoriasCbo(), oldVersion.getCategoriasCbo()));
		rc.setCategoriasCboRemovidas((List) diferenca(oldVersion.getCategoriasCbo(), newVersion.getCategoriasCbo()));
		
		rc.setModalidadesAdicionadas((List) diferenca(newVersion.getModalidades(), oldVersion.getModalidades()));
		rc.setModalidadesRemovidas((List) diferenca(oldVersion.getModalidades(), newVersion.getModalidades()));
		
		rc.setRegrasAdicionadas((List) diferenca(newVersion.getRegras(), oldVersion.getRegras()));
		rc.setRegrasRemovidas((List) diferenca(oldVersion.getRegras(), newVersion.getRegras()));
		
		rc.setRegistrosAdicionados((List) diferenca(newVersion.getRegistros(), oldVersion.getRegistros()));
		rc.setRegistrosRemovidos((List) diferenca(oldVersion.getRegistros(), newVersion.getRegistros()));
		
		rc.setDetalhesAdicionados((List) diferenca(newVersion.getDetalhes(), oldVersion.getDetalhes()));
		rc.setDetalhesRemovidos((List) diferenca(oldVersion.getDetalhes(), newVersion.getDetalhes()));
		
		rc.setCidsAdicionados((List) diferenca(newVersion.getCids(), oldVersion.getCids()));
		rc.setCidsRemovidos((List) diferenca(oldVersion.getCids(), newVersion.getCids()));
		
		rc.setCidsSecundariosAdicionados((List) diferenca(newVersion.getCidsSecundarios(), oldVersion.getCidsSecundarios()));
		rc.setCidsSecundariosRemovidos((List) diferenca(oldVersion.getCidsSecundarios(), newVersion.getCidsSecundarios()));
		
		rc.setCidsDeCausasAssociadasAdicionados((List) diferenca(newVersion.getCidsDeCausasAssociadas(), oldVersion.getCidsDeCausasAssociadas()));
		rc.setCidsDeCausasAssociadasRemovidos((List) diferenca(oldVersion.getCidsDeCausasAssociadas(), newVersion.getCidsDeCausasAssociadas()));
		
		rc.setServicosAdicionados((List) diferenca(newVersion.getServicos(), oldVersion.getServicos()));
		rc.setServicosRemovidos((List) diferenca(oldVersion.getServicos(), newVersion.getServicos()));
		
		rc.setLeitosAdicionados((List) diferenca(newVersion.getLeitos(), oldVersion.getLeitos()));
		rc.setLeitosRemovidos((List) diferenca(oldVersion.getLeitos(), newVersion.getLeitos()));
		
		rc.setHabilitacoesAdicionados((List) diferenca(newVersion.getHabilitacoes(), oldVersion.getHabilitacoes()));
		rc.setHabilitacoesRemovidos((List) diferenca(oldVersion.getHabilitacoes(), newVersion.getHabilitacoes()));
		
		rc.setGruposHabilitacaoAdicionados((List) diferenca(newVersion.getGruposHabilitacao(), oldVersion.getGruposHabilitacao()));
		rc.setGruposHabilitacaoRemovidos((List) diferenca(oldVersion.getGruposHabilitacao(), newVersion.getGruposHabilitacao()));
		
		// Additions and removals of increments are matched with equalsHabilitacao instead of
		// equals, through diferencaPorHabilitacao.
		rc.setIncrementosAdicionados(diferencaPorHabilitacao(newVersion.getIncrementos(), oldVersion.getIncrementos()));
		// The altered list uses full equals. It holds every new increment with no equals
		// counterpart in the old version. It is built independently of the added list, so the same
		// increment can appear in both.
		rc.setIncrementosAlterados((List<ProcedimentoIncremento>) diferenca(newVersion.getIncrementos(), oldVersion.getIncrementos()));
		rc.setIncrementosRemovidos(diferencaPorHabilitacao(oldVersion.getIncrementos(), newVersion.getIncrementos()));
		
		rc.setRenasesAdicionados((List) diferenca(newVersion.getProcedimentosRenases(), oldVersion.getProcedimentosRenases()));
		rc.setRenasesRemovidos((List) diferenca(oldVersion.getProcedimentosRenases(), newVersion.getProcedimentosRenases()));
		
		rc.setTussAdicionados((List) diferenca(newVersion.getProcedimentosTuss(), oldVersion.getProcedimentosTuss()));
		rc.setTussRemovidos((List) diferenca(oldVersion.getProcedimentosTuss(), newVersion.getProcedimentosTuss()));
		
		rc.setComponentesAdicionados((List) diferenca(newVersion.getComponentesDeRede(), oldVersion.getComponentesDeRede()));
		rc.setComponentesRemovidos((List) diferenca(oldVersion.getComponentesDeRede(), newVersion.getComponentesDeRede()));
		
		return rc;
	}


	/**
	 * Returns, as a new ArrayList in the first collection's iteration order, the elements of the
	 * first collection that have no equals match in the second. For each element it scans the
	 * second collection until a match, so the cost is O(n·m). Each unmatched duplicate is kept. An
	 * empty first collection gives an empty list, and an empty second collection returns all of
	 * the first. Example: first [A, B, C] and second [B, D] give [A, C]. A null element in the
	 * first collection throws NullPointerException at equals.
	 */
	private List<?> diferenca(Collection<?> colecao, Collection<?> outraColecao) {
		List<Object> list = new ArrayList<Object>();
		
		for (Object elemento : colecao) {
			boolean hasObject = false;
			for (Object outro : outraColecao) {
				
				if(elemento.equals(outro)){
					hasObject = true;
					// Only presence matters, so the scan stops at the first match.
					break;
				}
			}
			if(!hasObject){
				list.add(elemento);
			}
		}
		
		return list;
	}
	
	
	/**
	 * Same set difference as diferenca, except that an element counts as present when
	 * equalsHabilitacao reports a match. A null element in the first collection throws
	 * NullPointerException.
	 */
	private List<ProcedimentoIncremento> diferencaPorHabilitacao(Collection<ProcedimentoIncremento> colecao, Collection<ProcedimentoIncremento> outraColecao) {
		List<ProcedimentoIncremento> list = new ArrayList<ProcedimentoIncremento>();
		
		for (ProcedimentoIncremento elemento : colecao) {
			boolean hasObject = false;
			for (ProcedimentoIncremento outro : outraColecao) {
				
				if(elemento.equalsHabilitacao(outro)){
					hasObject = true;
					break;
				}
			}
			if(!hasObject){
				list.add(elemento);
			}
		}
		
		return list;
	}

	
	/**
	 * Classifies one attribute. Null to non-null is ADDED, non-null to null is REMOVED, and two
	 * non-null values that differ under equals are MODIFIED. Everything else falls through to
	 * EQUALS, including both values being null. Example: old 10, new 12 gives MODIFIED, and old
	 * null, new null gives EQUALS.
	 */
	private TipoComparacao compareObjects(Object oldObject, Object newObject) {
		if (oldObject == null) {
			if (newObject != null) {
				return TipoComparacao.ADDED;
			}
		} else {
			if (newObject == null) {
				return TipoComparacao.REMOVED;
			} else {
				if (!oldObject.equals(newObject)) {					
					return TipoComparacao.MODIFIED;
				}
			}
		}

		return TipoComparacao.EQUALS;
	}

}
