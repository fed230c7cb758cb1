package br.gov.drarirel.tup.common.core.competenciamanager.util;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.io.File;
import java.util.List;

public interface BancosLoader {

	static final String CREATE_TASK_ID = "BancosLoader.CREATE";

	/**
	 * Recebe um arquivo e cria um banco com os dados do arquivo.
	 */
	Banco create(File arquivo);

	/**
	 * Recupera competencias dos bancos já criados.
	 */
	List<Competencia> getCompetenciasDisponiveis();

	Banco getBanco(Competencia competencia);

	void remover(Competencia competencia);
}
