/*
 * Base SAX handler that loads XML configuration from classpath resources queued with addConfig.
 * process() pops names off a stack, so the last one added loads first. It opens each name with
 * this class's getResourceAsStream and hands the stream to process(InputStream). That method
 * builds a SAX parser with external entities turned off, calls the subclass's reset and parses
 * with this object as the handler. Missing resources are logged and skipped; parser setup or parse
 * errors become ConfigurationException, which stops the rest of the queue.
 */
package br.gov.drarirel.commons.general.xml;

import br.gov.drarirel.commons.exceptions.ConfigurationException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public abstract class XMLSimpleConfigLoader extends DefaultHandler {

	private static Logger log = Logger.getLogger(XMLSimpleConfigLoader.class);
	/**
	 * Public and reassigned in the constructor; subclasses read and drain it in their own process.
	 */
	public Stack<String> configs = new Stack<String>();

	public XMLSimpleConfigLoader() {
		super();
		configs = new Stack<String>();
	}

	public void process() {
		while (!configs.empty()) {
			String resourceName = configs.pop();
			log.info("Carregando arquivo de configuracao: " + resourceName);
			// Relative names resolve against this class's package, and a leading "/" makes them
			// classpath-absolute.
			InputStream xmlConfigFileStream = XMLSimpleConfigLoader.class
					.getResourceAsStream(resourceName);

			if (xmlConfigFileStream != null) {
				try {
					process(xmlConfigFileStream);
				} finally {
					try {
						xmlConfigFileStream.close();
					} catch (IOException e) {
						log.warn("Erro ao fechar arquivo de configuracao: " + resourceName, e);
					}
				}
			} else {
				log.warn("Ignorando arquivo de configuracão de eventos não encontrado: "
						+ resourceName);
			}
		}
	}

	public void process(InputStream oInputStream) {
		// A new factory and parser are built for every stream.
		SAXParserFactory saxFactory = SAXParserFactory.newInstance();
		SAXParser parser;
		try {
			// impede a resolucao de entidades externas
			saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser = saxFactory.newSAXParser();
		} catch (ParserConfigurationException e) {
			throw new ConfigurationException(e,"Erro na criação do parse xml");
		} catch (SAXException e) {
			throw new ConfigurationException(e,"Erro na criação do parse xml");
		}

		if (oInputStream != null) {
			// Runs before every parse, so per-document state in a subclass is cleared even when
			// one loader reads many files.
			reset();
			
			try {
				parser.parse(oInputStream, this);
			} catch (SAXException e) {
				throw new ConfigurationException(e,
				"Erro ao tentar gerar parse");
			} catch (IOException e) {
				throw new ConfigurationException(e,
				"Erro ao tentar gerar parse");
			}
			
		} else {
			log.warn("Ignorando arquivo de configuracão de eventos não encontrado: ");
		}
	}

	protected abstract void reset();

	/**
	 * Names come out of process in the reverse order of their addition.
	 */
	protected void addConfig(String configResource) {
		if (log.isDebugEnabled())
			log.debug("Adding config resource " + configResource);

		configs.push(configResource);
	}

}
