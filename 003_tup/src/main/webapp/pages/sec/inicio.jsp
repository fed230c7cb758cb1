<%-- Home page (body): greets the logged user; shows the error left in the session (excecao) once --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Bem-vindo(a), </f:verbatim><h:outputText value="#{usuario.nome}"/><f:verbatim></h2></f:verbatim>
<h:outputText styleClass="erro" value="#{sessionScope.excecao}" rendered="#{sessionScope.excecao != null}"/>
<% session.removeAttribute("excecao"); %>
