/*
 * Tracks one task as a count from 0 up to size and turns each change into a ProgressEvent for the
 * task's listeners. Progress moves either through reportProgress or through a subtask registered
 * with addSubtask, whose percentage is mapped onto a slice of this count. Each event carries the
 * message last set, either by setMessageId or copied from a subtask event.
 */
package br.gov.drarirel.tup.common.util.progressmonitoring;

import java.util.Collection;

import org.apache.log4j.Logger;

public class ProgressReporter {
    private static final Logger log = Logger.getLogger(ProgressReporter.class);

    private final String taskId;
    private final int size;
    private int current;
    /**
     * Starts null, and ProgressEvent rejects a null key, so a non-null id must be set before the
     * first report or that report throws NullPointerException.
     */
    private String messageId;
    private Collection<ProgressListener> listeners;
    private Object[] messageParams;

    ProgressReporter(String taskId, int size, Collection<ProgressListener> listeners) {
        this.taskId = taskId;
        this.size = size;
        this.current = 0;
        this.listeners = listeners;
    }

    public String getMessageId() {
        return messageId;
    }

    public Object[] getMessageParams() {
        return messageParams;
    }

    /**
     * Notifies listeners at once with the new message and the unchanged percentage.
     */
    public void setMessageId(String messageId, Object... messageParams) {
        setTheMessage(messageId, messageParams);
        reportCurrentStatus();
    }

    private void setTheMessage(String messageId, Object... messageParams) {
        this.messageId = messageId;
        this.messageParams  = messageParams;
    }
    
    public String getTaskId() {
        return taskId;
    }

    public int getSize() {
        return size;
    }

    protected Collection<ProgressListener> getListeners() {
        return listeners;
    }

    /**
     * The only check is that the total does not pass size. Returns what remains, e.g. size 200,
     * current 40, amount 10 gives 150.
     */
    public int reportProgress(int amount) throws IllegalArgumentException {
        if (current+amount > size) {
            throw new IllegalArgumentException("Progrediu demais. M\u00e1ximo de "+taskId+" + \u00e9 " +size+"(j\u00e1 estamos em "+current +", nao podemos aceitar "+amount+")");
        }
        current += amount;

        if (log.isDebugEnabled()) {
            log.debug(taskId+" avisa:\n" +
                    "\t\tCom "+getMessageId()+" aumentei "+amount+".\n" +
                    "\t\tEstou agora em "+current+" dum total de "+size);
        }

        return reportCurrentStatus();
    }

    private int reportCurrentStatus() {
        // Example: current 50 of size 200 gives 5000 / 200 = 25.0%.
        float percentualCompleted = (float) (current * 100) / (float) size;
        ProgressEvent event = new ProgressEvent(percentualCompleted, getMessageId(), getMessageParams());
        warnListeners(event);
        return size - current;
    }

    private void warnListeners(ProgressEvent event) {
        for (ProgressListener listener : getListeners()) {
            listener.progressOccurred(event);
        }
    }


    public void addSubtask(final String subTaskId, final int valorSubTask) {
        ProgressMonitorBroker broker = ProgressMonitorBroker.getInstance();
        // Captured once, so subtask progress is always added to the count this task had when
        // addSubtask was called.
        final int currentBeforeSubtask = current;

        broker.addProgressListener(subTaskId, new ProgressListener() {
            public void progressOccurred(ProgressEvent e) {
                float subTaskPercentual = e.getPercentual();
                // Rounds down: a subtask at 50% with valorSubTask 40 adds 20, so with
                // currentBeforeSubtask 10 the main task moves to 30.
                int subtaskSoFar = (int) Math.floor( ( (subTaskPercentual / 100) * valorSubTask ) );
                int newCurrent = currentBeforeSubtask + subtaskSoFar;

                // Events that leave the rounded count unchanged are only logged, so the main
                // task's listeners are not notified for them.
                if (current != newCurrent) {
                    if (log.isDebugEnabled()) {
                        log.debug("Subtask "+subTaskId+" est\u00e1 em "+subtaskSoFar+" de "+valorSubTask+" ("+subTaskPercentual+"%).\n" +
                            "\t\tTask principal "+taskId+" vai de "+current+" para "+newCurrent);
                    }
                    current = newCurrent;
                    // This path sets current directly and skips the size check in reportProgress.
                    setTheMessage(e.getMessageKey(), e.getMessageParams());
                    reportCurrentStatus();

                    if (subTaskPercentual == 100f && log.isDebugEnabled()) {
                        log.debug("removendo listener para subtask " + subTaskId);
                    }
                } else {
                    if (log.isDebugEnabled()) {
                        log.debug("Subtask "+subTaskId+" continua nos "+subTaskPercentual+"% de "+valorSubTask+".\n" +
                            "\t\tTask principal "+taskId+" fica em "+current);
                    }
                }
            }
        });
    }
}
