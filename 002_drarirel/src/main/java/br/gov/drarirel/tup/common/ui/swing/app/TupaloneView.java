/*
 * Main frame view that keeps the window title in step with the working competencia. The
 * constructor locates the competencia manager and registers the view as its change listener; title
 * changes then arrive through competenciaChanged. show sends any navigation to the "importacao"
 * view while no working competencia is set.
 */
package br.gov.drarirel.tup.common.ui.swing.app;

import br.gov.drarirel.commons.desktop.swing.app.SimpleFrameView;
import br.gov.drarirel.commons.general.locator.Locator;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaChangeListener;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaEvent;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import javax.swing.JFrame;

import org.jdesktop.application.ResourceMap;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The application's main frame.
 */
public class TupaloneView extends SimpleFrameView implements CompetenciaChangeListener {
    private CompetenciaManager competenciaManager;

    public TupaloneView(SingleFrameApplication app) {
        super(app, true);
        final Locator loc = LocatorFactory.getLocator();
        this.competenciaManager = (CompetenciaManager) loc.locate("service://competenciaManager");
        // The listener is registered before the components are built; the first title is set after
        // initComponentes.
        competenciaManager.addCompetenciaChangeListener(this);
        initComponentes();

        setTitulo(competenciaManager.getCompetenciaDeTrabalho());
        setIcon("procedimentos.png");
    }

    @Override
    protected String getTitle() {
        Competencia competenciaDeTrabalho = competenciaManager.getCompetenciaDeTrabalho();
        return getTitulo(competenciaDeTrabalho);
    }

    @Override
    protected String getInitialViewId() {
        return "competencia";
    }

    public void competenciaChanged(CompetenciaEvent competenciaEvent) {
        // Only COMPETENCIA_DE_TRABALHO_ALTERADA events change the title; all other event types are
        // ignored.
        if (competenciaEvent.getTipo() == CompetenciaEvent.Type.COMPETENCIA_DE_TRABALHO_ALTERADA) {
            Competencia competencia = competenciaEvent.getCompetencia();
            setTitulo(competencia);
        }
    }

    private void setTitulo(Competencia competencia) {
        final JFrame frame = getFrame();
        final String title = getTitulo(competencia);
        frame.setTitle(title);
    }

    /**
     * Builds the title in two steps: an inner message, either formatted with
     * competencia.toString() or the no-competencia text, is passed as the argument to the
     * "Application.title" format.
     */
    private String getTitulo(Competencia competencia) {
        final ResourceMap resourceMap = getResourceMap();
        String titulo;
        if (competencia != null) {
            String msgCompetencia = resourceMap.getString("Application.title.comComptencia", competencia.toString());
            titulo = resourceMap.getString("Application.title", msgCompetencia);
        } else {
            String msgNenhumaCompetencia = resourceMap.getString("Application.title.semComptencia");
            titulo = resourceMap.getString("Application.title", msgNenhumaCompetencia);
        }
        return titulo;
    }

    @Override
    public void show(String id) {
        // While getCompetenciaDeTrabalho() returns null, any id except "importacao" is redirected.
        // A request for "competencia", for example, shows "importacao" instead.
        if (competenciaManager.getCompetenciaDeTrabalho() == null && !"importacao".equals(id)) {
            super.show("importacao");
        } else {
            super.show(id);
        }
    }
}
