<%-- Create a procedure or edit its pending version (body; bean historicoProcedimento): main data, modalidades, registros and
 detalhes, then one tab at a time (abaEmExibicao); save, validate, cancel --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<f:verbatim><h2></f:verbatim>
<h:outputText value="Incluir procedimento" rendered="#{historicoProcedimento.inclusaoDeProcedimento}"/>
<h:outputText value="Alterar o procedimento #{historicoProcedimento.historicoProcedimento.procedimento.numeroENome}" rendered="#{!historicoProcedimento.inclusaoDeProcedimento}"/>
<f:verbatim></h2></f:verbatim>
<h:form id="cadastro">
<h:panelGrid columns="2">
 <h:outputLabel for="grupo" value="Grupo" rendered="#{historicoProcedimento.inclusaoDeProcedimento}"/>
 <h:selectOneMenu id="grupo" value="#{subGrupo.filter.grupo}" converter="#{grupo}" valueChangeListener="#{subGrupo.changeSelectGrupoListener}"
  onchange="submit()" rendered="#{historicoProcedimento.inclusaoDeProcedimento}">
  <f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/>
  <f:selectItems value="#{grupo.grupoSelectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo" rendered="#{historicoProcedimento.inclusaoDeProcedimento && subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{formaOrganizacao.filtro.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{formaOrganizacao.changeSelectSubGrupoListener}"
  onchange="submit()" rendered="#{historicoProcedimento.inclusaoDeProcedimento && subGrupo.exibeSelect}">
  <f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/>
  <f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/>
 </h:selectOneMenu>
 <h:outputLabel for="forma" value="Forma de organização" rendered="#{historicoProcedimento.inclusaoDeProcedimento && formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="forma" value="#{historicoProcedimento.historicoProcedimento.procedimento.formaOrganizacao}" converter="#{formaOrganizacao}"
  valueChangeListener="#{historicoProcedimento.formaOrganizacaoAlterada}" onchange="submit()" rendered="#{historicoProcedimento.inclusaoDeProcedimento && formaOrganizacao.exibeSelect}">
  <f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/>
 </h:selectOneMenu>
 <h:outputText value="Código"/>
 <h:outputText value="#{historicoProcedimento.historicoProcedimento.codigoProcedimento}"/>
 <h:outputLabel for="nome" value="Nome"/>
 <h:panelGroup><h:inputText id="nome" value="#{historicoProcedimento.historicoProcedimento.nome}" size="80" maxlength="250" required="true"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
 <h:outputLabel for="descricao" value="Descrição"/>
 <h:inputTextarea id="descricao" value="#{historicoProcedimento.historicoProcedimento.descricao}" cols="80" rows="4"/>
 <h:outputLabel for="complexidade" value="Complexidade"/>
 <h:selectOneMenu id="complexidade" value="#{historicoProcedimento.historicoProcedimento.tipoComplexidade}" converter="EnumTypeConverter">
  <f:selectItem itemValue="" itemLabel=""/>
  <f:selectItems value="#{comboTipoComplexidade.selectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="sexo" value="Sexo"/>
 <h:selectOneMenu id="sexo" value="#{historicoProcedimento.historicoProcedimento.sexo}" valueChangeListener="#{historicoProcedimento.changeSelectSexoListener}" onchange="submit()">
  <f:selectItems value="#{historicoProcedimento.selectItensSexo}"/>
 </h:selectOneMenu>
 <h:outputLabel for="idadeMinima" value="Idade mínima"/>
 <h:selectOneMenu id="idadeMinima" value="#{historicoProcedimento.historicoProcedimento.idadeMinima}" binding="#{historicoProcedimento.idadeMinima}"
 disabled="#{historicoProcedimento.desabilitaIdades}">
  <f:selectItems value="#{idade.idadesMinimas}"/>
 </h:selectOneMenu>
 <h:outputLabel for="idadeMaxima" value="Idade máxima"/>
 <h:selectOneMenu id="idadeMaxima" value="#{historicoProcedimento.historicoProcedimento.idadeMaxima}" binding="#{historicoProcedimento.idadeMaxima}"
 disabled="#{historicoProcedimento.desabilitaIdades}">
  <f:selectItems value="#{idade.idadesMaximas}"/>
 </h:selectOneMenu>
 <h:outputLabel for="qtdMaxima" value="Quantidade máxima"/>
 <h:inputText id="qtdMaxima" value="#{historicoProcedimento.historicoProcedimento.qtdMaximaExecucao}" size="6"/>
 <h:outputLabel for="qtdDias" value="Dias de permanência"/>
 <h:inputText id="qtdDias" value="#{historicoProcedimento.historicoProcedimento.qtdDiasPermanencia}" size="6"/>
 <h:outputLabel for="qtdTempo" value="Tempo de permanência"/>
 <h:inputText id="qtdTempo" value="#{historicoProcedimento.historicoProcedimento.qtdTempoPermanencia}" size="6"/>
 <h:outputLabel for="qtdPontos" value="Pontos"/>
 <h:inputText id="qtdPontos" value="#{historicoProcedimento.historicoProcedimento.qtdPontos}" size="6"/>
 <h:outputLabel for="valorSA" value="Valor SA"/>
 <h:inputText id="valorSA" value="#{historicoProcedimento.historicoProcedimento.valorSA}" size="10"/>
 <h:outputLabel for="valorSH" value="Valor SH"/>
 <h:inputText id="valorSH" value="#{historicoProcedimento.historicoProcedimento.valorSH}" size="10"/>
 <h:outputLabel for="valorSP" value="Valor SP"/>
 <h:inputText id="valorSP" value="#{historicoProcedimento.historicoProcedimento.valorSP}" size="10"/>
 <h:outputLabel for="financiamento" value="Financiamento"/>
 <h:selectOneMenu id="financiamento" value="#{historicoProcedimento.historicoProcedimento.financiamento}" converter="#{financiamento}"
  valueChangeListener="#{historicoProcedimento.listenerSelectOneFinanciamento}" onchange="submit()">
  <f:selectItem itemValue="#{financiamento.vazio}" itemLabel=""/>
  <f:selectItems value="#{financiamento.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:outputLabel for="rubrica" value="Rubrica"/>
 <h:selectOneMenu id="rubrica" value="#{historicoProcedimento.historicoProcedimento.rubrica}" converter="#{rubrica}">
  <f:selectItem itemValue="#{rubrica.vazio}" itemLabel=""/>
  <f:selectItems value="#{historicoProcedimento.selectItensRubrica}"/>
 </h:selectOneMenu>
 <h:outputLabel for="modalidades" value="Modalidades"/>
 <h:selectManyCheckbox id="modalidades" value="#{historicoProcedimento.modalidades}" converter="#{modalidade}">
  <f:selectItems value="#{modalidade.orderedSelectItens}"/>
 </h:selectManyCheckbox>
 <h:outputLabel for="registros" value="Instrumentos de registro"/>
 <h:selectManyCheckbox id="registros" value="#{historicoProcedimento.registros}" converter="#{registro}" layout="pageDirection">
  <f:selectItems value="#{registro.orderedSelectItens}"/>
 </h:selectManyCheckbox>
 <h:outputLabel for="ignorarParaPublicacao" value="Ignorar para publicação"/>
 <h:selectBooleanCheckbox id="ignorarParaPublicacao" value="#{historicoProcedimento.historicoProcedimento.ignorarParaPublicacao}"/>
 <h:outputLabel for="detalhes" value="Detalhes"/>
 <h:selectManyListbox id="detalhes" value="#{historicoProcedimento.detalhes}" converter="#{detalhe}" size="5">
  <f:selectItems value="#{detalhe.orderedSelectItens}"/>
 </h:selectManyListbox>
