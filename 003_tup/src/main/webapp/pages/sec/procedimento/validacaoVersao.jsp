<%-- What the validation of the version being edited found (body; historicoProcedimento.validar leads here when it finds messages) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2></f:verbatim><h:outputText value="Validação de #{historicoProcedimento.historicoProcedimento.codigoProcedimento} - #{historicoProcedimento.historicoProcedimento.nome}"/><f:verbatim></h2></f:verbatim>
<h:form id="validacaoVersao">
<h:outputText value="Erros" rendered="#{historicoProcedimento.itemLogValidacao.temMensagensDeErro}"/>
<h:dataTable var="m" value="#{historicoProcedimento.itemLogValidacao.mensagensDeErro}" styleClass="erro"><h:column><h:outputText value="#{m}"/></h:column></h:dataTable>
<h:outputText value="Advertências" rendered="#{historicoProcedimento.itemLogValidacao.temMensagensDeAdvertencia}"/>
<h:dataTable var="m" value="#{historicoProcedimento.itemLogValidacao.mensagensDeAdvertencia}"><h:column><h:outputText value="#{m}"/></h:column></h:dataTable>
<h:commandButton value="Voltar" action="cadastrarProcedimento"/>
</h:form>
