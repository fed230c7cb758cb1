/*
 * Links a primary Procedimento to a secondary one under a Compatibilidade, together with the
 * documents that published and revoked the link, its validity period (Vigencia) and a permitted
 * quantity. Identity is the Integer id, exposed both through its own accessors and through
 * Objeto's key methods, and equals compares that id. copiar derives a fresh, id-less record for a
 * new vigência and document, and finalizarVigencia closes the current vigência at a given
 * competência.
 */
package br.gov.drarirel.tup.procedimentocompativel.modelo;

import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.compatibilidade.modelo.Compatibilidade;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.procedimento.modelo.Procedimento;

public class ProcedimentoCompativel extends Objeto<Integer> {

	private static final long serialVersionUID = -3870449175886382440L;
	private Integer id;
	private DocumentoPublicacao documentoPublicacao;
	private DocumentoPublicacao documentoRevogacao;
	private Procedimento procedimentoPrincipal;
	private Procedimento procedimentoSecundario;
	private Compatibilidade compatibilidade;
	/**
	 * Defaults to 1 for new objects; copiar carries the current value over to the copy.
	 */
	private int quantidadePermitida = 1;
	private Vigencia vigencia;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Writes the same field as setId, so the Objeto key and the id never diverge.
	 */
	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public Integer getTheKey() {
		return id;
	}

	/**
	 * An id of null or 0 counts as "not yet identified": such an object equals only itself. For
	 * example, two new instances with id null are unequal, while two instances with id 7 are
	 * equal.
	 */
	@Override
	public boolean equals(Object obj) {
		return this == obj || obj != null && obj instanceof ProcedimentoCompativel
				&& this.getId() != null && this.getId() != 0
				&& this.getId().equals(((ProcedimentoCompativel) obj).getId());
	}

	public int getQuantidadePermitida() {
		return quantidadePermitida;
	}

	public void setQuantidadePermitida(int qtdPermitida) {
		this.quantidadePermitida = qtdPermitida;
	}

	public Procedimento getProcedimentoPrincipal() {
		return procedimentoPrincipal;
	}

	public void setProcedimentoPrincipal(Procedimento procedimentoPrincipal) {
		this.procedimentoPrincipal = procedimentoPrincipal;
	}

	public Procedimento getProcedimentoSecundario() {
		return procedimentoSecundario;
	}

	public void setProcedimentoSecundario(Procedimento procedimentoSecundario) {
		this.procedimentoSecundario = procedimentoSecundario;
	}

	public Compatibilidade getCompatibilidade() {
		return compatibilidade;
	}

	public void setCompatibilidade(Compatibilidade compatibilidade) {
		this.compatibilidade = compatibilidade;
	}

	public Vigencia getVigencia() {
		return vigencia;
	}

	public void setVigencia(Vigencia vigencia) {
		this.vigencia = vigencia;
	}

	public DocumentoPublicacao getDocumentoPublicacao() {
		return documentoPublicacao;
	}

	public void setDocumentoPublicacao(DocumentoPublicacao documentoPublicacao) {
		this.documentoPublicacao = documentoPublicacao;
	}

	public DocumentoPublicacao getDocumentoRevogacao() {
		return documentoRevogacao;
	}

	public void setDocumentoRevogacao(DocumentoPublicacao documentoRevogacao) {
		this.documentoRevogacao = documentoRevogacao;
	}

	@Override
	public String toString() {
		// Concatenates the string forms of the two procedures and the compatibility; any that are
		// null appear as the text "null".
		return "[ProcCompat]" + getProcedimentoPrincipal()
				+ getProcedimentoSecundario() + getCompatibilidade()
				+ "[/ProcCompat]";
	}
	
	/**
	 * Cria uma cópia totalmente nova, sem reutilizar o id desta
	 * compatibilidade, com a vigência e o documento informados.
	 */
	public ProcedimentoCompativel copiar(Vigencia vigencia, 
			DocumentoPublicacao documentoPublicacao) {
		// The copy starts with no id and no documentoRevogacao. Its procedures and compatibility
		// are the same object references as this one's, not duplicates.
		ProcedimentoCompativel procedimentoCompativel = new ProcedimentoCompativel();
		procedimentoCompativel.setProcedimentoPrincipal(getProcedimentoPrincipal());
		procedimentoCompativel.setProcedimentoSecundario(getProcedimentoSecundario());
		procedimentoCompativel.setCompatibilidade(getCompatibilidade());
		procedimentoCompativel.setDocumentoPublicacao(documentoPublicacao);
		procedimentoCompativel.setVigencia(vigencia);
		procedimentoCompativel.setQuantidadePermitida(getQuantidadePermitida());
		return procedimentoCompativel;
	}

	/**
	 * Substitui a vigência por uma nova, com o mesmo início e o fim informado.
	 */
	public void finalizarVigencia(Competencia competenciaFim) {
		// This requires a vigência to be already set; if getVigencia() returns null, the call
		// fails with a NullPointerException. The existing Vigencia object is left untouched and
		// replaced by a new one, so any other holder of the old reference keeps the old end.
		Vigencia newVigencia = new Vigencia(this.getVigencia().getInicio(), competenciaFim);
		this.setVigencia(newVigencia);
	}

}
