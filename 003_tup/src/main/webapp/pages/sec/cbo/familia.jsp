<%-- Famílias de CBO (bean categoriaCbo): consulta, inclusão, alteração e revogação --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="http://myfaces.apache.org/tomahawk" prefix="t"%>
<f:verbatim><h2>Famílias de CBO</h2></f:verbatim>
<h:form id="formCategoriaCbo">
 <h:panelGrid columns="2">
  <h:outputLabel for="codigo" value="Código (4 dígitos)"/>
  <h:panelGroup><h:inputText id="codigo" size="4" maxlength="4" value="#{categoriaCbo.categoriaCbo.codigo}" disabled="#{categoriaCbo.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{categoriaCbo.categoriaCbo.nome}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="associavel" value="Associável a procedimento"/>
  <h:selectBooleanCheckbox id="associavel" value="#{categoriaCbo.categoriaCbo.associavelAProcedimento}"/>
 </h:panelGrid>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{categoriaCbo.inserir}" rendered="#{!categoriaCbo.editando}"/>
  <h:commandButton id="alterar" value="Alterar" action="#{categoriaCbo.alterar}" rendered="#{categoriaCbo.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{categoriaCbo.cancelar}" immediate="true"/>
 </h:panelGroup>
 <t:dataTable id="familias" value="#{categoriaCbo.dataModelPaginado}" var="fam" binding="#{categoriaCbo.table}" rows="10">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{fam.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{fam.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Associável"/></f:facet><h:outputText value="#{fam.associavelAProcedimento ? 'Sim' : 'Não'}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{fam.vigencia}" converter="FormatadorVigencia"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
   <h:commandButton id="editar" value="Editar" actionListener="#{categoriaCbo.editAction}"/>
   <h:commandButton id="revogar" value="Revogar" actionListener="#{categoriaCbo.verificarRelacionamentoAction}" onclick="return confirm('Revogar a família?')"/>
  </h:column>
 </t:dataTable>
 <t:dataScroller for="familias" paginator="true" paginatorMaxPages="9"/>
</h:form>
