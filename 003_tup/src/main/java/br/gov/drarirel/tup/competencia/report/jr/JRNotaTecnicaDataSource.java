/*
 * Feeds a JasperReports report one row per document and item pair, drawn from six MultiValueMaps
 * walked in a fixed order: procedures included, revoked and changed, then compatibilities
 * included, revoked and changed. The constructor turns the maps' total sizes into cumulative end
 * indices, so one running index tells which section a row belongs to. next() advances that index
 * and, at each section boundary, switches to the next map and starts a fresh entry iterator.
 * getFieldValue and the listando* predicates then read the current entry and the index, so next()
 * must be called before any field is read.
 */
package br.gov.drarirel.tup.competencia.report.jr;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.comparadorhistorico.ResultadoComparadorHistoricoProcedimento;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.procedimentocompativel.modelo.ProcedimentoCompativel;

import java.util.Iterator;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;

import org.apache.commons.collections4.map.MultiValueMap;

public class JRNotaTecnicaDataSource
implements JRDataSource {

	private static final String DOCUMENTO_FIELD = "documentoPublicacao";
	private static final String RESULTADO_ALTERACAO_FIELD = "resultadoAlteracao";
	private static final String COMPATIBILIDADE_FIELD = "compatibilidade";
	private static final String PROCEDIMENTO_FIELD = "procedimento";
	private static final String PARTE_EXIBICAO_FIELD = "parteEmExibicao";
	
	/**
	 * Held only to be returned by getNotaTecnica; it is never part of the row stream.
	 */
	private DocumentoPublicacao notaTecnica;
	
	/**
	 * Each map's iterator yields one Map.Entry per stored value, keyed by its document, so a
	 * document grouping three items produces three rows.
	 */
	private MultiValueMap<DocumentoPublicacao, ResultadoComparadorHistoricoProcedimento> procedimentosIncluidos;
	private MultiValueMap<DocumentoPublicacao, Entidade> procedimentosRevogados;
	private MultiValueMap<DocumentoPublicacao, ResultadoComparadorHistoricoProcedimento> procedimentosAlterados;
	private MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> compatibilidadesIncluidas;
	private MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> compatibilidadesRevogadas;
	private MultiValueMap<DocumentoPublicacao, ProcedimentoCompativel> compatibilidadesAlteradas;
	
	/**
	 * Example: section sizes 2, 1, 3, 1, 1, 2 give finalProcedimentosIncluidos 2,
	 * finalProcedimentosRevogados 3, finalProcedimentosAlterados 6, finalCompatibilidadesIncluidas
	 * 7, finalCompatibilidadesRevogadas 8 and size 10; the last section needs no final field
	 * because size closes it.
	 */
	private final int size;
	private final int finalProcedimentosIncluidos;
	private final int finalProcedimentosRevogados;
	private final int finalProcedimentosAlterados;
	private final int finalCompatibilidadesIncluidas;
	private final int finalCompatibilidadesRevogadas;
	/**
	 * Zero-based position of the current row across all sections; -1 before the first next() and
	 * size once iteration has ended.
	 */
	private int index;
	/**
	 * Iterator, entry and map of the section being read; the iterator and map are replaced only
	 * when next() crosses into a new section.
	 */
	private Iterator<?> iteratorDocumentosAtual;
	private Map.Entry<?,?> registroAtual;
	private MultiValueMap<DocumentoPublicacao, ? extends Object> mapaAtual;
	
	public JRNotaTecnicaDataSource(
			DocumentoPublicacao notaTecnica,
			MultiValueMap<DocumentoPublicacao,ResultadoComparadorHistoricoProcedimento> procedimentosIncluidos,
			MultiValueMap<DocumentoPublicacao,Entidade> procedimentosRevogados,
			MultiValueMap<DocumentoPublicacao,ResultadoComparadorHistoricoProcedimento> procedimentosAlterados,
			MultiValueMap<DocumentoPublicacao,ProcedimentoCompativel> compatibilidadesIncluidas,
			MultiValueMap<DocumentoPublicacao,ProcedimentoCompativel> compatibilidadesRevogadas,
			MultiValueMap<DocumentoPublicacao,ProcedimentoCompativel> compatibilidadesAlteradas) {
		
		this.notaTecnica = notaTecnica;
		
		this.procedimentosIncluidos = procedimentosIncluidos;
		this.procedimentosRevogados = procedimentosRevogados;
		this.procedimentosAlterados = procedimentosAlterados;
		this.compatibilidadesIncluidas = compatibilidadesIncluidas;
		this.compatibilidadesRevogadas = compatibilidadesRevogadas;
		this.compatibilidadesAlteradas = compatibilidadesAlteradas;
		
		// each final* field holds the exclusive end index of its section, accumulated over the previous sections
		size = (finalCompatibilidadesRevogadas = (finalCompatibilidadesIncluidas = (finalProcedimentosAlterados = (finalProcedimentosRevogados = (finalProcedimentosIncluidos = procedimentosIncluidos.totalSize()) + procedimentosRevogados.totalSize()) + procedimentosAlterados.totalSize()) + compatibilidadesIncluidas.totalSize()) + compatibilidadesRevogadas.totalSize()) + compatibilidadesAlteradas.totalSize();
		// Starting at -1 lets the first next() pre-increment to row 0.
		index = -1;
		
	}
	
	
	/**
	 * The predicates read only index, so they describe the row last produced by next(); before the
	 * first call index is -1, which counts as the included-procedures section.
	 */
	public boolean listandoProcedimentos() {
		if( listandoProcedimentosIncluidos() || listandoProcedimentosRevogados() || listandoProcedimentosAlterados() ) {
			return true;
		}
		return false;
	}
	
	public boolean listandoProcedimentosIncluidos() {
		if(index < finalProcedimentosIncluidos) {
			return true;
		}
		return false;
	}
	
	public boolean listandoProcedimentosRevogados() {
		if(index >= finalProcedimentosIncluidos && index < finalProcedimentosRevogados) {
			return true;
		}
		return false;
	}
	
	public boolean listandoProcedimentosAlterados() {
		if(index >= finalProcedimentosRevogados && index < finalProcedimentosAlterados) {
			return true;
		}
		return false;
	}
	
	public boolean listandoCompatibilidades() {
		if( listandoCompatibilidadesIncluidas() || listandoCompatibilidadesRevogadas() || listandoCompatibilidadesAlteradas() ) {
			return true;
		}
		return false;
	}
	
	public boolean listandoCompatibilidadesIncluidas() {
		if(index >= finalProcedimentosAlterados && index < finalCompatibilidadesIncluidas) {
			return true;
		}
		return false;
	}
	
	public boolean listandoCompatibilidadesRevogadas() {
		if(index >= finalCompatibilidadesIncluidas && index < finalCompatibilidadesRevogadas) {
			return true;
		}
		return false;
	}
	
	public boolean listandoCompatibilidadesAlteradas() {
		// The last section is bounded by size, so once next() has returned false this is false as
		// well.
		if(index >= finalCompatibilidadesRevogadas && index < size) {
			return true;
		}
		return false;
	}
	
	@Override
	public Object getFieldValue(JRField field) throws JRException {

		String name = field.getName();
		
		// The entry key is the document the current item is grouped under.
		if(DOCUMENTO_FIELD.equals(name)) {
			return registroAtual.getKey();
		} else if(PARTE_EXIBICAO_FIELD.equals(name)) {
			// Checks run in section order; when no predicate matches, such as after iteration has
			// ended, the chain falls through to COMPATIBILIDADES_ALTERADAS.
			return listandoProcedimentosIncluidos() ? ParteNotaTecnica.PROCEDIMENTOS_INCLUIDOS :
				listandoProcedimentosRevogados() ? ParteNotaTecnica.PROCEDIMENTOS_REVOGADOS :
					listandoProcedimentosAlterados() ? ParteNotaTecnica.PROCEDIMENTOS_ALTERADOS : 
						listandoCompatibilidadesIncluidas() ? ParteNotaTecnica.COMPATIBILIDADES_INCLUIDAS : 
							listandoCompatibilidadesRevogadas() ? ParteNotaTecnica.COMPATIBILIDADES_REVOGADAS : 
								ParteNotaTecnica.COMPATIBILIDADES_ALTERADAS;
		} else if(PROCEDIMENTO_FIELD.equals(name) || COMPATIBILIDADE_FIELD.equals(name) || RESULTADO_ALTERACAO_FIELD.equals(name)) {
			return registroAtual.getValue();
		} else {
			// Unrecognised field names yield null rather than an error.
			return null;
		}
	}

	@Override
	public boolean next() throws JRException {
		
		// Pre-increment advances the index even on the call that returns false.
		boolean next = ++index < size;
		
		if(next) {
			// Each boundary index selects the next non-empty map; with sizes 2, 1, 3, 1, 1, 2, index 2
			// switches to procedimentosRevogados and index 6 to compatibilidadesIncluidas, while
			// any other index keeps mapaAtual. Empty sections are skipped, so the first row
			// starts in the first non-empty section.
			MultiValueMap<DocumentoPublicacao, ? extends Object> mapa = (index == 0 && finalProcedimentosIncluidos > 0) ?					procedimentosIncluidos :
					(index == finalProcedimentosIncluidos && finalProcedimentosRevogados > finalProcedimentosIncluidos) ? 			procedimentosRevogados :
					(index == finalProcedimentosRevogados && finalProcedimentosAlterados > finalProcedimentosRevogados) ? 			procedimentosAlterados :
					(index == finalProcedimentosAlterados && finalCompatibilidadesIncluidas > finalProcedimentosAlterados) ? 			compatibilidadesIncluidas :
					(index == finalCompatibilidadesIncluidas && finalCompatibilidadesRevogadas > finalCompatibilidadesIncluidas) ? 		compatibilidadesRevogadas :
					(index == finalCompatibilidadesRevogadas && size > finalCompatibilidadesRevogadas) ? 		compatibilidadesAlteradas :
																		mapaAtual;
			// Maps are compared by reference, and a new iterator is taken only on a change;
			// because each section spans exactly its totalSize rows, the previous iterator has
			// been used up by then.
			if(mapa != mapaAtual) {
				mapaAtual = mapa;
				iteratorDocumentosAtual = mapaAtual.iterator();
			}
			// The collections4 MultiValueMap iterator returns Map.Entry objects, hence the cast.
			registroAtual = (Map.Entry<?, ?>) iteratorDocumentosAtual.next();
		}
		
		return next;
	}

	public DocumentoPublicacao getNotaTecnica() {
		return notaTecnica;
	}

}
