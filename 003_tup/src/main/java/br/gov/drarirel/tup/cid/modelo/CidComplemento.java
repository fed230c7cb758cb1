/*
 * Models a complement record for a Cid, keyed by an Integer id and holding an Agravo, an Estadio,
 * an Integer camposIrradiados and a codigoCid string next to the Cid reference. getTheKey and
 * setKey delegate to the id accessors, so the id, not the code, identifies the record.
 */
package br.gov.drarirel.tup.cid.modelo;

import br.gov.drarirel.tup.common.core.modelo.ObjetoAuxiliar;

public class CidComplemento extends ObjetoAuxiliar<Integer> {
	private static final long serialVersionUID = 7838088353439505514L;

	private Cid cid;
	private Integer id;
	private String codigoCid;
	private Agravo agravo;
	private Estadio estadio;
	private Integer camposIrradiados;
	
	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		setId(key);
	}
	
	public Cid getCid() {
		return cid;
	}
	
	public void setCid(Cid cid) {
		this.cid = cid;
	}
	
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}
	
	public String getCodigoCid() {
		return codigoCid;
	}

	public void setCodigoCid(String codigoCid) {
		this.codigoCid = codigoCid;
	}
	
	public Agravo getAgravo() {
		return agravo;
	}
	
	public void setAgravo(Agravo agravo) {
		this.agravo = agravo;
	}
	
	public Estadio getEstadio() {
		return estadio;
	}
	
	public void setEstadio(Estadio estadio) {
		this.estadio = estadio;
	}
	
	public Integer getCamposIrradiados() {
		return camposIrradiados;
	}
	
	public void setCamposIrradiados(Integer camposIrradiados) {
		this.camposIrradiados = camposIrradiados;
	}
	
	/**
	 * Code and name come from the linked Cid rather than from codigoCid, so both throw
	 * NullPointerException until setCid has been called with a non-null Cid.
	 */
	@Override
	public String getCodigo() {
		return getCid().getCodigo();
	}
	
	@Override
	public String getNome() {
		return getCid().getNome();
	}
	
}
