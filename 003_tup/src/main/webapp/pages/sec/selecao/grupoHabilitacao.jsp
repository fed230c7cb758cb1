<%-- Seletor de grupos de habilitação (bean grupoHabilitacao): todos à esquerda, os escolhidos à direita (grupoHabilitacao.gruposHabilitacaoSelecionados).
 Fragmento sem h:form: incluído dentro do formulário da aba da versão do procedimento --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="3">
 <h:selectManyListbox id="grhDisponiveis" size="8" value="#{grupoHabilitacao.multiSelectNavigable.itensSelecionadosLeft}">
  <f:selectItems value="#{grupoHabilitacao.multiSelectNavigable.selectItensLeft}"/>
 </h:selectManyListbox>
 <h:panelGrid columns="1">
  <h:commandButton id="grhAdicionar" value=">" title="Adicionar" action="#{grupoHabilitacao.multiSelectNavigable.addItensInRightSide}"/>
  <h:commandButton id="grhAdicionarTodos" value=">>" title="Adicionar todos" action="#{grupoHabilitacao.multiSelectNavigable.addAllItensInRightSide}"/>
  <h:commandButton id="grhRemover" value="<" title="Remover" action="#{grupoHabilitacao.multiSelectNavigable.addItensInLeftSide}"/>
  <h:commandButton id="grhRemoverTodos" value="<<" title="Remover todos" action="#{grupoHabilitacao.multiSelectNavigable.addAllItensInLeftSide}"/>
 </h:panelGrid>
 <h:selectManyListbox id="grhSelecionados" size="8" value="#{grupoHabilitacao.multiSelectNavigable.itensSelecionadosRight}">
  <f:selectItems value="#{grupoHabilitacao.multiSelectNavigable.selectItensRight}"/>
 </h:selectManyListbox>
</h:panelGrid>
