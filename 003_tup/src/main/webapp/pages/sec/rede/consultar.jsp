<%-- Redes de atenção (RedeDeAtencaoConsultarBB): the redes the user may see, each with links to show it and, for the editing profiles, to alter and exclude or revoke it --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<% request.setAttribute("editaRede", request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi")); %>
<f:verbatim><h2>Redes de atenção</h2></f:verbatim>
<h:dataTable id="redes" value="#{redeDeAtencaoConsultar.redesDeAtencao}" var="rede">
 <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/rede/exibir/#{rede.id}"><h:outputText value="#{rede.codigo}"/></h:outputLink></h:column>
 <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{rede.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{rede.vigencia}" converter="FormatadorVigencia"/></h:column>
 <h:column rendered="#{requestScope.editaRede}">
  <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/rede/alterar/#{rede.id}"><h:outputText value="Alterar"/></h:outputLink><f:verbatim> </f:verbatim>
  <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/rede/excluir/#{rede.id}"><h:outputText value="Excluir"/></h:outputLink>
 </h:column>
</h:dataTable>
