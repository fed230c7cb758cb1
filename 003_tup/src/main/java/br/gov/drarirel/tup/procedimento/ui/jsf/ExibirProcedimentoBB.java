/*
 * Backs a read-only procedure page. The view sets a procedure code, which is looked up through a
 * lazily located persistence manager and kept in procedimento. The history list, the latest
 * history and the procedures originated from this one are all derived from that loaded procedure.
 * The sorted history is built once and cached in historicosOrdenados, so getHistoricoDataModel and
 * getUltimaVersao read the same set. Persistence failures are logged and rethrown as
 * AbortProcessingException, and the getters return empty or null while no procedure is loaded.
 */
package br.gov.drarirel.tup.procedimento.ui.jsf;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.TupJSFUtil;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.FiltroProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeSet;

import javax.faces.event.AbortProcessingException;
import javax.faces.model.ArrayDataModel;

import org.apache.log4j.Logger;

public class ExibirProcedimentoBB {

	private static final Logger log = Logger.getLogger(ExibirProcedimentoBB.class);
	private Procedimento procedimento;
	private PersistenceManager<Procedimento, Integer> pm;
	/**
	 * Locator URI for the persistence manager. Changing it has effect only before the first
	 * getPersistenceManager call, because the located instance is then cached in pm.
	 */
	private String persistenceManagerUri = "service://persistenceManager";
	/**
	 * Set by setCodigoProcedimento, together with the procedure, to the versions it sorted to
	 * decide the 404, so the table shows those same versions without sorting them again.
	 */
	private TreeSet<HistoricoProcedimento> historicosOrdenados;

	/**
	 * Orders histories by the start of their validity period, oldest first. Histories with equal
	 * starts compare as 0, so the TreeSet keeps only the first one added.
	 */
	private static final Comparator<? super HistoricoProcedimento> comparadorHistoricoCompetencia = new Comparator<HistoricoProcedimento>() {
		public int compare(HistoricoProcedimento o1, HistoricoProcedimento o2) {
			return o1.getVigencia().getInicio().compareTo(o2.getVigencia().getInicio());
		}
	};

	public Procedimento getProcedimento() {
		return procedimento;
	}

	private Procedimento carregaProcedimento(String codigoProcedimento) {
		log.debug("Consultando procedimento");

		// A null code means the view never supplied one, so the call fails instead of querying
		// with an empty filter.
		if (codigoProcedimento == null) {
			throw new IllegalStateException("E preciso setar o codigoProcedimento antes de chamar getProcedimento");
		}

		FiltroProcedimento f = new FiltroProcedimento();
		f.setCodigo(codigoProcedimento);
		try {

			// A null result is not handled here; setCodigoProcedimento turns it into error404.
			return getPersistenceManager().findUniqueByFilter(f);
		} catch (PersistenceManagerException e) {
			log.error(e.getMessage(), e);
			throw new AbortProcessingException(e.getMessage(), e);
		}
	}

	/**
	 * Locates the manager by persistenceManagerUri on first use and reuses it afterwards.
	 */
	private PersistenceManager<Procedimento, Integer> getPersistenceManager() {
		if (pm == null) {
			String pmUri = getPersistenceManagerUri();
			pm = (PersistenceManager<Procedimento, Integer>) LocatorFactory.getLocator().locate(pmUri);
		}
		return pm;
	}

	public void setCodigoProcedimento(String codigoProcedimento) {
		Procedimento procedimento = carregaProcedimento(codigoProcedimento);
		// When no procedure matches, or none of its versions may be shown to the user,
		// TupJSFUtil.error404 is called and the previous procedimento value is left unchanged.
		TreeSet<HistoricoProcedimento> historicos = procedimento == null ? null : carregaHistoricosOrdenados(procedimento);
		if (historicos == null || historicos.isEmpty()) {
			TupJSFUtil.error404();
		} else {
			this.procedimento = procedimento;
			this.historicosOrdenados = historicos;
		}
	}

	public String getPersistenceManagerUri() {
		return persistenceManagerUri;
	}

	public void setPersistenceManagerUri(String persistenceManagerUri) {
		this.persistenceManagerUri = persistenceManagerUri;
	}

