/*
 * Extends Objeto with a Vigencia, a range of periods in which the record is valid. Revoking keeps
 * the start and sets an end. Validity checks ask whether a period falls inside the range, using
 * the current period by default. Every method other than the setter assumes the vigência has
 * already been set.
 */
package br.gov.drarirel.tup.common.core.modelo;

import java.util.Date;

public abstract class ObjetoAuxiliar<Key extends Comparable<Key>> extends Objeto<Key>{
	private Vigencia vigencia;

	public Vigencia getVigencia() {
		return vigencia;
	}

	public void setVigencia(Vigencia vigencia) {
		this.vigencia = vigencia;
	}
	
	/**
	 * use o método revogar ao inves do set explicito
	 */
	@Deprecated
	public void setExclusaoLogica(Competencia competenciaFinal) {
		revogar(competenciaFinal);
	}
	
	public void revogar(Competencia competenciaFinal){
		// The existing start is kept and only the end is replaced. getVigencia() must already be
		// non-null.
		Competencia competenciaInicial = getVigencia().getInicio();
		Vigencia vigencia = new Vigencia(competenciaInicial, competenciaFinal);
		setVigencia(vigencia);
		
		// The deletion timestamp is set to the moment of revocation, not to the end period.
		setDataExclusao(new Date());
	}
	
	/**
	 * Retorna 'verdadeiro' se a competencia atual pertence ao intervalo de validade do objeto
	 */
	public boolean isValido() {
		return isValido(Competencia.competenciaAtual());
	}
	
	/**
	 * Retorna 'verdadeiro' se a competencia passada no parametro pertence ao intervalo de validade do objeto
	 */
	public boolean isValido(Competencia competencia){
		return getVigencia().contem(competencia);
	}
	
	/**
	 * retorna true se a vigencia tem fim definido
	 */
	public boolean isRevogado() {
		return getVigencia().getFim() != null;
	}
	
	/**
	 * retorna true se o objeto nunca foi para o ar, ou seja, vigencia-fim é menor que a vigencia-inicio
	 */
	public boolean isNuncaValeu() {
		Vigencia vigencia = getVigencia();
		Competencia fim = vigencia.getFim();
		// For example, start 05/2008 and end 04/2008 gives true. An equal start and end is one
		// valid month and gives false.
		return fim!=null && fim.before(vigencia.getInicio());
	}
}
