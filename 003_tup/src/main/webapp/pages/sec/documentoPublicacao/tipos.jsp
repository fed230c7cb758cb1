<%-- Types of publication documents (TipoDocumentoBB): the filtered list, and the form to include or alter one --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="/WEB-INF/tup.tld" prefix="tup"%>
<f:verbatim><h2>Tipos de documento</h2></f:verbatim>
<h:form id="filtro">
 <h:outputLabel for="nome" value="Nome"/>
 <h:inputText id="nome" value="#{tipoDocumento.filtro.nome}"/>
 <h:commandButton id="consultar" value="Consultar" action="#{tipoDocumento.consultarPorFiltro}"/>
 <t:dataTable id="tipos" value="#{tipoDocumento.dataModel}" var="tipo" rendered="#{tipoDocumento.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{tipo.nome}"/></h:column>
  <h:column>
   <h:commandButton id="editar" value="Alterar" actionListener="#{tipoDocumento.editAction}"/>
   <tup:confirmaAcaoButton id="remover" value="Remover" actionListener="#{tipoDocumento.removeAction}" message="Remover o tipo?"/>
  </h:column>
 </t:dataTable>
</h:form>
<h:form id="tipo">
 <f:verbatim><h3></f:verbatim><h:outputText value="#{tipoDocumento.editando ? 'Alterar tipo' : 'Incluir tipo'}"/><f:verbatim></h3></f:verbatim>
 <h:outputLabel for="nome" value="Nome"/>
 <h:inputText id="nome" value="#{tipoDocumento.tipoDocumento.nome}"/>
 <h:commandButton id="incluir" value="Incluir" action="#{tipoDocumento.inserir}" rendered="#{!tipoDocumento.editando}"/>
 <h:commandButton id="alterar" value="Alterar" action="#{tipoDocumento.alterar}" rendered="#{tipoDocumento.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{tipoDocumento.cancelar}" immediate="true"/>
</h:form>
