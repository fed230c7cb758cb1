<%-- A RENASES procedure used by procedures valid in the next competência (RenasesExcluirBB.preExclusao gave renases-em-uso): they can be reopened for its removal; the body is the shared renasestuss/emUso.jspf --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimento RENASES em uso</h2></f:verbatim>
<t:aliasBeansScope>
 <t:aliasBean alias="#{renasesTuss}" value="#{renasesExcluir}"/>
<%@ include file="../renasestuss/emUso.jspf"%>
</t:aliasBeansScope>
