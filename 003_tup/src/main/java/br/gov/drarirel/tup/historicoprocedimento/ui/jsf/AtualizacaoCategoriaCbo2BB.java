/*
 * Mass update that removes one CategoriaCbo from histories of medium complexity. It fills the
 * inherited hooks of AtualizacaoEmMassaBB: the filter selects histories with the category but
 * without any of its Cbos, which are looked up on every call, and getAlteracao returns a single
 * shared removal built once per class.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.core.modelo.TipoComplexidade;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoColecaoRemoverCategoriaCbo;

import java.util.Collection;

import javax.faces.FacesException;

import org.apache.log4j.Logger;

/**
 * Remove a categoria de cbo 2232 (Cirurgioes Dentistas) dos historicos de media
 * complexidade que <b>nao</b> tem os cbos dessa categoria.
 */
public class AtualizacaoCategoriaCbo2BB
		extends
		AtualizacaoEmMassaBB<AlteracaoColecaoRemoverCategoriaCbo> {

	private static final Logger log = Logger.getLogger(AtualizacaoDetalheBB.class);

	private static final CategoriaCbo CIRURGIOES_DENTISTAS = new CategoriaCbo("2232");

	/**
	 * Built once in the static block and returned by every getAlteracao call, so all instances
	 * share this one object.
	 */
	private static final AlteracaoColecaoRemoverCategoriaCbo REMOVER_CIRURGIOES_DENTISTAS;

	static {
		REMOVER_CIRURGIOES_DENTISTAS = new AlteracaoColecaoRemoverCategoriaCbo(CIRURGIOES_DENTISTAS);
	}

	@Override
	protected void preencheFiltroProcedimentosQueSeraoAlterados(FiltroHistoricoProcedimento f) {
		// The lookup runs each time the filter is filled, and an error here aborts before the
		// filter is changed.
		Collection<Cbo> cbosCirurgioesDentistas = pegaCbosCirurgioesDentistas();

		f.setCategoriaCbo(CIRURGIOES_DENTISTAS);
		// Uses the looked-up Cbos as an exclusion list, so the result is only as complete as that
		// lookup.
		f.setCbosQueOprocedimentoNaoTenha(cbosCirurgioesDentistas);

		f.setTipoComplexidade(TipoComplexidade.MEDIA_COMPLEXIDADE);
	}

	private Collection<Cbo> pegaCbosCirurgioesDentistas() {
		try {
			FiltroCbo fCbo = new FiltroCbo();
			fCbo.setCategoria(CIRURGIOES_DENTISTAS);
			// Uses the persistenceManager inherited from the superclass.
			return persistenceManager.findByFilter(fCbo);
		} catch (PersistenceManagerException e) {
			log.error("erro no processamento batch CategoriaCbo2231", e);
			JSFUtils.addErrorMessage(e.getMessage());
			// Adds the message for the page first, then aborts the request with FacesException.
			throw new FacesException(e);
		}
	}

	@Override
	protected AlteracaoColecaoRemoverCategoriaCbo getAlteracao() {
		return REMOVER_CIRURGIOES_DENTISTAS;
	}

}
