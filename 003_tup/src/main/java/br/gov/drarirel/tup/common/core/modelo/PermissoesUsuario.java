/*
 * Holds a user's allowed groups, subgroups and organisation forms. permitido answers whether one
 * organisation form is allowed by walking up from it to its subgroup and group.
 */
package br.gov.drarirel.tup.common.core.modelo;

import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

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

	public void setFormasDeOrganizacaoPermitidas(
			Collection<FormaOrganizacao> formasDeOrganizacaoPermitidas) {
		this.formasDeOrganizacaoPermitidas = formasDeOrganizacaoPermitidas;
	}
	
	/**
	 * Permission at any level is enough. A form whose group is allowed passes even if neither its
	 * subgroup nor the form itself is listed. All three collections must be set beforehand, and
	 * membership relies on the equals of Grupo, SubGrupo and FormaOrganizacao.
	 */
	public boolean permitido(FormaOrganizacao formaOrganizacao){
		
		SubGrupo subGrupo = formaOrganizacao.getSubGrupo();
		Grupo grupo = subGrupo.getGrupo();
		if(getGruposPermitidos().contains(grupo) 
				|| getSubgruposPermitidos().contains(subGrupo)
				|| getFormasDeOrganizacaoPermitidas().contains(formaOrganizacao))
			return true;
		else
			return false;
	}
}
