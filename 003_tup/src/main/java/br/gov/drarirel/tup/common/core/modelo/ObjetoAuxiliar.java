/*
 * Adds a validity period and revocation to Objeto. Every validity check reads that period, so
 * setVigencia must have been called before any of them.
 */
package br.gov.drarirel.tup.common.core.modelo;

import java.util.Date;

public abstract class ObjetoAuxiliar<Key extends Comparable<Key>> extends
	Objeto<Key> implements Entidade {

	private static final long serialVersionUID = -8655913741729534428L;
	private Vigencia vigencia;

	public Vigencia getVigencia() {

		return vigencia;
	}

	public void setVigencia(Vigencia vigencia) {

		this.vigencia = vigencia;
	}

	@Deprecated
	public void setExclusaoLogica(Competencia competenciaFinal) {

		revogar(competenciaFinal);
	}
	
	/**
	 * Keeps the current start month, replaces the period with one ending at the given month, and
	 * stamps the exclusion date with the current time.
	 */
	public void revogar(Competencia competenciaFinal){
		
		Competencia competenciaInicial = getVigencia().getInicio();
		Vigencia vigencia = new Vigencia(competenciaInicial, competenciaFinal);
		setVigencia(vigencia);
		setDataExclusao(new Date());
	}
	
	public boolean isValido() {
		return isValido(Competencia.competenciaAtual());
	}
	
	public boolean isValido(Competencia competencia){
		final Vigencia vigencia = getVigencia();
		return vigencia.contem(competencia);
	}
	
	/**
	 * Any end month counts as revoked, even one still in the future.
	 */
	public boolean isRevogado(){
		final Vigencia vigencia = getVigencia();
		
		return (vigencia.getFim() != null) ? true : false;
	}
	
	/**
	 * An end earlier than the start means the period never covered any month. An open end never
	 * counts.
	 */
	public boolean isNuncaValeu() {
		final Vigencia vigencia = getVigencia();
		final Competencia fim = vigencia.getFim();
		return (fim != null ? fim.before(vigencia.getInicio()) : false);
	}
}
