/*
 * Search criteria for ComponenteDeRede, read by ComponenteDeRedeDaoHibernate.fillCriteriaFilter,
 * with paging supplied by PagedFilterHelper. Every field is optional and starts null.
 */
package br.gov.drarirel.tup.rededeatencao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.common.core.modelo.Competencia;

public class FiltroComponenteDeRede extends PagedFilterHelper<ComponenteDeRede> implements Filter<ComponenteDeRede> {

	private String codigo;
	private String nome;
	private RedeDeAtencao redeDeAtencao;
    /**
     * When set, the DAO adds vigenciaContemCompetencia with this value.
     */
    private Competencia competencia;
    /**
     * Upper bound on the start of the validity period. A competencia later than this makes the DAO
     * add only Restricoes.falso().
     */
    private Competencia competenciaMaxima;


	public String getNome() {
		return nome;
	}
	
	public void setNome(String nome) {
		this.nome = nome;
	}
	public String getCodigo() {
		return codigo;
	}
	
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
	public RedeDeAtencao getRedeDeAtencao() {
		return redeDeAtencao;
	}
	
	public void setRedeDeAtencao(RedeDeAtencao redeDeAtencao) {
		this.redeDeAtencao = redeDeAtencao;
	}
	public Competencia getCompetencia() {
		return competencia;
	}
	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

    public void setCompetenciaMaxima(Competencia competenciaMaxima) {
        this.competenciaMaxima = competenciaMaxima;
    }

    public Competencia getCompetenciaMaxima() {
        return competenciaMaxima;
    }
	
}
