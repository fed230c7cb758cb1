/*
 * Turns the state of the procedure-history search screen into settings on a
 * FiltroHistoricoProcedimento, and collects the rows the user ticked in the results table. The
 * screen state is four fields: published or pending, the screen action, the finalidade choice and
 * the publication-readiness choice. The setters for published/pending and for the action reset the
 * paged data model and clear the filter's publication state when the value changes, so a page opened
 * from the menu shows none of the previous state's rows before its own search.
 * consultaChamada writes the filter, and moves the bound table back to its first row; it must run
 * before the inherited query reads the filter.
 * rodarCommandColetor reloads the current page and hands it, with the checkbox column, to a
 * command that gathers the selection.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.command.Command;
import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.commons.web.jsf.util.paging.PagedListDataModel;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.TupPersistenceBackingBean;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Finalidade;
import br.gov.drarirel.tup.procedimento.modelo.FinalidadeViewer;
import br.gov.drarirel.tup.procedimento.modelo.PendenteParaPublicacaoViewer;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.procedimento.ui.jsf.ExibirProcedimentoBB;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIData;
import javax.faces.component.UISelectBoolean;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * BackingBean para tratamento de historicos de procedimento.<br />
 */
public class ConsultaHistoricoProcedimentoBB extends
                                             TupPersistenceBackingBean<HistoricoProcedimento, Integer>
{
    /**
     * Starts true. It chooses between the PUBLICADO and PENDENTE branches in consultaChamada and
     * between the two title keys in getTitulo.
     */
    private boolean ehPublicado = true;

    /**
     * getTitulo accepts only "consultar", "alterar" or "excluir" and throws on any other non-null
     * value. A null value makes consultaChamada abort and getTitulo return null.
     */
    private String acaoDaTela = "consultar";

    private FinalidadeViewer filtroFinalidade;

    /**
     * Starts as PRONTOS_PARA_PUBLICACAO. It is read only on the pending branch, where it sets the
     * two readiness flags of the filter.
     */
    private PendenteParaPublicacaoViewer paraPublicacaoViewer;

    /**
     * Built once when the class loads and shared by every instance. It offers every
     * FinalidadeViewer value and is used by every action except "alterar".
     */
    private static final List<SelectItem> selectItensFinalidadeOutros = JSFUtils
            .buildSelectItensEnum(FinalidadeViewer.values());

    /**
     * The "alterar" screen offers only these three choices, which fits the altered/included
     * restriction applied in consultaChamada.
     */
    private static final List<SelectItem> selectItensFinalidadeAlterar = JSFUtils
            .buildSelectItensEnum(FinalidadeViewer.TODOS, FinalidadeViewer.INCLUIDOS,
                    FinalidadeViewer.ALTERADOS);

    /**
     * Looked up through the locator each time an instance is built. It is used only to get the
     * next competência to release.
     */
    private CompetenciaManager competenciaManager = (CompetenciaManager) LocatorFactory
            .getLocator().locate("service://competenciaManager");

    private static final Logger log = Logger
            .getLogger(ConsultaHistoricoProcedimentoBB.class);

    public ConsultaHistoricoProcedimentoBB()
    {
        // Passing FiltroHistoricoProcedimento here is what the casts of getFiltro() in this class
        // depend on.
        super(HistoricoProcedimento.class, FiltroHistoricoProcedimento.class);
        this.filtroFinalidade = FinalidadeViewer.TODOS;
        this.paraPublicacaoViewer = PendenteParaPublicacaoViewer.PRONTOS_PARA_PUBLICACAO;
    }

    @Override
    protected Integer parseKey(String keyString)
    {
        // A non-numeric or null string throws NumberFormatException. Zero means no key, so "0"
        // gives null and "15" gives 15.
        int key = Integer.valueOf(keyString);
        return key != 0 ? key : null;
    }

    @Override
    protected Integer toKey(HistoricoProcedimento element)
    {
        // A null element maps to a null key, the same result parseKey gives for "0".
        return element == null ? null : element.getId();
    }

    public void setEstadoPublicacaoDaTela(String estado)
    {
        // A null argument leaves the current state and the current results unchanged.
        if( estado == null ) return;
        // Only the exact text "publicados" selects published; any other value, such as
        // "pendentes", selects pending.
        boolean ehPublicado = "publicados".equals(estado);
        if( ehPublicado != this.ehPublicado )
        {
            // The results are reset only on a real change, so setting the same state again keeps
            // the loaded page.
            resetaResultadoBusca();
        }
        this.ehPublicado = ehPublicado;
    }

    /**
     * Action listener that writes the finalidade, competência, readiness flags and publication
     * state into the shared filter, and moves the bound table back to its first row. It does not run
     * the query; refazerConsulta or the inherited search does that afterwards.
     */
    public void consultaChamada(ActionEvent event) throws AbortProcessingException
    {
        if( acaoDaTela == null )
        {
            throw new AbortProcessingException("consulta foi chamada de uma tela errada");
        }

        FiltroHistoricoProcedimento filtro = (FiltroHistoricoProcedimento) getFiltro();
        // The filter is shared by the search and life-cycle pages; only the branches below that
        // need a competência or a bound set them again.
        filtro.setCompetencia(null);
        filtro.setCompetenciaMaxima(null);
        if( table != null ) table.setFirst(0);

        EstadoPublicacao estadoPublicacaoConsulta;
        if( ehPublicado )
        {
            estadoPublicacaoConsulta = EstadoPublicacao.PUBLICADO;
            // The readiness choice belongs to the pending page; drop what a pending search left.
            filtro.setApenasPendentesParaPublicacao(false);
            filtro.setApenasPublicaveis(false);

            // For published records, "consultar" accepts every finalidade. The other actions are
            // limited to the next competência to release and to included or altered procedures.
            if( acaoDaTela.equals("consultar") )
            {
                filtro.aceitarQualquerFinalidade();
                // The procedure page's rule: who sees versions of competências not yet released.
                Role perfil = Contexto.getContextoAtual().getUsuario().getPerfilPrincipal();
                try
                {
                    filtro.setCompetenciaMaxima(ExibirProcedimentoBB.exibeCompetenciasAindaNaoLiberadas(perfil)
                            ? null : competenciaManager.ultimaCompetenciaLiberada());
                } catch( PersistenceManagerException e )
                {
                    log.error("erro ao consultar a ultima competencia liberada", e);
                    throw new AbortProcessingException(e);
                }
            }
            else
            {
                try
                {
                    // A persistence failure is logged and turned into AbortProcessingException,
                    // which stops the current JSF event processing.
                    Competencia competencia = competenciaManager.proximaCompetenciaALiberar();
                    filtro.setCompetencia(competencia);

                    // apenas procedimentos incluidos ou alterados
                    filtro.setFinalidades(Finalidade.INCLUIDO, Finalidade.ALTERADO);
                } catch( PersistenceManagerException e )
                {
                    log.error("erro ao consultar competencia pendente na tela de procedimento", e);
                    throw new AbortProcessingException(e);
                }
            }
        }
        else
        {
            estadoPublicacaoConsulta = EstadoPublicacao.PENDENTE;

            if( filtroFinalidade == FinalidadeViewer.TODOS )
            {
                if( acaoDaTela.equals("alterar") )
                {
                    filtro.setFinalidades(Finalidade.ALTERADO, Finalidade.INCLUIDO);
                }
                else
                {
                    filtro.aceitarQualquerFinalidade();
                }
            }
            else
            {
                // A specific choice maps to its one corresponding Finalidade.
                filtro.setFinalidades(filtroFinalidade.getFinalidadeCorrespondente());
            }
            switch( paraPublicacaoViewer )
            {
                case TODOS:

                    filtro.setApenasPendentesParaPublicacao(false);
                    filtro.setApenasPublicaveis(false);
                    break;
                case PENDENDES_PARA_PUBLICACAO:

                    filtro.setApenasPendentesParaPublicacao(true);
                    break;
                case PRONTOS_PARA_PUBLICACAO:

                    filtro.setApenasPublicaveis(true);
                    break;
                default:

                    // Reached only by a viewer value not listed above.
                    throw new UnexpectedException("ftc");
            }

        }
        // Written last, on both branches, so every call leaves the filter with a publication
        // state.
        filtro.setEstadoPublicacao(estadoPublicacaoConsulta);
    }

    /**
     * Clears the filter's publication state, on which both pages draw their results, and resets the
     * paged model, when one exists, so the next render loads fresh data.
     */
    private void resetaResultadoBusca()
    {
        ((FiltroHistoricoProcedimento) getFiltro()).setEstadoPublicacao(null);
        PagedListDataModel<?,?> pldm = (PagedListDataModel<?, ?>) super.getDataModel();

        if( pldm != null )
        {
            pldm.reset();
        }
    }

    /**
     * consulta.jsp and cicloDeVida.jsp both bind this table; one built for another view is not
     * handed to the view being built, which then makes its own.
     */
    @Override
    public UIData getTable()
    {
        UIData tabela = super.getTable();
        UIComponent raiz = tabela;
        while( raiz != null && raiz.getParent() != null )
        {
            raiz = raiz.getParent();
        }
        return raiz == FacesContext.getCurrentInstance().getViewRoot() ? tabela : null;
    }

    /**
     * The key is chosen from action and state. For example, "alterar" with ehPublicado false gives
     * title_alterar_procedimentos_nao_publicados, which MessageHelper then resolves.
     */
    public String getTitulo()
    {
        if( acaoDaTela == null ) return null;

        String tituloKey;
        if( "consultar".equals(acaoDaTela) )
        {
            tituloKey = ehPublicado ? "title_consultar_procedimento_publicado"
                                    : "title_consultar_procedimento_naopublicado";

        }
        else if( "alterar".equals(acaoDaTela) )
        {
            tituloKey = ehPublicado ? "title_alterar_procedimentos_publicados"
                                    : "title_alterar_procedimentos_nao_publicados";
        }
        else if( "excluir".equals(acaoDaTela) )
        {
            tituloKey = ehPublicado ? "title_excluir_procedimentos_publicados"
                                    : "title_excluir_procedimentos_nao_publicados";
        }
        else
        {
            throw new UnexpectedException("acao invalida para a tela de procedimento", acaoDaTela);
        }
        return MessageHelper.getMessage(tituloKey);
    }

    public void setAcaoDaTela(String acaoDaTela)
    {
        // equals is called on the argument, so a null action throws NullPointerException. The
        // results are reset only when the action actually changes.
        if( ! acaoDaTela.equals(this.acaoDaTela) )
        {
            resetaResultadoBusca();
        }
        this.acaoDaTela = acaoDaTela;
    }

    public String getAcaoDaTela()
    {
        return this.acaoDaTela;
    }

    public boolean isEhPublicado()
    {
        return this.ehPublicado;
    }

    /**
     * Whether the procedure page opens for the procedure of the row being drawn, that is, shows the
     * user one of its versions; the code links to its pending version otherwise. The row is read
     * from the table's var (h in consulta.jsp), which is this request's own, whichever request of
     * the session bound the table last.
     */
    public boolean isProcedimentoExibivel()
    {
        HistoricoProcedimento historico = (HistoricoProcedimento) FacesContext.getCurrentInstance()
                .getExternalContext().getRequestMap().get("h");
        return !ExibirProcedimentoBB.carregaHistoricosOrdenados(historico.getProcedimento()).isEmpty();
    }

    /**
     * Returns the ticked rows in the order the command received them. A new command is used on
     * each call, so results never carry over between calls.
     */
    public Collection<HistoricoProcedimento> getHistoricosSelecionados()
    {
        RecuperaHistoricosSelecionadosCommand command = new RecuperaHistoricosSelecionadosCommand();
        rodarCommandColetor(command);

        return command.historicosSelecionados;
    }

    /**
     * Same walk as getHistoricosSelecionados, but it keeps each ticked row's Procedimento instead
     * of the history record.
     */
    public Collection<Procedimento> getProcedimentosSelecionados()
    {
        RecuperaProcedimentosSelecionadosCommand command = new RecuperaProcedimentosSelecionadosCommand();
        rodarCommandColetor(command);
        return command.procedimentosSelecionados;
    }

    public void refazerConsulta()
    {
        super.consultarPorFiltro();
    }

    /**
     * Hands the table, the current page's rows, the selection checkbox and the command to
     * JSFUtils.executeCommandFromList, which feeds the command the rows to collect.
     */
    private void rodarCommandColetor(Command<Object,String> comando)
    {
        UIData tabela = this.getTable();
        UISelectBoolean selected = this.getSelected();
        PagedListDataModel<HistoricoProcedimento,Integer> pldm = (PagedListDataModel<HistoricoProcedimento, Integer>) this
                .getDataModel();

        Collection<HistoricoProcedimento> todos;
        if( pldm != null )
        {
            FiltroHistoricoProcedimento filtro = (FiltroHistoricoProcedimento) this.getFiltro();
            // The filter and the row index at the filter's start position are set first.
            // getRowData is then called only for its effect on the model; its result is discarded
            // before getWrappedData is read as the page's rows.
            pldm.setFiltroPaginado(filtro);
            pldm.setRowIndex(filtro.getStartPosition());
            pldm.getRowData();
            todos = (Collection<HistoricoProcedimento>) pldm.getWrappedData();
        }
        else
        {
            // With no data model, an empty list is passed instead of rows.
            todos = Collections.emptyList();
        }

        JSFUtils.executeCommandFromList(tabela, todos, selected, comando);
    }

    /**
     * Builds a new list on each call, with every Finalidade labelled by its enum description,
     * unlike the cached FinalidadeViewer lists.
     */
    public List<SelectItem> getSelectFiltroFinalidade()
    {
        List<SelectItem> list = new ArrayList<SelectItem>();
        for( Finalidade finalidade : Finalidade.values() )
        {
            list.add(new SelectItem(finalidade, MessageHelper.getEnumDescription(finalidade)));
        }
        return list;
    }

    public FinalidadeViewer getFiltroFinalidade()
    {
        return filtroFinalidade;
    }

    public void setFiltroFinalidade(FinalidadeViewer filtroFinalidade)
    {
        this.filtroFinalidade = filtroFinalidade;
    }

    public List<SelectItem> getSelectItensFinalidades()
    {
        String acaoDaTela = this.getAcaoDaTela();

        // With no action set, no options are offered.
        if( acaoDaTela == null )
        {
            return Collections.emptyList();
        }

        List<SelectItem> selectItensFinalidade;
        if( acaoDaTela.equals("alterar") )
        {
            selectItensFinalidade = selectItensFinalidadeAlterar;
        }
        else
        {
            selectItensFinalidade = selectItensFinalidadeOutros;
        }

        return selectItensFinalidade;
    }

    public PendenteParaPublicacaoViewer getParaPublicacaoViewer()
    {
        return paraPublicacaoViewer;
    }

    public void setParaPublicacaoViewer(PendenteParaPublicacaoViewer paraPublicacaoViewer)
    {
        this.paraPublicacaoViewer = paraPublicacaoViewer;
    }

    /**
     * Static, so it keeps no link to the bean. It appends each item in call order and returns
     * "success" every time. A non-HistoricoProcedimento item throws ClassCastException.
     */
    private static class RecuperaHistoricosSelecionadosCommand implements Command<Object,String>
    {
        private Collection<HistoricoProcedimento> historicosSelecionados = new LinkedList<HistoricoProcedimento>();

        public String execute(Object historicoProcedimento) throws Exception
        {
            // The guard skips building the message when info logging is off.
            if( log.isInfoEnabled() )
            {
                log.info(new StringBuilder("O historico ").append(historicoProcedimento)
                        .append(" foi selecionado").toString());
            }
            historicosSelecionados.add((HistoricoProcedimento) historicoProcedimento);
            return "success";
        }
    }

    /**
     * Like RecuperaHistoricosSelecionadosCommand, but it stores the Procedimento taken from each
     * history record.
     */
    private static class RecuperaProcedimentosSelecionadosCommand implements Command<Object,String>
    {
        private Collection<Procedimento> procedimentosSelecionados = new LinkedList<Procedimento>();

        public String execute(Object historicoProcedimento) throws Exception
        {
            if( log.isInfoEnabled() )
            {
                log.info(new StringBuilder("O historico ").append(historicoProcedimento)
                        .append(" foi selecionado").toString());
            }
            procedimentosSelecionados.add(((HistoricoProcedimento) historicoProcedimento)
                    .getProcedimento());
            return "success";
        }
    }
}
