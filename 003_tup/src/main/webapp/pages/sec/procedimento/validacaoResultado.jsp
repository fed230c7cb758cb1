<%-- Result of validating a grupo's pending versions (body): the versions with messages and the valid ones --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2></f:verbatim><h:outputText value="Validação do grupo #{validacaoProcedimento.grupo.codigo} - #{validacaoProcedimento.grupo.nome}"/><f:verbatim></h2><h3>Com mensagens</h3></f:verbatim>
<h:dataTable var="i" value="#{validacaoProcedimento.itensLogValidacao}">
 <h:column><f:facet name="header"><h:outputText value="Procedimento"/></f:facet><h:outputText value="#{i.historicoProcedimento.procedimento.numeroENome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Erros"/></f:facet>
  <h:dataTable var="m" value="#{i.mensagensDeErro}"><h:column><h:outputText value="#{m}"/></h:column></h:dataTable></h:column>
 <h:column><f:facet name="header"><h:outputText value="Advertências"/></f:facet>
  <h:dataTable var="m" value="#{i.mensagensDeAdvertencia}"><h:column><h:outputText value="#{m}"/></h:column></h:dataTable></h:column>
</h:dataTable>
<f:verbatim><h3>Válidos</h3></f:verbatim>
<h:dataTable var="h" value="#{validacaoProcedimento.procedimentosValidos}">
 <h:column><h:outputText value="#{h.procedimento.numeroENome}"/></h:column>
</h:dataTable>
<h:outputLink value="validacao.jsp"><h:outputText value="Validar outro grupo"/></h:outputLink>
