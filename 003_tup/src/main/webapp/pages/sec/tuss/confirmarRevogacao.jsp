<%-- Confirmation of a TUSS procedure's revocation (TussExcluirBB.preExclusao gave revogacao: no procedure uses it in the next competência) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Revogar procedimento TUSS</h2></f:verbatim>
<h:form id="revogacao">
 <h:outputText value="#{tussExcluir.mensagemRevogacao}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="confirmar" value="Revogar" action="#{tussExcluir.confirmarRevogacao}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
