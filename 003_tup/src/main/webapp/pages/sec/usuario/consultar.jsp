<%-- Users (body, administrators only): search by name and login, new user, and per user edit, permissions (CGSI profiles) and removal --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<h:form id="usuarios" rendered="#{usuario.perfilPrincipal == 'adm'}">
 <f:verbatim><h2>Usuários</h2></f:verbatim>
 <h:panelGrid columns="2">
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{usuarioBB.filtro.nome}"/>
  <h:outputLabel for="login" value="Login"/><h:inputText id="login" value="#{usuarioBB.filtro.login}"/>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{usuarioBB.consultarPorFiltro}"/>
 <h:commandButton id="novo" value="Novo usuário" action="#{usuarioBB.reset}"/>
 <h:dataTable id="lista" value="#{usuarioBB.dataModel}" var="item" rendered="#{usuarioBB.dataModel != null}">
  <h:column><f:facet name="header"><h:outputText value="Login"/></f:facet><h:outputText value="#{item.login}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{item.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="E-mail"/></f:facet><h:outputText value="#{item.email}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Perfil"/></f:facet><h:outputText value="#{item.perfilPrincipal}" converter="EnumFormater"/></h:column>
  <h:column>
   <h:commandButton id="editar" value="Editar" action="#{usuarioBB.editar}" disabled="#{!item.habilitadoAoAdmin}"/>
   <h:commandButton id="permissoes" value="Permissões" action="#{usuarioBB.configurarPermissao}" rendered="#{item.perfilPrincipal == 'cgsi+' || item.perfilPrincipal == 'cgsi'}"/>
   <tup:deleteButton id="remover" value="Remover" actionListener="#{usuarioBB.removeAction}" disabled="#{!item.habilitadoAoAdmin}"/>
  </h:column>
 </h:dataTable>
</h:form>
