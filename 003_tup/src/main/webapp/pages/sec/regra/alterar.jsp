<%-- Alteration of a pending conditioned rule (RegraCondicionadaAlterarBB, reached at /sec/regra/alterar/<id>); on success it goes back to the rule's page --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Alterar regra condicionada</h2></f:verbatim>
<h:form id="regra">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código (4 dígitos)"/><h:inputText id="codigo" value="#{regraCondicionadaAlterar.codigo}" size="4"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{regraCondicionadaAlterar.nome}" size="50"/>
  <h:outputLabel for="descricao" value="Descrição"/><h:inputTextarea id="descricao" value="#{regraCondicionadaAlterar.descricao}" rows="4" cols="60"/>
 </h:panelGrid>
 <h:commandButton id="alterar" value="Alterar" action="#{regraCondicionadaAlterar.alterar}"/>
</h:form>
