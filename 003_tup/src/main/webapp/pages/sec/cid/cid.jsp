<%-- CIDs (bean cid): capítulo -> categoria, consulta, inclusão e, na edição, uma nova versão do complemento (agravo, estádio,
 campos irradiados) a partir da próxima competência (salvarCidComplemento) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>CID</h2></f:verbatim>
<h:form id="formCid">
 <h:panelGrid columns="2">
  <h:outputLabel for="capitulo" value="Capítulo"/>
  <h:selectOneMenu id="capitulo" value="#{cid.capituloCid}" converter="#{capituloCid}" onchange="submit()"
   valueChangeListener="#{categoriaCid.listenerSelectOneCapituloCid}" disabled="#{cid.editando}">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{capituloCid.orderedSelectItens}"/>
  </h:selectOneMenu>
  <h:outputLabel for="categoria" value="Categoria"/>
  <h:selectOneMenu id="categoria" value="#{cid.cid.categoriaCid}" converter="#{categoriaCid}" onchange="submit()"
   valueChangeListener="#{cid.listenerSelectOneCategoriaCid}" disabled="#{cid.editando}">
   <f:selectItem itemValue="" itemLabel=""/>
   <f:selectItems value="#{categoriaCid.orderedSelectItensFiltro}"/>
  </h:selectOneMenu>
  <h:outputLabel for="codigo" value="Código"/>
  <h:panelGroup><h:inputText id="codigo" size="4" maxlength="4" value="#{cid.cid.codigo}" required="#{!empty param['body:formCid:incluir'] or !empty param['body:formCid:salvar']}" disabled="#{cid.editando}"/><h:message for="codigo" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="nome" value="Nome"/>
  <h:panelGroup><h:inputText id="nome" size="60" value="#{cid.cid.nome}" required="#{!empty param['body:formCid:incluir'] or !empty param['body:formCid:salvar']}"/><h:message for="nome" styleClass="erro"/></h:panelGroup>
  <h:outputLabel for="sexo" value="Sexo"/>
  <h:selectOneMenu id="sexo" value="#{cid.cid.sexo}">
   <f:selectItems value="#{cid.selectItensSexo}"/>
  </h:selectOneMenu>
 </h:panelGrid>
 <h:panelGrid columns="2" rendered="#{cid.editando}">
  <f:facet name="header"><h:outputText value="Nova versão do complemento"/></f:facet>
  <h:outputLabel for="agravo" value="Agravo"/>
  <h:selectOneMenu id="agravo" value="#{cid.agravo}" converter="EnumTypeConverter">
   <f:selectItems value="#{cid.selectItensAgravo}"/>
  </h:selectOneMenu>
  <h:outputLabel for="estadio" value="Estádio"/>
  <h:selectOneMenu id="estadio" value="#{cid.estadio}" converter="EnumTypeConverter">
   <f:selectItems value="#{cid.selectItensEstadio}"/>
  </h:selectOneMenu>
  <h:outputLabel for="campos" value="Campos irradiados"/>
  <h:panelGroup><h:inputText id="campos" size="3" value="#{cid.camposIrradiados}"/><h:message for="campos" styleClass="erro"/></h:panelGroup>
 </h:panelGrid>
 <h:commandButton id="consultar" value="Consultar" action="#{cid.consultarPorFiltro}" rendered="#{!cid.editando}"/>
 <h:panelGroup rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}">
  <h:commandButton id="incluir" value="Incluir" action="#{cid.inserir}" rendered="#{!cid.editando}"/>
  <h:commandButton id="salvar" value="Salvar nova versão" action="#{cid.salvarCidComplemento}" rendered="#{cid.editando}"/>
  <h:commandButton id="cancelar" value="Cancelar" action="#{cid.cancelar}" immediate="true"/>
 </h:panelGroup>
 <h:dataTable id="complementos" value="#{cid.cid.cidComplemento}" var="cc" rendered="#{cid.editando}">
  <h:column><f:facet name="header"><h:outputText value="Agravo"/></f:facet><h:outputText value="#{cc.agravo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Estádio"/></f:facet><h:outputText value="#{cc.estadio}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Campos irradiados"/></f:facet><h:outputText value="#{cc.camposIrradiados}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Vigência"/></f:facet><h:outputText value="#{cc.vigencia}" converter="FormatadorVigencia"/></h:column>
 </h:dataTable>
 <h:dataTable id="cids" value="#{cid.dataModel}" var="o" rendered="#{!cid.editando}">
  <h:column><f:facet name="header"><h:outputText value="Código"/></f:facet><h:outputText value="#{o.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Nome"/></f:facet><h:outputText value="#{o.nome}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Categoria"/></f:facet><h:outputText value="#{o.categoriaCid.codigo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Sexo"/></f:facet><h:outputText value="#{o.sexo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Agravo"/></f:facet><h:outputText value="#{o.cidComplementoVigente.agravo}"/></h:column>
  <h:column><f:facet name="header"><h:outputText value="Estádio"/></f:facet><h:outputText value="#{o.cidComplementoVigente.estadio}"/></h:column>
  <h:column rendered="#{usuario.perfilPrincipal == 'adm' or usuario.perfilPrincipal == 'cgsi+' or usuario.perfilPrincipal == 'cgsi'}"><h:commandButton id="editar" value="Editar" actionListener="#{cid.editAction}"/></h:column>
 </h:dataTable>
</h:form>
