/*
 * Holds the two criteria that AbstractDaoRenasesTuss reads: a competency that versions must be
 * valid in, and free text matched as a code or a name.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

public class FiltroRenasesTuss<X> extends PagedFilterHelper<X>
{
	private Competencia validoEm;
	private String nomeOuCodigo;

	public Competencia getValidoEm()
	{
		return this.validoEm;
	}

	public void setValidoEm(Competencia validoEm)
	{
		this.validoEm = validoEm;
	}

	public String getNomeOuCodigo()
	{
		return this.nomeOuCodigo;
	}

	public void setNomeOuCodigo(String nomeOuCodigo)
	{
		this.nomeOuCodigo = nomeOuCodigo;
	}

	/**
	 * With no competency set this returns the text "null".
	 */
	public String getValidoEmStr()
	{
		return String.valueOf(this.validoEm);
	}

	/**
	 * String overload, parsed by Competencia.fromString.
	 */
	public void setValidoEm(String validoEm)
	{
		this.validoEm = Competencia.fromString(validoEm);
	}
}
