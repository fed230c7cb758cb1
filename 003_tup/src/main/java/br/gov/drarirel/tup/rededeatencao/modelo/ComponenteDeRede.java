/*
 * Component of a rede de atenção: an id key, the network, a codigo and a nome, with the validity
 * period of ObjetoAuxiliar. A new component is valid from the next competência to be released on.
 * Two components are equal when their ids are, and they are ordered by id (the procedure's rede tab
 * keeps them in a TreeSet).
 */
package br.gov.drarirel.tup.rededeatencao.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class ComponenteDeRede extends ObjetoAuxiliar<Integer> implements Comparable<ComponenteDeRede> {

	private Integer id;
	private RedeDeAtencao redeDeAtencao;
	private String codigo;
	private String nome;

	public ComponenteDeRede() {
	}

	public ComponenteDeRede(RedeDeAtencao redeDeAtencao, String codigo, String nome) {
		this.redeDeAtencao = redeDeAtencao;
		this.codigo = codigo;
		this.nome = nome;
		RedeDeAtencao.iniciaVigencia(this);
	}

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

	public RedeDeAtencao getRedeDeAtencao() {
		return redeDeAtencao;
	}

	public void setRedeDeAtencao(RedeDeAtencao redeDeAtencao) {
		this.redeDeAtencao = redeDeAtencao;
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

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ComponenteDeRede && id != null && id.equals(((ComponenteDeRede) obj).getId());
	}

	public int compareTo(ComponenteDeRede outro) {
		return id.compareTo(outro.getId());
	}
}
