/*
 * The contract that report generation in AbstractRelatorioBB relies on: the report name, the
 * parameter map and the display format with its getter and setter. It also covers an optional
 * JasperReports data source, which is consulted only when hasDataSource returns true.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.tup.common.ui.report.jr.FormaExibicaoRelatorio;

import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;

public interface IRelatorioBB {

	/*
	 * @return nome do relatorio para busca respectiva em resources
	 */
	public abstract String getNomeRelatorio();

	/*
	 * @return mapa de parametros para ser utilizado no relatorio
	 */
	public abstract Map<String, Object> getParametrosRelatorio();

	/*
	 * @param formaExibicao
	 */
	public abstract void setFormaExibicao(FormaExibicaoRelatorio formaExibicao);

	/*
	 * @return forma de exibicao do relatorio
	 */
	public abstract FormaExibicaoRelatorio getFormaExibicao();

	/*
	 * @return verificacao indicando se o relatorio utilizara um datasource
	 * NOTE: se sim - o metodo getDataSource() deve ser sobreescrito recuperando o objeto
	 */
	public abstract boolean hasDataSource();

	/*
	 * @return JRDataSource precisa ser implementado
	 */
	public abstract JRDataSource getDataSource();
}
