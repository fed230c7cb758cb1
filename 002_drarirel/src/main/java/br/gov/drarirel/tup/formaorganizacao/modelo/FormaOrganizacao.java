/*
 * FormaOrganizacao entity, the level under a SubGrupo, with an Integer id, a codigo and a nome;
 * equal only by a non-zero id.
 */
package br.gov.drarirel.tup.formaorganizacao.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

/**
 * Key and id are one field. getTheKey reads it through getId and setKey writes it, so either path
 * changes the identity that equals relies on.
 */
public class FormaOrganizacao extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String codigo;
	private String nome;
	private SubGrupo subGrupo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public SubGrupo getSubGrupo() {
		return subGrupo;
	}

	public void setSubGrupo(SubGrupo subGrupo) {
		this.subGrupo = subGrupo;
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	/**
	 * Equality needs a non-null, non-zero id on this side. Two instances with id 7 are equal, but
	 * two with id 0 are not. An instance with a null id equals nothing, not even itself.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof FormaOrganizacao && this.id != null
				&& this.id != 0 && this.id.equals(((FormaOrganizacao) obj).getId());
	}
}
