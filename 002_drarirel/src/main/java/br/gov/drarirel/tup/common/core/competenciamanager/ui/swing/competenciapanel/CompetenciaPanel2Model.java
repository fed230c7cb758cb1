/*
 * Keeps twelve month cell models for one selected year and marks each month as downloaded or
 * available for download. It reads both lists from the competencia manager service and groups them
 * into per-year sets. Those sets are then looked up month by month. The downloaded map is built by
 * a field initializer before the constructor sets the year. The downloadable map starts empty and
 * is filled only when a download-availability event arrives. The model registers itself as a
 * listener, and each event rebuilds the matching map and refreshes the cells of the current year
 * in place.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaChangeListener;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaEvent;
import br.gov.drarirel.tup.common.core.competenciamanager.CompetenciaManager;
import br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.cell.CompetenciaCellModel;
import br.gov.drarirel.tup.common.core.competenciamanager.ui.swing.competenciapanel.cell.DefaultCompetenciaCellModel;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Model que contem a logica do painel de seleção de competencia.
 */
public class CompetenciaPanel2Model implements CompetenciaChangeListener {

    private static final Logger log = Logger.getLogger(CompetenciaPanel2Model.class);

    /**
     * Starts at 0, and a Calendar year is never 0, so the constructor's first setAno call always
     * builds the cells.
     */
    private int ano;

    private Map<Integer, Set<Competencia>> competenciasBaixadas = montaListaCompetenciasBaixadas();
    /**
     * Stays empty until a download-availability event arrives, so until then no month is marked
     * downloadable.
     */
    private Map<Integer, Set<Competencia>> competenciasDisponiveisParaBaixar = Collections.EMPTY_MAP;

    private DefaultCompetenciaCellModel[] modelosCelulas;
	/**
	 * Static, so it is resolved at class load, before the instance initializer of
	 * competenciasBaixadas calls it.
	 */
	private static final CompetenciaManager cm =
                   (CompetenciaManager)LocatorFactory.getLocator().locate("service://competenciaManager");

    public CompetenciaPanel2Model() {
        setAno(getAnoDefault());
        // Registration comes after setAno, so any event raised by the following refresh finds the
        // cell array already built.
        cm.addCompetenciaChangeListener(this);
        cm.atualizaInformacaoCompetenciasDownload();
    }

    // Atualiza os modelos das celulas para os meses do ano informado.
    private void atualizaModelos(int ano) {
        Calendar cal = Calendar.getInstance();
        // The day is moved to the first of the month before the month changes, otherwise a current
        // day of 31 would make February roll over into March.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
        cal.set(Calendar.YEAR, ano);
        // The array is created once and its cells are updated in place, so callers holding a cell
        // from getCompetenciaCellModel see later changes.
        if(modelosCelulas == null) {
            modelosCelulas = new DefaultCompetenciaCellModel[12];
        }
        Set<Competencia> competenciasBaixadas = this.competenciasBaixadas.get(ano);
        if(competenciasBaixadas == null) {
            // A year with no entries is treated as an empty set, so every month of it reads as not
            // downloaded.
            competenciasBaixadas = (Set<Competencia>) Collections.EMPTY_SET;
        }
        Set<Competencia> competenciasDisponiveisDownload = competenciasDisponiveisParaBaixar.get(ano);
        if(competenciasDisponiveisDownload == null) {
            competenciasDisponiveisDownload = (Set<Competencia>) Collections.EMPTY_SET;
        }
        for(int i = 0; i < modelosCelulas.length; i++) {
            cal.set(Calendar.MONTH, i);
            Competencia competencia = new Competencia(cal.getTime());
            DefaultCompetenciaCellModel modeloCelula = modelosCelulas[i];
            boolean baixada = competenciasBaixadas.contains(competencia);
            boolean baixavel = competenciasDisponiveisDownload.contains(competencia);
            if(log.isDebugEnabled()) {
                log.debug(competencia + ": " + (baixada ? "Baixada" : "Não baixada") + ", " +
                        (baixavel ? "Baixavel" : "Não baixável"));
            }
            // A null slot means this is the first build; later calls only update the existing
            // cell.
            if(modelosCelulas[i] == null) {
                modelosCelulas[i] = new DefaultCompetenciaCellModel(competencia, baixada, baixavel);
            } else {
                log.debug("Atualizando modelo de celula " + competencia);
                modeloCelula.setCompetencia(competencia);
                modeloCelula.setBaixado(baixada);
                modeloCelula.setDisponivelPraDownload(baixavel);
            }
        }
    }

