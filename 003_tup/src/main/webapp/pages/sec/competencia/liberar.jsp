<%-- Release of competências (LiberarCompetenciaBB, administrator): the technical note, the release, the competência file
 for the download server, the undo of the last release with a justification, and a note with an observation --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<%@ taglib uri="/WEB-INF/tup.tld" prefix="tup"%>
<f:verbatim><h2>Liberação de competência</h2></f:verbatim>
<h:form id="liberar">
 <h:panelGrid columns="2">
  <h:outputText value="Próxima competência a liberar"/>
  <h:outputLink id="eventosALiberar" value="#{facesContext.externalContext.requestContextPath}/app/sec/competencia/#{liberarCompetencia.competenciaALiberar.competencia}/eventos">
   <h:outputText value="#{liberarCompetencia.competenciaALiberar.competencia}"/>
  </h:outputLink>
  <h:outputText value="Nota técnica"/>
  <h:panelGroup><tup:documentoPublicacao id="notaTecnica" value="#{liberarCompetencia.competenciaALiberar.notaTecnica}" inline="#{true}" rendered="#{liberarCompetencia.competenciaALiberar.notaTecnica != null}"/></h:panelGroup>
  <h:outputText value="Nota técnica gerada"/>
  <h:outputText id="notaGerada" value="#{liberarCompetencia.competenciaALiberar.notaTecnicaFoiGerada ? 'Sim' : 'Não'}"/>
  <h:outputText value="Última competência liberada"/>
  <h:outputLink id="eventosUltima" value="#{facesContext.externalContext.requestContextPath}/app/sec/competencia/#{competenciaUtilBB.ultimaCompetenciaLiberada}/eventos">
   <h:outputText value="#{competenciaUtilBB.ultimaCompetenciaLiberada}"/>
  </h:outputLink>
 </h:panelGrid>
 <h:commandButton id="gerarNota" value="Gerar nota técnica" action="#{liberarCompetencia.gerarNotaTecnica}"/>
 <tup:confirmaAcaoButton id="liberar" value="Liberar competência" action="#{liberarCompetencia.liberarCompetencia}" message="Liberar a competência?"/>
 <h:commandButton id="gerarArquivo" value="Gerar e publicar o arquivo da última competência liberada">
  <f:actionListener type="br.gov.drarirel.tup.competencia.ui.jsf.GerarArquivoActionListener"/>
 </h:commandButton>
</h:form>
<h:form id="desliberar">
 <f:verbatim><h3>Desfazer a última liberação</h3></f:verbatim>
 <h:outputLabel for="justificativa" value="Justificativa"/>
 <h:inputTextarea id="justificativa" value="#{liberarCompetencia.justificativa}" rows="3" cols="60"/>
 <tup:confirmaAcaoButton id="desliberar" value="Desfazer liberação" action="#{liberarCompetencia.desliberarCompetencia}" message="Desfazer a liberação da última competência?"/>
</h:form>
<h:form id="observacao">
 <f:verbatim><h3>Nota técnica com observação</h3></f:verbatim>
 <h:panelGrid columns="2">
  <h:outputLabel for="competencia" value="Competência"/>
  <h:selectOneMenu id="competencia" value="#{liberarCompetencia.competenciaObservacao}">
   <f:selectItems value="#{competenciaUtilBB.comboTodasCompetenciasValues}"/>
  </h:selectOneMenu>
  <h:outputLabel for="texto" value="Observação"/>
  <h:inputTextarea id="texto" value="#{liberarCompetencia.observacao}" rows="3" cols="60"/>
 </h:panelGrid>
 <h:commandButton id="gerarComObservacao" value="Gerar nota com observação" action="#{liberarCompetencia.gerarNotaComObservacao}"/>
</h:form>
