<%-- Relatório (Procedimentos por instrumento de registro): filtros do bean relatorioProcedimentoInstrumentoRegistro, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos por instrumento de registro</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimentoInstrumentoRegistro}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
<%@ include file="filtroProcedimento.jspf"%>
 <h:outputLabel for="registro" value="Instrumento de registro:"/>
 <h:selectOneMenu id="registro" value="#{relatorio.registro}" converter="#{registro}"><f:selectItem itemValue="#{registro.vazio}" itemLabel=""/><f:selectItems value="#{registro.orderedSelectItens}"/></h:selectOneMenu>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
