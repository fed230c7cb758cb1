/*
 * Carries one progress notification: a completion percentage plus a message key and its
 * parameters, built by ProgressReporter and handed to every ProgressListener of a task.
 */
package br.gov.drarirel.tup.common.util.progressmonitoring;

public class ProgressEvent {
    private String messageKey;
    private Object[] messageParams;
    private float percentual;

    /**
     * Package-private, so only code in this package creates events. It rejects a percentage
     * outside 0 to 100 inclusive and a null key, and stores the params array as passed, which may
     * be empty.
     */
    ProgressEvent(float percentual, String messageKey, Object... messageParams) {
        if (percentual < 0 || percentual > 100) {
            throw new IllegalArgumentException("percentual de progresso ilegal: " + percentual + "%");
        }
        if (messageKey == null) {
            throw new NullPointerException("ProgressEvent.messageKey");
        }

        this.percentual = percentual;
        this.messageKey = messageKey;
        this.messageParams = messageParams;
    }

    public String getMessageKey() {
        return messageKey;
    }

    public float getPercentual() {
        return percentual;
    }

    public void setPercentual(float percentual) {
        this.percentual = percentual;
    }

    public Object[] getMessageParams() {
        return messageParams;
    }

}
