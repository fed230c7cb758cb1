<%-- Confirmation of a component's exclusion (ComponenteDeRedeExcluirBB.preExclusao gave exclusao) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Excluir componente de rede</h2></f:verbatim>
<h:form id="exclusao">
 <h:outputText value="#{componenteDeRedeExcluir.mensagemExclusao}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="confirmar" value="Excluir" action="#{componenteDeRedeExcluir.confirmarExclusao}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
