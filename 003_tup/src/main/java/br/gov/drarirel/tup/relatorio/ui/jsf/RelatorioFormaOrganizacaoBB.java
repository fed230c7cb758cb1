/*
 * Supplies parameters for the "formaOrganizacao" report. Public users must pick both a group and a
 * subgroup. The chosen group and subgroup contribute their ids and codes, the typed code is added
 * as is, and the name is URL-encoded. Changing the group clears the subgroup and retargets the
 * subgroup select.
 */
package br.gov.drarirel.tup.relatorio.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;
import br.gov.drarirel.tup.estrutura.ui.jsf.SubGrupoBB;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ValueChangeEvent;

public class RelatorioFormaOrganizacaoBB extends AbstractRelatorioBB {

	private Grupo grupo;
	private SubGrupo subGrupo;
	private String codigo;
	private String nome;

	public RelatorioFormaOrganizacaoBB() {
		super();
		setNomeRelatorio("formaOrganizacao");
	}

	@Override
	public Map<String, Object> getParametrosRelatorio() {

		// This check runs before the superclass map is built and only tests for null. The message
		// key becomes the AbortProcessingException text; other users may leave both fields empty.
		if (Contexto.getContextoAtual().isPublicUser() && (grupo == null || subGrupo == null)) {
			throw new AbortProcessingException("erro.relatorio.grupo.subgrupo.obrigatorio");
		}
		Map<String, Object> map = super.getParametrosRelatorio();

		// The sequence id and the code are added together; a group whose getCodigo() is null would
		// throw here.
		if (grupo != null && grupo.getId() != null) {
			map.put("param_seq_grupo", grupo.getId().toString());
			map.put("param_codigo_grupo", grupo.getCodigo().toString());
		}

		if (subGrupo != null && subGrupo.getId() != null) {
			map.put("param_seq_sub_grupo", subGrupo.getId().toString());
			map.put("param_codigo_sub_grupo", subGrupo.getCodigo().toString());
		}

		if (codigo != null && !codigo.isEmpty()) {
			map.put("param_codigo_forma_organizacao", codigo);
		}

		if (nome != null && !nome.isEmpty()) {
			String strNome;
			try {
				// For example, "São Paulo" encodes as "S%C3%A3o+Paulo". If UTF-8 were unsupported,
				// the raw name would be sent instead.
				strNome = URLEncoder.encode(getNome(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				strNome = getNome();
			}
			map.put("param_nome_forma_organizacao", strNome);
		}

		return map;
	}

	/**
	 * A group with an id becomes the subgroup filter and shows the select; any other value drops
	 * the filter and hides the select.
	 */
	public void listenerSelectOneGrupo(ValueChangeEvent e) throws AbortProcessingException {
		setSubGrupo(null);

		SubGrupoBB subGrupoBB = JSFUtils.getBackingBean("subGrupo");
		Grupo newGrupo = (Grupo) e.getNewValue();
		if (newGrupo != null && newGrupo.getId() != null) {
			subGrupoBB.getFilter().setGrupo(newGrupo);
			subGrupoBB.setExibeSelect(true);
		} else {
			subGrupoBB.setFilter(null);
			subGrupoBB.setExibeSelect(false);
		}
	}

	public Grupo getGrupo() {
		return grupo;
	}

	public void setGrupo(Grupo grupo) {
		this.grupo = grupo;
	}

	public SubGrupo getSubGrupo() {
		return subGrupo;
	}

	public void setSubGrupo(SubGrupo subGrupo) {
		this.subGrupo = subGrupo;
	}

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
}
