/*
 * Loads the meaningful-URL configuration once, when the web application starts, and stores the
 * parsed MeaningfulUrl list in the servlet context, where the view handler reads it on every
 * render. The file's path comes from the meaningful-url-config init parameter and is read as a web
 * application resource. Parse failures become a ConfigurationException in loadConfig and are
 * rethrown as UnexpectedException from contextInitialized.
 */
package br.gov.drarirel.tup.common.ui.jsf.meaningfulUrl;

import br.gov.drarirel.commons.exceptions.ConfigurationException;
import br.gov.drarirel.commons.exceptions.UnexpectedException;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.commons.io.IOUtils;
import org.xml.sax.SAXException;

public class MeaningfulUrlContextListener implements ServletContextListener {

    public MeaningfulUrlContextListener() {
    }

    @Override
    public void contextDestroyed(ServletContextEvent servletcontextevent) {
    }

    @Override
    public void contextInitialized(ServletContextEvent servletcontextevent) {
        
        // The configured path is resolved as a resource relative to the web application root.
        String murlConfigPath = servletcontextevent.getServletContext().getInitParameter(
                        "meaningful-url-config");
        InputStream murlConfigStream = servletcontextevent.getServletContext()
                .getResourceAsStream(
                        murlConfigPath);
        
        try {
        
            List<MeaningfulUrl> meaningfulUrls = loadConfig(murlConfigStream);
            servletcontextevent.getServletContext().setAttribute(
                            MeaningfilUrlTilesViewHandler.SERVLET_ATT_NAME, meaningfulUrls);
        
        } catch (ConfigurationException e) {
            
            throw new UnexpectedException(e, e.getMessage());
            
        } finally {
        
            // Runs whether or not parsing succeeded; closeQuietly ignores a null stream and
            // swallows close errors.
            IOUtils.closeQuietly(murlConfigStream);
            
        }
    }

    private static List<MeaningfulUrl> loadConfig(InputStream xmlConfigFileStream) throws ConfigurationException {
        
        SAXParserFactory saxFactory = SAXParserFactory.newInstance();
        // The handler builds up the list while the parser runs, and the list is read only after
        // parse returns.
        MUrlDefaultHandler defaultHandler = new MUrlDefaultHandler();
        
        try {
        
            // keep the parser from resolving external entities and DTDs
            saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            saxFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser parser = saxFactory.newSAXParser();
            parser.parse(xmlConfigFileStream, defaultHandler);
            
        } catch (ParserConfigurationException e) {
            
            // All three failure kinds are wrapped the same way, keeping the cause and its message.
            throw new ConfigurationException(e, e.getMessage());
            
        } catch (SAXException e) {
            
            throw new ConfigurationException(e, e.getMessage());
            
        } catch (IOException e) {
            
            throw new ConfigurationException(e, e.getMessage());
            
        }
        
        return defaultHandler.getMeaningfulUrls();
        
    }
    
}
