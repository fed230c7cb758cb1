/*
 * Keeps the installed competencia databases, the one chosen for work, and the competencias offered
 * for download. BancosLoader holds the installed Banco instances, and bancoDeTrabalho points at
 * the working one. That competencia is saved in user Preferences so the next start reopens it.
 * Each change is sent synchronously to registered listeners. Download links come from an RSS feed,
 * so download finds a link only after atualizaInformacaoCompetenciasDownload has parsed it.
 */
package br.gov.drarirel.tup.common.core.competenciamanager;

import br.gov.drarirel.commons.exceptions.UnexpectedException;
import br.gov.drarirel.commons.exceptions.handler.ErrorHelper;
import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.tup.common.core.competenciamanager.util.AdivinhadorDaCompetenciaDoArquivoZip;
import br.gov.drarirel.tup.common.core.competenciamanager.util.Banco;
import br.gov.drarirel.tup.common.core.competenciamanager.util.BancosLoader;
import br.gov.drarirel.tup.common.core.competenciamanager.util.BancosLoaderLoader;
import br.gov.drarirel.tup.common.core.competenciamanager.util.ImportacaoException;
import br.gov.drarirel.tup.common.core.modelo.Competencia;
import br.gov.drarirel.tup.common.util.ftp.FTPException;
import br.gov.drarirel.tup.common.util.ftp.SigtapFtpService;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressMonitorBroker;
import br.gov.drarirel.tup.common.util.progressmonitoring.ProgressReporter;

import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.fetcher.FeedFetcher;
import com.sun.syndication.fetcher.FetcherException;
import com.sun.syndication.fetcher.impl.FeedFetcherCache;
import com.sun.syndication.fetcher.impl.HashMapFeedInfoCache;
import com.sun.syndication.fetcher.impl.HttpURLFeedFetcher;
import com.sun.syndication.io.FeedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.prefs.Preferences;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.SystemUtils;
import org.apache.log4j.Logger;

public class CompetenciaManagerImpl implements CompetenciaManager {

    private static final Logger log = Logger.getLogger(CompetenciaManagerImpl.class);
    /**
     * Looked up once through the locator when the class loads; download fetches every file through
     * it.
     */
    private static final SigtapFtpService ftpService =//
            (SigtapFtpService) LocatorFactory.getLocator().locate("service://sigtapFtp");
    private static final String PREF_KEY_ULTIMA_COMPETENCIA = "ultima_competencia";
    private static String userAgent;
    private BancosLoader bancosLoader;
    /**
     * Null while no competencia is installed or after the last one is removed; getConexao,
     * getCompetenciaDeTrabalho and getCurrentDaoContext then return null.
     */
    private Banco bancoDeTrabalho;
    /**
     * Publish date of the last feed that was parsed; a feed not newer than this is skipped.
     */
    private Date dataUltimoRss;
    /**
     * LinkedHashSet keeps notification in registration order and ignores a listener added twice.
     */
    private Set<CompetenciaChangeListener> changeListners;
    private List<Competencia> competenciasParaDownload;
    /**
     * Link for each competencia in the last parsed feed; null until the first successful parse.
     */
    private Map<Competencia, String> downloadMap;

    /**
     * With at least one database installed, reopens the saved competencia or falls back to the
     * first listed; with none, the working database stays null.
     */
    public CompetenciaManagerImpl() {
        changeListners = new LinkedHashSet<CompetenciaChangeListener>();
        bancosLoader = BancosLoaderLoader.load();
        warnListeners(CompetenciaEvent.Type.COMPETENCIAS_DISPONIVEIS_PARA_USO_ALTERADAS);
        List<Competencia> competenciasDisponiveis = bancosLoader.getCompetenciasDisponiveis();
        if (competenciasDisponiveis.size() > 0) {
            Competencia competencia = recuperaCompetenciaSalva();
            // se a última salva não está disponível, usa a mais nova
            if (competencia == null || (!competenciasDisponiveis.contains(competencia))) {
                competencia = competenciasDisponiveis.get(0);
            }
            // Going through the setter saves the fallback choice as the new preference and
            // announces it.
            setCompetenciaDeTrabalho(competencia);
        }

        competenciasParaDownload = Collections.emptyList();
    }

    @Override
    public Connection getConexao() {
        return bancoDeTrabalho == null ? null : bancoDeTrabalho.getConnection();
    }

    @Override
    public List<Competencia> listaCompetenciasDisponiveis() {
        return bancosLoader.getCompetenciasDisponiveis();
    }

