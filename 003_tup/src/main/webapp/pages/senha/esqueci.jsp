<%-- Forgotten password (body, public): the user's login; the e-mail with the link to a new password goes to the user's address --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:form id="esqueci">
 <f:verbatim><h2>Esqueci minha senha</h2></f:verbatim>
 <h:outputLabel for="login" value="Login"/>
 <h:inputText id="login" value="#{usuarioBB.usuario}" converter="#{usuarioBB}" required="true"/>
 <h:message for="login" styleClass="erro" showSummary="true" showDetail="false"/>
 <h:commandButton id="enviar" value="Enviar" actionListener="#{usuarioBB.enviarEmail}"/>
</h:form>
