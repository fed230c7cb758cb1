/*
 * Builds the application's views, their show actions and its menu bar by parsing an XML resource
 * through SAX callbacks. Each view element registers the view with the ViewManager, either eagerly
 * or by class name, and puts a show action into the application's ActionMap. Menu elements nest
 * through a stack, and menu items look those actions up by name, so a view must be declared before
 * any item that refers to it. The menubar element must come before any menu, since it creates the
 * stack. load() drives the whole parse and returns the built bar.
 */
package br.gov.drarirel.commons.desktop.swing.menu;

import br.gov.drarirel.commons.general.xml.XMLSimpleConfigLoader;
import br.gov.drarirel.commons.reflection.Reflection;

import java.awt.event.ActionEvent;
import java.io.InputStream;
import java.util.Deque;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AppConfigLoader extends XMLSimpleConfigLoader {

    private static final String ELEMENT_APPLICATION = "app";
    private static final String ELEMENT_VIEWS = "views";
    private static final String ELEMENT_VIEW = "view";
    private static final String ELEMENT_MENUBAR = "menubar";
    private static final String ELEMENT_MENU = "menu";
    private static final String ELEMENT_MENUITEM = "menuItem";
    private static final String ATT_ID = "id";
    private static final String ATT_TYPE = "type";
    private static final String ATT_TEXTKEY = "textKey";
    private static final String ATT_ACTION = "action";
    private static final String ATT_VIEW = "view";
    private static final String ATT_LAZY = "lazy";
    private final ApplicationContext appContext;
    private final ResourceMap resourceMap;
    /**
     * Shared with the application context: show actions are added here, and menu items later read
     * them back by name.
     */
    private final ActionMap actionMap;
    private final ViewManager viewManager;
    /**
     * Created on the menubar element and returned by load(); stays null if the XML has no menubar.
     */
    private JMenuBar menuBar;
    /**
     * The innermost open menu is on top, and endElement pops it, so submenus and items attach to
     * the correct parent.
     */
    private Deque<JMenu> menuStack;

    public AppConfigLoader(ApplicationContext appContext, ViewManager viewManager) {
        this.appContext = appContext;
        this.resourceMap = appContext.getResourceMap();
        this.actionMap = appContext.getActionMap();
        this.viewManager = viewManager;
    }

    //<editor-fold defaultstate="collapsed" desc=" Menu Handlers ">
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (qName.equals(ELEMENT_VIEWS)) { /* ignora */

        } else if (qName.equals(ELEMENT_VIEW)) {
            final String viewId = attributes.getValue(ATT_ID);
            final String className = attributes.getValue(ATT_TYPE);
            
            String lazyParamValue = attributes.getValue(ATT_LAZY);
            // A missing lazy attribute means lazy, and any value other than "true" (case ignored)
            // means eager; for example, "yes" gives false.
            final boolean lazy = lazyParamValue == null ? true : Boolean.valueOf(lazyParamValue);
            
            if(lazy) {
                // Lazy: only the class name and the context are handed over, so the manager can
                // build the view later.
                viewManager.addView(viewId, className, appContext);
            } else {
                // Eager: the view is created now from its class name and given the application
                // context as its argument.
                final View viewInstance = (View) Reflection.instantiateFromClassName(className, View.class, new Object[]{appContext});
                viewManager.addView(viewId, viewInstance);
            }

            // criando a action para mostrar a tela
            final String showViewActionName = makeViewActionName(viewId);
            final Action showViewAction = new AbstractAction(showViewActionName) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    viewManager.show(viewId);
                }
            };
            // procurando o texto certo pra action 
            String actionNameKey = showViewActionName + ".Action.text";
            // For view id "orders" the keys are "show-orders.Action.text" and
            // "show-orders.Action.shortDescription"; a missing key shows as "$" followed by the
            // key.
            String actionName = getResourceString(actionNameKey);
            showViewAction.putValue(Action.NAME, actionName);
            String actionDescKey = showViewActionName + ".Action.shortDescription";
            String actionDesc = getResourceString(actionDescKey);
            showViewAction.putValue(Action.SHORT_DESCRIPTION, actionDesc);
            actionMap.put(showViewActionName, showViewAction);
        } else if (qName.equals(ELEMENT_MENUBAR)) {
            menuBar = new JMenuBar();
            menuBar.setName("menuBar");
            menuStack = new LinkedList<JMenu>();
        } else if (qName.equals(ELEMENT_MENU)) {
            JMenu menu = new JMenu();
            String textKey = attributes.getValue(ATT_TEXTKEY);
            String menuText = getResourceString(textKey);
            menu.setText(menuText);
            // A null peek means no parent menu is open, so this menu goes directly on the bar.
            JMenu currentMenu = menuStack.peek();
            if (currentMenu != null)
                currentMenu.add(menu);
            else 
                menuBar.add(menu);

            menuStack.push(menu);
        } else if (qName.equals(ELEMENT_MENUITEM)) {
            String actionName = attributes.getValue(ATT_ACTION);
            // With no explicit action, the item uses the named view's show action; for example,
            // view "orders" gives "show-orders".
            if (actionName == null) {
                String viewId = attributes.getValue(ATT_VIEW);
                actionName = makeViewActionName(viewId);
            }
            // Null if no action with this name has been registered yet, which yields an item with
            // no text or behaviour.
            Action action = actionMap.get(actionName);
            JMenuItem menuItem = new JMenuItem(action);
            menuStack.peek().add(menuItem);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (qName.equals(ELEMENT_MENU)) {
            // Balances the push in startElement, so the parent menu becomes current again.
            menuStack.pop();
        }
    }
    //</editor-fold>

    private static String makeViewActionName(final String viewId) {
        return "show-" + viewId;
    }

    @Override
    protected void reset() { }

    public static JMenuBar load(Class<?> viewClass, ApplicationContext appContext, ViewManager viewManager) {
        AppConfigLoader appConfigLoader = new AppConfigLoader(appContext, viewManager);
        // Class.getResourceAsStream resolves this relative name against viewClass's package.
        String appConfigResource = "resources/appConfig.xml";
        InputStream xmlConfigFileStream = viewClass.getResourceAsStream(appConfigResource);
        appConfigLoader.process(xmlConfigFileStream);
        // Null if the XML had no menubar element.
        return appConfigLoader.menuBar;
    }

    private String getResourceString(String key) {
        String value = resourceMap.getString(key);
        // A missing key yields "$" plus the key, so absent texts are visible on screen instead of
        // blank.
        if (value == null)
            value = "$" + key;
        return value;
    }
}
