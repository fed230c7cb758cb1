<%-- Grupos de habilitação (bean grupoHabilitacao): as habilitações do grupo vêm do seletor de habilitações --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Grupos de habilitação</h2></f:verbatim>
<h:form id="formGrupoHabilitacao">
 <h:panelGrid columns="2">
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{grupoHabilitacao.grupoHabilitacao.nome}" required="#{!empty param['body:formGrupoHabilitacao:incluir'] or !empty param['body:formGrupoHabilitacao:alterar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="descricao" value="Descrição"/>
  <h:inputTextarea id="descricao" cols="60" rows="3" value="#{grupoHabilitacao.grupoHabilitacao.descricao}"/>
 </h:panelGrid>
 <f:verbatim><h3>Habilitações do grupo</h3></f:verbatim>
 <%@ include file="/pages/sec/selecao/habilitacao.jsp"%>
 <h:commandButton id="consultar" value="Consultar" action="#{grupoHabilitacao.consultarPorFiltro}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{grupoHabilitacao.inserir}" rendered="#{!grupoHabilitacao.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{grupoHabilitacao.alterar}" rendered="#{grupoHabilitacao.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{grupoHabilitacao.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="grupos" value="#{grupoHabilitacao.dataModel}" var="o" rendered="#{grupoHabilitacao.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Descrição"/></f:facet><h:outputText value="#{o.descricao}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{o.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Editar" actionListener="#{grupoHabilitacao.editAction}"/>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{grupoHabilitacao.verificarRelacionamentoAction}" onclick="return confirm('Revogar?')"/>
  </h:column>
 </h:dataTable>
</h:form>
