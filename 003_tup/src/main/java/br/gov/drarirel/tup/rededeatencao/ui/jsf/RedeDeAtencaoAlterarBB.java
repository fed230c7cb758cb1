/*
 * Edit screen for a rede de atenção in which only the name can be changed. The AlteracaoBB base
 * calls carregarDados to fill the form field from the rede being edited, validaDados to accept or
 * reject the new name, and carregaObjeto to write the name back into the rede.
 */
package br.gov.drarirel.tup.rededeatencao.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.ui.jsf.AlteracaoBB;
import br.gov.drarirel.tup.rededeatencao.modelo.RedeDeAtencao;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class RedeDeAtencaoAlterarBB extends AlteracaoBB<RedeDeAtencao, Integer> {

    private static final Logger log = Logger.getLogger(RedeDeAtencaoAlterarBB.class);

    private String nome;

    @Override
    public void carregarDados(RedeDeAtencao rede) {
        // Dereferences rede before any other use, so the base class must never pass null here.
        if (log.isDebugEnabled())
            log.debug("setando nome da rede a ser alterada: " + rede.getNome());

        setNome(rede.getNome());
    }

    /**
     * Rejects a blank name, then a name over 50 characters (51 fails, 50 passes), then a name
     * equal to the current one; only the first failing rule adds a message.
     */
    @Override
    public boolean validaDados() {
        boolean valido = true;

        String novoNome =  getNome();

        if (StringUtils.isBlank(nome)) {
            JSFUtils.addErrorMessage("nome", new Object[] {"erro.redes.ui.alterar.nome"});

            valido = false;
        } else if (valido && (novoNome.length() > 50)) {
            JSFUtils.addErrorMessage("nome", new Object[] {"erro.redes.ui.alterar.nome.tamanho"});

            valido = false;
        } else {
            // Compares against the object being edited, so setRedeSendoAlterada must have been
            // called before validation.
            RedeDeAtencao rede = getObjetoSendoAlterado();

            if (valido && novoNome.equals(rede.getNome())) {
                JSFUtils.addErrorMessage("erro.redes.ui.alterar.nome.igual");
                valido = false;
            }
        }

        return valido;
    }

    @Override
    protected void carregaObjeto(RedeDeAtencao rede) {
        // Only the name is copied; all other fields of the rede keep their values.
        String novoNome = getNome();

        rede.setNome(novoNome);
    }

    //
    // PROPERTIES
    //
    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setRedeSendoAlterada(RedeDeAtencao redeSendoAlterada) {
        super.setObjetoSendoAlterado(redeSendoAlterada);
    }

    public RedeDeAtencao getRedeSendoAlterada() {
        return super.getObjetoSendoAlterado();
    }
}
