/*
 * Base for report beans: subclasses supply the report name and extend the parameter map, and an
 * action event drives generation. redirectToReport collects getParametrosRelatorio and hands it to
 * exportReport. exportReport builds a DefaultReport, adds the data source when hasDataSource
 * returns true, and prints either to a stream passed in the parameters or straight to the HTTP
 * response. Ordering and display format are bean state set from the page before the action runs.
 * Every failure becomes an error message and an AbortProcessingException.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.report.jr.DefaultReport;
import br.gov.drarirel.tup.common.ui.report.jr.EmptyReportException;
import br.gov.drarirel.tup.common.ui.report.jr.FormaExibicaoRelatorio;
import br.gov.drarirel.tup.common.util.fileserver.DownloadInfoService;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletResponse;

import net.sf.jasperreports.engine.JRDataSource;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

/*
 * Relatorios devem herdardeste bean para que possa ser criado o encadeamento de navegacao (breadcrump)
 */
public abstract class AbstractRelatorioBB implements IRelatorioBB {

	private Logger log = Logger.getLogger(AbstractRelatorioBB.class);

	private String nomeRelatorio;

	private String ordenacao;

	private FormaExibicaoRelatorio formaExibicao;

	private PersistenceManager pm;

	private String persistenceManagerUri = "service://persistenceManager";

	/**
	 * Located once when the class loads and shared by all instances; here it is used only to
	 * delete a generated file when the report is empty.
	 */
	private static final DownloadInfoService downloadInfoService = LocatorFactory.getLocator()
			.locate("service://downloadInfo");

	/*
	 * construtor - adiciona o bean no breadcrump
	 */
	public AbstractRelatorioBB() {
		// The bean registers itself with JSFUtils as soon as it is created, before its defaults
		// are set.
		JSFUtils.addBackingBean(this);
		// With the defaults of ordering "1" and TXT output, a report can be produced even if the
		// user changes neither.
		this.ordenacao = "1";
		formaExibicao = FormaExibicaoRelatorio.TXT;
	}

	/*
	 * Parametros do relatorio que devem conter aqui obrigatoriamente a ordenacao e formaExibicao
	 * @return mapa de parametros do relatorio
	 */
	public Map<String, Object> getParametrosRelatorio() {
		Map<String, Object> map = new HashMap<String, Object>();
		// A blank ordering leaves param_order out of the map entirely; formaExibicao is always
		// put, even when it is null.
		if (StringUtils.isNotBlank(ordenacao)) {
			map.put("param_order", ordenacao);
		}
		map.put("formaExibicao", getFormaExibicao());
		return map;
	}

	/*
	 * @return uma lita para que seja usada na combo de Formas Exibicao
	 */
	public List<SelectItem> getSelectItensFormaExibicao() {
		List<SelectItem> list = new ArrayList<SelectItem>();
		// Gives one item per enum constant, in declaration order, with the constant as the value
		// and its message-bundle description as the label.
		for (FormaExibicaoRelatorio fe : FormaExibicaoRelatorio.values()) {
			list.add(new SelectItem(fe, MessageHelper.getEnumDescription(fe)));
		}
		return list;
	}

	/*
	 * @return nome do relatorio a ser trabalhado
	 * NOTE: se nao tiver nome - gera um unexpected - deve ser declarado obrigatorio
	 */
	public String getNomeRelatorio() {
		if (nomeRelatorio == null)
			throw new UnexpectedException("Nenhum nome de relatorio foi declarado.");
		return nomeRelatorio;
	}

	/*
	 * atribui nome - deve declarado obrigatorio as implementacoes do bean
	 */
	public void setNomeRelatorio(String nomeRelatorio) {
		this.nomeRelatorio = nomeRelatorio;
	}

	/*
	 * @return numero da ordenacao
	 */
	public String getOrdenacao() {
		return ordenacao;
	}

