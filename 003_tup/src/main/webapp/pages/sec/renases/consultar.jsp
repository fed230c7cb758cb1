<%-- RENASES procedures (RenasesConsultarBB): search by code or name, a paged list with the vigência of each, and for the editing profiles links to alter and revoke --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<% request.setAttribute("editaRENASES", request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi")); %>
<f:verbatim><h2>Procedimentos RENASES</h2></f:verbatim>
<h:form id="filtro">
 <h:panelGrid columns="2">
  <h:outputLabel for="nomeOuCodigo" value="Código ou nome"/><h:inputText id="nomeOuCodigo" value="#{renasesConsultar.filtro.nomeOuCodigo}" size="50"/>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{renasesConsultar.find}"/>
 <h:outputText value="Nenhum procedimento RENASES encontrado." rendered="#{renasesConsultar.exibirAvisoDeNenhumResultadoEncontrado}"/>
 <t:dataTable id="lista" value="#{renasesConsultar.renasesDataModel}" var="item" rows="10" rendered="#{renasesConsultar.exibirTabelaDeResultados}">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{item.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{item.ultimoNome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Descrição"/></f:facet><h:outputText value="#{item.descricaoUltimaVersao}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{item.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{requestScope.editaRENASES}">
   <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/renases/alterar/#{item.id}"><h:outputText value="Alterar"/></h:outputLink><f:verbatim> </f:verbatim>
   <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/renases/excluir/#{item.id}"><h:outputText value="Excluir"/></h:outputLink>
  </h:column>
 </t:dataTable>
 <t:dataScroller for="lista" paginator="true" rendered="#{renasesConsultar.exibirTabelaDeResultados}"/>
</h:form>
