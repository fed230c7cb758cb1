<%-- Capítulos da CID (bean capituloCid): consulta, inclusão, alteração --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>CID - Capítulos</h2></f:verbatim>
<h:form id="formCapituloCid">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código"/>
  <h:panelGroup><h:inputText id="codigo" size="4" maxlength="4" value="#{capituloCid.capituloCID.codigo}" required="#{!empty param['body:formCapituloCid:incluir'] or !empty param['body:formCapituloCid:alterar']}" disabled="#{capituloCid.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{capituloCid.capituloCID.nome}" required="#{!empty param['body:formCapituloCid:incluir'] or !empty param['body:formCapituloCid:alterar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{capituloCid.consultarPorFiltro}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{capituloCid.inserir}" rendered="#{!capituloCid.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{capituloCid.alterar}" rendered="#{capituloCid.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{capituloCid.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="capitulos" value="#{capituloCid.dataModel}" var="o">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}"><h:commandButton id="editar" value="Editar" actionListener="#{capituloCid.editAction}"/></h:column>
 </h:dataTable>
</h:form>
