<%-- Categorias da CID (bean categoriaCid): consulta, inclusão, alteração --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>CID - Categorias</h2></f:verbatim>
<h:form id="formCategoriaCid">
 <h:panelGrid columns="2">
  <h:outputLabel for="capitulo" value="Capítulo"/>
  <h:selectOneMenu id="capitulo" value="#{categoriaCid.categoriaCID.capituloCid}" converter="#{capituloCid}">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{capituloCid.orderedSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="codigo" value="Código"/>
  <h:panelGroup><h:inputText id="codigo" size="4" maxlength="4" value="#{categoriaCid.categoriaCID.codigo}" required="#{!empty param['body:formCategoriaCid:incluir'] or !empty param['body:formCategoriaCid:alterar']}" disabled="#{categoriaCid.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{categoriaCid.categoriaCID.nome}" required="#{!empty param['body:formCategoriaCid:incluir'] or !empty param['body:formCategoriaCid:alterar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{categoriaCid.consultarPorFiltro}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{categoriaCid.inserir}" rendered="#{!categoriaCid.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{categoriaCid.alterar}" rendered="#{categoriaCid.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{categoriaCid.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="categorias" value="#{categoriaCid.dataModel}" var="o">
  <h:column><f:facet name="header"><h:outputText value="Capítulo"/></f:facet><h:outputText value="#{o.capituloCid.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}"><h:commandButton id="editar" value="Editar" actionListener="#{categoriaCid.editAction}"/></h:column>
 </h:dataTable>
</h:form>
