<%-- Compatible procedures, creation (body): the compatibility and the initial competência, the principal procedure and the secondary ones,
 the pairs added so far, the publication document --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<f:verbatim><h2>Incluir compatibilidades</h2></f:verbatim>
<h:form id="inserir">
 <h:panelGrid columns="2">
  <h:outputLabel for="compatibilidade" value="Compatibilidade"/>
  <h:selectOneMenu id="compatibilidade" value="#{procedimentoCompativel.procedimentoCompativel.compatibilidade}" converter="CompatibilidadeExtendidaConverter">
   <f:selectItems value="#{procedimentoCompativel.compatibilidadeSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="inicio" value="Competência inicial"/>
  <h:selectOneMenu id="inicio" value="#{procedimentoCompativel.inicioVigencia}" converter="#{competenciaDisponivel}">
   <f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasPendentes}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:commandButton id="listarPrincipais" value="Listar procedimentos principais" action="#{procedimentoCompativel.consultarProcedimentoPrincipal}"/>
 <h:commandButton id="listarSecundarios" value="Listar procedimentos secundários" action="#{procedimentoCompativel.consultarProcedimentoSecundario}"/>
 <h:panelGrid columns="2">
  <h:outputLabel for="principal" value="Procedimento principal"/>
  <h:selectOneMenu id="principal" value="#{procedimentoCompativel.procedimentoCompativel.procedimentoPrincipal}" converter="#{procedimento}">
   <f:selectItems value="#{procedimentoCompativel.procedimentosPrincipais}"/>
  </h:selectOneMenu>
  <h:outputLabel for="secundarios" value="Procedimentos secundários"/>
  <h:selectManyListbox id="secundarios" value="#{procedimentoCompativel.procedimentosSecundariosSelecionados}" converter="#{procedimento}" size="6">
   <f:selectItems value="#{procedimentoCompativel.procedimentosSecundarios}"/>
  </h:selectManyListbox>
 </h:panelGrid>
 <h:commandButton id="adicionar" value="Adicionar" action="#{procedimentoCompativel.adicionarProcedimentoCompativel}"/>
 <h:dataTable id="pares" value="#{procedimentoCompativel.procedimentosCompativeis}" var="pc">
  <h:column><f:facet name="header"><h:outputText value="Principal"/></f:facet><h:outputText value="#{pc.procedimentoPrincipal.codigo} - #{pc.procedimentoPrincipal.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Secundário"/></f:facet><h:outputText value="#{pc.procedimentoSecundario.codigo} - #{pc.procedimentoSecundario.nome}"/></h:column>
  <h:column><h:commandLink id="remover" value="Remover" actionListener="#{procedimentoCompativel.removerProcedimentoCompativel}"/></h:column>
 </h:dataTable>
 <h:panelGrid columns="3">
  <h:outputLabel for="documento" value="Documento de publicação"/>
  <h:selectOneMenu id="documento" value="#{procedimentoCompativel.procedimentoCompativel.documentoPublicacao}" converter="#{documentoPublicacao}">
   <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
   <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
  </h:selectOneMenu>
  <h:message for="documento" styleClass="erro"/>
 </h:panelGrid>
 <tup:confirmaAcaoButton id="incluir" value="Incluir as compatibilidades" action="#{procedimentoCompativel.inserir}"/>
</h:form>
