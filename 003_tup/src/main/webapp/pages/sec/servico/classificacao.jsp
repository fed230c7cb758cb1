<%-- Classificações de serviço (bean servicoClassificacao): serviço -> classificações, inclusão, alteração, revogação --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Classificações de serviço</h2></f:verbatim>
<h:form id="formServicoClassificacao">
 <h:panelGrid columns="2">
  <h:outputLabel for="servico" value="Serviço"/>
  <h:panelGroup><h:selectOneMenu id="servico" value="#{servicoClassificacao.servicoClassificacao.servico}" converter="#{servico}" required="#{!empty param['body:formServicoClassificacao:incluir'] or !empty param['body:formServicoClassificacao:alterar']}"
   valueChangeListener="#{servicoClassificacao.listenerSelectOneServico}" onchange="submit()">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{servico.orderedSelectItens}"/>
  </h:selectOneMenu><h:message for="servico" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="codigo" value="Código (3 dígitos)"/>
  <h:panelGroup><h:inputText id="codigo" size="3" maxlength="3" value="#{servicoClassificacao.servicoClassificacao.codigo}" required="#{!empty param['body:formServicoClassificacao:incluir'] or !empty param['body:formServicoClassificacao:alterar']}" disabled="#{servicoClassificacao.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{servicoClassificacao.servicoClassificacao.nome}" required="#{!empty param['body:formServicoClassificacao:incluir'] or !empty param['body:formServicoClassificacao:alterar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{servicoClassificacao.consultarServicoClassificacao}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{servicoClassificacao.inserir}" rendered="#{!servicoClassificacao.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{servicoClassificacao.alterar}" rendered="#{servicoClassificacao.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{servicoClassificacao.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="classificacoes" value="#{servicoClassificacao.resultadoBusca}" var="o" rendered="#{servicoClassificacao.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Serviço"/></f:facet><h:outputText value="#{o.servico.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{o.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Editar" actionListener="#{servicoClassificacao.editAction}"/>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{servicoClassificacao.revogaAction}" onclick="return confirm('Revogar?')"/>
  </h:column>
 </h:dataTable>
</h:form>
