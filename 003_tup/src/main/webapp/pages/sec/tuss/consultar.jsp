<%-- TUSS procedures (TussConsultarBB): search by code or name, a paged list with the vigência of each, and for the editing profiles links to alter and revoke; the body is the shared renasestuss/consultar.jspf --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos TUSS</h2></f:verbatim>
<t:aliasBeansScope>
 <t:aliasBean alias="#{renasesTuss}" value="#{tussConsultar}"/>
 <t:aliasBean alias="#{listaRenasesTuss}" value="#{tussConsultar.tussDataModel}"/>
 <t:aliasBean alias="#{sigla}" value="TUSS"/>
 <t:aliasBean alias="#{pasta}" value="tuss"/>
<%@ include file="../renasestuss/consultar.jspf"%>
</t:aliasBeansScope>
