<%-- Import of the RENASES links of the procedures (ImportacaoRenasesBB over service://importacaoRENASES, from the classpath file renases.txt): each procedure without a pending version is reopened, given its RENASES and published under the chosen document --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Importação de RENASES dos procedimentos</h2></f:verbatim>
<h:form id="importacao">
 <h:outputLabel for="documento" value="Documento de publicação"/>
 <h:selectOneMenu id="documento" value="#{importacaoRenases.documentoPublicacao}" converter="#{documentoPublicacao}">
  <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:commandButton id="importar" value="Importar" action="#{importacaoRenases.importar}"/>
</h:form>
