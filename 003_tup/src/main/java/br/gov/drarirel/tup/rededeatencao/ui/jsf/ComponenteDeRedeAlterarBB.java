/*
 * Backs the form that renames a ComponenteDeRede: carregarDados copies the entity's current name
 * into the editable nome field, validaDados checks the edited value, and carregaObjeto writes it
 * back onto the entity, while the rest of the edit flow comes from AlteracaoBB.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.AlteracaoBB;
import br.gov.drarirel.tup.rededeatencao.modelo.ComponenteDeRede;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class ComponenteDeRedeAlterarBB extends AlteracaoBB<ComponenteDeRede, Integer> {
	private static final Logger log = Logger.getLogger(ComponenteDeRedeAlterarBB.class);

	private String nome;

	@Override
	public void carregarDados(ComponenteDeRede componente) {
		if (log.isDebugEnabled())
			log.debug(new StringBuilder("setando nome do componente a ser alterado: ").append(componente.getNome()).toString());

		setNome(componente.getNome());
	}

	@Override
	public boolean validaDados() {
		boolean valido = true;
		String novoNome = getNome();

		// Checks run in order and stop at the first failure, so only one error is queued per call:
		// blank (null, empty or whitespace), then longer than 150 characters (150 passes, 151
		// fails), then unchanged.
		if (StringUtils.isBlank(nome)) {
			JSFUtils.addErrorMessage("nome", new Object[] { "erro.componentesderede.redes.ui.alterar.nome" });
			valido = false;
		} else if (valido && novoNome.length() > 150) {
			JSFUtils.addErrorMessage("nome", new Object[] { "erro.componentesderede.ui.alterar.nome.tamanho" });
			valido = false;
		} else {
			ComponenteDeRede componente = getObjetoSendoAlterado();

			// equals is case-sensitive, so changing only the letter case counts as a new name and
			// passes.
			if (valido && novoNome.equals(componente.getNome())) {
				JSFUtils.addErrorMessage("erro.componentesderede.ui.alterar.nome.igual");
				valido = false;
			}
		}

		return valido;
	}

	@Override
	protected void carregaObjeto(ComponenteDeRede componente) {
		String novoNome = getNome();
		componente.setNome(novoNome);
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setComponenteSendoAlterado(ComponenteDeRede componenteDeRede) {
		super.setObjetoSendoAlterado(componenteDeRede);
	}

	public ComponenteDeRede getComponenteSendoAlterado() {
		return super.getObjetoSendoAlterado();
	}

}
