<%-- Confirmation of a component's revocation (ComponenteDeRedeExcluirBB.preExclusao gave revogacao) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Revogar componente de rede</h2></f:verbatim>
<h:form id="revogacao">
 <h:outputText value="#{componenteDeRedeExcluir.mensagemRevogacao}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="confirmar" value="Revogar" action="#{componenteDeRedeExcluir.confirmarRevogacao}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
