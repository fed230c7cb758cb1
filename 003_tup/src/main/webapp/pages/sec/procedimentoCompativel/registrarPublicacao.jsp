<%-- Compatible procedures, alteration or exclusion (body): the chosen pairs (quantity editable when altering), the vigência and the publication document --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<h2><h:outputText value="Alterar compatibilidades" rendered="#{procedimentoCompativel.exibirBotaoSalvarAlteracao}"/><h:outputText value="Excluir compatibilidades" rendered="#{procedimentoCompativel.exibirBotaoSalvarExclusao}"/></h2>
<h:form id="registrar">
 <h:dataTable id="selecionadas" value="#{procedimentoCompativel.compatibilidadesSelecionadas}" var="pc">
  <h:column><f:facet name="header"><h:outputText value="Principal"/></f:facet><h:outputText value="#{pc.procedimentoPrincipal.codigo} - #{pc.procedimentoPrincipal.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Secundário"/></f:facet><h:outputText value="#{pc.procedimentoSecundario.codigo} - #{pc.procedimentoSecundario.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{pc.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Quantidade"/></f:facet>
   <h:inputText id="quantidade" value="#{pc.quantidadePermitida}" size="4" rendered="#{procedimentoCompativel.editarQuantidadePertimida}"/>
   <h:outputText value="#{pc.quantidadePermitida}" rendered="#{!procedimentoCompativel.editarQuantidadePertimida}"/></h:column>
 </h:dataTable>
 <h:panelGrid columns="3">
  <h:outputLabel for="inicio" value="Início da vigência" rendered="#{procedimentoCompativel.exibirInicioVigencia}"/>
  <h:selectOneMenu id="inicio" value="#{procedimentoCompativel.inicioVigencia}" converter="#{competenciaDisponivel}" rendered="#{procedimentoCompativel.exibirInicioVigencia}" required="#{procedimentoCompativel.requerirInicioVigencia}">
   <f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasPendentes}"/>
  </h:selectOneMenu>
  <h:message for="inicio" styleClass="erro" rendered="#{procedimentoCompativel.exibirInicioVigencia}"/>
  <h:outputLabel for="fim" value="Fim da vigência" rendered="#{procedimentoCompativel.exibirFimVigencia}"/>
  <h:selectOneMenu id="fim" value="#{procedimentoCompativel.fimVigencia}" converter="#{competenciaDisponivel}" rendered="#{procedimentoCompativel.exibirFimVigencia}" required="#{procedimentoCompativel.requerirFimVigencia}">
   <f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/>
  </h:selectOneMenu>
  <h:message for="fim" styleClass="erro" rendered="#{procedimentoCompativel.exibirFimVigencia}"/>
  <h:outputLabel for="documento" value="Documento de publicação"/>
  <h:selectOneMenu id="documento" value="#{procedimentoCompativel.documentoPublicacao}" converter="#{documentoPublicacao}" required="true">
   <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
   <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
  </h:selectOneMenu>
  <h:message for="documento" styleClass="erro"/>
 </h:panelGrid>
 <tup:confirmaAcaoButton id="salvarAlteracao" value="Salvar a alteração" action="#{procedimentoCompativel.salvarAlteracao}" rendered="#{procedimentoCompativel.exibirBotaoSalvarAlteracao}"/>
 <tup:confirmaAcaoButton id="salvarExclusao" value="Salvar a exclusão" action="#{procedimentoCompativel.salvarExclusao}" rendered="#{procedimentoCompativel.exibirBotaoSalvarExclusao}"/>
 <h:commandButton id="voltar" value="Voltar" action="procedimentoCompativelAlterar" immediate="true"/>
</h:form>
