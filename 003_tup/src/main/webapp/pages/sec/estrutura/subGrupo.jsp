<%-- Subgrupos of a grupo: the form's grupo, code and name search the subgrupos (consultarSubGrupo) or make a new one; alter from the list --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<h:form id="edicao">
 <h:panelGrid columns="2">
  <h:outputLabel for="grupo" value="Grupo"/>
  <h:panelGroup><h:selectOneMenu id="grupo" value="#{subGrupo.subGrupo.grupo}" converter="#{grupo}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}">
   <f:selectItem itemValue="#{grupo.vazio}" itemLabel="Selecione"/><f:selectItems value="#{grupo.grupoSelectItens}"/>
  </h:selectOneMenu><h:message for="grupo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="codigo" value="Código"/><h:panelGroup><h:inputText id="codigo" value="#{subGrupo.subGrupo.codigo}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}" maxlength="2" disabled="#{subGrupo.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/><h:panelGroup><h:inputText id="nome" value="#{subGrupo.subGrupo.nome}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}" size="60"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="pesquisar" value="Pesquisar" actionListener="#{subGrupo.resetarPaginacao}" action="#{subGrupo.consultarSubGrupo}" rendered="#{!subGrupo.editando}"/>
 <h:commandButton id="incluir" value="Incluir" action="#{subGrupo.inserir}" rendered="#{!subGrupo.editando && usuario.perfilPrincipal == 'adm'}"/>
 <h:commandButton id="salvar" value="Salvar" action="#{subGrupo.alterar}" rendered="#{subGrupo.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{subGrupo.cancelar}" immediate="true"/>
</h:form>
<h:form id="lista" rendered="#{subGrupo.exibeDataTableFiltrado}">
 <t:dataTable id="tabela" var="linha" value="#{subGrupo.dataModelPaginado}" binding="#{subGrupo.table}" rows="#{subGrupo.numberForPage}">
  <h:column><f:facet name="header"><h:outputText value="Grupo"/></f:facet><h:outputText value="#{linha.grupo.codigo} - #{linha.grupo.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{linha.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{linha.nome}"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm'}"><h:commandButton id="alterar" value="Alterar" actionListener="#{subGrupo.editAction}"/></h:column>
 </t:dataTable>
 <t:dataScroller for="tabela" paginator="true" paginatorMaxPages="9" renderFacetsIfSinglePage="false"/>
</h:form>