</h:panelGrid>

<h:panelGrid columns="12">
 <h:commandLink value="CID" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="cid"/></h:commandLink>
 <h:commandLink value="CBO" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="cbo"/></h:commandLink>
 <h:commandLink value="Categorias de CBO" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="categoriaCbo"/></h:commandLink>
 <h:commandLink value="Leitos" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="leito"/></h:commandLink>
 <h:commandLink value="Habilitações" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="habilitacao"/></h:commandLink>
 <h:commandLink value="Incrementos" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="incremento"/></h:commandLink>
 <h:commandLink value="Serviço/classificação" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="servico"/></h:commandLink>
 <h:commandLink value="Origem" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="origem"/></h:commandLink>
 <h:commandLink value="Redes de atenção" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="rede"/></h:commandLink>
 <h:commandLink value="Regras condicionadas" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="regra"/></h:commandLink>
 <h:commandLink value="TUSS" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="tuss"/></h:commandLink>
 <h:commandLink value="RENASES" actionListener="#{historicoProcedimento.abaSelecionada}"><f:attribute name="aba" value="renases"/></h:commandLink>
</h:panelGrid>

<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'cid'}">
<%@ include file="/pages/sec/selecao/cid.jsp"%>
</h:panelGroup>
<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'cbo'}">
<%@ include file="/pages/sec/selecao/cbo.jsp"%>
</h:panelGroup>
<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'leito'}">
<%@ include file="/pages/sec/selecao/leito.jsp"%>
</h:panelGroup>
<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'habilitacao'}">
<%@ include file="/pages/sec/selecao/habilitacao.jsp"%>
<%@ include file="/pages/sec/selecao/grupoHabilitacao.jsp"%>
</h:panelGroup>
<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'incremento'}">
<%@ include file="/pages/sec/selecao/incremento.jsp"%>
</h:panelGroup>
<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'servico'}">
<%@ include file="/pages/sec/selecao/servico.jsp"%>
</h:panelGroup>
<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'origem'}">
<%@ include file="/pages/sec/selecao/origem.jsp"%>
</h:panelGroup>

