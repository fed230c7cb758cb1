/*
 * Models a competencia that moves between two states. It starts in PENDENTE through
 * competenciaPendente, moves to LIBERADA through liberar, and returns to PENDENTE through
 * desliberar. Each transition first checks the current situacao and its inputs, then appends a
 * Liberacao or Desliberacao event to eventos, and only then changes situacao, so a call that
 * throws adds no event and keeps the situacao. Ordering delegates to the wrapped Competencia, and
 * identity rests on the Integer id.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.competencia.CompetenciaException;
import br.gov.drarirel.tup.noticia.modelo.EstadoNoticia;
import br.gov.drarirel.tup.noticia.modelo.Noticia;
import br.gov.drarirel.tup.noticia.modelo.NoticiaException;

import java.util.Collection;
import java.util.HashSet;

import org.apache.commons.lang.StringUtils;

public class CompetenciaDisponivel extends Objeto<Integer> implements Comparable<CompetenciaDisponivel> {

	private static final long serialVersionUID = 1L;
	private Integer id;
	private Competencia competencia;
	private SituacaoCompetencia situacao;
	/**
	 * Starts as an empty HashSet so that liberar and desliberar can add events without a null
	 * check; setEventos replaces it with whatever collection it is given.
	 */
	private Collection<EventoCompetencia> eventos = new HashSet<EventoCompetencia>();
	
	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.setId(key);
	}
	
	@Override
	public boolean equals(Object obj) {
		// Needs a non-null, nonzero id on this side, so a fresh instance from competenciaPendente
		// equals nothing until it receives an id.
		return obj != null
		&& obj instanceof CompetenciaDisponivel
		&& id != null
		&& id != 0
		&& id.equals((((CompetenciaDisponivel)obj).getId()));
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getDescricao() {
		// Requires competencia to be set; with a null competencia this throws
		// NullPointerException.
		return this.competencia.toString();
	}
	
	public SituacaoCompetencia getSituacao() {
		return situacao;
	}

	public void setSituacao(SituacaoCompetencia situacao) {
		this.situacao = situacao;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

	public void liberar(Usuario usuarioLiberacao, Noticia notasDeLancamento) throws CompetenciaException {
		// Only a PENDENTE competencia can be released; calling this again on a LIBERADA one fails
		// with erro.competencia.liberar.naoPendente.
		if(this.getSituacao() != SituacaoCompetencia.PENDENTE){
			throw new CompetenciaException("erro.competencia.liberar.naoPendente", this);
		}
		if(notasDeLancamento == null){
			throw new CompetenciaException("erro.competencia.liberar.semNotas", this);
		}
		// A draft note is published as part of the release, and a publishing failure is rethrown
		// as CompetenciaException carrying the original message, before any event is added.
		if(notasDeLancamento.getEstadoDaNoticia() == EstadoNoticia.Rascunho) {
			try {
				notasDeLancamento.publicar();
			} catch (NoticiaException e) {
				throw new CompetenciaException(e, "erro.competencia.liberar.nota", e.getMessage());
			}
		}
		this.eventos.add(new Liberacao(usuarioLiberacao, notasDeLancamento));
		this.setSituacao(SituacaoCompetencia.LIBERADA);
	}
	
	public void desliberar(Usuario usuarioDesliberacao, String justificativa) throws CompetenciaException {
		if(this.getSituacao() != SituacaoCompetencia.LIBERADA){
			throw new CompetenciaException("erro.competencia.desliberar.naoLiberada", this);
		}
		// isBlank rejects null, empty and whitespace-only text, so a justification of three spaces
		// fails.
		if(StringUtils.isBlank(justificativa)){
			throw new CompetenciaException("erro.competencia.desliberar.naoJustificada", this);
		}
		this.eventos.add(new Desliberacao(usuarioDesliberacao, justificativa));
		this.setSituacao(SituacaoCompetencia.PENDENTE);
	}
	
	/**
	 * Builds an unsaved instance with no id and no events, in PENDENTE, the only state from which
	 * liberar proceeds.
	 */
	public static CompetenciaDisponivel competenciaPendente(Competencia competencia) {
		final CompetenciaDisponivel competenciaDisponivel = new CompetenciaDisponivel();
		competenciaDisponivel.setCompetencia(competencia);
		competenciaDisponivel.setSituacao(SituacaoCompetencia.PENDENTE);
		return competenciaDisponivel;
	}
	
	@Override
	public int compareTo(final CompetenciaDisponivel o) {
		// Both competencias must be non-null, and the order is whatever Competencia.compareTo
		// defines.
		return this.getCompetencia().compareTo(o.getCompetencia());
	}

	public Collection<EventoCompetencia> getEventos() {
		return eventos;
	}

	public void setEventos(Collection<EventoCompetencia> eventos) {
		this.eventos = eventos;
	}
	
	public EventoCompetencia getUltimoEvento() {
		// Returns null when no event has been recorded; otherwise it returns the first element
		// that the collection's iterator yields.
		return (this.getEventos().isEmpty()) ? null : this.getEventos().iterator().next();
	}
	
}
