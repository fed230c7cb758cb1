/*
 * Converts an XHTML stream into a PDF with Flying Saucer's ITextRenderer, first wrapping the
 * renderer's default replaced-element factory in ImageReplacedElementFactory so that tup-resource
 * divs become classpath images. The DOM is loaded, laid out and then written, in that order. iText
 * and I/O failures are wrapped in ReportException with a message key and the PDF label.
 */
package br.gov.drarirel.tup.competencia.report.pdf;

import br.gov.drarirel.commons.report.ReportException;

import com.lowagie.text.DocumentException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.w3c.dom.Document;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.layout.SharedContext;
import org.xhtmlrenderer.pdf.ITextRenderer;
import org.xhtmlrenderer.resource.XMLResource;
import org.xml.sax.InputSource;

public class PDFUtil {

    public static void gerarPdf(final InputStream xhtmlInput, final OutputStream pdfOutput) throws ReportException {
        try {
            final ITextRenderer renderer = new ITextRenderer();
            final SharedContext sharedContext = renderer.getSharedContext();
            final ReplacedElementFactory originalRepElFac = sharedContext.getReplacedElementFactory();
            final ImageReplacedElementFactory imgRepElFac = new ImageReplacedElementFactory(originalRepElFac);
            // The factory is installed before setDocument and layout, since replaced elements are
            // created during layout.
            sharedContext.setReplacedElementFactory(imgRepElFac);

            final InputSource inputSource = new InputSource(xhtmlInput);
            final XMLResource xmlResource = XMLResource.load(inputSource);
            final Document dom = xmlResource.getDocument();

            renderer.setDocument(dom, null);
            renderer.layout();
            renderer.createPDF(pdfOutput);

            // pdfOutput is only flushed here; closing it is left to the caller.
            pdfOutput.flush();
        } catch (final DocumentException e) {
            throw new ReportException(e, "erro.competencia.notatecnica.documento", "PDF");
        } catch (final IOException e) {
            throw new ReportException(e, "erro.competencia.notatecnica.io", "PDF");
        }


    }
}
