/*
 * Backing bean for user maintenance: editing a user with a single role, choosing which grupos,
 * subgrupos and formas de organização the user may access, changing passwords, and resetting a
 * forgotten password by an emailed token. The edited user lives in the inherited object field and
 * is keyed by login. configurarPermissao copies the user's permissions into three sorted working
 * lists; the add and remove methods change those lists, and salvarPermissaoUsuario writes them
 * back before saving. enviarEmail saves a random token and mails a link. getChegouToken then loads
 * the user by that token, and cadastraNovaSenha stores the new hash and clears the token.
 */
package br.gov.drarirel.tup.common.core.ui.jsf;

import br.gov.drarirel.commons.JndiEnvReader;
import br.gov.drarirel.commons.crypto.EncryptUtil;
import br.gov.drarirel.commons.exceptions.ObjectNotFoundException;
import br.gov.drarirel.commons.exceptions.handler.ui.web.jsf.JsfErrorHelper;
import br.gov.drarirel.commons.io.FileUtils;
import br.gov.drarirel.commons.mail.Mail;
import br.gov.drarirel.commons.model.Filter;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.commons.text.MessageFormat;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.commons.web.jsf.JSFUtils;
import br.gov.drarirel.tup.common.core.modelo.FiltroUsuario;
import br.gov.drarirel.tup.common.core.modelo.PermissoesUsuario;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.modelo.Usuario;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.ui.jsf.TupNotSimplePersistenceBackingBean;
import br.gov.drarirel.tup.estrutura.modelo.FormaOrganizacao;
import br.gov.drarirel.tup.estrutura.modelo.Grupo;
import br.gov.drarirel.tup.estrutura.modelo.SubGrupo;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.convert.ConverterException;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;
import javax.faces.event.ValueChangeEvent;
import javax.mail.MessagingException;
import javax.mail.internet.AddressException;
import javax.servlet.ServletRequest;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.log4j.Logger;

public class UsuarioBB extends TupNotSimplePersistenceBackingBean<Usuario, String> implements ActionListener {

	/**
	 * Outcome returned by cancelar in place of the parent's "success".
	 */
	private static String CANCEL = "cancel";
	private boolean criaNovosUsuarios;
	/**
	 * The single role the form edits; salvar replaces all of the user's roles with this one.
	 */
	private Role perfil;
	/**
	 * Plain-text password fields bound to the form; atualizaSenha overwrites senhaAtual with its
	 * MD5 hash.
	 */
	private String senhaAtual;
	private String novaSenha;
	private String novaSenhaConfirmacao;

	/**
	 * Navigation outcome of configurarPermissao.
	 */
	public final static String CONFIG_PERMISSION = "configPermission";

	private final static Logger log = Logger.getLogger(UsuarioBB.class);

	// Gerador seguro para os tokens de redefinicao de senha
	private final static SecureRandom TOKEN_RANDOM = new SecureRandom();

	// Campos utilizados para associar permissoes de criacao a usuarios
	private Grupo grupoPermitido;
	private SubGrupo subGrupoPermitido;
	private FormaOrganizacao formaPermitida;
	/**
	 * Working copies of the user's permissions, filled and sorted by configurarPermissao. They
	 * stay null until it runs, so adding, removing or saving permissions needs it called first.
	 */
	private List<Grupo> gruposPermitidos;
	private List<SubGrupo> subGruposPermitidos;
	private List<FormaOrganizacao> formasPermitidas;

	private boolean disabled;// estou usando este campo para falar se
								// estou vendo..
	private boolean exibirPermissoes;// estou usando este campo para falar se
										// estou exibindo o bloco das permissoes..

	public UsuarioBB() {
		super(Usuario.class);
		// Creates a blank user with an empty login at once, so form bindings do not start from a
		// null object.
		getUsuario();
	}

	public Usuario getUsuario() {
		if (object == null) {
			object = new Usuario();
			object.setLogin("");
		}
		return object;
	}

	public void setUsuario(Usuario usuario) {
		object = usuario;
	}

	public FiltroUsuario getFiltro() {
		if (filtro == null) {
			filtro = new FiltroUsuario();
		}
		return (FiltroUsuario) filtro;
	}

	@Override
	protected String parseKey(String strkey) {
		// The login is the key itself, so no parsing is needed; toKey returns the login, or null
		// for a null user.
		return strkey;
	}

