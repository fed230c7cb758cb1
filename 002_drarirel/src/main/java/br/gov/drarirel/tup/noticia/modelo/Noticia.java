/*
 * News item with a title, HTML text and attachments, whose state is derived entirely from
 * dataDaPublicacao. No date means a draft, a future date means scheduled, and any other date means
 * published. The publishing methods validate the derived state before changing the dates, and they
 * normalise the date to midnight. The text helpers strip HTML and truncate for previews.
 */
package br.gov.drarirel.tup.noticia.modelo;

import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.util.TupStringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;

/**
 * Possui um titulo, texto e pode possuir anexos
 * 
 * 
 */
public class Noticia extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;
	
	private Integer id;

	private String titulo;
	private String texto;
	private Collection<Anexo> anexos;
	
	private Date dataDaPublicacao;
	private Date dataDaUltimaCorrecao;
	
	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		setId(key);
	}
	
	public Integer getId() {
		return id;
	}

	/**
	 * @see #getId()
	 **/
	public void setId(Integer id) {
		this.id = id;
	}

	public String getTitulo() {
		return titulo;
	}

	/**
	 * @see #getTitulo()
	 **/
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getTexto() {
		return texto;
	}

	/**
	 * @see #getTexto()
	 **/
	public void setTexto(String texto) {
		this.texto = texto;
	}
	
	/**
	 * Lazily creates an empty list, so callers always get a mutable collection, never null.
	 */
	public Collection<Anexo> getAnexos() {
		if (anexos == null) {
			anexos = new LinkedList<Anexo>();
		}
		
		return anexos;
	}

	/**
	 * @see #getAnexos()
	 **/
	public void setAnexos(Collection<Anexo> anexos) {
		this.anexos = anexos;
	}
	
	public boolean isTemAnexos() {
		// Reads the field directly, so it does not create the list as a side effect.
		return (anexos != null && anexos.isEmpty() == false);
	}
	
	public Date getDataDaPublicacao() {
		return dataDaPublicacao;
	}

	/**
	 * @see #getDataDaPublicacao()
	 **/
	public void setDataDaPublicacao(Date dataDaPublicacao) {
		this.dataDaPublicacao = dataDaPublicacao;
	}

	public String getDataDaPublicacaoFormatada() {
		Date dataDaPublicacao = getDataDaPublicacao();

		String dataFormatada = null;
		// Returns null for a draft; otherwise the day as dd/MM/yyyy in the default locale and time
		// zone.
		if (dataDaPublicacao != null) {
			SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
			dataFormatada = formatter.format(dataDaPublicacao);
		}
		
		return dataFormatada;
	}

	public Date getDataDaUltimaCorrecao() {
		return dataDaUltimaCorrecao;
	}

	/**
	 * @see #getDataDaUltimaCorrecao()
	 **/
	public void setDataDaUltimaCorrecao(Date dataDaUltimaCorrecao) {
		this.dataDaUltimaCorrecao = dataDaUltimaCorrecao;
	}
	
	// --- Negócio --- //

	public EstadoNoticia getEstadoDaNoticia() {
		EstadoNoticia estado;
		Date dataDaPublicacao = getDataDaPublicacao();
		
		if (dataDaPublicacao == null) {
			estado = EstadoNoticia.Rascunho;
		} else {
			Date hoje = new Date();
			
			// Computed on each call against the current clock. A scheduled item becomes Publicada
			// once its midnight date passes, with nothing stored changing.
			if (dataDaPublicacao.after(hoje)) {
				estado = EstadoNoticia.Programada;
			} else {
				estado = EstadoNoticia.Publicada;
			}
		}
		
		return estado;
	}
	
	public void publicar() throws NoticiaException {
		// The date is truncated to today's midnight, which is already past, so the item becomes
		// Publicada immediately.
		publicar(new Date());
	}
	
	public void programarPublicacao(Date dataDaPublicacao) throws NoticiaException {
		Date hoje = getHoje();
		
		// Compared against today's midnight, so any time earlier today is accepted. Such a date
		// truncates to today and yields Publicada, not Programada.
		if (hoje.after(dataDaPublicacao)) {
			throw new NoticiaException("Imposs\u00edvel programar publica\u00e7\u00e3o para o passado");
		}
		
		publicar(dataDaPublicacao);
	}
	
	private void publicar(Date dataDaPublicacao) throws NoticiaException {
		EstadoNoticia estadoAtual = getEstadoDaNoticia();
		// Only a draft may be published or scheduled. A scheduled or published item is rejected,
		// so its date is kept.
		if (estadoAtual == EstadoNoticia.Programada || estadoAtual == EstadoNoticia.Publicada) {
			throw new NoticiaException("A not\u00edcia j\u00e1 foi publicada");
		}
		
		// remove as horas, minutos, segundos, milissegundos
		Calendar c = Calendar.getInstance();
		c.setTime(dataDaPublicacao);
		
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		dataDaPublicacao = c.getTime();
		
		setDataDaPublicacao(dataDaPublicacao);
	}
	
	public void despublicar() throws NoticiaException {
		EstadoNoticia estadoAtual = getEstadoDaNoticia();
		if (estadoAtual != EstadoNoticia.Publicada) {
			throw new NoticiaException("N\u00e3o \u00e9 poss\u00edvel 'despublicar' uma not\u00edcia que n\u00e3o est\u00e1 publicada.");
		}
		
		// Clears the correction date too, so a republished item starts with no correction history.
		setDataDaPublicacao(null);
		setDataDaUltimaCorrecao(null);
	}
	
	public void desprogramarPublicacao() throws NoticiaException {
		EstadoNoticia estadoAtual = getEstadoDaNoticia();
		if (estadoAtual != EstadoNoticia.Programada) {
			throw new NoticiaException("N\u00e3o \u00e9 poss\u00edvel 'desprogramar' uma not\u00edcia que n\u00e3o est\u00e1 programada.");
		}
		
		// Only the publication date is cleared; no correction date exists for an item that was
		// never live.
		setDataDaPublicacao(null);
	}
	
	public void corrigir() {
		EstadoNoticia estadoAtual = getEstadoDaNoticia();
		if (estadoAtual != EstadoNoticia.Publicada) {
			// Throws an unchecked IllegalStateException, unlike the other transitions, so callers
			// are not forced to handle it.
			throw new IllegalStateException("N\u00e3o \u00e9 poss\u00edvel 'corrigir' uma not\u00edcia que n\u00e3o est\u00e1 publicada.");
		}
		
		// Records the current instant with full time, not truncated like the publication date.
		setDataDaUltimaCorrecao(new Date());
	}
	
	// --- Equals + toString --- //

	@Override
	public boolean equals(Object obj) {
		return obj != null 			&&
			   obj instanceof Noticia 	&&
			   this.id != null			&&
			   this.id != 0				&&
			   this.id.equals(((Noticia)obj).getId());
	}

	@Override
	public String toString() {
		return "Noticia: \"" + this.getTitulo() + "\"";
	}
	
	/**
	 * @return Uma String simplificada da notícia
	 */
	public String getTextoSimplificado(){
		// Strips HTML, then keeps at most 80 characters plus " ...". A 100-character text becomes
		// 84 characters long.
		String texto = TupStringUtils.convertHtmlToString(this.getTexto());
		
		final int MAX = 80;
		if(texto != null && texto.length() > MAX) {
			texto = texto.substring(0, MAX) + " ...";
		}
		
		return texto;
	}

	/**
	 * @return Resumo da Noticia com até 300 caracteres
	 */
	public String getResumoTexto(){
		String texto = TupStringUtils.convertHtmlToString(this.getTexto());
		
		final int MAX = 300;
		// Same truncation with 300 characters, so the result is at most 304 characters.
		if(texto != null && texto.length() > MAX) {
			texto = texto.substring(0, MAX) + " ...";
		}
		
		return texto;
	}
	
	/**
	 * @return the hoje, retorna o dia atual ambientado para as 0h
	 */
	private Date getHoje() {
		// Local midnight of the current day, used as the lower bound for scheduling.
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		Date hoje = c.getTime();
		
		return hoje;
	}

}
