<%-- Incrementos (bean incremento): as habilitações escolhidas recebem os três percentuais; a tabela é incremento.incrementos.
 Fragmento sem h:form: incluído dentro do formulário da aba --%>
<%@ page pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="2">
 <h:outputLabel for="incHabilitacoes" value="Habilitações"/>
 <h:selectManyListbox id="incHabilitacoes" size="6" value="#{incremento.habilitacoes}" converter="#{incremento}">
  <f:selectItems value="#{incremento.orderedSelectItens}"/>
 </h:selectManyListbox>
 <h:outputLabel for="incSH" value="Percentual SH"/>
 <h:inputText id="incSH" size="8" value="#{incremento.percentualSH}"/>
 <h:outputLabel for="incSP" value="Percentual SP"/>
 <h:inputText id="incSP" size="8" value="#{incremento.percentualSP}"/>
 <h:outputLabel for="incSA" value="Percentual SA"/>
 <h:inputText id="incSA" size="8" value="#{incremento.percentualSA}"/>
</h:panelGrid>
<h:commandButton id="incAdicionar" value="Adicionar" action="#{incremento.adicionarHabilitacao}"/>
<h:dataTable id="incIncrementos" value="#{incremento.incrementos}" var="inc">
 <h:column><f:facet name="header"><h:outputText value="Habilitação"/></f:facet><h:outputText value="#{inc.habilitacao.codigo} - #{inc.habilitacao.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="% SH"/></f:facet><h:outputText value="#{inc.percentualSH}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="% SP"/></f:facet><h:outputText value="#{inc.percentualSP}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="% SA"/></f:facet><h:outputText value="#{inc.percentualSA}"/></h:column>
 <h:column><h:commandButton id="incRemover" value="Remover" actionListener="#{incremento.removerHabilitacao}"/></h:column>
</h:dataTable>
