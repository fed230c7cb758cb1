<%-- Seletor de procedimentos de origem (bean procedimentoOrigem): a consulta por código ou nome enche a esquerda, os escolhidos
 ficam à direita (procedimentoOrigem.procedimentosOrigemSelecionados).
 Fragmento sem h:form: incluído dentro do formulário da aba da versão do procedimento --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="5">
 <h:outputLabel for="oriCodigo" value="Código"/>
 <h:inputText id="oriCodigo" size="10" maxlength="10" value="#{procedimentoOrigem.filtro.codigoProcedimentoConsulta}"/>
 <h:outputLabel for="oriNome" value="Nome"/>
 <h:inputText id="oriNome" size="40" value="#{procedimentoOrigem.filtro.nomeProcedimentoConsulta}"/>
 <h:commandButton id="oriConsultar" value="Consultar" action="#{procedimentoOrigem.consultarProcedimentoOrigem}"/>
</h:panelGrid>
<h:panelGrid columns="3">
 <h:selectManyListbox id="oriDisponiveis" size="8" value="#{procedimentoOrigem.multiSelectNavigable.itensSelecionadosLeft}">
  <f:selectItems value="#{procedimentoOrigem.multiSelectNavigable.selectItensLeft}"/>
 </h:selectManyListbox>
 <h:panelGrid columns="1">
  <h:commandButton id="oriAdicionar" value=">" title="Adicionar" action="#{procedimentoOrigem.multiSelectNavigable.addItensInRightSide}"/>
  <h:commandButton id="oriAdicionarTodos" value=">>" title="Adicionar todos" action="#{procedimentoOrigem.multiSelectNavigable.addAllItensInRightSide}"/>
  <h:commandButton id="oriRemover" value="<" title="Remover" action="#{procedimentoOrigem.multiSelectNavigable.addItensInLeftSide}"/>
  <h:commandButton id="oriRemoverTodos" value="<<" title="Remover todos" action="#{procedimentoOrigem.multiSelectNavigable.addAllItensInLeftSide}"/>
 </h:panelGrid>
 <h:selectManyListbox id="oriSelecionados" size="8" value="#{procedimentoOrigem.multiSelectNavigable.itensSelecionadosRight}">
  <f:selectItems value="#{procedimentoOrigem.multiSelectNavigable.selectItensRight}"/>
 </h:selectManyListbox>
</h:panelGrid>
