package com.evrivo.noreg.pons.basic.bulgarian_spanish;

/**
 * Optional parts of the article page that the app's settings may supply.
 */
public enum ArticleFeature {
    /** The article body's own CSS, in place of the branding's font faces. */
    ARTICLE_BODY
}
