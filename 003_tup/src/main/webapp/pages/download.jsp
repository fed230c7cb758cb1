<%-- Download page (body, public): the released competências' files and the desktop program's distributables on the file server --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib uri="http://java.sun.com/jsf/core" prefix="f"%>
<%@ taglib uri="http://java.sun.com/jsf/html" prefix="h"%>
<f:verbatim><h2>Downloads</h2></f:verbatim>
<f:verbatim><h3>Arquivos das competências</h3></f:verbatim>
<h:dataTable value="#{download.downloadCompetenciasInfo}" var="arquivo">
 <h:column><f:facet name="header"><h:outputText value="Competência"/></f:facet><h:outputText value="#{arquivo.competenciaDisponivel.competencia}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Arquivo"/></f:facet>
  <h:outputLink value="#{download.folderFtpCompetencia}#{arquivo.arquivo}"><h:outputText value="#{arquivo.arquivo}"/></h:outputLink>
  <h:outputText value=" (novo)" rendered="#{arquivo.novidade}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Tamanho (MB)"/></f:facet><h:outputText value="#{arquivo.tamanho}"/></h:column>
 <h:column><f:facet name="header"><h:outputText value="Data"/></f:facet><h:outputText value="#{arquivo.dataFormatada}"/></h:column>
</h:dataTable>
<%-- after the table: reading its files refreshes the listing and the server's state --%>
<h:outputText styleClass="erro" value="O servidor de arquivos está indisponível." rendered="#{!download.conectado}"/>
<f:verbatim><h3>Programa desktop</h3></f:verbatim>
<h:panelGrid columns="4">
 <h:outputText value="Instalador"/><h:outputText value="Versão"/><h:outputText value="Tamanho (MB)"/><h:outputText value="Data"/>
 <h:outputLink value="#{download.folderFtpVersoesArqSigtap}#{download.downloadSigtapWindowsSemJava.arquivo}" rendered="#{download.downloadSigtapWindowsSemJava != null}"><h:outputText value="Windows: #{download.downloadSigtapWindowsSemJava.arquivo}"/></h:outputLink>
 <h:outputText value="#{download.downloadSigtapWindowsSemJava.versao}" rendered="#{download.downloadSigtapWindowsSemJava != null}"/>
 <h:outputText value="#{download.downloadSigtapWindowsSemJava.tamanho}" rendered="#{download.downloadSigtapWindowsSemJava != null}"/>
 <h:outputText value="#{download.downloadSigtapWindowsSemJava.dataFormatada}" rendered="#{download.downloadSigtapWindowsSemJava != null}"/>
 <h:outputLink value="#{download.folderFtpVersoesArqSigtap}#{download.downloadSigtapWindowsComJava.arquivo}" rendered="#{download.downloadSigtapWindowsComJava != null}"><h:outputText value="Windows com Java: #{download.downloadSigtapWindowsComJava.arquivo}"/></h:outputLink>
 <h:outputText value="#{download.downloadSigtapWindowsComJava.versao}" rendered="#{download.downloadSigtapWindowsComJava != null}"/>
 <h:outputText value="#{download.downloadSigtapWindowsComJava.tamanho}" rendered="#{download.downloadSigtapWindowsComJava != null}"/>
 <h:outputText value="#{download.downloadSigtapWindowsComJava.dataFormatada}" rendered="#{download.downloadSigtapWindowsComJava != null}"/>
 <h:outputLink value="#{download.folderFtpVersoesArqSigtap}#{download.downloadSigtapLinux.arquivo}" rendered="#{download.downloadSigtapLinux != null}"><h:outputText value="Linux: #{download.downloadSigtapLinux.arquivo}"/></h:outputLink>
 <h:outputText value="#{download.downloadSigtapLinux.versao}" rendered="#{download.downloadSigtapLinux != null}"/>
 <h:outputText value="#{download.downloadSigtapLinux.tamanho}" rendered="#{download.downloadSigtapLinux != null}"/>
 <h:outputText value="#{download.downloadSigtapLinux.dataFormatada}" rendered="#{download.downloadSigtapLinux != null}"/>
</h:panelGrid>
