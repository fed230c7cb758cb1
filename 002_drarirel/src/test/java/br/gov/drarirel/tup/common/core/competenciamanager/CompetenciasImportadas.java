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

	/** Imports what is missing and makes the given competência the working one. */
	public static CompetenciaManager usando(Competencia competencia) throws Exception {
		CompetenciaManager cm = LocatorFactory.getLocator().locate("service://competenciaManager");
		for (Competencia c : new Competencia[] { JANEIRO, FEVEREIRO }) {
			if (!cm.listaCompetenciasDisponiveis().contains(c)) {
				cm.importarCompetencia(zip(c), false);
			}
		}
		cm.setCompetenciaDeTrabalho(competencia);
		return cm;
	}
}
