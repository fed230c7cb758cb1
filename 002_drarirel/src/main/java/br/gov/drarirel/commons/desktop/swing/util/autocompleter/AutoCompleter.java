/*
 * Suggestion list shown in a popup under a text component. On each edit the list is refilled from
 * updateListData (null or empty hides it); Up/Down move the selection, Enter or a click accepts
 * the selected item through acceptedListItem, Esc or leaving the field hides the popup.
 */
package br.gov.drarirel.commons.desktop.swing.util.autocompleter;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A subclass supplies the suggestions through updateListData and applies the chosen one through
 * acceptedListItem.
 */
public abstract class AutoCompleter {

	private final JTextComponent textComp;
	private final JList list = new JList();
	private final JPopupMenu popup = new JPopupMenu();
	private final JScrollPane scroll = new JScrollPane(list);
	/**
	 * True while acceptedListItem runs, so document changes it makes do not refill and reopen the
	 * list.
	 */
	private boolean aceitando;

	public AutoCompleter(JTextComponent comp) {
		textComp = comp;
		// The list, scroll bar and popup are not focusable so focus stays in the text component:
		// keys keep reaching its key listener and focusLost does not hide the popup when it opens
		// or is clicked.
		list.setFocusable(false);
		scroll.setBorder(null);
		scroll.getVerticalScrollBar().setFocusable(false);
		popup.setFocusable(false);
		popup.setBorder(BorderFactory.createLineBorder(Color.BLACK));
		popup.add(scroll);

		textComp.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { alterado(); }
			public void removeUpdate(DocumentEvent e) { alterado(); }
			// Attribute-only changes leave the text as it is, so they trigger no refresh.
			public void changedUpdate(DocumentEvent e) { }
		});
		textComp.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// With the popup hidden every key goes to the text component untouched.
				if (!popup.isVisible()) {
					return;
				}
				int i = list.getSelectedIndex();
				switch (e.getKeyCode()) {
				case KeyEvent.VK_DOWN:
					// Stops at the last row, e.g. 5 items with index 4 stays at 4; with no
					// selection (-1) Down goes to row 0.
					seleciona(Math.min(i + 1, list.getModel().getSize() - 1));
					break;
				case KeyEvent.VK_UP:
					// From row 0 or no selection, Up selects row 0.
					seleciona(Math.max(i - 1, 0));
					break;
				case KeyEvent.VK_ENTER:
					// With nothing selected Enter returns before consume and reaches the text
					// component as usual.
					if (i < 0) {
						return;
					}
					aceita();
					break;
				case KeyEvent.VK_ESCAPE:
					popup.setVisible(false);
					break;
				default:
					return;
				}
				// Only handled keys are consumed, so the component does not also move the caret or
				// act on Enter.
				e.consume();
			}
		});
		textComp.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				popup.setVisible(false);
			}
		});
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// JList selects the row on press, so the clicked row is the value accepted.
				aceita();
			}
		});
	}

	private void alterado() {
		if (!aceitando) {
			// o documento ainda esta sendo alterado; a consulta roda depois
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					atualizaLista();
				}
			});
		}
	}

	private void atualizaLista() {
		// A component not on screen gets no query and no popup.
		Object[] dados = textComp.isShowing() ? updateListData() : null;
		if (dados == null || dados.length == 0) {
			popup.setVisible(false);
			return;
		}
		list.setListData(dados);
		// At most 8 rows are visible; 20 suggestions show 8 with a scroll bar.
		list.setVisibleRowCount(Math.min(dados.length, 8));
		// The extra 2 pixels cover the one-pixel line border at the top and bottom.
		popup.setPopupSize(textComp.getWidth(), scroll.getPreferredSize().height + 2);
		popup.show(textComp, 0, textComp.getHeight());
	}

	private void seleciona(int i) {
		list.setSelectedIndex(i);
		list.ensureIndexIsVisible(i);
	}

	private void aceita() {
		// The popup is hidden first, and finally resets the flag even when acceptedListItem
		// throws.
		popup.setVisible(false);
		aceitando = true;
		try {
			acceptedListItem(list.getSelectedValue());
		} finally {
			aceitando = false;
		}
	}

	protected JList getList() {
		return list;
	}

	protected JPopupMenu getPopup() {
		return popup;
	}

	protected JTextComponent getTextComp() {
		return textComp;
	}

	protected abstract Object[] updateListData();

	protected abstract void acceptedListItem(Object selected);
}