	public Object getHistoricoDataModel() {

		TreeSet<HistoricoProcedimento> historicosOrdenado = getHistoricosOrdenado();
		// Returns Collections.EMPTY_LIST instead of a data model when no procedure is loaded,
		// hence the Object return type.
		return historicosOrdenado != null ? new ArrayDataModel(historicosOrdenado.toArray()) : Collections.EMPTY_LIST;
	}

	public TreeSet<HistoricoProcedimento> getHistoricosOrdenado() {

		// Returns null while no procedure is loaded; setCodigoProcedimento sets the set together
		// with the procedure.
		if (historicosOrdenados == null) {
			Procedimento procedimento = getProcedimento();
			if (procedimento == null) {
				return null;
			}
			historicosOrdenados = carregaHistoricosOrdenados(procedimento);
		}
		return historicosOrdenados;
	}

	/**
	 * Only the Admistrador, CGSI_Avancado and CGSI_Basico profiles see histories from
	 * competencias not yet released. Any other profile is limited to the last released one.
	 */
	public static boolean exibeCompetenciasAindaNaoLiberadas(Role perfilUsuario) {
		return perfilUsuario == Role.Admistrador || perfilUsuario == Role.CGSI_Avancado || perfilUsuario == Role.CGSI_Basico;
	}

	public static TreeSet<HistoricoProcedimento> carregaHistoricosOrdenados(Procedimento procedimento) {

		log.debug(new StringBuilder("Consultando HistoricoDataModel para ").append(procedimento).toString());
		Collection<HistoricoProcedimento> historicos = procedimento.getHistorico();

		TreeSet<HistoricoProcedimento> historicosOrdenados = new TreeSet<HistoricoProcedimento>(comparadorHistoricoCompetencia);

		Role perfilUsuario = Contexto.getContextoAtual().getUsuario().getPerfilPrincipal();
		boolean exibirCompetenciasAindaNaoLiberadas = exibeCompetenciasAindaNaoLiberadas(perfilUsuario);
		Competencia ultimaCompetenciaLiberada = null;

		//nao sendo usuario interno, deve-se mostrar somente os historicos ate a ultima competencia liberada
		if (!exibirCompetenciasAindaNaoLiberadas) {

			// The competencia manager is located once and kept in the static cm, which all
			// instances of this bean share.
			if (cm == null) {
				cm = (CompetenciaManager) LocatorFactory.getLocator().locate("service://competenciaManager");
			}
			try {
				ultimaCompetenciaLiberada = cm.ultimaCompetenciaLiberada();
			} catch (PersistenceManagerException e) {
				throw new AbortProcessingException("erro ao consultar competencia", e);
			}

		}

		Vigencia vigenciaHistorico;
		for (HistoricoProcedimento historicoProcedimento : historicos) {

			vigenciaHistorico = historicoProcedimento.getVigencia();

			// A history is kept only if it is published and its validity has extension. For
			// limited profiles it must also start at or before the last released competencia, so a
			// history starting one competencia after that one is hidden from them.
			if (historicoProcedimento.isPublicado()) {
				if (vigenciaHistorico.temExtensao()) {
					if (exibirCompetenciasAindaNaoLiberadas || vigenciaHistorico.getInicio().beforeOrEquals(ultimaCompetenciaLiberada)) {
						historicosOrdenados.add(historicoProcedimento);
					}
				}
			}

		}
		return historicosOrdenados;
	}

	private static CompetenciaManager cm;

	public Collection<? extends Procedimento> getProcedimentosOriginados() {

		Procedimento procedimento = getProcedimento();
		final Collection<? extends Procedimento> originados;
		// Without a loaded procedure no query is run and the result is an empty set.
		if (procedimento == null) {
			originados = Collections.EMPTY_SET;
		} else {
			FiltroProcedimento filtro = new FiltroProcedimento();
			// Selects the procedures whose origemSigtap is the loaded procedure.
			filtro.setOrigemSigtap(procedimento);
			try {
				originados = getPersistenceManager().findByFilter(filtro);
			} catch (PersistenceManagerException e) {
				log.error(e.getMessage(), e);
				throw new AbortProcessingException(e.getMessage(), e);
			}
		}
		return originados;
	}

	public HistoricoProcedimento getUltimaVersao() {
		TreeSet<HistoricoProcedimento> historicosOrdenado = getHistoricosOrdenado();
		// last() is the history with the latest validity start, as the comparator orders them.
		return historicosOrdenado == null ? null : historicosOrdenado.last();
	}

}
