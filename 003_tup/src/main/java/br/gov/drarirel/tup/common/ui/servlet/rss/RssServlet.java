/*
 * Servlet that serves RSS feeds by name. The feeds are built by Feeder objects set up from init
 * parameters and kept gzip-compressed in JCS. init registers one Feeder per "feed:" parameter in
 * the feeders region. doGet reads the "feed" request parameter, gets the compressed bytes through
 * getFeedByteArray, and sends them as they are to clients that accept gzip, or decompressed to the
 * others. getFeedByteArray builds a feed only when the feeds region holds no copy and serialises
 * concurrent builds of the same name, so repeated requests reuse the stored bytes.
 */
package br.gov.drarirel.tup.common.ui.servlet.rss;

import br.gov.drarirel.commons.reflection.Reflection;

import com.sun.syndication.feed.synd.SyndFeed;
import com.sun.syndication.io.FeedException;
import com.sun.syndication.io.SyndFeedOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jcs.JCS;
import org.apache.jcs.access.exception.CacheException;
import org.apache.log4j.Logger;

/**
 * Servlet de alimentadores de feeds RSS, com esquema de cache JCS.
 * <p>
 * Dois caches JCS são utilizados, um para armazenar a instância do objeto
 * requerido para geração da prestação de serviço, outro para armazenar o feed
 * propriamente dito. Abaixo os regions e uma descrição dos mesmos:
 * <table border="1">
 * <thead>
 * <tr>
 * <td>Região</td>
 * <td>Descrição</td>
 * </tr>
 * </thead>
 * <tr>
 * <td>{@link #FEEDERS_CACHE_REGION_ID}</td>
 * <td>Armazena instâncias dos geradores de feed.</td>
 * </tr>
 * <tr>
 * <td>{@link #FEEDS_CACHE_REGION_ID}</td>
 * <td>Armazena cópias compactadas dos feeds gerados.</td>
 * </tr>
 * </table>
 * <p>
 * Enquanto o feed estiver na região de cache de feeds, ele não é construído
 * novamente.
 * 
 */
public class RssServlet extends HttpServlet {

	private static final long serialVersionUID = 7085449250358547454L; 

	private static final String FEEDS_CACHE_REGION_ID = RssServlet.class
	.getName() + ".feed";

	private static final String FEEDERS_CACHE_REGION_ID = RssServlet.class
	.getName() + ".feeders";

	private static final String ENCODING_UTF_8 = "UTF-8";

	/**
	 * Chunk size used when inflating for clients without gzip, and buffer size of the compressor.
	 */
	private static final int BUFFER_SIZE = 4000;

	private static final Logger log = Logger.getLogger(RssServlet.class);

	private JCS feederCache;

	private JCS feedCache;
	
	public void init( ServletConfig config ) throws ServletException {
		super.init(config);

		try {
			this.feederCache = JCS.getInstance( FEEDERS_CACHE_REGION_ID );
			this.feedCache = JCS.getInstance( FEEDS_CACHE_REGION_ID ); 

			// For example, a parameter "feed:competencias" holding a class name registers an
			// instance of that class under "competencias", which requests then select with
			// feed=competencias.
			for (final Enumeration<String> initParameterNames = config.getInitParameterNames(); initParameterNames.hasMoreElements();) {
				final String paramName = initParameterNames.nextElement();

				if ( paramName.startsWith("feed:") ) {
					final String feederName = paramName.substring("feed:".length());
					final String feederClass = config.getInitParameter( paramName );

					if (log.isInfoEnabled()) {
						log.info("Configurando feeder "+ feederName +": "+ feederClass);		
					}

					// Each feeder is initialised here once, before caching, because its feeds are
					// later built from this same instance.
					final Feeder feeder = Reflection.instantiateFromClassName(feederClass, Feeder.class);
					feeder.init();
					feederCache.put( feederName, feeder );
				}
			}

		} catch ( CacheException ce ) {
			// A cache failure makes servlet initialisation fail.
			throw new ServletException(ce);
		}

	}

