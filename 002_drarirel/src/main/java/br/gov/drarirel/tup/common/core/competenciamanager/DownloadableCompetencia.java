/*
 * Holds a Competencia together with the URL it can be fetched from, an integer size and a
 * publication date. It is a mutable value object: the constructor sets all four fields, and each
 * field has a plain getter and setter with no checks, so any field may hold null, or zero for
 * size.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

import br.gov.drarirel.tup.common.core.modelo.Competencia;

import java.net.URL;
import java.util.Date;

public class DownloadableCompetencia {
	private Competencia competencia;
	private URL link;
	private int size;
	private Date dataPublicacao;

	public DownloadableCompetencia(Competencia competencia, URL link, int size, Date dataPublicacao) {
		super();
		this.competencia = competencia;
		this.link = link;
		this.size = size;
		this.dataPublicacao = dataPublicacao;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}

	public URL getLink() {
		return link;
	}

	public void setLink(URL link) {
		this.link = link;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public Date getDataPublicacao() {
		return dataPublicacao;
	}

	public void setDataPublicacao(Date dataPublicacao) {
		this.dataPublicacao = dataPublicacao;
	}
}
