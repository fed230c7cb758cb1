<%-- Relatório (Procedimentos e SIA/SIH): filtros do bean relatorioProcedimentoSIASIH (com a origem), formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos e SIA/SIH</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimentoSIASIH}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
<%@ include file="filtroProcedimento.jspf"%>
 <h:outputLabel for="tipoOrigem" value="Origem:"/>
 <h:selectOneMenu id="tipoOrigem" value="#{relatorio.tipoOrigem}" converter="EnumTypeConverter"><f:selectItems value="#{relatorio.tipoOrigemSelectItens}"/></h:selectOneMenu>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
