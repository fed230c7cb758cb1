<%-- Relatório (Procedimentos por competência): filtros do bean relatorioProcedimentoPorCompetencia, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Procedimentos por competência</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="competencia" value="Competência:"/>
 <h:selectOneMenu id="competencia" value="#{relatorioProcedimentoPorCompetencia.competenciaDisponivel}" converter="#{competenciaDisponivel}"><f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/></h:selectOneMenu>
 <h:outputLabel for="tipoFiltragem" value="Procedimentos:"/>
 <h:selectOneRadio id="tipoFiltragem" value="#{relatorioProcedimentoPorCompetencia.tipoFiltragem}" valueChangeListener="#{relatorioProcedimentoPorCompetencia.onChangeTiposListener}" onchange="submit()"><f:selectItem itemValue="C" itemLabel="Da competência inteira"/><f:selectItem itemValue="F" itemLabel="Filtrados por grupo e subgrupo"/></h:selectOneRadio>
 <h:outputLabel for="grupo" rendered="#{relatorioProcedimentoPorCompetencia.exibirCamposConsultaTipo}" value="Grupo:"/>
 <h:selectOneMenu id="grupo" rendered="#{relatorioProcedimentoPorCompetencia.exibirCamposConsultaTipo}" value="#{relatorioProcedimentoPorCompetencia.grupo}" converter="#{grupo}" valueChangeListener="#{relatorioProcedimentoPorCompetencia.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorioProcedimentoPorCompetencia.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorioProcedimentoPorCompetencia.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorioProcedimentoPorCompetencia.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="finalidade" value="Finalidade:"/>
 <h:selectOneMenu id="finalidade" value="#{relatorioProcedimentoPorCompetencia.finalidade}" converter="EnumTypeConverter" valueChangeListener="#{relatorioProcedimentoPorCompetencia.onChangeTiposAlteradosListener}" onchange="submit()"><f:selectItems value="#{relatorioProcedimentoPorCompetencia.selectItensFinalidades}"/></h:selectOneMenu>
 <h:outputLabel for="tipoAlterados" rendered="#{relatorioProcedimentoPorCompetencia.exibirTipoAlterados}" value="Alterados:"/>
 <h:selectOneMenu id="tipoAlterados" rendered="#{relatorioProcedimentoPorCompetencia.exibirTipoAlterados}" value="#{relatorioProcedimentoPorCompetencia.tipoAlterados}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoPorCompetencia.tiposAlteradosSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioProcedimentoPorCompetencia.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioProcedimentoPorCompetencia.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoPorCompetencia.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioProcedimentoPorCompetencia.redirectToReport}"/>
</h:form>
