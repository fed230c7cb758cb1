<%-- Inclusion of a RENASES procedure (RenasesInserirBB); its first version starts in the next competência to be released; the body is the shared renasestuss/inserir.jspf --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Incluir procedimento RENASES</h2></f:verbatim>
<t:aliasBeansScope>
 <t:aliasBean alias="#{renasesTuss}" value="#{renasesInserir}"/>
<%@ include file="../renasestuss/inserir.jspf"%>
</t:aliasBeansScope>
