<%-- Relatório (Procedimentos por categoria de CBO): filtros do bean relatorioProcedimentoCategoriaCbo, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Procedimentos por categoria de CBO</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="grupo" value="Grupo:"/>
 <h:selectOneMenu id="grupo" value="#{relatorioProcedimentoCategoriaCbo.grupo}" converter="#{grupo}" valueChangeListener="#{relatorioProcedimentoCategoriaCbo.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorioProcedimentoCategoriaCbo.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorioProcedimentoCategoriaCbo.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorioProcedimentoCategoriaCbo.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="numeroProcedimento" value="Código do procedimento:"/>
 <h:inputText id="numeroProcedimento" value="#{relatorioProcedimentoCategoriaCbo.numeroProcedimento}" size="10"/>
 <h:outputLabel for="nomeProcedimento" value="Nome do procedimento:"/>
 <h:inputText id="nomeProcedimento" value="#{relatorioProcedimentoCategoriaCbo.nomeProcedimento}" size="40"/>
 <h:outputLabel for="estadoPublicacao" value="Situação:"/>
 <h:selectOneMenu id="estadoPublicacao" value="#{relatorioProcedimentoCategoriaCbo.estadoPublicacao}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboEstadoPublicacao.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="competencia" value="Competência (publicados):"/>
 <h:selectOneMenu id="competencia" value="#{relatorioProcedimentoCategoriaCbo.competenciaDisponivel}" converter="#{competenciaDisponivel}"><f:selectItem itemValue="#{competenciaDisponivel.vazio}" itemLabel=""/><f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/></h:selectOneMenu>
 <h:outputLabel for="finalidade" value="Finalidade (pendentes):"/>
 <h:selectOneMenu id="finalidade" value="#{relatorioProcedimentoCategoriaCbo.finalidade}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoCategoriaCbo.selectItensFinalidade}"/></h:selectOneMenu>
 <h:outputLabel for="categoria" value="Categoria de CBO (código ou nome):"/>
 <h:inputText id="categoria" value="#{relatorioProcedimentoCategoriaCbo.codigoOuNomeCategoriaCBO}" size="30"/>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioProcedimentoCategoriaCbo.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioProcedimentoCategoriaCbo.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoCategoriaCbo.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioProcedimentoCategoriaCbo.redirectToReport}"/>
</h:form>
