/*
 * Records the release of a competencia as an EventoCompetencia that also keeps the Noticia used as
 * release notes; CompetenciaDisponivel.liberar creates it together with the releasing user.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.noticia.modelo.Noticia;

public class Liberacao extends EventoCompetencia {
	
	private Noticia notasDeLancamento;
	
	public Liberacao() {}
	
	public Liberacao(Usuario usuario, Noticia notasDeLancamento) {
		super(usuario);
		this.setNotasDeLancamento(notasDeLancamento);
	}

	public Noticia getNotasDeLancamento() {
		return notasDeLancamento;
	}

	public void setNotasDeLancamento(Noticia notasDeLancamento) {
		this.notasDeLancamento = notasDeLancamento;
	}

	@Override
	public String getDetalhes() {
		return "";
	}

}