<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'categoriaCbo'}">
 <h:selectOneMenu value="#{abaCategoriaCBO.elementoSelecionado}" converter="#{categoriaCbo}">
  <f:selectItems value="#{categoriaCbo.orderedSelectItens}"/>
 </h:selectOneMenu>
 <h:commandButton value="Adicionar" action="#{abaCategoriaCBO.adicionarElemento}"/>
 <h:dataTable var="c" value="#{abaCategoriaCBO.dataModel}">
  <h:column><h:outputText value="#{c.codigo} - #{c.nome}"/></h:column>
  <h:column><h:commandLink value="Remover" actionListener="#{abaCategoriaCBO.removerElemento}"/></h:column>
 </h:dataTable>
</h:panelGroup>

<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'rede'}">
 <h:panelGrid columns="3">
  <h:outputLabel for="rede" value="Rede de atenção"/>
  <h:selectOneMenu id="rede" value="#{procedimentoRede.redeSelecionada}" onchange="submit()">
   <f:selectItems value="#{comboRedesDeAtencao.selectItens}"/>
  </h:selectOneMenu>
  <h:commandButton value="Ver componentes"/>
  <h:outputLabel for="componente" value="Componente"/><h:outputText value=""/>
  <h:selectOneMenu id="componente" value="#{procedimentoRede.componenteSelecionado}">
   <f:selectItems value="#{procedimentoRede.componentesSelectItem}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:commandButton value="Adicionar" action="#{procedimentoRede.adicionarComponente}"/>
 <h:dataTable var="c" value="#{procedimentoRede.componentesDataModel}">
  <h:column><h:outputText value="#{c.redeDeAtencao.nome} / #{c.codigo} - #{c.nome}"/></h:column>
  <h:column><h:commandLink value="Remover" actionListener="#{procedimentoRede.removerComponente}"/></h:column>
 </h:dataTable>
</h:panelGroup>

<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'regra'}">
 <h:selectOneMenu value="#{regraCondicionadaBB.regraCondicionada}">
  <f:selectItems value="#{comboRegrasCondicionadas.selectItens}"/>
 </h:selectOneMenu>
 <h:commandButton value="Adicionar" action="#{regraCondicionadaBB.adicionarRegraCondicionada}"/>
 <h:dataTable var="r" value="#{regraCondicionadaBB.regras}">
  <h:column><h:outputText value="#{r.codigo} - #{r.nome}"/></h:column>
  <h:column><h:commandLink value="Remover" actionListener="#{regraCondicionadaBB.removerRegraCondicionada}"/></h:column>
 </h:dataTable>
</h:panelGroup>

