/*
 * Holds a Habilitacao together with its GrupoHabilitacao through plain getters and setters, with
 * no key, equality or checks of its own.
 */
package br.gov.drarirel.tup.procedimentosimples.modelo;

import br.gov.drarirel.tup.habilitacao.modelo.GrupoHabilitacao;
import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

	public class ProcedimentoHabilitacao {
	private Habilitacao habilitacao;
	private GrupoHabilitacao grupo;
	
	public Habilitacao getHabilitacao() {
		return habilitacao;
	}
	
	public void setHabilitacao(Habilitacao habilitacao) {
		this.habilitacao = habilitacao;
	}
	
	public GrupoHabilitacao getGrupo() {
		return grupo;
	}
	
	public void setGrupo(GrupoHabilitacao grupo) {
		this.grupo = grupo;
	}
}
