<%-- Seletor de CBOs da versão do procedimento (bean cbo): a família enche a lista da esquerda, as setas passam itens para a
 direita, que é o que cbo.cbosSelecionados devolve. Fragmento sem h:form: incluído dentro do formulário da aba --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="3">
 <h:outputLabel for="cboFamilia" value="Família CBO"/>
 <h:selectOneMenu id="cboFamilia" value="#{cbo.filtro.categoria}" converter="#{categoriaCbo}" onchange="submit()"
  valueChangeListener="#{cbo.listenerSelectOneCategoria}">
  <f:selectItem itemValue="" itemLabel=""/>
  <f:selectItems value="#{categoriaCbo.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:commandButton id="cboTodos" value="Listar todos" action="#{cbo.consultarCBO}"/>
</h:panelGrid>
<h:panelGrid columns="3">
 <h:selectManyListbox id="cboDisponiveis" size="8" value="#{cbo.multiSelectNavigable.itensSelecionadosLeft}">
  <f:selectItems value="#{cbo.multiSelectNavigable.selectItensLeft}"/>
 </h:selectManyListbox>
 <h:panelGrid columns="1">
  <h:commandButton id="cboAdicionar" value=">" title="Adicionar" action="#{cbo.multiSelectNavigable.addItensInRightSide}"/>
  <h:commandButton id="cboAdicionarTodos" value=">>" title="Adicionar todos" action="#{cbo.multiSelectNavigable.addAllItensInRightSide}"/>
  <h:commandButton id="cboRemover" value="<" title="Remover" action="#{cbo.multiSelectNavigable.addItensInLeftSide}"/>
  <h:commandButton id="cboRemoverTodos" value="<<" title="Remover todos" action="#{cbo.multiSelectNavigable.addAllItensInLeftSide}"/>
 </h:panelGrid>
 <h:selectManyListbox id="cboSelecionados" size="8" value="#{cbo.multiSelectNavigable.itensSelecionadosRight}">
  <f:selectItems value="#{cbo.multiSelectNavigable.selectItensRight}"/>
 </h:selectManyListbox>
</h:panelGrid>
