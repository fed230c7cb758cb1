/*
 * Base panel for the CRUD screens. It holds what each screen needs (application context, entity
 * class, ids of the master and insert views, and the linked details and edit panels) and hands
 * these out through getters. It also finds the persistence manager by passing a fixed service URI
 * to the locator. That URI is built once and kept in a static field shared by all panels.
 */
package br.gov.drarirel.commons.desktop.swing.crud;

import br.gov.drarirel.commons.desktop.swing.menu.SimpleJPanelView;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public abstract class AbstractCrudViewPanel<X>
		extends SimpleJPanelView {

	/**
	 * Built lazily by getPersistenceManagerURI and shared by every instance and subclass; later
	 * calls reuse the value built on the first call.
	 */
	private static URI serviceManagerUri;
	private ApplicationContext appContext;
	private ResourceMap instanceResourceMap;
	private String telaMasterViewId;
	private EditPanel<X> telaEdicao;
	private String insertViewId;
	private DetailsPanel<X> telaDetalhes;
	private Class<X> klass;

	public AbstractCrudViewPanel(ApplicationContext appContext,
			Class<X> klass, String telaMasterViewId,
			String telaInsercaoViewId, DetailsPanel<X> detailsPanel,
			EditPanel<X> telaEdicao) {
		this.appContext = appContext;
		this.klass = klass;
		this.telaMasterViewId = telaMasterViewId;
		this.telaEdicao = telaEdicao;
		this.insertViewId = telaInsercaoViewId;
		this.telaDetalhes = detailsPanel;
		// The resource map is taken for the runtime class, so lookups through getResourceMap use
		// the concrete subclass's resources rather than this base class's.
		this.instanceResourceMap = this.appContext.getResourceMap(getClass());
	}

	public ApplicationContext getAppContext() {
		return appContext;
	}

	public ResourceMap getResourceMap() {
		return instanceResourceMap;
	}

	public Class<X> getKlass() {
		return klass;
	}

	public DetailsPanel<X> getDetailView() {
		return telaDetalhes;
	}

	public EditPanel<X> getEditView() {
		return telaEdicao;
	}

	public String getInsertViewId() {
		return insertViewId;
	}

	public String getMasterViewId() {
		return telaMasterViewId;
	}

	/**
	 * Each call asks the locator again; only the URI is cached. A LocatorException is logged and
	 * rethrown as the unchecked UnexpectedException, so callers need no checked handling.
	 */
	public PersistenceManager<X, ?> getPersistenceManager() {
		URI serviceManagerUri = getPersistenceManagerURI();
		try {
			return LocatorFactory.getLocator().locate(
					serviceManagerUri);
		} catch (LocatorException ex) {
			Logger.getLogger(DetailsPanel.class.getName()).log(Level.SEVERE,
					"Impossivel achar persistenceManager", ex);
			throw new UnexpectedException(ex, "Erro no locator");
		}
	}

	private URI getPersistenceManagerURI() {
		if (serviceManagerUri == null) {
			try {
				// The literal is a valid URI, so this catch exists only because the URI
				// constructor declares the checked exception.
				serviceManagerUri = new URI("service://persistenceManager/");
			} catch (URISyntaxException ex) {
				Logger.getLogger(DetailsPanel.class.getName()).log(Level.SEVERE,
						"Algo terrivel aconteceu", ex);
				throw new UnexpectedException(ex, "Erro no uso do locator");
			}
		}
		return serviceManagerUri;
	}

}
