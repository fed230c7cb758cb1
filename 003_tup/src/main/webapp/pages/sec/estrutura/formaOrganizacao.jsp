<%-- Formas de organização: grupo, then its subgrupos (cascade), code and name search them (consultarFormaOrganizacao) or make a new one; alter from the list --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<h:form id="edicao">
 <h:panelGrid columns="2">
  <h:outputLabel for="grupo" value="Grupo"/>
  <h:panelGroup><h:selectOneMenu id="grupo" value="#{formaOrganizacao.grupo}" converter="#{grupo}" required="#{!empty param['body:edicao:incluir']}" valueChangeListener="#{subGrupo.changeSelectGrupoListener}" onchange="submit()">
   <f:selectItem itemValue="#{grupo.vazio}" itemLabel="Selecione"/><f:selectItems value="#{grupo.grupoSelectItens}"/>
  </h:selectOneMenu><h:message for="grupo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="subGrupo" value="Subgrupo"/>
  <h:panelGroup><h:selectOneMenu id="subGrupo" value="#{formaOrganizacao.formaOrganizacao.subGrupo}" converter="#{subGrupo}" rendered="#{subGrupo.exibeSelect}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}"
   valueChangeListener="#{formaOrganizacao.changeSelectSubGrupoListener}" onchange="submit()">
   <f:selectItem itemValue="#{subGrupo.vazio}" itemLabel="Selecione"/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/>
  </h:selectOneMenu><h:message for="subGrupo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="codigo" value="Código"/><h:panelGroup><h:inputText id="codigo" value="#{formaOrganizacao.formaOrganizacao.codigo}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}" maxlength="2" disabled="#{formaOrganizacao.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/><h:panelGroup><h:inputText id="nome" value="#{formaOrganizacao.formaOrganizacao.nome}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}" size="60"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="pesquisar" value="Pesquisar" actionListener="#{formaOrganizacao.resetarPaginacao}" action="#{formaOrganizacao.consultarFormaOrganizacao}" rendered="#{!formaOrganizacao.editando}"/>
 <h:commandButton id="incluir" value="Incluir" action="#{formaOrganizacao.inserir}" rendered="#{!formaOrganizacao.editando && usuario.perfilPrincipal == 'adm'}"/>
 <h:commandButton id="salvar" value="Salvar" action="#{formaOrganizacao.alterar}" rendered="#{formaOrganizacao.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{formaOrganizacao.cancelar}" immediate="true"/>
</h:form>
<h:form id="lista" rendered="#{formaOrganizacao.exibeDataTableFiltrado}">
 <t:dataTable id="tabela" var="linha" value="#{formaOrganizacao.dataModelPaginado}" binding="#{formaOrganizacao.table}" rows="#{formaOrganizacao.numberForPage}">
  <h:column><f:facet name="header"><h:outputText value="Subgrupo"/></f:facet><h:outputText value="#{linha.subGrupo.grupo.codigo}#{linha.subGrupo.codigo} - #{linha.subGrupo.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{linha.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{linha.nome}"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm'}"><h:commandButton id="alterar" value="Alterar" actionListener="#{formaOrganizacao.editAction}"/></h:column>
 </t:dataTable>
 <t:dataScroller for="tabela" paginator="true" paginatorMaxPages="9" renderFacetsIfSinglePage="false"/>
</h:form>
