/*
 * Contract for feed builders: init prepares, getFeed returns the feed.
 */
package br.gov.drarirel.tup.common.ui.servlet.rss;

import com.sun.syndication.feed.synd.SyndFeed;

import java.io.Serializable;

public interface Feeder extends Serializable {
	void init();

	SyndFeed getFeed();
}
