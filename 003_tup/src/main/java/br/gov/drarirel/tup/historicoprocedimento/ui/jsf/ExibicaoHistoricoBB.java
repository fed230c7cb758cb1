/*
 * Loads one HistoricoProcedimento for display from a procedure code plus an optional year and
 * month of competência, then offers views derived from it. These views are the previous and next
 * competência, the revocation message, the origin procedures and the procedures that name it as
 * origin. The three setters must run before preparaVersaoParaExibicao. The getters that read
 * versaoParaExibicao or competencia depend on that call having succeeded. The persistence manager
 * is a static field shared by all instances.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.TupJSFUtil;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.ProcedimentoIncremento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.faces.FacesException;
import javax.faces.event.AbortProcessingException;
import javax.faces.model.ArrayDataModel;
import javax.faces.model.DataModel;

import org.apache.log4j.Logger;

/**
 * Backing Bean que auxilia na exibição das informações de procedimento.
 */
public class ExibicaoHistoricoBB
{
    private static final Logger log = Logger.getLogger(ExibicaoHistoricoBB.class);

    /**
     * Resolved once when the class loads and shared by every instance and request.
     */
    private static final PersistenceManager pm = (PersistenceManager) LocatorFactory
            .getLocator().locate("service://persistenceManager");

    /**
     * Null until preparaVersaoParaExibicao stores a result.
     */
    private HistoricoProcedimento versaoParaExibicao;

    /**
     * Set only when a year was given; getProximaCompetencia and getCompetenciaAnterior depend on
     * it.
     */
    private Competencia competencia;

    private String codigoProcedimento;

    private String anoCompetencia;

    private String mesCompetencia;

    public HistoricoProcedimento getVersaoParaExibicao()
    {
        return versaoParaExibicao;
    }

    /**
     * With a year, it fetches the PUBLICADO version of that competência; without one, it fetches
     * the PENDENTE version. For example, code plus "2010" and "03" searches the published version
     * of competência "03/2010".
     */
    public String preparaVersaoParaExibicao()
    {
        if( codigoProcedimento == null )
        {
            throw new IllegalStateException("precisa setar o codigo pelo menos");
        }

        FiltroHistoricoProcedimento filtro = new FiltroHistoricoProcedimento();
        filtro.setCodigoProcedimentoConsulta(codigoProcedimento);

        if( anoCompetencia != null ) // se competencia existe
        {
            // If error404 returns, the null month makes parseCompetencia throw
            // NullPointerException.
            if( mesCompetencia == null )
            {
                TupJSFUtil.error404();
            }
            competencia = parseCompetencia(anoCompetencia, mesCompetencia);
            filtro.setCompetencia(competencia);
            filtro.setEstadoPublicacao(EstadoPublicacao.PUBLICADO);
            Role perfilUsuario = Contexto.getContextoAtual().getUsuario().getPerfilPrincipal();

            // Only the Consultador and Publico profiles are limited to available competências;
            // every other profile can see any published one.
            if( perfilUsuario == Role.Consultador || perfilUsuario == Role.Publico )
            {
                filtro.setApenasCompetenciasDisponiveis(true);
            }
        }
        else
        // se competencia não existe buscamos uma versão pendente para publicação
        {
            filtro.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
        }
        HistoricoProcedimento historicoProcedimento;
        try
        {
            // The filter must match at most one record, because findUniqueByFilter is used.
            historicoProcedimento = getPersistenceManager()
                    .findUniqueByFilter(filtro);
            if( historicoProcedimento == null )
            {
                TupJSFUtil.error404();
            }
            else
            {
                // Increments are sorted only for a found record, before it is stored for display.
                ordernaIncrementos(historicoProcedimento);
            }
        } catch( PersistenceManagerException e )
        {
            JSFUtils.tratarExcecao(e);
            // After tratarExcecao handles the error, it is still rethrown as FacesException, so no
            // version is stored.
            throw new FacesException("error.ui.notfound", e);
        }
        versaoParaExibicao = historicoProcedimento;
        return "success";
    }

    /**
     * Ordena na pouca surpreendente mas eficiente ordem: Área de Habilitação -> Habilitação ->
     * Percentual SA -> Percentual SH -> Percentual SP
     */
    private static void ordernaIncrementos(HistoricoProcedimento historico)
    {
        // Copies the increments into a new list, sorts it and puts it back, so the record ends up
        // holding a sorted ArrayList.
        Collection<ProcedimentoIncremento> incrementos = historico.getIncrementos();
        List<ProcedimentoIncremento> incrementosOrdenados = new ArrayList<ProcedimentoIncremento>(
                incrementos);
        Collections.sort(incrementosOrdenados, comparadorIncremento);
        historico.setIncrementos(incrementosOrdenados);
    }

