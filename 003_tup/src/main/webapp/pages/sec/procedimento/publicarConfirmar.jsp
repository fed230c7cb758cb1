<%-- Publishing procedures, confirmation (body): the chosen versions, those revoked with compatibilities and those that drop a registro, the publication document and the end of vigência --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<f:verbatim><h2>Confirmar a publicação</h2></f:verbatim>
<h:form id="confirmar">
 <h:dataTable id="selecionados" value="#{publicarProcedimento.procedimentosSelecionados}" var="h">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{h.codigoProcedimento}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{h.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Finalidade"/></f:facet><h:outputText value="#{h.finalidade}" converter="EnumFormater"/></h:column>
 </h:dataTable>
 <h:panelGroup rendered="#{not empty publicarProcedimento.procedimentosRevogados}">
  <f:verbatim><h3>Procedimentos revogados: suas compatibilidades serão excluídas</h3></f:verbatim>
  <h:dataTable id="revogados" value="#{publicarProcedimento.procedimentosRevogados}" var="r">
   <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{r.codigoProcedimento}"/></h:column>
   <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{r.nome}"/></h:column>
  </h:dataTable>
 </h:panelGroup>
 <h:panelGroup rendered="#{not empty publicarProcedimento.procedimentosAlteradosComExclusaoInstRegistro}">
  <f:verbatim><h3>Procedimentos alterados que perdem instrumento de registro: as compatibilidades do registro serão excluídas</h3></f:verbatim>
  <h:dataTable id="semRegistro" value="#{publicarProcedimento.procedimentosAlteradosComExclusaoInstRegistro}" var="a">
   <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{a.codigoProcedimento}"/></h:column>
   <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{a.nome}"/></h:column>
  </h:dataTable>
 </h:panelGroup>
 <h:panelGrid columns="3">
  <h:outputLabel for="documento" value="Documento de publicação"/>
  <h:selectOneMenu id="documento" value="#{publicarProcedimento.documentoPublicacao}" converter="#{documentoPublicacao}" required="true">
   <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
   <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
  </h:selectOneMenu>
  <h:message for="documento" styleClass="erro"/>
  <h:outputLabel for="fimVigencia" value="Fim da vigência (mm/aaaa)"/>
  <h:inputText id="fimVigencia" value="#{publicarProcedimento.dataFimVigencia}" title="Fim da vigência" size="7"/>
  <h:message for="fimVigencia" styleClass="erro"/>
 </h:panelGrid>
 <tup:confirmaAcaoButton id="publicar" value="Publicar" action="#{publicarProcedimento.publicarProcedimentos}"/>
 <h:commandButton id="voltar" value="Voltar" action="voltar" immediate="true"/>
</h:form>
