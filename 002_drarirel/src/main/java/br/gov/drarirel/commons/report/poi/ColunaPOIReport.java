/*
 * One column of a POIReport: header title, result-set column name and width (in 1/256 of a
 * character).
 */
package br.gov.drarirel.commons.report.poi;

public class ColunaPOIReport {

	private final String titulo;
	private final String coluna;
	private final int largura;

	public ColunaPOIReport(String titulo, String coluna, int largura) {
		this.titulo = titulo;
		this.coluna = coluna;
		this.largura = largura;
	}

	public String getTitulo() {
		return titulo;
	}

	public String getColuna() {
		return coluna;
	}

	public int getLargura() {
		return largura;
	}
}
