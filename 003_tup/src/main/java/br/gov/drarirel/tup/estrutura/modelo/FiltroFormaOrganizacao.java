/*
 * Search criteria for FormaOrganizacao, read by FormaOrganizacaoDaoHibernate: codigo, nome, the
 * SubGrupo and the Grupo; all optional.
 */
package br.gov.drarirel.tup.estrutura.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

/**
 * Paging comes from PagedFilterHelper, and the Filter type ties the criteria to FormaOrganizacao.
 */
public class FiltroFormaOrganizacao extends PagedFilterHelper<FormaOrganizacao> implements Filter<FormaOrganizacao> {

	private String codigo;
	private String nome;
	/**
	 * Grupo and SubGrupo are held as entity references, unlike the code strings of
	 * FiltroEstrutura.
	 */
	private SubGrupo subGrupo;
	private Grupo grupo;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		// Stored as given; a blank string is not turned into null.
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

	public Grupo getGrupo() {
		return grupo;
	}

	/**
	 * Grupo and subGrupo are set independently, and nothing here checks that the subgroup belongs
	 * to the group.
	 */
	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}
}
