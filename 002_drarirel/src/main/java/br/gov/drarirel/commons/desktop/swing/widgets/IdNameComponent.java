/*
 * Panel with a code field and a name field, whose label texts come from a supplied ResourceMap,
 * and which republishes edits as its own "codigo" and "nome" property changes. Components are
 * built only when a resource map is set, so with the no-argument constructor setResourceMap must
 * come before any accessor, and a second call throws. A committed value change in the code field
 * fires "codigo". Each insertion into or removal from the name field's document fires "nome", with
 * the previous text tracked as the old value.
 */
package br.gov.drarirel.commons.desktop.swing.widgets;

import br.gov.drarirel.commons.desktop.swing.util.formater.RegexpFormatterFactory;

import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.jdesktop.application.ResourceMap;

@SuppressWarnings("UnusedDeclaration")
public class IdNameComponent extends javax.swing.JPanel {

    /**
     * Supplies only the two label texts; it must be set before initComponents runs.
     */
    private ResourceMap resourceMap;
    /**
     * One-time guard that ensures the components are built once.
     */
    private boolean iniciado;
    private JLabel codigoLabel;
    private JFormattedTextField codigoTextField;
    private JLabel nomeLabel;
    private JTextField nomeTextField;
    /**
     * The name text as of the last "nome" event, used as that event's old value.
     */
    private String nomeAnterior;

    /**
     * Builds nothing, so every field stays null until setResourceMap is called.
     */
    public IdNameComponent() {
    }

    public void setResourceMap(ResourceMap resourceMap) {
        this.resourceMap = resourceMap;
        iniciaCompomenentes();
    }

    private void iniciaCompomenentes() {
        // A second initialisation throws IllegalStateException instead of building a second set of
        // components.
        if (iniciado)
            throw new IllegalStateException(new StringBuilder(IdNameComponent.class.getSimpleName()).append(" j\u00e1 iniciado").toString());

        iniciado = true;

        initComponents();
    }

    public IdNameComponent(ResourceMap resourceMap) {
        setResourceMap(resourceMap);
    }

    private void initComponents() {
        codigoLabel = new JLabel();
        nomeLabel = new JLabel();
        nomeTextField = new JTextField();
        codigoTextField = new JFormattedTextField();

        setName("Form");

        codigoLabel.setText(resourceMap.getString("label.codigo"));
        codigoLabel.setName("codigoLabel");

        nomeLabel.setText(resourceMap.getString("label.nome"));
        nomeLabel.setName("nomeLabel");

        // This local shadows the field, so the initial texts of both fields come from the
        // application's resource map for this class, not from the one passed in.
        ResourceMap resourceMap = org.jdesktop.application.Application.getInstance().getContext().getResourceMap(IdNameComponent.class);

        nomeTextField.setText(resourceMap.getString("nomeTextField.text"));
        nomeTextField.setName("nomeTextField");
        nomeTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                nomeMudado(evt);
            }
        });
        // Seeded with the initial text so the first edit reports the correct old value.
        nomeAnterior = nomeTextField.getText();
        nomeTextField.getDocument().addDocumentListener(new DocumentListener() {

            public void insertUpdate(DocumentEvent e) {
                nomeTextoMudado();
            }

            public void removeUpdate(DocumentEvent e) {
                nomeTextoMudado();
            }

            // Attribute-only changes leave the text unchanged, so no event is fired.
            public void changedUpdate(DocumentEvent e) {
            }
        });

        codigoTextField.setText(resourceMap.getString("codigoTextField.text"));
        codigoTextField.setName("codigoTextField");
        codigoTextField.addPropertyChangeListener(new java.beans.PropertyChangeListener() {

            public void propertyChange(java.beans.PropertyChangeEvent evt) {
                codigoMudado(evt);
            }
        });

        // Labels sit right-aligned in one column and fields in the next; the name field starts at
        // 275 and stretches, while the code field stays at 101.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(codigoLabel, GroupLayout.Alignment.TRAILING)
                                        .addComponent(nomeLabel, GroupLayout.Alignment.TRAILING))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(nomeTextField, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
                                        .addComponent(codigoTextField, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(codigoLabel)
                                        .addComponent(codigoTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(nomeLabel)
                                        .addComponent(nomeTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );


    }

    private void codigoMudado(java.beans.PropertyChangeEvent evt) {
        trataCampoMudado(evt, "codigo");
    }

    private void nomeMudado(java.beans.PropertyChangeEvent evt) {
        trataCampoMudado(evt, "nome");
    }

    /**
     * The stored text is updated before firing, so a listener that triggers another edit sees a
     * consistent old value. Equal non-null old and new values fire nothing. Replacing "ab" with
     * "x" fires twice: "ab" to "", then "" to "x".
     */
    private void nomeTextoMudado() {
        String novoNome = nomeTextField.getText();
        String antigo = nomeAnterior;
        nomeAnterior = novoNome;
        this.firePropertyChange("nome", antigo, novoNome);
    }

    private void trataCampoMudado(java.beans.PropertyChangeEvent evt, String nomePropriedade) {
        // Only "value" changes, which a JFormattedTextField fires on commit or setValue, are
        // forwarded under the given name; other property changes are dropped.
        if (evt.getPropertyName().equals("value")) {
            this.firePropertyChange(nomePropriedade, evt.getOldValue(), evt.getNewValue());
        }
    }

    public String getCodigo() {
        // The cast assumes the formatter yields a String; a null value is returned as "".
        String value = (String) codigoTextField.getValue();
        return value == null ? "" : value;
    }

    public String getNome() {
        return nomeTextField.getText();
    }

    public void setCodigoColumns(int columns) {
        codigoTextField.setColumns(columns);
    }

    public void setCodigo(String codigo) {
        // Setting the value fires "value" and therefore "codigo".
        codigoTextField.setValue(codigo);
    }

    public void setNome(String nome) {
        // This goes through the document listener, so it can fire "nome" for the removal and again
        // for the insertion.
        nomeTextField.setText(nome);
    }

    public void setFormatoCodigo(String formato) {
        codigoTextField.setFormatterFactory(new RegexpFormatterFactory(formato));
    }

    /**
     * Document listeners see raw keystrokes before commit, unlike the "codigo" property, which
     * follows committed values.
     */
    public void addCodigoDocumentListener(DocumentListener l) {
        codigoTextField.getDocument().addDocumentListener(l);
    }

    public void removeCodigoDocumentListener(DocumentListener l) {
        codigoTextField.getDocument().removeDocumentListener(l);
    }

    public void addNomeDocumentListener(DocumentListener l) {
        nomeTextField.getDocument().addDocumentListener(l);
    }

    public void removeNomeDocumentListener(DocumentListener l) {
        nomeTextField.getDocument().removeDocumentListener(l);
    }

}
