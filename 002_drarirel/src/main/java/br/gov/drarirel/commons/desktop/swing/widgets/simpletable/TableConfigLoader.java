/*
 * Builds a SimpleTable from an XML file read with SAX. The table-config element names the row
 * class in its type attribute and creates the table, and each column element adds one column to
 * it. load finds the resource resources/<SimpleName>.tableConfig.xml next to the given class,
 * processes it and returns the table the handler built. Column elements must come after
 * table-config, because startElement adds columns to the table that element created.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simpletable;

import br.gov.drarirel.commons.general.xml.XMLSimpleConfigLoader;
import br.gov.drarirel.commons.reflection.Reflection;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.application.ResourceMap;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TableConfigLoader extends XMLSimpleConfigLoader{

	private static final String ELEMENT_TABLECONFIG = "table-config";
	private static final String ELEMENT_COLUMN = "column";

	private static final String ATT_HEADER = "header";	
	private static final String ATT_TYPE = "type";
	private static final String ATT_PROPERTY = "property";

	private static final String ATT_SORTABLE = "sortable";
	private static final String ATT_MAXWIDTH = "width";

	/**
	 * Set when table-config is read and returned by load; stays null if the file has no such
	 * element.
	 */
	private SimpleTable<?> simpleTable;
	private ResourceMap resourceMap;

	private TableConfigLoader(ResourceMap resourceMap){
		this.resourceMap = resourceMap;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {

		if (qName.equals(ELEMENT_TABLECONFIG)){

			String className = attributes.getValue(ATT_TYPE);
			Class<?> klass = Reflection.getClassFromClassName(className, Object.class);

			simpleTable = new SimpleTable(klass);

		}else{

			if (qName.equals(ELEMENT_COLUMN)){

				try {

					String headerKey = attributes.getValue(ATT_HEADER);
					// The header attribute is a ResourceMap key; the string it looks up becomes
					// the column header.
					String header = resourceMap.getString(headerKey);

					String property = attributes.getValue(ATT_PROPERTY);

					String attSortable = attributes.getValue(ATT_SORTABLE); 
					// A missing sortable attribute means sortable. Any value other than exactly
					// "true" turns sorting off, so "TRUE" or "yes" gives false.
					boolean sortable = (attSortable == null || attSortable.equals("true"));

					String strMaxWidth = attributes.getValue(ATT_MAXWIDTH);
					// A missing width gives -1, which addColumn turns into its default of 1000; a
					// non-numeric value throws NumberFormatException out of the handler.
					int width = strMaxWidth == null ? -1 : Integer.parseInt(strMaxWidth);

					simpleTable.addColumn(header, property, width, sortable);

				} catch (SecurityException ex) {
					// An unknown getter is logged and wrapped in a SAXException, the exception a
					// content handler uses to fail the parse.
					Logger.getLogger(TableConfigLoader.class.getName()).log(Level.SEVERE, null, ex);
					throw new SAXException("metodo invalido na configuracao da tabela", ex);
				} catch (NoSuchMethodException ex) {
					Logger.getLogger(TableConfigLoader.class.getName()).log(Level.SEVERE, null, ex);
					throw new SAXException("metodo invalido na configuracao da tabela", ex);
				}

			}
		}

	}

	/**
	 * The path has no leading slash, so it is resolved in klass's package: for a class named Tela
	 * the file is resources/Tela.tableConfig.xml under that package. A missing resource gives a
	 * null stream, which is passed to process unchanged.
	 */
	public static SimpleTable load(Class<?> klass, ResourceMap resourceMap){

		TableConfigLoader tableConfigLoader = new TableConfigLoader(resourceMap);

		String tableConfigResource = "resources/" + klass.getSimpleName() + ".tableConfig.xml";
		InputStream xmlConfigFileStream = klass.getResourceAsStream( tableConfigResource );

        tableConfigLoader.process(xmlConfigFileStream);

        return tableConfigLoader.simpleTable;

	}

	@Override
	protected void reset() {
	}
}