    /**
     * Compares in order: area code, habilitação code, then the SA, SH and SP percentages, each
     * with compareTo. It moves to the next key only on a tie. A null habilitação, area or
     * percentage throws NullPointerException.
     */
    private static Comparator<ProcedimentoIncremento> comparadorIncremento = new Comparator<ProcedimentoIncremento>()
    {
        public int compare(ProcedimentoIncremento o1, ProcedimentoIncremento o2)
        {
            Habilitacao habilitacao = o1.getHabilitacao();
            Habilitacao habilitacao2 = o2.getHabilitacao();

            int res = habilitacao.getAreaHabilitacao().getCodigo()
                    .compareTo(habilitacao2.getAreaHabilitacao().getCodigo());

            if( res == 0 )
            {
                res = habilitacao.getCodigo().compareTo(habilitacao2.getCodigo());
            }
            if( res == 0 )
            {
                res = o1.getPercentualSA().compareTo(o2.getPercentualSA());
            }
            if( res == 0 )
            {
                res = o1.getPercentualSH().compareTo(o2.getPercentualSH());
            }
            if( res == 0 )
            {
                res = o1.getPercentualSP().compareTo(o2.getPercentualSP());
            }
            return res;
        }
    };

    public void setCodigoProcedimento(String codigoProcedimento)
    {
        this.codigoProcedimento = codigoProcedimento;
    }

    public void setAnoCompetencia(String anoCompetencia)
    {
        this.anoCompetencia = anoCompetencia;
    }

    public void setMesCompetencia(String mesCompetencia)
    {
        this.mesCompetencia = mesCompetencia;
    }

    public Competencia getCompetencia()
    {
        return competencia;
    }

    public Competencia getProximaCompetencia()
    {
        // Both neighbour getters dereference competencia, so they throw NullPointerException when
        // the page was loaded without a year.
        return getCompetencia().increase();
    }

    public Competencia getCompetenciaAnterior()
    {
        return getCompetencia().decrease();
    }

    private static Competencia parseCompetencia(String strAnoCompetencia, String strMesCompetencia)
    {
        // The length check expects exactly 4 characters for the year and 2 for the month. "2010"
        // and "3" throws FacesException; "2010" and "03" becomes "03/2010" for
        // Competencia.fromString.
        if( strAnoCompetencia == null || strMesCompetencia == null )
        {
            throw new NullPointerException();
        }

        if( strAnoCompetencia.length() != 4 || strMesCompetencia.length() != 2 )
        {
            throw new FacesException();
        }

        String strCompetencia = new StringBuilder(strMesCompetencia).append("/").append(
                strAnoCompetencia).toString();

        return Competencia.fromString(strCompetencia);

    }

    private PersistenceManager<HistoricoProcedimento,Integer> getPersistenceManager()
    {
        return pm;
    }

    public String getMensagemProcedimentoRevogado()
    {
        // Formats the start of the vigência as month/year. For example, a start in March 2010
        // gives "03/2010" in the message.
        SimpleDateFormat format = new SimpleDateFormat("MM/yyyy");
        Date dataInicioRevogacao = getVersaoParaExibicao().getVigencia().getInicio().toDate();

        return MessageHelper.getMessage("message_procedimento_revogado", format
                .format(dataInicioRevogacao));
    }

    public String getMensagemProcedimentoPendenteParaRevogacao()
    {
        return MessageHelper.getMessage("message_procedimento_pendenterevogacao");
    }

    public DataModel getDataModelOrigens()
    {
        // The origins come from the procedure's own procedimentos set, so the array follows that
        // set's iteration order. It throws NullPointerException if no version is loaded.
        Set<Procedimento> origens = this.getVersaoParaExibicao().getProcedimento()
                .getProcedimentos();
        return new ArrayDataModel(origens.toArray());
    }

    public Collection<? extends Procedimento> getProcedimentosOriginados()
    {
        Collection<? extends Procedimento> originados;
        HistoricoProcedimento versaoParaExibicao = getVersaoParaExibicao();
        // With no version loaded, an empty set is returned and no query is run.
        if( versaoParaExibicao == null )
        {
            originados = Collections.emptySet();
        }
        else
        {
            Procedimento procedimento = versaoParaExibicao.getProcedimento();
            FiltroProcedimento filtro = new FiltroProcedimento();
            // Finds the procedures whose origemSigtap is this procedure. A persistence failure is
            // logged and aborts the current event.
            filtro.setOrigemSigtap(procedimento);
            try
            {
                originados = pm.findByFilter(filtro);
            } catch( PersistenceManagerException e )
            {
                log.error(e.getMessage(), e);
                throw new AbortProcessingException(e.getMessage(), e);
            }
        }
        return originados;
    }
}
