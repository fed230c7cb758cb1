<%-- Compatible procedures, search (body): compatibility, principal and secondary procedure (grupo/subgrupo/forma cascades, code, name);
 the ticked pairs go to alteration or exclusion --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Consultar compatibilidades</h2></f:verbatim>
<h:form id="consultar">
 <h:panelGrid columns="2">
  <h:outputLabel for="compatibilidade" value="Compatibilidade"/>
  <h:selectOneMenu id="compatibilidade" value="#{procedimentoCompativel.procedimentoCompativel.compatibilidade}" converter="CompatibilidadeExtendidaConverter">
   <f:selectItems value="#{procedimentoCompativel.compatibilidadeSelectItens}"/>
  </h:selectOneMenu>
  <f:verbatim><b>Procedimento principal</b></f:verbatim><f:verbatim>&nbsp;</f:verbatim>
  <h:outputLabel for="grupo" value="Grupo"/>
  <h:selectOneMenu id="grupo" value="#{procedimentoCompativel.filtro.grupo}" converter="#{grupo}" valueChangeListener="#{procedimentoCompativel.listenerSelectOneGrupo}" onchange="submit()">
   <f:selectItem itemValue="#{grupo.vazio}" itemLabel="Todos"/>
   <f:selectItems value="#{grupo.grupoSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="subGrupo" value="Subgrupo" rendered="#{subGrupo.exibeSelect}"/>
  <h:selectOneMenu id="subGrupo" value="#{procedimentoCompativel.filtro.subGrupo}" converter="#{subGrupo}" rendered="#{subGrupo.exibeSelect}" valueChangeListener="#{procedimentoCompativel.listenerSelectOneSubGrupo}" onchange="submit()">
   <f:selectItem itemValue="#{subGrupo.vazio}" itemLabel="Todos"/>
   <f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="forma" value="Forma de organização" rendered="#{formaOrganizacao.exibeSelect}"/>
  <h:selectOneMenu id="forma" value="#{procedimentoCompativel.filtro.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}">
   <f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel="Todas"/>
   <f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="codigo" value="Código"/>
  <h:inputText id="codigo" value="#{procedimentoCompativel.filtro.codigoProcedimentoConsulta}" size="10"/>
  <h:outputLabel for="nome" value="Nome"/>
  <h:inputText id="nome" value="#{procedimentoCompativel.filtro.nomeProcedimentoConsulta}" size="40"/>
  <f:verbatim><b>Procedimento secundário</b></f:verbatim><f:verbatim>&nbsp;</f:verbatim>
  <h:outputLabel for="grupoSecundario" value="Grupo"/>
  <h:selectOneMenu id="grupoSecundario" value="#{procedimentoCompativel.filtro.grupoSecundario}" converter="#{grupo}" valueChangeListener="#{procedimentoCompativel.listenerSelectOneGrupoSecundario}" onchange="submit()">
   <f:selectItem itemValue="#{grupo.vazio}" itemLabel="Todos"/>
   <f:selectItems value="#{grupo.grupoSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="subGrupoSecundario" value="Subgrupo" rendered="#{subGrupoSecundario.exibeSelect}"/>
  <h:selectOneMenu id="subGrupoSecundario" value="#{procedimentoCompativel.filtro.subGrupoSecundario}" converter="#{subGrupoSecundario}" rendered="#{subGrupoSecundario.exibeSelect}" valueChangeListener="#{procedimentoCompativel.listenerSelectOneSubGrupoSecundario}" onchange="submit()">
   <f:selectItem itemValue="#{subGrupoSecundario.vazio}" itemLabel="Todos"/>
   <f:selectItems value="#{subGrupoSecundario.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="formaSecundario" value="Forma de organização" rendered="#{formaOrganizacaoSecundario.exibeSelect}"/>
  <h:selectOneMenu id="formaSecundario" value="#{procedimentoCompativel.filtro.formaOrganizacaoSecundario}" converter="#{formaOrganizacaoSecundario}" rendered="#{formaOrganizacaoSecundario.exibeSelect}">
   <f:selectItem itemValue="#{formaOrganizacaoSecundario.vazio}" itemLabel="Todas"/>
   <f:selectItems value="#{formaOrganizacaoSecundario.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="codigoSecundario" value="Código"/>
  <h:inputText id="codigoSecundario" value="#{procedimentoCompativel.filtro.codigoProcedimentoConsultaSecundario}" size="10"/>
  <h:outputLabel for="nomeSecundario" value="Nome"/>
  <h:inputText id="nomeSecundario" value="#{procedimentoCompativel.filtro.nomeProcedimentoConsultaSecundario}" size="40"/>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{procedimentoCompativel.consultarPorFiltro}" actionListener="#{procedimentoCompativel.resetarPaginacao}"/>
 <h:commandButton id="ultimaPublicacao" value="Consultar a última publicação" action="#{procedimentoCompativel.consultarUltimaPublicacao}" actionListener="#{procedimentoCompativel.resetarPaginacao}"/>
 </h:form>
<%-- The results have a form of their own: a new search does not read the rows of the previous one before changing the filter --%>
<h:form id="resultado" rendered="#{procedimentoCompativel.exibeDataModel}">
  <h:dataTable id="compativeis" binding="#{procedimentoCompativel.table}" value="#{procedimentoCompativel.dataModelPaginado}" var="pc" rows="10">
   <h:column><f:facet name="header"><h:outputText value="Selecionar"/></f:facet><h:selectBooleanCheckbox id="selecionado" binding="#{procedimentoCompativel.selected}"/></h:column>
   <h:column><f:facet name="header"><h:outputText value="Principal"/></f:facet><h:outputText value="#{pc.procedimentoPrincipal.codigo} - #{pc.procedimentoPrincipal.nome}"/></h:column>
   <h:column><f:facet name="header"><h:outputText value="Secundário"/></f:facet><h:outputText value="#{pc.procedimentoSecundario.codigo} - #{pc.procedimentoSecundario.nome}"/></h:column>
   <h:column><f:facet name="header"><h:outputText value="Tipo"/></f:facet><h:outputText value="#{pc.compatibilidade.tipo}" converter="EnumFormater"/></h:column>
   <h:column><f:facet name="header"><h:outputText value="Quantidade"/></f:facet><h:outputText value="#{pc.quantidadePermitida}"/></h:column>
   <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{pc.vigencia}" converter="FormatadorVigencia"/></h:column>
  </h:dataTable>
  <h:commandButton id="alterar" value="Alterar as selecionadas" action="#{procedimentoCompativel.alterarCompatibilidades}"/>
  <h:commandButton id="excluir" value="Excluir as selecionadas" action="#{procedimentoCompativel.excluirCompatibilidades}"/>
</h:form>
