<%-- A RENASES procedure used by procedures valid in the next competência (RenasesExcluirBB.preExclusao gave renases-em-uso): they can be reopened for its removal --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Procedimento RENASES em uso</h2></f:verbatim>
<h:form id="emUso">
 <h:outputText value="#{renasesExcluir.mensagemSugerirReabertura}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="reabrir" value="Reabrir os procedimentos" action="#{renasesExcluir.reabrirProcedimentos}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
