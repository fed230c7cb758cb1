package br.gov.drarirel.tup.historicoprocedimento.modelo;

import br.gov.drarirel.tup.habilitacao.modelo.Habilitacao;

import java.io.Serializable;

/**
 * Classe para que possa ser guardado o complemento necessário da classe Incremento
 */
public class ProcedimentoIncremento implements Serializable {

	private static final long serialVersionUID = 1L;

	private Habilitacao habilitacao;
	private Float percentualSH;
	private Float percentualSA;
	private Float percentualSP;
	
	
	public Habilitacao getHabilitacao() {
		return habilitacao;
	}
	public void setHabilitacao(Habilitacao habilitacao) {
		this.habilitacao = habilitacao;
	}
	public Float getPercentualSA() {
		return percentualSA;
	}
	public void setPercentualSA(Float percentualSA) {
		this.percentualSA = percentualSA;
	}
	public Float getPercentualSH() {
		return percentualSH;
	}
	public void setPercentualSH(Float percentualSH) {
		this.percentualSH = percentualSH;
	}
	public Float getPercentualSP() {
		return percentualSP;
	}
	public void setPercentualSP(Float percentualSP) {
		this.percentualSP = percentualSP;
	}
	
	@Override
	public String toString() {
		return "[ProcInc]Hab="+habilitacao+"|SH="+getPercentualSH()+"|SA="+getPercentualSA()+"|SP="+getPercentualSP()+"[/ProcInc]";
	}
    
	/**
     * Define a igualdade entre duas entidades.
     * <p>
     * A igualdade é verificada se ambas têm a mesma habilitação e
     * seus percentuais SA, SH e SP são iguais e não nulos.
     * @param obj A outra entidade a ser comparada.
     * @return A flag indicando se é igual ou não.
     */
	@Override
	public boolean equals(Object obj) {
		return 
			equalsHabilitacao(obj)
			&& getPercentualSA()!= null
			&& getPercentualSA().equals(((ProcedimentoIncremento) obj).getPercentualSA())
			&& getPercentualSH() != null
			&& getPercentualSH().equals(((ProcedimentoIncremento) obj).getPercentualSH())
			&& getPercentualSP() != null
			&& getPercentualSP().equals(((ProcedimentoIncremento) obj).getPercentualSP());
	}
	
	public boolean equalsHabilitacao(Object obj) {
		return 
			obj != null
			&& obj instanceof ProcedimentoIncremento
			&& getHabilitacao() != null
			&& ((ProcedimentoIncremento) obj).getHabilitacao() != null
			&& getHabilitacao().equals(((ProcedimentoIncremento) obj).getHabilitacao());
	}
}