	@Override
	protected String toKey(Usuario usuario) {
		return usuario == null ? null : usuario.getLogin();
	}

	public boolean getCriaNovosUsuarios() {
		return criaNovosUsuarios;
	}

	public void setCriaNovosUsuarios(boolean criaNovosUsuarios) {
		this.criaNovosUsuarios = criaNovosUsuarios;
	}

	public Role getPerfil() {
		return perfil;
	}

	public void setPerfil(Role perfil) {
		this.perfil = perfil;
	}

	public Map<String, Role> getSelectItemsPerfis() {
		// Keys are the enum descriptions shown to the user. Because a HashMap has no fixed order,
		// the role picked as the default is whichever the map yields first.
		Map<String, Role> map = new HashMap<String, Role>();

		for (Role role : Role.values()) {
			map.put(MessageHelper.getEnumDescription(role), role);
		}

		// The default is set only while perfil is null, so a choice already made survives later
		// calls.
		if (!map.isEmpty() && this.perfil == null) {
			setPerfil(map.values().iterator().next());
		}
		
		return map;
	}

	public void atualizaSelecaoRole(ValueChangeEvent event) throws AbortProcessingException {
		// Keeps perfil in step with the selection as soon as it changes.
		perfil = (Role) event.getNewValue();
	}

	@Override
	public String editar() {
		String retorno = super.editar();
		// Takes the first of the user's roles, so the loaded user needs at least one.
		perfil = object.getPerfis().iterator().next();
		exibirPermissoes = true;
		return retorno;
	}

	public String configurarPermissao() {
		// Loads the user as editar does, but ignores that outcome and goes to the permission
		// screen instead.
		super.editar();
		perfil = object.getPerfis().iterator().next();
		exibirPermissoes = true;
		PermissoesUsuario permissoes = getUsuario().getPermissoes();
		gruposPermitidos = new ArrayList<Grupo>();
		gruposPermitidos.addAll(permissoes.getGruposPermitidos());
		// These are copies, so additions and removals leave the user's own collections alone until
		// salvarPermissaoUsuario.
		Collections.sort(gruposPermitidos);

		subGruposPermitidos = new ArrayList<SubGrupo>();
		subGruposPermitidos.addAll(permissoes.getSubgruposPermitidos());
		Collections.sort(subGruposPermitidos);

		formasPermitidas = new ArrayList<FormaOrganizacao>();
		formasPermitidas.addAll(permissoes.getFormasDeOrganizacaoPermitidas());
		Collections.sort(formasPermitidas);
		return CONFIG_PERMISSION;
	}

	public void adicionarPermissaoUsuario() {

		// A forma de organizacao tem precedencia sobre o subgrupo, e este sobre o grupo
		if (formaPermitida != null) {
			// The contains checks keep each item from appearing twice.
			if (!formasPermitidas.contains(formaPermitida)) {
				formasPermitidas.add(formaPermitida);
			}
		} else if (subGrupoPermitido != null) {
			if (!subGruposPermitidos.contains(subGrupoPermitido)) {
				subGruposPermitidos.add(subGrupoPermitido);
			}
		} else if (grupoPermitido != null) {
			if (!gruposPermitidos.contains(grupoPermitido)) {
				gruposPermitidos.add(grupoPermitido);
			}
		} else {
			// With nothing selected, an error is attached to the "grupo" component and no list
			// changes.
			JsfErrorHelper.addErrorMessage("grupo", "message.permissaousuario.gruponulo");
		}
	}

	public void removerPermissaoUsuario(ActionEvent event) throws AbortProcessingException {
        // The clicked data-table row is the item to remove; the component's tipoPermissao
        // attribute names the list that holds it.
        Object permissaoARemover = JSFUtils.getDatatableSelected(event);
        if (log.isInfoEnabled()) log.info("Removendo permissao de acessar " + permissaoARemover);

        String tipoPermissao = (String) event.getComponent().getAttributes().get("tipoPermissao");

        if ("grupo".equals(tipoPermissao)) {
            gruposPermitidos.remove(permissaoARemover);
        } else if ("subgrupo".equals(tipoPermissao)) {
            subGruposPermitidos.remove(permissaoARemover);
        } else if ("formaOrganizacao".equals(tipoPermissao)) {
            formasPermitidas.remove(permissaoARemover);
        } else {
            // An unknown type is only logged, and every list stays unchanged.
            log.error("atributo invalido " + tipoPermissao);
        }
	}

