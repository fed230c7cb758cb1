<%-- Áreas de habilitação (bean areaHabilitacao): consulta, inclusão, alteração, revogação --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Áreas de habilitação</h2></f:verbatim>
<h:form id="formAreaHabilitacao">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código"/>
  <h:panelGroup><h:inputText id="codigo" size="4" maxlength="10" value="#{areaHabilitacao.areaHabilitacao.codigo}" required="#{!empty param['body:formAreaHabilitacao:incluir'] or !empty param['body:formAreaHabilitacao:alterar']}" disabled="#{areaHabilitacao.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{areaHabilitacao.areaHabilitacao.nome}" required="#{!empty param['body:formAreaHabilitacao:incluir'] or !empty param['body:formAreaHabilitacao:alterar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{areaHabilitacao.consultarPorFiltro}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{areaHabilitacao.inserir}" rendered="#{!areaHabilitacao.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{areaHabilitacao.alterar}" rendered="#{areaHabilitacao.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{areaHabilitacao.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="areas" value="#{areaHabilitacao.dataModel}" var="o" rendered="#{areaHabilitacao.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{o.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Editar" actionListener="#{areaHabilitacao.editAction}"/>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{areaHabilitacao.verificarRelacionamentoAction}" onclick="return confirm('Revogar?')"/>
  </h:column>
 </h:dataTable>
</h:form>
