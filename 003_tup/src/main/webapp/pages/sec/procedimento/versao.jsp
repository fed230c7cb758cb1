<%-- One version of a procedure, read-only (body; URL /app/sec/procedimento/versao/<code>/<month>/<year> for the version published
 in that competência, /app/sec/procedimento/versao/<code> for the pending one), with links to the neighbouring competências --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2></f:verbatim><h:outputText value="#{exibicaoHistorico.versaoParaExibicao.procedimento.numeroENome}"/><f:verbatim></h2></f:verbatim>
<h:panelGroup rendered="#{exibicaoHistorico.competencia != null}">
 <h:outputText value="Competência #{exibicaoHistorico.competencia} | "/>
 <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/procedimento/versao/#{exibicaoHistorico.versaoParaExibicao.codigoProcedimento}/#{exibicaoHistorico.competenciaAnterior}"><h:outputText value="Competência anterior (#{exibicaoHistorico.competenciaAnterior})"/></h:outputLink>
 <h:outputText value=" | "/>
 <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/procedimento/versao/#{exibicaoHistorico.versaoParaExibicao.codigoProcedimento}/#{exibicaoHistorico.proximaCompetencia}"><h:outputText value="Próxima competência (#{exibicaoHistorico.proximaCompetencia})"/></h:outputLink>
</h:panelGroup>
<h:outputText styleClass="erro" value="#{exibicaoHistorico.mensagemProcedimentoRevogado}" rendered="#{exibicaoHistorico.versaoParaExibicao.paraRevogacao && exibicaoHistorico.versaoParaExibicao.publicado}"/>
<h:outputText styleClass="erro" value="#{exibicaoHistorico.mensagemProcedimentoPendenteParaRevogacao}" rendered="#{exibicaoHistorico.versaoParaExibicao.paraRevogacao && exibicaoHistorico.versaoParaExibicao.pendente}"/>
<f:verbatim><p></f:verbatim><h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/procedimento/exibir/#{exibicaoHistorico.versaoParaExibicao.codigoProcedimento}"><h:outputText value="Todas as versões"/></h:outputLink><f:verbatim></p></f:verbatim>
<%
 javax.faces.context.FacesContext ctx = javax.faces.context.FacesContext.getCurrentInstance();
 request.setAttribute("v", ctx.getApplication().createValueBinding("#{exibicaoHistorico.versaoParaExibicao}").getValue(ctx));
%>
<f:subview id="versao"><jsp:include page="versaoDados.jsp"/></f:subview>
<f:verbatim><h3>Procedimentos de origem</h3></f:verbatim>
<h:dataTable var="o" value="#{exibicaoHistorico.dataModelOrigens}"><h:column><h:outputText value="#{o.numeroENome}"/></h:column></h:dataTable>
<f:verbatim><h3>Procedimentos originados deste</h3></f:verbatim>
<h:dataTable var="o" value="#{exibicaoHistorico.procedimentosOriginados}">
 <h:column><h:outputText value="#{o.numeroENome}"/></h:column>
</h:dataTable>
