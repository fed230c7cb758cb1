/*
 * JSF backing bean that edits Compatibilidade through the generic persistence base class. It
 * supplies key parsing, a display description and one shared empty instance.
 */
package br.gov.drarirel.tup.compatibilidade.ui.jsf;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.common.ui.jsf.TupSimplePersistenceBackingBean;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;

public class CompatibilidadeBB extends	TupSimplePersistenceBackingBean<Compatibilidade, Integer> {

	/**
	 * A single static instance that every bean of this class shares.
	 */
	private static final Compatibilidade COMPATIBILIDADE_VAZIA = new Compatibilidade();

	public CompatibilidadeBB() {
		super(Compatibilidade.class);
	}

	public Compatibilidade getCompatibilidade() {
		// When nothing is loaded, a new empty instance owned by this bean is stored in object.
		if (this.object == null) {
			this.object = new Compatibilidade();
		}
		return this.object;
	}

	@Override
	protected Integer parseKey(String strkey) {
		// A non-numeric string makes Integer.valueOf throw NumberFormatException. A key of "0"
		// returns null, meaning no key.
		int key = Integer.valueOf(strkey);
		return key == 0 ? null : key;
	}

	@Override
	protected String getDescription(Compatibilidade compatibilidade) {
		// Produces "principal x secondary (type description)". Both registros must be non-null, or
		// this line throws a NullPointerException.
		return new StringBuffer(compatibilidade.getRegistroPrincipal().getNome()).append(" x ")
				.append(compatibilidade.getRegistroSecundario().getNome()).append(" (")
				.append(MessageHelper.getEnumDescription(compatibilidade.getTipo())).append(")").toString();
	}

	public Compatibilidade getVazio() {
		return COMPATIBILIDADE_VAZIA;
	}

	@Override
	public Filter<Compatibilidade> getFiltro() {
		return null;
	}
	
}
