/*
 * SimpleTable preset with two sortable columns, read from the codigo and nome properties, with
 * headers from the ResourceMap keys header.codigo and header.nome. init runs after the superclass
 * has built the model, so the element class needs getCodigo and getNome. If either is missing, the
 * NoSuchMethodException is logged and rethrown as a ConfigurationException that names the class.
 */
package br.gov.drarirel.commons.desktop.swing.widgets.simpletable;

import br.gov.drarirel.commons.exceptions.ConfigurationException;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jdesktop.application.ResourceMap;

/**
 * Tabela que padroniza os métodos getCodigo e getNome para exibição em tabelas
 *
 *
 */
public class SimpleTableCodigoNome<X> extends SimpleTable<X> {

	private final static String HEADER_CODIGO_KEY = "header.codigo";
	private final static String HEADER_NOME_KEY = "header.nome";

	private final static String PROP_CODIGO = "codigo";
	private final static String PROP_NOME = "nome";

	private final static int MAXWIDTH_CODIGO = 60;

	private String headerCodigo;
	private String headerNome;

	/**
	 * This constructor adds no columns.
	 */
	public SimpleTableCodigoNome() {
		super(null);

	}
	public SimpleTableCodigoNome(Class<X> klass, ResourceMap rmap) {
		super(klass);

		init(rmap, klass);

	}
	public SimpleTableCodigoNome(Class<X> klass, ResourceMap rmap, Collection<X> valores) {
		super(klass, valores);

		init(rmap, klass);

	}

	private void init(ResourceMap rmap, Class<X> klass) {
		headerCodigo = rmap.getString(HEADER_CODIGO_KEY);
		headerNome = rmap.getString(HEADER_NOME_KEY);

		try {
			// The code column gets a preferred width of 60; -1 gives the name column addColumn's
			// default of 1000.
			addColumn(headerCodigo, PROP_CODIGO, MAXWIDTH_CODIGO, true);
			addColumn(headerNome, PROP_NOME, -1, true);
		} catch (NoSuchMethodException ex) {
			Logger.getLogger(SimpleTableCodigoNome.class.getName()).log(Level.SEVERE, null, ex);
			throw new ConfigurationException(ex, klass.getName() + " nao tem codigo e nome");

		}
	}

}
