/*
 * Holds the column layout of one fixed-width data file and cuts each data line into trimmed string
 * values, keyed by lower-case column name. Importador builds one per file from its layout entry,
 * calling addLayoutColuna once per spec line, then calls parseValores for every data line.
 */
package br.gov.drarirel.tup.common.core.competenciamanager.dal.hibernate.derby.importador;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

class LayoutImportacao {
	private Map<String, LayoutColuna> layoutColunas;

	public LayoutImportacao() {
		layoutColunas = new HashMap<String, LayoutColuna>();
	}

	/**
	 * Writes a value for every layout column into the caller's map, replacing any value left there
	 * from an earlier line.
	 */
	public void parseValores(String line, Map<String, String> mapaColunasValores) {
		for (Map.Entry<String, LayoutColuna> entry : layoutColunas.entrySet()) {
			// O nome da coluna ja esta em minusculas
			String columnName = entry.getKey();
			LayoutColuna layout = entry.getValue();

			String valor = layout.parseValor(line);

			mapaColunasValores.put(columnName, valor);
		}
	}

	/**
	 * Deve adicionar config de uma coluna. O formato da string inclui o nome da coluna, tamanho da coluna, posicao inicial e posicao final, separados por virgula
	 * 
	 * @param columnConfig
	 *            String com o nome da coluna, tamanho da coluna, posicao inicial e posicao final
	 */
	public void addLayoutColuna(String columnConfig) {
		// StringTokenizer skips empty fields. A missing field throws NoSuchElementException, a
		// non-numeric size or position throws NumberFormatException, and any tokens after the
		// fourth are ignored.
		StringTokenizer tokenizer = new StringTokenizer(columnConfig, ",");

		String columnName = tokenizer.nextToken().toLowerCase();

		int tamanho = nextInt(tokenizer);
		int inicio = nextInt(tokenizer);
		int fim = nextInt(tokenizer);

		addLayoutColuna(columnName, tamanho, inicio, fim);
	}

	private void addLayoutColuna(String columnName, int tamanho, int inicio, int fim) {
		LayoutColuna layoutColuna = new LayoutColuna(tamanho, inicio, fim);
		// A repeated column name replaces the earlier layout for that name.
		layoutColunas.put(columnName.toLowerCase(), layoutColuna);
	}

	private int nextInt(StringTokenizer tokenizer) {
		String token = tokenizer.nextToken();
		return Integer.parseInt(token);
	}

	public static class LayoutColuna {
		private int tamanho;
		private int inicio;
		private int fim;

		public LayoutColuna(int tamanho, int inicio, int fim) {
			this.tamanho = tamanho;
			this.inicio = inicio;
			this.fim = fim;
		}

		public int getTamanho() {
			return tamanho;
		}

		public int getInicio() {
			return inicio;
		}

		public int getFim() {
			return fim;
		}

		/**
		 * Positions are 1-based and inclusive: inicio 3 and fim 7 give substring(2, 7), which is
		 * characters 3 to 7. A line shorter than fim throws StringIndexOutOfBoundsException.
		 */
		private String parseValor(String line) {
			return line.substring(inicio - 1, fim).trim();
		}
	}
}
