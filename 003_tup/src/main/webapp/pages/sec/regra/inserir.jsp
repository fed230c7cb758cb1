<%-- Inclusion of a conditioned rule (RegraCondicionadaInserirBB); it awaits the moderator's authorization --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Incluir regra condicionada</h2></f:verbatim>
<h:form id="regra">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código (4 dígitos)"/><h:inputText id="codigo" value="#{regraCondicionadaInserir.codigo}" size="4"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{regraCondicionadaInserir.nome}" size="50"/>
  <h:outputLabel for="descricao" value="Descrição"/><h:inputTextarea id="descricao" value="#{regraCondicionadaInserir.descricao}" rows="4" cols="60"/>
 </h:panelGrid>
 <h:commandButton id="incluir" value="Incluir" action="#{regraCondicionadaInserir.inserir}"/>
</h:form>
