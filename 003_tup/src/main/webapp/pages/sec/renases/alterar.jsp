<%-- Alteration of a RENASES procedure (RenasesAlterarBB, reached at /sec/renases/alterar/<id>): the new name and description make a version valid from the next competência --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Alterar procedimento RENASES</h2></f:verbatim>
<h:form id="item">
 <h:panelGrid columns="3">
  <h:outputText value="Código"/><h:outputText value="#{renasesAlterar.renasesSendoAlterado.codigo}"/><f:verbatim></f:verbatim>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{renasesAlterar.nome}" size="60"/><h:message for="nome" styleClass="erro"/>
  <h:outputLabel for="descricao" value="Descrição"/><h:inputTextarea id="descricao" value="#{renasesAlterar.descricao}" rows="4" cols="60"/><h:message for="descricao" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="alterar" value="Alterar" action="#{renasesAlterar.alterar}"/>
</h:form>
