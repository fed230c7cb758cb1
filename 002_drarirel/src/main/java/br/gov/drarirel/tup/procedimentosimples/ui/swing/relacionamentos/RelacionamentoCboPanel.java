/*
 * Procedure search panel filtered by a CBO entry. The base panel asks getElementoPanel for its
 * extra fields; on that first call it builds a titled panel with a label and a text field and
 * attaches a CboAutocompleter to the field. When the filter is built, fillFiltro reads the field.
 * Text shaped like a six-character code followed by " - " and a name sets the exact CBO code, and
 * any other non-blank text is passed on as a code-or-name search.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.tup.cbo.ui.swing.CboAutocompleter;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public class RelacionamentoCboPanel extends AbstractRelacionamentoPanel {

    private JLabel cboLabel;
    private JTabbedPane cboTabbedPane;
    private JTextField cboTextField;
    private JPanel elementoPanel;
    private JPanel jPanel1;

    public RelacionamentoCboPanel(ApplicationContext appContext) {
        super(appContext);
    }

    /**
     * Creates and labels the components from this class's resource map. Only elementoPanel, which
     * holds cboLabel and cboTextField, reaches the base panel through getElementoPanel.
     */
    private void initComponents() {
        elementoPanel = new JPanel();
        cboLabel = new JLabel();
        cboTextField = new JTextField();
        jPanel1 = new JPanel();
        cboTabbedPane = new JTabbedPane();

        // Texts are looked up through the running Tupalone application instance, not through the
        // context given to the constructor.
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(RelacionamentoCboPanel.class);

        elementoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("header.cbo")));
        elementoPanel.setName("elementoPanel");

        cboLabel.setText(resourceMap.getString("label.cbo"));
        cboLabel.setName("cboLabel");

        cboTextField.setToolTipText(resourceMap.getString("cboTextField.toolTipText"));
        cboTextField.setName("cboTextField");

        GroupLayout elementoPanelLayout = new GroupLayout(elementoPanel);
        elementoPanel.setLayout(elementoPanelLayout);
        elementoPanelLayout.setHorizontalGroup(
            elementoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(elementoPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(cboLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(cboTextField, GroupLayout.DEFAULT_SIZE, 416, Short.MAX_VALUE)
                    .addContainerGap())
        );
        // The label and the field share a baseline, with a gap below them that starts at 14 pixels
        // and can grow.
        elementoPanelLayout.setVerticalGroup(
            elementoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(elementoPanelLayout.createSequentialGroup()
                    .addGroup(elementoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(cboLabel)
                        .addComponent(cboTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addContainerGap(14, Short.MAX_VALUE))
        );

        jPanel1.setName("jPanel1");

        cboTabbedPane.setName("cboTabbedPane");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cboTabbedPane, GroupLayout.DEFAULT_SIZE, 301, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(cboTabbedPane, GroupLayout.DEFAULT_SIZE, 239, Short.MAX_VALUE)
        );

        setName("Form");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 0, Short.MAX_VALUE)
        );
    }

    /**
     * Report name returned to the base TupConsultaPanel.
     */
    @Override
    protected String getNomeRelatorio() {
        return "procedimentoCBO";
    }

    /**
     * Called from the base initComponents. The null check stops the components and the
     * autocompleter from being created twice.
     */
    @Override
    protected JPanel getElementoPanel() {
        if (elementoPanel == null) {
            initComponents();

            postInitComponents();
        }
        return elementoPanel;
    }

    @Override
    protected void fillFiltro(FiltroProcedimento filtro) {
        // cboTextField exists only after getElementoPanel has run, so this depends on the search
        // panel having been built. Blank or whitespace-only text leaves the CBO criteria unset.
        String codigoOuNomeCbo = cboTextField.getText();
        if (!StringUtils.isBlank(codigoOuNomeCbo)) {            
            // "CODIGO - nome" filters by the exact code; any other text searches by code or name
            Pattern cboCodigoNomePatter = Pattern.compile("^([0-9A-Z]{6}) - (.{0,1000})$");
            Matcher m = cboCodigoNomePatter.matcher(codigoOuNomeCbo);
            
            // For example, "ABC123 - Some title" matches and sets codigoCbo to "ABC123". "abc123 -
            // x" (lowercase), "12345 - x" (five characters) or a name longer than 1000 characters
            // do not match, so the whole text goes to setCodigoOuNomeCbo.
            if (m.matches()) {                
                String codigo = m.group(1);
                filtro.setCodigoCbo(codigo);
            } else {
                filtro.setCodigoOuNomeCbo(codigoOuNomeCbo);
            }
        }
    }

    @Override
    protected String getTitleKey() {
        return "titulo.relacionamento.procedimento.cbo";
    }

    private void postInitComponents() {
        // The autocompleter instance is not kept. The null check in getElementoPanel makes sure it
        // is created only once per panel.
        new CboAutocompleter(this.cboTextField);
    }
}
