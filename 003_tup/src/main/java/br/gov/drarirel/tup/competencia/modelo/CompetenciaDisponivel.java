/*
 * Tracks a Competencia through a situation that moves between PENDENTE and LIBERADA. It also holds
 * a technical-note document, a flag for whether that note was generated, and a collection of
 * events. competenciaPendente builds the starting state. liberar and desliberar first check the
 * current situation, then append an event, then switch the situation. Equality is by non-zero id,
 * while ordering is by competencia.
 */
package br.gov.drarirel.tup.competencia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.competencia.CompetenciaException;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;

import java.util.Collection;
import java.util.HashSet;

import org.apache.commons.lang3.StringUtils;

public class CompetenciaDisponivel extends Objeto<Integer> implements Comparable<CompetenciaDisponivel>{
	
	private static final long serialVersionUID = 1L;

	private Integer id;
	private Competencia competencia;
	private SituacaoCompetencia situacao;
	private DocumentoPublicacao notaTecnica;
	private boolean notaTecnicaFoiGerada;

	/**
	 * Starts as an empty collection so that liberar and desliberar can add events without a null
	 * check.
	 */
	private Collection<EventoCompetencia> eventos = new HashSet<EventoCompetencia>();
	
	public CompetenciaDisponivel() {}
	
	public CompetenciaDisponivel(Competencia competencia){
		this();
		this.competencia = competencia;
	}
	
	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		setId(key);
	}
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getDescricao() {
		// Throws a NullPointerException when competencia is null.
		return competencia.toString();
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
	
	public void liberar(Usuario usuarioLiberacao) throws CompetenciaException { 
		// Any situation other than PENDENTE is rejected, including null, with this object as the
		// message parameter. The event is added only after the check passes.
		if(getSituacao() != SituacaoCompetencia.PENDENTE){
			throw new CompetenciaException("erro.competencia.liberar.naoPendente", this);
		}
		
		eventos.add(new Liberacao(usuarioLiberacao));
		setSituacao(SituacaoCompetencia.LIBERADA);
	}
	
	public void desliberar(Usuario usuarioDesliberacao, String justificativa) throws CompetenciaException {
		// The situation is checked before the justification, so an instance that is not LIBERADA
		// reports that error even when the justification is blank.
		if(getSituacao() != SituacaoCompetencia.LIBERADA){
			throw new CompetenciaException("erro.competencia.desliberar.naoLiberada", this);
		}
		
		// Rejects null, empty and whitespace-only justifications.
		if(StringUtils.isBlank(justificativa)){
			throw new CompetenciaException("erro.competencia.desliberar.naoJustificada", this);
		}
		
		eventos.add(new Desliberacao(usuarioDesliberacao, justificativa));
		setSituacao(SituacaoCompetencia.PENDENTE);
	}	
	
	/**
	 * Starting state: PENDENTE with the given note document, and the note marked as not yet
	 * generated.
	 */
	public static CompetenciaDisponivel competenciaPendente(Competencia competencia, DocumentoPublicacao notaTecnica){
		CompetenciaDisponivel competenciaDisponivel = new CompetenciaDisponivel();
		competenciaDisponivel.setCompetencia(competencia);
		competenciaDisponivel.setSituacao(SituacaoCompetencia.PENDENTE);
		competenciaDisponivel.setNotaTecnica(notaTecnica);
		competenciaDisponivel.setNotaTecnicaFoiGerada(false);
		return competenciaDisponivel;
	}

	public DocumentoPublicacao getNotaTecnica() {
		return notaTecnica;
	}

	public void setNotaTecnica(DocumentoPublicacao notaTecnica) {
		this.notaTecnica = notaTecnica;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj != null) {
			if (obj instanceof CompetenciaDisponivel) {
				// Same rule as Compatibilidade: a null or 0 id is never equal to anything.
				if (id != null && id != 0 && id.equals(((CompetenciaDisponivel) obj).getId())) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	@Override
	public int compareTo(CompetenciaDisponivel o) {
		// Delegates to Competencia and needs both competencias non-null. Two records with the same
		// competencia compare as 0, while equals still tells them apart by id.
		return this.getCompetencia().compareTo(o.getCompetencia());
	}

	public Collection<EventoCompetencia> getEventos() {
		return eventos;
	}

	/**
	 * liberar and desliberar add to whatever collection is set here.
	 */
	public void setEventos(Collection<EventoCompetencia> eventos) {
		this.eventos = eventos;
	}
	
	public EventoCompetencia getUltimoEvento() {
		final EventoCompetencia ultimoEvento;
		// Returns null when no events exist.
		if (getEventos().isEmpty()) {
			ultimoEvento = null;
		} else {
			// Considera o primeiro evento da coleção como o mais recente
			ultimoEvento = getEventos().iterator().next();
		}
		return ultimoEvento;
	}

	public boolean isNotaTecnicaFoiGerada() {
		return notaTecnicaFoiGerada;
	}

	public void setNotaTecnicaFoiGerada(boolean notaTecnicaFoiGerada) {
		this.notaTecnicaFoiGerada = notaTecnicaFoiGerada;
	}
	
}
