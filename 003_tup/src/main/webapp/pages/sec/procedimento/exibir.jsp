<%-- A procedure, read-only (body; URL /app/sec/procedimento/exibir/<code>): its published versions, the last one's data,
 and the procedures originated from it --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2></f:verbatim><h:outputText value="#{exibirProcedimento.procedimento.numeroENome}"/><f:verbatim></h2></f:verbatim>
<f:verbatim><h3>Versões</h3></f:verbatim>
<h:dataTable var="h" value="#{exibirProcedimento.historicoDataModel}">
 <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet>
  <h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/procedimento/versao/#{h.codigoProcedimento}/#{h.vigencia.inicio}">
   <h:outputText value="#{h.vigencia}" converter="FormatadorVigencia"/></h:outputLink></h:column>
 <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{h.nome}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Finalidade"/></f:facet><h:outputText value="#{h.finalidade}" converter="EnumFormater"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Documento"/></f:facet><h:outputText value="#{h.documentoPublicacao}" converter="DocumentoPublicacaoFormater"/></h:column>
</h:dataTable>
<h:outputLink value="#{facesContext.externalContext.requestContextPath}/app/sec/procedimento/versao/#{exibirProcedimento.procedimento.codigo}"
 rendered="#{exibirProcedimento.procedimento.temPendente && !contextoUtil.publico}"><h:outputText value="Versão pendente"/></h:outputLink>
<f:verbatim><h3>Procedimentos originados deste</h3></f:verbatim>
<h:dataTable var="o" value="#{exibirProcedimento.procedimentosOriginados}">
 <h:column><h:outputLink value="#{o.codigo}"><h:outputText value="#{o.numeroENome}"/></h:outputLink></h:column>
</h:dataTable>
<f:verbatim><h3>Última versão</h3></f:verbatim>
<%
 javax.faces.context.FacesContext ctx = javax.faces.context.FacesContext.getCurrentInstance();
 request.setAttribute("v", ctx.getApplication().createValueBinding("#{exibirProcedimento.ultimaVersao}").getValue(ctx));
%>
<f:subview id="ultima"><jsp:include page="versaoDados.jsp"/></f:subview>
