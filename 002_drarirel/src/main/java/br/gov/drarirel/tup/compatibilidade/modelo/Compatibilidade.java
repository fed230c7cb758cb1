/*
 * Links a principal and a secondary Registro with the TipoCompatibilidade that relates them, keyed
 * by an Integer id that also serves as the Objeto key. The three-argument constructor builds an
 * unsaved link whose id stays null until setKey or setId assigns one.
 */
package br.gov.drarirel.tup.compatibilidade.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.registro.modelo.Registro;

public class Compatibilidade extends Objeto<Integer> {

	private static final long serialVersionUID = -3870449175886382440L;
	private Integer id;
	private Registro registroPrincipal;
	private Registro registroSecundario;
	private TipoCompatibilidade tipo;

	public Compatibilidade() { }
	
	public Compatibilidade(final Registro registroPrincipal, final Registro registroSecundario, final TipoCompatibilidade tipo) {
		this.registroPrincipal = registroPrincipal;
		this.registroSecundario = registroSecundario;
		this.tipo = tipo;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Registro getRegistroPrincipal() {
		return registroPrincipal;
	}

	public void setRegistroPrincipal(Registro registroPrincipal) {
		this.registroPrincipal = registroPrincipal;
	}

	public Registro getRegistroSecundario() {
		return registroSecundario;
	}

	public void setRegistroSecundario(Registro registroSecundario) {
		this.registroSecundario = registroSecundario;
	}
	
	/**
	 * setKey and getTheKey are the Objeto key accessors and share the id field with setId and
	 * getId.
	 */
	@Override
	public void setKey(final Integer theKey) {
		this.id = theKey;
	}

	@Override
	public Integer getTheKey() {
		return this.id;
	}

	@Override
	public boolean equals(final Object obj) {
		// Equality requires this id to be non-null, nonzero and equal to the other id, so ids 7
		// and 7 are equal, while an instance with a null or 0 id equals nothing, not even itself.
		return obj != null
			&& obj instanceof Compatibilidade
			&& getId() != null
			&& getId() != 0
			&& getId().equals((((Compatibilidade)obj).getId()));
	}

	public TipoCompatibilidade getTipo() {
		return tipo;
	}

	public void setTipo(final TipoCompatibilidade tipo) {
		this.tipo = tipo;
	}

	@Override
	public String toString() {
		final StringBuilder b = new StringBuilder();
		// Renders, for example, "[compat tipo=2]" followed by both registros' toString output and
		// "[/compat]"; tipo prints as its codigo because TipoCompatibilidade overrides toString.
		b.append("[compat tipo=").append(getTipo()).append("]").append(getRegistroPrincipal()).append(getRegistroSecundario()).append("[/compat]");
		return b.toString();
	}

}
