<%-- RENASES procedures (RenasesConsultarBB): search by code or name, a paged list with the vigência of each, and for the editing profiles links to alter and revoke; the body is the shared renasestuss/consultar.jspf --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos RENASES</h2></f:verbatim>
<t:aliasBeansScope>
 <t:aliasBean alias="#{renasesTuss}" value="#{renasesConsultar}"/>
 <t:aliasBean alias="#{listaRenasesTuss}" value="#{renasesConsultar.renasesDataModel}"/>
 <t:aliasBean alias="#{sigla}" value="RENASES"/>
 <t:aliasBean alias="#{pasta}" value="renases"/>
<%@ include file="../renasestuss/consultar.jspf"%>
</t:aliasBeansScope>
