<%-- Relatório (Procedimentos por CID): filtros do bean relatorioProcedimentoCid, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos por CID</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimentoCid}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
<%@ include file="filtroProcedimento.jspf"%>
 <h:outputLabel for="capitulo" value="Capítulo:"/>
 <h:selectOneMenu id="capitulo" value="#{relatorio.capituloCid}" converter="#{capituloCid}" valueChangeListener="#{relatorio.listenerSelectOneCapituloCid}" onchange="submit()"><f:selectItem itemValue="#{capituloCid.vazio}" itemLabel=""/><f:selectItems value="#{capituloCid.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="codigoCid" value="CID (código):"/>
 <h:inputText id="codigoCid" value="#{relatorio.codigoCid}" size="4"/>
 <h:outputLabel for="tipo" value="CID:"/>
 <h:selectOneRadio id="tipo" value="#{relatorio.tipo}"><f:selectItem itemValue="S" itemLabel="Principal"/><f:selectItem itemValue="N" itemLabel="Secundário"/></h:selectOneRadio>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
