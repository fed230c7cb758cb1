<%-- Import of the new CBOs (ImportacaoCBOsBB over service://importacaoCbo): first include the new occupations and families, then give the procedures that have a retired occupation its replacement, published under the chosen document --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Importação de CBOs</h2></f:verbatim>
<h:form id="inclusao">
 <f:verbatim><h3>1. Incluir os CBOs novos</h3></f:verbatim>
 <h:commandButton id="incluir" value="Incluir os CBOs novos" action="#{importacaoCBOs.insereNovosCbos}"/>
</h:form>
<h:form id="associacao">
 <f:verbatim><h3>2. Associar os CBOs novos aos procedimentos</h3></f:verbatim>
 <h:outputLabel for="documento" value="Documento de publicação"/>
 <h:selectOneMenu id="documento" value="#{importacaoCBOs.documentoPublicacao}" converter="#{documentoPublicacao}">
  <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:commandButton id="associar" value="Associar" action="#{importacaoCBOs.associaCbosNovosAProcedimentos}"/>
</h:form>
