/*
 * Builds the parameters for a procedure report. createParams takes the default parameters, loads
 * twelve compiled subreports from the classpath into the map under their own names, and then adds
 * an SQL condition fragment under "query". createQueryProcedimento builds that fragment from a
 * FiltroProcedimento by appending one " AND ..." condition for each filled filter field, so an
 * empty filter gives an empty string. Numeric fields go through entre and restringe, and
 * collections of Objeto are turned into OR-joined id lists by getIds.
 */
package br.gov.drarirel.tup.procedimentosimples.ui.report;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.common.ui.report.jr.DefaultReport;
import br.gov.drarirel.tup.procedimentosimples.modelo.FiltroProcedimento;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.io.IOUtils;

public class ProcedimentoReport extends DefaultReport {

	/**
	 * Map key for the generated condition fragment.
	 */
	private static final String PARAM_QUERY = "query";
	
	public ProcedimentoReport(String reportName) {
		super(reportName);
	}

	@Override
	protected Map<String, Object> createParams(Filter fitro) {
		Map<String, Object> params = super.createParams(fitro);
		// Any Filter that is not a FiltroProcedimento fails here with ClassCastException.
		FiltroProcedimento filtroProcedimento = (FiltroProcedimento) fitro;
		// The fragment is built first, but it only goes into the map after every subreport has
		// loaded; if one load fails, UnexpectedException propagates and the map is never returned.
		String queryProcedimento = createQueryProcedimento(filtroProcedimento);
		// Each name is both the resource base name (name + ".jasper") and the map key.
		makeReport("subReportCBO", params);
		makeReport("subReportCID", params);
		makeReport("subReportCIDSecundario", params);
		makeReport("subReportSIASIH", params);
		makeReport("subReportOrigem", params);
		makeReport("subReportDetalhe", params);
		makeReport("subReportHabilitacao", params);
		makeReport("subReportLeito", params);
		makeReport("subReportModalidade", params);
		makeReport("subReportRegistro", params);
		makeReport("subReportServico", params);
		makeReport("subReportIncremento", params);
		params.put(PARAM_QUERY, queryProcedimento);
		return params;
	}
	
