<%-- New password from the e-mailed link (body, public): the token names the user; the new password and its confirmation --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:outputText value="#{usuarioBB.chegouToken}"/>
<h:messages globalOnly="true" styleClass="erro" rendered="#{param.token != null && usuarioBB.usuario.token == null}"/>
<h:form id="novaSenha" rendered="#{usuarioBB.usuario.token != null}">
 <f:verbatim><h2>Nova senha de </f:verbatim><h:outputText value="#{usuarioBB.usuario.login}"/><f:verbatim></h2></f:verbatim>
 <h:panelGrid columns="3">
  <h:outputLabel for="nova" value="Nova senha"/><h:inputSecret id="nova" value="#{usuarioBB.novaSenha}" required="true"/><h:message for="nova" styleClass="erro"/>
  <h:outputLabel for="confirmacao" value="Confirme a nova senha"/><h:inputSecret id="confirmacao" value="#{usuarioBB.novaSenhaConfirmacao}" required="true"/><h:message for="confirmacao" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="cadastrar" value="Cadastrar senha" action="#{usuarioBB.cadastraNovaSenha}"/>
</h:form>
