<%-- Confirmation of a RENASES procedure's revocation (RenasesExcluirBB.preExclusao gave revogacao: no procedure uses it in the next competência) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Revogar procedimento RENASES</h2></f:verbatim>
<h:form id="revogacao">
 <h:outputText value="#{renasesExcluir.mensagemRevogacao}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="confirmar" value="Revogar" action="#{renasesExcluir.confirmarRevogacao}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
