/*
 * Renders the technical-note report data into a temporary XHTML file using a Velocity template. A
 * static initializer configures Velocity once, when the class loads, and fills a shared context
 * with date, currency and code formatters. Each call to gerarXHTML layers a per-call context over
 * that shared one, merges notaTecnica.vm into the file and hands the file back to the caller.
 */
package br.gov.drarirel.tup.competencia.report.xhtml;

import br.gov.drarirel.commons.report.ReportException;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.common.util.FormatadorIdade;
import br.gov.drarirel.tup.competencia.report.NotaTecnicaReportData;
import br.gov.drarirel.tup.historicoprocedimento.util.CodigoProcedimentoFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.apache.commons.io.IOUtils;
import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.exception.VelocityException;
import org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader;

public class XHTMLUtil {

	private static final Locale PT_BR = new Locale("pt", "BR");
	private static VelocityContext GLOBAL_CONTEXT;

	static {
		// Both properties must be set before Velocity.init below, so that templates are looked up
		// on the classpath.
		Velocity.setProperty("resource.loader", "classpath");
		Velocity.setProperty("classpath.resource.loader.class", ClasspathResourceLoader.class.getName());
		
		Velocity.init();
		
		GLOBAL_CONTEXT = new VelocityContext();
		
		// These values are shared by every render, and the pt-BR locale gives Portuguese month
		// names to competenciaDateFormat.
		GLOBAL_CONTEXT.put("dateFormat", new SimpleDateFormat("dd/MM/yyyy", PT_BR));
		GLOBAL_CONTEXT.put("competenciaDateFormat", new SimpleDateFormat("MMMM 'de' yyyy", PT_BR));
		GLOBAL_CONTEXT.put("procedimentoFormat", CodigoProcedimentoFormat.class);
		
		GLOBAL_CONTEXT.put("MessageHelper", MessageHelper.class);
		GLOBAL_CONTEXT.put("dinheiroFormat", NumberFormat.getCurrencyInstance(PT_BR));
		GLOBAL_CONTEXT.put("FormatadorIdade", FormatadorIdade.class);
	}
	
	static public File gerarXHTML(NotaTecnicaReportData reportData) throws ReportException {
		OutputStreamWriter writer = null;
		File xhtml;
		
		try {
			Template templateNotaTecnica = Velocity.getTemplate("notaTecnica.vm", "UTF-8");
			xhtml = File.createTempFile("notaTecnica", ".xhtml");
			
			// Wrapping GLOBAL_CONTEXT makes the shared values visible here, while the puts
			// below stay in this per-call context and leave the shared one unchanged.
			VelocityContext context = new VelocityContext(GLOBAL_CONTEXT);
			// Date and number formats are not thread-safe, so each call gets its own instances,
			// which take precedence over the shared ones.
			context.put("dateFormat", new SimpleDateFormat("dd/MM/yyyy", PT_BR));
			context.put("competenciaDateFormat", new SimpleDateFormat("MMMM 'de' yyyy", PT_BR));
			context.put("dinheiroFormat", NumberFormat.getCurrencyInstance(PT_BR));
			// "hoje" holds the date of the report's competência, not the current date.
			context.put("hoje", reportData.getCompetencia().getCompetencia().toDate());
			context.put("reportData", reportData);
			
			writer = new OutputStreamWriter(new FileOutputStream(xhtml), Charset.forName("UTF-8").newEncoder());
			
			templateNotaTecnica.merge(context, writer);
		} catch (IOException e) {
			throw new ReportException(e, "erro.competencia.notatecnica.io");
		} catch (VelocityException e) {
			throw new ReportException(e, "erro.competencia.notatecnica.velocityRuntime");
		} finally {
			// Runs on both success and failure; a writer that is still null because the failure
			// came before it was opened is ignored, and so is any error on close.
			IOUtils.closeQuietly(writer);
		}
		
		// The temporary file is not deleted here, so the caller owns it.
		return xhtml;
	}
	
}
