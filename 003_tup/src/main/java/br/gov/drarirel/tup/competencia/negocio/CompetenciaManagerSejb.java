/*
 * Manages the lifecycle of monthly competencias: releasing the oldest pending one, undoing the
 * latest release, keeping a fixed number of pending ones ahead, and producing each one's technical
 * note PDF on the FTP server. Releasing requires that the note already be generated, so
 * gerarNotaTecnica or gerarNotaComObservacao must run first for the same competencia. Release and
 * unrelease both find their target through the oldest pending record, persist the changed state,
 * then fire the matching event. Static fields hold the FTP URL base, the remote file prefix and
 * two lookups, and every bean instance shares them once they are filled.
 */
package br.gov.drarirel.tup.competencia.negocio;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.general.event.EventManager;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.report.ReportException;
import br.gov.drarirel.commons.server.PersistenceManager;
import br.gov.drarirel.commons.server.exception.PersistenceManagerException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.core.modelo.Objeto;
import br.gov.drarirel.tup.common.core.modelo.Role;
import br.gov.drarirel.tup.common.core.server.Contexto;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;
import br.gov.drarirel.tup.competencia.CompetenciaException;
import br.gov.drarirel.tup.competencia.modelo.CompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.FiltroCompetenciaDisponivel;
import br.gov.drarirel.tup.competencia.modelo.SituacaoCompetencia;
import br.gov.drarirel.tup.competencia.report.NotaTecnicaReportData;
import br.gov.drarirel.tup.competencia.report.NotaTecnicaReportDataBuilder;
import br.gov.drarirel.tup.competencia.report.pdf.PDFUtil;
import br.gov.drarirel.tup.competencia.report.xhtml.XHTMLUtil;
import br.gov.drarirel.tup.documentopublicacao.modelo.DocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroDocumentoPublicacao;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroOrgaoOrigem;
import br.gov.drarirel.tup.documentopublicacao.modelo.FiltroTipoDocumento;
import br.gov.drarirel.tup.documentopublicacao.modelo.OrgaoOrigem;
import br.gov.drarirel.tup.documentopublicacao.modelo.TipoDocumento;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;

import javax.ejb.Stateless;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

@Stateless
public class CompetenciaManagerSejb implements CompetenciaManager {
	private static final Logger log = Logger.getLogger(CompetenciaManagerSejb.class);
	
	/**
	 * Target number of pending records kept ahead of the release point; criarCompetenciaPendente
	 * tops up to this count after each release.
	 */
	private static final int QUANTIDADE_DE_COMPETENCIAS_PENDENTES = 2;

	private final PersistenceManager<Objeto<?>, Object> persistenceManager;

	/**
	 * Resolved once when the class loads and shared by all instances; it supplies the FTP
	 * connection for uploads and the server and paths used to build URLs.
	 */
	private static final SigtapFtpService ftpService = (SigtapFtpService) LocatorFactory.getLocator().locate("service://sigtapFtp");
	/**
	 * urlBase and prefixoNotastecnicas are filled by the first constructor call and then reused;
	 * together they form the public URL stored on each new note document.
	 */
	private static String urlBase;
	private static String prefixoNotastecnicas;
	/**
	 * Lazily cached lookup results, filled on first use by pegaCGSI and
	 * pegaTipoDocumentoNotaTecnica.
	 */
	private static OrgaoOrigem cgsi;
	private static TipoDocumento tipoDocumentoNotaTecnica;

	@SuppressWarnings("unchecked")
	public CompetenciaManagerSejb() {
		persistenceManager = (PersistenceManager<Objeto<?>, Object>) LocatorFactory.getLocator().locate("service://persistenceManager");

		// Both event IDs are registered on every construction, so the fireEvent calls in
		// liberarCompetencia and desliberarCompetencia can find them.
		EventManager.registerEvent(COMPETENCIA_LIBERADA_EVENT_ID);
		EventManager.registerEvent(COMPETENCIA_DESLIBERADA_EVENT_ID);
		log.debug("criando competenciaManager");
		// The null check means only the first instance computes these strings; later instances
		// reuse the stored values.
		synchronized (CompetenciaManagerSejb.class) {
		if (urlBase == null) {
			urlBase = "ftp://" + ftpService.getServer() + ":" + ftpService.getPort() + ftpService.getHome();
			// Remote file names are this prefix plus a suffix from fazNomeArquivoRemotoNT, so the
			// same path serves both the FTP upload and the stored URL.
			prefixoNotastecnicas = ftpService.getDownloadBaseDir() + "notastecnicas/nota_tecnica_cgsi_sigtap_";
		}
		}
	}
	
