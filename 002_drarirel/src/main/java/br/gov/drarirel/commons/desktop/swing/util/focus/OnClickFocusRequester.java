/*
 * Shared stateless mouse listener that asks the clicked component to take keyboard focus within
 * its window, so one instance can be registered on many components.
 */
package br.gov.drarirel.commons.desktop.swing.util.focus;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class OnClickFocusRequester extends MouseAdapter implements MouseListener {

    private final static OnClickFocusRequester instance = new OnClickFocusRequester();

    private OnClickFocusRequester() {
    }

    public static OnClickFocusRequester getInstance() {
        return instance;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        e.getComponent().requestFocusInWindow();
    }

}
