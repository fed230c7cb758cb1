<%-- Instruments of registration: search (consultarRegistro) by code and name, insert and alter; the alternated order
 (selectItensOrdemAlternada) is the one the procedure's registros tab offers --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<h:form id="filtro">
 <h:panelGrid columns="5">
  <h:outputLabel for="codigo" value="Código"/><h:inputText id="codigo" value="#{registro.filtro.codigo}"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{registro.filtro.nome}"/>
  <h:commandButton id="pesquisar" value="Pesquisar" action="#{registro.consultarRegistro}"/>
 </h:panelGrid>
</h:form>
<h:form id="lista" rendered="#{registro.exibeDataTableFiltrado}">
 <t:dataTable id="tabela" var="linha" value="#{registro.resultadoBusca}">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{linha.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{linha.nome}"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm'}"><h:commandButton id="alterar" value="Alterar" actionListener="#{registro.editAction}"/></h:column>
 </t:dataTable>
</h:form>
<h:form id="edicao" rendered="#{usuario.perfilPrincipal == 'adm'}">
 <h:outputText value="#{registro.editando ? 'Alterar instrumento' : 'Incluir instrumento'}" styleClass="titulo"/>
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código"/><h:panelGroup><h:inputText id="codigo" value="#{registro.registro.codigo}" required="true" maxlength="2" disabled="#{registro.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/><h:panelGroup><h:inputText id="nome" value="#{registro.registro.nome}" required="true" size="60"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="incluir" value="Incluir" action="#{registro.inserir}" rendered="#{!registro.editando}"/>
 <h:commandButton id="salvar" value="Salvar" action="#{registro.alterar}" rendered="#{registro.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{registro.cancelar}" immediate="true"/>
</h:form>
<h:outputText value="Ordem alternada (aba de registros do procedimento)" styleClass="titulo"/>
<h:selectManyCheckbox id="ordemAlternada" layout="lineDirection" disabled="true" converter="#{registro}">
 <f:selectItems value="#{registro.selectItensOrdemAlternada}"/>
</h:selectManyCheckbox>
