<%-- Relatório (Habilitações): filtros do bean relatorioHabilitacao, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Habilitações</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioHabilitacao}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="area" value="Área:"/>
 <h:selectOneMenu id="area" value="#{relatorio.areaHabilitacao}" converter="#{areaHabilitacao}"><f:selectItem itemValue="#{areaHabilitacao.vazio}" itemLabel=""/><f:selectItems value="#{areaHabilitacao.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="codigo" value="Código:"/>
 <h:inputText id="codigo" value="#{relatorio.codigo}" size="6"/>
 <h:outputLabel for="nome" value="Nome:"/>
 <h:inputText id="nome" value="#{relatorio.nome}" size="30"/>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
