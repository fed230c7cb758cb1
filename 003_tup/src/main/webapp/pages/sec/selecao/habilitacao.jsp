<%-- Seletor de habilitações (bean habilitacao): todas à esquerda, as escolhidas à direita (habilitacao.habilitacoesSelecionadas).
 Fragmento sem h:form: incluído dentro do formulário da aba da versão do procedimento --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="3">
 <h:selectManyListbox id="habDisponiveis" size="8" value="#{habilitacao.multiSelectNavigable.itensSelecionadosLeft}">
  <f:selectItems value="#{habilitacao.multiSelectNavigable.selectItensLeft}"/>
 </h:selectManyListbox>
 <h:panelGrid columns="1">
  <h:commandButton id="habAdicionar" value=">" title="Adicionar" action="#{habilitacao.multiSelectNavigable.addItensInRightSide}"/>
  <h:commandButton id="habAdicionarTodos" value=">>" title="Adicionar todos" action="#{habilitacao.multiSelectNavigable.addAllItensInRightSide}"/>
  <h:commandButton id="habRemover" value="<" title="Remover" action="#{habilitacao.multiSelectNavigable.addItensInLeftSide}"/>
  <h:commandButton id="habRemoverTodos" value="<<" title="Remover todos" action="#{habilitacao.multiSelectNavigable.addAllItensInLeftSide}"/>
 </h:panelGrid>
 <h:selectManyListbox id="habSelecionados" size="8" value="#{habilitacao.multiSelectNavigable.itensSelecionadosRight}">
  <f:selectItems value="#{habilitacao.multiSelectNavigable.selectItensRight}"/>
 </h:selectManyListbox>
</h:panelGrid>
