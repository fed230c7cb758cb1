/*
 * Tracks how many of a fixed number of units a long task has done. After each change it pushes a
 * ProgressEvent with the completed percentage and the current message key to every listener.
 * Callers advance it with reportProgress, or change only the message with setMessageId. addSubtask
 * instead lets another task's events, relayed by ProgressMonitorBroker, move this task's count
 * forward.
 */
package br.gov.drarirel.tup.common.util.progressmonitoring;

import java.util.Collection;

import org.apache.log4j.Logger;

/**
 * Classe utilitária para o objeto submetido à longa execução informar o progresso.
 *
 *   O progresso é reportado em uma porcentagem entre 0 e 100, a partir do valor máximo
 *   informado e do progresso relativo.
 */
public class ProgressReporter {
    private static final Logger log = Logger.getLogger(ProgressReporter.class);

    private final String taskId;
    private final int size;
    /**
     * Units done so far; starts at 0 and is changed by reportProgress and by subtask listeners.
     */
    private int current;
    private String messageId;
    private Collection<ProgressListener> listeners;
    private Object[] messageParams;
    
    /**
     * The listeners collection is kept as given and iterated on every report.
     */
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
     * Notifies listeners even though current does not move, so a new message shows up at the
     * present percentage.
     */
    public void setMessageId(String messageId, Object... messageParams) {
        setTheMessage(messageId, messageParams);
        reportCurrentStatus();
    }

    private void setTheMessage(String messageId, Object... messageParams) {
        this.messageId = messageId;
        this.messageParams = messageParams;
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
     *
     * @param amount quantidade de itens processados desde o último aviso
     * @return o número de itens que faltam processar
     */
    public int reportProgress(int amount) throws IllegalArgumentException {
        // The check runs before current changes, so a rejected amount leaves the count untouched;
        // with size 10 and current 8, an amount of 3 throws.
        if ((current + amount) > size) {
            throw new IllegalArgumentException("Progrediu demais. Máximo de "+ taskId
                    +" + é "+size+"(já estamos em "+current+", nao podemos aceitar "+amount+")");
        } else {
            current += amount;
            if (log.isDebugEnabled()) {
                log.debug(taskId +" avisa:\n\t\tCom "+ getMessageId() +" aumentei "+amount+".\n\t\tEstou agora em "+current+" dum total de "+size);
            }
            return reportCurrentStatus();
        }
    }

    private int reportCurrentStatus() {
        // Float division keeps fractions: size 200 and current 50 give 25.0.
        float percentualCompleted = ((float) current / size) * 100;
        ProgressEvent event = new ProgressEvent(percentualCompleted, getMessageId(), getMessageParams());
        warnListeners(event);

        // The remaining count, 150 in that case, is what reportProgress returns.
        return (size - current);
    }

    private void warnListeners(ProgressEvent event) {
        for (ProgressListener listener : getListeners()) {
            listener.progressOccurred(event);
        }
    }

    /**
     * Cria uma subtask, que forca o current dessa ProgressReporter a 
     * avançar de acordo com o percentual relativo do filho
     */
    public void addSubtask(final String subTaskId, final int valorSubTask) {
        ProgressMonitorBroker broker = ProgressMonitorBroker.getInstance();
        // Captured once, so each subtask event recomputes the total from this starting point
        // instead of adding increments.
        final int currentBeforeSubtask = current;
        broker.addProgressListener(subTaskId, new ProgressListener() {
            public void progressOccurred(ProgressEvent e) {
                float subTaskPercentual = e.getPercentual();
                // The subtask's percentage is scaled to valorSubTask units and rounded down.
                // Starting at 40 with valorSubTask 30, a subtask at 50% gives 15 and current 55.
                int subtaskSoFar = (int) Math.floor((subTaskPercentual/100) * valorSubTask);
                int newCurrent = currentBeforeSubtask+ subtaskSoFar;
                // Listeners are notified only when the scaled value actually changes.
                if (current != newCurrent) {
                    if(log.isDebugEnabled()) {
                        log.debug("Subtask "+subTaskId+" está em "+subtaskSoFar +" de "+valorSubTask+" ("+subTaskPercentual+"%)."+
                                "\n\t\tTask principal "+ProgressReporter.this.taskId +" vai de "+current+" para "+newCurrent);
                    }
                    current = newCurrent;
                    // The parent adopts the subtask's message so listeners see what the subtask is
                    // doing.
                    setTheMessage(e.getMessageKey(), e.getMessageParams());
                    reportCurrentStatus();
                    // Only logged; the listener stays registered with the broker.
                    if (subTaskPercentual == 100.0f && log.isDebugEnabled()) {
                        log.debug("removendo listener para subtask "+subTaskId );
                    }
                } else if(log.isDebugEnabled()) {
                    log.debug("Subtask "+subTaskId+" continua nos "+subTaskPercentual+"% de "+valorSubTask +"."+
                            "\n\t\tTask principal "+ProgressReporter.this.taskId +" fica em "+ProgressReporter.this.current);
                }
            }
        });
    }

}
