/*
 * Starts the desktop application and checks its services before and after the Swing Application
 * Framework takes over. main reads a version line from a classpath resource into the
 * "tupdesk.vesion" system property, paints the splash screen and hooks it to "upgrade.banco"
 * progress events, then opens and closes an FTP client. It then launches the framework, whose
 * startup builds TupaloneView. After launch it scans annotations, sets the default locale to
 * pt_BR, fires "tupdesk.started" and runs one exists query through the located persistence
 * manager. A failure to locate or query that manager ends main with UnexpectedException.
 */
package br.gov.drarirel.tup.common.ui.swing.app;

import br.gov.drarirel.commons.annotation.AnnotationScan;
import br.gov.drarirel.commons.desktop.swing.widgets.SimpleAboutBox;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressEvent;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressListener;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressMonitorBroker;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.SplashScreen;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.apache.log4j.Logger;
import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class Tupalone extends SingleFrameApplication {
    private static Logger log = Logger.getLogger(Tupalone.class);

    /**
     * A convenient static getter for the application instance.
     *
     * @return the instance of Tupalone
     */
    public static Tupalone getApplication() {
        // Returns the instance that launch created for this class, so it is only meaningful after
        // launch has run.
        return Application.getInstance(Tupalone.class);
    }

    /**
     * At startup create and show the main frame of the application.
     */
    @Override
    protected void startup() {
        // The framework calls this after launch; TupaloneView locates its competencia manager in
        // its constructor, so that service must be available by this point.
        show(new TupaloneView(this));
    }

    /**
     * Left empty: no additional configuration is applied to the window.
     */
    @Override
    protected void configureWindow(Window root) {

    }

    /**
     * The dialog is built on the first call only and kept in aboutBox, so later calls reuse it.
     * Its texts come from the resource map, and its version comes from the property set by
     * leVersao.
     */
    @Action
    public void showAboutBox() {
        if (aboutBox == null) {
            ResourceMap resourceMap = getApplication().getContext()
                    .getResourceMap();
            JFrame mainFrame = getApplication().getMainFrame();
            aboutBox = new SimpleAboutBox(
                    mainFrame, getApplication().getContext(),
                    resourceMap.getString("Application.name", new Object[0]),
                    resourceMap.getString("aboutTextPane.text", new Object[0]),
                    System.getProperty("tupdesk.vesion"),
                    "about.icon",
                    resourceMap.getString("aboutImageLabel.toolTipText", new Object[0]),
                    resourceMap.getString("creditsEditorPane.text", new Object[0]),
                    resourceMap.getString("Application.homepage", new Object[0]),
                    resourceMap.getString("appForumLabel.text", new Object[0]),
                    resourceMap.getString("label.forum",new Object[0])
            );
            // The dialog is centred on the main frame only when it is created; later calls do not
            // move it.
            aboutBox.setLocationRelativeTo(mainFrame);
        }
        getApplication().show(aboutBox);
    }
    private JDialog aboutBox;

    /**
     * A main method to launch the application.
     */
    public static void main(String[] args) {
        // Must run first: showsplash and the about box both read the "tupdesk.vesion" property
        // that leVersao sets.
        leVersao();
        showsplash();
        prepareFtp();
        // launch schedules the application's startup on the event dispatch thread and returns. The
        // steps below therefore run on the main thread while the UI is being built.
        launch(Tupalone.class, args);
        new AnnotationScan()
                .scanResources(
                        null,
                        null,
                        null,
                        null,
                        null
                );

        Locale.setDefault(new Locale("pt", "BR"));
        EventManager.fireEvent("tupdesk.started");

        PersistenceManager persistenceManager;
        // A LocatorException is logged as fatal before being wrapped. Any other exception is
        // wrapped without logging. Either way main ends with UnexpectedException.
        try {
            Locator locator = LocatorFactory.getLocator();
            persistenceManager = (PersistenceManager) locator
                    .locate("service://persistenceManager");
        } catch (LocatorException e) {
            final String exceptionMessage = "N\u00e3o foi poss\u00ed\u00advel localizar o persistence manager";
            log.fatal(exceptionMessage, e);
            throw new UnexpectedException(exceptionMessage, e);
        } catch (Exception e) {
            final String exceptionMessage = "N\u00e3o foi poss\u00ed\u00advel localizar o persistence manager";
            throw new UnexpectedException(exceptionMessage, e);
        }

        // The result of exists is discarded. Only a PersistenceManagerException is acted on: it is
        // logged as fatal and rethrown as UnexpectedException.
        if (persistenceManager != null) {
            FiltroProcedimento filtro = new FiltroProcedimento();
            try {
                persistenceManager.exists(filtro);
            } catch (PersistenceManagerException e) {
                log.fatal("Erro terri\u00advel. Protejam-se", e);
                throw new UnexpectedException("O fim é próximo", e);
            }
        }

    }

    /**
     * Obtains a connected client and disconnects it at once. Every exception is swallowed,
     * including a failed lookup, so startup always continues past this step.
     */
    private static void prepareFtp() {
        SigtapFtpService ftp;
        try {
            Locator locator = LocatorFactory.getLocator();
            ftp = (SigtapFtpService) locator.locate("service://sigtapFtp/");
            ftp.getConnectedClient().disconnect();
        } catch (Exception e) {
        }
    }

    private static void showsplash() {
        final SplashScreen splash = SplashScreen.getSplashScreen();
        // getSplashScreen returns null when the JVM was started without a splash image; in that
        // case nothing is drawn and no progress listener is registered.
        if (splash != null) {
            final Graphics2D g = splash.createGraphics();
            final Dimension size = splash.getSize();

            // The Clear composite erases the splash image. setPaintMode restores normal drawing so
            // the white text below is visible.
            g.setComposite(AlphaComposite.Clear);
            g.fillRect(0, 0, size.width, size.height);
            g.setPaintMode();
            g.setColor(Color.WHITE);

            g.setRenderingHint(
                    RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);

            g.setFont(new Font("SansSerif", Font.BOLD, 24));
            g.drawString("Sigtap Desktop", 20, 30);
            g.setFont(new Font("SansSerif", Font.PLAIN, 12));
            g.drawString("Sistema de Gerenciamento da Tabela de Procedimentos", 20, 50);
            g.drawString("Medicamentos e OPM do SUS", 20, 65);
            g.setFont(new Font("SansSerif", Font.PLAIN, 10));
            g.drawString("Versão " + System.getProperty("tupdesk.vesion"), 250, 290);
            splash.update();

            // The listener keeps g and size from this method, so it draws on the splash for as
            // long as progress events arrive.
            ProgressMonitorBroker.getInstance().addProgressListener("upgrade.banco", new ProgressListener() {
                private int lastx = 10;

                @Override
                public void progressOccurred(ProgressEvent e) {
                    final int percentual = (int) e.getPercentual();
                    if (percentual == 0) {
                        return;
                    }
                    // Bar width is a share of the splash width. For example, a width of 400 at 25%
                    // gives 100. lastx is never reassigned, so the fill below always spans x=10 to
                    // x=110 here, on a 3-pixel strip at y=290.
                    final int tamanhoDaBarraDeProgresso = size.width * percentual / 100;
                    g.setColor(Color.WHITE);
                    g.fillRect(lastx, 290, tamanhoDaBarraDeProgresso + 10 - lastx, 3);
                    g.setColor(Color.BLACK);
                    // A black band from y=270 to y=290 wipes the previous message. The version is
                    // then redrawn at baseline 290 and the new message at 285.
                    g.fillRect(10, 270, size.width, 20);
                    g.setColor(Color.WHITE);
                    g.drawString("Versão " + System.getProperty("tupdesk.vesion"), 250, 290);
                    ResourceMap resourceMap = Application.getInstance().getContext().getResourceMap();
                    // The message text is formatted from the event's key and parameters through
                    // the application's resource map.
                    final String msg = resourceMap.getString(e.getMessageKey(),
                            e.getMessageParams());
                    g.drawString(percentual + "% - " + msg, 20, 285);
                    splash.update();
                }
            });
        }
    }

    /**
     * Uses only the first line of the /versao resource. An IOException prints the trace and ends
     * the JVM with status 1.
     */
    private static void leVersao() {
        final InputStream versaoStream = Tupalone.class.getResourceAsStream("/versao");
        final BufferedReader versaoStreamReader = new BufferedReader(
                new InputStreamReader(versaoStream));


        try {
            final String versionString = versaoStreamReader.readLine();
            versaoStreamReader.close();
            versaoStream.close();
            System.setProperty("tupdesk.vesion", versionString);
        } catch (IOException e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
