/*
 * Holds one classification under a Servico: a numeric id used as the persistence key, a codigo, a
 * nome and the owning Servico. getTheKey and setKey read and write the same id field as getId and
 * setId, and equals compares only that id.
 */
package br.gov.drarirel.tup.servico.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

/**
 * Classe Servico classificacao
 */
public class ServicoClassificacao extends ObjetoAuxiliar<Integer> implements Entidade {

	private static final long serialVersionUID = -7651561518761385990L;

	private Integer id;
	private String codigo;
	private String nome;
	private Servico servico;

	public ServicoClassificacao() {
		super();
	}

	/**
	 * Only this constructor marks the instance as Estado.ATIVO; the no-argument one leaves the
	 * inherited estado untouched.
	 */
	public ServicoClassificacao(final String nome) {
		this.nome = nome;
		super.setEstado(Estado.ATIVO);
	}

	public Integer getId() {
		return id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	@Override
	public String getNome() {
		return nome;
	}

	public void setNome(final String nome) {
		this.nome = nome;
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(final Integer key) {
		this.id = key;
	}

	@Override
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(final String codigo) {
		this.codigo = codigo;
	}

	public Servico getServico() {
		return servico;
	}

	public void setServico(final Servico servico) {
		this.servico = servico;
	}

	@Override
	public boolean equals(final Object obj) {
		if (obj != null && obj instanceof ServicoClassificacao) {
			// Identity is by saved id only: an instance whose id is null or 0 equals nothing, not
			// even itself, so collections cannot find such instances.
			if (this.id != null && this.id != 0 && this.id.equals(((ServicoClassificacao) obj).getId())) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		final StringBuilder sBuilder = new StringBuilder();
		sBuilder.append("[ServClasf]");
		sBuilder.append("Serv=").append(getServico());
		sBuilder.append("|");
		sBuilder.append("Cod=").append(getCodigo());
		sBuilder.append("[/ServClasf]");
		return sBuilder.toString();
	}

}
