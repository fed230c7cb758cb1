/*
 * Offers a fixed list of Compatibilidade entries in a combo box and answers questions about the
 * one selected. init() installs a wrapping renderer and a one-shot ancestor listener. The first
 * time the combo joins a component hierarchy, a CompatibilidadeWorker looks up five Registro
 * records off the event thread and builds nine entries. Its done() method then appends a blank
 * entry followed by those entries to the model shared with the combo. The selection getters read
 * that model. The renderer turns each entry into text, using resource-map titles for the two
 * negative ids. init() must run before the combo is shown or nothing is loaded.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.swing;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.awt.Component;
import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.ExecutionException;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.MutableComboBoxModel;
import javax.swing.SwingWorker;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.apache.log4j.Logger;
import org.jdesktop.application.ResourceMap;

public class CompatibilidadeCombo extends JComboBox {

    private static final Logger log = Logger.getLogger(CompatibilidadeCombo.class);

    /**
     * The integer ids are assigned in adicionarCompatibilidades and read back by isOpmSelecionada
     * and by the renderer's switch. Only the two negative ids get special handling.
     */
    public static final String DESCRICAO_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM = "AIH (Proc. Principal) x OPM (Compat\u00ef\u00bf\u00bdvel)";
    public static final int ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM = -26;
    public static final String DESCRICAO_COMPATIBILIDADE_OPM_X_OPM = "OPM x OPM (Excludente)";
    public static final int ID_COMPATIBILIDADE_OPM_X_OPM = -4;
    public static final int ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_SECUNDARIO = 10;
    public static final int ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_ESPECIAL = 20;
    public static final int ID_COMPATIBILIDADE_APAC_PRINCIPAL_APAC_PRINCIPAL = 30;
    public static final int ID_COMPATIBILIDADE_APAC_PRINCIPAL_APAC_SECUNDARIO = 40;
    public static final int ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_PRINCIPAL = 50;
    public static final int ID_COMPATIBILIDADE_AIH_ESPECIAL_AIH_ESPECIAL = 60;
    public static final int ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_PRINCIPAL_EXCLUDENTE = 70;
    /**
     * Same object that was passed to super, kept with its concrete type so it can be handed to the
     * worker. A later setModel call would not update this field.
     */
    private DefaultComboBoxModel model;

    public CompatibilidadeCombo() {
        super(new DefaultComboBoxModel());
        this.model = ((DefaultComboBoxModel) (super.getModel()));
    }

    /**
     * Intended to be called once. Each call wraps the renderer again and adds another listener, so
     * a second call would append the whole list a second time.
     */
    public void init(ResourceMap rmap) {

        ListCellRenderer renderer = super.getRenderer();
        // The new renderer only computes the text and delegates drawing to the previous renderer,
        // so the look-and-feel appearance is kept.
        renderer = new CompatibilidadeComboRenderer(renderer, rmap);
        super.setRenderer(renderer);

        // Loads the options only once, when the combo is first shown
        this.addAncestorListener(new AncestorListener() {

            public void ancestorAdded(AncestorEvent event) {
                new CompatibilidadeWorker(model).execute();
                // Removing the listener inside its own callback makes later re-parenting of the
                // combo start no further worker and add no duplicate entries.
                removeAncestorListener(this);
            }

            public void ancestorMoved(AncestorEvent event) {
            }

            public void ancestorRemoved(AncestorEvent event) {
            }
        });
    }

    /**
     * False both while the worker has not yet filled the model and while the leading blank entry
     * is chosen. Callers check this before using the getters below.
     */
    public boolean temCompatibilidadeSelecionada() {
        return this.getCompatibilidadeSelecionada() != null;
    }

    /**
     * Precondition: a non-null selection, as reported by temCompatibilidadeSelecionada. With
     * nothing selected this dereferences null. The same holds for the two register getters below.
     */
    public TipoCompatibilidade getTipoCompatibilidadeSelecionado() {
        Compatibilidade compatibilidade = getCompatibilidadeSelecionada();
        return compatibilidade.getTipo();
    }

    public Registro getRegistroPrincipalSelecionado() {
        Compatibilidade compatibilidade = getCompatibilidadeSelecionada();
        return compatibilidade.getRegistroPrincipal();
    }

    public Registro getRegistroSecundarioSelecionado() {
        Compatibilidade compatibilidade = getCompatibilidadeSelecionada();
        return compatibilidade.getRegistroSecundario();
    }

    /**
     * The cast holds because the worker adds only Compatibilidade objects and null to the model.
     */
    private Compatibilidade getCompatibilidadeSelecionada() {
        return (Compatibilidade) this.model.getSelectedItem();
    }

    /**
     * Unlike the getters above, a null selection yields false instead of failing. Only ids -4 and
     * -26 count as OPM.
     */
    public boolean isOpmSelecionada() {
        boolean selecionada;
        Compatibilidade compatibilidade = getCompatibilidadeSelecionada();
        if (compatibilidade != null) {
            int id = compatibilidade.getId();
            selecionada = (id == ID_COMPATIBILIDADE_OPM_X_OPM || id == ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM);
        } else {
            selecionada = false;
        }
        return selecionada;
    }

    /**
     * doInBackground runs on a worker thread and does the lookups. done() runs on the event
     * thread, where mutating the Swing model is allowed.
     */
    class CompatibilidadeWorker extends SwingWorker<Collection<Compatibilidade>, Compatibilidade> {
        /**
         * Shadows the outer combo's model field. It receives that same model from ancestorAdded.
         */
        private MutableComboBoxModel model;
        private Collection<Compatibilidade> compatibilidades;

        public CompatibilidadeWorker(MutableComboBoxModel model) {
            this.model = model;
        }

        @Override
        protected Collection<Compatibilidade> doInBackground() throws Exception {

            Registro aihPrincipal;
            Registro aihEspecial;
            Registro aihSecundario;
            Registro apacPrincipal;
            Registro apacSecundario;

            try {
                PersistenceManager pm = (PersistenceManager) LocatorFactory.getLocator().locate("service://persistenceManager");

                // A single filter is reused for all five lookups. Only the code changes between
                // queries, so each lookup returns the one record with that code.
                FiltroRegistro filtro = new FiltroRegistro();

                filtro.setCodigo("03");
                aihPrincipal = (Registro) pm.findUniqueByFilter(filtro);

                filtro.setCodigo("04");
                aihEspecial = (Registro) pm.findUniqueByFilter(filtro);

                filtro.setCodigo("05");
                aihSecundario = (Registro) pm.findUniqueByFilter(filtro);

                filtro.setCodigo("06");
                apacPrincipal = (Registro) pm.findUniqueByFilter(filtro);

                filtro.setCodigo("07");
                apacSecundario = (Registro) pm.findUniqueByFilter(filtro);

            } catch (PersistenceManagerException e) {
                // The wrapped exception leaves doInBackground. SwingWorker then rethrows it from
                // get() in done() as an ExecutionException, which is logged there.
                throw new UnexpectedException(e, "N\u00c3\u00a3o foi possivel encontrar os registros");
            }


            compatibilidades = adicionarCompatibilidades(aihPrincipal, aihSecundario, aihEspecial, apacPrincipal, apacSecundario);

            return compatibilidades;
        }

        @Override
        protected void done() {

            // The leading null is appended even when loading fails, leaving just a blank row.
            // Because the first element added is null, the model selects nothing. The combo
            // therefore starts with no selection until the user picks an entry.
            model.addElement(null);
            try {
                // get() does not block here because done() runs only after doInBackground has
                // finished.
                for (Compatibilidade compatibilidade : get()) {
                    model.addElement(compatibilidade);
                }
            } catch (InterruptedException e) {
                log.error("Erro ao consultar os registros em background.", e);
            } catch (ExecutionException e) {
                log.error("Erro ao consultar os registros em background.", e);
            }
        }

        /**
         * Builds nine entries whose insertion order is their display order. The first seven use
         * ids 10 to 70 and the last two use -26 and -4.
         */
        private Collection<Compatibilidade> adicionarCompatibilidades(Registro aihPrincipal, Registro aihSecundario, Registro aihEspecial, Registro apacPrincipal, Registro apacSecundario) {
            Collection<Compatibilidade> compatibilidades;
            compatibilidades = new LinkedList<Compatibilidade>();
            Compatibilidade compatibilidade;
            compatibilidade = new Compatibilidade(aihPrincipal, aihSecundario, TipoCompatibilidade.Compativel);
            compatibilidade.setId(ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_SECUNDARIO);
            compatibilidades.add(compatibilidade);

            compatibilidade = new Compatibilidade(aihPrincipal, aihEspecial, TipoCompatibilidade.Compativel);
            compatibilidade.setId(ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_ESPECIAL);
            compatibilidades.add(compatibilidade);

            compatibilidade = new Compatibilidade(apacPrincipal, apacPrincipal, TipoCompatibilidade.Concomitante);
            compatibilidade.setId(ID_COMPATIBILIDADE_APAC_PRINCIPAL_APAC_PRINCIPAL);
            compatibilidades.add(compatibilidade);

            compatibilidade = new Compatibilidade(apacPrincipal, apacSecundario, TipoCompatibilidade.Compativel);
            compatibilidade.setId(ID_COMPATIBILIDADE_APAC_PRINCIPAL_APAC_SECUNDARIO);
            compatibilidades.add(compatibilidade);

            compatibilidade = new Compatibilidade(aihPrincipal, aihPrincipal, TipoCompatibilidade.Compativel);
            compatibilidade.setId(ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_PRINCIPAL);
            compatibilidades.add(compatibilidade);

            compatibilidade = new Compatibilidade(aihEspecial, aihEspecial, TipoCompatibilidade.Excludente);
            compatibilidade.setId(ID_COMPATIBILIDADE_AIH_ESPECIAL_AIH_ESPECIAL);
            compatibilidades.add(compatibilidade);

            compatibilidade = new Compatibilidade(aihPrincipal, aihPrincipal, TipoCompatibilidade.Excludente);
            compatibilidade.setId(ID_COMPATIBILIDADE_AIH_PRINCIPAL_AIH_PRINCIPAL_EXCLUDENTE);
            compatibilidades.add(compatibilidade);

            // The last two entries carry the negative ids. The renderer shows titles from the
            // resource map for them, and isOpmSelecionada reports them as OPM.
            compatibilidade = new Compatibilidade(aihPrincipal, aihEspecial, TipoCompatibilidade.Compativel);
            compatibilidade.setId(ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM);
            compatibilidades.add(compatibilidade);

            compatibilidade = new Compatibilidade(aihEspecial, aihEspecial, TipoCompatibilidade.Excludente);
            compatibilidade.setId(ID_COMPATIBILIDADE_OPM_X_OPM);
            compatibilidades.add(compatibilidade);

            return compatibilidades;
        }
    }

    private class CompatibilidadeComboRenderer extends BasicComboBoxRenderer {

        private ListCellRenderer baseRenderer;
        private ResourceMap rmap;

        public CompatibilidadeComboRenderer(ListCellRenderer baseRenderer, ResourceMap rmap) {
            this.baseRenderer = baseRenderer;
            this.rmap = rmap;
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            String description;
            // The blank leading entry renders as empty text.
            if (value == null) {
                description = "";
            } else {
                if (value instanceof String) {
                    description = (String) value;
                } else {

                    Compatibilidade compatibilidade = (Compatibilidade) value;
                    Integer compId = compatibilidade.getId();
                    // A missing id becomes 0, which matches no case and falls through to the
                    // generated "principal x secundario (tipo)" text.
                    int id = compId == null ? 0 : compId;

                    switch (id) {
                        // For example, an entry with id -4 shows the resource string
                        // "titulo.compatibilidade.opmOpm" instead of its register names.
                        case ID_COMPATIBILIDADE_AIH_PRINCIPAL_X_OPM:
                            description = rmap.getString("titulo.compatibilidade.aihPrincipalOpm");
                            break;
                        case ID_COMPATIBILIDADE_OPM_X_OPM:
                            description = rmap.getString("titulo.compatibilidade.opmOpm");
                            break;
                        default:
                            // For example, registers named A and B with type Compativel render as
                            // "A x B (" plus the enum description from MessageHelper plus ")".
                            description = compatibilidade.getRegistroPrincipal().getNome() + " x " +
                                    compatibilidade.getRegistroSecundario().getNome() +
                                    " (" + MessageHelper.getEnumDescription(compatibilidade.getTipo()) + ")";
                            break;
                    }
                }
            }
            // Passes the computed string, not the entry itself, so the base renderer only has to
            // display text.
            return this.baseRenderer.getListCellRendererComponent(list, description, index, isSelected, cellHasFocus);
        }
    }
}
