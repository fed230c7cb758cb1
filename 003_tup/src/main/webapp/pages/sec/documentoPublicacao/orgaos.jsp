<%-- Issuing bodies of publication documents (OrgaoOrigemBB): the filtered list, and the form to include or alter one --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="/WEB-INF/tup.tld" prefix="tup"%>
<f:verbatim><h2>Órgãos de origem</h2></f:verbatim>
<h:form id="filtro">
 <h:outputLabel for="nome" value="Nome"/>
 <h:inputText id="nome" value="#{orgaoOrigem.filtro.nome}"/>
 <h:commandButton id="consultar" value="Consultar" action="#{orgaoOrigem.consultarPorFiltro}"/>
 <t:dataTable id="orgaos" value="#{orgaoOrigem.dataModel}" var="orgao" rendered="#{orgaoOrigem.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{orgao.nome}"/></h:column>
  <h:column>
   <h:commandButton id="editar" value="Alterar" actionListener="#{orgaoOrigem.editAction}"/>
   <tup:confirmaAcaoButton id="remover" value="Remover" actionListener="#{orgaoOrigem.removeAction}" message="Remover o órgão?"/>
  </h:column>
 </t:dataTable>
</h:form>
<h:form id="orgao">
 <f:verbatim><h3></f:verbatim><h:outputText value="#{orgaoOrigem.editando ? 'Alterar órgão' : 'Incluir órgão'}"/><f:verbatim></h3></f:verbatim>
 <h:outputLabel for="nome" value="Nome"/>
 <h:inputText id="nome" value="#{orgaoOrigem.orgaoOrigem.nome}"/>
 <h:commandButton id="incluir" value="Incluir" action="#{orgaoOrigem.inserir}" rendered="#{!orgaoOrigem.editando}"/>
 <h:commandButton id="alterar" value="Alterar" action="#{orgaoOrigem.alterar}" rendered="#{orgaoOrigem.editando}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="#{orgaoOrigem.cancelar}" immediate="true"/>
</h:form>
