<%-- Relatório (Serviços e classificações): filtros do bean relatorioServicoClassificacao, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Serviços e classificações</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioServicoClassificacao}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="servico" value="Serviço:"/>
 <h:selectOneMenu id="servico" value="#{relatorio.servico}" converter="#{servico}"><f:selectItem itemValue="#{servico.vazio}" itemLabel=""/><f:selectItems value="#{servico.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="codigo" value="Código da classificação:"/>
 <h:inputText id="codigo" value="#{relatorio.codigo}" size="6"/>
 <h:outputLabel for="nome" value="Nome:"/>
 <h:inputText id="nome" value="#{relatorio.nome}" size="30"/>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
