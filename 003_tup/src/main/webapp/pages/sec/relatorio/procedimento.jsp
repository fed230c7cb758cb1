<%-- Relatório (Procedimentos): filtros do bean relatorioProcedimento, formato e ordenação; o arquivo volta na resposta (redirectToReport) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Procedimentos</h2></f:verbatim>
<h:form id="relatorio">
<h:panelGrid columns="2">
 <h:outputLabel for="tipoRelatorio" value="Tipo de relatório:"/>
 <h:selectOneMenu id="tipoRelatorio" value="#{relatorioProcedimento.tipoRelatorio}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimento.tiposRelatorioSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="layout" value="Leiaute (analítico e completo):"/>
 <h:selectOneRadio id="layout" value="#{relatorioProcedimento.layout}"><f:selectItems value="#{relatorioProcedimento.selectItensLayout}"/></h:selectOneRadio>
 <h:outputLabel for="grupo" value="Grupo:"/>
 <h:selectOneMenu id="grupo" value="#{relatorioProcedimento.grupo}" converter="#{grupo}" valueChangeListener="#{relatorioProcedimento.listenerSelectOneGrupo}" onchange="submit()"><f:selectItem itemValue="#{grupo.vazio}" itemLabel=""/><f:selectItems value="#{grupo.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="subGrupo" value="Subgrupo:" rendered="#{subGrupo.exibeSelect}"/>
 <h:selectOneMenu id="subGrupo" value="#{relatorioProcedimento.subGrupo}" converter="#{subGrupo}" valueChangeListener="#{relatorioProcedimento.listenerSelectOneSubGrupo}" onchange="submit()" rendered="#{subGrupo.exibeSelect}"><f:selectItem itemValue="#{subGrupo.vazio}" itemLabel=""/><f:selectItems value="#{subGrupo.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="formaOrganizacao" value="Forma de organização:" rendered="#{formaOrganizacao.exibeSelect}"/>
 <h:selectOneMenu id="formaOrganizacao" value="#{relatorioProcedimento.formaOrganizacao}" converter="#{formaOrganizacao}" rendered="#{formaOrganizacao.exibeSelect}"><f:selectItem itemValue="#{formaOrganizacao.vazio}" itemLabel=""/><f:selectItems value="#{formaOrganizacao.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="numeroProcedimento" value="Código do procedimento:"/>
 <h:inputText id="numeroProcedimento" value="#{relatorioProcedimento.numeroProcedimento}" size="10"/>
 <h:outputLabel for="nomeProcedimento" value="Nome do procedimento:"/>
 <h:inputText id="nomeProcedimento" value="#{relatorioProcedimento.nomeProcedimento}" size="40"/>
 <h:outputLabel for="estadoPublicacao" value="Situação:"/>
 <h:selectOneMenu id="estadoPublicacao" value="#{relatorioProcedimento.estadoPublicacao}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboEstadoPublicacao.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="competencia" value="Competência (publicados):"/>
 <h:selectOneMenu id="competencia" value="#{relatorioProcedimento.competenciaDisponivel}" converter="#{competenciaDisponivel}"><f:selectItem itemValue="#{competenciaDisponivel.vazio}" itemLabel=""/><f:selectItems value="#{competenciaDisponivel.selectItensCompetenciasLiberadas}"/></h:selectOneMenu>
 <h:outputLabel for="finalidade" value="Finalidade (pendentes):"/>
 <h:selectOneMenu id="finalidade" value="#{relatorioProcedimento.finalidade}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimento.selectItensFinalidade}"/></h:selectOneMenu>
 <h:outputLabel for="complexidade" value="Complexidade:"/>
 <h:selectOneMenu id="complexidade" value="#{relatorioProcedimento.complexidade}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboTipoComplexidade.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="sexo" value="Sexo:"/>
 <h:selectOneMenu id="sexo" value="#{relatorioProcedimento.sexo}" converter="EnumTypeConverter"><f:selectItem itemValue="" itemLabel=""/><f:selectItems value="#{comboSexo.selectItens}"/></h:selectOneMenu>
 <h:outputLabel for="financiamento" value="Financiamento:"/>
 <h:selectOneMenu id="financiamento" value="#{relatorioProcedimento.financiamento}" converter="#{financiamento}" valueChangeListener="#{relatorioProcedimento.listenerSelectOneFinanciamento}" onchange="submit()"><f:selectItem itemValue="#{financiamento.vazio}" itemLabel=""/><f:selectItems value="#{financiamento.orderedSelectItens}"/></h:selectOneMenu>
 <h:outputLabel for="rubrica" value="Rubrica:" rendered="#{rubrica.exibeSelect}"/>
 <h:selectOneMenu id="rubrica" value="#{relatorioProcedimento.rubrica}" converter="#{rubrica}" rendered="#{rubrica.exibeSelect}"><f:selectItem itemValue="#{rubrica.vazio}" itemLabel=""/><f:selectItems value="#{rubrica.orderedSelectItensFiltro}"/></h:selectOneMenu>
 <h:outputLabel for="modalidades" value="Modalidades:"/>
 <h:selectManyListbox id="modalidades" value="#{relatorioProcedimento.modalidades}" converter="#{modalidade}" size="4"><f:selectItems value="#{modalidade.orderedSelectItens}"/></h:selectManyListbox>
 <h:outputLabel for="registros" value="Instrumentos de registro:"/>
 <h:selectManyListbox id="registros" value="#{relatorioProcedimento.registros}" converter="#{registro}" size="4"><f:selectItems value="#{registro.orderedSelectItens}"/></h:selectManyListbox>
 <h:outputLabel for="detalhes" value="Detalhes:"/>
 <h:selectManyListbox id="detalhes" value="#{relatorioProcedimento.detalhes}" converter="#{detalhe}" size="4"><f:selectItems value="#{detalhe.orderedSelectItens}"/></h:selectManyListbox>
 <h:outputLabel for="valorAmbulatorial" value="Valor ambulatorial (SA):"/>
 <h:panelGroup><h:selectOneMenu id="valorAmbulatorialComparacao" value="#{relatorioProcedimento.tipoComparacaoAmbulatorial}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="valorAmbulatorial" value="#{relatorioProcedimento.valorAmbulatorial}" size="8"/></h:panelGroup>
 <h:outputLabel for="valorHospitalar" value="Valor hospitalar (SH + SP):"/>
 <h:panelGroup><h:selectOneMenu id="valorHospitalarComparacao" value="#{relatorioProcedimento.tipoComparacaoHospitalar}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="valorHospitalar" value="#{relatorioProcedimento.valorHospitalar}" size="8"/></h:panelGroup>
 <h:outputLabel for="idadeMinima" value="Idade mínima (meses):"/>
 <h:panelGroup><h:selectOneMenu id="idadeMinimaComparacao" value="#{relatorioProcedimento.tipoComparacaoIdadeMinima}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="idadeMinima" value="#{relatorioProcedimento.idadeMinima}" size="8"/></h:panelGroup>
 <h:outputLabel for="idadeMaxima" value="Idade máxima (meses):"/>
 <h:panelGroup><h:selectOneMenu id="idadeMaximaComparacao" value="#{relatorioProcedimento.tipoComparacaoIdadeMaxima}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="idadeMaxima" value="#{relatorioProcedimento.idadeMaxima}" size="8"/></h:panelGroup>
 <h:outputLabel for="qtdeMaxima" value="Quantidade máxima:"/>
 <h:panelGroup><h:selectOneMenu id="qtdeMaximaComparacao" value="#{relatorioProcedimento.tipoComparacaoQtdeMaxima}"><f:selectItem itemValue="" itemLabel=""/><f:selectItem itemValue="ME" itemLabel="menor que"/><f:selectItem itemValue="IQ" itemLabel="igual a"/><f:selectItem itemValue="MA" itemLabel="maior que"/></h:selectOneMenu><h:inputText id="qtdeMaxima" value="#{relatorioProcedimento.qtdeMaxima}" size="8"/></h:panelGroup>
 <h:outputLabel for="ordenacao" value="Ordenar por:"/>
 <h:selectOneMenu id="ordenacao" value="#{relatorioProcedimento.ordenacao}"><f:selectItem itemValue="1" itemLabel="Código"/><f:selectItem itemValue="2" itemLabel="Nome"/></h:selectOneMenu>
 <h:outputLabel for="formaExibicao" value="Formato:"/>
 <h:selectOneMenu id="formaExibicao" value="#{relatorioProcedimento.formaExibicao}" converter="EnumTypeConverter"><f:selectItems value="#{relatorioProcedimento.selectItensFormaExibicao}"/></h:selectOneMenu>
</h:panelGrid>
<h:commandButton id="gerar" value="Gerar relatório" actionListener="#{relatorioProcedimento.redirectToReport}"/>
<h:commandButton id="planilha" value="Planilha do analítico" action="#{relatorioProcedimento.gerarRelatorioPOI}"/>
</h:form>
