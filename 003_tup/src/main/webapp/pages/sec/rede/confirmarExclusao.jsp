<%-- Confirmation of a rede de atenção's exclusion (RedeDeAtencaoExcluirBB.preExclusao gave exclusao: it starts in the next competência) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Excluir rede de atenção</h2></f:verbatim>
<h:form id="exclusao">
 <h:outputText value="#{redeDeAtencaoExcluir.mensagemExclusao}"/><f:verbatim><br/></f:verbatim>
 <h:commandButton id="confirmar" value="Excluir" action="#{redeDeAtencaoExcluir.confirmarExclusao}"/>
 <h:commandButton id="cancelar" value="Cancelar" action="cancel" immediate="true"/>
</h:form>
