/*
 * Lists the output formats that Report.print accepts. Each format pairs the extension returned by
 * toString with the MIME type returned by getMime.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

public enum FormaExibicaoRelatorio {
	TXT("txt", "text/plain;charset=ISO-8859-1"), 
	PDF("pdf", "application/pdf"), 
	EXCEL("xls", "application/vnd.ms-excel;charset=windows-1252"), 
	RICHTEXT("rtf", "text/richtext");

	private String formato;
	private String mime;

	private FormaExibicaoRelatorio(String formato, String mime) {
		this.formato = formato;
		this.mime = mime;
	}

	public String toString() {
		return this.formato;
	}

	public String getMime() {
		return this.mime;
	}
}
