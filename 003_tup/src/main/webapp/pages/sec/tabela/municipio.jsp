<%-- Auxiliary table page: the shared body (auxiliar.jspf) over the bean municipio --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<t:aliasBeansScope>
 <t:aliasBean alias="#{tabelaAuxiliar}" value="#{municipio}"/>
 <t:aliasBean alias="#{itemAuxiliar}" value="#{municipio.municipio}"/>
 <t:aliasBean alias="#{codigoDigitado}" value="true"/>
 <t:aliasBean alias="#{relacionada}" value="false"/>
<%@ include file="auxiliar.jspf"%>
</t:aliasBeansScope>
