/*
 * Holds one compatibility rule between a main and a secondary procedure, with its permitted
 * quantity, its validity period and the publication documents that created and revoked it.
 * Identity is the Integer id, which the key methods of Objeto read and write as well. To change a
 * rule's terms, copiar builds a new record without an id that keeps the same procedure pair and
 * compatibility. finalizarVigencia closes a record by giving its period an end, after which
 * isRevogado reports true.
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
	 * Defaults to 1, so a record built without calling the setter allows one unit.
	 */
	private int quantidadePermitida = 1;
	private Vigencia vigencia;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	@Override
	public Integer getTheKey() {
		return id;
	}

	/**
	 * Equality is by id alone, and only when the id is non-null and non-zero; otherwise a record
	 * not yet given an id equals only itself.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj != null && obj instanceof ProcedimentoCompativel
				&& getId() != null && !getId().equals(0)) {
			if (getId().equals(((ProcedimentoCompativel) obj).getId()))
				return true;
		}
		return false;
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

	/**
	 * Nested objects are appended through their own toString; a null one appears as the text null.
	 */
	public String toString() {
		StringBuilder sbProcedimentocompativel = new StringBuilder();
		sbProcedimentocompativel.append("[ProcCompat]");
		sbProcedimentocompativel.append(getProcedimentoPrincipal());
		sbProcedimentocompativel.append(getProcedimentoSecundario());
		sbProcedimentocompativel.append(getCompatibilidade());
		sbProcedimentocompativel.append("[/ProcCompat]");

		return sbProcedimentocompativel.toString();
	}

	/**
	 * The copy keeps the procedure pair and compatibility by reference but leaves id and
	 * documentoRevogacao unset, so it stands as a new, unrevoked record under the given period,
	 * document and quantity.
	 */
	public ProcedimentoCompativel copiar(Vigencia novaVigencia,
			DocumentoPublicacao novoDocumentoPublicacao, int novaQuantidade) {
		ProcedimentoCompativel procedimentoCompativel = new ProcedimentoCompativel();
		procedimentoCompativel
				.setProcedimentoPrincipal(this.getProcedimentoPrincipal());
		procedimentoCompativel
				.setProcedimentoSecundario(this.getProcedimentoSecundario());
		procedimentoCompativel.setCompatibilidade(this.getCompatibilidade());

		procedimentoCompativel.setDocumentoPublicacao(novoDocumentoPublicacao);

		procedimentoCompativel.setVigencia(novaVigencia);
		procedimentoCompativel.setQuantidadePermitida(novaQuantidade);

		return procedimentoCompativel;
	}

	/**
	 * Requires a vigencia to be set; it keeps the start and replaces the whole Vigencia with a new
	 * one ending at competenciaFim instead of changing the old one.
	 */
	public void finalizarVigencia(Competencia competenciaFim) {

		Vigencia newVigencia = new Vigencia(this.getVigencia().getInicio(),
				competenciaFim);
		this.setVigencia(newVigencia);
	}

	/**
	 * Revoked means the period has any end competence at all, whether or not that end has passed.
	 */
	public boolean isRevogado() {
		if (this.getVigencia().getFim() != null) {
			return true;
		} else {
			return false;
		}
	}
}
