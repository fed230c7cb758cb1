/*
 * Export formats offered for reports, each pairing a file extension with the MIME type to send.
 */
package br.gov.drarirel.tup.common.ui.report.jr;

public enum FormaExibicaoRelatorio {
	
	TXT ("txt", "text/plain"), 
	PDF ("pdf", "application/pdf"), 
	EXCEL ("xls", "application/vnd.ms-excel;charset=windows-1252"), 
	RICHTEXT ("rtf", "text/richtext");
	
	private String formato;
	private String mime;
	
	private FormaExibicaoRelatorio(String formato, String mime) {
		this.formato = formato;
		this.mime = mime;
	}

	/**
	 * Returns the extension, e.g. "xls" for EXCEL, rather than the constant name.
	 */
	public String toString() {
		return formato;
	}
	
	public String getMime() {
		return mime;
	}
	
}
