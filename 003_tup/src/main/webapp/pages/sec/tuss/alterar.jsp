<%-- Alteration of a TUSS procedure (TussAlterarBB, reached at /sec/tuss/alterar/<id>): the new name and description make a version valid from the next competência --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Alterar procedimento TUSS</h2></f:verbatim>
<h:form id="item">
 <h:panelGrid columns="3">
  <h:outputText value="Código"/><h:outputText value="#{tussAlterar.tussSendoAlterado.codigo}"/><f:verbatim></f:verbatim>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{tussAlterar.nome}" size="60"/><h:message for="nome" styleClass="erro"/>
  <h:outputLabel for="descricao" value="Descrição"/><h:inputTextarea id="descricao" value="#{tussAlterar.descricao}" rows="4" cols="60"/><h:message for="descricao" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="alterar" value="Alterar" action="#{tussAlterar.alterar}"/>
</h:form>
