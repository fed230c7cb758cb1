<%-- A rede de atenção that still has components valid in the next competência can be neither excluded nor revoked (RedeDeAtencaoExcluirBB.preExclusao gave rede-em-uso) --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Rede de atenção em uso</h2></f:verbatim>
<h:outputText value="A rede #{redeDeAtencaoExcluir.redeSendoExcluida.codigo} - #{redeDeAtencaoExcluir.redeSendoExcluida.nome} tem componentes válidos em #{redeDeAtencaoExcluir.competenciaApartirDaQualRevogadoNaoValeraMais}: exclua ou revogue-os antes."/>
