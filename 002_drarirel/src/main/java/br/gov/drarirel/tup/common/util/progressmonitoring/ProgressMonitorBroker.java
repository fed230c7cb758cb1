/*
 * Process-wide registry that keeps, for each task id, the listeners to notify, and creates
 * ProgressReporter objects wired to them. The listener set for a task is created on first use by
 * either side, so listeners can be registered before the reporter exists and the other way round.
 */
package br.gov.drarirel.tup.common.util.progressmonitoring;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ProgressMonitorBroker {
    private static ProgressMonitorBroker instancia;
    private Map<String, Set<ProgressListener>> mapaListeners;

    private ProgressMonitorBroker() {
        mapaListeners = new HashMap<String, Set<ProgressListener>>();
    }

    public static synchronized ProgressMonitorBroker getInstance() {
        if (instancia == null) {
            instancia = new ProgressMonitorBroker();
        }
        return instancia;
    }

    public synchronized void addProgressListener(String taskId, ProgressListener listener) {
        Set<ProgressListener> listeners = getListeners(taskId);
        listeners.add(listener);
    }

    /**
     * Creates and stores an empty set on the first lookup of a task id. LinkedHashSet keeps
     * registration order and ignores a listener added twice.
     */
    private synchronized Set<ProgressListener> getListeners(String taskId) {
        Set<ProgressListener> listeners = mapaListeners.get(taskId);
        if (listeners == null) {
            listeners = new LinkedHashSet<ProgressListener>();
            mapaListeners.put(taskId, listeners);
        }
        return listeners;
    }

    public synchronized void removeProgressListener(String taskId, ProgressListener listener) {
        Set<ProgressListener> listeners = mapaListeners.get(taskId);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * The reporter receives the same set object held in the map, so listeners added or removed
     * later for this task id still affect which listeners it notifies.
     */
    public ProgressReporter createProgressReporter(String taskId, int size) {
        return new ProgressReporter(taskId, size, getListeners(taskId));
    }
}
