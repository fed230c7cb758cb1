<%-- Relatório (Procedimentos e descrições): filtros do bean relatorioProcedimentoDescricao, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos e descrições</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimentoDescricao}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
<%@ include file="filtroProcedimento.jspf"%>
 <h:outputLabel for="exibeDescricao" value="Procedimentos:"/>
 <h:selectOneRadio id="exibeDescricao" value="#{relatorio.exibeDescricao}"><f:selectItem itemValue="T" itemLabel="Todos"/><f:selectItem itemValue="S" itemLabel="Com descrição"/><f:selectItem itemValue="N" itemLabel="Sem descrição"/></h:selectOneRadio>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
