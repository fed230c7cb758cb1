<%-- Relatório (Procedimentos por competência): filtros do bean relatorioProcedimentoPorCompetencia, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos por competência</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimentoPorCompetencia}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="competencia" value="Competência:"/>
 <h:selectOneMenu id="competencia" value="#{relatorio.competenciaDisponivel}" converter="#{competenciaDisponivel}"><f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/></h:selectOneMenu>
 <h:outputLabel for="tipoFiltragem" value="Procedimentos:"/>
 <h:selectOneRadio id="tipoFiltragem" value="#{relatorio.tipoFiltragem}" valueChangeListener="#{relatorio.onChangeTiposListener}" onchange="submit()"><f:selectItem itemValue="C" itemLabel="Da competência inteira"/><f:selectItem itemValue="F" itemLabel="Filtrados por grupo e subgrupo"/></h:selectOneRadio>
 <h:outputLabel for="grupo" rendered="#{relatorio.exibirCamposConsultaTipo}" value="Grupo:"/>
 <h:selectOneMenu id="grupo" rendered="#{relatorio.exibirCamposConsultaTipo}" value="#{relatorio.grupo}" converter="#{grupo}" valueChangeListener="#{relatorio.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorio.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorio.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorio.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="finalidade" value="Finalidade:"/>
 <h:selectOneMenu id="finalidade" value="#{relatorio.finalidade}" converter="EnumTypeConverter" valueChangeListener="#{relatorio.onChangeTiposAlteradosListener}" onchange="submit()"><f:selectItems value="#{relatorio.selectItensFinalidades}"/></h:selectOneMenu>
 <h:outputLabel for="tipoAlterados" rendered="#{relatorio.exibirTipoAlterados}" value="Alterados:"/>
 <h:selectOneMenu id="tipoAlterados" rendered="#{relatorio.exibirTipoAlterados}" value="#{relatorio.tipoAlterados}" converter="EnumTypeConverter"><f:selectItems value="#{relatorio.tiposAlteradosSelectItens}"/></h:selectOneMenu>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
