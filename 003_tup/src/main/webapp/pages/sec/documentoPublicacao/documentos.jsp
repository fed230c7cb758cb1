<%-- Publication documents (DocumentoPublicacaoBB): the filtered list, and the form to include or alter a document --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="/WEB-INF/tup.tld" prefix="tup"%>
<f:verbatim><h2>Documentos de publicação</h2></f:verbatim>
<h:form id="filtro">
 <h:panelGrid columns="2">
  <h:outputLabel for="numero" value="Número"/>
  <h:inputText id="numero" value="#{documentoPublicacao.filtro.numeroDocumento}"/>
  <h:outputLabel for="tipo" value="Tipo"/>
  <h:selectOneMenu id="tipo" value="#{documentoPublicacao.filtro.tipoDocumento}" converter="#{tipoDocumento}">
   <f:selectItem itemValue="#{tipoDocumento.vazio}" itemLabel=""/>
   <f:selectItems value="#{tipoDocumento.selectItensTipoDocumento}"/>
  </h:selectOneMenu>
  <h:outputLabel for="orgao" value="Órgão de origem"/>
  <h:selectOneMenu id="orgao" value="#{documentoPublicacao.filtro.orgaoOrigem}" converter="#{orgaoOrigem}">
   <f:selectItem itemValue="#{orgaoOrigem.vazio}" itemLabel=""/>
   <f:selectItems value="#{orgaoOrigem.selectItensOrgaoOrigem}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{documentoPublicacao.consultarPorFiltro}"/>
 <t:dataTable id="documentos" value="#{documentoPublicacao.dataModel}" var="doc" rendered="#{documentoPublicacao.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Documento"/></f:facet><tup:documentoPublicacao value="#{doc}" inline="#{true}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Em uso"/></f:facet><h:outputText value="#{doc.emUso ? 'Sim' : 'Não'}"/></h:column>
  <h:column>
   <h:commandButton id="editar" value="Alterar" actionListener="#{documentoPublicacao.editAction}"/>
   <tup:confirmaAcaoButton id="remover" value="Remover" actionListener="#{documentoPublicacao.removeAction}" message="Remover o documento?"/>
  </h:column>
 </t:dataTable>
</h:form>
<h:form id="documento">
 <f:verbatim><h3></f:verbatim><h:outputText value="#{documentoPublicacao.editando ? 'Alterar documento' : 'Incluir documento'}"/><f:verbatim></h3></f:verbatim>
 <h:panelGrid columns="2">
  <h:outputLabel for="tipo" value="Tipo"/>
  <h:selectOneMenu id="tipo" value="#{documentoPublicacao.documentoPublicacao.tipoDocumento}" converter="#{tipoDocumento}">
   <f:selectItem itemValue="#{tipoDocumento.vazio}" itemLabel=""/>
   <f:selectItems value="#{tipoDocumento.selectItensTipoDocumento}"/>
  </h:selectOneMenu>
  <h:outputLabel for="numero" value="Número"/>
  <h:inputText id="numero" value="#{documentoPublicacao.documentoPublicacao.numeroDocumento}"/>
  <h:outputLabel for="data" value="Data (dd/mm/aaaa)"/>
  <h:inputText id="data" value="#{documentoPublicacao.documentoPublicacao.dataDocumento}"><f:convertDateTime pattern="dd/MM/yyyy"/></h:inputText>
  <h:outputLabel for="orgao" value="Órgão de origem"/>
  <h:selectOneMenu id="orgao" value="#{documentoPublicacao.documentoPublicacao.orgaoOrigem}" converter="#{orgaoOrigem}">
   <f:selectItem itemValue="#{orgaoOrigem.vazio}" itemLabel=""/>
   <f:selectItems value="#{orgaoOrigem.selectItensOrgaoOrigem}"/>
  </h:selectOneMenu>
  <h:outputLabel for="url" value="Endereço (URL)"/>
  <h:inputText id="url" value="#{documentoPublicacao.documentoPublicacao.url}" size="60"/>
 </h:panelGrid>
 <h:commandButton id="incluir" value="Incluir" action="#{documentoPublicacao.inserir}" rendered="#{!documentoPublicacao.editando}"/>
 <h:commandButton id="alterar" value="Alterar" action="#{documentoPublicacao.alterar}" rendered="#{documentoPublicacao.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{documentoPublicacao.cancelar}" immediate="true"/>
</h:form>
