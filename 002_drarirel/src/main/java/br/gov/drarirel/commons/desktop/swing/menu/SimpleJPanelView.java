/*
 * A plain JPanel that is its own view: getConcrete() returns the panel itself, and subclasses can
 * reach the stored manager through getViewManager().
 */
package br.gov.drarirel.commons.desktop.swing.menu;

import javax.swing.JPanel;

public class SimpleJPanelView extends JPanel implements View<JPanel> {

    private ViewManager<JPanel> viewManager;
    
    @Override
    public void setViewManager(ViewManager<JPanel> viewManager) {
        this.viewManager = viewManager;
    }

    @Override
    public JPanel getConcrete() {
        return this;
    }

    protected ViewManager<JPanel> getViewManager() {
        return viewManager;
    }
    
}
