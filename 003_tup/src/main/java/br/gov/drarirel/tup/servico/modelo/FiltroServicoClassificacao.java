/*
 * Search criteria for ServicoClassificacao, read by ServicoClassificacaoDaoHibernate: codigo,
 * nome and the Servico; all optional.
 */
package br.gov.drarirel.tup.servico.modelo;

import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.model.PagedFilterHelper;

/**
 * Plain holder of ServicoClassificacao criteria, paged through PagedFilterHelper; its setters keep
 * values as given, with no step that turns a blank into null.
 */
public class FiltroServicoClassificacao extends PagedFilterHelper<ServicoClassificacao> implements Filter<ServicoClassificacao> {

	private String codigo;
	private String nome;
	/**
	 * The parent is carried only as the Servico object; unlike FiltroSubGrupo's codigoGrupo, there
	 * is no field to name it by code.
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
