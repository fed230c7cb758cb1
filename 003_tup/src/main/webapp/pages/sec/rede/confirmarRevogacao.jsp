<%-- Confirmation of a rede de atenção's revocation (RedeDeAtencaoExcluirBB.preExclusao gave revogacao: it is already in force) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Revogar rede de atenção</h2></f:verbatim>
<h:form id="revogacao">
 <h:outputText value="#{redeDeAtencaoExcluir.mensagemRevogacao}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="confirmar" value="Revogar" action="#{redeDeAtencaoExcluir.confirmarRevogacao}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
