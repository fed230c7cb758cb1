/*
 * Search criteria for Registro listings, read by RegistroDaoHibernate: nome and codigo feed its
 * like conditions and ids its in condition on id.
 */
package br.gov.drarirel.tup.registro.modelo;

import br.gov.drarirel.tup.common.core.modelo.FiltroObjeto;

public class FiltroRegistro extends FiltroObjeto<Registro> {

	private String nome;
	private String codigo;
	private Integer[] ids;
	private String[] codigos;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Integer[] getIds() {
		return ids;
	}

	public void setIds(Integer[] codigos) {
		this.ids = codigos;
	}

	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String[] getCodigos() {
		return codigos;
	}

	public void setCodigos(String[] codigos) {
		this.codigos = codigos;
	}
}
