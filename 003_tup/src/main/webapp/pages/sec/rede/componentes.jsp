<%-- Components of the redes de atenção (ComponenteDeRedeConsultarBB): search by rede, code and name, a paged list, and for the editing profiles links to alter and exclude or revoke each --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<% boolean editaRede = request.isUserInRole("adm") || request.isUserInRole("cgsi+") || request.isUserInRole("cgsi"); request.setAttribute("editaRede", editaRede); %>
<f:verbatim><h2>Componentes de rede</h2></f:verbatim>
<h:form id="filtro">
 <h:panelGrid columns="2">
  <h:outputLabel for="rede" value="Rede de atenção"/>
  <h:panelGroup>
   <h:selectOneMenu id="rede" value="#{componenteDeRedeConsultar.filtro.redeDeAtencao}" rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
    <f:selectItems value="#{redesValidasNaProximaCompetencia.selectItens}"/>
   </h:selectOneMenu>
   <h:selectOneMenu id="redeLiberada" value="#{componenteDeRedeConsultar.filtro.redeDeAtencao}" rendered="#{!(usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi')}">
    <f:selectItems value="#{redesJaLiberadas.selectItens}"/>
   </h:selectOneMenu>
  </h:panelGroup>
  <h:outputLabel for="codigo" value="Código"/><h:inputText id="codigo" value="#{componenteDeRedeConsultar.filtro.codigo}" size="5"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{componenteDeRedeConsultar.filtro.nome}" size="50"/>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{componenteDeRedeConsultar.find}"><t:updateActionListener property="#{requestScope.tabelaComponentes.first}" value="0"/></h:commandButton>
 <h:outputText value="Nenhum componente encontrado." rendered="#{componenteDeRedeConsultar.exibirAvisoDeNenhumResultadoEncontrado}"/>
 <t:dataTable id="componentes" value="#{componenteDeRedeConsultar.componentesDeRedeDataModel}" var="componente" rows="10" binding="#{requestScope.tabelaComponentes}" rendered="#{componenteDeRedeConsultar.exibirTabelaDeResultados}">
  <h:column><f:facet name="header"><h:outputText value="Rede"/></f:facet><h:outputText value="#{componente.redeDeAtencao.codigo} - #{componente.redeDeAtencao.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{componente.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{componente.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{componente.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{requestScope.editaRede}">
   <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/rede/componente/alterar/#{componente.id}"><h:outputText value="Alterar"/></h:outputLink><f:verbatim> </f:verbatim>
   <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/rede/componente/excluir/#{componente.id}"><h:outputText value="Excluir"/></h:outputLink>
  </h:column>
 </t:dataTable>
 <t:dataScroller for="componentes" paginator="true" rendered="#{componenteDeRedeConsultar.exibirTabelaDeResultados}"/>
</h:form>
