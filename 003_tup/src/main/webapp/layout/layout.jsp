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
 <!-- Procedimentos: consulta, exibição, inclusão e alteração de versões, validação -->
 <li><a href="<%=app%>/sec/procedimento/consulta/consultar/publicados">Procedimentos publicados</a></li>
 <h:panelGroup rendered="#{!contextoUtil.publico}"><f:verbatim>
 <li><a href="<%=app%>/sec/procedimento/consulta/consultar/pendentes">Procedimentos pendentes</a></li>
 <li><a href="<%=app%>/sec/procedimento/consulta/alterar/pendentes">Alterar procedimentos pendentes</a></li>
 <li><a href="<%=app%>/sec/procedimento/cadastro.jsp">Incluir procedimento</a></li>
 <li><a href="<%=app%>/sec/procedimento/validacao.jsp">Validar procedimentos pendentes</a></li>
 </f:verbatim></h:panelGroup>
 <!-- CBO, CID, habilitações, serviços e exigências de CBO -->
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
 <li><a href="<%=request.getContextPath()%>/sair.jsp">Sair</a></li>
</ul>
<div id="corpo">
<h:messages globalOnly="true" styleClass="erro"/>
<f:subview id="body"><tiles:insert attribute="body" flush="false"/></f:subview>
</div>
</body>
</html>
</f:view>