<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'tuss'}">
 <h:outputLabel for="tussFiltro" value="Código ou nome"/>
 <h:inputText id="tussFiltro" value="#{abaProcedimentoTUSSBB.filtro.nomeOuCodigo}"/>
 <h:commandButton value="Consultar" action="#{abaProcedimentoTUSSBB.consultar}"/>
 <h:panelGrid columns="3">
  <h:selectManyListbox value="#{abaProcedimentoTUSSBB.multiSelectNavigable.itensSelecionadosLeft}" size="8">
   <f:selectItems value="#{abaProcedimentoTUSSBB.multiSelectNavigable.selectItensLeft}"/>
  </h:selectManyListbox>
  <h:panelGrid columns="1">
   <h:commandButton value="Incluir" action="#{abaProcedimentoTUSSBB.multiSelectNavigable.addItensInRightSide}"/>
   <h:commandButton value="Incluir todos" action="#{abaProcedimentoTUSSBB.multiSelectNavigable.addAllItensInRightSide}"/>
   <h:commandButton value="Retirar" action="#{abaProcedimentoTUSSBB.multiSelectNavigable.addItensInLeftSide}"/>
   <h:commandButton value="Retirar todos" action="#{abaProcedimentoTUSSBB.multiSelectNavigable.addAllItensInLeftSide}"/>
  </h:panelGrid>
  <h:selectManyListbox value="#{abaProcedimentoTUSSBB.multiSelectNavigable.itensSelecionadosRight}" size="8">
   <f:selectItems value="#{abaProcedimentoTUSSBB.multiSelectNavigable.selectItensRight}"/>
  </h:selectManyListbox>
 </h:panelGrid>
</h:panelGroup>

<h:panelGroup rendered="#{historicoProcedimento.abaEmExibicao == 'renases'}">
 <h:outputLabel for="renasesFiltro" value="Código ou nome"/>
 <h:inputText id="renasesFiltro" value="#{abaProcedimentoRenasesBB.filtro.nomeOuCodigo}"/>
 <h:commandButton value="Consultar" action="#{abaProcedimentoRenasesBB.consultar}"/>
 <h:panelGrid columns="3">
  <h:selectManyListbox value="#{abaProcedimentoRenasesBB.multiSelectNavigable.itensSelecionadosLeft}" size="8">
   <f:selectItems value="#{abaProcedimentoRenasesBB.multiSelectNavigable.selectItensLeft}"/>
  </h:selectManyListbox>
  <h:panelGrid columns="1">
   <h:commandButton value="Incluir" action="#{abaProcedimentoRenasesBB.multiSelectNavigable.addItensInRightSide}"/>
   <h:commandButton value="Incluir todos" action="#{abaProcedimentoRenasesBB.multiSelectNavigable.addAllItensInRightSide}"/>
   <h:commandButton value="Retirar" action="#{abaProcedimentoRenasesBB.multiSelectNavigable.addItensInLeftSide}"/>
   <h:commandButton value="Retirar todos" action="#{abaProcedimentoRenasesBB.multiSelectNavigable.addAllItensInLeftSide}"/>
  </h:panelGrid>
  <h:selectManyListbox value="#{abaProcedimentoRenasesBB.multiSelectNavigable.itensSelecionadosRight}" size="8">
   <f:selectItems value="#{abaProcedimentoRenasesBB.multiSelectNavigable.selectItensRight}"/>
  </h:selectManyListbox>
 </h:panelGrid>
</h:panelGroup>

<f:verbatim><p></f:verbatim>
<h:commandButton id="incluir" value="Incluir" action="#{historicoProcedimento.inserir}" rendered="#{historicoProcedimento.inclusaoDeProcedimento}"/>
<h:commandButton id="salvar" value="Salvar" action="#{historicoProcedimento.salvar}" rendered="#{!historicoProcedimento.inclusaoDeProcedimento}"/>
<h:commandButton id="validar" value="Validar" action="#{historicoProcedimento.validar}"/>
<h:commandButton id="siasih" value="SIA/SIH" action="#{historicoProcedimento.loadSiaSih}" rendered="#{!historicoProcedimento.inclusaoDeProcedimento}"/>
<tup:confirmaAcaoButton id="cancelar" value="Cancelar" action="#{historicoProcedimento.cancelar}" immediate="true"/>
<f:verbatim></p></f:verbatim>
</h:form>
