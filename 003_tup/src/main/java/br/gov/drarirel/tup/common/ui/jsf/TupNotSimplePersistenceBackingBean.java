/*
 * Acts as a base backing bean that runs validar before each save is passed to
 * PersistenceBackingBean, and resets the editing state.
 */
package br.gov.drarirel.tup.common.ui.jsf;

import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.commons.web.jsf.PersistenceBackingBean;

/**
 * Classe base para backbeans do TUP, com operações para inserir, atualizar e remover.
 *
 * @param <X> a classe do objeto para pesquisar.
 * @param <Key> o tipo da chave primária para persistência do objeto.
 */
public abstract class TupNotSimplePersistenceBackingBean<X, Key> extends PersistenceBackingBean<X,Key> {



    protected TupNotSimplePersistenceBackingBean(Class<?> objectClass)  {
        // The raw cast accepts any Class, whatever X is.
        super((Class) objectClass);

    }

    @Override
    public String salvar() {
        // The default validar does nothing. An exception thrown by an override stops the save
        // before super.salvar runs.
        validar();
        return super.salvar();
    }
    
    public void validar(){}
    /**
     * Encerra a edição, descarta o objeto atual e remove os backing beans.
     *
     * @return o identificador da página para navegação.
     */
    public String reset() {
        super.setEditando(false);
        // Editing is turned off and the object is dropped before the backing beans are removed.
        super.object = null;
        JSFUtils.removeBackingBeans();
        return "success";
    }

 }
