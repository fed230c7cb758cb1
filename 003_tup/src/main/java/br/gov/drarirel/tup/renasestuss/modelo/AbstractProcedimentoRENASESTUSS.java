/*
 * A RENASES or TUSS procedure: an id key, a codigo, the last name given and its dated versions
 * (ordered by the start of their validity). Its validity runs from the start of the first version
 * to the end of the last one; with no version it has none.
 */
package br.gov.drarirel.tup.renasestuss.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;

import java.util.SortedSet;
import java.util.TreeSet;

public abstract class AbstractProcedimentoRENASESTUSS<V extends AbstractVersaoProcedimentoRENASESTUSS<V, ?>>
		extends ObjetoAuxiliar<Integer> {

	private Integer id;
	private String codigo;
	private String ultimoNome;
	private SortedSet<V> versoes = new TreeSet<V>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public Integer getTheKey() {
		return id;
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	/**
	 * Same kind (RENASES or TUSS) and same id, so a procedure version's list finds an entry loaded
	 * in another session.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj instanceof AbstractProcedimentoRENASESTUSS && id != null && id.equals(((AbstractProcedimentoRENASESTUSS<?>) obj).getId())
				&& (obj instanceof ProcedimentoTUSS) == (this instanceof ProcedimentoTUSS);
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getUltimoNome() {
		return ultimoNome;
	}

	public void setUltimoNome(String ultimoNome) {
		this.ultimoNome = ultimoNome;
	}

	public String getNome() {
		return ultimoNome;
	}

	public SortedSet<V> getVersoes() {
		return versoes;
	}

	public void setVersoes(SortedSet<V> versoes) {
		this.versoes = versoes;
	}

	public V getUltimaVersao() {
		return versoes.isEmpty() ? null : versoes.last();
	}

	public String getDescricaoUltimaVersao() {
		V ultima = getUltimaVersao();
		return ultima == null ? null : ultima.getDescricao();
	}

	@Override
	public Vigencia getVigencia() {
		return versoes.isEmpty() ? null
				: new Vigencia(versoes.first().getVigencia().getInicio(), versoes.last().getVigencia().getFim());
	}
}
