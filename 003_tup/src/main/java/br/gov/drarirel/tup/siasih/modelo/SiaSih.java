/*
 * Plain data holder for a SiaSih record: an integer id, a name and a text code, its origin type,
 * and point, stay-length and value fields. The id doubles as the key through getTheKey and setKey,
 * and equality depends only on it. None of the setters validate or derive anything, so every field
 * may stay null.
 */
package br.gov.drarirel.tup.siasih.modelo;

import br.gov.drarirel.tup.common.core.modelo.Entidade;
import br.gov.drarirel.tup.common.core.modelo.Objeto;

/**
 * Classe anêmica que representa SiaSih
 */

public class SiaSih extends Objeto<Integer> implements Entidade {

	private static final long serialVersionUID = 4044851625920348746L;

	private Integer id;

	private String nome;

	/**
	 * codigo is a separate text field, distinct from the integer id that serves as the key.
	 */
	private String codigo;

	/**
	 * Origin type, either AMBULATORIAL or HOSPITALAR; its toString gives the one-letter form.
	 */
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

	/** Default constructor */
	public SiaSih() {
	}

	/**
	 * Cria um SiaSih já preenchido o nome.
	 * 
	 * @param nome
	 *            - o valor do nome.
	 */
	public SiaSih(String nome) {
		this.nome = nome;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * This sets the id, the same field that setKey writes.
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Integer getTheKey() {
		return this.getId();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof SiaSih)) {
			return false;
		}
		// Records with a null or zero id are never equal, not even to themselves; otherwise
		// equality is id equality, e.g. id 7 against id 7 is true and id 7 against a null id is
		// false.
		if (this.getId() == null || this.getId() == 0 || !this.getId().equals(((SiaSih) obj).getId())) {
			return false;
		}
		return true;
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
