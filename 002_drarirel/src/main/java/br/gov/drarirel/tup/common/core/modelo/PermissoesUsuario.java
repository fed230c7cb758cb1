/*
 * Holds a user's allowed groups, subgroups and organization forms, and decides whether a procedure
 * may be edited. The check walks from the procedure to its organization form, then its subgroup,
 * then its group, and accepts the procedure if any one of those is in the matching collection. All
 * three collections must be set before permitido is called.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.grupo.modelo.Grupo;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;
import br.gov.drarirel.tup.subgrupo.modelo.SubGrupo;

import java.io.Serializable;
import java.util.Collection;

public class PermissoesUsuario implements Serializable{
	private Collection<Grupo> gruposPermitidos;
	private Collection<SubGrupo> subgruposPermitidos;
	private Collection<FormaOrganizacao> formasDeOrganizacaoPermitidas;
	
	public Collection<Grupo> getGruposPermitidos() {  
		return gruposPermitidos;
	}
	public void setGruposPermitidos(Collection<Grupo> gruposPermitidos) {
		this.gruposPermitidos = gruposPermitidos;
	}
	public Collection<SubGrupo> getSubgruposPermitidos() {
		return subgruposPermitidos;
	}
	public void setSubgruposPermitidos(Collection<SubGrupo> subgruposPermitidos) {
		this.subgruposPermitidos = subgruposPermitidos;
	}
	public Collection<FormaOrganizacao> getFormasDeOrganizacaoPermitidas() {
		return formasDeOrganizacaoPermitidas;
	}
	public void setFormasDeOrganizacaoPermitidas(Collection<FormaOrganizacao> formasDeOrganizacaoPermitidas) {
		this.formasDeOrganizacaoPermitidas = formasDeOrganizacaoPermitidas;
	}
	public boolean permitido(Procedimento procedimento) {
		FormaOrganizacao formaOrganizacaoProcedimento = procedimento.getFormaOrganizacao();
		SubGrupo subGrupoProcedimento = formaOrganizacaoProcedimento.getSubGrupo();
		Grupo grupoProcedimento = subGrupoProcedimento.getGrupo();
		// The checks short-circuit in this order: group first, then subgroup, then form. Any
		// single match grants access, so a permitted group covers all of its subgroups and forms.
		// contains relies on the equals method of each model type.
		return getGruposPermitidos().contains(grupoProcedimento) || getSubgruposPermitidos().contains(subGrupoProcedimento) || getFormasDeOrganizacaoPermitidas().contains(formaOrganizacaoProcedimento);
	}
}
