/*
 * Configures a bulk update of procedure histories: it selects histories linked to the
 * REGISTRO_BPA_C record, applies a change that includes the REGISTRO_BPA_I record, and skips any
 * history whose procedure code is in a fixed exception list. Both records are looked up by code
 * once, in the constructor, and kept for the bean's lifetime. The three overridden hooks only read
 * this state.
 */
package br.gov.drarirel.tup.historicoprocedimento.ui.jsf;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.modelo.alteracao.AlteracaoColecaoIncluirRegistro;
import br.gov.drarirel.tup.registro.modelo.FiltroRegistro;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.faces.FacesException;

import org.apache.log4j.Logger;

public class AtualizacaoRegistroBPABB extends AtualizacaoEmMassaBB<AlteracaoColecaoIncluirRegistro> {

	private static final Logger log = Logger.getLogger(AtualizacaoRegistroBPABB.class);

	/**
	 * Raw procedure codes excluded from the update, copied into the excecoes set at construction.
	 * As an instance field initializer it is assigned before the constructor body runs, which
	 * preparaExcecoes relies on.
	 */
	private final String[] EXCECOES_BRUTO = { "0101020058", "0101020066",
			"0101020074", "0101020082", "0101020090", "0201010348",
			"0307010015", "0307010023", "0307010031", "0307010040",
			"0307010058", "0307020037", "0307020045", "0307020053",
			"0307020061", "0307020070", "0307020088", "0307020096",
			"0307020100", "0307020118", "0307030016", "0307030024",
			"0307030032", "0307040135", "0307040143", "0307040151",
			"0307040160", "0401010082", "0404020445", "0404020488",
			"0404020577", "0404020615", "0404020623", "0404020631",
			"0404020674", "0414010345", "0414010361", "0414010388",
			"0414020022", "0414020030", "0414020049", "0414020057",
			"0414020065", "0414020073", "0414020081", "0414020090",
			"0414020120", "0414020138", "0414020146", "0414020154",
			"0414020162", "0414020170", "0414020200", "0414020219",
			"0414020243", "0414020278", "0414020294", "0414020359",
			"0414020367", "0414020375", "0414020383", "0414020405", };
	private final String codigoBPA_C = "01";
	private final String codigoBPA_I = "02";

	private final Registro REGISTRO_BPA_C;
	private final Registro REGISTRO_BPA_I;
	private final Set<String> excecoes;

	/**
	 * One filter object serves both lookups because preparaRegistro overwrites its code each time.
	 * Any PersistenceManagerException from either lookup aborts construction of the bean.
	 */
	public AtualizacaoRegistroBPABB() {
		FiltroRegistro f = new FiltroRegistro();
		this.REGISTRO_BPA_C = preparaRegistro(f, codigoBPA_C);
		this.REGISTRO_BPA_I = preparaRegistro(f, codigoBPA_I);
		this.excecoes = preparaExcecoes();
	}

	/**
	 * Sets the code on the shared filter and fetches the single matching record through the
	 * inherited persistenceManager, which must already be available when the constructor runs. On
	 * failure the error is logged, shown as a JSF error message and rethrown wrapped in a
	 * FacesException.
	 */
	private Registro preparaRegistro(FiltroRegistro f, String codigoRegistro) {
		try {
			f.setCodigo(codigoRegistro);

			return this.persistenceManager.findUniqueByFilter(f);
		} catch (PersistenceManagerException e) {
			log.error("erro no processamento batch de registro bpa", e);

			JSFUtils.addErrorMessage(e.getMessage());

			throw new FacesException(e);
		}
	}

	/**
	 * The set makes the membership check in deveAlterarEsteHistorico constant-time; a code
	 * repeated in the raw array would collapse into one entry.
	 */
	private Set<String> preparaExcecoes() {
		Set<String> excecoes = new LinkedHashSet<String>();

		for (String excecao : EXCECOES_BRUTO)
			excecoes.add(excecao);

		return excecoes;
	}

	@Override
	protected void preencheFiltroProcedimentosQueSeraoAlterados(FiltroHistoricoProcedimento f) {
		f.setRegistro(REGISTRO_BPA_C);
	}

	@Override
	protected AlteracaoColecaoIncluirRegistro getAlteracao() {
		return new AlteracaoColecaoIncluirRegistro(REGISTRO_BPA_I);
	}

	/**
	 * A history whose procedure code appears in EXCECOES_BRUTO returns false and is left
	 * untouched; every other history from the filtered set is changed.
	 */
	@Override
	protected boolean deveAlterarEsteHistorico(
			HistoricoProcedimento historicoProcedimento) {
		return !excecoes.contains(historicoProcedimento.getCodigoProcedimento());
	}
}
