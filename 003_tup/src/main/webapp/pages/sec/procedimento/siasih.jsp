<%-- The SIA/SIH procedures the procedure being edited comes from (body; historicoProcedimento.loadSiaSih leads here) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2></f:verbatim><h:outputText value="Origem SIA/SIH de #{historicoProcedimento.historicoProcedimento.procedimento.numeroENome}"/><f:verbatim></h2></f:verbatim>
<h:form id="siasih">
<h:dataTable var="o" value="#{historicoProcedimento.historicoProcedimento.procedimento.origensSiaSih}">
 <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Tipo"/></f:facet><h:outputText value="#{o.tipo}" converter="EnumFormater"/></h:column>
</h:dataTable>
<h:commandButton value="Voltar" action="cadastrarProcedimento"/>
</h:form>
