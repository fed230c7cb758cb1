<%-- Relatório (Procedimentos por serviço/classificação): filtros do bean relatorioProcedimentoServico, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos por serviço/classificação</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimentoServico}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
<%@ include file="filtroProcedimento.jspf"%>
 <h:outputLabel for="servico" value="Serviço:"/>
 <h:selectOneMenu id="servico" value="#{relatorio.servico}" converter="#{servico}" valueChangeListener="#{relatorio.listenerSelectOneServico}" onchange="submit()"><f:selectItem itemValue="#{servico.vazio}" itemLabel=""/><f:selectItems value="#{servico.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="classificacao" value="Classificação:"/>
 <h:selectOneMenu id="classificacao" value="#{relatorio.servicoClassificacao}" converter="#{servicoClassificacao}"><f:selectItem itemValue="#{servicoClassificacao.vazio}" itemLabel=""/><f:selectItems value="#{servicoClassificacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
