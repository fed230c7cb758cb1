<%-- Agrupamentos de CBOs (bean agrupamentoDeCbos): um nome e os CBOs que o compõem; inclusão e remoção --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Agrupamentos de CBOs</h2></f:verbatim>
<h:form id="formAgrupamento">
 <h:panelGrid columns="2" rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:outputLabel for="descricao" value="Descrição"/>
  <h:inputText id="descricao" size="60" value="#{agrupamentoDeCbos.agrupamentoDeCbos.descricao}"/>
  <h:outputLabel for="cbo" value="CBO"/>
  <h:panelGroup>
   <h:selectOneMenu id="cbo" value="#{agrupamentoDeCbos.cboSelecionado}" converter="#{cbo}">
    <f:selectItems value="#{cbo.orderedSelectItens}"/>
   </h:selectOneMenu>
   <h:commandButton id="adicionarCbo" value="Adicionar CBO" actionListener="#{agrupamentoDeCbos.adicionarCbo}"/>
  </h:panelGroup>
  <h:outputText value="CBOs do agrupamento"/>
  <h:dataTable id="cbosAgrupamento" value="#{agrupamentoDeCbos.agrupamentoDeCbos.cbos}" var="c">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{c.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{c.nome}"/></h:column>
  </h:dataTable>
 </h:panelGrid>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir agrupamento" action="#{agrupamentoDeCbos.inserir}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{agrupamentoDeCbos.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="agrupamentos" value="#{agrupamentoDeCbos.dataModel}" var="o">
  <h:column><f:facet name="header"><h:outputText value="Descrição"/></f:facet><h:outputText value="#{o.descricao}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="CBOs"/></f:facet>
   <h:dataTable value="#{o.cbos}" var="c"><h:column><h:outputText value="#{c.codigo} - #{c.nome}"/></h:column></h:dataTable>
  </h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}"><h:commandButton id="remover" value="Remover" actionListener="#{agrupamentoDeCbos.removeAction}" onclick="return confirm('Remover o agrupamento?')"/></h:column>
 </h:dataTable>
</h:form>
