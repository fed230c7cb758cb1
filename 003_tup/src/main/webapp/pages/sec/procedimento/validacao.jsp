<%-- Validate the pending versions (included or altered) of a grupo (body; bean validacaoProcedimento) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Validar procedimentos pendentes</h2></f:verbatim>
<h:form id="validacao">
<h:panelGrid columns="2">
 <h:outputLabel for="grupo" value="Grupo"/>
 <h:selectOneMenu id="grupo" value="#{validacaoProcedimento.grupo}" converter="#{grupo}">
  <f:selectItems value="#{grupo.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="ignorar" value="Ignorar advertências"/>
 <h:selectBooleanCheckbox id="ignorar" value="#{validacaoProcedimento.ignorarAdvertencias}"/>
</h:panelGrid>
<h:commandButton id="validar" value="Validar" action="#{validacaoProcedimento.validar}"/>
</h:form>
