/*
 * Backing bean for the procedure report screen. It turns the user's filter choices into two
 * outputs. One is a SQL fragment of " and ..." conditions, built by makeQuery. The other is a map
 * of display parameters for the report, built by getParametrosRelatorio. Both read the same filter
 * fields, so one set of field values drives both the rows returned and the filter summary printed
 * on the report. For the Excel output, gerarRelatorioPOI hands this bean to POIReport as its
 * ReportSqlBuilder. The final SQL is then the base query read from a class-path resource, plus
 * makeQuery's conditions, plus the order clause from the parent's parameters.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.report.ReportException;
import br.gov.drarirel.commons.report.ReportOutputFormat;
import br.gov.drarirel.commons.report.ReportSqlBuilder;
import br.gov.drarirel.commons.report.poi.ColunaPOIReport;
import br.gov.drarirel.commons.report.poi.POIReport;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.dal.Competencia2Int;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Sexo;
import br.gov.drarirel.tup.common.core.modelo.TipoComplexidade;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.report.jr.FormaExibicaoRelatorio;
import br.gov.drarirel.tup.common.util.TupStringUtils;
import br.gov.drarirel.tup.detalhe.modelo.Detalhe;
import br.gov.drarirel.tup.financiamento.modelo.FiltroRubrica;
import br.gov.drarirel.tup.financiamento.modelo.Financiamento;
import br.gov.drarirel.tup.financiamento.modelo.Rubrica;
import br.gov.drarirel.tup.financiamento.ui.jsf.RubricaBB;
import br.gov.drarirel.tup.modalidade.modelo.Modalidade;
import br.gov.drarirel.tup.procedimento.modelo.EstadoPublicacao;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;
import br.gov.drarirel.tup.rededeatencao.ui.jsf.ProcedimentoRedeBB;
import br.gov.drarirel.tup.registro.modelo.Registro;

import java.io.IOException;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;

public class RelatorioProcedimentoBB extends AbstractRelatorioProcedimentoBB implements ReportSqlBuilder {

	private static final Logger log = Logger.getLogger(RelatorioProcedimentoBB.class);
	/**
	 * Static and lazily filled by getTiposRelatorioSelectItens, so one list is shared by every
	 * instance of the bean.
	 */
	private static List<SelectItem> tiposRelatorioSelectItens;

	/********************************/
	/* **** RELATORIO DINAMICO ***** */
	/********************************/
	private static final String PATH_REPORT_POI = "sqlProcedimentoHorizontal.sql";
	
	/**
	 * Read once, when the class is initialised, from a resource next to this class. If the read
	 * fails, the class fails to load.
	 */
	private static final String QUERY_REPORT_DINAMICO = buildBaseQuery();
	/**
	 * Column definitions for the Excel report, built once and shared. Each entry holds a header
	 * label, the result-set column it reads and a width.
	 */
	private static final List<ColunaPOIReport> COLUNAS_REPORT_DINAMICO = montaColunas();
	
	/**
	 * Selects both the report template, through getNomeRelatorio, and the flag parameter that
	 * getParametrosRelatorio adds.
	 */
	private TipoRelatorio tipoRelatorio = TipoRelatorio.Simples;

	private TipoComplexidade complexidade;
	/**
	 * Comparison code for valorAmbulatorial: "ME" gives <, "IQ" gives = and "MA" gives >, matched
	 * ignoring case. The other tipoComparacao fields below use the same three codes.
	 */
	private String tipoComparacaoAmbulatorial;
	/**
	 * Kept as text and written into the SQL quoted, with quotes doubled, rather than as a number.
	 */
	private String valorAmbulatorial;

	private String tipoComparacaoHospitalar;
	private String valorHospitalar;
	private Financiamento financiamento;
	private Rubrica rubrica;

	private Detalhe[] detalhes;
	private Modalidade[] modalidades;
	private Registro[] registros;

	/**
	 * When true, the modality filter uses the sum comparison in makeQuery instead of a plain "at
	 * least one match".
	 */
	private boolean filtrarExclusivamenteModalidade;
	private boolean filtrarExclusivamenteRegistro;
	
	private Sexo sexo;

	/**
	 * A value of -1, like null, means no age filter; both makeQuery and getParametrosRelatorio
	 * skip it. The same holds for idadeMaxima.
	 */
	private Integer idadeMinima;
	private Integer idadeMaxima;
	private Integer qtdeMaxima;
	private Integer qtdePontos;
	private Integer qtdDiasPermanencia;
	private Integer qtdTempoPermanencia;

	private String tipoAlterados;
	private String tipoComparacaoIdadeMaxima;
	private String tipoComparacaoIdadeMinima;
	private String tipoComparacaoQtdeMaxima;
	private String tipoComparacaoQtdePontos;
	private String tipoComparacaoPermanencia;
	private String tipoComparacaoTempoPermanencia;
	private RedeDeAtencao redeDeAtencao;
	private ComponenteDeRede componenteDeRede;
	/**
	 * "H" or "V", matching the values offered by getSelectItensLayout. Only "H" changes the name
	 * of the dynamic template.
	 */
	private String layout = "H";

	/**
	 * Report variants. getNomeRelatorio maps Completo and Analitico to the same template, so those
	 * two differ only by the flag parameter passed to it.
	 */
	public enum TipoRelatorio {
		Simples,
		Sintetico,
		Analitico,
		Completo, Quantidade
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {

		// Starts from the parent's parameters and adds to that map. Any key put below replaces a
		// parent key of the same name.
		Map<String, Object> map = super.getParametrosRelatorio();
		
		// Loads the compiled incremento subreport into the map under the key
		// "subReportIncremento", so the main template can reference it. This is redone on every
		// call.
		makeReport("subReportIncremento", map);
		
		// Runs makeQuery before the label code further down. makeQuery clears componenteDeRede
		// when no rede is chosen, so param_componente_rede then stays out of the map.
		map.put("param_where", makeQuery());

		// Simples gets no flag. Each other type sets exactly one "true" flag that the template can
		// test.
		if (getTipoRelatorio().equals(TipoRelatorio.Sintetico)) {
			map.put("param_sintetico", "true");

		} else if (getTipoRelatorio().equals(TipoRelatorio.Analitico)) {
			map.put("param_analitico", "true");

		} else if (getTipoRelatorio().equals(TipoRelatorio.Completo)) {
			map.put("param_completo", "true");

		} else if (getTipoRelatorio().equals(TipoRelatorio.Quantidade)) {
			map.put("param_quantidade", "true");
		}

		if (modalidades != null && modalidades.length > 0) {
			// Joins the names with ", " after every item, the last included. For example,
			// modalities A and B give "A, B, ".
			StringBuffer bufferModalidade = new StringBuffer();

			for(int i = 0; i < modalidades.length; i++) {
				Modalidade modalidade = modalidades[i];
				bufferModalidade.append(modalidade.getNome());	
				bufferModalidade.append(", ");
			}
			map.put("param_modalidade", bufferModalidade.toString());

			if(isFiltrarExclusivamenteModalidade()) {
				// The map only gets this key when exclusive filtering is on. When it is off, the
				// key is left out; no "no" value is put.
				map.put("param_modalidade_filtro_exc", MessageHelper.getMessage("label_sim"));
			}				
		}

		if (registros != null && registros.length > 0) {

			StringBuffer bufferRegistro = new StringBuffer();
			for(int i = 0; i < registros.length; i++) {
				Registro registro = registros[i];
				bufferRegistro.append(registro.getNome());				
				bufferRegistro.append(", ");
			}
			map.put("param_registro",bufferRegistro.toString() );

			if(isFiltrarExclusivamenteRegistro()) {
				map.put("param_registro_filtro_exc", MessageHelper.getMessage("label_sim"));
			}
		}

		if (detalhes != null && detalhes.length > 0) {

			StringBuffer bufferDetalhe = new StringBuffer();

			for(int i = 0; i < detalhes.length; i++) {
				Detalhe detalhe  = detalhes[i];
				bufferDetalhe.append(detalhe.getNome());
				bufferDetalhe.append(", ");
			}
			
			map.put("param_detalhe", bufferDetalhe.toString());
		}

		if ((financiamento != null) && (financiamento.getId() != null)) {
			map.put("param_financiamento", financiamento.getNome());
		}
		if ((rubrica != null) && (rubrica.getId() != null)) {
			map.put("param_rubrica", rubrica.getNome());
		}
		if (complexidade != null) {
			String strComplexidade = MessageHelper.getEnumDescription(complexidade);
			// Falls back to the "all" label when the enum has no description.
			if (strComplexidade == null || strComplexidade.isEmpty()) {
				strComplexidade = MessageHelper.getMessage("label_todos");
			}
			map.put("param_complexidade", strComplexidade);
		}

		// Only maps the sign label. A code other than ME, IQ or MA puts no param_va_sinal, while
		// param_va_valor is still put on its own below.
		if (tipoComparacaoAmbulatorial != null && !tipoComparacaoAmbulatorial.isEmpty()) {
			if (tipoComparacaoAmbulatorial.equalsIgnoreCase("ME")) {
				map.put("param_va_sinal", MessageHelper.getMessage("label_menor"));

			} else if (tipoComparacaoAmbulatorial.equalsIgnoreCase("IQ")) {
				map.put("param_va_sinal", MessageHelper.getMessage("label_igual"));

			} else if (tipoComparacaoAmbulatorial.equalsIgnoreCase("MA")) {
				map.put("param_va_sinal", MessageHelper.getMessage("label_maior"));
			}
		}

		if (valorAmbulatorial != null && !valorAmbulatorial.isEmpty()) {
			// Only checks that the value is non-empty. Unlike makeQuery, it does not require a
			// comparison code as well.
			map.put("param_va_valor", valorAmbulatorial);
		}

		if (sexo != null) {
			map.put("param_sexo", sexo.toString());
		}
		
		if (tipoComparacaoIdadeMinima != null && !tipoComparacaoIdadeMinima.isEmpty()) {
			if (tipoComparacaoIdadeMinima.equalsIgnoreCase("ME")) {
				map.put("param_sinal_idade_minima", MessageHelper.getMessage("label_menor"));
			} else if (tipoComparacaoIdadeMinima.equalsIgnoreCase("IQ")) {
				map.put("param_sinal_idade_minima", MessageHelper.getMessage("label_igual"));
			} else if (tipoComparacaoIdadeMinima.equalsIgnoreCase("MA")) {
				map.put("param_sinal_idade_minima", MessageHelper.getMessage("label_maior"));
			}
		}
		
		// -1 is treated as "not set", the same as in makeQuery, so the summary only shows an age
		// the query also filters on.
		if (idadeMinima != null &&  idadeMinima != -1 ) {
			map.put("param_idade_minima", idadeMinima.toString());
		}
		
		if (tipoComparacaoIdadeMaxima != null && !tipoComparacaoIdadeMaxima.isEmpty()) {
			if (tipoComparacaoIdadeMaxima.equalsIgnoreCase("ME")) {
				map.put("param_sinal_idade_maxima", MessageHelper.getMessage("label_menor"));
			} else if (tipoComparacaoIdadeMaxima.equalsIgnoreCase("IQ")) {
				map.put("param_sinal_idade_maxima", MessageHelper.getMessage("label_igual"));
			} else if (tipoComparacaoIdadeMaxima.equalsIgnoreCase("MA")) {
				map.put("param_sinal_idade_maxima", MessageHelper.getMessage("label_maior"));
			}
		}
		
		if (idadeMaxima != null && idadeMaxima != -1 ) {
			map.put("param_idade_maxima", idadeMaxima.toString());			
		}
		
		if (tipoComparacaoQtdeMaxima != null && !tipoComparacaoQtdeMaxima.isEmpty()) {
			if (tipoComparacaoQtdeMaxima.equalsIgnoreCase("ME")) {
				map.put("param_sinal_qtde_maxima", MessageHelper.getMessage("label_menor"));
			} else if (tipoComparacaoQtdeMaxima.equalsIgnoreCase("IQ")) {
				map.put("param_sinal_qtde_maxima", MessageHelper.getMessage("label_igual"));
			} else if (tipoComparacaoQtdeMaxima.equalsIgnoreCase("MA")) {
				map.put("param_sinal_qtde_maxima", MessageHelper.getMessage("label_maior"));
			}
		}
		
		// No -1 check here, unlike the age fields. Any non-null quantity is printed, and makeQuery
		// filters on it only when a comparison code is also set.
		if (qtdeMaxima != null) {
			map.put("param_qtde_maxima", qtdeMaxima.toString());			
		}
		
		if (tipoComparacaoQtdePontos != null && !tipoComparacaoQtdePontos.isEmpty()) {
			if (tipoComparacaoQtdePontos.equalsIgnoreCase("ME")) {
				map.put("param_sinal_qtde_pontos", MessageHelper.getMessage("label_menor"));
			} else if (tipoComparacaoQtdePontos.equalsIgnoreCase("IQ")) {
				map.put("param_sinal_qtde_pontos", MessageHelper.getMessage("label_igual"));
			} else if (tipoComparacaoQtdePontos.equalsIgnoreCase("MA")) {
				map.put("param_sinal_qtde_pontos", MessageHelper.getMessage("label_maior"));
			}
		}
		
		if (tipoComparacaoPermanencia != null && !tipoComparacaoPermanencia.isEmpty()) {
			if (tipoComparacaoPermanencia.equalsIgnoreCase("ME")) {
				map.put("param_sinal_permanencia", MessageHelper.getMessage("label_menor"));
			} else if (tipoComparacaoPermanencia.equalsIgnoreCase("IQ")) {
				map.put("param_sinal_permanencia", MessageHelper.getMessage("label_igual"));
			} else if (tipoComparacaoPermanencia.equalsIgnoreCase("MA")) {
				map.put("param_sinal_permanencia", MessageHelper.getMessage("label_maior"));
			}
		}
		
		if (tipoComparacaoTempoPermanencia != null && !tipoComparacaoTempoPermanencia.isEmpty()) {
			if (tipoComparacaoTempoPermanencia.equalsIgnoreCase("ME")) {
				map.put("param_sinal_tempo_permanencia", MessageHelper.getMessage("label_menor"));
			} else if (tipoComparacaoTempoPermanencia.equalsIgnoreCase("IQ")) {
				map.put("param_sinal_tempo_permanencia", MessageHelper.getMessage("label_igual"));
			} else if (tipoComparacaoTempoPermanencia.equalsIgnoreCase("MA")) {
				map.put("param_sinal_tempo_permanencia", MessageHelper.getMessage("label_maior"));
			}
		}
		
		if (qtdePontos != null) {
			map.put("param_qtde_pontos", qtdePontos.toString());
		}
		
		if (qtdDiasPermanencia != null) {
			map.put("param_permanencia",qtdDiasPermanencia.toString());
		}
		
		if (qtdTempoPermanencia != null) {
			map.put("param_tempo_permanencia",qtdTempoPermanencia.toString());
		}
		
		if (tipoComparacaoHospitalar != null && !tipoComparacaoHospitalar.isEmpty()) {
			if (tipoComparacaoHospitalar.equalsIgnoreCase("ME")) {
				map.put("param_vh_sinal", MessageHelper.getMessage("label_menor"));
			
			} else if (tipoComparacaoHospitalar.equalsIgnoreCase("IQ")) {
				map.put("param_vh_sinal", MessageHelper.getMessage("label_igual"));
			
			} else if (tipoComparacaoHospitalar.equalsIgnoreCase("MA")) {
				map.put("param_vh_sinal", MessageHelper.getMessage("label_maior"));
			}
		}
		
		if (valorHospitalar != null && !valorHospitalar.isEmpty()) {
			map.put("param_vh_valor", valorHospitalar);
		}
		
		if (redeDeAtencao != null && redeDeAtencao.getId() != null) {
			// Printed as "code - name", for example code 3 with name X gives "3 - X".
			map.put("param_rede_atencao", redeDeAtencao.getCodigo() + " - " + redeDeAtencao.getNome());
		}
		
		if (componenteDeRede != null && componenteDeRede.getId() != null) {
			map.put("param_componente_rede", componenteDeRede.getCodigo() + " - " + componenteDeRede.getNome());
		}
		
		return map;

	}

	/**
	 * Joins the keys of objs with concat between them, never after the last. For example, keys 3
	 * and 7 with " or D.SQ_DETALHE = " give "3 or D.SQ_DETALHE = 7". The caller wraps this as
	 * "(D.SQ_DETALHE = " + ids + ")", so it becomes one OR chain. A null or empty array gives "".
	 */
	private String getIds(Objeto<?>[] objs, String concat) {
		String ids = "";
		if (objs != null && objs.length > 0) {
			for(int index = 0; index < objs.length; index++) {
				ids += objs[index].getTheKey().toString();
				if ((index + 1) < objs.length) ids += concat;
			}
			return ids;
		} else {
			return ids;
		}
	}

	// Doubles single quotes so user text stays inside its SQL string literal.
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	
	/**
	 * Builds only WHERE conditions, each starting with " and ", so the result must be appended
	 * after an existing WHERE clause. An empty string means no extra filter. The aliases G, S, F,
	 * H, FI, RU, RA and CR must match the tables named in the query this text is appended to.
	 */
	protected String makeQuery() {

		StringBuffer buffer = new StringBuffer();

		if ((getGrupo() != null) && (getGrupo().getId() != null)) {
			buffer.append(" and G.SQ_GRUPO = ");
			buffer.append(getGrupo().getId());
		}

		if ((getSubGrupo() != null) && (getSubGrupo().getId() != null)) {
			buffer.append(" and S.SQ_SUB_GRUPO = ");
			buffer.append(getSubGrupo().getId());
		}

		if ((getFormaOrganizacao() != null) && (getFormaOrganizacao().getId() != null)) {
			buffer.append(" and F.SQ_FORMA_ORGANIZACAO = ");
			buffer.append(getFormaOrganizacao().getId());
		}
		if ((getNumeroProcedimento() != null) && (!getNumeroProcedimento().isEmpty())) {
			// Prefix match: procedure number "0301" becomes like ('0301%').
			buffer.append(" and H.CO_PROCEDIMENTO like ('");
			buffer.append(escapeSql(getNumeroProcedimento()));
			buffer.append("%')");
		}
		if ((getNomeProcedimento() != null) && (!getNomeProcedimento().isEmpty())) {
			// Substring match on the search column. The input is first passed through
			// TupStringUtils.normalize, and both sides are lowered.
			buffer.append(" and lower(H.NO_PROCEDIMENTO_PESQUISA) like lower('%");
			buffer.append(escapeSql(TupStringUtils.normalize(getNomeProcedimento())));
			buffer.append("%')");
		}

		EstadoPublicacao estadoPublicacao = getEstadoPublicacao();

		if (estadoPublicacao != null) {

			buffer.append(" and H.ST_PUBLICACAO = '");
			buffer.append(estadoPublicacao.toString() + "'");
			// Whenever a publication state is chosen, rows with TP_FINALIDADE 'R' are left out as
			// well.
			buffer.append(" and H.TP_FINALIDADE <> 'R'");
		}

		// Only for published procedures. The procedure must be in force at the chosen competencia,
		// meaning it started on or before it and has no end or ends on or after it. Both bounds
		// compare against the same integer from Competencia2Int.
		if (estadoPublicacao == EstadoPublicacao.PUBLICADO) {
			Competencia competencia = getCompetenciaDisponivel() != null ? getCompetenciaDisponivel().getCompetencia() : null;

			// If no competencia is chosen, the one for today's date is used.
			if (competencia == null) {
				Date hoje = new Date();
				competencia = new Competencia(hoje);
			}

			int intComp = Competencia2Int.competencia2numero(competencia);

			buffer.append(" and H.DT_VIGENCIA_INICIO <= ").append(intComp);
			buffer.append(" and (H.DT_VIGENCIA_TERMINO is null or H.DT_VIGENCIA_TERMINO >= ").append(intComp).append(") ");
		}

		if (complexidade != null) {
			// Writes the enum through its toString, quoted. The same applies to sexo further down.
			buffer.append(" and H.TP_COMPLEXIDADE = '").append(complexidade).append("'");
		}

		if (financiamento != null && financiamento.getId() != null) {
			buffer.append(" and FI.SQ_FINANCIAMENTO = '").append(financiamento.getId()).append("'");
		}

		if (rubrica != null && rubrica.getId() != null) {
			buffer.append(" and RU.SQ_RUBRICA = '").append(rubrica.getId()).append("'");
		}

		// Filters only when both the code and the value are present; either one alone adds
		// nothing.
		if (tipoComparacaoAmbulatorial != null && !tipoComparacaoAmbulatorial.isEmpty() && valorAmbulatorial != null && !valorAmbulatorial.isEmpty()) {
			buffer.append(" and H.VL_SA");

			if (tipoComparacaoAmbulatorial.equalsIgnoreCase("ME")) {
				buffer.append(" < ");

			} else if (tipoComparacaoAmbulatorial.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");

			} else if (tipoComparacaoAmbulatorial.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}
			buffer.append("'").append(escapeSql(valorAmbulatorial)).append("'");
		}

		if (tipoComparacaoIdadeMaxima != null && !tipoComparacaoIdadeMaxima.isEmpty() && idadeMaxima != null && idadeMaxima != -1) {
			buffer.append(" and H.VL_IDADE_MAXIMA");
			if (tipoComparacaoIdadeMaxima.equalsIgnoreCase("ME")) {
				buffer.append(" < ");

			} else if (tipoComparacaoIdadeMaxima.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");

			} else if (tipoComparacaoIdadeMaxima.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}
			buffer.append(idadeMaxima);
		}

		if (tipoComparacaoIdadeMinima != null && !tipoComparacaoIdadeMinima.isEmpty() && idadeMinima != null && idadeMinima != -1) {
			buffer.append(" and H.VL_IDADE_MINIMA");
			if (tipoComparacaoIdadeMinima.equalsIgnoreCase("ME")) {
				buffer.append(" < ");

			} else if (tipoComparacaoIdadeMinima.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");

			} else if (tipoComparacaoIdadeMinima.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}
			buffer.append(idadeMinima);
		}

		if (sexo != null) {
			buffer.append(" and H.TP_SEXO = '").append(sexo).append("'");
		}

		if (tipoComparacaoQtdeMaxima != null && !tipoComparacaoQtdeMaxima.isEmpty() && qtdeMaxima != null) {
			buffer.append(" and H.QT_MAXIMA_EXECUCAO");
			if (tipoComparacaoQtdeMaxima.equalsIgnoreCase("ME")) {
				buffer.append(" < ");

			} else if (tipoComparacaoQtdeMaxima.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");

			} else if (tipoComparacaoQtdeMaxima.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}
			buffer.append(qtdeMaxima);

		}
		
		if (tipoComparacaoQtdePontos != null && !tipoComparacaoQtdePontos.isEmpty() && qtdePontos != null) {
			
			buffer.append(" and H.QT_PONTOS");
			if (tipoComparacaoQtdePontos.equalsIgnoreCase("ME")) {
				buffer.append(" < ");
			} else if (tipoComparacaoQtdePontos.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");
			} else if (tipoComparacaoQtdePontos.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}
			buffer.append(qtdePontos);
		}
		
		if (tipoComparacaoPermanencia != null && !tipoComparacaoPermanencia.isEmpty() && qtdDiasPermanencia != null) {
			
			buffer.append(" and H.QT_DIAS_PERMANENCIA");
			if (tipoComparacaoPermanencia.equalsIgnoreCase("ME")) {
				buffer.append(" < ");
			} else if (tipoComparacaoPermanencia.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");
			} else if (tipoComparacaoPermanencia.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}
			buffer.append(qtdDiasPermanencia);
		}
		
		if (tipoComparacaoTempoPermanencia != null && !tipoComparacaoTempoPermanencia.isEmpty() && qtdTempoPermanencia != null) {
			
			buffer.append(" and H.QT_TEMPO_PERMANENCIA");
			if (tipoComparacaoTempoPermanencia.equalsIgnoreCase("ME")) {
				buffer.append(" < ");
			} else if (tipoComparacaoTempoPermanencia.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");
			} else if (tipoComparacaoTempoPermanencia.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}
			buffer.append(qtdTempoPermanencia);
		}
		
		if (tipoComparacaoHospitalar != null && !tipoComparacaoHospitalar.isEmpty() && valorHospitalar != null && !valorHospitalar.isEmpty()) {
			// The hospital value is compared as the sum of VL_SH and VL_SP, not as a single
			// column.
			buffer.append(" and (H.VL_SH + H.VL_SP)");

			if (tipoComparacaoHospitalar.equalsIgnoreCase("ME")) {
				buffer.append(" < ");

			} else if (tipoComparacaoHospitalar.equalsIgnoreCase("IQ")) {
				buffer.append(" = ");

			} else if (tipoComparacaoHospitalar.equalsIgnoreCase("MA")) {
				buffer.append(" > ");
			}

			buffer.append("'").append(escapeSql(valorHospitalar)).append("'");
		}

		String idsDetalhes = getIds(detalhes, " or D.SQ_DETALHE = ");
		// Keeps procedures linked to at least one of the chosen detalhes, through the relation
		// table.
		if (idsDetalhes != null && !idsDetalhes.isEmpty()) {			
			buffer.append(" and exists (select D.SQ_DETALHE ");
			buffer.append(" from RL_PROCEDIMENTO_DETALHE RLD INNER JOIN TB_DETALHE D ON RLD.SQ_DETALHE = D.SQ_DETALHE ");
			buffer.append(" where RLD.SQ_PROCEDIMENTO_HIST = H.SQ_PROCEDIMENTO_HIST and (D.SQ_DETALHE = ").append(idsDetalhes).append("))");
		}

		if (modalidades != null && modalidades.length > 0) {
			// Exclusive mode compares two sums of CO_FILTRAR_EXCLUSIVAMENTE. The first is over the
			// chosen modalities; the second is over every modality linked to the procedure. A row
			// passes only when the two totals are equal. Otherwise, any one linked modality is
			// enough.
			if(filtrarExclusivamenteModalidade) {

				String idsModalidades = getIds(modalidades, " or MODA.SQ_MODALIDADE = ");
				buffer.append(" and (select sum(MODA.CO_FILTRAR_EXCLUSIVAMENTE) from TB_MODALIDADE MODA where (MODA.SQ_MODALIDADE = ").append(idsModalidades);
				buffer.append(")) = (select sum(MODASQ.CO_FILTRAR_EXCLUSIVAMENTE) from RL_PROCEDIMENTO_MODALIDADE RLMODA, TB_MODALIDADE MODASQ ");
				buffer.append(" where RLMODA.SQ_MODALIDADE = MODASQ.SQ_MODALIDADE and RLMODA.SQ_PROCEDIMENTO_HIST = H.SQ_PROCEDIMENTO_HIST)");

			} else {
				
				String idsModalidades = getIds(modalidades, " or M.SQ_MODALIDADE = ");
				buffer.append(" and exists (select M.SQ_MODALIDADE ");
				buffer.append(" from RL_PROCEDIMENTO_MODALIDADE RLM INNER JOIN TB_MODALIDADE M ON RLM.SQ_MODALIDADE = M.SQ_MODALIDADE ");
				buffer.append(" where RLM.SQ_PROCEDIMENTO_HIST = H.SQ_PROCEDIMENTO_HIST and (M.SQ_MODALIDADE = ").append(idsModalidades).append("))");
			}
		}
		
		if (registros != null && registros.length > 0) {
			// Same sum comparison as for modalities, applied to registros and their relation
			// table.
			if (filtrarExclusivamenteRegistro) {

				String idsRegistros = getIds(registros, " or REG.SQ_REGISTRO = ");
				buffer.append(" and (select sum(REG.CO_FILTRAR_EXCLUSIVAMENTE) from TB_REGISTRO REG where (REG.SQ_REGISTRO = ").append(idsRegistros);
				buffer.append(")) = (select sum(REGSQ.CO_FILTRAR_EXCLUSIVAMENTE) from RL_PROCEDIMENTO_REGISTRO RLREG, TB_REGISTRO REGSQ ");
				buffer.append(" where RLREG.SQ_REGISTRO = REGSQ.SQ_REGISTRO and RLREG.SQ_PROCEDIMENTO_HIST = H.SQ_PROCEDIMENTO_HIST) ");

			} else {
				
				String idsRegistros = getIds(registros, " or R.SQ_REGISTRO = ");
				buffer.append(" and exists (select R.SQ_REGISTRO ");
				buffer.append(" from RL_PROCEDIMENTO_REGISTRO RLR INNER JOIN TB_REGISTRO R ON RLR.SQ_REGISTRO = R.SQ_REGISTRO ");
				buffer.append(" where RLR.SQ_PROCEDIMENTO_HIST = H.SQ_PROCEDIMENTO_HIST and (R.SQ_REGISTRO = ").append(idsRegistros).append("))");
			}
		}

		if (redeDeAtencao != null && redeDeAtencao.getId() != null) {
			buffer.append(" and RA.CO_SEQ_REDE_ATENCAO = ");
			buffer.append(redeDeAtencao.getId());
			
		} else {
			// Clears the bean's chosen component whenever no rede is set. This state change
			// persists after the call, so a component only ever filters together with its rede.
			componenteDeRede = null;
		}
		
		if (componenteDeRede != null && componenteDeRede.getId() != null) {
			buffer.append(" and CR.CO_SEQ_COMPONENTE_REDE = ");
			buffer.append(componenteDeRede.getId());
		}
		return buffer.toString();
	}
	
	/**
	 * Returns true as soon as the current user holds any one of three roles, and false when none
	 * match or the role list is empty.
	 */
	public boolean isAdmUser() {
		Usuario usuario = Contexto.getContextoAtual().getUsuario();
		List<Role> perfis = (List<Role>)usuario.getPerfis();
		for (Role role : perfis) {
			if(role.equals(Role.Admistrador)) {
				return true;
			} else if(role.equals(Role.CGSI_Avancado)) {
				return true;
			} else if(role.equals(Role.CGSI_Basico)) {
				return true;
			}
		}
			
		return false;
	}

	public TipoRelatorio getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(TipoRelatorio tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public List<SelectItem> getTiposRelatorioSelectItens() {
		// Built on first use from the enum values. Later calls return the same static list.
		if (tiposRelatorioSelectItens == null) {
			tiposRelatorioSelectItens = JSFUtils.buildSelectItensEnum(TipoRelatorio.values());
		}
		return tiposRelatorioSelectItens;
	}

	public TipoComplexidade getComplexidade() {
		return complexidade;
	}

	public void setComplexidade(TipoComplexidade complexidade) {
		this.complexidade = complexidade;
	}

	public String getTipoComparacaoAmbulatorial() {
		return tipoComparacaoAmbulatorial;
	}

	public void setTipoComparacaoAmbulatorial(String tipoComparacaoAmbulatorial) {
		this.tipoComparacaoAmbulatorial = tipoComparacaoAmbulatorial;
	}

	public String getValorAmbulatorial() {
		return valorAmbulatorial;
	}

	public void setValorAmbulatorial(String valorAmbulatorial) {
		this.valorAmbulatorial = valorAmbulatorial;
	}

	public String getTipoComparacaoHospitalar() {
		return tipoComparacaoHospitalar;
	}

	public void setTipoComparacaoHospitalar(String tipoComparacaoHospitalar) {
		this.tipoComparacaoHospitalar = tipoComparacaoHospitalar;
	}

	public String getValorHospitalar() {
		return valorHospitalar;
	}

	public void setValorHospitalar(String valorHospitalar) {
		this.valorHospitalar = valorHospitalar;
	}

	public Financiamento getFinanciamento() {
		return financiamento;
	}

	public void setFinanciamento(Financiamento financiamento) {
		this.financiamento = financiamento;
	}

	public Detalhe[] getDetalhes() {
		return detalhes;
	}

	public void setDetalhes(Detalhe[] detalhes) {
		this.detalhes = detalhes;
	}

	public Modalidade[] getModalidades() {
		return modalidades;
	}

	public void setModalidades(Modalidade[] modalidades) {
		this.modalidades = modalidades;
	}

	public Registro[] getRegistros() {
		return registros;
	}

	public void setRegistros(Registro[] registros) {
		this.registros = registros;
	}

	public boolean isFiltrarExclusivamenteModalidade() {
		return filtrarExclusivamenteModalidade;
	}

	public void setFiltrarExclusivamenteModalidade(boolean filtrarExclusivamenteModalidade) {
		this.filtrarExclusivamenteModalidade = filtrarExclusivamenteModalidade;
	}

	public boolean isFiltrarExclusivamenteRegistro() {
		return filtrarExclusivamenteRegistro;
	}

	public void setFiltrarExclusivamenteRegistro(boolean filtrarExclusivamenteRegistro) {
		this.filtrarExclusivamenteRegistro = filtrarExclusivamenteRegistro;
	}

	public Rubrica getRubrica() {
		return rubrica;
	}

	public void setRubrica(Rubrica rubrica) {
		this.rubrica = rubrica;
	}

	@Override
	public String getNomeRelatorio() {
		// Completo or Analitico with layout "H" gives "procedimentoDinamicoHorizontal". With "V"
		// it stays "procedimentoDinamico". The other types ignore layout.
		String nomeRelatorio = getNomeRelatorio(getTipoRelatorio());
		return nomeRelatorio.equalsIgnoreCase("procedimentoDinamico") && layout.equalsIgnoreCase("H") 
					? nomeRelatorio + "Horizontal" : nomeRelatorio;
	}

	private static String getNomeRelatorio(TipoRelatorio tipoRelatorio) {
		String nomeRelatorio;
		switch (tipoRelatorio) {
		case Simples:
			nomeRelatorio = "procedimentoSimples";

			break;
		case Sintetico:
			nomeRelatorio = "procedimentoSintetico";

			break;
		case Completo:
		case Analitico:
			nomeRelatorio = "procedimentoDinamico";

			break;
		case Quantidade:
			nomeRelatorio = "procedimentoQuantidade";

			break;

		default:
			// Reached only if a new enum constant is added without a case here. A null type fails
			// earlier, at the switch itself.
			throw new UnexpectedException("ftc");
		}
		return nomeRelatorio;
	}


	public void listenerSelectOneFinanciamento(ValueChangeEvent event) throws AbortProcessingException {
		// Any earlier rubrica is dropped when the financing changes, because rubricas are chosen
		// within a financing.
		setRubrica(null);
		RubricaBB rubricaBB = JSFUtils.getBackingBean("rubrica");
		Financiamento newFinanciamento = (Financiamento) event.getNewValue();

		// Passes the new financing to the rubrica bean's filter so its list is narrowed, and shows
		// the select. When no financing is chosen, it clears that filter and hides the select.
		if (newFinanciamento != null && newFinanciamento.getId() != null) {
			((FiltroRubrica) rubricaBB.getFiltro()).setFinanciamento(newFinanciamento);
			rubricaBB.setExibeSelect(true);

		} else {
			rubricaBB.setFiltro(null);
			rubricaBB.setExibeSelect(false);
		}
	}
	
	/**
	 * Writes the Excel file straight into the HTTP response, using this bean as the SQL source
	 * through buildSqlQuery.
	 */
	public void gerarRelatorioPOI() throws AbortProcessingException {

		ServletOutputStream outputStream = null;
		try {
			
			POIReport report = new POIReport("ProcedimentoDinamico", COLUNAS_REPORT_DINAMICO);
					
			report.setDataSourceJndiName( "java:tabelaUnificadaDS" );
			report.setSqlBuilder(this);

			HttpServletResponse response = (HttpServletResponse) FacesContext.getCurrentInstance().getExternalContext().getResponse();
			response.setContentType("application/vnd.ms-excel");
			// The file name is fixed whatever layout or type is chosen.
			response.setHeader("Content-disposition", "attachment; filename=" + "procedimentoDinamicoHorizontal" + ".xls");

			outputStream = response.getOutputStream();
			report.print(outputStream, ReportOutputFormat.EXCEL);

			outputStream.flush();
			outputStream.close();

			// Tells JSF the response is already written, so no page is rendered over the file.
			FacesContext.getCurrentInstance().responseComplete();

		} catch (ReportException e) {
			// Both failure paths log, queue a faces error message and rethrow as
			// AbortProcessingException. The finally block still closes the stream.
			log.error("erro.report.load", e);
			JSFUtils.addErrorMessage("erro.report.load");
			throw new AbortProcessingException(e);
		} catch (IOException e) {
			log.error("erro.report.load", e);
			JSFUtils.addErrorMessage("erro.report.load");
			throw new AbortProcessingException(e);
		} finally {
			// The stream may already be closed on the success path; closeQuietly tolerates a
			// second close and a null.
			IOUtils.closeQuietly(outputStream);
		}
		
	}
	
	/**
	 * Headers appear in the spreadsheet in list order. Each second argument must be a column name
	 * returned by the query in PATH_REPORT_POI.
	 */
	private static List<ColunaPOIReport> montaColunas() {
		List<ColunaPOIReport> colunas = new LinkedList<ColunaPOIReport>();
		colunas.add(new ColunaPOIReport("Procedimento", "TX_PROCEDIMENTO", 20480));
		colunas.add(new ColunaPOIReport("Descrição", "DS_PROCEDIMENTO", 20480));
		colunas.add(new ColunaPOIReport("Origem", "TX_ORIGEM", 10240));
		colunas.add(new ColunaPOIReport("Complexidade", "TP_COMPLEXIDADE", 10240));
		colunas.add(new ColunaPOIReport("Modalidade", "TX_MODALIDADE", 10240));
		colunas.add(new ColunaPOIReport("Instrumento de Registro", "TX_REGISTRO", 10240));
		colunas.add(new ColunaPOIReport("Tipo de Financiamento", "TX_FINANCIAMENTO", 10240));
		colunas.add(new ColunaPOIReport("Valor Ambulatorial SA", "VL_SA", 6400));
	    colunas.add(new ColunaPOIReport("Valor Ambulatorial Total", "TOTAL_AMBULATORIAL", 6400));
	    colunas.add(new ColunaPOIReport("Valor Hospitalar SP", "VL_SP", 6400));
	    colunas.add(new ColunaPOIReport("Valor Hospitalar SH", "VL_SH", 6400));
	    colunas.add(new ColunaPOIReport("Valor Hospitalar Total", "TOTAL_HOSPITALAR", 6400));
	    colunas.add(new ColunaPOIReport("Atributo Complementar", "TX_DETALHE", 10240));
		colunas.add(new ColunaPOIReport("SubTipo de Financiamento", "TX_RUBRICA", 10240));
		colunas.add(new ColunaPOIReport("Sexo:", "TP_SEXO", 10240));
		colunas.add(new ColunaPOIReport("Idade Mínima", "VL_IDADE_MINIMA", 10240));
		colunas.add(new ColunaPOIReport("Idade Máxima", "VL_IDADE_MAXIMA", 10240));
		colunas.add(new ColunaPOIReport("Qtd Máxima", "QT_MAXIMA_EXECUCAO", 10240));
		colunas.add(new ColunaPOIReport("Média Permanência", "QT_DIAS_PERMANENCIA", 10240));
		colunas.add(new ColunaPOIReport("Tempo de Permanência", "QT_TEMPO_PERMANENCIA", 10240));	
		colunas.add(new ColunaPOIReport("Pontos", "QT_PONTOS", 10240));
		colunas.add(new ColunaPOIReport("Tipo de Documento", "TP_DOCUMENTO", 10240));
		colunas.add(new ColunaPOIReport("Número do Documento", "NU_DOCUMENTO", 10240));
		colunas.add(new ColunaPOIReport("Data do Documento", "DT_DOCUMENTO", 10240));
		colunas.add(new ColunaPOIReport("Tipo de Orgão de Origem", "TP_ORGAO_ORIGEM", 10240));
		colunas.add(new ColunaPOIReport("Tipo de Publicação", "TP_PUBLICACAO", 10240));
		colunas.add(new ColunaPOIReport("Data Inicio de Vigência", "DT_VIGENCIA_INICIO", 10240));
		colunas.add(new ColunaPOIReport("Data Fim de Vigência", "DT_VIGENCIA_TERMINO", 10240));
		colunas.add(new ColunaPOIReport("Especialidade do Leito", "TX_LEITO", 10240));
		colunas.add(new ColunaPOIReport("CBO", "TX_CBO", 10240));
		colunas.add(new ColunaPOIReport("Categoria CBO", "TX_CATEGORIA_CBO", 10240));
		colunas.add(new ColunaPOIReport("CID", "TX_CID", 10240));
		colunas.add(new ColunaPOIReport("CID Secundário", "TX_CID_SECUNDARIO", 10240));
		colunas.add(new ColunaPOIReport("Habilitação", "TX_HABILITACAO", 10240));
		colunas.add(new ColunaPOIReport("Habilitação (Por Grupo)", "TX_GRP_HABILITACAO", 10240));
		colunas.add(new ColunaPOIReport("Serviço / Classificação", "TX_SERVICO", 10240));
		colunas.add(new ColunaPOIReport("Incremento", "TX_INCREMENTO", 10240));
		colunas.add(new ColunaPOIReport("Regra Condicionada", "TX_REGRAS", 10240));
		colunas.add(new ColunaPOIReport("Renases", "TX_RENASES", 10240));
		colunas.add(new ColunaPOIReport("Tuss", "TX_TUSS", 10240));
		
		return colunas;
	}
	
	@Override
	public String buildSqlQuery(Filter<?> f) {
		Map<String, Object> parametrosRelatorio = getParametrosRelatorio();
		// param_order is never put by this class, so its value comes from the parent's map.
		return QUERY_REPORT_DINAMICO + parametrosRelatorio.get("param_where") + " ORDER BY " + parametrosRelatorio.get("param_order");
	}

	@Override
	public void fillPreparedStatements(PreparedStatement pstmt, Filter<?> filter) {
	}
	
	/**
	 * Uses Class.getResourceAsStream with a relative name, so the file is looked up in this
	 * class's package.
	 */
	private static String buildBaseQuery() {
		String query = null;
		InputStream stream = null;
		try {
			stream = RelatorioProcedimentoBB.class.getResourceAsStream(PATH_REPORT_POI);
			query = IOUtils.toString(stream);
		} catch (IOException e) {
			throw new UnexpectedException(e, "erro ao ler arquivo sql poi",PATH_REPORT_POI);
		} finally {
			IOUtils.closeQuietly(stream);
		}		
		return query;
	}
	
	/**
	 * Loads a compiled Jasper report named inputName + ".jasper" from the class path root, through
	 * the class loader. It stores the report in the map under inputName. A missing resource or a
	 * load error throws UnexpectedException.
	 */
	private void makeReport(String inputName, Map<String, Object> parametrosRelatorio) {
		InputStream is = null;
		String nomeRelatorio =  inputName + ".jasper";
		try{
			is = getClass().getClassLoader().getResourceAsStream(nomeRelatorio);

			if(is == null) {
				throw new UnexpectedException("Erro (runtime) ao carregar report " + nomeRelatorio);
			}

			JasperReport report = (JasperReport)JRLoader.loadObject(is);
			parametrosRelatorio.put(inputName, report);
			
		}catch(JRException e) {
			throw new UnexpectedException(e, "Erro ao carregar report " + nomeRelatorio);

		}finally {
			IOUtils.closeQuietly(is);			
		}		
	}

	/**
	 * A new list is built on every call. The values "H" and "V" are what setLayout receives.
	 */
	public List<SelectItem> getSelectItensLayout() {
		List<SelectItem> list = new ArrayList<SelectItem>(); 
		list.add(new SelectItem("H", "Colunas na horizontal"));
		list.add(new SelectItem("V", "Colunas na vertical"));		
		return list;
	}

	public void listenerSelectOneRedeAtencao(ValueChangeEvent event) throws AbortProcessingException {
		ProcedimentoRedeBB procedimentoRedeBB= JSFUtils.getBackingBean("procedimentoRede");
		RedeDeAtencao newRedeAyencao = (RedeDeAtencao) event.getNewValue();
		// Passes the chosen rede to the other bean, which uses it to offer that rede's components.
		procedimentoRedeBB.setRedeSelecionada(newRedeAyencao);
	}
	
	/**
	 * The layout choice is shown only for the Completo type with Excel output. Those are the only
	 * conditions in this method; getNomeRelatorio also applies the horizontal template name to
	 * Analitico.
	 */
	public boolean isRenderizarOpcaoLayout() {
		if(tipoRelatorio.equals(TipoRelatorio.Completo)
					&& getFormaExibicao().equals(FormaExibicaoRelatorio.EXCEL)) {
			return true;
		}else {
			return false;
		}
	}
	
	public Sexo getSexo() {
		return sexo;
	}
	
	public void setSexo(Sexo sexo) {
		this.sexo = sexo;
	}

	public Integer getIdadeMinima() {
		return idadeMinima;
	}
	public void setIdadeMinima(Integer idadeMinima) {
		this.idadeMinima = idadeMinima;
	}
	public Integer getIdadeMaxima() {
		return idadeMaxima;
	}
	public void setIdadeMaxima(Integer idadeMaxima) {
		this.idadeMaxima = idadeMaxima;
	}
	public Integer getQtdeMaxima() {
		return qtdeMaxima;
	}
	public void setQtdeMaxima(Integer qtdeMaxima) {
		this.qtdeMaxima = qtdeMaxima;
	}

	public String getTipoComparacaoIdadeMaxima() {
		return tipoComparacaoIdadeMaxima;
	}

	public void setTipoComparacaoIdadeMaxima(String tipoComparacaoIdadeMaxima) {
		this.tipoComparacaoIdadeMaxima = tipoComparacaoIdadeMaxima;
	}

	public String getTipoComparacaoIdadeMinima() {
		return tipoComparacaoIdadeMinima;
	}

	public void setTipoComparacaoIdadeMinima(String tipoComparacaoIdadeMinima) {
		this.tipoComparacaoIdadeMinima = tipoComparacaoIdadeMinima;
	}

	public String getTipoAlterados() {
		return tipoAlterados;
	}

	public void setTipoAlterados(String tipoAlterados) {
		this.tipoAlterados = tipoAlterados;
	}

	public String getTipoComparacaoQtdeMaxima() {
		return tipoComparacaoQtdeMaxima;
	}

	public void setTipoComparacaoQtdeMaxima(String tipoComparacaoQtdeMaxima) {
		this.tipoComparacaoQtdeMaxima = tipoComparacaoQtdeMaxima;
	}

	public Integer getQtdePontos() {
		return qtdePontos;
	}

	public void setQtdePontos(Integer qtdePontos) {
		this.qtdePontos = qtdePontos;
	}

	public String getTipoComparacaoQtdePontos() {
		return tipoComparacaoQtdePontos;
	}

	public void setTipoComparacaoQtdePontos(String tipoComparacaoQtdePontos) {
		this.tipoComparacaoQtdePontos = tipoComparacaoQtdePontos;
	}

	public Integer getQtdDiasPermanencia() {
		return qtdDiasPermanencia;
	}

	public void setQtdDiasPermanencia(Integer qtdDiasPermanencia) {
		this.qtdDiasPermanencia = qtdDiasPermanencia;
	}

	public String getTipoComparacaoPermanencia() {
		return tipoComparacaoPermanencia;
	}

	public void setTipoComparacaoPermanencia(String tipoComparacaoPermanencia) {
		this.tipoComparacaoPermanencia = tipoComparacaoPermanencia;
	}

	public Integer getQtdTempoPermanencia() {
		return qtdTempoPermanencia;
	}

	public RedeDeAtencao getRedeDeAtencao() {
		return redeDeAtencao;
	}

	public void setRedeDeAtencao(RedeDeAtencao redeDeAtencao) {
		this.redeDeAtencao = redeDeAtencao;
	}

	public ComponenteDeRede getComponenteDeRede() {
		return componenteDeRede;
	}


	public void setQtdTempoPermanencia(Integer qtdTempoPermanencia) {
		this.qtdTempoPermanencia = qtdTempoPermanencia;
	}

	public String getTipoComparacaoTempoPermanencia() {
		return tipoComparacaoTempoPermanencia;
	}

	public void setTipoComparacaoTempoPermanencia(
			String tipoComparacaoTempoPermanencia) {
		this.tipoComparacaoTempoPermanencia = tipoComparacaoTempoPermanencia;
	}

	public void setComponenteDeRede(ComponenteDeRede componenteDeRede) {
		this.componenteDeRede = componenteDeRede;
	}

	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout;
	}
}
