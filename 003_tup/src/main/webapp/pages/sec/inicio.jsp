<%-- Home page (body): greets the logged user; shows the error left in the session (excecao) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h2>Bem-vindo(a), <h:outputText value="#{usuario.nome}"/></h2>
<h:outputText styleClass="erro" value="#{sessionScope.excecao}" rendered="#{sessionScope.excecao != null}"/>
