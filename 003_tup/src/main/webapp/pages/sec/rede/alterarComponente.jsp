<%-- Alteration of a component's name (ComponenteDeRedeAlterarBB, reached at /sec/rede/componente/alterar/<id>) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Alterar componente de rede</h2></f:verbatim>
<h:form id="componente">
 <h:panelGrid columns="3">
  <h:outputText value="Rede"/><h:outputText value="#{componenteDeRedeAlterar.componenteSendoAlterado.redeDeAtencao.codigo} - #{componenteDeRedeAlterar.componenteSendoAlterado.redeDeAtencao.nome}"/><f:verbatim></f:verbatim>
  <h:outputText value="Código"/><h:outputText value="#{componenteDeRedeAlterar.componenteSendoAlterado.codigo}"/><f:verbatim></f:verbatim>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{componenteDeRedeAlterar.nome}" size="50"/><h:message for="nome" styleClass="erro"/>
 </h:panelGrid>
 <h:commandButton id="alterar" value="Alterar" action="#{componenteDeRedeAlterar.alterar}"/>
</h:form>
