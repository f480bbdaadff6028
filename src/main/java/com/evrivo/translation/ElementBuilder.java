package com.evrivo.translation;

import com.evrivo.translation.blocks.FlashCardLinkBlock;

import java.util.ArrayList;

/**
 * The extras of one article, gathered by ArticleHtmlBuilder next to the HTML: the running-heads
 * event and the flash-card links the flash-card dictionary is to learn.
 */
public class ElementBuilder implements ActionListener {

    /** Flash-card links not yet registered, in article order. */
    private final ArrayList<FlashCardLinkBlock> flashCardLinks = new ArrayList<FlashCardLinkBlock>();
    /** Set when the article got running heads. */
    private RunningHeadsEvent runningHeadsEvent;

    public ArrayList<FlashCardLinkBlock> getFlashCardLinks() {
        return flashCardLinks;
    }

    public void setRunningHeadsEvent(RunningHeadsEvent runningHeadsEvent) {
        this.runningHeadsEvent = runningHeadsEvent;
    }

    /**
     * What the flash-card dictionary records for the article: its unregistered flash-card links.
     */
    public ArrayList<FlashCardLinkBlock> getResult() {
        return flashCardLinks;
    }
}
