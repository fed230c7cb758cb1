/*
 * Query criteria for CompetenciaDisponivel: an exact competencia and situation, a sort direction,
 * and two mutually exclusive flags that ask for only the oldest or only the newest record. Paging
 * comes from PagedFilterHelper.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Ordenacao;

public class FiltroCompetenciaDisponivel extends PagedFilterHelper<CompetenciaDisponivel> implements Filter<CompetenciaDisponivel> {

	private Competencia competencia;
	/**
	 * The DAO matches this value against the entity's situacao property.
	 */
	private SituacaoCompetencia tipo;
	private Ordenacao tipoOrdenacao;
	private boolean apenasAMaisRecente;
	private boolean apenasAMaisAntiga;
	
	public SituacaoCompetencia getTipo() {
		return tipo;
	}

	public void setTipo(SituacaoCompetencia tipo) {
		this.tipo = tipo;
	}

	public Ordenacao getTipoOrdenacao() {
		return tipoOrdenacao;
	}

	public void setTipoOrdenacao(Ordenacao tipoOrdenacao) {
		this.tipoOrdenacao = tipoOrdenacao;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

	public boolean isApenasAMaisRecente() {
		return apenasAMaisRecente;
	}

	public void setApenasAMaisRecente() {
		// Shorthand for setApenasAMaisRecente(true).
		setApenasAMaisRecente(true);
	}

	public void setApenasAMaisRecente(boolean apenasAMaisRecente) {
		// Setting true clears apenasAMaisAntiga, so at most one of the two flags is ever true.
		// Setting false leaves the other flag unchanged. For example, setApenasAMaisAntiga()
		// followed by setApenasAMaisRecente() leaves only the recente flag true.
		this.apenasAMaisRecente = apenasAMaisRecente;
		if (apenasAMaisRecente){
			this.apenasAMaisAntiga = false;
		}
	}

	public boolean isApenasAMaisAntiga() {
		return apenasAMaisAntiga;
	}

	public void setApenasAMaisAntiga() {
		setApenasAMaisAntiga(true);
	}

	public void setApenasAMaisAntiga(boolean apenasAMaisAntiga) {
		// Mirror of setApenasAMaisRecente: setting true clears apenasAMaisRecente.
		this.apenasAMaisAntiga = apenasAMaisAntiga;
		if (apenasAMaisAntiga){
			this.apenasAMaisRecente = false;
		}
	}

	
}
