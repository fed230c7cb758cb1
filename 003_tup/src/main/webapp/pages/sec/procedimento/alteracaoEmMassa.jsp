<%-- Mass changes of published procedures (body): each fixed change with its publication document; the procedures it reopened,
 changed and published, and those skipped because they already had a pending version --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://drarirel.gov.br/tup" prefix="tup"%>
<f:verbatim><h2>Alteração em massa de procedimentos</h2>
<p>Os procedimentos publicados na próxima competência a liberar que a alteração atinge são reabertos, alterados e publicados com o documento escolhido; os que já têm versão pendente não são alterados.</p></f:verbatim>
<h:form id="registroBPA">
 <f:verbatim><h3>Incluir o instrumento de registro BPA (Individualizado) nos procedimentos com BPA (Consolidado)</h3></f:verbatim>
 <h:outputLabel for="documento" value="Documento de publicação "/>
 <h:selectOneMenu id="documento" value="#{atualizacaoRegistroBPA.documentoPublicacao}" converter="#{documentoPublicacao}">
  <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
 </h:selectOneMenu>
 <tup:confirmaAcaoButton id="atualizar" value="Alterar" action="#{atualizacaoRegistroBPA.atualizar}"/>
 <h:panelGrid columns="2" rendered="#{atualizacaoRegistroBPA.resultado != null}">
  <h:outputText value="Alterados"/><h:outputText value="Não alterados (com versão pendente)"/>
  <h:dataTable value="#{atualizacaoRegistroBPA.resultado.procedimentosProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
  <h:dataTable value="#{atualizacaoRegistroBPA.resultado.procedimentosNaoProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
 </h:panelGrid>
</h:form>
<h:form id="detalhe">
 <f:verbatim><h3>Incluir o detalhe 036 nos procedimentos com os instrumentos de registro 03 ou 06</h3></f:verbatim>
 <h:outputLabel for="documento" value="Documento de publicação "/>
 <h:selectOneMenu id="documento" value="#{atualizacaoDetalhe.documentoPublicacao}" converter="#{documentoPublicacao}">
  <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
 </h:selectOneMenu>
 <tup:confirmaAcaoButton id="atualizar" value="Alterar" action="#{atualizacaoDetalhe.atualizar}"/>
 <h:panelGrid columns="2" rendered="#{atualizacaoDetalhe.resultado != null}">
  <h:outputText value="Alterados"/><h:outputText value="Não alterados (com versão pendente)"/>
  <h:dataTable value="#{atualizacaoDetalhe.resultado.procedimentosProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
  <h:dataTable value="#{atualizacaoDetalhe.resultado.procedimentosNaoProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
 </h:panelGrid>
</h:form>
<h:form id="categoriaCbo">
 <f:verbatim><h3>Incluir as categorias de CBO 2231, 2232, 2251, 2252 e 2253 nos procedimentos de média complexidade com CBOs delas</h3></f:verbatim>
 <h:outputLabel for="documento" value="Documento de publicação "/>
 <h:selectOneMenu id="documento" value="#{atualizacaoCategoriaCbo.documentoPublicacao}" converter="#{documentoPublicacao}">
  <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
 </h:selectOneMenu>
 <tup:confirmaAcaoButton id="atualizar" value="Alterar" action="#{atualizacaoCategoriaCbo.atualizar}"/>
 <h:panelGrid columns="2" rendered="#{atualizacaoCategoriaCbo.resultado != null}">
  <h:outputText value="Alterados"/><h:outputText value="Não alterados (com versão pendente)"/>
  <h:dataTable value="#{atualizacaoCategoriaCbo.resultado.procedimentosProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
  <h:dataTable value="#{atualizacaoCategoriaCbo.resultado.procedimentosNaoProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
 </h:panelGrid>
</h:form>
<h:form id="categoriaCbo2">
 <f:verbatim><h3>Remover a categoria de CBO 2232 dos procedimentos de média complexidade sem CBOs dela</h3></f:verbatim>
 <h:outputLabel for="documento" value="Documento de publicação "/>
 <h:selectOneMenu id="documento" value="#{atualizacaoCategoriaCbo2.documentoPublicacao}" converter="#{documentoPublicacao}">
  <f:selectItem itemValue="#{documentoPublicacao.vazio}" itemLabel=""/>
  <f:selectItems value="#{documentoPublicacao.orderedSelectItens}"/>
 </h:selectOneMenu>
 <tup:confirmaAcaoButton id="atualizar" value="Alterar" action="#{atualizacaoCategoriaCbo2.atualizar}"/>
 <h:panelGrid columns="2" rendered="#{atualizacaoCategoriaCbo2.resultado != null}">
  <h:outputText value="Alterados"/><h:outputText value="Não alterados (com versão pendente)"/>
  <h:dataTable value="#{atualizacaoCategoriaCbo2.resultado.procedimentosProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
  <h:dataTable value="#{atualizacaoCategoriaCbo2.resultado.procedimentosNaoProcessados}" var="p"><h:column><h:outputText value="#{p.codigo} - #{p.nome}"/></h:column></h:dataTable>
 </h:panelGrid>
</h:form>
