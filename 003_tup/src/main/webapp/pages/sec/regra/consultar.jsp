<%-- Conditioned rules (RegraCondicionadaConsultarBB): search by code, name and key words; a single hit goes straight to its page, otherwise the list links to each --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Regras condicionadas</h2></f:verbatim>
<h:form id="filtro">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código"/><h:inputText id="codigo" value="#{regraCondicionadaConsultar.filtro.codigo}" size="4"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{regraCondicionadaConsultar.filtro.nome}" size="50"/>
  <h:outputLabel for="palavras" value="Palavras-chave"/><h:inputText id="palavras" value="#{regraCondicionadaConsultar.filtro.palavrasChave}" size="50"/>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{regraCondicionadaConsultar.find}"/>
</h:form>
<h:outputText value="Nenhuma regra encontrada." rendered="#{regraCondicionadaConsultar.exibirAvisoDeNenhumResultadoEncontrado}"/>
<h:dataTable id="regras" value="#{regraCondicionadaConsultar.regrasCondicionadas}" var="regra" rendered="#{regraCondicionadaConsultar.exibirTabelaDeResultados}">
 <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/regra/exibir/#{regra.id}"><h:outputText value="#{regra.codigo}"/></h:outputLink></h:column>
 <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{regra.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Situação"/></f:facet><h:outputText value="#{regra}" converter="StatusRegraRenderer"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{regra.vigencia}" converter="FormatadorVigencia" rendered="#{regra.vigencia != null}"/></h:column>
</h:dataTable>
