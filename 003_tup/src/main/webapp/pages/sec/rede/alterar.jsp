<%-- Alteration of a rede de atenção's name (RedeDeAtencaoAlterarBB, reached at /sec/rede/alterar/<id>) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Alterar rede de atenção</h2></f:verbatim>
<h:form id="rede">
 <h:panelGrid columns="3">
  <h:outputText value="Código"/><h:outputText value="#{redeDeAtencaoAlterar.redeSendoAlterada.codigo}"/><f:verbatim></f:verbatim>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{redeDeAtencaoAlterar.nome}" size="50"/><h:message for="nome" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="alterar" value="Alterar" action="#{redeDeAtencaoAlterar.alterar}"/>
</h:form>
