<%-- A component used by procedures valid in the next competência (ComponenteDeRedeExcluirBB.preExclusao gave componente-em-uso): reopening them removes it from their pending versions --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Componente de rede em uso</h2></f:verbatim>
<h:form id="emUso">
 <h:outputText value="#{componenteDeRedeExcluir.mensagemSugerirReabertura}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="reabrir" value="Reabrir os procedimentos" action="#{componenteDeRedeExcluir.reabrirProcedimentos}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
