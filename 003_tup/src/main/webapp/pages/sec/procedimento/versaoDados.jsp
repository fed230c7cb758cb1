<%-- One procedure version's data and tabs, read-only (the including page puts the version in request attribute "v") --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<h:panelGrid columns="2">
 <h:outputText value="Procedimento"/><h:outputText value="#{v.procedimento.numeroENome}"/>
 <h:outputText value="Vigência"/><h:outputText value="#{v.vigencia}" converter="FormatadorVigencia"/>
 <h:outputText value="Situação"/><h:outputText value="#{v.estadoPublicacao}" converter="EnumFormater"/>
 <h:outputText value="Finalidade"/><h:outputText value="#{v.finalidade}" converter="EnumFormater"/>
 <h:outputText value="Documento de publicação"/><h:outputText value="#{v.documentoPublicacao}" converter="DocumentoPublicacaoFormater"/>
 <h:outputText value="Descrição"/><h:outputText value="#{v.descricao}"/>
 <h:outputText value="Complexidade"/><h:outputText value="#{v.tipoComplexidade}" converter="EnumFormater"/>
 <h:outputText value="Sexo"/><h:outputText value="#{v.sexo}" converter="EnumFormater"/>
 <h:outputText value="Idade mínima"/><h:outputText value="#{v.idadeMinima}" converter="#{idade}"/>
 <h:outputText value="Idade máxima"/><h:outputText value="#{v.idadeMaxima}" converter="#{idade}"/>
 <h:outputText value="Quantidade máxima"/><h:outputText value="#{v.qtdMaximaExecucao}"/>
 <h:outputText value="Dias de permanência"/><h:outputText value="#{v.qtdDiasPermanencia}"/>
 <h:outputText value="Tempo de permanência"/><h:outputText value="#{v.qtdTempoPermanencia}"/>
 <h:outputText value="Pontos"/><h:outputText value="#{v.qtdPontos}"/>
 <h:outputText value="Financiamento"/><h:outputText value="#{v.financiamento.codigo} - #{v.financiamento.nome}"/>
 <h:outputText value="Rubrica"/><h:outputText value="#{v.rubrica.codigo} #{v.rubrica.nome}"/>
 <h:outputText value="Valor SA"/><h:outputText value="#{v.valorSA}"><f:convertNumber minFractionDigits="2"/></h:outputText>
 <h:outputText value="Valor SH"/><h:outputText value="#{v.valorSH}"><f:convertNumber minFractionDigits="2"/></h:outputText>
 <h:outputText value="Valor SP"/><h:outputText value="#{v.valorSP}"><f:convertNumber minFractionDigits="2"/></h:outputText>
 <h:outputText value="Total internação"/><h:outputText value="#{v.totalInternacao}"><f:convertNumber minFractionDigits="2"/></h:outputText>
</h:panelGrid>
<f:verbatim><h3>Modalidades</h3></f:verbatim>
<h:dataTable var="i" value="#{v.modalidades}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>Instrumentos de registro</h3></f:verbatim>
<h:dataTable var="i" value="#{v.registros}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>Detalhes</h3></f:verbatim>
<h:dataTable var="i" value="#{v.detalhes}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>CID principais / secundários / causas associadas</h3></f:verbatim>
<h:dataTable var="i" value="#{v.cids}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<h:dataTable var="i" value="#{v.cidsSecundarios}"><h:column><h:outputText value="#{i.codigo} - #{i.nome} (secundário)"/></h:column></h:dataTable>
<h:dataTable var="i" value="#{v.cidsDeCausasAssociadas}"><h:column><h:outputText value="#{i.codigo} - #{i.nome} (causa associada)"/></h:column></h:dataTable>
<f:verbatim><h3>CBO</h3></f:verbatim>
<h:dataTable var="i" value="#{v.cbos}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>Categorias de CBO</h3></f:verbatim>
<h:dataTable var="i" value="#{v.categoriasCbo}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>Leitos</h3></f:verbatim>
<h:dataTable var="i" value="#{v.leitos}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>Habilitações e grupos de habilitação</h3></f:verbatim>
<h:dataTable var="i" value="#{v.habilitacoes}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<h:dataTable var="i" value="#{v.gruposHabilitacao}"><h:column><h:outputText value="#{i.codigo} - #{i.descricao} (grupo)"/></h:column></h:dataTable>
<f:verbatim><h3>Incrementos</h3></f:verbatim>
<h:dataTable var="i" value="#{v.incrementos}">
 <h:column><f:facet name="header"><h:outputText value="Habilitação"/></f:facet><h:outputText value="#{i.habilitacao.codigo} - #{i.habilitacao.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="% SA"/></f:facet><h:outputText value="#{i.percentualSA}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="% SH"/></f:facet><h:outputText value="#{i.percentualSH}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="% SP"/></f:facet><h:outputText value="#{i.percentualSP}"/></h:column>
</h:dataTable>
<f:verbatim><h3>Serviços / classificações</h3></f:verbatim>
<h:dataTable var="i" value="#{v.servicos}"><h:column><h:outputText value="#{i.servico.codigo} - #{i.servico.nome} / #{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>Redes de atenção</h3></f:verbatim>
<h:dataTable var="i" value="#{v.componentesDeRede}"><h:column><h:outputText value="#{i.redeDeAtencao.nome} / #{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>Regras condicionadas</h3></f:verbatim>
<h:dataTable var="i" value="#{v.regras}"><h:column><h:outputText value="#{i.codigo} - #{i.nome}"/></h:column></h:dataTable>
<f:verbatim><h3>TUSS</h3></f:verbatim>
<h:dataTable var="i" value="#{v.procedimentosTuss}"><h:column><h:outputText value="#{i.codigo} - #{i.ultimoNome}"/></h:column></h:dataTable>
<f:verbatim><h3>RENASES</h3></f:verbatim>
<h:dataTable var="i" value="#{v.procedimentosRenases}"><h:column><h:outputText value="#{i.codigo} - #{i.ultimoNome}"/></h:column></h:dataTable>
