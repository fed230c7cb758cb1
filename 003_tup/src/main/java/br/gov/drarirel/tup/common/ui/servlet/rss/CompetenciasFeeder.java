package br.gov.drarirel.tup.common.ui.servlet.rss;

import br.gov.drarirel.commons.general.locator.LocatorFactory;
import br.gov.drarirel.commons.util.MessageHelper;
import br.gov.drarirel.tup.common.ui.jsf.DownloadFileInfo;
import br.gov.drarirel.tup.common.util.fileserver.DownloadInfoService;

import com.sun.syndication.feed.synd.SyndContent;
import com.sun.syndication.feed.synd.SyndContentImpl;
import com.sun.syndication.feed.synd.SyndEntry;
import com.sun.syndication.feed.synd.SyndEntryImpl;
import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.feed.synd.SyndFeedImpl;
import com.sun.syndication.feed.synd.SyndImage;
import com.sun.syndication.feed.synd.SyndImageImpl;
import com.sun.syndication.feed.synd.SyndPerson;
import com.sun.syndication.feed.synd.SyndPersonImpl;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class CompetenciasFeeder implements Feeder {

    /**
     * Located once when the class is loaded and shared by all instances.
     */
    private static final DownloadInfoService downloadInfoService = (DownloadInfoService) LocatorFactory.getLocator().locate("service://downloadInfo");

    /**
     * Created by init and null until then.
     */
    private SyndFeed feed;

    public void init() {
        this.feed = new SyndFeedImpl();
        this.feed.setAuthors(createAuthors());
        this.feed.setCopyright(MessageHelper.getMessage("rss.comptencias.copyright"));
        this.feed.setDescription(MessageHelper.getMessage("rss.comptencias.description"));
        this.feed.setImage(createImage());
        this.feed.setLink(MessageHelper.getMessage("rss.comptencias.link"));
        this.feed.setPublishedDate(new Date());
        this.feed.setTitle(MessageHelper.getMessage("rss.comptencias.title"));
    }

    private SyndImage createImage() {
        SyndImage syndImage = new SyndImageImpl();
        syndImage.setDescription(MessageHelper.getMessage("rss.competencias.image.description"));
        syndImage.setLink(MessageHelper.getMessage("rss.competencias.image.link"));
        syndImage.setTitle(MessageHelper.getMessage("rss.competencias.image.title"));
        syndImage.setUrl(MessageHelper.getMessage("rss.competencias.image.url"));
        return syndImage;
    }

    /**
     * Three author records whose names and URIs come from message keys.
     */
    private List<SyndPerson> createAuthors() {
        List<SyndPerson> authors = new LinkedList<SyndPerson>();

        SyndPerson author = new SyndPersonImpl();
        author.setName(MessageHelper.getMessage("rss.comptencias.author1.name"));
        author.setUri(MessageHelper.getMessage("rss.comptencias.author1.uri"));
        authors.add(author);

        author = new SyndPersonImpl();
        author.setName(MessageHelper.getMessage("rss.comptencias.author2.name"));
        author.setUri(MessageHelper.getMessage("rss.comptencias.author2.uri"));
        authors.add(author);

        author = new SyndPersonImpl();
        author.setName(MessageHelper.getMessage("rss.comptencias.author2.name"));
        author.setUri(MessageHelper.getMessage("rss.comptencias.author2.uri"));
        authors.add(author);
        return authors;
    }

    public SyndFeed getFeed() {

        // Entries are rebuilt on every call, so files the service no longer lists drop out of the
        // feed; an empty list gives a feed with no entries.
        List<SyndEntry> entries = new LinkedList<SyndEntry>();

        List<DownloadFileInfo> downloadCompetenciasInfo = downloadInfoService.getDownloadCompetenciasInfo();
        for (DownloadFileInfo downloadFileInfo : downloadCompetenciasInfo) {
            SyndEntry entry = new SyndEntryImpl();
            // The file's competência fills the first placeholder of the title message.
            final String title = MessageHelper.getMessage("rss.comptencias.entry.title", new Object[] { downloadFileInfo.getCompetenciaDisponivel().getCompetencia() });
            entry.setTitle(title);
            entry.setAuthors(feed.getAuthors());
            // Plain concatenation of the service's path and the file name, so the path must carry
            // its own trailing separator if one is needed.
            entry.setLink(downloadInfoService.getCompetenciaDownloadPath() + downloadFileInfo.getArquivo());
            entry.setPublishedDate(downloadFileInfo.getData());

            SyndContent description = new SyndContentImpl();
            // The description is marked as HTML so feed readers render the message text as markup.
            description.setType("text/html");
            description.setValue(getTextoDescription(downloadFileInfo));
            entry.setDescription(description);
            entries.add(entry);
        }
        feed.setEntries(entries);
        return feed;
    }

    private String getTextoDescription(DownloadFileInfo downloadFileInfo) {
        // The same competência value fills the first placeholder of the description message.
        return MessageHelper.getMessage("rss.comptencias.entry.defaultDescription", new Object[] { downloadFileInfo.getCompetenciaDisponivel().getCompetencia() });
    }
}
