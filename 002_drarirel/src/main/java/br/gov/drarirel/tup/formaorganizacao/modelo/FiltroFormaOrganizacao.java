/*
 * Search criteria for FormaOrganizacao, read by FormaOrganizacaoDaoHibernate: codigo and nome
 * (like), subGrupo and the subGrupo's grupo (equals).
 */
package br.gov.drarirel.tup.formaorganizacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

/**
 * Paging comes from PagedFilterHelper. The four criteria are independent properties with no
 * checks, and each getter returns its value exactly as it was set.
 */
public class FiltroFormaOrganizacao extends PagedFilterHelper<FormaOrganizacao> implements Filter<FormaOrganizacao> {

	private String codigo;
	private String nome;
	/**
	 * Kept apart from subGrupo: setting one never changes the other, so a caller narrowing by both
	 * levels must set each one itself.
	 */
	private Grupo grupo;
	/**
	 * Held as a SubGrupo object rather than as a code string.
	 */
	private SubGrupo subGrupo;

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

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public SubGrupo getSubGrupo() {
		return subGrupo;
	}

	public void setSubGrupo(SubGrupo subGrupo) {
		this.subGrupo = subGrupo;
	}
}
