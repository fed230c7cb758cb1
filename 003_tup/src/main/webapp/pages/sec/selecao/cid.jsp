<%-- Seletor de CIDs (bean cid): o tipo escolhe a lista (principal S, secundário N, causas associadas T); capítulo e categoria
 enchem a esquerda, a direita é o que cid.procedimentoCidsPrincipais/Secundarios/CausasAssociadas devolvem.
 Fragmento sem h:form: incluído dentro do formulário da aba da versão do procedimento --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:selectOneRadio id="cidTipo" value="#{cid.principal}" onclick="submit()">
 <f:selectItem itemValue="S" itemLabel="CID principal"/>
 <f:selectItem itemValue="N" itemLabel="CID secundário"/>
 <f:selectItem itemValue="T" itemLabel="CID de causas associadas"/>
</h:selectOneRadio>
<h:panelGrid columns="3">
 <h:outputLabel for="cidCapitulo" value="Capítulo"/>
 <h:selectOneMenu id="cidCapitulo" value="#{cid.capituloCid}" converter="#{capituloCid}" onchange="submit()"
  valueChangeListener="#{categoriaCid.listenerSelectOneCapituloCid}">
  <f:selectItem itemValue="" itemLabel=""/>
  <f:selectItems value="#{capituloCid.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:commandButton id="cidTodos" value="Listar todos" action="#{cid.consultarCID}"/>
 <h:outputLabel for="cidCategoria" value="Categoria" rendered="#{categoriaCid.exibeSelect}"/>
 <h:selectOneMenu id="cidCategoria" value="#{cid.filtro.categoriaCid}" converter="#{categoriaCid}" onchange="submit()"
  valueChangeListener="#{cid.listenerSelectOneCategoriaCid}" rendered="#{categoriaCid.exibeSelect}">
  <f:selectItem itemValue="" itemLabel=""/>
  <f:selectItems value="#{categoriaCid.orderedSelectItensFiltro}"/>
 </h:selectOneMenu>
</h:panelGrid>
<h:panelGrid columns="3">
 <h:selectManyListbox id="cidDisponiveis" size="8" value="#{cid.multiSelectNavigable.itensSelecionadosLeft}">
  <f:selectItems value="#{cid.multiSelectNavigable.selectItensLeft}"/>
 </h:selectManyListbox>
 <h:panelGrid columns="1">
  <h:commandButton id="cidAdicionar" value=">" title="Adicionar" action="#{cid.multiSelectNavigable.addItensInRightSide}"/>
  <h:commandButton id="cidAdicionarTodos" value=">>" title="Adicionar todos" action="#{cid.multiSelectNavigable.addAllItensInRightSide}"/>
  <h:commandButton id="cidRemover" value="<" title="Remover" action="#{cid.multiSelectNavigable.addItensInLeftSide}"/>
  <h:commandButton id="cidRemoverTodos" value="<<" title="Remover todos" action="#{cid.multiSelectNavigable.addAllItensInLeftSide}"/>
 </h:panelGrid>
 <h:selectManyListbox id="cidSelecionados" size="8" value="#{cid.multiSelectNavigable.itensSelecionadosRight}">
  <f:selectItems value="#{cid.multiSelectNavigable.selectItensRight}"/>
 </h:selectManyListbox>
</h:panelGrid>
