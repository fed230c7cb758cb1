<%-- Relatório (Subtipos de financiamento): filtros do bean relatorioSubTipoFinanciamento, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Subtipos de financiamento</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="financiamento" value="Financiamento:"/>
 <h:selectOneMenu id="financiamento" value="#{relatorioSubTipoFinanciamento.financiamento}" converter="#{financiamento}"><f:selectItem itemValue="#{financiamento.vazio}" itemLabel=""/><f:selectItems value="#{financiamento.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="codigo" value="Código:"/>
 <h:inputText id="codigo" value="#{relatorioSubTipoFinanciamento.codigo}" size="6"/>
 <h:outputLabel for="nome" value="Nome:"/>
 <h:inputText id="nome" value="#{relatorioSubTipoFinanciamento.nome}" size="30"/>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioSubTipoFinanciamento.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioSubTipoFinanciamento.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioSubTipoFinanciamento.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioSubTipoFinanciamento.redirectToReport}"/>
</h:form>