	protected void doGet(
			final HttpServletRequest request, final HttpServletResponse response) 
	throws ServletException, IOException {

		if (log.isDebugEnabled()) {
			log.debug("Servindo pra "+ request.getRemoteHost() +" - "+ request.getHeader("User-Agent"));
		}

		try {
			final String feedId = request.getParameter("feed");
			log.info("RssServlet recebeu feedId " + feedId );
			// A missing parameter is answered with 204, and a name with no feeder is answered with
			// 404.
			if ( feedId != null ) {
				final byte[] gzipedFeedByteArray = getFeedByteArray(feedId);

				if ( gzipedFeedByteArray != null ) {
					response.setContentType( "application/rss+xml" );
					final String acceptEncoding = request.getHeader( "Accept-Encoding" );

					final ServletOutputStream responseOutputStream = response.getOutputStream();
					// Substring check on the header: "gzip, deflate" matches, so the stored bytes
					// go out unchanged with Content-Encoding set.
					if ( acceptEncoding != null && acceptEncoding.indexOf( "gzip" ) != -1 ) {
						response.setHeader( "Content-Encoding", "gzip" );
						responseOutputStream.write(gzipedFeedByteArray);
					} else {
						// Clients without gzip get the bytes inflated back to the UTF-8 XML,
						// BUFFER_SIZE bytes at a time.
						final InputStream in = new GZIPInputStream( new ByteArrayInputStream( gzipedFeedByteArray ) );
						final byte[] buffer = new byte[BUFFER_SIZE];
						int read;
						while ( ( read = in.read( buffer ) ) != -1 ) {
							responseOutputStream.write( buffer, 0, read );
						}
						in.close();
					}

				} else {
					response.sendError(HttpServletResponse.SC_NOT_FOUND);
				}

			} else {
				response.sendError(HttpServletResponse.SC_NO_CONTENT);
			}

		} catch ( FeedException fe ) {
			throw new ServletException( fe );
		}

	}

	private byte[] getFeedByteArray(final String feedId) throws IOException,
	FeedException, ServletException {

		try {

			// Fast path without locking when the feeds region already holds the bytes.
			byte[] feedByteArray = (byte[]) feedCache.get(feedId);
			if ( feedByteArray == null ) {

				log.info("feed nao esta no cache. serah criado");

				// Interned strings give one lock object per feed name, so two requests for the
				// same uncached feed build it only once while different feeds can build in
				// parallel.
				synchronized( feedId.intern() ) {

					// outra requisicao pode ter gerado o feed enquanto esta aguardava
					feedByteArray = (byte[]) feedCache.get(feedId);
					if ( feedByteArray == null ) {

						final Feeder feeder = (Feeder) feederCache.get( feedId );
						
						log.info("feeder para criaÃ§Ã£o: "+feeder);
						
						// With no feeder under that name, the result stays null, doGet answers
						// 404, and nothing is cached.
						if ( feeder != null ) {
							log.debug( "Gerando feed" );

							final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

							final GZIPOutputStream gzout = new GZIPOutputStream(byteOut, BUFFER_SIZE);
							final Writer writer = new OutputStreamWriter( gzout, ENCODING_UTF_8 );

							final SyndFeed feed =  feeder.getFeed();
							// Feed type and encoding are set on every build, overriding whatever
							// the feeder returned.
							feed.setFeedType("rss_2.0");
							feed.setEncoding(ENCODING_UTF_8);

							final SyndFeedOutput feedOutput = new SyndFeedOutput();
							feedOutput.output( feed, writer );
							// Closing the writer finishes the gzip stream, so the byte array must
							// be taken after this; taken earlier, it would lack the gzip trailer.
							writer.close();

							feedByteArray = byteOut.toByteArray();           
							feedCache.put( feedId, feedByteArray );
						}
					}
				}
			}
			return feedByteArray;

		} catch ( CacheException ce ) {
			// Cache failures surface as a ServletException carrying the message key.
			throw new ServletException("erro.rss.cache", ce);
		}
	}
}
