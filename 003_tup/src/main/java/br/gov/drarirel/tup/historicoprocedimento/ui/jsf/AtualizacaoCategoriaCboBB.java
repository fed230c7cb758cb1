/*
 * Mass update that adds five CategoriaCbo entries to histories of medium complexity that have any
 * Cbo from those categories. Filling the filter looks the Cbos up through the inherited
 * persistenceManager. getAlteracao turns the same array into a SequenciaDeAlteracoes with one
 * inclusion per category, in array order.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.cbo.modelo.CategoriaCbo;
import br.gov.drarirel.tup.cbo.modelo.Cbo;
import br.gov.drarirel.tup.cbo.modelo.FiltroCbo;
import br.gov.drarirel.tup.common.core.modelo.TipoComplexidade;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.Alteracao;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoColecaoIncluirCategoriaCbo;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.SequenciaDeAlteracoes;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.faces.FacesException;

import org.apache.log4j.Logger;

public class AtualizacaoCategoriaCboBB extends
		AtualizacaoEmMassaBB<SequenciaDeAlteracoes> {

	private static final Logger log = Logger.getLogger(AtualizacaoDetalheBB.class);

	/**
	 * Overwritten on every filter fill and only read there, within the same call.
	 */
	private Collection<Cbo> cbosDaCategoria;

	/**
	 * Static and shared by all instances; both the Cbo lookup and the built alteration read this
	 * array, so changing an entry affects both.
	 */
	private static CategoriaCbo[] categorias = {
		new CategoriaCbo("2231"),
		new CategoriaCbo("2232"),

		new CategoriaCbo("2251"),
		new CategoriaCbo("2252"),
		new CategoriaCbo("2253")
	};

	@Override
	protected void preencheFiltroProcedimentosQueSeraoAlterados(
			FiltroHistoricoProcedimento f) {
		try {
			FiltroCbo fCbo = new FiltroCbo();
			fCbo.setCategorias(categorias);
			// A failure leaves cbosDaCategoria unchanged and the filter untouched, because the
			// exception is rethrown.
			cbosDaCategoria = persistenceManager.findByFilter(fCbo);
		} catch (PersistenceManagerException e) {
			log.error("erro no processamento batch CategoriaCbo", e);
			JSFUtils.addErrorMessage(e.getMessage());
			throw new FacesException(e);
		}

		f.setTipoComplexidade(TipoComplexidade.MEDIA_COMPLEXIDADE);
		f.setCbos(cbosDaCategoria);
	}

	@Override
	protected SequenciaDeAlteracoes getAlteracao() {
		// A new list and new inclusions are built on every call, one per category, e.g. five
		// entries here.
		List<Alteracao<?>> alteracoes = new ArrayList<Alteracao<?>>();
		for (CategoriaCbo categoriaCbo : categorias) {
			alteracoes.add(new AlteracaoColecaoIncluirCategoriaCbo(categoriaCbo));
		}
		return new SequenciaDeAlteracoes(alteracoes);
	}

}
