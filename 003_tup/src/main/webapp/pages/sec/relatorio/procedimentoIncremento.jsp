<%-- Relatório (Procedimentos com incremento): filtros do bean relatorioProcedimentoIncremento, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Procedimentos com incremento</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="grupo" value="Grupo:"/>
 <h:selectOneMenu id="grupo" value="#{relatorioProcedimentoIncremento.grupo}" converter="#{grupo}" valueChangeListener="#{relatorioProcedimentoIncremento.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorioProcedimentoIncremento.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorioProcedimentoIncremento.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorioProcedimentoIncremento.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="numeroProcedimento" value="Código do procedimento:"/>
 <h:inputText id="numeroProcedimento" value="#{relatorioProcedimentoIncremento.numeroProcedimento}" size="10"/>
 <h:outputLabel for="nomeProcedimento" value="Nome do procedimento:"/>
 <h:inputText id="nomeProcedimento" value="#{relatorioProcedimentoIncremento.nomeProcedimento}" size="40"/>
 <h:outputLabel for="estadoPublicacao" value="Situação:"/>
 <h:selectOneMenu id="estadoPublicacao" value="#{relatorioProcedimentoIncremento.estadoPublicacao}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboEstadoPublicacao.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="competencia" value="Competência (publicados):"/>
 <h:selectOneMenu id="competencia" value="#{relatorioProcedimentoIncremento.competenciaDisponivel}" converter="#{competenciaDisponivel}"><f:selectItem itemValue="#{competenciaDisponivel.vazio}" itemLabel=""/><f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/></h:selectOneMenu>
 <h:outputLabel for="finalidade" value="Finalidade (pendentes):"/>
 <h:selectOneMenu id="finalidade" value="#{relatorioProcedimentoIncremento.finalidade}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoIncremento.selectItensFinalidade}"/></h:selectOneMenu>
 <h:outputLabel for="habilitacao" value="Habilitação:"/>
 <h:selectOneMenu id="habilitacao" value="#{relatorioProcedimentoIncremento.habilitacao}" converter="#{habilitacao}"><f:selectItem itemValue="#{habilitacao.vazio}" itemLabel=""/><f:selectItems value="#{habilitacao.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioProcedimentoIncremento.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioProcedimentoIncremento.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoIncremento.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioProcedimentoIncremento.redirectToReport}"/>
</h:form>
