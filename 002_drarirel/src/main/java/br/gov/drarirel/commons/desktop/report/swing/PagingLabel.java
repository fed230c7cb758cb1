/*
 * Label of the report navigator showing "page x of n" (key "paginacao.texto", String.format with
 * the page and the number of pages) or, while the report loads, the text of "paginacao.aguarde".
 */
package br.gov.drarirel.commons.desktop.report.swing;

import javax.swing.JLabel;

import org.jdesktop.application.ResourceMap;

public class PagingLabel extends JLabel {

	private ResourceMap resourceMap;
	private int currentPage;
	private int numberOfPages;

	public void setResourceMap(ResourceMap resourceMap) {
		this.resourceMap = resourceMap;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
		atualizaTexto();
	}

	public void setNumberOfPages(int numberOfPages) {
		this.numberOfPages = numberOfPages;
		atualizaTexto();
	}

	public void setWaitMode() {
		currentPage = 0;
		setText(resourceMap.getString("paginacao.aguarde"));
	}

	private void atualizaTexto() {
		setText(resourceMap.getString("paginacao.texto", currentPage, numberOfPages));
	}
}
