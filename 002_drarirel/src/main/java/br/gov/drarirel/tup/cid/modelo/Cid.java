/*
 * A CID entity whose key is its codigo. getTheKey and setKey read and write that same field, so
 * the key and codigo never diverge. It also holds a name, a short name, an Agravo, a Sexo and a
 * CategoriaCid, and CidDaoHibernate filters on these fields. Equality depends only on codigo.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.categoriacid.modelo.CategoriaCid;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Sexo;

/**
 * Representa o CID
 */
public class Cid extends Objeto<String> {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String nome;
	private String nome50;
	private Agravo agravo;
	private Sexo sexo;

	private CategoriaCid categoriaCid;

	/**
	 * The key is the codigo, so setKey("A00") and setCodigo("A00") have the same effect.
	 */
	@Override
	public String getTheKey() {
		return getCodigo();
	}

	@Override
	public void setKey(String key) {
		this.codigo = key;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String descricao) {
		this.nome = descricao;
	}

	public String getNome50() {
		return nome50;
	}

	public void setNome50(String descricaoReduzida) {
		this.nome50 = descricaoReduzida;
	}

	/**
	 * @return o código do CID
	 */
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	/**
	 * @return a categoria do CID
	 */
	public CategoriaCid getCategoriaCid() {
		return categoriaCid;
	}

	public void setCategoriaCid(CategoriaCid categoriaCid) {
		this.categoriaCid = categoriaCid;
	}

	public Agravo getAgravo() {
		return agravo;
	}

	public void setAgravo(Agravo agravo) {
		this.agravo = agravo;
	}

	@Override
	public boolean equals(Object obj) {
		// A Cid with a null codigo is never equal to anything, not even to itself. Two instances
		// with codigo "A00" are equal whatever their other fields hold.
		return obj != null && obj instanceof Cid && codigo != null && codigo.equals(((Cid) obj).getCodigo());
	}

	public Sexo getSexo() {
		return sexo;
	}

	public void setSexo(Sexo sexo) {
		this.sexo = sexo;
	}

	@Override
	public String toString() {
		// Only the code is shown; for example, codigo "A00" yields "[cid A00/]".
		return "[cid " + this.getCodigo() + "/]";
	}
}
