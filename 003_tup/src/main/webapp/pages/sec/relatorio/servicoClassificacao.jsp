<%-- Relatório (Serviços e classificações): filtros do bean relatorioServicoClassificacao, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Serviços e classificações</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="servico" value="Serviço:"/>
 <h:selectOneMenu id="servico" value="#{relatorioServicoClassificacao.servico}" converter="#{servico}"><f:selectItem itemValue="#{servico.vazio}" itemLabel=""/><f:selectItems value="#{servico.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="codigo" value="Código da classificação:"/>
 <h:inputText id="codigo" value="#{relatorioServicoClassificacao.codigo}" size="6"/>
 <h:outputLabel for="nome" value="Nome:"/>
 <h:inputText id="nome" value="#{relatorioServicoClassificacao.nome}" size="30"/>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioServicoClassificacao.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioServicoClassificacao.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioServicoClassificacao.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioServicoClassificacao.redirectToReport}"/>
</h:form>
