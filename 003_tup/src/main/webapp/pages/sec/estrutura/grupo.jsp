<%-- Grupos of the procedure structure: search by code/name, insert and alter (administrator) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<h:form id="filtro">
 <h:panelGrid columns="5">
  <h:outputLabel for="codigo" value="Código"/><h:inputText id="codigo" value="#{grupo.filtro.codigo}"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{grupo.filtro.nome}"/>
  <h:commandButton id="pesquisar" value="Pesquisar" action="#{grupo.consultarGrupo}"/>
 </h:panelGrid>
</h:form>
<h:form id="lista" rendered="#{grupo.exibeDataTableFiltrado}">
 <t:dataTable id="tabela" var="linha" value="#{grupo.dataModel}">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{linha.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{linha.nome}"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm'}"><h:commandButton id="alterar" value="Alterar" actionListener="#{grupo.editAction}"/></h:column>
 </t:dataTable>
</h:form>
<h:form id="edicao" rendered="#{usuario.perfilPrincipal == 'adm'}">
 <h:outputText value="#{grupo.editando ? 'Alterar grupo' : 'Incluir grupo'}" styleClass="titulo"/>
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código"/><h:panelGroup><h:inputText id="codigo" value="#{grupo.grupo.codigo}" required="true" maxlength="2" disabled="#{grupo.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/><h:panelGroup><h:inputText id="nome" value="#{grupo.grupo.nome}" required="true" size="60"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="incluir" value="Incluir" action="#{grupo.inserir}" rendered="#{!grupo.editando}"/>
 <h:commandButton id="salvar" value="Salvar" action="#{grupo.alterar}" rendered="#{grupo.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{grupo.cancelar}" immediate="true"/>
</h:form>
