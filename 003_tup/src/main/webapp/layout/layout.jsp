<%-- Layout of every view: header with the logged user, menu, and the view's body (Tiles attribute body) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://struts.apache.org/tags-tiles" prefix="tiles"%>
<% String app = request.getContextPath() + "/app"; %>
<f:view>
<f:loadBundle basename="mensagens" var="msg"/>
<html>
<head><title><tiles:getAsString name="titulo"/></title><link rel="stylesheet" href="<%=request.getContextPath()%>/layout/tup.css"/></head>
<body>
<div id="topo">Tabela Unificada <span id="usuario"><h:outputText value="#{usuario.nome}"/></span></div>
<ul id="menu">
 <li><a href="<%=app%>/sec/inicio.jsp">Início</a></li>
 <% if (request.isUserInRole("adm")) { %><li><a href="<%=app%>/sec/competencia/liberar.jsp">Liberação de competência</a></li><% } %>
 <% if (request.isUserInRole("adm")) { %><li><a href="<%=app%>/sec/documentoPublicacao/documentos.jsp">Documentos de publicação</a></li><% } %>
 <% if (request.isUserInRole("adm")) { %><li><a href="<%=app%>/sec/documentoPublicacao/orgaos.jsp">Órgãos de origem</a></li><% } %>
 <% if (request.isUserInRole("adm")) { %><li><a href="<%=app%>/sec/documentoPublicacao/tipos.jsp">Tipos de documento</a></li><% } %>
 <li><a href="<%=app%>/download.jsp">Downloads</a></li>
 <li>Relatórios<ul>
  <li><a href="<%=app%>/sec/relatorio/subGrupo.jsp">Subgrupos</a></li>
  <li><a href="<%=app%>/sec/relatorio/formaOrganizacao.jsp">Formas de organização</a></li>
  <li><a href="<%=app%>/sec/relatorio/habilitacao.jsp">Habilitações</a></li>
  <li><a href="<%=app%>/sec/relatorio/servicoClassificacao.jsp">Serviços e classificações</a></li>
  <li><a href="<%=app%>/sec/relatorio/subTipoFinanciamento.jsp">Subtipos de financiamento</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoCbo.jsp">Procedimentos por CBO</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoCategoriaCbo.jsp">Procedimentos por categoria de CBO</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoCid.jsp">Procedimentos por CID</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoDescricao.jsp">Procedimentos e descrições</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoHabilitacao.jsp">Procedimentos por habilitação</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoIncremento.jsp">Procedimentos com incremento</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoInstrumentoRegistro.jsp">Procedimentos por instrumento de registro</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoRegraCondicionada.jsp">Procedimentos por regra condicionada</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoRenases.jsp">Procedimentos por RENASES</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoTuss.jsp">Procedimentos por TUSS</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoServico.jsp">Procedimentos por serviço/classificação</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoSIASIH.jsp">Procedimentos e SIA/SIH</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimento.jsp">Procedimentos</a></li>
  <li><a href="<%=app%>/sec/relatorio/compatibilidade.jsp">Procedimentos compatíveis</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoPorCompetencia.jsp">Procedimentos por competência</a></li>
  <li><a href="<%=app%>/sec/relatorio/procedimentoPublicacao.jsp">Procedimentos a publicar</a></li>
 </ul></li>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm'}"><f:verbatim><li><a href="<%=app%>/sec/usuario/consultar.jsp">Usuários</a></li></f:verbatim></h:panelGroup>
 <h:panelGroup rendered="#{usuario != null}"><f:verbatim><li><a href="<%=app%>/sec/usuario/senha.jsp">Alterar minha senha</a></li></f:verbatim></h:panelGroup>
 <%-- Reference tables --%>
 <h:panelGroup rendered="#{!contextoUtil.publico}"><f:verbatim><li>Tabelas de referência<ul>
  <li><a href="<%=app%>/sec/tabela/racaCor.jsp">Raça/cor</a></li>
  <li><a href="<%=app%>/sec/tabela/sexo.jsp">Sexo</a></li>
  <li><a href="<%=app%>/sec/tabela/pais.jsp">País</a></li>
  <li><a href="<%=app%>/sec/tabela/municipio.jsp">Município</a></li>
  <li><a href="<%=app%>/sec/tabela/convenio.jsp">Convênio</a></li>
  <li><a href="<%=app%>/sec/tabela/procedencia.jsp">Procedência</a></li>
  <li><a href="<%=app%>/sec/tabela/modalidadeAssistencial.jsp">Modalidade assistencial</a></li>
  <li><a href="<%=app%>/sec/tabela/caraterAtendimento.jsp">Caráter de atendimento</a></li>
  <li><a href="<%=app%>/sec/tabela/desfecho.jsp">Desfecho</a></li>
  <li><a href="<%=app%>/sec/tabela/encaminhamento.jsp">Encaminhamento</a></li>
  <li><a href="<%=app%>/sec/tabela/justificativaCns.jsp">Justificativa CNS</a></li>
  <li><a href="<%=app%>/sec/tabela/detalhe.jsp">Detalhe</a></li>
  <li><a href="<%=app%>/sec/tabela/modalidade.jsp">Modalidade</a></li>
  <li><a href="<%=app%>/sec/tabela/definicaoTabela.jsp">Definições das tabelas</a></li>
  <li><a href="<%=app%>/sec/tabela/fonteOrigemTabela.jsp">Fontes de origem</a></li>
  <li><a href="<%=app%>/sec/tabela/financiamento.jsp">Financiamento</a></li>
  <li><a href="<%=app%>/sec/tabela/rubrica.jsp">Rubricas</a></li>
  <li><a href="<%=app%>/sec/tabela/registro.jsp">Instrumentos de registro</a></li>
  <li><a href="<%=app%>/sec/tabela/leito.jsp">Tipos de leito</a></li>
  <li><a href="<%=app%>/sec/tabela/compatibilidade.jsp">Tipos de compatibilidade</a></li>
  <li><a href="<%=app%>/sec/estrutura/grupo.jsp">Grupos</a></li>
  <li><a href="<%=app%>/sec/estrutura/subGrupo.jsp">Subgrupos</a></li>
  <li><a href="<%=app%>/sec/estrutura/formaOrganizacao.jsp">Formas de organização</a></li>
 </ul></li></f:verbatim></h:panelGroup>
 <li><a href="<%=app%>/sec/rede/consultar.jsp">Redes de atenção</a></li>
 <li><a href="<%=app%>/sec/rede/componentes.jsp">Componentes de rede</a></li>
 <% if (request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi")) { %><li><a href="<%=app%>/sec/rede/inserir.jsp">Incluir rede de atenção</a></li><% } %>
 <% if (request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi")) { %><li><a href="<%=app%>/sec/rede/inserirComponente.jsp">Incluir componente de rede</a></li><% } %>
 <li><a href="<%=app%>/sec/regra/consultar.jsp">Regras condicionadas</a></li>
 <% if (request.isUserInRole("adm")) { %><li><a href="<%=app%>/sec/regra/inserir.jsp">Incluir regra condicionada</a></li><% } %>
 <li><a href="<%=app%>/sec/renases/consultar.jsp">Procedimentos RENASES</a></li>
 <% if (request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi")) { %><li><a href="<%=app%>/sec/renases/inserir.jsp">Incluir procedimento RENASES</a></li><% } %>
 <li><a href="<%=app%>/sec/tuss/consultar.jsp">Procedimentos TUSS</a></li>
 <% if (request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi")) { %><li><a href="<%=app%>/sec/tuss/inserir.jsp">Incluir procedimento TUSS</a></li><% } %>
 <% if (request.isUserInRole("adm")) { %><li><a href="<%=app%>/sec/importacao/cbos.jsp">Importação de CBOs</a></li><% } %>
 <% if (request.isUserInRole("adm")) { %><li><a href="<%=app%>/sec/importacao/renases.jsp">Importação de RENASES</a></li><% } %>
 <%-- Procedimentos: consulta, exibição, inclusão e alteração de versões, validação --%>
 <li><a href="<%=app%>/sec/procedimento/consulta/consultar/publicados">Procedimentos publicados</a></li>
 <h:panelGroup rendered="#{!contextoUtil.publico}"><f:verbatim>
 <li><a href="<%=app%>/sec/procedimento/consulta/consultar/pendentes">Procedimentos pendentes</a></li>
 <li><a href="<%=app%>/sec/procedimento/consulta/alterar/pendentes">Alterar procedimentos pendentes</a></li>
 <li><a href="<%=app%>/sec/procedimento/cadastro.jsp">Incluir procedimento</a></li>
 <li><a href="<%=app%>/sec/procedimento/validacao.jsp">Validar procedimentos pendentes</a></li>
 </f:verbatim></h:panelGroup>
 <%-- Procedures: publishing (administrator, CGSI avançado) --%>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+'}"><f:verbatim><li><a href="<%=app%>/sec/procedimento/publicar.jsp">Publicar procedimentos</a></li></f:verbatim></h:panelGroup>
 <%-- Procedures: life cycle (the users who edit procedures) --%>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}"><f:verbatim>
 <li><a href="<%=app%>/sec/procedimento/ciclo/alterar/publicados">Reabrir procedimentos publicados</a></li>
 <li><a href="<%=app%>/sec/procedimento/ciclo/excluir/publicados">Revogar procedimentos publicados</a></li>
 <li><a href="<%=app%>/sec/procedimento/ciclo/excluir/pendentes">Excluir versões pendentes</a></li>
 <li><a href="<%=app%>/sec/procedimentoCompativel/inserir.jsp">Incluir compatibilidades</a></li>
 <li><a href="<%=app%>/sec/procedimentoCompativel/consultar.jsp">Consultar, alterar e excluir compatibilidades</a></li>
 </f:verbatim></h:panelGroup>
 <%-- Procedures: mass change (administrator) --%>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm'}"><f:verbatim><li><a href="<%=app%>/sec/procedimento/alteracaoEmMassa.jsp">Alteração em massa de procedimentos</a></li></f:verbatim></h:panelGroup>
 <%-- CBO, CID, habilitações, serviços e exigências de CBO --%>
 <h:panelGroup rendered="#{!contextoUtil.publico}"><f:verbatim><li>CBO, CID, habilitações e serviços<ul>
  <li><a href="<%=app%>/sec/cbo/familia.jsp">Famílias de CBO</a></li>
  <li><a href="<%=app%>/sec/cbo/cbo.jsp">CBO</a></li>
  <li><a href="<%=app%>/sec/cid/capitulo.jsp">Capítulos da CID</a></li>
  <li><a href="<%=app%>/sec/cid/categoria.jsp">Categorias da CID</a></li>
  <li><a href="<%=app%>/sec/cid/cid.jsp">CID</a></li>
  <li><a href="<%=app%>/sec/habilitacao/area.jsp">Áreas de habilitação</a></li>
  <li><a href="<%=app%>/sec/habilitacao/habilitacao.jsp">Habilitações</a></li>
  <li><a href="<%=app%>/sec/habilitacao/grupo.jsp">Grupos de habilitação</a></li>
  <li><a href="<%=app%>/sec/servico/servico.jsp">Serviços</a></li>
  <li><a href="<%=app%>/sec/servico/classificacao.jsp">Classificações de serviço</a></li>
  <li><a href="<%=app%>/sec/classificacaocbo/agrupamento.jsp">Agrupamentos de CBOs</a></li>
  <li><a href="<%=app%>/sec/classificacaocbo/exigencia.jsp">Exigências de CBO</a></li>
 </ul></li></f:verbatim></h:panelGroup>
 <li><a href="<%=request.getContextPath()%>/sair.jsp">Sair</a></li>
</ul>
<div id="corpo">
<h:messages globalOnly="true" errorClass="erro" warnClass="erro" fatalClass="erro"/>
<f:subview id="body"><tiles:insert attribute="body" flush="false"/></f:subview>
</div>
</body>
</html>
</f:view>
