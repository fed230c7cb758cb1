<%-- Compatibility types between instruments of registration (the compatibilidade bean's ordered items) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<t:dataTable id="tabela" var="item" value="#{compatibilidade.orderedSelectItens}">
 <h:column><f:facet name="header"><h:outputText value="Registro principal"/></f:facet><h:outputText value="#{item.value.registroPrincipal.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Registro secundário"/></f:facet><h:outputText value="#{item.value.registroSecundario.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Tipo"/></f:facet><h:outputText value="#{item.value.tipo}" converter="EnumFormater"/></h:column>
</t:dataTable>
