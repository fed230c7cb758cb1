<%-- Inclusion of a rede de atenção (RedeDeAtencaoInserirBB); it starts in the next competência to be released --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Incluir rede de atenção</h2></f:verbatim>
<h:form id="rede">
 <h:panelGrid columns="3">
  <h:outputLabel for="codigo" value="Código (3 dígitos)"/><h:inputText id="codigo" value="#{redeDeAtencaoInserir.codigo}" size="3"/><h:message for="codigo" styleClass="erro"/>
  <h:outputLabel for="nome" value="Nome"/><h:inputText id="nome" value="#{redeDeAtencaoInserir.nome}" size="50"/><h:message for="nome" styleClass="erro"/>
 </h:panelGrid>
 <h:outputText value="Válida a partir de #{redeDeAtencaoInserir.competenciaInsercao}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="incluir" value="Incluir" action="#{redeDeAtencaoInserir.inserir}"/>
</h:form>
