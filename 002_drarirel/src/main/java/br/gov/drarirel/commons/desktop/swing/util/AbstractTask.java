/*
 * Base for background application tasks that report failure to the user and reach the persistence
 * service. failed() sorts the throwable into two cases. An application exception becomes a warning
 * dialog whose message is resolved through ErrorHelper. Anything else becomes an error dialog
 * built from the "error.fatal" resource. Each case is also logged, and both dialogs are placed
 * over the component given at construction. Subclasses obtain the PersistenceManager through the
 * shared static locator, looked up by a fixed service URI.
 */
package br.gov.drarirel.commons.desktop.swing.util;

import br.gov.drarirel.commons.exceptions.AppException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.exceptions.handler.ErrorHelper;
import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;

import java.awt.Component;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.Task;

public abstract class AbstractTask<T, V> extends Task<T, V>  {

    private Component container;
    private URI serviceManagerUri;
    /**
     * Obtained once when the class loads and shared by every task.
     */
    private static Locator locator = LocatorFactory.getLocator();
    private static final Logger logger = Logger.getLogger(AbstractTask.class.getName());

    public AbstractTask(Application app, Component container) {
        super(app);
        this.container = container;
    }
    
    public AbstractTask(ApplicationContext appContext, Component container) {
        this(appContext.getApplication(), container);
    }

    @Override
    protected void failed(Throwable t) {
        // Lets the framework's own failure handling run before the dialog is shown.
        super.failed(t);
        String message;
        String title;
        int messageType;
        ResourceMap rmap = getApplication().getContext().getResourceMap();
       
        if (t instanceof AppException) {
            AppException ae = (AppException) t;
            message = ErrorHelper.getMessage(ae.getMessage(), ae.getParametros());
            // The key and parameters are resolved first; a blank result falls back to the raw
            // message, then to toString().
            if (message.trim().isEmpty()) {
                message = ae.getMessage();
            }
            if (message.trim().isEmpty()) {
            	message = ae.toString();
            }
            // Expected application errors are shown as warnings and logged only at INFO.
            messageType = JOptionPane.WARNING_MESSAGE;
            logger.log(Level.INFO, message, t);
        } else {
            String exceptionType = t.getClass().getSimpleName();
            String exceptionMessage = t.getMessage();

            String fatalDetail = exceptionType;
            // For example, an IllegalStateException with message "closed" gives
            // "IllegalStateException: closed"; with a null or empty message, just
            // "IllegalStateException".
            if (exceptionMessage != null && !exceptionMessage.isEmpty()) {
                fatalDetail += ": " + exceptionMessage;
            }
            // The detail is formatted as the argument into the "error.fatal" resource string.
            message = rmap.getString("error.fatal", fatalDetail);
            messageType = JOptionPane.ERROR_MESSAGE;
            logger.log(Level.SEVERE, message, t);
        }
        title = rmap.getString("title.error", new Object[0]);

        JOptionPane.showMessageDialog(container, message, title, messageType);
    }

    protected PersistenceManager getPersistenceManager() {
        // Each call performs a new locator lookup; only the URI is cached.
        URI serviceManagerUri = getPersistenceManagerURI();
        try {
            return locator.locate(serviceManagerUri);
        } catch (LocatorException ex) {
            logger.log(Level.SEVERE, "Impossivel achar persistenceManager", ex);
            // A failed lookup is logged and rethrown as an unchecked UnexpectedException, so
            // callers need no catch.
            throw new UnexpectedException(ex, "Erro no locator");
        }
    }

    private URI getPersistenceManagerURI() {
        // Built once per task instance; the catch exists because the URI constructor declares a
        // checked exception.
        if (serviceManagerUri == null) {
            try {
                serviceManagerUri = new URI("service://persistenceManager/");
            } catch (URISyntaxException ex) {
                logger.log(Level.SEVERE, "Algo terrivel aconteceu", ex);
                throw new UnexpectedException(ex, "Erro no uso do locator");
            }
        }
        return serviceManagerUri;
    }
    //<editor-fold defaultstate="collapsed" desc="GETTERS & SETTERS">
    protected Component getContainer() {
        return container;
    }
    //</editor-fold>
}
