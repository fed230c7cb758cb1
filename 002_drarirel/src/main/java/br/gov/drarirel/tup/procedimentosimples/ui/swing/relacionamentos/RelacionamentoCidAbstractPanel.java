/*
 * Shared base for procedure searches filtered by a CID code. On the first request,
 * getElementoPanel builds a titled panel with a text field, attaches a CidAutoCompleter to that
 * field, and adds a label whose text key each subclass supplies through getLabelTextKey.
 * fillFiltro turns the field's text into either an exact CID code or a code-or-name search.
 * Subclasses also define setCid to choose which filter field receives a Cid.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.relacionamentos;

import br.gov.drarirel.tup.cid.modelo.Cid;
import br.gov.drarirel.tup.cid.ui.swing.CidAutoCompleter;
import br.gov.drarirel.tup.common.ui.swing.app.Tupalone;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.apache.commons.lang.StringUtils;
import org.jdesktop.application.Application;
import org.jdesktop.application.ApplicationContext;
import org.jdesktop.application.ResourceMap;

public abstract class RelacionamentoCidAbstractPanel extends AbstractRelacionamentoPanel {

    private JLabel cidLabel;
    private JTextField cidTextField;
    private JPanel elementoPanel;

    public RelacionamentoCidAbstractPanel(ApplicationContext appContext) {
        super(appContext);
    }

    private void initComponents() {
        elementoPanel = new JPanel();
        cidLabel = new JLabel();
        cidTextField = new JTextField();

        // Texts come from the resource map of this abstract class, so both subclasses share its
        // header entry and differ only in the label key.
        ResourceMap resourceMap = Application.getInstance(Tupalone.class).getContext().getResourceMap(RelacionamentoCidAbstractPanel.class);

        elementoPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), resourceMap.getString("header.cid")));
        elementoPanel.setName("elementoPanel");

        // getLabelTextKey is a subclass override called while the panel is being built. The
        // overrides shown return constants, so it needs no subclass state.
        cidLabel.setText(resourceMap.getString(getLabelTextKey()));
        cidLabel.setName("cidLabel");

        cidTextField.setName("cidTextField");

        GroupLayout elementoPanelLayout = new GroupLayout(elementoPanel);
        elementoPanel.setLayout(elementoPanelLayout);
        elementoPanelLayout.setHorizontalGroup(
                elementoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(elementoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cidLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cidTextField, GroupLayout.DEFAULT_SIZE, 263, Short.MAX_VALUE)
                .addContainerGap()));
        elementoPanelLayout.setVerticalGroup(
                elementoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(elementoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(elementoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(cidLabel)
                .addComponent(cidTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE)));

        setName("Form");
    }

    /**
     * Called by the base initComponents. The null check builds the fields and attaches the
     * autocompleter only once.
     */
    @Override
    protected JPanel getElementoPanel() {
        if (elementoPanel == null) {
            initComponents();

            postInitComponents();
        }
        return elementoPanel;
    }

    private void postInitComponents() {
        new CidAutoCompleter(cidTextField);
    }

    @Override
    protected void fillFiltro(FiltroProcedimento filtro) {
        // cidTextField is null until getElementoPanel has run. Blank text adds no CID criteria.
        String codigoOuNomeCid = cidTextField.getText();
        if (!StringUtils.isBlank(codigoOuNomeCid)) {
            // "CODIGO - nome" filters by the exact code; any other text searches by code or name
            Pattern cidCodigoNomePatter = Pattern.compile("^([A-Z][0-9]{3}) - (.{0,1000})$");
            Matcher m = cidCodigoNomePatter.matcher(codigoOuNomeCid);
            
            // The code must be one uppercase letter followed by three digits. "K359 - Some name"
            // sets codigoCid to "K359", while "K35 - x", "k359 - x" or "K359" alone fall back to
            // setCodigoOuNomeCid with the full text.
            if (m.matches()) {                
                String codigo = m.group(1);
                filtro.setCodigoCid(codigo);
            }  else {
                filtro.setCodigoOuNomeCid(codigoOuNomeCid);
            }
        }
    }

    /**
     * Implementations store the Cid in either the principal or the secondary CID field of the
     * filter.
     */
    protected abstract void setCid(FiltroProcedimento filtro, Cid cid);

    protected abstract String getLabelTextKey();

}
