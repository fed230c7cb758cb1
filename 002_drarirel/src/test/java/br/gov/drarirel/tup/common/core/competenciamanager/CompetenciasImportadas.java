package br.gov.drarirel.tup.common.core.competenciamanager;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.File;

/**
 * The competência manager of the program (service://competenciaManager, banks under the test
 * user.home set by the pom) with the synthetic 01/2010 and 02/2010 imported from the zips the
 * build makes.
 */
public class CompetenciasImportadas {

	public static final Competencia JANEIRO = Competencia.fromString("01/2010");
	public static final Competencia FEVEREIRO = Competencia.fromString("02/2010");

	public static File zip(Competencia competencia) {
		return new File("target/competencias/TabelaUnificada_" + competencia.getFormatoAnoMes() + ".zip");
	}

	private static boolean importadas;

	/** Imports both once per run (over banks an earlier run left) and makes the given one the working one. */
	public static CompetenciaManager usando(Competencia competencia) throws Exception {
		CompetenciaManager cm = LocatorFactory.getLocator().locate("service://competenciaManager");
		for (Competencia c : new Competencia[] { JANEIRO, FEVEREIRO }) {
			if (!importadas || !cm.listaCompetenciasDisponiveis().contains(c)) {
				cm.importarCompetencia(zip(c), true);
			}
		}
		importadas = true;
		cm.setCompetenciaDeTrabalho(competencia);
		return cm;
	}
}
