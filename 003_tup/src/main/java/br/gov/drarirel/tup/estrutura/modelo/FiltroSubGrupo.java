/*
 * Search criteria for SubGrupo, read by SubGrupoDaoHibernate: codigo, nome, the Grupo or its
 * codigo; all optional.
 */
package br.gov.drarirel.tup.estrutura.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

/**
 * Keeps the SubGrupo search fields as plain properties, with paging from PagedFilterHelper;
 * nothing here checks or combines the values.
 */
public class FiltroSubGrupo extends PagedFilterHelper<SubGrupo> implements Filter<SubGrupo> {

	private String codigo;
	private String nome;
	/**
	 * The group can be given as the object here or by its code in codigoGrupo; these are separate
	 * fields and nothing keeps them consistent.
	 */
	private Grupo grupo;
	private String codigoGrupo;

	public String getCodigo() {
		return codigo;
	}

	/**
	 * Stored as given: unlike FiltroSexo, a blank codigo stays an empty string rather than
	 * becoming null.
	 */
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

	public String getCodigoGrupo() {
		return codigoGrupo;
	}

	public void setCodigoGrupo(String codigoGrupo) {
		this.codigoGrupo = codigoGrupo;
	}
}
