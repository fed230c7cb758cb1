/*
 * Something that happened to a CompetenciaDisponivel (a Liberacao or a Desliberacao): who did it
 * and when, the moment of creation. Subclasses describe the event in getDetalhes.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Usuario;

import java.util.Date;

public abstract class EventoCompetencia extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Usuario usuario;
	private Date data;

	public EventoCompetencia() {
		this.data = new Date();
	}

	public EventoCompetencia(Usuario usuario) {
		this();
		this.usuario = usuario;
	}

	public abstract String getDetalhes();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Usuario getUsuario() {
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}
}
