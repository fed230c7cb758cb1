<%-- One conditioned rule (RegraCondicionadaExibirBB, reached at /sec/regra/exibir/<id>) with its status, and the actions its status allows (RegraCondicionadaAutorizarBB: authorize or discard a pending rule, revoke an authorized one; the manager checks the user's profile) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<f:verbatim><h2>Regra condicionada</h2></f:verbatim>
<h:panelGrid columns="2">
 <h:outputText value="Código"/><h:outputText value="#{regraCondicionadaExibir.regraSendoExibida.codigo}"/>
 <h:outputText value="Nome"/><h:outputText value="#{regraCondicionadaExibir.regraSendoExibida.nome}"/>
 <h:outputText value="Descrição"/><h:outputText value="#{regraCondicionadaExibir.regraSendoExibida.descricao}"/>
 <h:outputText value="Situação"/><h:outputText value="#{regraCondicionadaExibir.regraSendoExibida}" converter="StatusRegraRenderer"/>
 <h:outputText value="Vigência"/><h:panelGroup><h:outputText value="#{regraCondicionadaExibir.regraSendoExibida.vigencia}" converter="FormatadorVigencia" rendered="#{regraCondicionadaExibir.regraSendoExibida.vigencia != null}"/></h:panelGroup>
</h:panelGrid>
<h:form id="acoes" rendered="#{!contextoUtil.publico}">
 <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/regra/alterar/#{regraCondicionadaExibir.regraSendoExibida.id}" rendered="#{regraCondicionadaExibir.regraSendoExibida.vigencia == null}"><h:outputText value="Alterar"/></h:outputLink><f:verbatim> </f:verbatim>
 <tup:confirmaAcaoButton id="autorizar" value="Autorizar" action="#{regraCondicionadaAutorizar.autorizar}" message="Autorizar a regra?" rendered="#{regraCondicionadaExibir.regraSendoExibida.vigencia == null}">
  <t:updateActionListener property="#{regraCondicionadaAutorizar.regraSendoExibida}" value="#{regraCondicionadaExibir.regraSendoExibida}"/>
 </tup:confirmaAcaoButton>
 <tup:confirmaAcaoButton id="descartar" value="Descartar" action="#{regraCondicionadaAutorizar.descartar}" message="Descartar a regra?" rendered="#{regraCondicionadaExibir.regraSendoExibida.vigencia == null}">
  <t:updateActionListener property="#{regraCondicionadaAutorizar.regraSendoExibida}" value="#{regraCondicionadaExibir.regraSendoExibida}"/>
 </tup:confirmaAcaoButton>
 <tup:confirmaAcaoButton id="revogar" value="Revogar" action="#{regraCondicionadaAutorizar.revogar}" message="Revogar a regra?" rendered="#{regraCondicionadaExibir.regraSendoExibida.vigencia != null && regraCondicionadaExibir.regraSendoExibida.vigencia.fim == null}">
  <t:updateActionListener property="#{regraCondicionadaAutorizar.regraSendoExibida}" value="#{regraCondicionadaExibir.regraSendoExibida}"/>
 </tup:confirmaAcaoButton>
</h:form>
