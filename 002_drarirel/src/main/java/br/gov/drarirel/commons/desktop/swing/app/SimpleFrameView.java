/*
 * Main frame of a BSAF application that is also the ViewManager of its screens: the menubar and
 * the views come from resources/appConfig.xml (next to the concrete class), and showing a view
 * puts its panel in the frame. Views declared lazy are created on their first show; with
 * manterViews they are kept, otherwise created again on each show.
 */
package br.gov.drarirel.commons.desktop.swing.app;

import br.gov.drarirel.commons.desktop.swing.menu.AppConfigLoader;
import br.gov.drarirel.commons.desktop.swing.menu.View;
import br.gov.drarirel.commons.desktop.swing.menu.ViewManager;
import br.gov.drarirel.commons.reflection.Reflection;

import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

public abstract class SimpleFrameView extends FrameView implements ViewManager<JPanel> {

	private final boolean manterViews;
	private final Map<String, View<JPanel>> views = new HashMap<String, View<JPanel>>();
	private final Map<String, String> classesViews = new HashMap<String, String>();
	private final Map<String, Object[]> argsViews = new HashMap<String, Object[]>();

	public SimpleFrameView(SingleFrameApplication app, boolean manterViews) {
		super(app);
		this.manterViews = manterViews;
	}

	protected abstract String getTitle();

	protected abstract String getInitialViewId();

	protected void initComponentes() {
		setMenuBar(AppConfigLoader.load(getClass(), getContext(), this));
		getFrame().setTitle(getTitle());
		show(getInitialViewId());
	}

	protected void setIcon(String icone) {
		getFrame().setIconImage(new ImageIcon(getClass().getResource("resources/" + icone)).getImage());
	}

	public void addView(String viewId, View<JPanel> view) {
		view.setViewManager(this);
		views.put(viewId, view);
	}

	public void addView(String viewId, String className, Object... args) {
		classesViews.put(viewId, className);
		argsViews.put(viewId, args);
	}

	@SuppressWarnings("unchecked")
	public void show(String viewId) {
		View<JPanel> view = views.get(viewId);
		if (view == null) {
			view = (View<JPanel>) Reflection.instantiateFromClassName(classesViews.get(viewId), View.class, argsViews.get(viewId));
			if (manterViews) {
				addView(viewId, view);
			} else {
				view.setViewManager(this);
			}
		}
		show(view);
	}

	public void show(View<JPanel> view) {
		setComponent(view.getConcrete());
		getRootPane().revalidate();
		getRootPane().repaint();
	}
}