    @Override
    public void setCompetenciaDeTrabalho( Competencia competencia ) {
        bancoDeTrabalho = bancosLoader.getBanco(competencia);
        // A null competencia skips this check, which removerCompetencia relies on when the last
        // one goes; a non-null one with no installed Banco is rejected.
        if (competencia != null && bancoDeTrabalho == null) {
            throw new IllegalArgumentException("Competencia " + competencia + " nao esta' disponivel");
        }

        // Saving and notifying come after the check, so a rejected competencia neither overwrites
        // the preference nor reaches listeners.
        salvaCompetencia(competencia);
        warnCompetenciaDeTrabalhoAlterada(competencia);
    }

    @Override
    public Competencia getCompetenciaDeTrabalho() {
        return bancoDeTrabalho == null ? null : bancoDeTrabalho.getCompetencia();
    }

    @Override
    public void importarCompetencia( File competenciaZipFile, boolean sobrescrever ) throws ImportacaoException {
        // The competencia is inferred from the zip file itself, not chosen by the caller.
        Competencia competenciaDoArquivo = AdivinhadorDaCompetenciaDoArquivoZip.adivinha(competenciaZipFile);
        // Captured before any removal, because removing the working competencia moves work to
        // another one; the last step uses it to switch back.
        Competencia competenciaDeTrabalho = getCompetenciaDeTrabalho();
        // If it is already installed, the import is refused unless sobrescrever is true, and then
        // the old copy is removed first, with its own notifications.
        if (listaCompetenciasDisponiveis().contains(competenciaDoArquivo)) {
            if (!sobrescrever) {
                throw new ImportacaoException("msg.importacao.arquivo.jaImportado", competenciaDoArquivo);
            }
            removerCompetencia(competenciaDoArquivo);
        }

        ProgressMonitorBroker broker = ProgressMonitorBroker.getInstance();
        // Progress budget is 10000 units: 9800 go to the BancosLoader creation subtask and 200 are
        // reported once listeners are told, making 10000.
        ProgressReporter importacaoProgressReporter = broker.createProgressReporter(IMPORTACAO_TASK_ID, 10000);
        importacaoProgressReporter.setMessageId("msg.competenciamanager.importacao.iniciada", competenciaZipFile.getName());
        importacaoProgressReporter.addSubtask(BancosLoader.CREATE_TASK_ID, 9800);
        Banco banco = bancosLoader.create(competenciaZipFile);

        importacaoProgressReporter.setMessageId("msg.competenciamanager.importacao.avisandoSobreMudancas");
        // Listeners learn of the new installed set before any change of working competencia.
        warnListeners(CompetenciaEvent.Type.COMPETENCIAS_DISPONIVEIS_PARA_USO_ALTERADAS);
        importacaoProgressReporter.reportProgress(200);

        if (bancoDeTrabalho == null) {
            // Mudando a competencia de trabalho oficialmente, avisando os listeners
            setCompetenciaDeTrabalho(banco.getCompetencia());
        } else if (banco.getCompetencia().equals(competenciaDeTrabalho)) {
            // a competencia de trabalho reimportada (a remocao trocou de competencia) volta a ser a de trabalho
            setCompetenciaDeTrabalho(banco.getCompetencia());
        }
    }

    @Override
    public void removerCompetencia( Competencia competencia ) {
        if (bancosLoader.getBanco(competencia) != null) {
            // Note: nao avisa aos listeners o remover se a competencia nao existe
            bancosLoader.remover(competencia);
            warnListeners(CompetenciaEvent.Type.COMPETENCIAS_DISPONIVEIS_PARA_USO_ALTERADAS);
            // If the removed one was the working one, work moves to the first remaining
            // competencia, or to null when none remain, which saves an empty preference.
            if (bancoDeTrabalho.getCompetencia().equals(competencia)) {
                Competencia competenciaMaisNova = null;
                if (!listaCompetenciasDisponiveis().isEmpty()) {
                    competenciaMaisNova = listaCompetenciasDisponiveis().get(0);
                }
                setCompetenciaDeTrabalho(competenciaMaisNova);
            }
        }
    }

    @Override
    public void addCompetenciaChangeListener( CompetenciaChangeListener listener ) {
        changeListners.add(listener);
    }

    @Override
    public void removeCompetenciaChangeListener( CompetenciaChangeListener listener ) {
        changeListners.remove(listener);
    }

    private void warnCompetenciaDeTrabalhoAlterada( Competencia competencia ) {
        if (log.isDebugEnabled()) {
            log.debug("Avisando a todos sobre a ja oficial mudanca de competencia para " + competencia);
        }
        CompetenciaEvent event = new CompetenciaEvent(CompetenciaEvent.Type.COMPETENCIA_DE_TRABALHO_ALTERADA, competencia, this);
        warnListeners(event);
    }

    private void warnListeners( CompetenciaEvent.Type tipoEvento ) {
        CompetenciaEvent event = new CompetenciaEvent(tipoEvento, this);
        warnListeners(event);
    }