	public String salvarPermissaoUsuario() {
		setEditando(true);

		PermissoesUsuario permissoes = object.getPermissoes();
		// Replaces the user's three permission collections with the working lists before
		// persisting.
		permissoes.setGruposPermitidos(gruposPermitidos);
		permissoes.setSubgruposPermitidos(subGruposPermitidos);
		permissoes.setFormasDeOrganizacaoPermitidas(formasPermitidas);

		super.salvar();
		// Always goes to the user search screen, whatever the save did.
		return "usuarioConsulta";
	}

	@Override
	public String salvar() {
		// Clearing first leaves the user with exactly one role, perfil.
		object.getPerfis().clear();
		object.getPerfis().add(perfil);
		String outcome = super.salvar();
		atualizaConsulta();
		return outcome;
	}

	public String getNovaSenha() {
		return novaSenha;
	}

	public void setNovaSenha(String novaSenha) {
		this.novaSenha = novaSenha;
	}

	public String getNovaSenhaConfirmacao() {
		return novaSenhaConfirmacao;
	}

	public void setNovaSenhaConfirmacao(String novaSenhaConfirmacao) {
		this.novaSenhaConfirmacao = novaSenhaConfirmacao;
	}

	public String atualizaSenha() {
		String outcome = "fail";
		// Works on the logged-in user from the thread's Contexto, not on the edited object.
		Usuario usuario = Contexto.getContextoAtual().getUsuario();

		// Stored passwords are MD5 hashes, so the typed password is hashed before comparing;
		// senhaAtual keeps the hash afterwards.
		senhaAtual = EncryptUtil.calculaHashMD5(senhaAtual);
		if (usuario.getSenha().equals(senhaAtual)) {
			outcome = atualizaSenhaUsuario(usuario);
		} else {
			outcome = "fail";
			addMessage("erro.usuario.senhaAtualDiferente");
		}
		return outcome;
	}

	/**
	 * Shared by atualizaSenha and atualizaSenhaTerceiro. It checks that the two new-password
	 * fields match, stores the MD5 hash and clears the reset token. It then updates through the
	 * persistence manager and returns "success", "fail" or the outcome of JSFUtils.tratarExcecao.
	 */
	protected String atualizaSenhaUsuario(Usuario usuario) {
		setEditando(true);
		String outcome;
		if (novaSenha == null || !novaSenha.equals(novaSenhaConfirmacao)) {
			outcome = "fail";
			addMessage("erro.usuario.senhasDiferem");
		} else {
			String senhaCriptografada = EncryptUtil.calculaHashMD5(novaSenha);
			usuario.setSenha(senhaCriptografada);
			// A cleared token means a reset link already sent no longer finds this user.
			usuario.setToken(null);
			object = usuario;
			PersistenceManager<Usuario, String> manager = getPersistenceManager();

			try {
				manager.update(usuario);
				outcome = "success";
				addMessage("message.usuario.senhaTerceiroAlterada", usuario.getLogin());
			} catch (PersistenceManagerException e) {
				outcome = JSFUtils.tratarExcecao(e);
			}
		}
		return outcome;
	}

	public String atualizaSenhaTerceiro() {
		// Changes the password of the user being edited, with no check of the current password.
		return atualizaSenhaUsuario(getUsuario());
	}

