<%-- Procedure search (body): published or pending versions by grupo, subgrupo, forma, code, name and finalidade;
 the screen's action (consultar, alterar, excluir) decides what each row leads to --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2></f:verbatim><h:outputText value="#{consultaHistoricoProcedimento.titulo}"/><f:verbatim></h2></f:verbatim>
<h:form id="consulta">
<h:panelGrid columns="2">
 <h:outputLabel for="grupo" value="Grupo"/>
 <h:selectOneMenu id="grupo" value="#{consultaHistoricoProcedimento.filtro.grupo}" binding="#{camposConsultaProcedimento.grupoCombo}"
  converter="#{grupo}" valueChangeListener="#{camposConsultaProcedimento.valueChanged}" onchange="submit()">
  <f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/>
  <f:selectItems value="#{camposConsultaProcedimento.gruposSelectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo"/>
 <h:selectOneMenu id="subGrupo" value="#{consultaHistoricoProcedimento.filtro.subGrupo}" binding="#{camposConsultaProcedimento.subGrupoCombo}"
  converter="#{subGrupo}" valueChangeListener="#{camposConsultaProcedimento.valueChanged}" onchange="submit()">
  <f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/>
  <f:selectItems value="#{camposConsultaProcedimento.subGruposSelectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="forma" value="Forma de organização"/>
 <h:selectOneMenu id="forma" value="#{consultaHistoricoProcedimento.filtro.formaOrganizacao}" binding="#{camposConsultaProcedimento.formaOrganizacaoCombo}"
  converter="#{formaOrganizacao}">
  <f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{camposConsultaProcedimento.formasDeOrganizacaoSelectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="codigo" value="Código"/>
 <h:inputText id="codigo" value="#{consultaHistoricoProcedimento.filtro.codigoProcedimentoConsulta}" binding="#{camposConsultaProcedimento.codigoInputText}" maxlength="10"/>
 <h:outputLabel for="nome" value="Nome"/>
 <h:inputText id="nome" value="#{consultaHistoricoProcedimento.filtro.nomeProcedimentoConsulta}" binding="#{camposConsultaProcedimento.nomeInputText}" size="50"/>
 <h:outputLabel for="finalidade" value="Finalidade" rendered="#{!consultaHistoricoProcedimento.ehPublicado}"/>
 <h:selectOneMenu id="finalidade" value="#{consultaHistoricoProcedimento.filtroFinalidade}" converter="EnumTypeConverter" rendered="#{!consultaHistoricoProcedimento.ehPublicado}">
  <f:selectItems value="#{consultaHistoricoProcedimento.selectItensFinalidades}"/>
 </h:selectOneMenu>
 <h:outputLabel for="pendencia" value="Situação para publicação" rendered="#{!consultaHistoricoProcedimento.ehPublicado}"/>
 <h:selectOneMenu id="pendencia" value="#{consultaHistoricoProcedimento.paraPublicacaoViewer}" converter="EnumTypeConverter" rendered="#{!consultaHistoricoProcedimento.ehPublicado}">
  <f:selectItems value="#{selectItemFiltroPendencia.selectItensFiltroPendencia}"/>
 </h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="pesquisar" value="Pesquisar" actionListener="#{consultaHistoricoProcedimento.consultaChamada}" action="#{consultaHistoricoProcedimento.consultarPorFiltro}"/>

<t:dataTable id="resultado" var="h" value="#{consultaHistoricoProcedimento.dataModel}" binding="#{consultaHistoricoProcedimento.table}" rows="10"
 rendered="#{consultaHistoricoProcedimento.filtro.estadoPublicacao != null && consultaHistoricoProcedimento.dataModel.rowCount > 0}">
 <h:column rendered="#{consultaHistoricoProcedimento.acaoDaTela != 'consultar'}">
  <h:selectBooleanCheckbox binding="#{consultaHistoricoProcedimento.selected}"/>
 </h:column>
 <h:column>
  <f:facet name="header"><h:outputText value="Código"/></f:facet>
  <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/procedimento/#{consultaHistoricoProcedimento.procedimentoExibivel ? 'exibir' : 'versao'}/#{h.codigoProcedimento}"><h:outputText value="#{h.procedimento}" converter="FormatadorProcedimentoCodigo"/></h:outputLink>
 </h:column>
 <h:column>
  <f:facet name="header"><h:outputText value="Nome"/></f:facet>
  <h:outputText value="#{h.nome}"/>
 </h:column>
 <h:column>
  <f:facet name="header"><h:outputText value="Vigência"/></f:facet>
  <h:outputText value="#{h.vigencia}" converter="FormatadorVigencia"/>
 </h:column>
 <h:column>
  <f:facet name="header"><h:outputText value="Finalidade"/></f:facet>
  <h:outputText value="#{h.finalidade}" converter="EnumFormater"/>
 </h:column>
 <h:column rendered="#{!consultaHistoricoProcedimento.ehPublicado}">
  <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/procedimento/versao/#{h.codigoProcedimento}"><h:outputText value="Ver versão pendente"/></h:outputLink>
 </h:column>
 <h:column rendered="#{consultaHistoricoProcedimento.acaoDaTela == 'alterar' && !consultaHistoricoProcedimento.ehPublicado}">
  <h:commandLink id="editar" value="Editar" actionListener="#{historicoProcedimento.historicoSelecionadoParaEdicao}" action="cadastrarProcedimento">
   <f:attribute name="historicoParaEdicao" value="#{h}"/>
  </h:commandLink>
 </h:column>
</t:dataTable>
<t:dataScroller for="resultado" paginator="true" paginatorMaxPages="9" rendered="#{consultaHistoricoProcedimento.filtro.estadoPublicacao != null && consultaHistoricoProcedimento.dataModel.rowCount > 10}"
 firstRowIndexVar="primeiro" lastRowIndexVar="ultimo" rowsCountVar="total">
 <h:outputText value="#{primeiro} a #{ultimo} de #{total}"/>
</t:dataScroller>
<h:outputText value="Nenhum procedimento encontrado." rendered="#{consultaHistoricoProcedimento.filtro.estadoPublicacao != null && consultaHistoricoProcedimento.dataModel.rowCount == 0}"/>
</h:form>
