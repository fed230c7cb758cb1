/*
 * Wraps another Flying Saucer replaced-element factory so that a div carrying a non-empty
 * tup-resource attribute is drawn as an image read from the classpath. Every other element, and
 * every reset, remove and listener call, is passed to the wrapped factory unchanged.
 */
package br.gov.drarirel.tup.competencia.report.pdf;

import br.gov.drarirel.commons.exceptions.UnexpectedException;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Image;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Element;
import org.xhtmlrenderer.extend.FSImage;
import org.xhtmlrenderer.extend.ReplacedElement;
import org.xhtmlrenderer.extend.ReplacedElementFactory;
import org.xhtmlrenderer.extend.UserAgentCallback;
import org.xhtmlrenderer.layout.LayoutContext;
import org.xhtmlrenderer.pdf.ITextFSImage;
import org.xhtmlrenderer.pdf.ITextImageElement;
import org.xhtmlrenderer.render.BlockBox;
import org.xhtmlrenderer.simple.extend.FormSubmissionListener;

class ImageReplacedElementFactory implements ReplacedElementFactory {
    /**
     * Receives every element this class does not turn into an image, plus the reset, remove and
     * listener calls.
     */
    private final ReplacedElementFactory superFactory;


    public ImageReplacedElementFactory(final ReplacedElementFactory superFactory) {
        this.superFactory = superFactory;
    }

    @Override
    public ReplacedElement createReplacedElement(
        final LayoutContext layoutContext, final BlockBox blockBox,
        final UserAgentCallback userAgentCallback, final int cssWidth, final int cssHeight)
    {
        final Element element = blockBox.getElement();
        // Boxes with no DOM element have nothing to inspect, so no replaced element is produced
        // for them.
        if (element == null) {
            return null;
        }
        final String nodeName = element.getNodeName();
        String resourceName;
        // The attribute is assigned inside the condition and read only for div nodes; a div
        // without it, or with an empty value, falls through to the wrapped factory.
        if ("div".equals(nodeName) && StringUtils.isNotEmpty(resourceName = element.getAttribute("tup-resource"))) {
            Image image;
            InputStream input = null;
            try {
                // Class.getResourceAsStream resolves a name without a leading slash relative to
                // this class's package, so tup-resource values are classpath paths.
                input = getClass().getResourceAsStream(resourceName);
                byte[] bytes = IOUtils.toByteArray(input);
                image = Image.getInstance(bytes);

            } catch (final IOException e) {
            	// Read and decode failures are both rethrown unchecked and propagate out of
            	// createReplacedElement.
            	throw new UnexpectedException(e, "erro ao tentar colocar imagem no relatorio"); 

            } catch (final BadElementException e) {
            	throw new UnexpectedException(e, "erro ao tentar colocar imagem no relatorio"); 

            } finally {
                // Closed in finally so the stream is released on success and on either failure.
                IOUtils.closeQuietly(input);
            }

            final FSImage fsImage = new ITextFSImage(image);
            // -1 marks a dimension the CSS leaves unset; when both are -1 the image keeps its
            // intrinsic size, otherwise both values are passed to scale as given.
            if (cssWidth != -1 || cssHeight != -1) {
                fsImage.scale(cssWidth, cssHeight);
            }
            return new ITextImageElement(fsImage);
        }
        
        return superFactory.createReplacedElement(layoutContext, blockBox, userAgentCallback, cssWidth, cssHeight);
    }

    @Override
    public void reset() {
        superFactory.reset();
    }

    @Override
    public void remove(final Element e) {
        superFactory.remove(e);
    }

    @Override
    public void setFormSubmissionListener(final FormSubmissionListener listener) {
        superFactory.setFormSubmissionListener(listener);
    }
}
