<%-- Confirmation of a RENASES procedure's revocation (RenasesExcluirBB.preExclusao gave revogacao: no procedure uses it in the next competência); the body is the shared renasestuss/confirmarRevogacao.jspf --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Revogar procedimento RENASES</h2></f:verbatim>
<t:aliasBeansScope>
 <t:aliasBean alias="#{renasesTuss}" value="#{renasesExcluir}"/>
<%@ include file="../renasestuss/confirmarRevogacao.jspf"%>
</t:aliasBeansScope>
