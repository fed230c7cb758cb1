<%-- Relatório (Procedimentos): filtros do bean relatorioProcedimento, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Procedimentos</h2></f:verbatim>
<t:aliasBeansScope>
<t:aliasBean alias="#{relatorio}" value="#{relatorioProcedimento}"/>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="tipoRelatorio" value="Tipo de relatório:"/>
 <h:selectOneMenu id="tipoRelatorio" value="#{relatorio.tipoRelatorio}" converter="EnumTypeConverter"><f:selectItems value="#{relatorio.tiposRelatorioSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="layout" value="Leiaute (analítico e completo):"/>
 <h:selectOneRadio id="layout" value="#{relatorio.layout}"><f:selectItems value="#{relatorio.selectItensLayout}"/></h:selectOneRadio>
<%@ include file="filtroProcedimento.jspf"%>
 <h:outputLabel for="complexidade" value="Complexidade:"/>
 <h:selectOneMenu id="complexidade" value="#{relatorio.complexidade}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboTipoComplexidade.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="sexo" value="Sexo:"/>
 <h:selectOneMenu id="sexo" value="#{relatorio.sexo}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboSexo.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="financiamento" value="Financiamento:"/>
 <h:selectOneMenu id="financiamento" value="#{relatorio.financiamento}" converter="#{financiamento}" valueChangeListener="#{relatorio.listenerSelectOneFinanciamento}" onchange="submit()"><f:selectItem itemValue="#{financiamento.vazio}" itemLabel=""/><f:selectItems value="#{financiamento.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="rubrica" value="Rubrica:" rendered="#{rubrica.exibeSelect}"/>
 <h:selectOneMenu id="rubrica" value="#{relatorio.rubrica}" converter="#{rubrica}" rendered="#{rubrica.exibeSelect}"><f:selectItem itemValue="#{rubrica.vazio}" itemLabel=""/><f:selectItems value="#{rubrica.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="modalidades" value="Modalidades:"/>
 <h:selectManyListbox id="modalidades" value="#{relatorio.modalidades}" converter="#{modalidade}" size="4"><f:selectItems value="#{modalidade.orderedSelectItens}"/></h:selectManyListbox>
 <h:outputLabel for="registros" value="Instrumentos de registro:"/>
 <h:selectManyListbox id="registros" value="#{relatorio.registros}" converter="#{registro}" size="4"><f:selectItems value="#{registro.orderedSelectItens}"/></h:selectManyListbox>
 <h:outputLabel for="detalhes" value="Detalhes:"/>
 <h:selectManyListbox id="detalhes" value="#{relatorio.detalhes}" converter="#{detalhe}" size="4"><f:selectItems value="#{detalhe.orderedSelectItens}"/></h:selectManyListbox>
 <h:outputLabel for="valorAmbulatorial" value="Valor ambulatorial (SA):"/>
 <h:panelGroup><h:selectOneMenu id="valorAmbulatorialComparacao" value="#{relatorio.tipoComparacaoAmbulatorial}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="valorAmbulatorial" value="#{relatorio.valorAmbulatorial}" size="8"/></h:panelGroup>
 <h:outputLabel for="valorHospitalar" value="Valor hospitalar (SH + SP):"/>
 <h:panelGroup><h:selectOneMenu id="valorHospitalarComparacao" value="#{relatorio.tipoComparacaoHospitalar}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="valorHospitalar" value="#{relatorio.valorHospitalar}" size="8"/></h:panelGroup>
 <h:outputLabel for="idadeMinima" value="Idade mínima (meses):"/>
 <h:panelGroup><h:selectOneMenu id="idadeMinimaComparacao" value="#{relatorio.tipoComparacaoIdadeMinima}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="idadeMinima" value="#{relatorio.idadeMinima}" size="8"/></h:panelGroup>
 <h:outputLabel for="idadeMaxima" value="Idade máxima (meses):"/>
 <h:panelGroup><h:selectOneMenu id="idadeMaximaComparacao" value="#{relatorio.tipoComparacaoIdadeMaxima}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="idadeMaxima" value="#{relatorio.idadeMaxima}" size="8"/></h:panelGroup>
 <h:outputLabel for="qtdeMaxima" value="Quantidade máxima:"/>
 <h:panelGroup><h:selectOneMenu id="qtdeMaximaComparacao" value="#{relatorio.tipoComparacaoQtdeMaxima}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="qtdeMaxima" value="#{relatorio.qtdeMaxima}" size="8"/></h:panelGroup>
<%@ include file="formato.jspf"%>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorio.redirectToReport}"/>
<h:commandButton id="planilha" value="Planilha do analítico" action="#{relatorio.gerarRelatorioPOI}"/>
</h:form>
</t:aliasBeansScope>
