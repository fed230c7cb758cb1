<%-- Relatório (Habilitações): filtros do bean relatorioHabilitacao, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Habilitações</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="area" value="Área:"/>
 <h:selectOneMenu id="area" value="#{relatorioHabilitacao.areaHabilitacao}" converter="#{areaHabilitacao}"><f:selectItem itemValue="#{areaHabilitacao.vazio}" itemLabel=""/><f:selectItems value="#{areaHabilitacao.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="codigo" value="Código:"/>
 <h:inputText id="codigo" value="#{relatorioHabilitacao.codigo}" size="6"/>
 <h:outputLabel for="nome" value="Nome:"/>
 <h:inputText id="nome" value="#{relatorioHabilitacao.nome}" size="30"/>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioHabilitacao.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioHabilitacao.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioHabilitacao.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioHabilitacao.redirectToReport}"/>
</h:form>
