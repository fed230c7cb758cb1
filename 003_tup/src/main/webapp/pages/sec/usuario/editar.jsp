<%-- New or edited user (body, administrators only): login (new users only), name, e-mail and profile; a new user's password is e-mailed --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:form id="usuario" rendered="#{usuario.perfilPrincipal == 'adm'}">
 <h:outputText value="<h2>Novo usuário</h2>" escape="false" rendered="#{!usuarioBB.editando}"/>
 <h:outputText value="<h2>Alterar usuário</h2>" escape="false" rendered="#{usuarioBB.editando}"/>
 <h:panelGrid columns="3">
  <h:outputLabel for="login" value="Login"/>
  <h:panelGroup>
   <h:inputText id="login" value="#{usuarioBB.usuario.login}" required="#{!usuarioBB.pularValidacao}" rendered="#{!usuarioBB.editando}"/>
   <h:outputText value="#{usuarioBB.usuario.login}" rendered="#{usuarioBB.editando}"/>
  </h:panelGroup>
  <h:message for="login" styleClass="erro"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{usuarioBB.usuario.nome}" required="#{!usuarioBB.pularValidacao}" size="50"/><h:message for="nome" styleClass="erro"/>
  <h:outputLabel for="email" value="E-mail"/><h:inputText id="email" value="#{usuarioBB.usuario.email}" required="#{!usuarioBB.pularValidacao}" size="50"/><h:message for="email" styleClass="erro"/>
  <h:outputLabel for="perfil" value="Perfil"/>
  <h:selectOneMenu id="perfil" value="#{usuarioBB.perfil}" immediate="true" valueChangeListener="#{usuarioBB.mudouPerfil}" onchange="submit()">
   <f:selectItems value="#{usuarioBB.selectItemsPerfis}"/>
  </h:selectOneMenu>
  <h:message for="perfil" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="salvar" value="Salvar" action="#{usuarioBB.salvar}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{usuarioBB.cancelar}" immediate="true"/>
</h:form>
