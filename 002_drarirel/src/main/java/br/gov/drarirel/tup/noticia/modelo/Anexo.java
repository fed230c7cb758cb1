/*
 * An attachment of a Noticia, known only by its Integer id; equal only by a non-zero id.
 */
package br.gov.drarirel.tup.noticia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class Anexo extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof Anexo && this.id != null
				&& this.id != 0 && this.id.equals(((Anexo) obj).getId());
	}
}
