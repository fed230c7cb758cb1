/*
 * Filter for the procedure value reports, read by AbstractValoresReportSqlBuilder and its
 * subclasses.
 */
package br.gov.drarirel.tup.historicoprocedimento.report;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;

/**
 * Filtro dos relatorios de valores de procedimento
 */
public class FiltroValores implements Filter {
	
	/**
	 * This is required: the procedure clause reads its hierarchy level, code and name from it.
	 */
	private br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento filtroProcedimento;
	private boolean incluirApenasOsComAlteracao;
	private boolean incluirApenasOsComAlmentoNoTotalHospitalar;
	/**
	 * The default is AMBAS, so the comparative report compares the sum of VL_SH, VL_SP and VL_SA.
	 */
	private SelecaoModalidade selecaoModalidade = SelecaoModalidade.AMBAS;
	/**
	 * This is the competencia in which the comparative report looks for an increase. The earlier
	 * competencia is derived from it with decrease().
	 */
	private Competencia competencia;

	public FiltroProcedimento getFiltroProcedimento() {
		return filtroProcedimento;
	}
	public void setFiltroProcedimento(FiltroProcedimento filtroProcedimento) {
		this.filtroProcedimento = filtroProcedimento;
	}
	public boolean isIncluirApenasOsComAlteracao() {
		return incluirApenasOsComAlteracao;
	}
	public void setIncluirApenasOsComAlteracao(boolean incluirApenasOsComAlteracao) {
		this.incluirApenasOsComAlteracao = incluirApenasOsComAlteracao;
	}
	public boolean isIncluirApenasOsComAlmentoNoTotalHospitalar() {
		return incluirApenasOsComAlmentoNoTotalHospitalar;
	}
	public void setIncluirApenasOsComAlmentoNoTotalHospitalar(boolean incluirApenasOsComAlmentoNoTotalHospitalar) {
		this.incluirApenasOsComAlmentoNoTotalHospitalar = incluirApenasOsComAlmentoNoTotalHospitalar;
	}
	public SelecaoModalidade getSelecaoModalidade() {
		return selecaoModalidade;
	}
	public void setSelecaoModalidade(SelecaoModalidade selecaoModalidade) {
		this.selecaoModalidade = selecaoModalidade;
	}
	public Competencia getCompetencia() {
		return competencia;
	}
	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}
	
	
	

}
