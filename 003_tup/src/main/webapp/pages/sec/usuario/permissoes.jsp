<%-- A CGSI user's permissions (body, administrators only): grupos, subgrupos and formas de organização whose procedures the user may edit --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:form id="permissoes" rendered="#{usuario.perfilPrincipal == 'adm'}">
 <f:verbatim><h2>Permissões de </f:verbatim><h:outputText value="#{usuarioBB.usuario.nome} (#{usuarioBB.usuario.login})"/><f:verbatim></h2></f:verbatim>
 <h:panelGrid columns="2">
  <h:outputLabel for="grupo" value="Grupo"/>
  <h:selectOneMenu id="grupo" value="#{usuarioBB.grupoPermitido}" converter="#{grupo}" valueChangeListener="#{subGrupo.changeSelectGrupoListener}" onchange="submit()">
   <f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.grupoSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="subGrupo" value="Subgrupo"/>
  <h:selectOneMenu id="subGrupo" value="#{usuarioBB.subGrupoPermitido}" converter="#{subGrupo}" valueChangeListener="#{formaOrganizacao.changeSelectSubGrupoListener}" onchange="submit()">
   <f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="forma" value="Forma de organização"/>
  <h:selectOneMenu id="forma" value="#{usuarioBB.formaPermitida}" converter="#{formaOrganizacao}">
   <f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:message for="grupo" styleClass="erro"/>
 <h:commandButton id="adicionar" value="Adicionar permissão" action="#{usuarioBB.adicionarPermissaoUsuario}"/>
 <h:dataTable id="grupos" value="#{usuarioBB.gruposPermitidos}" var="item">
  <h:column><f:facet name="header"><h:outputText value="Grupos permitidos"/></f:facet><h:outputText value="#{item.codigo} - #{item.nome}"/></h:column>
  <h:column><h:commandButton id="remover" value="Remover" actionListener="#{usuarioBB.removerPermissaoUsuario}"><f:attribute name="tipoPermissao" value="grupo"/></h:commandButton></h:column>
 </h:dataTable>
 <h:dataTable id="subGrupos" value="#{usuarioBB.subGruposPermitidos}" var="item">
  <h:column><f:facet name="header"><h:outputText value="Subgrupos permitidos"/></f:facet><h:outputText value="#{item.codigo} - #{item.nome}"/></h:column>
  <h:column><h:commandButton id="remover" value="Remover" actionListener="#{usuarioBB.removerPermissaoUsuario}"><f:attribute name="tipoPermissao" value="subgrupo"/></h:commandButton></h:column>
 </h:dataTable>
 <h:dataTable id="formas" value="#{usuarioBB.formasPermitidas}" var="item">
  <h:column><f:facet name="header"><h:outputText value="Formas de organização permitidas"/></f:facet><h:outputText value="#{item.codigo} - #{item.nome}"/></h:column>
  <h:column><h:commandButton id="remover" value="Remover" actionListener="#{usuarioBB.removerPermissaoUsuario}"><f:attribute name="tipoPermissao" value="formaOrganizacao"/></h:commandButton></h:column>
 </h:dataTable>
 <h:commandButton id="salvar" value="Salvar permissões" action="#{usuarioBB.salvarPermissaoUsuario}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{usuarioBB.cancelar}" immediate="true"/>
</h:form>
