<%-- Relatório (Procedimentos a publicar): filtros do bean relatorioProcedimentoPublicacao, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Procedimentos a publicar</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="grupo" value="Grupo:"/>
 <h:selectOneMenu id="grupo" value="#{relatorioProcedimentoPublicacao.grupo}" converter="#{grupo}" valueChangeListener="#{relatorioProcedimentoPublicacao.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorioProcedimentoPublicacao.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorioProcedimentoPublicacao.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorioProcedimentoPublicacao.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="numeroProcedimento" value="Código do procedimento:"/>
 <h:inputText id="numeroProcedimento" value="#{relatorioProcedimentoPublicacao.numeroProcedimento}" size="10"/>
 <h:outputLabel for="nomeProcedimento" value="Nome do procedimento:"/>
 <h:inputText id="nomeProcedimento" value="#{relatorioProcedimentoPublicacao.nomeProcedimento}" size="40"/>
 <h:outputLabel for="finalidade" value="Finalidade:"/>
 <h:selectOneMenu id="finalidade" value="#{relatorioProcedimentoPublicacao.finalidade}" converter="EnumTypeConverter" valueChangeListener="#{relatorioProcedimentoPublicacao.onChangeTiposAlteradosListener}" onchange="submit()"><f:selectItems value="#{relatorioProcedimentoPublicacao.selectItensFinalidades}"/></h:selectOneMenu>
 <h:outputLabel for="tipoAlterados" rendered="#{relatorioProcedimentoPublicacao.exibirTipoAlterados}" value="Alterados:"/>
 <h:selectOneMenu id="tipoAlterados" rendered="#{relatorioProcedimentoPublicacao.exibirTipoAlterados}" value="#{relatorioProcedimentoPublicacao.tipoAlterados}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoPublicacao.tiposAlteradosSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioProcedimentoPublicacao.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioProcedimentoPublicacao.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoPublicacao.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioProcedimentoPublicacao.redirectToReport}"/>
</h:form>
