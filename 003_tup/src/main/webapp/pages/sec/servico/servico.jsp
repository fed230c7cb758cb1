<%-- Serviços (bean servico): consulta, inclusão, alteração, revogação (recusada quando há classificações) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Serviços</h2></f:verbatim>
<h:form id="formServico">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código"/>
  <h:panelGroup><h:inputText id="codigo" size="3" maxlength="10" value="#{servico.servico.codigo}" required="#{!empty param['body:formServico:incluir'] or !empty param['body:formServico:alterar']}" disabled="#{servico.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{servico.servico.nome}" required="#{!empty param['body:formServico:incluir'] or !empty param['body:formServico:alterar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{servico.consultarServico}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{servico.inserir}" rendered="#{!servico.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{servico.alterar}" rendered="#{servico.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{servico.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="servicos" value="#{servico.resultadoBusca}" var="o" rendered="#{servico.exibeDataTableFiltrado}">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{o.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Editar" actionListener="#{servico.editAction}"/>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{servico.verificarRelacionamentoAction}" onclick="return confirm('Revogar?')"/>
  </h:column>
 </h:dataTable>
</h:form>
