/*
 * Enforces the conditioned-rule life cycle on top of a generic persistence manager. Each public
 * method reads the current user from Contexto and checks a role, validates input, reloads the rule
 * by id and checks its status before writing. Creation, alteration and discarding need
 * Role.Admistrador; authorization and revocation need Role.Moderador. Authorizing opens a vigência
 * at the next competência to release, and revoking closes it at the competência before that one.
 * Both fire EVENT_REGRAS_ASSOCIAVEIS_MODIFACIDAS after the update. The bean is stateless, and the
 * managers it uses are static fields shared by all instances.
 */
package br.gov.drarirel.tup.regracondicionada.negocio;

import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.modelo.Vigencia;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.competencia.negocio.CompetenciaManager;
import br.gov.drarirel.tup.historicoprocedimento.modelo.FiltroHistoricoProcedimento;
import br.gov.drarirel.tup.regracondicionada.modelo.FiltroRegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.modelo.RegraCondicionada;
import br.gov.drarirel.tup.regracondicionada.modelo.StatusRegraCondicionada;

import javax.ejb.Stateless;

import org.apache.commons.lang3.StringUtils;

@Stateless
public class RegraCondicionadaManagerSejb implements RegraCondicionadaManager {

    /**
     * The code length must match exactly, while the name and description limits are maximums. Each
     * value is also passed as an error parameter, so the message can show the limit.
     */
    private static final int TAMANHO_CODIGO = 4;
    private static final int TAMANHO_NOME = 150;
    private static final int TAMANHO_DESCRICAO = 4000;

    /**
     * Looked up once, when the class loads, and shared by every bean instance. All reads and
     * writes of rules go through it.
     */
    private static PersistenceManager<RegraCondicionada, Integer> persistenceManager =
        LocatorFactory.getLocator().locate("service://persistenceManager/");

    /**
     * Same instance as persistenceManager but without the generic type. regraEstaEmUso uses it to
     * query procedure history rather than rules.
     */
    private static PersistenceManager pm = persistenceManager;

    private static CompetenciaManager competenciaManager =
        LocatorFactory.getLocator().locate("service://competenciaManager/");

    @SuppressWarnings("unchecked")
    @Override
    public RegraCondicionada criarRegraCondicionada(String codigo, String nome, String descricao) throws RegraCondicionadaException, PersistenceManagerException {

        // The role check runs before any validation or lookup, so a user without the role gets the
        // permission error even when the data is also invalid.
        Usuario usuario = Contexto.getContextoAtual().getUsuario();
        if(!usuario.posssuiPerfil(Role.Admistrador))
            throw new RegraCondicionadaException("erro.regracondicionada.criacao.permissao", usuario);

        // validaCodigo returns nothing because the code is never trimmed. The name and
        // description, by contrast, are replaced by their trimmed forms.
        validaCodigo(codigo);
        nome = validaNome(nome);
        descricao = validaDescricao(descricao);

        RegraCondicionada regra = new RegraCondicionada(codigo, nome, descricao);

        // The code is not compared with other rules here. A repeated code is rejected only when a
        // rule is authorized.
        persistenceManager.insert(regra);
        return regra;
    }

