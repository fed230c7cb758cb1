/*
 * A menu item that asks the given ViewManager to show the view with the given id when clicked; the
 * constructor sets no text.
 */
package br.gov.drarirel.commons.desktop.swing.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class ShowViewMenuItem extends JMenuItem {

    public ShowViewMenuItem(final ViewManager viewManager, final String viewId) {
        super.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                viewManager.show(viewId);
            }
        });
    }
    
    
}
