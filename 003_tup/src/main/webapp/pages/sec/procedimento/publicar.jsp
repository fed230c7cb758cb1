<%-- Publishing procedures (body): the pending versions ready for publication by grupo/subgrupo/forma and finalidade; the ticked ones go to the confirmation --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Publicar procedimentos</h2></f:verbatim>
<h:form id="publicar">
 <h:panelGrid columns="2">
  <h:outputLabel for="grupo" value="Grupo"/>
  <h:selectOneMenu id="grupo" value="#{publicarProcedimento.filtro.grupo}" converter="#{grupo}" valueChangeListener="#{subGrupo.changeSelectGrupoListener}" onchange="submit()">
   <f:selectItem itemValue="#{grupo.vazio}" itemLabel="Todos"/>
   <f:selectItems value="#{grupo.grupoSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="subGrupo" value="Subgrupo" rendered="#{subGrupo.exibeSelect}"/>
  <h:selectOneMenu id="subGrupo" value="#{publicarProcedimento.filtro.subGrupo}" converter="#{subGrupo}" rendered="#{subGrupo.exibeSelect}" valueChangeListener="#{formaOrganizacao.changeSelectSubGrupoListener}" onchange="submit()">
   <f:selectItem itemValue="#{subGrupo.vazio}" itemLabel="Todos"/>
   <f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="forma" value="Forma de organização" rendered="#{formaOrganizacao.exibeSelect}"/>
  <h:selectOneMenu id="forma" value="#{publicarProcedimento.filtro.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}">
   <f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel="Todas"/>
   <f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="finalidade" value="Finalidade"/>
  <h:selectOneMenu id="finalidade" value="#{publicarProcedimento.filtroFinalidade}" converter="EnumTypeConverter">
   <f:selectItems value="#{publicarProcedimento.selectItensFinalidades}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{publicarProcedimento.consultarPorFiltro}"/>
 <h:dataTable id="pendentes" binding="#{publicarProcedimento.table}" value="#{publicarProcedimento.procedimentosPendentes}" var="h" rendered="#{publicarProcedimento.procedimentosPendentes != null}">
  <h:column><f:facet name="header"><h:outputText value="Publicar"/></f:facet><h:selectBooleanCheckbox id="selecionado" binding="#{publicarProcedimento.selected}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{h.codigoProcedimento}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{h.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Finalidade"/></f:facet><h:outputText value="#{h.finalidade}" converter="EnumFormater"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{h.vigencia}" converter="FormatadorVigencia"/></h:column>
 </h:dataTable>
 <h:outputText value="Nenhum procedimento pendente pronto para publicação." rendered="#{publicarProcedimento.procedimentosPendentes != null and empty publicarProcedimento.procedimentosPendentes}"/>
 <h:commandButton id="selecionar" value="Publicar os selecionados" action="#{publicarProcedimento.loadProcedimentosSelecionados}" rendered="#{not empty publicarProcedimento.procedimentosPendentes}"/>
</h:form>