	/*
	 * Atribui o numero de ordenacao (1,2,3,4...) - permite criar queries para order by de acordo com as ordenacoes
	 *  @param ordenacao
	 */
	public void setOrdenacao(String ordenacao) {
		this.ordenacao = ordenacao;
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.drarirel.tup.relatorio.ui.jsf.IRelatorioBB#getFormaExibicao()
	 */
	public FormaExibicaoRelatorio getFormaExibicao() {
		return formaExibicao;
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.drarirel.tup.relatorio.ui.jsf.IRelatorioBB#setFormaExibicao(br.gov.drarirel.tup.common.ui.report.jr.FormaExibicaoRelatorio)
	 */
	public void setFormaExibicao(FormaExibicaoRelatorio formaExibicao) {
		this.formaExibicao = formaExibicao;
	}

	/*
	 * efetua o encode de strings para apresentação
	 * @param texto
	 * @return texto encodado UTF-8
	 */
	protected final String encoderString(String texto) {
		// Null is treated as empty text, so the result is an empty string instead of an exception.
		if (texto == null) {
			texto = StringUtils.EMPTY;
		}
		try {
			// Uses form encoding; for example, "a b/c" becomes "a+b%2Fc".
			return URLEncoder.encode(texto, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			//nunca dara a excecao utilizando UTF-8
			return texto;
		}
	}

	/*
	 * @return indica se o relatorio usara uma fonte de dados
	 */
	public boolean hasDataSource() {
		// By default there is no data source; a subclass that returns true must also override
		// getDataSource, because exportReport passes that result to the report.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see br.gov.drarirel.tup.relatorio.ui.jsf.IRelatorioBB#getDataSource()
	 */
	public JRDataSource getDataSource() {
		return null;
	}

	/*
	 * Gera o relatorio
	 * @param event
	 */
	public void redirectToReport(ActionEvent event) throws AbortProcessingException {
		// The parameters are built first, so a subclass override that throws
		// AbortProcessingException stops generation before any report object exists.
		Map<String, Object> parametrosRelatorio = getParametrosRelatorio();
		exportReport(parametrosRelatorio);
	}

	/*
	 * Gera o relatorio
	 * @param parametrosRelatorio
	 */
	private void exportReport(Map<String, Object> parametrosRelatorio) {
		OutputStream stream = null;
		try {
			//recebe o relatorio como atributo
			DefaultReport dr = new DefaultReport(getNomeRelatorio());
			//verifica a fonte de dados do mesmo
			if (this.hasDataSource()) {
				// With a data source the report is filled from it; otherwise DefaultReport
				// receives only the parameters.
				dr.setParams(parametrosRelatorio, getDataSource());
			} else {
				dr.setParams(parametrosRelatorio);
			}
			// If the key param_gerar_completo_primeira_vez is present, whatever its value, output
			// goes to the caller's stream in param_outputstream instead of the HTTP response. That
			// caller-supplied stream is still closed in the finally block.
			if (parametrosRelatorio.containsKey("param_gerar_completo_primeira_vez")) {
				/*utiliza os dados para geracao nova dos relatorios*/
				stream = (OutputStream) parametrosRelatorio.get("param_outputstream");
				dr.print(stream, formaExibicao);
			} else {
				FacesContext context = FacesContext.getCurrentInstance();
				HttpServletResponse response = (HttpServletResponse) context.getExternalContext().getResponse();
				// The filename is the report name, a dot and the format's string form, and inline
				// asks the browser to display the content rather than save it.
				response.setHeader("Content-Disposition", "inline;" + "filename=" + getNomeRelatorio() + "."
						+ getFormaExibicao());
				response.setContentType(formaExibicao.getMime());
				stream = response.getOutputStream();
				/*utiliza dos dados na exibicao em tela da primeira vez*/
				dr.print(stream, formaExibicao);
				// Marks the JSF response complete, so no view is rendered after the report bytes
				// already written.
				context.responseComplete();
			}
			stream.flush();
		} catch (EmptyReportException e) {
			// In stream mode the file at param_rel_path_fileftp is deleted and no message is
			// queued. In response mode the user gets erro.report.is.empty. In both cases the
			// action aborts.
			if (parametrosRelatorio.containsKey("param_gerar_completo_primeira_vez")) {
				downloadInfoService.deleteFile((String) parametrosRelatorio.get("param_rel_path_fileftp"));
				throw new AbortProcessingException(e);
			} else {
				JSFUtils.addErrorMessage("erro.report.is.empty");
				throw new AbortProcessingException(e);
			}
		} catch (IOException e) {
			// I/O and runtime failures are handled alike: logged, shown as erro.report.load,
			// passed to JSFUtils.tratarExcecao, then rethrown as AbortProcessingException.
			log.error("erro.report.load", e);
			JSFUtils.addErrorMessage("erro.report.load");
			JSFUtils.tratarExcecao(e);
			throw new AbortProcessingException(e);
		} catch (RuntimeException e) {
			log.error("erro.report.load", e);
			JSFUtils.addErrorMessage("erro.report.load");
			JSFUtils.tratarExcecao(e);
			throw new AbortProcessingException(e);
		} finally {
			// Closes whichever stream was obtained, also after a failure; if the error came before
			// a stream was chosen, it is still null and closeQuietly does nothing.
			IOUtils.closeQuietly(stream);
		}
	}

	/*
	 * Recupera os parametros e a conexao para o banco
	 */
	protected PersistenceManager getPersistenceManager() {
		// Looked up lazily on first use and then cached, so a URI set through
		// setPersistenceManagerUri after that first call no longer has any effect.
		if (pm == null) {
			String pmUri = getPersistenceManagerUri();
			pm = LocatorFactory.getLocator().locate(pmUri);
		}

		return pm;
	}

	public String getPersistenceManagerUri() {
		return persistenceManagerUri;
	}

	public void setPersistenceManagerUri(String persistenceManagerUri) {
		this.persistenceManagerUri = persistenceManagerUri;
	}

}
