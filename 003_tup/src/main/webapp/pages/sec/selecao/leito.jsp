<%-- Seletor de leitos (bean leito): todos à esquerda, os escolhidos à direita (leito.leitosSelecionados).
 Fragmento sem h:form: incluído dentro do formulário da aba da versão do procedimento --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="3">
 <h:selectManyListbox id="leiDisponiveis" size="8" value="#{leito.multiSelectNavigable.itensSelecionadosLeft}">
  <f:selectItems value="#{leito.multiSelectNavigable.selectItensLeft}"/>
 </h:selectManyListbox>
 <h:panelGrid columns="1">
  <h:commandButton id="leiAdicionar" value=">" title="Adicionar" action="#{leito.multiSelectNavigable.addItensInRightSide}"/>
  <h:commandButton id="leiAdicionarTodos" value=">>" title="Adicionar todos" action="#{leito.multiSelectNavigable.addAllItensInRightSide}"/>
  <h:commandButton id="leiRemover" value="<" title="Remover" action="#{leito.multiSelectNavigable.addItensInLeftSide}"/>
  <h:commandButton id="leiRemoverTodos" value="<<" title="Remover todos" action="#{leito.multiSelectNavigable.addAllItensInLeftSide}"/>
 </h:panelGrid>
 <h:selectManyListbox id="leiSelecionados" size="8" value="#{leito.multiSelectNavigable.itensSelecionadosRight}">
  <f:selectItems value="#{leito.multiSelectNavigable.selectItensRight}"/>
 </h:selectManyListbox>
</h:panelGrid>
