/*
 * Models a validity period between two Competencia values, where the start is required and a null
 * end means the period is open-ended. The constructor rejects a null start, so methods use inicio
 * without checks, while every method that reads fim treats null as never ending. The overlap,
 * containment and boundary checks delegate to Competencia's compareTo and before/after methods.
 */
package br.gov.drarirel.tup.common.core.modelo;

import java.io.Serializable;

public class Vigencia implements Serializable {

	private Competencia inicio;
	private Competencia fim;

	public Vigencia(Competencia inicio, Competencia fim) {
		if (inicio == null) {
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
	 * Verifica se esta vigência possui alguma interseção com outra vigência,
	 * inclusive inícios e fins idênticos.
	 * 
	 * @param outraVigencia a vigência cuja interseção estará sendo analisada
	 * @return true ou false, dependendo se houver interseção ou não.
	 */
	public boolean choca(Vigencia outraVigencia) {
		boolean estaVigenciaNaoTemFim = (this.fim == null);
		boolean outraVigenciaNaoTemFim = (outraVigencia.fim == null);
		// Bounds are inclusive: if this period starts in the same competencia the other ends in,
		// compareTo gives 0 and this still counts as overlap.
		boolean estaVigenciaComecaAntesDoFimDaOutra = (outraVigenciaNaoTemFim || this.inicio.compareTo(outraVigencia.fim) <= 0);
		boolean estaVigenciaTerminaDepoisDoInicioDaOutra = (estaVigenciaNaoTemFim || this.fim.compareTo(outraVigencia.inicio) >= 0);
		
		// Two periods overlap when each starts no later than the other ends; an open end satisfies
		// its side automatically.
		boolean estaVigenciaChocaComAOutra = estaVigenciaComecaAntesDoFimDaOutra && estaVigenciaTerminaDepoisDoInicioDaOutra;
		return estaVigenciaChocaComAOutra;
	}
	
	@Override
	public String toString() {
		return this.inicio + "-" + (this.fim != null? this.fim : "...");
	}
	
	@Override
	public boolean equals(Object obj) {
		boolean igual = false;
		
		if (obj != null && obj instanceof Vigencia) {
			Vigencia outraVigencia = (Vigencia) obj;
			// Starts must compare equal, and ends must either both be open or both be present and
			// compare equal.
			igual = (this.inicio.compareTo(outraVigencia.inicio) == 0
					&& (this.fim == null ? outraVigencia.fim == null
							: outraVigencia.fim != null && this.fim.compareTo(outraVigencia.fim) == 0));
		}
		
		return igual;
	}
	
	public boolean temExtensao() {
		// Returns false only when an end exists and lies before the start; a start equal to the
		// end still counts as an extent of one competencia.
		if (this.fim != null && ! this.fim.afterOrEquals(this.inicio)) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean contem(Competencia c) {
		// c must fall between start and end inclusive; with an open end, any competencia from the
		// start onward is contained.
		if (this.inicio.compareTo(c) <= 0 
				&& (this.fim == null || (c != null && this.fim.compareTo(c) >= 0))) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isVigente() {
		// Checks containment of the current competencia, so the result depends on when it is
		// called.
		return this.contem(Competencia.competenciaAtual());
	}

	public boolean comecaAntesDe(Competencia c) {
		return this.inicio.before(c);
	}
	
	public boolean comecaAntesOuJuntoDe(Competencia c) {
		return this.inicio.beforeOrEquals(c);
	}

	public boolean terminaDepoisDe(Competencia c) {
		// An open period always counts as ending after c; with an end, the end must be strictly
		// after c.
		if (this.fim != null && ! this.fim.after(c)) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean terminaDepoisOuJuntoDe(Competencia c) {
		if (this.fim != null && ! this.fim.afterOrEquals(c)) {
			return false;
		} else {
			return true;
		}
	}

	public boolean comecaDepoisDe(Competencia c) {
		return this.inicio.after(c);
	}
	
	public boolean comecaDepoisOuJuntoDe(Competencia c) {
		return this.inicio.afterOrEquals(c);
	}

	public boolean terminaAntesDe(Competencia c) {
		if (this.fim != null && ! this.fim.before(c)) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean terminaAntesOuJuntoDe(Competencia c) {
		if (this.fim != null && ! this.fim.beforeOrEquals(c)) {
			return false;
		} else {
			return true;
		}
	}
	
	public boolean temFim() {
		if (this.fim != null) {
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public int hashCode(){
		// Hashes the start's text followed by the end's text, with an empty string for an open
		// end.
		return new StringBuilder(inicio.toString()) 
		.append(fim == null ? "" : fim.toString())
		.toString().hashCode();
	}
}