    /**
     * Listeners run one after another on the caller's thread; an exception from one propagates out
     * and the rest are not called.
     */
    private void warnListeners( CompetenciaEvent event ) {
        for (CompetenciaChangeListener listener : changeListners) {
            if (log.isDebugEnabled()) {
                log.debug("Avisando listener " + listener.getClass().getSimpleName());
            }
            listener.competenciaChanged(event);
        }
    }

    /**
     * Stored with toString and read back by Competencia.fromString; null is saved as an empty
     * string, which recuperaCompetenciaSalva reads as no saved competencia.
     */
    private void salvaCompetencia( Competencia competencia ) {
        Preferences prefs = Preferences.userNodeForPackage(CompetenciaManager.class);
        String strCompetencia = competencia != null ? competencia.toString() : "";
        prefs.put(PREF_KEY_ULTIMA_COMPETENCIA, strCompetencia);
    }

    private Competencia recuperaCompetenciaSalva() {
        Preferences prefs = Preferences.userNodeForPackage(CompetenciaManager.class);
        String strCompetencia = prefs.get(PREF_KEY_ULTIMA_COMPETENCIA, "");
        Competencia competencia = strCompetencia.length() > 0 ? Competencia.fromString(strCompetencia) : null;
        return competencia;
    }

    @Override
    public String getCurrentDaoContext() {
        // copia local da referencia do bancoDeTrabalho, para que uma troca
        //     de BD concorrente nao afete esta leitura
        Banco bancoDeTrabalho = this.bancoDeTrabalho;
        String contextName;
        if (bancoDeTrabalho != null) {
            contextName = bancoDeTrabalho.getContextName();
        } else {
            contextName = null;
        }

        return contextName;
    }

    /**
     * Refresh body: it fetches the feed and, when the feed is newer, rebuilds downloadMap and the
     * list and returns true. Connection, HTTP and feed-format failures empty the list and still
     * return true, while a bad URL becomes UnexpectedException.
     */
    private final Callable<Boolean> atualizaInformacaoCompetenciasDownloadRunable = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            FeedFetcherCache feedInfoCache = HashMapFeedInfoCache.getInstance();
            FeedFetcher feedFetcher = new HttpURLFeedFetcher(feedInfoCache);
            feedFetcher.setUserAgent(CompetenciaManagerImpl.getUserAgent());

