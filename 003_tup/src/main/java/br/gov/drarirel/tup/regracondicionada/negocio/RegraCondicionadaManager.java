/*
 * Defines the life cycle of a conditioned rule. A rule is created, may be altered or discarded
 * while awaiting authorization, is then authorized, and once authorized may later be revoked.
 * Create, alter and discard report storage failures as PersistenceManagerException, while
 * authorize and revoke report every failure through RegraCondicionadaException. The bean
 * implementation reloads each rule by its id, so only the id of the object passed in matters.
 */
package br.gov.drarirel.tup.regracondicionada.negocio;

import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;

public interface RegraCondicionadaManager {

    /**
     * Name of the event fired, with no arguments, after an authorization or a revocation has been
     * stored. Listeners are not told which rule changed.
     */
    public static final String EVENT_REGRAS_ASSOCIAVEIS_MODIFACIDAS = "br.gov.drarirel.tup.regracondicionada.negocio.RegraCondicionadaManager.REGRAS_ASSOCIAVEIS_MODIFICADAS";

    /**
     * Cria uma regra condicionada.
     *
     * @param codigo
     * @param nome
     * @param descricao
     * @return RegraCondicionada a regra criada.
     * @throws RegraCondicionadaException           se algum dado estiver inválido.
     * @throws PersistenceManagerException          em caso de algum erro na persistencia.
     */
    public RegraCondicionada criarRegraCondicionada(String codigo, String nome, String descricao) throws RegraCondicionadaException, PersistenceManagerException;

    /**
     * Altera uma regra condicionada, quando o seu estado estiver "aguardando autorizacao".
     *
     * @param regra
     * @param novoCodigo
     * @param novoNome
     * @param novaDescricao
     * @return RegraCondicionada a regra alterada.
     * @throws RegraCondicionadaException           se algum dado estiver inválido.
     * @throws PersistenceManagerException          em caso de algum erro na persistencia.
     */
    public RegraCondicionada alterar(RegraCondicionada regra, String novoCodigo, String novoNome, String novaDescricao) throws RegraCondicionadaException, PersistenceManagerException;

    /**
     * Exclui uma regra condicionada, apenas quando o seu estado estiver "aguardando autorizacao".
     *
     * @param regra
     * @throws RegraCondicionadaException           se algum dado estiver inválido.
     * @throws PersistenceManagerException          em caso de algum erro na persistencia.
     */
    public void descartar(RegraCondicionada regra) throws RegraCondicionadaException, PersistenceManagerException;

    /**
     * Autoriza uma regra condicionada, apenas quando o seu estado estiver "aguardando autorizacao".
     *
     * @param regra
     * @throws RegraCondicionadaException            se os dados estiverem inválidos ou em caso de erro na persistencia.
     */
    public RegraCondicionada autorizar(RegraCondicionada regra) throws RegraCondicionadaException;

    /**
     * Revoga uma regra condicionada, apenas quando o seu estado estiver "autorizada".
     *
     * @param regra
     * @throws RegraCondicionadaException            se os dados estiverem inválidos ou em caso de erro na persistencia.
     */
    public RegraCondicionada revogar(RegraCondicionada regra) throws RegraCondicionadaException;

}
