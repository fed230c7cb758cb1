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
 <%-- Procedures: publishing (administrator, CGSI avançado) --%>
 <% if (request.isUserInRole("adm") || request.isUserInRole("cgsi+")) { %><li><a href="<%=app%>/sec/procedimento/publicar.jsp">Publicar procedimentos</a></li><% } %>
 <%-- Procedures: life cycle (the users who edit procedures) --%>
 <% if (request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi")) { %>
 <li><a href="<%=app%>/sec/procedimento/ciclo/alterar/publicados">Reabrir procedimentos publicados</a></li>
 <li><a href="<%=app%>/sec/procedimento/ciclo/excluir/publicados">Revogar procedimentos publicados</a></li>
 <li><a href="<%=app%>/sec/procedimento/ciclo/excluir/pendentes">Excluir versões pendentes</a></li>
 <% } %>
 <li><a href="<%=request.getContextPath()%>/sair.jsp">Sair</a></li>
</ul>
<div id="corpo">
<h:messages globalOnly="true" styleClass="erro"/>
<f:subview id="body"><tiles:insert attribute="body" flush="false"/></f:subview>
</div>
</body>
</html>
</f:view>
