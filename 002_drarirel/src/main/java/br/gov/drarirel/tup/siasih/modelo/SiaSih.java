/*
 * A SiaSih entity holding a name, a code, a TipoOrigem, points, stay times and several monetary
 * values. Its identity is the integer id, which is also exposed as the key inherited from Objeto.
 * Equality depends only on that id.
 */
package br.gov.drarirel.tup.siasih.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;

public class SiaSih extends Objeto<Integer> {

	private static final long serialVersionUID = 4044851625920348746L;
	
	private Integer id;
	private String nome;
	private String codigo;
	private TipoOrigem tipo;
	private Integer pontos;	
	private Integer tempoPermanencia;
	private Integer tempoMedioPermanencia;
	private Double valorPATotal;
	private Double valorPASP;
	private Double valorPASA;
	private Double valorSH;	
	private Double valorSP;
	private Double valorSADT;
	
	public SiaSih(){
		
	}

	/**
	 * Sets only the name and leaves every other field null, including the id.
	 */
	public SiaSih(String nomeSiaSih) {
		nome = nomeSiaSih;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * The value goes to id; the codigo field is not changed.
	 */
	public void setId(Integer codigo) {
		this.id = codigo;
	}
	
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}		

	@Override
	public Integer getTheKey() {
		// The key is the same value as id, so setKey and setId are interchangeable.
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		// Writes the same field as setId.
		id = key;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	
    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {

      if (obj == null) return false;
      
      // Two instances are equal only if this id is neither null nor 0 and matches the other's id.
      // An unsaved object with id null or 0 is therefore not equal even to itself, so new objects
      // always compare as distinct. For example, ids 5 and 5 compare equal, while ids 0 and 0 do
      // not.
      return ((obj instanceof SiaSih) && 
              getId() != null && 
              (getId() != 0) && 
              getId().equals(((SiaSih) obj).getId()));
    }

	public TipoOrigem getTipo() {
		return tipo;
	}

	public void setTipo(TipoOrigem tipo) {
		this.tipo = tipo;
	}

	public Double getValorPATotal() {
		return valorPATotal;
	}

	public void setValorPATotal(Double valorPATotal) {
		this.valorPATotal = valorPATotal;
	}

	public Double getValorPASP() {
		return valorPASP;
	}

	public void setValorPASP(Double valorPASP) {
		this.valorPASP = valorPASP;
	}

	public Double getValorPASA() {
		return valorPASA;
	}

	public void setValorPASA(Double valorPASA) {
		this.valorPASA = valorPASA;
	}

	public Double getValorSH() {
		return valorSH;
	}

	public void setValorSH(Double valorSH) {
		this.valorSH = valorSH;
	}

	public Double getValorSP() {
		return valorSP;
	}

	public void setValorSP(Double valorSP) {
		this.valorSP = valorSP;
	}

	public Double getValorSADT() {
		return valorSADT;
	}

	public void setValorSADT(Double valorSADT) {
		this.valorSADT = valorSADT;
	}

	public Integer getPontos() {
		return pontos;
	}

	public void setPontos(Integer pontos) {
		this.pontos = pontos;
	}

	public Integer getTempoMedioPermanencia() {
		return tempoMedioPermanencia;
	}

	public void setTempoMedioPermanencia(Integer tempoMedioPermanencia) {
		this.tempoMedioPermanencia = tempoMedioPermanencia;
	}

	public Integer getTempoPermanencia() {
		return tempoPermanencia;
	}

	public void setTempoPermanencia(Integer tempoPermanencia) {
		this.tempoPermanencia = tempoPermanencia;
	}
}
