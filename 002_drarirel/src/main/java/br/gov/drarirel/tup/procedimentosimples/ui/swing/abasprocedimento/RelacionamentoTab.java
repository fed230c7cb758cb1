/*
 * Base Swing panel for one procedure relationship tab: a title label above a scrollable table of
 * related objects of type X. The constructor stores the element class and the resource map, asks
 * the subclass for its table through createTable, names each component after the class's simple
 * name and lays them out with GroupLayout. Callers then pass data in through setValor, which hands
 * the collection to the table.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing.abasprocedimento;

import br.gov.drarirel.commons.desktop.swing.widgets.simpletable.SimpleTable;

import java.util.Collection;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.jdesktop.application.ResourceMap;

public abstract class RelacionamentoTab<X> extends javax.swing.JPanel {

    /**
     * Built once by createTable in the constructor and filled by setValor; no other code assigns
     * it.
     */
    private SimpleTable<X> objTable;
    private Class<X> klass;
    private ResourceMap resourceMap;

    public RelacionamentoTab(Class<X> klass, String titleKey, ResourceMap resourceMap) {
        this.klass = klass;
        this.resourceMap = resourceMap;

        javax.swing.JLabel objLabel = new javax.swing.JLabel();
        javax.swing.JScrollPane jScrollPane = new javax.swing.JScrollPane();

        objLabel.setText(resourceMap.getString(titleKey));
        objLabel.setName(klass.getSimpleName() + "jLabel_");
        objLabel.setFont(resourceMap.getFont("titulo2Label.font"));

        // createTable runs inside this constructor, before any subclass field is initialized.
        // Implementations can therefore rely only on getKlass and getResourceMap, which is why
        // klass and resourceMap are assigned first.
        objTable = createTable();
        setName(klass.getSimpleName() + "Panel_");
        jScrollPane.setName(klass.getSimpleName() + "ScrollPane_");
        objTable.setName(klass.getSimpleName() + "Table_");

        jScrollPane.setViewportView(objTable);

        GroupLayout objPanelLayout = new GroupLayout(this);
        this.setLayout(objPanelLayout);
        objPanelLayout.setHorizontalGroup(
                objPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(objPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(objPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 492, Short.MAX_VALUE)
                .addComponent(objLabel))
                .addContainerGap()));
        objPanelLayout.setVerticalGroup(
                objPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(objPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(objLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane, GroupLayout.DEFAULT_SIZE, 243, Short.MAX_VALUE)
                .addContainerGap()));
    }

    protected abstract SimpleTable<X> createTable();

    public void setValor(Collection<? extends X> valores) {
        objTable.setValores(valores);
    }

    protected Class<X> getKlass() {
        return klass;
    }

    protected ResourceMap getResourceMap() {
        return resourceMap;
    }
}