	@Override
	public void liberarCompetencia() throws CompetenciaException {
		// Only the Admistrador role may proceed; any other role is refused before any lookup is
		// made.
		checkRole(Role.Admistrador);

		try {
			Competencia proximaCompetenciaALiberar = proximaCompetenciaALiberar();
			if (log.isInfoEnabled()) {
				log.info("Liberando a competencia " + proximaCompetenciaALiberar);
			}
			
			FiltroCompetenciaDisponivel f = new FiltroCompetenciaDisponivel();
			f.setCompetencia(proximaCompetenciaALiberar);
			CompetenciaDisponivel competenciaDisponivel = persistenceManager.findUniqueByFilter(f);
			// Release is refused until the technical note has been generated and flagged on this
			// record.
			if (!competenciaDisponivel.isNotaTecnicaFoiGerada()) {
				throw new CompetenciaException("erro.liberarCompetencia.semNota");
			}
			
			competenciaDisponivel.liberar(Contexto.getContextoAtual().getUsuario());
			persistenceManager.update(competenciaDisponivel);
			// Runs after the update, so the newly released record no longer counts as pending and
			// the top-up creates the right number.
			criarCompetenciaPendente();
			if (log.isInfoEnabled()) {
				log.info("competencia Liberada.");
			}
			// Fired last, only after persistence and the top-up succeed; a persistence failure
			// earlier means no event is fired.
			EventManager.fireEvent(COMPETENCIA_LIBERADA_EVENT_ID, competenciaDisponivel.getCompetencia());
			
		} catch (PersistenceManagerException e) {
			throw new CompetenciaException(e, "erro.liberarCompetencia.persistencia");
		}
	}

	private void checkRole(Role perfilNecessaro) throws CompetenciaException {
		Role role = Contexto.getContextoAtual().getUsuario().getPerfilPrincipal();
		if (role != perfilNecessaro) {
			throw new CompetenciaException("erro.competencia.permissao");
		}
	}

	@Override
	public void desliberarCompetencia(String justificativa) throws CompetenciaException {
		checkRole(Role.Admistrador);
		
		try {
			// Derived as the month before the oldest pending competencia rather than read from a
			// released record; see ultimaCompetenciaLiberada.
			Competencia ultimaCompetenciaLiberada = ultimaCompetenciaLiberada();
			
			if (log.isInfoEnabled()) {
				log.info("Desliberando a competencia " + ultimaCompetenciaLiberada);
			}
			
			FiltroCompetenciaDisponivel f = new FiltroCompetenciaDisponivel();
			f.setCompetencia(ultimaCompetenciaLiberada);
			CompetenciaDisponivel competenciaDisponivel = persistenceManager.findUniqueByFilter(f);
			competenciaDisponivel.desliberar(Contexto.getContextoAtual().getUsuario(), justificativa);
			persistenceManager.update(competenciaDisponivel);
			
			if (log.isInfoEnabled()) {
				log.info("competï¿½ncia Desliberada.");
			}
			
			EventManager.fireEvent(COMPETENCIA_DESLIBERADA_EVENT_ID, competenciaDisponivel.getCompetencia());
			
		} catch (PersistenceManagerException e) {
			throw new CompetenciaException(e, "erro.desliberarCompetencia.persistencia");
		}
	}

