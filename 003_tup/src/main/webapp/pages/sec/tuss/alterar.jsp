<%-- Alteration of a TUSS procedure (TussAlterarBB, reached at /sec/tuss/alterar/<id>): the new name and description make a version valid from the next competência; the body is the shared renasestuss/alterar.jspf --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Alterar procedimento TUSS</h2></f:verbatim>
<t:aliasBeansScope>
 <t:aliasBean alias="#{renasesTuss}" value="#{tussAlterar}"/>
 <t:aliasBean alias="#{itemRenasesTuss}" value="#{tussAlterar.tussSendoAlterado}"/>
<%@ include file="../renasestuss/alterar.jspf"%>
</t:aliasBeansScope>
