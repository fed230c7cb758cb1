/*
 * Search criteria for ServicoClassificacao, read by ServicoClassificacaoDaoHibernate: codigo and
 * nome (like) and the owning servico (equals).
 */
package br.gov.drarirel.tup.servicoclassificacao.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;
import br.gov.drarirel.tup.servico.modelo.Servico;

/**
 * Paging comes from PagedFilterHelper. The criteria are plain properties with no checks, and each
 * getter returns its value exactly as it was set.
 */
public class FiltroServicoClassificacao extends PagedFilterHelper<ServicoClassificacao> implements Filter<ServicoClassificacao> {

	private String codigo;
	private String nome;
	/**
	 * The parent Servico to narrow by. It is held as the object itself rather than its codigo, the
	 * same way ServicoClassificacao holds it.
	 */
	private Servico servico;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public Servico getServico() {
		return servico;
	}

	public void setServico(Servico servico) {
		this.servico = servico;
	}
}
