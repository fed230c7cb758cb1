/*
 * Checks that a grouping can be stored: it must have a non-blank description and at least two
 * Cbos.
 */
package br.gov.drarirel.tup.classificacaocbo.negocio;

import br.gov.drarirel.tup.classificacaocbo.modelo.AgrupamentoDeCbos;

public class ValidardorAgrupamentoCbo {
	
	public void validar(AgrupamentoDeCbos agrupamentoDeCbos) throws ExigenciaCboException{
		
		if(agrupamentoDeCbos==null){
			throw new NullPointerException("Inserindo agrupamento nulo");			
		}
		
		// A description made only of spaces fails here, because trim leaves it empty.
		if(agrupamentoDeCbos.getDescricao()==null || agrupamentoDeCbos.getDescricao().trim().isEmpty()){
			throw new ExigenciaCboException("erro.exigenciaCbo.agrupamento.insercao.anonimo");
		}
		
		// Example: a collection holding one Cbo fails with the same code as an empty or null
		// collection.
		if(agrupamentoDeCbos.getCbos()==null || agrupamentoDeCbos.getCbos().size() < 2){
			throw new ExigenciaCboException("erro.exigenciaCbo.agrupamento.insercao.vazio");
		}
		
	}

}
