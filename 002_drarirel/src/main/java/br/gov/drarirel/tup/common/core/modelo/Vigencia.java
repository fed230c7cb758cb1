/*
 * Validity range of periods with a required start and an optional end, where a null end means
 * open-ended. It supports overlap checks, containment of a period, and whether the current period
 * is covered. Equality and hashing use both ends, treating a null end as its own value.
 */
package br.gov.drarirel.tup.common.core.modelo;

import java.io.Serializable;

public class Vigencia implements Serializable {
	private Competencia inicio, fim;
	
	public Vigencia(Competencia inicio, Competencia fim) {
		if (inicio==null) {
			// A start is required; only the end may be null.
			throw new NullPointerException();
		}
		this.inicio = inicio;
			this.fim = fim;
		
	}
	
	public Competencia getInicio() {
		return inicio;
	}

	public Competencia getFim() {
		return fim;
	}
	
	/**
	 * Bounds are inclusive. For example, 01/2008-03/2008 and 03/2008-... overlap, because 03/2008
	 * ≤ 03/2008 and the second range has no end.
	 */
	public boolean choca(Vigencia outraVigencia) {
		boolean estaVigenciaNaoTemFim = fim == null;
		boolean outraVigenciaNaoTemFim = outraVigencia.fim == null;

		boolean estaVigenciaComecaAntesDoFimDaOutra = outraVigenciaNaoTemFim
				|| inicio.compareTo(outraVigencia.fim) <= 0;
		// fazer curto-circuito para evitar null-pointer exception

		boolean estaVigenciaTerminaDepoisDoInicioDaOutra = estaVigenciaNaoTemFim
				|| fim.compareTo(outraVigencia.inicio) >= 0;
		// fazer curto-circuito para evitar null-pointer exception

		boolean estaVigenciaChocaComAOutra = (estaVigenciaComecaAntesDoFimDaOutra
				&& estaVigenciaTerminaDepoisDoInicioDaOutra);
		// concluir teste

		return estaVigenciaChocaComAOutra;
	}
	
	@Override
	public String toString() {
		// For example, "01/2008-..." for an open range and "01/2008-03/2008" for a closed one.
		return ""+inicio+'-'+(fim!=null?fim:"...");
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean igual = false;
		if (obj!=null && obj instanceof Vigencia) {
			Vigencia outraVigencia = (Vigencia) obj;
			igual = inicio.equals(outraVigencia.inicio)
					&& (fim == null ? outraVigencia.fim == null : fim.equals(outraVigencia.fim));
		}
		return igual;
	}
	
	public boolean contem(Competencia c) {
		return inicio.compareTo(c) <= 0 		//é depois do inico
				&& (fim==null || c!=null && fim.compareTo(c) >= 0); // e não acabou, ou não acabou antes do data passado por parametro
	}
	
	/**
	 * Retorna 'verdadeiro' se esta vigência está vigente no tempo de agora
	 */
	public boolean isVigente() {
		return contem(Competencia.competenciaAtual());
	}

	@Override
	public int hashCode() {
		// Built from the same parts that equals compares, so equal ranges always produce equal
		// hashes.
		return (inicio.toString()+(fim==null?"":fim.toString())).hashCode();
	}
	
}
