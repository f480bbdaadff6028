package com.evrivo.translation;

/**
 * What the article screen is handed along with an article's HTML: the extras gathered while the
 * article was built (see {@link ElementBuilder}).
 */
public interface ActionListener {
}
