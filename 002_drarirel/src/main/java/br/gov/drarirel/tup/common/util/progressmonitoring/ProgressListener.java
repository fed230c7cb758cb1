/*
 * Callback that receives every ProgressEvent for a task id it is registered under in
 * ProgressMonitorBroker.
 */
package br.gov.drarirel.tup.common.util.progressmonitoring;

public interface ProgressListener {
    public void progressOccurred(ProgressEvent e);
}
