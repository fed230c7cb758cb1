/*
 * Output formats a report can be printed in.
 */
package br.gov.drarirel.commons.report;

public enum ReportOutputFormat {
	EXCEL
}
