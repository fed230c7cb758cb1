<%-- CBOs (bean cbo): consulta por família, código, nome e regulamentação; inclusão (família + 2 dígitos), alteração, revogação --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>CBO - Ocupações</h2></f:verbatim>
<h:form id="formCbos">
 <h:panelGrid columns="2">
  <h:outputLabel for="familia" value="Família"/>
  <h:panelGroup><h:selectOneMenu id="familia" value="#{cbo.cbo.categoria}" converter="#{categoriaCbo}" required="#{!empty param['body:formCbos:incluir'] or !empty param['body:formCbos:alterar']}" disabled="#{cbo.editando}">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{categoriaCbo.selectItensTodos}"/>
  </h:selectOneMenu><h:message for="familia" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="codigo" value="Código (2 dígitos após a família)"/>
  <h:panelGroup><h:inputText id="codigo" size="2" maxlength="2" value="#{cbo.codigoDigitado}" disabled="#{cbo.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{cbo.cbo.nome}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="saude" value="Da saúde"/>
  <h:selectBooleanCheckbox id="saude" value="#{cbo.cbo.saude}"/>
  <h:outputLabel for="associavel" value="Associável a procedimento"/>
  <h:selectBooleanCheckbox id="associavel" value="#{cbo.cbo.associavelAProcedimento}"/>
  <h:outputLabel for="regulamentado" value="Regulamentado por lei"/>
  <h:selectBooleanCheckbox id="regulamentado" value="#{cbo.cbo.regulamentadoPorLei}"/>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{cbo.consultarPorFiltro}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{cbo.inserir}" rendered="#{!cbo.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{cbo.alterar}" rendered="#{cbo.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{cbo.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="cbos" value="#{cbo.dataModel}" var="o" rendered="#{cbo.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Família"/></f:facet><h:outputText value="#{o.categoria.codigo} - #{o.categoria.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Saúde"/></f:facet><h:outputText value="#{o.saude ? 'Sim' : 'Não'}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Regulamentado"/></f:facet><h:outputText value="#{o.regulamentadoPorLei ? 'Sim' : 'Não'}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{o.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Editar" actionListener="#{cbo.editAction}"/>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{cbo.verificarRelacionamentoAction}" onclick="return confirm('Revogar?')"/>
  </h:column>
 </h:dataTable>
</h:form>
