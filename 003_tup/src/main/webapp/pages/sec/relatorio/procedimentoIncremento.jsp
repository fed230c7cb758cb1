<%-- Relatório (Procedimentos com incremento): filtros do bean relatorioProcedimentoIncremento, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos com incremento</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimentoIncremento}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
<%@ include file="filtroProcedimento.jspf"%>
 <h:outputLabel for="habilitacao" value="Habilitação:"/>
 <h:selectOneMenu id="habilitacao" value="#{relatorio.habilitacao}" converter="#{habilitacao}"><f:selectItem itemValue="#{habilitacao.vazio}" itemLabel=""/><f:selectItems value="#{habilitacao.orderedSelectItens}"/></h:selectOneMenu>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