    @SuppressWarnings("unchecked")
    @Override
    public RegraCondicionada alterar(RegraCondicionada regra, String novoCodigo, String novoNome, String novaDescricao) throws RegraCondicionadaException, PersistenceManagerException {

        Usuario usuario = Contexto.getContextoAtual().getUsuario();
        if(!usuario.posssuiPerfil(Role.Admistrador))
            throw new RegraCondicionadaException("erro.regracondicionada.alteracao.permissao", usuario);

        try {
            validaCodigo(novoCodigo);
            novoNome = validaNome(novoNome);
            novaDescricao = validaDescricao(novaDescricao);

            // Only the id of the caller's object is used. The rule is reloaded, so its status
            // comes from stored state and any unsaved changes on the caller's object are ignored.
            // Validation runs first, so bad input fails without a lookup.
            regra = persistenceManager.findByKey(regra.getId(), RegraCondicionada.class);

            StatusRegraCondicionada status = regra.getStatus();
            if(status != StatusRegraCondicionada.AGUARDANDO_AUTORIZACAO)
                throw new RegraCondicionadaException("erro.regracondicionada.alteracao.status", regra, status);

            regra.setCodigo(novoCodigo);
            regra.setNome(novoNome);
            regra.setDescricao(novaDescricao);

            persistenceManager.update(regra);
            return regra;

        } catch (ObjectNotFoundException onfE) {
            // At this point regra is still the caller's object, because the assignment from
            // findByKey never completed. Other persistence errors are not caught and reach the
            // caller as PersistenceManagerException.
            throw new RegraCondicionadaException("erro.regracondicionada.alteracao.regraNaoEncontrada", regra);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void descartar(RegraCondicionada regra) throws RegraCondicionadaException, PersistenceManagerException {

        Usuario usuario = Contexto.getContextoAtual().getUsuario();
        if(!usuario.posssuiPerfil(Role.Admistrador))
            throw new RegraCondicionadaException("erro.regracondicionada.descarte.permissao", usuario);

        try {
            regra = persistenceManager.findByKey(regra.getId(), RegraCondicionada.class);

            StatusRegraCondicionada status = regra.getStatus();
            if(status != StatusRegraCondicionada.AGUARDANDO_AUTORIZACAO)
                throw new RegraCondicionadaException("erro.regracondicionada.descarte.status", regra, status);

            // Removal is allowed only while the rule awaits authorization. An authorized rule goes
            // through revogar instead, which updates the record rather than removing it.
            persistenceManager.remove(regra);
        } catch(ObjectNotFoundException onfE) {
            throw new RegraCondicionadaException("erro.regracondicionada.descarte.regraNaoEncontrada", regra);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public RegraCondicionada autorizar(RegraCondicionada regra) throws RegraCondicionadaException {

        Usuario usuarioAutorizador = Contexto.getContextoAtual().getUsuario();
        if(!usuarioAutorizador.posssuiPerfil(Role.Moderador))
            throw new RegraCondicionadaException("erro.regracondicionada.autorizacao.permissao", usuarioAutorizador);

        try {
            regra = persistenceManager.findByKey(regra.getId(), RegraCondicionada.class);

            StatusRegraCondicionada status = regra.getStatus();
            if(status != StatusRegraCondicionada.AGUARDANDO_AUTORIZACAO) {
                throw new RegraCondicionadaException("erro.regracondicionada.autorizacao.status", regra, status);
            }

            // The new vigência begins at this competência, so the duplicate-code check below looks
            // at the same competência.
            Competencia proximaCompentenciaALiberar = competenciaManager.proximaCompetenciaALiberar();

            // Looks for any already authorized rule with the same code that is authorized for use
            // in that competência. If one exists, authorizing would give that competência two
            // authorized rules with one code, so the call fails with codigoEmUso.
            FiltroRegraCondicionada f = new FiltroRegraCondicionada();
            f.setCodigo(regra.getCodigo());
            f.setAutorizadasParaUsoEm(proximaCompentenciaALiberar);
            f.setApenasAutorizadas(true);
            boolean existeRegraComMesmoCodigo = persistenceManager.exists(f);
            if (existeRegraComMesmoCodigo) {
                throw new RegraCondicionadaException("erro.regracondicionada.autorizacao.codigoEmUso", regra, proximaCompentenciaALiberar);
            }

            // A null end leaves the vigência open from this competência onward until revogar
            // closes it. The authorizing user is stored along with it.
            Vigencia vigencia = new Vigencia(proximaCompentenciaALiberar, null);
            regra.setVigencia(vigencia);
            regra.setUsuarioAutorizador(usuarioAutorizador);

            persistenceManager.update(regra);

            // The event is fired only after update returns, so a failed write raises no event.
            EventManager.fireEvent(EVENT_REGRAS_ASSOCIAVEIS_MODIFACIDAS, new Object[0]);

            return regra;

        } catch (ObjectNotFoundException onfE) {
            throw new RegraCondicionadaException("erro.regracondicionada.autorizacao.regraNaoEncontrada", regra);
        } catch (PersistenceManagerException pme) {
            throw new RegraCondicionadaException("erro.regracondicionada.autorizacao.persistencia", regra);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public RegraCondicionada revogar(RegraCondicionada regra) throws RegraCondicionadaException {

        Usuario usuarioRevogacao = Contexto.getContextoAtual().getUsuario();
        if(!usuarioRevogacao.posssuiPerfil(Role.Moderador))
            throw new RegraCondicionadaException("erro.regracondicionada.revogacao.permissao", usuarioRevogacao);

        try {
            regra = persistenceManager.findByKey(regra.getId(), RegraCondicionada.class);

            StatusRegraCondicionada status = regra.getStatus();
            if(status != StatusRegraCondicionada.AUTORIZADA) {
                throw new RegraCondicionadaException("erro.regracondicionada.revogacao.status", regra, status);
            }

            Competencia proximaCompetenciaALiberar = competenciaManager.proximaCompetenciaALiberar();

            // If procedure history in the next competência to release refers to this rule,
            // revocation is refused. The new end would fall before that competência.
            if (regraEstaEmUso(regra, proximaCompetenciaALiberar)) {
                throw new RegraCondicionadaException("erro.regracondicionada.revogacao.emUso", regra, proximaCompetenciaALiberar);
            }

            // The end is the competência that decrease() gives before the next one to release. The
            // rule therefore stays valid for every competência already released and stops before
            // the pending one. The start set at authorization is kept.
            Competencia ultimaCompetenciaLiberada = proximaCompetenciaALiberar.decrease();

            Competencia competenciaInicial = regra.getVigencia().getInicio();
            Vigencia vigencia = new Vigencia(competenciaInicial, ultimaCompetenciaLiberada);
            regra.setVigencia(vigencia);
            regra.setUsuarioRevogacao(usuarioRevogacao);

            persistenceManager.update(regra);

            EventManager.fireEvent(EVENT_REGRAS_ASSOCIAVEIS_MODIFACIDAS, new Object[0]);

            return regra;

        } catch (ObjectNotFoundException onfE) {
            throw new RegraCondicionadaException("erro.regracondicionada.revogacao.regraNaoEncontrada", regra);
        } catch (PersistenceManagerException pme) {
            throw new RegraCondicionadaException("erro.regracondicionada.revogacao.persistencia", regra);
        }
    }

    /**
     * Builds a history filter on the rule and competência, then asks the untyped manager whether
     * any matching procedure history exists. Persistence errors propagate to revogar, which wraps
     * them.
     */
    private boolean regraEstaEmUso(RegraCondicionada regra, Competencia competencia) throws PersistenceManagerException {

        FiltroHistoricoProcedimento filtroHistoricoProcedimento = new FiltroHistoricoProcedimento();
        filtroHistoricoProcedimento.setRegraCondicionada(regra);
        filtroHistoricoProcedimento.setCompetencia(competencia);                

        return pm.exists(filtroHistoricoProcedimento);
    }

    private void validaCodigo(String codigo) throws RegraCondicionadaException {
        // Examples: "0123" passes, while null, "" and "   " give codigoNulo. "123", "12a4" and "
        // 0123" give codigoInvalido, the last because its untrimmed length is 5.
        if(StringUtils.isBlank(codigo))
            throw new RegraCondicionadaException("erro.regracondicionada.codigoNulo", TAMANHO_CODIGO);

        if(codigo.length() != TAMANHO_CODIGO || !StringUtils.isNumeric(codigo))
            throw new RegraCondicionadaException("erro.regracondicionada.codigoInvalido", codigo, TAMANHO_CODIGO);
    }

    private String validaNome(String nome) throws RegraCondicionadaException {
        // StringUtils.trim returns null for null, which isBlank then reports as nomeNulo. "  Rule
        // A  " is kept as "Rule A". The 150 limit applies after trimming, so 150 characters plus
        // surrounding spaces passes.
        nome = StringUtils.trim(nome);
        if(StringUtils.isBlank(nome))
            throw new RegraCondicionadaException("erro.regracondicionada.nomeNulo", TAMANHO_NOME);

        if (nome.length() > TAMANHO_NOME)
            throw new RegraCondicionadaException("erro.regracondicionada.nomeInvalido", nome, TAMANHO_NOME);

        return nome;
    }

    private String validaDescricao(String descricao) throws RegraCondicionadaException {
        descricao = StringUtils.trim(descricao);
        // Follows the same steps as validaNome with a limit of 4000. The blank error carries no
        // parameter, and longer text gives descricaoProlixa.
        if(StringUtils.isBlank(descricao))
            throw new RegraCondicionadaException("erro.regracondicionada.descricaoNula");

        if (descricao.length() > TAMANHO_DESCRICAO)
            throw new RegraCondicionadaException("erro.regracondicionada.descricaoProlixa", descricao, TAMANHO_DESCRICAO);

        return descricao;
    }
}
