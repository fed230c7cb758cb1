<%-- Habilitações (bean habilitacao): consulta por área, código e nome; inclusão, alteração, revogação --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Habilitações</h2></f:verbatim>
<h:form id="formHabilitacao">
 <h:panelGrid columns="2">
  <h:outputLabel for="area" value="Área"/>
  <h:panelGroup><h:selectOneMenu id="area" value="#{habilitacao.habilitacao.areaHabilitacao}" converter="#{areaHabilitacao}" required="#{!empty param['body:formHabilitacao:incluir'] or !empty param['body:formHabilitacao:alterar']}">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{areaHabilitacao.orderedSelectItens}"/>
  </h:selectOneMenu><h:message for="area" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="codigo" value="Código"/>
  <h:panelGroup><h:inputText id="codigo" size="4" maxlength="10" value="#{habilitacao.habilitacao.codigo}" required="#{!empty param['body:formHabilitacao:incluir'] or !empty param['body:formHabilitacao:alterar']}" disabled="#{habilitacao.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{habilitacao.habilitacao.nome}" required="#{!empty param['body:formHabilitacao:incluir'] or !empty param['body:formHabilitacao:alterar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{habilitacao.consultarPorFiltro}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{habilitacao.inserir}" rendered="#{!habilitacao.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{habilitacao.alterar}" rendered="#{habilitacao.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{habilitacao.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="habilitacoes" value="#{habilitacao.dataModel}" var="o" rendered="#{habilitacao.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Área"/></f:facet><h:outputText value="#{o.areaHabilitacao.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{o.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Editar" actionListener="#{habilitacao.editAction}"/>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{habilitacao.verificarRelacionamentoAction}" onclick="return confirm('Revogar?')"/>
  </h:column>
 </h:dataTable>
</h:form>
