/*
 * Treats each queued config name as a filename suffix and searches every classpath root that holds
 * a "scan.me" marker. For each marker URL it works out the root location and walks that archive or
 * directory with a SufixFilter. Every matching entry is parsed through the inherited
 * process(InputStream). Exceptions are logged per suffix, and processing moves on to the next
 * suffix.
 */
package br.gov.drarirel.commons.general.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;

import org.apache.log4j.Logger;
import org.scannotation.archiveiterator.Filter;
import org.scannotation.archiveiterator.IteratorFactory;
import org.scannotation.archiveiterator.StreamIterator;

public abstract class XMLSufixConfigloader extends XMLSimpleConfigLoader {
	private static Logger log = Logger.getLogger(XMLSufixConfigloader.class);

	protected class SufixFilter implements Filter {
		private String sufix;

		public SufixFilter(String sufix) {
			this.sufix = sufix;
		}

		public boolean accepts(String filename) {
			// A plain endsWith, so "events.xml" also matches "myevents.xml".
			return filename.endsWith(sufix);
		}
	}

	@Override
	public void process() {
		while (!configs.empty()) {
			String resourceName = configs.pop();
			if (log.isInfoEnabled())
				log.info("Searching [" + resourceName + "] ");

			// A failure in one root skips the remaining roots for this suffix but not the next
			// queued suffix.
			try {
				Enumeration<URL> resources = XMLSufixConfigloader.class
						.getClassLoader().getResources("scan.me");

				while (resources.hasMoreElements()) {
					URL nextElement = resources.nextElement();
					String surl = nextElement.toString();
					String nome = surl;

					if (surl.startsWith("jar")) {
						// Removes "jar:", e.g. "jar:file:/x.jar!/scan.me" becomes
						// "file:/x.jar!/scan.me", and the next step cuts the 9 characters of
						// "!/scan.me" to leave "file:/x.jar".
						nome = surl.substring(4, surl.length());

						if (nome.endsWith("scan.me"))
							nome = nome.substring(0, nome.length() - 9);

					}

					// For directory roots, e.g. "file:/classes/scan.me", this drops the
					// 7-character marker name to leave "file:/classes/".
					if (nome.endsWith("scan.me")) {
						nome = nome.substring(0, nome.length() - 7);
					}

					if (log.isDebugEnabled())
						log.debug("Searching [" + resourceName + "] in ["
								+ nome + "]");

					Filter filter = new SufixFilter(resourceName);
					StreamIterator it = IteratorFactory
							.create(new URL(nome), filter);

					try {
					InputStream stream;
					// next returns null once no more matching entries remain.
					while ((stream = it.next()) != null) {
						if (log.isDebugEnabled())
							log.debug("Found [" + resourceName + "] in [" + nome
									+ "]");
						try {
							process(stream);
						} finally {
							stream.close();
						}
					}
					} finally {
						it.close();
					}
				}
			} catch (Exception e) {
				log.error("Error processing:" + resourceName, e);
			}
		}
	}

}