	/**
	 * Counts pending records and, if there are fewer than QUANTIDADE_DE_COMPETENCIAS_PENDENTES,
	 * appends the missing number of competencias after the most recent record. For example, one
	 * pending record left after a release gives qtdIncluir = 2 - 1 = 1, so one record is created
	 * one step after the latest. When the count already reaches or exceeds the target, nothing is
	 * created.
	 */
	private void criarCompetenciaPendente() throws CompetenciaException {
		try {
			FiltroCompetenciaDisponivel filtro = new FiltroCompetenciaDisponivel();
			filtro.setTipo(SituacaoCompetencia.PENDENTE);
			
			// Cria ate ter QUANTIDADE_DE_COMPETENCIAS_PENDENTES pendentes.
			int qtdRegistrosPendentes = (int)persistenceManager.count(filtro);
			if (QUANTIDADE_DE_COMPETENCIAS_PENDENTES > qtdRegistrosPendentes) {
				long qtdIncluir = QUANTIDADE_DE_COMPETENCIAS_PENDENTES - qtdRegistrosPendentes;
				
				// Pesquisa a ultima competencia
				filtro = new FiltroCompetenciaDisponivel();
				// Most recent record regardless of state, so new competencias continue after
				// whatever is last, whether pending or released.
				filtro.setApenasAMaisRecente();
				CompetenciaDisponivel competenciaDisponivelMaisRecente = persistenceManager.findUniqueByFilter(filtro);
				Competencia competencia = competenciaDisponivelMaisRecente.getCompetencia();
				
				TipoDocumento tipoDocumentoNotaTecnica = pegaTipoDocumentoNotaTecnica();
				OrgaoOrigem cgsi = pegaCGSI();
				
				for (int i = 0; i < qtdIncluir; i++) {
					// Advanced before use, so the first new competencia is the one after the
					// latest existing record.
					competencia = competencia.increase();
					String strCompetencia = competencia.toString();
					
					// Reuses an existing note document with the same number, type and origin, so a
					// repeated top-up does not insert a second document.
					DocumentoPublicacao notaTecnica = pesquisaNotaTecnica(competencia, tipoDocumentoNotaTecnica, cgsi);
					
					if (notaTecnica == null) {
						URL url = fazUrlNotaTecnica(strCompetencia);
						// The new document's number is the competencia string, and its URL points
						// at where gerarNotaTecnica later uploads the PDF.
						notaTecnica = new DocumentoPublicacao(tipoDocumentoNotaTecnica, cgsi, strCompetencia, competencia.toDate(), true, url);
						persistenceManager.insert(notaTecnica);
					} 
					
					CompetenciaDisponivel competenciaDisponivel = CompetenciaDisponivel.competenciaPendente(competencia, notaTecnica);
					persistenceManager.insert(competenciaDisponivel);
				}
			}
		} catch (PersistenceManagerException e) {
			throw new CompetenciaException(e, "erro.liberarCompetencia.persistencia");
		} catch (MalformedURLException e) {
			// The URL is built only from server settings and computed names, so a malformed one is
			// treated as unexpected rather than as a business error.
			throw new UnexpectedException(e, "url automaticamente mal formada");
		}
	}

	@SuppressWarnings("unchecked")
	private DocumentoPublicacao pesquisaNotaTecnica(Competencia competencia, TipoDocumento tipoDocumentoNotaTecnica, OrgaoOrigem cgsi)
			throws PersistenceManagerException {
		FiltroDocumentoPublicacao filtroDocumentoPublicacao = new FiltroDocumentoPublicacao();
		// Notes are matched by a number equal to the competencia's string form, which is how
		// criarCompetenciaPendente creates them.
		filtroDocumentoPublicacao.setNumeroDocumento(competencia.toString());
		filtroDocumentoPublicacao.setTipoDocumento(tipoDocumentoNotaTecnica);
		filtroDocumentoPublicacao.setOrgaoOrigem(cgsi);
		return persistenceManager.findUniqueByFilter(filtroDocumentoPublicacao);
	}

	/**
	 * Joins urlBase with the remote file path, which already contains the download base directory
	 * taken from the FTP service.
	 */
	private static URL fazUrlNotaTecnica(String strCompetencia) throws MalformedURLException {
		String nomeArquivoRemotoNT = fazNomeArquivoRemotoNT(strCompetencia);
		String strUrl = urlBase + nomeArquivoRemotoNT;
		return new URL(strUrl);
	}
	
	private static String fazNomeArquivoRemotoNT(CompetenciaDisponivel competenciaDisponivel) {
		return fazNomeArquivoRemotoNT(competenciaDisponivel.getCompetencia().toString());
	}
	
	private static String fazNomeArquivoRemotoNT(String strCompetencia) {
		// Reorders the competencia string as the characters from index 3 onward, an underscore,
		// the first two characters, then ".pdf". For the string "ab-cdef" the suffix is
		// "cdef_ab.pdf". A string shorter than three characters throws
		// StringIndexOutOfBoundsException.
		return prefixoNotastecnicas + strCompetencia.substring(3) + "_" + strCompetencia.substring(0, 2) + ".pdf";
	}

