/*
 * Describes one downloadable file for display: its name, version, size, date and, optionally, a
 * Competencia with release notes. The second constructor derives the competência and release notes
 * from a CompetenciaDisponivel. getDataFormatada and isNovidade derive display values from the
 * date.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.EventoCompetencia;
import br.gov.drarirel.tup.competencia.modelo.Liberacao;
import br.gov.drarirel.tup.noticia.modelo.Noticia;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DownloadFileInfo {

	/**
	 * A file counts as new when its date falls within this many days before the current moment.
	 */
	private static final int DIAS_VALIDO_PARA_NOVIDADE = 5;
	private String arquivo;
	private String versao;
	private float tamanho;
	private Date data;
	private Competencia competencia;
	private Noticia notasDeLancamento;

	public DownloadFileInfo(String nomeDoArquivo, String versao,
			float tamanho, Date data) {
		this.arquivo = nomeDoArquivo;
		this.versao = versao;
		this.tamanho = tamanho;
		this.data = data;
	}

	/**
	 * The version is always null here. The release notes come only from the competência's last
	 * event.
	 */
	public DownloadFileInfo(CompetenciaDisponivel competencia, String nomeArquivo,
			float tamanho, Date data) {
		this(nomeArquivo, null, tamanho, data);
		this.competencia = competencia.getCompetencia();
		
		EventoCompetencia ultimoEvento = competencia.getUltimoEvento();
		// instanceof is false for null, so when there is no last event, or it is not a Liberacao,
		// notasDeLancamento stays null.
		if(ultimoEvento instanceof Liberacao) {
			Liberacao liberacao = (Liberacao) ultimoEvento;
			notasDeLancamento = liberacao.getNotasDeLancamento();
		}
	}

	public String getArquivo() {
		return arquivo;
	}

	public void setArquivo(String arquivo) {
		this.arquivo = arquivo;
	}

	public String getVersao() {
		return versao;
	}

	public void setVersao(String versao) {
		this.versao = versao;
	}

	public float getTamanho() {
		return tamanho;
	}

	public void setTamanho(float tamanho) {
		this.tamanho = tamanho;
	}

	public Date getData() {
		return data;
	}

	public void setData(Date data) {
		this.data = data;
	}
	
	/**
	 * Returns an empty string instead of failing when no date is set, e.g. "05/03/2010" otherwise.
	 */
	public String getDataFormatada() {
		if(getData() != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			return formatter.format(getData());
		}
		return "";
	}
	
	public boolean isNovidade() {
		if(getData() != null) {
			Calendar data = Calendar.getInstance();
			// The Calendar keeps the current time of day, so the threshold is exactly five days
			// back. For example, on day 100 at 14:00 the threshold is day 95 at 14:00. A lenient
			// Calendar rolls a negative day-of-year into the previous year.
			data.set(Calendar.DAY_OF_YEAR, data.get(Calendar.DAY_OF_YEAR) - DIAS_VALIDO_PARA_NOVIDADE);
			return getData().after(data.getTime());
		}
		return false;
	}

	public Competencia getCompetencia() {
		return competencia;
	}

	public void setCompetencia(Competencia competencia) {
		this.competencia = competencia;
	}
	
	public Noticia getNotasDeLancamento() {
		return notasDeLancamento;
	}

	public void setNotasDeLancamento(Noticia notasDeLancamento) {
		this.notasDeLancamento = notasDeLancamento;
	}

}
