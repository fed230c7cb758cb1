/*
 * Feeds a fixed list of beans to JasperReports. Every create call wraps the list given at
 * construction in a new JRBeanCollectionDataSource, and the bean class goes to the superclass.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

import java.util.List;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRAbstractBeanDataSourceProvider;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * DataSourceAdapter que provê informação a partir de relatorio que não foi
 * designado à nenhuma class campo especifica.
 */
public class DefaultDataSourceProvider extends JRAbstractBeanDataSourceProvider {

	private List<?> list;

	public DefaultDataSourceProvider(Class<?> clazz, List<?> data) {
		super(clazz);
		this.list = data;
	}

	public JRDataSource create(JasperReport jasperReport) throws JRException {
		// A new data source per call means each fill iterates the list from its first element.
		return new JRBeanCollectionDataSource(list);
	}

	/**
	 * Nothing to release, because the data source holds only the shared list.
	 */
	public void dispose(JRDataSource dataSource) throws JRException {
	}
}