	/**
	 * Metodo chamado quando o Usuario esquece a senha
	 * @param e
	 */
	public void enviarEmail(ActionEvent e) {
		
		// Nothing happens when no user is loaded.
		if (object != null) {
			setEditando(true);
			String destinatario = object.getEmail();
			// The token is 20 random letters drawn from the SecureRandom, with no digits.
			String token = RandomStringUtils.random(20, 0, 0, true, false, null, TOKEN_RANDOM);
			object.setToken(token);
			// For a public user the token is set on the object, but it is neither saved nor
			// mailed; only a message is shown.
			if (object.getPerfilPrincipal().equals(Role.Publico)) {
				addMessage("message.usuario.senhaUsuarioPublico", object.getLogin());
			} else {
				try {
					getPersistenceManager().update(object);// Salva
																		// o token
																		// no BD
				} catch (PersistenceManagerException e1) {
					JSFUtils.tratarExcecao(e1);
					// Stops before mailing if the token could not be saved, since the link would
					// not resolve.
					return;
				}

				// The link, sender, subject and template file path all come from JNDI environment
				// entries; the template text is formatted with the login and the link as its two
				// parameters.
				String link_esqueceu_senha = getLinkEsqueceuSenha(token);

				String msg_formatada_esqueceu_senha = getMensagemFormatadaEsqueceuSenha(link_esqueceu_senha);

				String fromEsqueceuSenha = getFromEsqueceuSenha();

				String subjectEsqueceuSenha = getSubjectEsqueceuSenha();

				try {
					// Mail errors go to JSFUtils.tratarExcecao, and the saved token stays either
					// way.
					Mail.sendEmail(fromEsqueceuSenha, destinatario, subjectEsqueceuSenha, msg_formatada_esqueceu_senha);
					addMessage("message.usuario.emailNovaSenhaEnviado");
				} catch (AddressException aEx) {
					JSFUtils.tratarExcecao(aEx);
				} catch (MessagingException mEx) {
					JSFUtils.tratarExcecao(mEx);
				}
			}
		}
	}

	private String getSubjectEsqueceuSenha() {
		return (String) JndiEnvReader.read("subject-esqueceu-senha");
	}

	private String getFromEsqueceuSenha() {
		return (String) JndiEnvReader.read("from-esqueceu-senha");
	}

	private String getMensagemFormatadaEsqueceuSenha(String link_esqueceu_senha) {
		String template_msg_esqueceu_senha = getTemplateMensagemEsqueceuSenha();

		Object[] parametros = { object.getLogin(), link_esqueceu_senha };
		return MessageFormat.format(template_msg_esqueceu_senha, parametros);
	}

	private String getTemplateMensagemEsqueceuSenha() {
		String template_esqueceu_senha = (String) JndiEnvReader.read("template-esqueceu-senha");
		return FileUtils.readFile(template_esqueceu_senha);
	}

	private String getLinkEsqueceuSenha(String token) {
		String link_esqueceu_senha = (String) JndiEnvReader.read("link-esqueceu-senha");
		// The token is appended as is, so the configured link must already end with whatever
		// precedes the token in the URL.
		link_esqueceu_senha += token;
		return link_esqueceu_senha;
	}

	/**
	 * Final step of the reset: puts the new MD5 password on the user loaded by getChegouToken,
	 * clears its token and saves through the parent.
	 */
	public void cadastraNovaSenha() {
		setEditando(true);
		if ((novaSenha == null) || (!novaSenha.equals(novaSenhaConfirmacao))) {
			addErrorMessage("erro.usuario.senhasDiferem");
		} else {
			Usuario usuario = getUsuario();
			String senhaCriptografada = EncryptUtil.calculaHashMD5(novaSenha);
			usuario.setSenha(senhaCriptografada);
			usuario.setToken(null);
			super.salvar();
		}
	}

	/**
	 * Used as a page-load getter. It always returns an empty string, and as a side effect it loads
	 * into object the user whose token matches the request's token parameter.
	 */
	public String getChegouToken() {
		String token = null;
		FiltroUsuario filtro = null;
		
		try {
			// Esta verificacao faz o metodo ser chamado toda vez que a pagina
			// eh
			// carregada por isso coloquei para que se nao tiver o token saia do
			// metodo... assim nao vai dar erro de token inexistente..
			if (FacesContext.getCurrentInstance().getExternalContext().getRequestParameterValuesMap().get("token") == null) {
				return "";
			}
			// Only the first value of a repeated token parameter is used.
			token = ((String[]) FacesContext.getCurrentInstance().getExternalContext().getRequestParameterValuesMap().get("token"))[0];
			filtro = new FiltroUsuario();
			filtro.setToken(token.toString());
			object = consultarObjetoPorFiltro(filtro);
			// With no match, object stays null and a message is added.
			if (object == null) {
				addMessage("erro.usuario.tokenInexistente");
			}
		} catch (PersistenceManagerException pmEx) {
			JSFUtils.tratarExcecao(pmEx);
		}
		return "";
	}

