/*
 * Signals that a URL piece converted to a null value.
 */
package br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl;

public class MeaningfulUrlException extends Exception {

    public MeaningfulUrlException() {
    }

}