	@SuppressWarnings("unchecked")
	private OrgaoOrigem pegaCGSI() throws PersistenceManagerException {
		// Looked up once by the name "CGSI", then kept in a static field that all instances share.
		if (CompetenciaManagerSejb.cgsi == null) {
			final FiltroOrgaoOrigem filtroOrgaoOrigem = new FiltroOrgaoOrigem();
			filtroOrgaoOrigem.setNome("CGSI");
			CompetenciaManagerSejb.cgsi = persistenceManager.findUniqueByFilter(filtroOrgaoOrigem);
		}
		return CompetenciaManagerSejb.cgsi;
	}

	@SuppressWarnings("unchecked")
	private TipoDocumento pegaTipoDocumentoNotaTecnica() throws PersistenceManagerException {
		// Uses the same lazy static caching as pegaCGSI, keyed by the document type name.
		if (CompetenciaManagerSejb.tipoDocumentoNotaTecnica == null) {
			final FiltroTipoDocumento filtroTipoDocumento = new FiltroTipoDocumento();
			filtroTipoDocumento.setNome(DocumentoPublicacao.NOTA_TECNICA);
			CompetenciaManagerSejb.tipoDocumentoNotaTecnica = persistenceManager.findUniqueByFilter(filtroTipoDocumento);
		}
		return CompetenciaManagerSejb.tipoDocumentoNotaTecnica;
	}
	
	@Override
	public Competencia ultimaCompetenciaLiberada() throws PersistenceManagerException {
		// Takes the released competencias to sit directly before the oldest pending one, so one
		// step back from it is the last released.
		return proximaCompetenciaALiberar().decrease();
	}

	@Override
	public CompetenciaDisponivel proximaCompetenciaDisponivelALiberar() throws PersistenceManagerException {
		FiltroCompetenciaDisponivel filtro = new FiltroCompetenciaDisponivel();
		filtro.setTipo(SituacaoCompetencia.PENDENTE);
		// The oldest pending record is the next to release; this query also drives
		// proximaCompetenciaALiberar, ultimaCompetenciaLiberada and gerarNotaTecnica.
		filtro.setApenasAMaisAntiga();
		return persistenceManager.findUniqueByFilter(filtro);
	}
	
	@Override
	public CompetenciaDisponivel ultimaCompetenciaDisponivelLiberada() throws PersistenceManagerException {
		FiltroCompetenciaDisponivel filtro = new FiltroCompetenciaDisponivel();
		filtro.setTipo(SituacaoCompetencia.LIBERADA);
		// Finds the newest record in the released state directly, rather than deriving it from the
		// pending ones.
		filtro.setApenasAMaisRecente();
		return persistenceManager.findUniqueByFilter(filtro);
	}
	
	@Override
	public Competencia proximaCompetenciaALiberar() throws PersistenceManagerException {
		return proximaCompetenciaDisponivelALiberar().getCompetencia();
	}
	
	@Override
	public void gerarNotaTecnica() throws CompetenciaException {
		try {
			CompetenciaDisponivel competenciaDisponivel = proximaCompetenciaDisponivelALiberar();
			
			// This public entry always targets the next competencia to release and adds no
			// observation.
			gerarNotaTecnica(competenciaDisponivel, null);
		} catch (PersistenceManagerException e) {
			throw new CompetenciaException(e, "erro.competencia.notatecnica.persistencia");
		}
	}

	private CompetenciaDisponivel consultarPorCompetencia(Competencia competencia) throws PersistenceManagerException {
		FiltroCompetenciaDisponivel filtro = new FiltroCompetenciaDisponivel();
		filtro.setCompetencia(competencia);
		return persistenceManager.findUniqueByFilter(filtro);
	}
	
