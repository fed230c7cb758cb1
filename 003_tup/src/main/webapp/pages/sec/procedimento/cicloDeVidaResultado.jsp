<%-- Procedure life cycle, result (body): the versions the last operation created (reopened or marked for revocation) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h2><h:outputText value="#{consultaHistoricoProcedimento.titulo}"/></h2>
<h:dataTable id="resultados" value="#{cicloDeVidaProcedimento.historicosResultados}" var="h" rendered="#{cicloDeVidaProcedimento.operacaoRealizada != 'exclusao'}">
 <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{h.codigoProcedimento}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{h.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Finalidade da nova versão pendente"/></f:facet><h:outputText value="#{h.finalidade}" converter="EnumFormater"/></h:column>
</h:dataTable>
