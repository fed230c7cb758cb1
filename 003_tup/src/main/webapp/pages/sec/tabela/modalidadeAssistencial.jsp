<%-- Auxiliary table page: the shared body (auxiliar.jspf) over the bean modalidadeAssistencial --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<t:aliasBeansScope>
 <t:aliasBean alias="#{tabelaAuxiliar}" value="#{modalidadeAssistencial}"/>
 <t:aliasBean alias="#{itemAuxiliar}" value="#{modalidadeAssistencial.modalidadeAssistencial}"/>
 <t:aliasBean alias="#{codigoDigitado}" value="false"/>
 <t:aliasBean alias="#{relacionada}" value="false"/>
<%@ include file="auxiliar.jspf"%>
</t:aliasBeansScope>
