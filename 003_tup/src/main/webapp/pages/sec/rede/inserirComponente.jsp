<%-- Inclusion of a component in a rede de atenção valid in the next competência (ComponenteDeRedeInserirBB); it starts in that competência --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Incluir componente de rede</h2></f:verbatim>
<h:form id="componente">
 <h:panelGrid columns="3">
  <h:outputLabel for="rede" value="Rede de atenção"/>
  <h:selectOneMenu id="rede" value="#{componenteDeRedeInserir.redeDeAtencao}">
   <f:selectItems value="#{redesValidasNaProximaCompetencia.selectItens}"/>
  </h:selectOneMenu><h:message for="rede" styleClass="erro"/>
  <h:outputLabel for="codigo" value="Código (99.99)"/><h:inputText id="codigo" value="#{componenteDeRedeInserir.codigo}" size="5"/><h:message for="codigo" styleClass="erro"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{componenteDeRedeInserir.nome}" size="50"/><h:message for="nome" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="incluir" value="Incluir" action="#{componenteDeRedeInserir.inserir}"/>
</h:form>
