<%-- One rede de atenção and its components (RedeDeAtencaoExibirBB, reached at /sec/rede/exibir/<id>) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Rede de atenção</h2></f:verbatim>
<h:panelGrid columns="2">
 <h:outputText value="Código"/><h:outputText value="#{redeDeAtencaoExibir.redeSendoExibida.codigo}"/>
 <h:outputText value="Nome"/><h:outputText value="#{redeDeAtencaoExibir.redeSendoExibida.nome}"/>
 <h:outputText value="Vigência"/><h:outputText value="#{redeDeAtencaoExibir.redeSendoExibida.vigencia}" converter="FormatadorVigencia"/>
</h:panelGrid>
<f:verbatim><h3>Componentes</h3></f:verbatim>
<h:dataTable id="componentes" value="#{redeDeAtencaoExibir.componentesDaRede}" var="componente">
 <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{componente.codigo}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{componente.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{componente.vigencia}" converter="FormatadorVigencia"/></h:column>
</h:dataTable>