    public CompetenciaCellModel getCompetenciaCellModel(int mes){
        // Accepts 0 to 11, the same Calendar.MONTH index used when the cells are built.
        if (mes < 0 || mes > 11) {
            throw new IllegalArgumentException("Mes invalido: " + mes);
        }
        return modelosCelulas[mes];
    }

    private int getAnoDefault() {
        Competencia c = cm.getCompetenciaDeTrabalho();
        Calendar cal = Calendar.getInstance();
        // Without a working competencia, the default falls back to the current year.
        if(c != null) {
            cal.setTime(c.toDate());
        }
        return cal.get(Calendar.YEAR);
    }

    private Map<Integer,Set<Competencia>> montaListaCompetenciasDisponiveisParaBaixar() {
        List<Competencia> listaCompetenciasParaBaixar = cm.listaCompetenciasDisponiveisParaDownload();
        if(log.isDebugEnabled()) {
            log.debug(listaCompetenciasParaBaixar.size() + " competencias pra baixar.");
        }
        return montaMapaCompetenciasPorAno(listaCompetenciasParaBaixar);
    }

    private Map<Integer,Set<Competencia>> montaListaCompetenciasBaixadas() {
        List<Competencia> listaCompetenciasBaixadas = cm.listaCompetenciasDisponiveis();
        return montaMapaCompetenciasPorAno(listaCompetenciasBaixadas);
    }

    private Map<Integer,Set<Competencia>> montaMapaCompetenciasPorAno(List<Competencia> listaCompetenciasDisponiveis) {
        Map<Integer,Set<Competencia>> mapaCompetencias = new HashMap<Integer, Set<Competencia>>();
        // One Calendar is shared across the whole list, because getField overwrites its time on
        // every call.
        Calendar c = Calendar.getInstance();
        for(Competencia competencia : listaCompetenciasDisponiveis) {
            adicionarCompetencia(c, mapaCompetencias, competencia);
        }
        return mapaCompetencias;
    }

    private void adicionarCompetencia(Calendar c, Map<Integer,Set<Competencia>> mapaCompetencias, Competencia competencia) {
        // The key is the calendar year of the competencia date; entries from two different years
        // land under two keys, and entries from one year share one set.
        Integer ano = getAno(c, competencia);
        Set<Competencia> competenciasDoAno = mapaCompetencias.get(ano);
        if(competenciasDoAno == null) {
            competenciasDoAno = new HashSet<Competencia>();
            mapaCompetencias.put(ano, competenciasDoAno);
        }
        competenciasDoAno.add(competencia);
    }

    private int getAno(Calendar c, Competencia competencia) {
        return getField(c, competencia, Calendar.YEAR);
    }

    private int getField(Calendar c, Competencia competencia, int field) {
        Date dataCompetencia = competencia.toDate();
        c.setTime(dataCompetencia);
        return c.get(field);
    }
    
    public void setAno(int ano) {
        // An unchanged year skips the refresh, which is why the event handler calls
        // atualizaModelos directly instead of going through setAno.
        if(this.ano != ano) {
            this.ano = ano;
            atualizaModelos(ano);
        }
    }

    public int getAno() {
        return ano;
    }

    public void competenciaChanged(CompetenciaEvent event) {
        // Each event type rebuilds only its own map; any other event type is ignored.
        if(event.getTipo() == CompetenciaEvent.Type.COMPETENCIAS_DISPONIVEIS_PARA_USO_ALTERADAS) {
            competenciasBaixadas = montaListaCompetenciasBaixadas();
            atualizaModelos(getAno());
        } else
            if(event.getTipo() == CompetenciaEvent.Type.COMPETENCIAS_DISPONIVEIS_PARA_DOWNLOAD_ALTERADAS) {
                competenciasDisponiveisParaBaixar = montaListaCompetenciasDisponiveisParaBaixar();
                atualizaModelos(getAno());
            }
    }
}
