<%-- The logged user's own password (body): the current one, the new one and its confirmation --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:form id="senha">
 <f:verbatim><h2>Alterar minha senha</h2></f:verbatim>
 <h:panelGrid columns="3">
  <h:outputLabel for="atual" value="Senha atual"/><h:inputSecret id="atual" value="#{usuarioBB.senhaAtual}" required="true"/><h:message for="atual" styleClass="erro"/>
  <h:outputLabel for="nova" value="Nova senha"/><h:inputSecret id="nova" value="#{usuarioBB.novaSenha}" required="true"/><h:message for="nova" styleClass="erro"/>
  <h:outputLabel for="confirmacao" value="Confirme a nova senha"/><h:inputSecret id="confirmacao" value="#{usuarioBB.novaSenhaConfirmacao}" required="true"/><h:message for="confirmacao" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="alterar" value="Alterar senha" action="#{usuarioBB.atualizaSenha}"/>
</h:form>
