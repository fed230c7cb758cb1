<%-- Table definitions (the header of each auxiliary table's screen): the form's name, description and source search them
 (consultarPorFiltro) or make a new one; alter and revoke from the list --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<h:form id="edicao">
 <h:panelGrid columns="2">
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{definicaoTabela.definicaoTabela.nome}" size="60"/>
  <h:outputLabel for="descricao" value="Descrição"/><h:inputTextarea id="descricao" value="#{definicaoTabela.definicaoTabela.descricao}" cols="60" rows="3"/>
  <h:outputLabel for="fonte" value="Fonte de origem"/>
  <h:selectOneMenu id="fonte" value="#{definicaoTabela.definicaoTabela.fonteOrigem}" converter="#{fonteOrigemTabela}">
   <f:selectItem itemValue="#{fonteOrigemTabela.fonteVazia}" itemLabel="Selecione"/><f:selectItems value="#{fonteOrigemTabela.orderedSelectItens}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:commandButton id="pesquisar" value="Pesquisar" action="#{definicaoTabela.consultarPorFiltro}" rendered="#{!definicaoTabela.editando}"/>
 <h:commandButton id="incluir" value="Incluir" action="#{definicaoTabela.inserir}" rendered="#{!definicaoTabela.editando && usuario.perfilPrincipal == 'adm'}"/>
 <h:commandButton id="salvar" value="Salvar" action="#{definicaoTabela.alterar}" rendered="#{definicaoTabela.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{definicaoTabela.cancelar}" immediate="true"/>
</h:form>
<h:form id="lista" rendered="#{definicaoTabela.exibeDataTableFiltrado}">
 <t:dataTable id="tabela" var="linha" value="#{definicaoTabela.resultadoBusca}">
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{linha.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Descrição"/></f:facet><h:outputText value="#{linha.descricao}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Fonte"/></f:facet><h:outputText value="#{linha.fonteOrigem.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{linha.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm'}">
   <h:commandButton id="alterar" value="Alterar" actionListener="#{definicaoTabela.editAction}"/>
   <tup:confirmaAcaoButton id="revogar" value="Revogar" actionListener="#{definicaoTabela.revogaAction}" message="Revogar esta definição a partir da última competência liberada?"/>
  </h:column>
 </t:dataTable>
</h:form>
