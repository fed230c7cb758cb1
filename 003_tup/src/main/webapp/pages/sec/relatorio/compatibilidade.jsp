<%-- Relatório (Procedimentos compatíveis): filtros do bean relatorioCompatibilidade, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos compatíveis</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioCompatibilidade}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="tipoRelatorio" value="Relatório:"/>
 <h:selectOneMenu id="tipoRelatorio" value="#{relatorio.tipoRelatorio}" converter="EnumTypeConverter"><f:selectItems value="#{relatorio.tiposRelatorioSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="competencia" value="Competência:"/>
 <h:selectOneMenu id="competencia" value="#{relatorio.competenciaDisponivel}" converter="#{competenciaDisponivel}"><f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/></h:selectOneMenu>
 <h:outputLabel for="compatibilidade" value="Tipo de compatibilidade:"/>
 <h:selectOneMenu id="compatibilidade" value="#{relatorio.compatibilidade}" converter="#{compatibilidade}"><f:selectItem itemValue="#{compatibilidade.vazio}" itemLabel=""/><f:selectItems value="#{compatibilidade.orderedSelectItens}"/></h:selectOneMenu>
<f:verbatim><b>Principal</b></f:verbatim><f:verbatim></f:verbatim>
 <h:outputLabel for="grupo" value="Grupo:"/>
 <h:selectOneMenu id="grupo" value="#{relatorio.grupo}" converter="#{grupo}" valueChangeListener="#{relatorio.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorio.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorio.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorio.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="numeroProcedimento" value="Código do principal:"/>
 <h:inputText id="numeroProcedimento" value="#{relatorio.numeroProcedimento}" size="10"/>
 <h:outputLabel for="nomeProcedimento" value="Nome do principal:"/>
 <h:inputText id="nomeProcedimento" value="#{relatorio.nomeProcedimento}" size="40"/>
<f:verbatim><b>Secundário</b></f:verbatim><f:verbatim></f:verbatim>
 <h:outputLabel for="grupoSecundario" value="Grupo:"/>
 <h:selectOneMenu id="grupoSecundario" value="#{relatorio.grupoSecundario}" converter="#{grupo}" valueChangeListener="#{relatorio.listenerSelectOneGrupoSecundario}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupoSecundario" value="Subgrupo:" rendered="#{subGrupoSecundario.exibeSelect}"/>
 <h:selectOneMenu id="subGrupoSecundario" value="#{relatorio.subGrupoSecundario}" converter="#{subGrupoSecundario}" valueChangeListener="#{relatorio.listenerSelectOneSubGrupoSecundario}" onchange="submit()" rendered="#{subGrupoSecundario.exibeSelect}"><f:selectItem itemValue="#{subGrupoSecundario.vazio}" itemLabel=""/><f:selectItems value="#{subGrupoSecundario.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacaoSecundario" value="Forma de organização:" rendered="#{formaOrganizacaoSecundario.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacaoSecundario" value="#{relatorio.formaOrganizacaoSecundario}" converter="#{formaOrganizacaoSecundario}" rendered="#{formaOrganizacaoSecundario.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacaoSecundario.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacaoSecundario.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="numeroProcedimentoSecundario" value="Código do secundário:"/>
 <h:inputText id="numeroProcedimentoSecundario" value="#{relatorio.numeroProcedimentoSecundario}" size="10"/>
 <h:outputLabel for="nomeProcedimentoSecundario" value="Nome do secundário:"/>
 <h:inputText id="nomeProcedimentoSecundario" value="#{relatorio.nomeProcedimentoSecundario}" size="40"/>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
</h:form>
</t:aliasBeansScope>