	/**
	 * Builds the report data and renders it to an XHTML file, then converts that file to PDF while
	 * streaming it straight into the FTP upload at the path from fazNomeArquivoRemotoNT. No local
	 * PDF is kept. The flag is set and saved only on the first successful generation; later calls
	 * only rewrite the remote file.
	 */
	private void gerarNotaTecnica(CompetenciaDisponivel competenciaDisponivel, String observacao) throws CompetenciaException {
		checkRole(Role.Admistrador);

		InputStream xhtmlInput = null;
		OutputStream pdfOutput = null;
		FTPClient ftpClient = null;
		try {
			log.debug("montando dados pra nota tecnica");
			NotaTecnicaReportData reportData = NotaTecnicaReportDataBuilder.build(
					persistenceManager, competenciaDisponivel, observacao);
			
			log.debug("criando xhtml...");
			File xhtml = XHTMLUtil.gerarXHTML(reportData);
			xhtmlInput = new BufferedInputStream(new FileInputStream(xhtml), 1024);
			
			log.debug("conectando servidor ftp");
			ftpClient = ftpService.getConnectedClient();
			// Binary mode keeps the PDF bytes unchanged in transfer, and passive mode makes the
			// client open the data connection; both are set before storeFileStream.
			ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
			ftpClient.enterLocalPassiveMode();
				
			String nomeArquivoRemoto = fazNomeArquivoRemotoNT(competenciaDisponivel);
			// The stream returned by storeFileStream becomes the remote file's content; it is
			// closed once the PDF is written, before the transfer is completed.
			OutputStream ftpOutput = ftpClient.storeFileStream(nomeArquivoRemoto);
			if (ftpOutput == null) {
				throw new IOException(ftpClient.getReplyString());
			}
			pdfOutput = new BufferedOutputStream(ftpOutput, 1024);
			log.debug("criando e enviando pdf...");
			PDFUtil.gerarPdf(xhtmlInput, pdfOutput);
			pdfOutput.close();
			pdfOutput = null;
			if (!ftpClient.completePendingCommand()) {
				throw new IOException(ftpClient.getReplyString());
			}
			
			// Only the first generation writes the flag, which liberarCompetencia later checks.
			if ( ! competenciaDisponivel.isNotaTecnicaFoiGerada()) {
				log.debug("marcando nota tecnica da competencia como gerada.");
				competenciaDisponivel.setNotaTecnicaFoiGerada(true);
				persistenceManager.update(competenciaDisponivel);
			}
			
		} catch (PersistenceManagerException e) {
			throw new CompetenciaException(e, "erro.competencia.notatecnica.persistencia");
		} catch (ReportException e) {
			throw new CompetenciaException(e, "erro.competencia.notatecnica.report");
		} catch (FileNotFoundException e) {
			// A missing XHTML file that was just produced is treated as unexpected; this catch
			// must stay ahead of IOException, its superclass.
			throw new UnexpectedException(e, "erro.competencia.notatecnica.xhtmlFile");
		} catch (IOException e) {
			throw new CompetenciaException(e, "erro.competencia.notatecnica.ftp");
		} finally {
			// The streams are closed before the disconnect so the upload stream is finished first.
			try {
				nullSafeClose(xhtmlInput, pdfOutput);
			} finally {
				if (ftpClient != null) {
					try {
						ftpClient.disconnect();
					} catch (IOException e) {
						log.error("erro.competencia.notatecnica.ftp.io", e);
					}
				}
			}
		}
	}

	/**
	 * Closes every non-null argument even when earlier ones fail, logging each failure. Afterwards
	 * a single failure is rethrown wrapped on its own, and several are wrapped together in one
	 * UnexpectedException. Null arguments are ignored, so the method can be called with streams
	 * that were never opened.
	 */
	private void nullSafeClose(Closeable... closeables) {
		List<IOException> exceptions = new LinkedList<IOException>();
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					log.error("Erro ao fechar varios.", e);
					exceptions.add(e);
				}
			}
		}
		if ( ! exceptions.isEmpty()) {
			if (exceptions.size() == 1) {
				throw new UnexpectedException(exceptions.get(0), "erro ao fechar");
			} else {
				throw new UnexpectedException("erros de io", exceptions);
			}
		}
	}

	@Override
	public void gerarNotaComObservacao(Competencia competencia, String observacao) throws CompetenciaException {
		try {
			// Looks up the record for the given competencia in any state, so a note with an
			// observation can be regenerated for any competencia, not just the next pending one.
			CompetenciaDisponivel competenciaDisponivel = consultarPorCompetencia(competencia);
			gerarNotaTecnica(competenciaDisponivel, observacao);
		} catch (PersistenceManagerException e) {
			throw new CompetenciaException(e, "erro.competencia.notatecnica.persistencia");
		}
	}

}