	/**
	 * Every condition starts with " AND", so the result only fits after conditions that already
	 * exist; with nothing set it is "".
	 */
	private String createQueryProcedimento(FiltroProcedimento filtro) {
		StringBuffer query = new StringBuffer();
		
		// Matches the code as a prefix: "03" becomes " AND P.CO_PROCEDIMENTO LIKE '03%' ".
		if (filtro.getCodigo() != null && !filtro.getCodigo().isEmpty()) {
			query.append(" AND P.CO_PROCEDIMENTO LIKE '");
			// aspas simples duplicadas para nao encerrar o literal SQL
			query.append(filtro.getCodigo().replace("'", "''"));
			query.append("%' ");
		}
		
		// Matches the name anywhere in the column, and LOWER on both sides makes the match
		// case-insensitive.
		if ((filtro.getNome() != null) && (!filtro.getNome().isEmpty())) {
			query.append(" AND LOWER(P.NO_PROCEDIMENTO) LIKE "
					+ "LOWER('%");
			query.append(filtro.getNome().replace("'", "''"));
			query.append("%') ");
		}
		
		// The value's toString is written between quotes as the complexity code.
		if (filtro.getTipoComplexidade() != null) {
			query.append(" AND P.TP_COMPLEXIDADE = '");
			query.append(filtro.getTipoComplexidade().toString());
			query.append("' ");
		}
		
		// Filters only when both the object and its id are set; the id is written as a bare number
		// without quotes.
		if ((filtro.getFinanciamento() != null) && (filtro.getFinanciamento().getId() != null)) {
			query.append(" AND FI.SQ_FINANCIAMENTO = ");
			query.append(filtro.getFinanciamento().getId());
			query.append(" ");
		}
		
		if ((filtro.getRubrica() != null) && (filtro.getRubrica().getId() != null) ) {
			query.append(" AND RU.SQ_RUBRICA = ");
			query.append(filtro.getRubrica().getId());
			query.append(" ");
		}
		
		//VL_SA
		entre(query, "P.VL_SA", 
				filtro.getValorAmbulatorialMinimo(), 
				filtro.getValorAmbulatorial(), 
				filtro.getValorAmbulatorialMaximo());
		//VL_SH + VL_SP
		entre(query, "(P.VL_SH + P.VL_SP)", 
				filtro.getValorHospitalarMinimo(), 
				filtro.getValorHospitalar(), 
				filtro.getValorHospitalarMaximo());
		
		//VL_IDADE_MINIMA
		entre(query, "P.VL_IDADE_MINIMA", 
				filtro.getIdadeMinimaMinima(), 
				filtro.getIdadeMinima(), 
				filtro.getIdadeMinimaMaxima());
		
		//VL_IDADE_MAXIMA
		entre(query, "P.VL_IDADE_MAXIMA", 
				filtro.getIdadeMaximaMinima(), 
				filtro.getIdadeMaxima(), 
				filtro.getIdadeMaximaMaxima());
		
		//QT_MAXIMA_EXECUCAO
		entre(query, "P.QT_MAXIMA_EXECUCAO", 
				filtro.getQtdMaximaExecucaoMinima(), 
				filtro.getQtdMaximaExecucao(), 
				filtro.getQtdMaximaExecucaoMaxima());
		
		//QT_DIAS_PERMANENCIA
		entre(query, "P.QT_DIAS_PERMANENCIA", 
				filtro.getQtdDiasPermanenciaMinima(), 
				filtro.getQtdDiasPermanencia(), 
				filtro.getQtdDiasPermanenciaMaxima());
		
		//QT_PONTOS:
		entre(query, "P.QT_PONTOS", 
				filtro.getQtdPontosMinima(), 
				filtro.getQtdPontos(), 
				filtro.getQtdPontosMaxima());
		
		//Detalhe de Procedimento:
		String idsDetalhes = getIds(
				filtro.getDetalhes(),
				" OR D.SQ_DETALHE = ");
		// getIds returns "" for a null or empty collection, so the condition is skipped; ids 4 and
		// 7 give " AND (D.SQ_DETALHE = 4 OR D.SQ_DETALHE = 7) ".
		if(idsDetalhes != null && !idsDetalhes.isEmpty()) {
			query.append(" AND (D.SQ_DETALHE = ");
			query.append(idsDetalhes);
			query.append(") ");
		}
		
		//Sexo
	    Sexo sexo = filtro.getSexo();
	    // The Sexo's toString is written between quotes.
	    if (sexo != null) {
	    	query.append(" AND P.TP_SEXO = '");
	    	query.append(sexo);
	    	query.append("' ");
	    }
	    
	    //Modalidades
	    if (filtro.getModalidades() != null && !filtro.getModalidades().isEmpty()){
	    	
	    	// Exclusive mode compares a sum over the TB_MODALIDADE rows of the selected ids with
	    	// the same sum over the procedure's own modality rows, each term depending only on the
	    	// id. A procedure passes only when the two sums are equal. Selected ids with no
	    	// TB_MODALIDADE row add nothing to the left side.
	    	if (filtro.isFiltrarExclusivamenteModalidade()) {
	    		String idsModalidades = getIds(
						filtro.getModalidades(),
						" OR MODA.SQ_MODALIDADE = ");
	    		query.append(" AND (SELECT SUM(EXP(LOG(2) * (MODA.SQ_MODALIDADE - 1))) ");
	    		query.append(" FROM TB_MODALIDADE MODA ");
	    		query.append(" WHERE (MODA.SQ_MODALIDADE = ");
	    		query.append(idsModalidades);
	    		query.append(" )) = ");
	    		query.append("(SELECT SUM(EXP(LOG(2) * (MODASQ.SQ_MODALIDADE - 1))) ");
	    		query.append("FROM RL_PROCEDIMENTO_MODALIDADE RLMODA, TB_MODALIDADE MODASQ ");
	    		query.append("WHERE RLMODA.SQ_MODALIDADE = MODASQ.SQ_MODALIDADE ");
	    		query.append("AND RLMODA.SQ_PROCEDIMENTO = P.SQ_PROCEDIMENTO) ");
	    	} else {
	    		
	    		// Non-exclusive mode accepts a row whose M.SQ_MODALIDADE is any of the selected
	    		// ids.
	    		String idsModalidades = getIds(
	    				filtro.getModalidades(),
	    				" OR M.SQ_MODALIDADE = ");
	    		
	    		query.append(" AND (M.SQ_MODALIDADE = ");
	    		query.append(idsModalidades);
	    		query.append(") ");
			}
	    	
	    }
	    
	    //Registros
	    if (filtro.getRegistros() != null && !filtro.getRegistros().isEmpty()){

	    	// Same summed comparison as for modalities, built over TB_REGISTRO and
	    	// RL_PROCEDIMENTO_REGISTRO.
	    	if (filtro.isFiltrarExclusivamenteRegistro()) {
	    		String idsRegistros = getIds(
						filtro.getRegistros(),
						" OR REG.SQ_REGISTRO = ");
	    		query.append(" AND (SELECT SUM(EXP(LOG(2) * (REG.SQ_REGISTRO - 1))) ");
	    		query.append("FROM TB_REGISTRO REG WHERE (REG.SQ_REGISTRO = ");
	    		query.append(idsRegistros);
	    		query.append(" )) = ");
	    		query.append("(SELECT SUM(EXP(LOG(2) * (REGSQ.SQ_REGISTRO - 1))) ");
	    		query.append("FROM RL_PROCEDIMENTO_REGISTRO RLREG, TB_REGISTRO REGSQ ");
	    		query.append("WHERE RLREG.SQ_REGISTRO = REGSQ.SQ_REGISTRO ");
	    		query.append("AND RLREG.SQ_PROCEDIMENTO = P.SQ_PROCEDIMENTO) ");
	    		
			} else {
				// Accepts a row whose R.SQ_REGISTRO is any of the selected ids.
				String idsRegistros = getIds(
						filtro.getRegistros(),
						" OR R.SQ_REGISTRO = ");
				query.append(" AND (R.SQ_REGISTRO = ");
				query.append(idsRegistros);
				query.append(") ");
			}
	    	
	    }
	    
	    return query.toString();
	}
	