	/**
	 * Converts a login into a Usuario with consultarPorChave. Null, empty and "0" give null, an
	 * unknown login throws a ConverterException naming it, and other errors are reported and then
	 * wrapped.
	 */
	public Object getAsObject(FacesContext context, UIComponent component, String value) throws ConverterException {
		Usuario element = null;

		if ((value != null) && (value.length() != 0)) {
			if (!value.equals("0")) {
				if (value != null) {
					try {
						element = consultarPorChave(value);
					} catch (ObjectNotFoundException e) {
						FacesMessage message = new FacesMessage(FacesMessage.SEVERITY_ERROR, "O usuário de login '"
								+ value + "' não foi encontrado.", "");
						throw new ConverterException(message);
					} catch (Exception e) {
						JSFUtils.tratarExcecao(e);
						throw new ConverterException(e);
					}
				}
			}
		}
		return element;
	}

	public String getSenhaAtual() {
		return senhaAtual;
	}

	public void setSenhaAtual(String senhaAtual) {
		this.senhaAtual = senhaAtual;
	}

	public void mudouPerfil(ValueChangeEvent e) {
		// Sets the request's skip flag, so getPularValidacao reports true for the rest of this
		// request.
		setPularValidacao(true);
	}

	public boolean getPularValidacao() {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = facesContext.getExternalContext();
		ServletRequest request = (ServletRequest) externalContext.getRequest();
		// The flag is a request attribute, so it lasts only for the current request; an absent
		// attribute counts as false.
		Boolean pularValidacao = (Boolean) request.getAttribute("pularValidacao");
		if (pularValidacao != null && pularValidacao == true) {
			return true;
		}
		return false;
	}

	public void setPularValidacao(boolean mudandoPerfil) {
		FacesContext facesContext = FacesContext.getCurrentInstance();
		ExternalContext externalContext = facesContext.getExternalContext();
		ServletRequest request = (ServletRequest) externalContext.getRequest();
		request.setAttribute("pularValidacao", mudandoPerfil);
	}

	public void processAction(ActionEvent actionEvent) throws AbortProcessingException {
		// As an ActionListener, the bean sets the same skip flag for any action it is attached to.
		setPularValidacao(true);
	}

	@Override
	public String cancelar() {
		String retorno = super.cancelar();
		// Only the parent's "success" is mapped to "cancel"; other outcomes pass through.
		if ("success".equals(retorno)) {
			retorno = CANCEL;
		}
		return retorno;
	}

	public Usuario getUsuarioAtual() {
		return Contexto.getContextoAtual().getUsuario();
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isExibirPermissoes() {
		return exibirPermissoes;
	}

	public void setExibirPermissoes(boolean exibirPermissoes) {
		this.exibirPermissoes = exibirPermissoes;
	}

	public Grupo getGrupoPermitido() {
		return grupoPermitido;
	}

	public void setGrupoPermitido(Grupo grupoPermitido) {
		this.grupoPermitido = grupoPermitido;
	}

	public SubGrupo getSubGrupoPermitido() {
		return subGrupoPermitido;
	}

	public void setSubGrupoPermitido(SubGrupo subGrupoPermitido) {
		this.subGrupoPermitido = subGrupoPermitido;
	}

	public FormaOrganizacao getFormaPermitida() {
		return formaPermitida;
	}

	public void setFormaPermitida(FormaOrganizacao formaPermitida) {
		this.formaPermitida = formaPermitida;
	}

	public Collection<Grupo> getGruposPermitidos() {
		return gruposPermitidos;
	}

	public Collection<SubGrupo> getSubGruposPermitidos() {
		return subGruposPermitidos;
	}

	public Collection<FormaOrganizacao> getFormasPermitidas() {
		return formasPermitidas;
	}

	@Override
	protected Collection<? extends Usuario> consultarPorFiltro(Filter<Usuario> filtro) throws PersistenceManagerException {

		// Results are sorted by Usuario's natural order before being returned.
		Collection<? extends Usuario> usuarios = super.consultarPorFiltro(filtro);
		List<Usuario> listaUsuarios = getAsList(usuarios);
		Collections.sort(listaUsuarios);

		return listaUsuarios;
	}

	private List<Usuario> getAsList(Collection<? extends Usuario> usuarios) {
		List<Usuario> lista;
		// A List result is sorted in place rather than copied, so the parent's collection itself
		// is reordered.
		if (usuarios instanceof List) {
			lista = (List) usuarios;
		} else {
			lista = new ArrayList<Usuario>(usuarios);
		}
		return lista;
	}

}
