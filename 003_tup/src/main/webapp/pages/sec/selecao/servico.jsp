<%-- Seletor de serviços/classificações (bean servicoClassificacao): o serviço traz as suas classificações, "Adicionar" põe a
 escolhida na lista servicoClassificacao.servicos, "Remover" a tira. Fragmento sem h:form: incluído dentro do formulário da aba --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="2">
 <h:outputLabel for="srvServico" value="Serviço"/>
 <h:selectOneMenu id="srvServico" value="#{servicoClassificacao.filtro.servico}" converter="#{servico}" onchange="submit()"
  valueChangeListener="#{servicoClassificacao.listenerSelectOneServico}">
  <f:selectItem itemValue="" itemLabel=""/>
  <f:selectItems value="#{servico.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="srvClassificacao" value="Classificação" rendered="#{servicoClassificacao.exibeSelect}"/>
 <h:panelGroup rendered="#{servicoClassificacao.exibeSelect}">
  <h:selectOneMenu id="srvClassificacao" value="#{servicoClassificacao.servicoClassificacaoSelecionado}" converter="#{servicoClassificacao}">
   <f:selectItems value="#{servicoClassificacao.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:commandButton id="srvAdicionar" value="Adicionar" action="#{servicoClassificacao.adicionarServicoClassificacao}"/>
 </h:panelGroup>
</h:panelGrid>
<h:dataTable id="srvServicos" value="#{servicoClassificacao.servicos}" var="sc">
 <h:column><f:facet name="header"><h:outputText value="Serviço"/></f:facet><h:outputText value="#{sc.servico.codigo} - #{sc.servico.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Classificação"/></f:facet><h:outputText value="#{sc.codigo} - #{sc.nome}"/></h:column>
 <h:column><h:commandButton id="srvRemover" value="Remover" actionListener="#{servicoClassificacao.removerServicoClassificacao}"/></h:column>
</h:dataTable>