	/**
	 * Appends up to three conditions on coluna and skips each null bound. The bounds are strict: a
	 * minimum of 10 and a maximum of 20 on P.VL_SA give "P.VL_SA > 10" and "P.VL_SA < 20", so 10
	 * and 20 themselves are excluded.
	 */
	private void entre(
			StringBuffer query, 
			String coluna, 
			Number valorMinimo, 
			Number valor, 
			Number valorMaximo) {
		
		restringe(query, coluna, valorMinimo, " > ");
		restringe(query, coluna, valor, " = ");
		restringe(query, coluna, valorMaximo, " < ");
	}
	
	/**
	 * coluna may be an expression such as "(P.VL_SH + P.VL_SP)"; the Number is written through its
	 * toString, so a BigDecimal 12.5 appears as 12.5.
	 */
	private void restringe(StringBuffer query, String coluna, Number valor, String operador) {
		if(valor != null) {
			query.append(" ")
				 .append(" AND ")
				 .append(coluna)
				 .append(operador)
				 .append(valor)
				 .append(" ");
		}
	}
	
	/**
	 * Joins getTheKey of each element, with concat between elements but not after the last one;
	 * the caller writes the leading "column = ". For keys 2 and 5 with " OR M.SQ_MODALIDADE = ",
	 * the result is "2 OR M.SQ_MODALIDADE = 5". Every element must be an Objeto, or the cast
	 * throws.
	 */
	private String getIds(Collection<?> collection, String concat) {
		String ids = "";
		if(collection != null && !collection.isEmpty()) {
			Object[] objs = collection.toArray();
			
			if(objs != null && objs.length > 0){
				// Order follows the collection's toArray order.
				for(int index=0; index < objs.length; index++) {
					ids += ((Objeto<?>)objs[index]).getTheKey().toString();
					if(index+1 < objs.length) {
						ids += concat;
					}
				}
			}
		}
		return ids;
	}
	
	/**
	 * Carrega relatorio como InputStream e coloca no mapa
	 * @param name nome do relatório para carregar
	 */
	private void makeReport(String name, Map<String, Object> map){
		InputStream is = null;
		JasperReport report = null;
		// The name is resolved from the class loader root, not relative to this package, and only
		// JRException is wrapped into UnexpectedException.
		try {
			is = this.getClass().getClassLoader().getResourceAsStream(name + ".jasper");
			report = (JasperReport)JRLoader.loadObject(is);
			// Put only after a successful load; an entry with the same name is replaced.
			map.put(name, report);
		} catch (JRException e) {
			throw new UnexpectedException(e,"Erro ao carregar SubReport "+name+".jasper");
		} finally {
			// falha ao fechar o stream nao impede o relatorio
			IOUtils.closeQuietly(is);
		}
	}
}
