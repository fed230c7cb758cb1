/*
 * Pairs a main and a second Procedimento with two Registro references, a TipoCompatibilidade and
 * an allowed quantity, all through plain getters and setters. The Integer id doubles as the Objeto
 * key: getTheKey and setKey only delegate to getId and setId, so key and id can never differ.
 * Equality looks at the id alone and ignores every other field.
 */
package br.gov.drarirel.tup.procedimentosimples.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.registro.modelo.Registro;

public class ProcedimentoCompativel extends Objeto<Integer> {
	private Integer id;
	private Registro registroPrincipal;
	private Registro registroSecundario;
	private Procedimento procedimentoPrincipal;
	private Procedimento procedimentoCompativel;
	private TipoCompatibilidade tipoCompatibilidade;
	/**
	 * Primitive int, so it reads 0 when never set and can never be null, unlike the reference
	 * fields.
	 */
	private int quantidadePermitida;

	/**
	 * Returns the id itself, so generic code working through Objeto, such as id lists built from
	 * getTheKey, sees the same value as getId.
	 */
	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.setId(key);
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

	public Procedimento getProcedimentoPrincipal() {
		return procedimentoPrincipal;
	}

	public void setProcedimentoPrincipal(Procedimento procedimentoPrincipal) {
		this.procedimentoPrincipal = procedimentoPrincipal;
	}

	public Procedimento getProcedimentoCompativel() {
		return procedimentoCompativel;
	}

	public void setProcedimentoCompativel(Procedimento procedimentoCompativel) {
		this.procedimentoCompativel = procedimentoCompativel;
	}

	public TipoCompatibilidade getTipoCompatibilidade() {
		return tipoCompatibilidade;
	}

	public void setTipoCompatibilidade(TipoCompatibilidade tipoCompatibilidade) {
		this.tipoCompatibilidade = tipoCompatibilidade;
	}

	public int getQuantidadePermitida() {
		return quantidadePermitida;
	}

	public void setQuantidadePermitida(int quantidadePermitida) {
		this.quantidadePermitida = quantidadePermitida;
	}
	
	/**
	 * Equal only when this id is non-null and equals the other instance's id; an instance with a
	 * null id is equal to nothing, not even itself, and two links with the same procedures but
	 * different ids are not equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return obj != null && obj instanceof ProcedimentoCompativel && id != null&& id.equals(((ProcedimentoCompativel) obj).getId());
	}
}
