/*
 * Compares two snapshots of a procedure history and fills a result object with one TipoComparacao
 * for each scalar attribute and, for each associated collection, the elements found on only one
 * side. compare drives the whole process. Scalar getters go through compareObjects. Each
 * collection goes through validateLists twice: new minus old for additions and old minus new for
 * removals. Increments are also matched by validateListsOfIncremento, and their plain equals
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
		
		// Each collection pair is diffed in both directions. validateLists(new, old) yields
		// elements present only in the new version (added), and validateLists(old, new) yields
		// those only in the old one (removed). The raw List cast is needed because validateLists
		// returns List<?>. Every getter must return a non-null collection, because iterating null
		// throws NullPointerException.
		rc.setCbosAdicionados((List) validateLists(newVersion.getCbos(), oldVersion.getCbos()));
		rc.setCbosRemovidos((List) validateLists(oldVersion.getCbos(), newVersion.getCbos()));
		
		rc.setCategoriasCboAdicionadas((List) validateLists(newVersion.getCategoriasCbo(), oldVersion.getCategoriasCbo()));
		rc.setCategoriasCboRemovidas((List) validateLists(oldVersion.getCategoriasCbo(), newVersion.getCategoriasCbo()));
		
		rc.setModalidadesAdicionadas((List) validateLists(newVersion.getModalidades(), oldVersion.getModalidades()));
		rc.setModalidadesRemovidas((List) validateLists(oldVersion.getModalidades(), newVersion.getModalidades()));
		
		rc.setRegrasAdicionadas((List) validateLists(newVersion.getRegras(), oldVersion.getRegras()));
		rc.setRegrasRemovidas((List) validateLists(oldVersion.getRegras(), newVersion.getRegras()));
		
		rc.setRegistrosAdicionados((List) validateLists(newVersion.getRegistros(), oldVersion.getRegistros()));
		rc.setRegistrosRemovidos((List) validateLists(oldVersion.getRegistros(), newVersion.getRegistros()));
		
		rc.setDetalhesAdicionados((List) validateLists(newVersion.getDetalhes(), oldVersion.getDetalhes()));
		rc.setDetalhesRemovidos((List) validateLists(oldVersion.getDetalhes(), newVersion.getDetalhes()));
		
		rc.setCidsAdicionados((List) validateLists(newVersion.getCids(), oldVersion.getCids()));
		rc.setCidsRemovidos((List) validateLists(oldVersion.getCids(), newVersion.getCids()));
		
		rc.setCidsSecundariosAdicionados((List) validateLists(newVersion.getCidsSecundarios(), oldVersion.getCidsSecundarios()));
		rc.setCidsSecundariosRemovidos((List) validateLists(oldVersion.getCidsSecundarios(), newVersion.getCidsSecundarios()));
		
		rc.setCidsDeCausasAssociadasAdicionados((List) validateLists(newVersion.getCidsDeCausasAssociadas(), oldVersion.getCidsDeCausasAssociadas()));
		rc.setCidsDeCausasAssociadasRemovidos((List) validateLists(oldVersion.getCidsDeCausasAssociadas(), newVersion.getCidsDeCausasAssociadas()));
		
		rc.setServicosAdicionados((List) validateLists(newVersion.getServicos(), oldVersion.getServicos()));
		rc.setServicosRemovidos((List) validateLists(oldVersion.getServicos(), newVersion.getServicos()));
		
		rc.setLeitosAdicionados((List) validateLists(newVersion.getLeitos(), oldVersion.getLeitos()));
		rc.setLeitosRemovidos((List) validateLists(oldVersion.getLeitos(), newVersion.getLeitos()));
		
		rc.setHabilitacoesAdicionados((List) validateLists(newVersion.getHabilitacoes(), oldVersion.getHabilitacoes()));
		rc.setHabilitacoesRemovidos((List) validateLists(oldVersion.getHabilitacoes(), newVersion.getHabilitacoes()));
		
		rc.setGruposHabilitacaoAdicionados((List) validateLists(newVersion.getGruposHabilitacao(), oldVersion.getGruposHabilitacao()));
		rc.setGruposHabilitacaoRemovidos((List) validateLists(oldVersion.getGruposHabilitacao(), newVersion.getGruposHabilitacao()));
		
		// Additions and removals of increments are matched with equalsHabilitacao instead of
		// equals, through validateListsOfIncremento.
		rc.setIncrementosAdicionados((List<ProcedimentoIncremento>) validateListsOfIncremento(newVersion.getIncrementos(), oldVersion.getIncrementos()));
		// The altered list uses full equals. It holds every new increment with no equals
		// counterpart in the old version. It is built independently of the added list, so the same
		// increment can appear in both.
		rc.setIncrementosAlterados((List<ProcedimentoIncremento>) validateLists(newVersion.getIncrementos(), oldVersion.getIncrementos()));
		rc.setIncrementosRemovidos((List<ProcedimentoIncremento>) validateListsOfIncremento(oldVersion.getIncrementos(), newVersion.getIncrementos()));
		
		rc.setRenasesAdicionados((List) validateLists(newVersion.getProcedimentosRenases(), oldVersion.getProcedimentosRenases()));
		rc.setRenasesRemovidos((List) validateLists(oldVersion.getProcedimentosRenases(), newVersion.getProcedimentosRenases()));
		
		rc.setTussAdicionados((List) validateLists(newVersion.getProcedimentosTuss(), oldVersion.getProcedimentosTuss()));
		rc.setTussRemovidos((List) validateLists(oldVersion.getProcedimentosTuss(), newVersion.getProcedimentosTuss()));
		
		rc.setComponentesAdicionados((List) validateLists(newVersion.getComponentesDeRede(), oldVersion.getComponentesDeRede()));
		rc.setComponentesRemovidos((List) validateLists(oldVersion.getComponentesDeRede(), newVersion.getComponentesDeRede()));
		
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
	private List<?> validateLists(Collection<?> toValidateList1, Collection<?> toValidateList2) {
		List<Object> list = new ArrayList<Object>();
		
		for (Object objectList1 : toValidateList1) {
			boolean hasObject = false;
			for (Object objectList2 : toValidateList2) {
				
				if(objectList1.equals(objectList2)){
					hasObject = true;
					// Only presence matters, so the scan stops at the first match.
					break;
				}
			}
			if(!hasObject){
				list.add(objectList1);
			}
		}
		
		return list;
	}
	
	
	/**
	 * Same set difference as validateLists, except that an element counts as present when
	 * equalsHabilitacao reports a match. A null element in the first collection throws
	 * NullPointerException.
	 */
	private List<ProcedimentoIncremento> validateListsOfIncremento(Collection<ProcedimentoIncremento> toValidateList1, Collection<ProcedimentoIncremento> toValidateList2) {
		List<ProcedimentoIncremento> list = new ArrayList<ProcedimentoIncremento>();
		
		for (ProcedimentoIncremento objectList1 : toValidateList1) {
			boolean hasObject = false;
			for (ProcedimentoIncremento objectList2 : toValidateList2) {
				
				if(objectList1.equalsHabilitacao(objectList2)){
					hasObject = true;
					break;
				}
			}
			if(!hasObject){
				list.add(objectList1);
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