            List<Competencia> competenciasParaDownload;
            boolean atualizou;
            try {
                log.info("Vai baixar");
                // The feed address is read as a message entry through ErrorHelper.
                String feedUrl = ErrorHelper.getMessage("url.rss.comeptencias", new Object[0]);
                SyndFeed feed = feedFetcher.retrieveFeed(new URL(feedUrl));
                Date dataDesteRss = feed.getPublishedDate();
                // Se o arquivo nao foi atualizado faz nada

                if (dataUltimoRss != null && (!dataUltimoRss.before(dataDesteRss))) {
                    log.info("Nenhuma atualização");
                    competenciasParaDownload = CompetenciaManagerImpl.this.competenciasParaDownload;
                    atualizou = false;
                } else {
                    log.info("Mudancas nas competencias disponiveis para download");
                    atualizou = true;
                    List<SyndEntry> entries = feed.getEntries();
                    // Reverse order keeps keys from highest to lowest in Competencia's natural
                    // order, and the list built from keySet follows it; a competencia repeated in
                    // the feed keeps its last link.
                    Map<Competencia, String> downloadMap = new TreeMap<Competencia, String>(Collections.reverseOrder());
                    for (SyndEntry entry : entries) {
                        String title = entry.getTitle();
                        // Only the prefix's length is skipped, not its text checked; the rest must
                        // be a string Competencia.fromString accepts.
                        String strData = title.substring("Competência ".length());
                        Competencia c = Competencia.fromString(strData);
                        String link = entry.getLink();
                        downloadMap.put(c, link);
                    }
                    competenciasParaDownload = new LinkedList<Competencia>(downloadMap.keySet());
                    CompetenciaManagerImpl.this.downloadMap = downloadMap;
                    dataUltimoRss = dataDesteRss;
                }
            } catch (IllegalArgumentException e) {
                log.error("Url de download de competencias nula", e);
                throw new UnexpectedException("Url de download de competencias nula", new Object[]{e});
            } catch (MalformedURLException e) {
                log.error("Erro na url de download de competencias", e);
                throw new UnexpectedException("Erro na url de download de competencias", new Object[]{e});
            } catch (IOException e) {
                log.warn("Nao foi possivel fazer conexao com servidor", e);
                // On these failures downloadMap and dataUltimoRss keep their previous values; only
                // the list is emptied, and returning true makes listeners see the empty list.
                competenciasParaDownload = Collections.emptyList();
                atualizou = true;
            } catch (FeedException e) {
                log.warn("Rss invalido", e);
                competenciasParaDownload = Collections.emptyList();
                atualizou = true;
            } catch (FetcherException e) {
                log.warn("Erro na conexao HTTP com servidor", e);
                competenciasParaDownload = Collections.emptyList();
                atualizou = true;
            }
            CompetenciaManagerImpl.this.competenciasParaDownload = competenciasParaDownload;
            return atualizou;
        }
    };

    /**
     * done runs when the refresh body finishes and notifies listeners only for a true result. An
     * exception from the body, such as UnexpectedException, is stored by FutureTask and arrives
     * here as ExecutionException, which is only logged.
     */
    private class AtualizaInformacaoCompetenciasDownloadTask extends FutureTask<Boolean> {

        public AtualizaInformacaoCompetenciasDownloadTask() {
            super(atualizaInformacaoCompetenciasDownloadRunable);

        }

        @Override
        protected void done() {
            try {
                boolean atualizou = get();
                if (atualizou) {
                    log.info("Avisando listerners sobre novos downloads");
                    warnListeners(CompetenciaEvent.Type.COMPETENCIAS_DISPONIVEIS_PARA_DOWNLOAD_ALTERADAS);
                }
            } catch (InterruptedException e) {
                log.error("Erro grave ao tentar baixar informacao do servidor", e);
            } catch (ExecutionException e) {
                log.error("Erro forte ao tentar baixar informacao do servidor", e);
            }
        }
    }

    @Override
    public void atualizaInformacaoCompetenciasDownload() {
        // run executes on the caller's thread and returns after done, so the refresh is
        // synchronous and failures never reach the caller; a new task is made each call because a
        // FutureTask runs once.
        new AtualizaInformacaoCompetenciasDownloadTask().run();
    }

    @Override
    public List<Competencia> listaCompetenciasDisponiveisParaDownload() {
        // Returns the live list, not a copy; before any successful refresh, and after a failed
        // one, it is an immutable empty list.
        return competenciasParaDownload;
    }

    @Override
    public File download( Competencia c ) throws DownloadException {
        if (c == null) {
            throw new NullPointerException();
        }
        // Only competencias present in the last parsed feed have a link.
        String link = downloadMap.get(c);
        if (link == null) {
            throw new DownloadException("erro.download.competencia.indisponivel", c);
        }
        if (log.isDebugEnabled()) {
            log.info("Downloading " + link);
        }

        File tmpFile = null;
        InputStream inputStream = null;
        OutputStream tmpFileOutputStream = null;
        boolean concluido = false;

        try {
            URL linkUrl = new URL(link);
            // Only the link's path is used, because the file is fetched through ftpService.
            String path = linkUrl.getPath();

            // Created before the fetch so the finally block can delete it on any failure.
            tmpFile = File.createTempFile("TabelaUnificada_", ".zip");
            tmpFileOutputStream = new FileOutputStream(tmpFile);
            inputStream = ftpService.downloadFile(path);

            if (inputStream == null) {
                throw new DownloadException("erro.download.competencia.nullInput", c);
            }

            IOUtils.copy(inputStream, tmpFileOutputStream);
            tmpFileOutputStream.flush();
            // Set only after copy and flush succeed; any exception before this, including the
            // null-input DownloadException, leaves it false and the partial file is deleted.
            concluido = true;

            if (log.isInfoEnabled()) {
                log.info("Terminou download de " + tmpFile);
            }
        } catch (MalformedURLException e) {
            throw new UnexpectedException(e, "erro.download.competenica.url", new Object[]{c, link});
        } catch (IOException e) {
            throw new DownloadException(e, "erro.download.competencia.io", c);
        } catch (FTPException e) {
            throw new DownloadException(e, "erro.download.competencia.net", c);
        } finally {
            // closeQuietly ignores null and swallows close errors, so streams never opened are
            // skipped.
            IOUtils.closeQuietly(inputStream);
            IOUtils.closeQuietly(tmpFileOutputStream);
            if (!concluido && tmpFile != null) {
                tmpFile.delete();
            }
        }

        // The caller owns the returned temp file; nothing here deletes it after success.
        return tmpFile;
    }

    /**
     * Built once and cached in userAgent, shaped as TupDesk/version (VM name VM version;OS name-OS
     * version-arch); if tupdesk.vesion is unset, concatenation writes null as the version.
     */
    private static String getUserAgent() {
        if (userAgent == null) {
            String version = System.getProperty("tupdesk.vesion");
            String os = SystemUtils.OS_NAME + "-" + SystemUtils.OS_VERSION + "-" + SystemUtils.OS_ARCH;
            String java = SystemUtils.JAVA_VM_NAME + " " + SystemUtils.JAVA_VM_VERSION;
            userAgent = "TupDesk/" + version + " (" + java + ";" + os + ")";
        }

        return userAgent;
    }
}
