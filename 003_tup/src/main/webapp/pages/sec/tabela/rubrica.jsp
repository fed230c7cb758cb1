<%-- Rubricas of a financiamento: the form's financiamento, code and name search the rubricas (consultarRubrica) or make a new one;
 alter and revoke from the list (revoking checks the procedures that use the rubrica first) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<h:form id="edicao">
 <h:panelGrid columns="2">
  <h:outputLabel for="financiamento" value="Financiamento"/>
  <h:selectOneMenu id="financiamento" value="#{rubrica.rubrica.financiamento}" converter="#{financiamento}">
   <f:selectItem itemValue="#{financiamento.vazio}" itemLabel="Selecione"/><f:selectItems value="#{financiamento.orderedSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="codigo" value="Código"/><h:panelGroup><h:inputText id="codigo" value="#{rubrica.rubrica.codigo}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}" maxlength="4" disabled="#{rubrica.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/><h:panelGroup><h:inputText id="nome" value="#{rubrica.rubrica.nome}" required="#{!empty param['body:edicao:incluir'] or !empty param['body:edicao:salvar']}" size="60"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="pesquisar" value="Pesquisar" action="#{rubrica.consultarRubrica}" rendered="#{!rubrica.editando}"/>
 <h:commandButton id="incluir" value="Incluir" action="#{rubrica.inserir}" rendered="#{!rubrica.editando && usuario.perfilPrincipal == 'adm'}"/>
 <h:commandButton id="salvar" value="Salvar" action="#{rubrica.alterar}" rendered="#{rubrica.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{rubrica.cancelar}" immediate="true"/>
</h:form>
<h:form id="lista" rendered="#{rubrica.exibeDataTableFiltrado}">
 <t:dataTable id="tabela" var="linha" value="#{rubrica.dataModel}">
  <h:column><f:facet name="header"><h:outputText value="Financiamento"/></f:facet><h:outputText value="#{linha.financiamento.codigo} - #{linha.financiamento.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{linha.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{linha.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{linha.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm'}">
   <h:commandButton id="alterar" value="Alterar" actionListener="#{rubrica.editAction}"/>
   <tup:confirmaAcaoButton id="verificar" value="Verificar e revogar" actionListener="#{rubrica.verificarRelacionamentoAction}"
    message="Revogar esta rubrica a partir da última competência liberada, se nenhum procedimento publicado a usar?"/>
   <tup:confirmaAcaoButton id="revogar" value="Revogar" actionListener="#{rubrica.revogaAction}"
    message="Revogar esta rubrica a partir da última competência liberada?"/>
  </h:column>
 </t:dataTable>
 <h:panelGroup rendered="#{rubrica.achouRelacionamento}">
  <f:verbatim><p></f:verbatim><h:outputText value="Reabra os procedimentos para retirar a rubrica das versões em edição; depois revogue-a."/><f:verbatim></p></f:verbatim>
  <h:commandButton id="reabrir" value="Reabrir procedimentos relacionados" actionListener="#{rubrica.reabrirProcedimentosRelacionados}"/>
 </h:panelGroup>
</h:form>
