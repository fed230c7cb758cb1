/*
 * Procedure entity identified by an integer id, with a code, a name, an organisation form, linked
 * procedures, SiaSih origins and a collection of HistoricoProcedimento versions. The history
 * drives publication state: foiPublicado inspects it, and marcarParaRevogacao builds a new pending
 * version marked EXCLUIDO, refusing when the temPendente flag is set. The pendente and
 * ultimoPublicado references and the temPendente flag are plain fields that no method here keeps
 * in step with each other or with the history.
 */
package br.gov.drarirel.tup.procedimento.modelo;

import br.gov.drarirel.tup.common.core.modelo.Estado;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.formaorganizacao.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.historicoprocedimento.modelo.HistoricoProcedimento;
import br.gov.drarirel.tup.procedimento.negocio.ProcedimentoException;
import br.gov.drarirel.tup.siasih.modelo.SiaSih;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class Procedimento extends Objeto<Integer> {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String codigo;
	private String nome;
	private FormaOrganizacao formaOrganizacao;
	private boolean temPendente;
	private HistoricoProcedimento pendente;
	private HistoricoProcedimento ultimoPublicado;
	
	/**
	 * Null until setHistorico is called, unlike the two collections below, which start empty.
	 */
	private Collection<HistoricoProcedimento> historico;
	
	private Set<Procedimento> procedimentos = new HashSet<Procedimento>();
	private Collection<SiaSih> origensSiaSih = new ArrayList<SiaSih>();

	public Procedimento() {
	}

	/**
	 * Despite the parameter name, the value becomes the id, not codigo; the object also starts in
	 * the ATIVO state.
	 */
	public Procedimento(Integer codigo) {
		this();
		setEstado(Estado.ATIVO);
		setId(codigo);
	}

	@Override
	public Integer getTheKey() {
		return getId();
	}

	@Override
	public void setKey(Integer key) {
		this.id = key;
	}

	public void setId(Integer codigo) {
		this.id = codigo;
	}

	public Integer getId() {
		return id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public FormaOrganizacao getFormaOrganizacao() {
		return formaOrganizacao;
	}

	public void setFormaOrganizacao(FormaOrganizacao formaOrganizacao) {
		this.formaOrganizacao = formaOrganizacao;
	}

	public Collection<HistoricoProcedimento> getHistorico() {
		return historico;
	}

	public void setHistorico(Collection<HistoricoProcedimento> historico) {
		this.historico = historico;
	}

	public String getNome() {
		return nome;
	}

	@Override
	public boolean equals(Object obj) {
		// Equality uses identity or the id; a null or 0 id never matches another instance, so
		// instances without an id are equal only to themselves.
		return obj == this || obj != null && obj instanceof Procedimento && id != null
				&& id != 0 && id.equals(((Procedimento) obj).getId());
	}
	

	/**
	 * Formata código
	 */
	@Deprecated
	public String getNumeroFormatado() {

		String codigo = getCodigo();

		if (codigo == null) {
			return "";
		}

		StringBuffer buffer = new StringBuffer();

		buffer.append(codigo.substring(0, 2));
		buffer.append(".");
		buffer.append(codigo.substring(2, 4));
		buffer.append(".");
		buffer.append(codigo.substring(4, 6));
		buffer.append(".");
		buffer.append(codigo.substring(6, 9));
		buffer.append("-");
		buffer.append(codigo.charAt(9));

		return buffer.toString();
	}

	/**
	 * Concatena número e nome do procedimento
	 */
	@Deprecated
	public String getNumeroENome() {

		// A null code gives an empty number, so the result then starts with " - "; a null name is
		// appended as the text null.
		String s = getNumeroFormatado() + " - " + getNome();

		return s;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Set<Procedimento> getProcedimentos() {
		return procedimentos;
	}

	public void setProcedimentos(Set<Procedimento> procedimentos) {
		this.procedimentos = procedimentos;
	}

	public Collection<SiaSih> getOrigensSiaSih() {
		return origensSiaSih;
	}

	public void setOrigensSiaSih(Collection<SiaSih> origensSiaSih) {
		this.origensSiaSih = origensSiaSih;
	}

	public boolean isTemPendente() {
		return temPendente;
	}

	public boolean foiPublicado(){
		boolean foiPublicado=false;
		
		Collection<HistoricoProcedimento> historicos = getHistorico();
		// More than one entry counts as published. The history must be non-null and non-empty,
		// because the single-entry branch calls next() on its iterator.
		if(historico.size()>1) {
			foiPublicado=true;
		} else {
			HistoricoProcedimento unicoHistorico = historicos.iterator().next();
			EstadoPublicacao estadoDoUnicoHistorico = unicoHistorico.getEstadoPublicacao();
			// A single entry counts as published unless its state is PENDENTE, so a null state
			// also yields true.
			if(estadoDoUnicoHistorico!=EstadoPublicacao.PENDENTE){
				foiPublicado=true;
			}
		}
		
		return foiPublicado;
	}
	
	public void setTemPendente(boolean temPendente) {
		this.temPendente = temPendente;
	}

	public HistoricoProcedimento getPendente() {
		return pendente;
	}

	public void setPendente(HistoricoProcedimento pendente) {
		this.pendente = pendente;
	}

	@Override
	public String toString() {
		// For example, id 5 and code 0301010072 give [Proc 5:0301010072/].
		return "[Proc " + getId() + ":" + getCodigo() + "/]";
	}

	public HistoricoProcedimento marcarParaRevogacao() throws ProcedimentoException {
		// Revocation is refused while the pending flag is set, and the procedure code goes into
		// the error parameters.
		if ( isTemPendente() ) {			
			throw new ProcedimentoException("erro.procedimento.revogar.naoPublicado", getCodigo());
		}
		
		// The new version copies name and code and is returned without being added to historico or
		// assigned to pendente.
		HistoricoProcedimento versaoParaRevogacao = new HistoricoProcedimento();

		versaoParaRevogacao.setProcedimento(this);
		versaoParaRevogacao.setNome(getNome());
		versaoParaRevogacao.setCodigoProcedimento(getCodigo());
		versaoParaRevogacao.setEstadoPublicacao(EstadoPublicacao.PENDENTE);
		versaoParaRevogacao.setFinalidade(Finalidade.EXCLUIDO);
		
		return versaoParaRevogacao;
	}

	public HistoricoProcedimento getUltimoPublicado() {
		return ultimoPublicado;
	}

	public void setUltimoPublicado(HistoricoProcedimento ultimoPublicado) {
		this.ultimoPublicado = ultimoPublicado;
	}
	
}
