<%-- Exigências de CBO por classificação de serviço (bean exigenciaCbo): consulta pela classificação; nova exigência com CBOs e
 agrupamentos (metaCbos); alteração; revogação --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Exigências de CBO por classificação de serviço</h2></f:verbatim>
<h:form id="formExigenciaCbo">
 <h:panelGrid columns="2">
  <h:outputLabel for="servico" value="Serviço"/>
  <h:selectOneMenu id="servico" value="#{servicoClassificacao.filtro.servico}" converter="#{servico}" onchange="submit()"
   valueChangeListener="#{servicoClassificacao.listenerSelectOneServico}">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{servico.orderedSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="classificacao" value="Classificação de serviço"/>
  <h:panelGroup><h:selectOneMenu id="classificacao" value="#{exigenciaCbo.filtro.servicoClassificacao}" converter="#{servicoClassificacao}">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{servicoClassificacao.orderedSelectItensFiltro}"/>
  </h:selectOneMenu><h:message for="classificacao" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{exigenciaCbo.consultarPorFiltro}"/>
 <h:commandButton id="nova" value="Nova exigência" actionListener="#{exigenciaCbo.iniciarInsercao}" rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}"/>
 <h:dataTable id="exigencias" value="#{exigenciaCbo.dataModel}" var="e" binding="#{exigenciaCbo.table}">
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{e.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="CBOs / agrupamentos"/></f:facet>
   <h:dataTable value="#{e.metaCbos}" var="m"><h:column><h:outputText value="#{m.descricao}"/></h:column></h:dataTable>
  </h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Alterar" actionListener="#{exigenciaCbo.iniciarEdicaoGrupo}"><f:attribute name="exigencia" value="#{e}"/></h:commandButton>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{exigenciaCbo.removerGrupo}" onclick="return confirm('Revogar a exigência?')"><f:attribute name="exigencia" value="#{e}"/></h:commandButton>
  </h:column>
 </h:dataTable>
 <h:panelGrid columns="1" rendered="#{exigenciaCbo.emInsercao or exigenciaCbo.editando}">
  <f:facet name="header"><h:outputText value="#{exigenciaCbo.emInsercao ? 'Nova exigência' : 'Alteração da exigência'}"/></f:facet>
  <h:panelGroup>
   <h:selectOneMenu id="metaCbo" value="#{exigenciaCbo.metaCboSelecionado}">
    <f:selectItems value="#{exigenciaCbo.metaCbosSelectItens}"/>
   </h:selectOneMenu>
   <h:commandButton id="adicionar" value="Adicionar" actionListener="#{exigenciaCbo.adicionarMetaCbo}"/>
  </h:panelGroup>
  <h:dataTable id="metaCbos" value="#{exigenciaCbo.metaCbos}" var="m">
  <h:column><f:facet name="header"><h:outputText value="CBO ou agrupamento"/></f:facet><h:outputText value="#{m.descricao}"/></h:column>
   <h:column><h:commandButton id="remover" value="Remover" actionListener="#{exigenciaCbo.removerMetaCbo}"><f:attribute name="metaCbo" value="#{m}"/></h:commandButton></h:column>
  </h:dataTable>
  <h:panelGroup>
   <h:commandButton id="salvar" value="Salvar" action="#{exigenciaCbo.salvar}"/>
   <h:commandButton id="encerrar" value="Cancelar" action="#{exigenciaCbo.encerar}" immediate="true"/>
  </h:panelGroup>
 </h:panelGrid>
</h:form>
