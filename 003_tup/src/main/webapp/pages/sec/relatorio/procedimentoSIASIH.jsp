<%-- Relatório (Procedimentos e SIA/SIH): filtros do bean relatorioProcedimentoSIASIH, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Procedimentos e SIA/SIH</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="grupo" value="Grupo:"/>
 <h:selectOneMenu id="grupo" value="#{relatorioProcedimentoSIASIH.grupo}" converter="#{grupo}" valueChangeListener="#{relatorioProcedimentoSIASIH.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorioProcedimentoSIASIH.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorioProcedimentoSIASIH.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorioProcedimentoSIASIH.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="numeroProcedimento" value="Código do procedimento:"/>
 <h:inputText id="numeroProcedimento" value="#{relatorioProcedimentoSIASIH.numeroProcedimento}" size="10"/>
 <h:outputLabel for="nomeProcedimento" value="Nome do procedimento:"/>
 <h:inputText id="nomeProcedimento" value="#{relatorioProcedimentoSIASIH.nomeProcedimento}" size="40"/>
 <h:outputLabel for="estadoPublicacao" value="Situação:"/>
 <h:selectOneMenu id="estadoPublicacao" value="#{relatorioProcedimentoSIASIH.estadoPublicacao}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboEstadoPublicacao.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="competencia" value="Competência (publicados):"/>
 <h:selectOneMenu id="competencia" value="#{relatorioProcedimentoSIASIH.competenciaDisponivel}" converter="#{competenciaDisponivel}"><f:selectItem itemValue="#{competenciaDisponivel.vazio}" itemLabel=""/><f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/></h:selectOneMenu>
 <h:outputLabel for="finalidade" value="Finalidade (pendentes):"/>
 <h:selectOneMenu id="finalidade" value="#{relatorioProcedimentoSIASIH.finalidade}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoSIASIH.selectItensFinalidade}"/></h:selectOneMenu>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioProcedimentoSIASIH.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioProcedimentoSIASIH.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimentoSIASIH.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioProcedimentoSIASIH.redirectToReport}"/>
</h:form>
