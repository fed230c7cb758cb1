/*
 * CategoriaCbo, the CBO family a Cbo belongs to, keyed by its String codigo, with a nome and
 * whether its CBOs may be associated with procedures; equal by codigo.
 */
package br.gov.drarirel.tup.cbo.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class CategoriaCbo extends ObjetoAuxiliar<String> {

	private static final long serialVersionUID = 1L;

	private String codigo;
	private String nome;
	private boolean associavelAProcedimento;

	public CategoriaCbo() {
	}

	public CategoriaCbo(String codigo) {
		this.codigo = codigo;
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

	public boolean isAssociavelAProcedimento() {
		return associavelAProcedimento;
	}

	public void setAssociavelAProcedimento(boolean associavelAProcedimento) {
		this.associavelAProcedimento = associavelAProcedimento;
	}

	@Override
	public String getTheKey() {
		return codigo;
	}

	@Override
	public void setKey(String key) {
		this.codigo = key;
	}

	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof CategoriaCbo && this.codigo != null
				&& this.codigo.equals(((CategoriaCbo) obj).getCodigo());
	}
}
