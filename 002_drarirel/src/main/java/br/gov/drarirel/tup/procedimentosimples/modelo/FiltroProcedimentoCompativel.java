/*
 * Holds the criteria for searching ProcedimentoCompativel pairs, split into a principal and a
 * secundario side. Each side has its own Registro and its own SubFiltroProcedimento, and the
 * filter also holds a TipoCompatibilidade plus code and name text for the principal procedure.
 * getPrincipalOpm and getSecundarioOpm derive a three-state flag for each side from that side's
 * subfilter group code and registro.
 */
package br.gov.drarirel.tup.procedimentosimples.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.tup.compatibilidade.modelo.TipoCompatibilidade;
import br.gov.drarirel.tup.procedimentocompativel.modelo.SubFiltroProcedimento;
import br.gov.drarirel.tup.registro.modelo.Registro;

/**
 * Filtro de compatibilidade de procedimentos por atributos de seus procedimentos associados
 */

public class FiltroProcedimentoCompativel implements Filter<ProcedimentoCompativel>{
	private Registro registroPrincipal;
	private Registro registroSecundario;
	
	private TipoCompatibilidade tipoCompatibilidade;
	
	/**
	 * Both subfilters are created eagerly and have no setters, so their getters always return the
	 * same non-null instance. Callers fill each subfilter in place, and the Opm methods can
	 * dereference it without a null check.
	 */
	private SubFiltroProcedimento subfiltroProcedimentoPrincipal = new SubFiltroProcedimento();
	private SubFiltroProcedimento subfiltroProcedimentoSecundario = new SubFiltroProcedimento();
	
	private String codigoProcedimentoPrincipal;
	private String nomeProcedimentoPrincipal;
	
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
	public String getCodigoProcedimentoPrincipal() {
		return codigoProcedimentoPrincipal;
	}
	public void setCodigoProcedimentoPrincipal(String codigoProcedimentoPrincipal) {
		this.codigoProcedimentoPrincipal = codigoProcedimentoPrincipal;
	}
	public String getNomeProcedimentoPrincipal() {
		return nomeProcedimentoPrincipal;
	}
	public void setNomeProcedimentoPrincipal(String nomeProcedimentoPrincipal) {
		this.nomeProcedimentoPrincipal = nomeProcedimentoPrincipal;
	}
	public TipoCompatibilidade getTipoCompatibilidade() {
		return tipoCompatibilidade;
	}
	public void setTipoCompatibilidade(TipoCompatibilidade tipoCompatibilidade) {
		this.tipoCompatibilidade = tipoCompatibilidade;
	}
	public SubFiltroProcedimento getSubfiltroProcedimentoPrincipal() {
		return subfiltroProcedimentoPrincipal;
	}
	public SubFiltroProcedimento getSubfiltroProcedimentoSecundario() {
		return subfiltroProcedimentoSecundario;
	}
	
	// true se há grupo no subfiltro, false se só há registro, null se nenhum dos dois
	public Boolean getPrincipalOpm() {
		// The group code is checked first, so it wins when both are set: a group code with
		// registroPrincipal also set still yields true. Callers must handle the null result before
		// unboxing it into a boolean.
		if(this.getSubfiltroProcedimentoPrincipal().getCodigoGrupo() != null)
			return true;
		else if(this.getRegistroPrincipal() != null)
			return false;
		else 
			return null;
	}
	
	public Boolean getSecundarioOpm() {
		// Mirrors getPrincipalOpm for the secundario side, reading
		// getSubfiltroProcedimentoSecundario and registroSecundario.
		if(this.getSubfiltroProcedimentoSecundario().getCodigoGrupo() != null)
			return true;
		else if(this.getRegistroSecundario() != null)
			return false;
		else 
			return null;
	}
	
}
