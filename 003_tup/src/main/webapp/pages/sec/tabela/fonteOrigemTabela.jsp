<%-- Sources of the table definitions: list, filter by name, insert, alter and revoke --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<h:form id="filtro">
 <h:panelGrid columns="3">
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{fonteOrigemTabela.filtro.nome}"/>
  <h:commandButton id="pesquisar" value="Pesquisar" actionListener="#{fonteOrigemTabela.resetarPaginacao}"/>
 </h:panelGrid>
</h:form>
<h:form id="lista">
 <t:dataTable id="tabela" var="linha" value="#{fonteOrigemTabela.dataModelPaginado}" binding="#{fonteOrigemTabela.table}" rows="#{fonteOrigemTabela.numberForPage}">
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{linha.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{linha.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm'}">
   <h:commandButton id="alterar" value="Alterar" actionListener="#{fonteOrigemTabela.editAction}"/>
   <tup:confirmaAcaoButton id="revogar" value="Revogar" actionListener="#{fonteOrigemTabela.revogaAction}" message="Revogar esta fonte a partir da última competência liberada?"/>
  </h:column>
 </t:dataTable>
 <t:dataScroller for="tabela" paginator="true" paginatorMaxPages="9" renderFacetsIfSinglePage="false"/>
</h:form>
<h:form id="edicao" rendered="#{usuario.perfilPrincipal == 'adm'}">
 <h:outputText value="#{fonteOrigemTabela.editando ? 'Alterar fonte' : 'Incluir fonte'}" styleClass="titulo"/>
 <h:panelGrid columns="2">
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{fonteOrigemTabela.fonteOrigemTabela.nome}" size="60"/>
 </h:panelGrid>
 <h:commandButton id="incluir" value="Incluir" action="#{fonteOrigemTabela.inserir}" rendered="#{!fonteOrigemTabela.editando}"/>
 <h:commandButton id="salvar" value="Salvar" action="#{fonteOrigemTabela.alterar}" rendered="#{fonteOrigemTabela.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{fonteOrigemTabela.cancelar}" immediate="true"/>
</h:form>
