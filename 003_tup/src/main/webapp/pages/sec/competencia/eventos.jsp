<%-- Event history of a competência (EventoCompotenciaBB; the URL gives its month and year): releases and undoings, newest first --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="/WEB-INF/tup.tld" prefix="tup"%>
<f:verbatim><h2>Eventos da competência </f:verbatim><h:outputText value="#{eventoCompotencia.competenciaDisponivel.competencia}"/><f:verbatim></h2></f:verbatim>
<h:panelGrid columns="2" rendered="#{eventoCompotencia.competenciaDisponivel != null}">
 <h:outputText value="Situação"/>
 <h:outputText id="situacao" value="#{eventoCompotencia.competenciaDisponivel.situacao}" converter="EnumFormater"/>
</h:panelGrid>
<t:dataTable id="eventos" value="#{eventoCompotencia.competenciaDisponivel.eventos}" var="evento" rendered="#{eventoCompotencia.competenciaDisponivel != null}">
 <h:column><tup:evento valor="#{evento}" exibirDetalhes="#{true}"/></h:column>
</t:dataTable>
