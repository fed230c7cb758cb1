<%-- Inclusion of a RENASES procedure (RenasesInserirBB); its first version starts in the next competência to be released --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Incluir procedimento RENASES</h2></f:verbatim>
<h:form id="item">
 <h:panelGrid columns="3">
  <h:outputLabel for="codigo" value="Código (dígitos)"/><h:inputText id="codigo" value="#{renasesInserir.codigo}" size="20"/><h:message for="codigo" styleClass="erro"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{renasesInserir.nome}" size="60"/><h:message for="nome" styleClass="erro"/>
  <h:outputLabel for="descricao" value="Descrição"/><h:inputTextarea id="descricao" value="#{renasesInserir.descricao}" rows="4" cols="60"/><h:message for="descricao" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="incluir" value="Incluir" action="#{renasesInserir.inserir}"/>
</h:form>
