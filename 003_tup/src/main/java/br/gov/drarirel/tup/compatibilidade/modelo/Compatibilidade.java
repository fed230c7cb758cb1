/*
 * Links two Registro instances, a principal and a secondary, under a TipoCompatibilidade kind. The
 * Integer id is reached both through getId/setId and through the getTheKey/setKey pair from
 * Objeto, and both pairs read and write the same field. Equality depends only on that id.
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

	public Compatibilidade() {
	}

	public Compatibilidade(Registro registroPrincipal,
			Registro registroSecundario, TipoCompatibilidade tipo) {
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

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public Integer getTheKey() {
		return this.id;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (obj instanceof Compatibilidade) {
				// Returns true only when this id is non-null, non-zero and equal to the other
				// object's id. An unsaved instance, with a null or 0 id, is therefore never equal
				// to anything, not even to itself.
				if (getId() != null && getId() != 0 && getId().equals(((Compatibilidade) obj).getId())) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	public TipoCompatibilidade getTipo() {
		return tipo;
	}

	public void setTipo(TipoCompatibilidade tipo) {
		this.tipo = tipo;
	}
	
	@Override
	public String toString() {
		// Builds, for example, "[compat tipo=2]" followed by both registros' own toString and then
		// "[/compat]". The tipo prints as its code because TipoCompatibilidade.toString returns
		// the code, and a null tipo prints "null".
		StringBuilder str = new StringBuilder("[compat tipo=");
		str.append(getTipo()).append("]");
		str.append(getRegistroPrincipal());
		str.append(getRegistroSecundario());
		str.append("[/compat]");
		return str.toString();
	}
}
