<%-- Procedure life cycle (body): search published or pending procedures (action and state come from the URL), tick some and reopen them,
 mark them for revocation or drop their pending versions; one published procedure can be reopened straight into editing.
 It lists by the fields it shows: a grupo, subgrupo or forma chosen on the search page is cleared by Consultar --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<h2><h:outputText value="#{consultaHistoricoProcedimento.titulo}"/></h2>
<h:form id="ciclo">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código"/>
  <h:inputText id="codigo" value="#{consultaHistoricoProcedimento.filtro.codigoProcedimentoConsulta}" size="10"/>
  <h:outputLabel for="nome" value="Nome"/>
  <h:inputText id="nome" value="#{consultaHistoricoProcedimento.filtro.nomeProcedimentoConsulta}" size="40"/>
  <h:outputLabel for="pendencia" value="Versões pendentes" rendered="#{!consultaHistoricoProcedimento.ehPublicado}"/>
  <h:selectOneMenu id="pendencia" value="#{consultaHistoricoProcedimento.paraPublicacaoViewer}" converter="EnumTypeConverter" rendered="#{!consultaHistoricoProcedimento.ehPublicado}">
   <f:selectItems value="#{selectItemFiltroPendencia.selectItensFiltroPendencia}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" actionListener="#{consultaHistoricoProcedimento.consultaChamada}" action="#{consultaHistoricoProcedimento.consultarPorFiltro}">
  <t:updateActionListener property="#{consultaHistoricoProcedimento.filtro.grupo}" value="#{null}"/>
  <t:updateActionListener property="#{consultaHistoricoProcedimento.filtro.subGrupo}" value="#{null}"/>
  <t:updateActionListener property="#{consultaHistoricoProcedimento.filtro.formaOrganizacao}" value="#{null}"/>
 </h:commandButton>
 <t:dataTable id="historicos" binding="#{consultaHistoricoProcedimento.table}" value="#{consultaHistoricoProcedimento.dataModel}" var="h" rows="10"
  rendered="#{consultaHistoricoProcedimento.filtro.estadoPublicacao != null}">
  <h:column><f:facet name="header"><h:outputText value="Selecionar"/></f:facet><h:selectBooleanCheckbox id="selecionado" binding="#{consultaHistoricoProcedimento.selected}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{h.codigoProcedimento}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{h.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Finalidade"/></f:facet><h:outputText value="#{h.finalidade}" converter="EnumFormater"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{h.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{consultaHistoricoProcedimento.ehPublicado and consultaHistoricoProcedimento.acaoDaTela == 'alterar'}">
   <h:commandLink id="reabrirUm" value="Reabrir e editar" actionListener="#{cicloDeVidaProcedimento.historicoSelecionadoParaReabertura}" action="#{cicloDeVidaProcedimento.reabrirProcedimento}">
    <f:attribute name="historicoParaReabertura" value="#{h}"/>
   </h:commandLink>
  </h:column>
 </t:dataTable>
 <t:dataScroller for="historicos" paginator="true" paginatorMaxPages="9" rendered="#{consultaHistoricoProcedimento.filtro.estadoPublicacao != null && consultaHistoricoProcedimento.dataModel.rowCount > 10}"
  firstRowIndexVar="primeiro" lastRowIndexVar="ultimo" rowsCountVar="total">
  <h:outputText value="#{primeiro} a #{ultimo} de #{total}"/>
 </t:dataScroller>
 <h:panelGroup rendered="#{consultaHistoricoProcedimento.filtro.estadoPublicacao != null && consultaHistoricoProcedimento.dataModel.rowCount > 0}">
  <tup:confirmaAcaoButton id="reabrir" value="Reabrir os selecionados" action="#{cicloDeVidaProcedimento.reabrirProcedimentos}" rendered="#{consultaHistoricoProcedimento.ehPublicado and consultaHistoricoProcedimento.acaoDaTela == 'alterar'}"/>
  <tup:confirmaAcaoButton id="revogar" value="Marcar os selecionados para revogação" action="#{cicloDeVidaProcedimento.marcarProcedimentosParaRevogacao}" rendered="#{consultaHistoricoProcedimento.ehPublicado and consultaHistoricoProcedimento.acaoDaTela == 'excluir'}"/>
  <tup:confirmaAcaoButton id="removerPendentes" value="Excluir as versões pendentes selecionadas" action="#{cicloDeVidaProcedimento.removerPendentes}" rendered="#{!consultaHistoricoProcedimento.ehPublicado and consultaHistoricoProcedimento.acaoDaTela == 'excluir'}"/>
 </h:panelGroup>
</h:form>
