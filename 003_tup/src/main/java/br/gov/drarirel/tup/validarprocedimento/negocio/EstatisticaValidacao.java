/*
 * Collects validation statistics for procedures and prints them as a text report. Callers record
 * each procedure's outcome once, through adcionaSucesso or adcionaErrosEAdvertencias, and record
 * each individual message through adicionaErro or adicionaAdvertencia. The counters and the two
 * message maps hold all the state, and print only reads them. Messages are listed from most to
 * least frequent.
 */
package br.gov.drarirel.tup.validarprocedimento.negocio;

import java.io.PrintStream;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.UUID;

public class EstatisticaValidacao {
	private int totalDeProcedimentos = 0;
	private int procedimentosValidadosComSucesso = 0;
	private int procedimentosComErro = 0;
	private int procedimentosComAdvertencia = 0;
	/**
	 * Together with the two "apenas" counters this splits problem procedures into three disjoint
	 * groups, so procedimentosComErro equals procedimentosApenasComErros plus this count.
	 */
	private int procedimentosComErrosEAdvertencias = 0;
	private int totalDeErros = 0;
	private int totalDeAdvertencias = 0;

	private int procedimentosApenasComErros = 0;
	private int procedimentosApenasComAdvertencias = 0;

	/**
	 * Keyed by message text, with the number of times that exact text was recorded.
	 */
	private Map<String, Integer> ocorrenciaDeErros = new HashMap<String, Integer>();
	private Map<String, Integer> ocorrenciaDeAdvertencias = new HashMap<String, Integer>();

	public void adcionaSucesso() {
		this.procedimentosValidadosComSucesso++;
		this.totalDeProcedimentos++;
	}

	/**
	 * Call once per procedure. For example, (2, 0) increments procedimentosComErro and
	 * procedimentosApenasComErros and adds 2 to totalDeErros. A call with (0, 0) only increments
	 * totalDeProcedimentos.
	 */
	public void adcionaErrosEAdvertencias(
			int numeroDeErrosDoProcedimento,
			int numeroDeAdvertenciasDoProcedimento) {

		this.totalDeProcedimentos++;
		if (numeroDeErrosDoProcedimento > 0) {
			this.procedimentosComErro++;
		}
		if (numeroDeAdvertenciasDoProcedimento > 0) {
			this.procedimentosComAdvertencia++;
		}

		if (numeroDeErrosDoProcedimento > 0 && numeroDeAdvertenciasDoProcedimento == 0) {
			this.procedimentosApenasComErros++;
		}

		if (numeroDeAdvertenciasDoProcedimento > 0 && numeroDeErrosDoProcedimento == 0) {
			this.procedimentosApenasComAdvertencias++;
		}

		if (numeroDeErrosDoProcedimento > 0 && numeroDeAdvertenciasDoProcedimento > 0) {
			this.procedimentosComErrosEAdvertencias++;
		}
		this.totalDeErros += numeroDeErrosDoProcedimento;
		this.totalDeAdvertencias += numeroDeAdvertenciasDoProcedimento;
	}

	public void adicionaErro(String mensagem) {
		incrementaMapaDeOcorrencias(ocorrenciaDeErros, mensagem);
	}

	public void adicionaAdvertencia(String mensagem) {
		incrementaMapaDeOcorrencias(ocorrenciaDeAdvertencias, mensagem);
	}

	private void incrementaMapaDeOcorrencias(
			Map<String, Integer> mapaDeOcorrencias, String mensagemOcorrente) {
		Integer totalDeOcorrenciasDaMensagem = mapaDeOcorrencias.get(mensagemOcorrente);
		// A message not yet in the map counts as zero, so its first occurrence is stored as 1.
		int total = totalDeOcorrenciasDaMensagem == null ? 0 : totalDeOcorrenciasDaMensagem;
		mapaDeOcorrencias.put(mensagemOcorrente, total + 1);
	}

	public void print(PrintStream ps) {
		ps.println("\n\n======== EstatÃ­sticas =========\n");
		ps.println("Total de procedimentos:" + "\t\t\t\t\t"
				+ this.totalDeProcedimentos);
		ps.println("Total de sucessos:" + "\t\t\t\t\t"
				+ this.procedimentosValidadosComSucesso);
		ps.println("Procedimentos apenas com advertÃªncias:"
				+ "\t\t" + this.procedimentosApenasComAdvertencias);
		ps.println("Procedimentos com erros e advertÃªncias:" + "\t"
				+ this.procedimentosComErrosEAdvertencias);
		ps.println("Procedimentos apenas com erros:" + "\t\t"
				+ this.procedimentosApenasComErros);
		ps.println("Total de procedimentos com erros: " + "\t\t\t"
				+ this.procedimentosComErro);

		ps.println("\n=== OcorrÃªncia dos erros");
		imprimirMapaDeOcorrencias(ps, ocorrenciaDeErros);

		ps.println("\n=== OcorrÃªncia dos advertencias");
		imprimirMapaDeOcorrencias(ps, ocorrenciaDeAdvertencias);
	}

	private void imprimirMapaDeOcorrencias(PrintStream ps, Map<String, Integer> mapaDeOcorrencias) {
		// Keys are unique and ties are broken by key, so the comparator never reports two entries
		// as equal and the sorted set drops none.
		SortedSet<Entry<String, Integer>> entradas = new TreeSet(comparador);
		entradas.addAll(mapaDeOcorrencias.entrySet());
		for (Entry<String, Integer> entry : entradas) {
			ps.println(entry.getValue() + "x - " + entry.getKey());
		}
	}

	// Orders by number of occurrences, highest first; ties are ordered by message
	private static final Comparator<Entry<String, Integer>> comparador = new Comparator<Entry<String, Integer>>() {

		public int compare(Entry<String, Integer> o1, Entry<String, Integer> o2) {
			// Occurrence counts are positive, so the subtraction cannot overflow. For example,
			// counts 5 and 3 give 3 - 5 = -2, which puts the 5 first.
			int diferenca = o2.getValue() - o1.getValue();
			if (diferenca != 0) {
				return diferenca;
			}
			// On equal counts a null message sorts before any text.
			if (o1.getKey() == null) {
				return o2.getKey() == null ? 0 : -1;
			}
			if (o2.getKey() == null) {
				return 1;
			}
			return o1.getKey().compareTo(o2.getKey());
		}
	};

	public static void main(String[] args) {
		// Prints the name-based UUID built from the string's bytes in the platform default
		// charset.
		UUID uuid = UUID.nameUUIDFromBytes("usuario".getBytes());
		System.out.println(uuid);
	}
}
