package com.evrivo.translation.blocks;

/**
 * A script handler the dictionary sets on an event of the article page's body, such as
 * ("onload", "init()"); it is not shown. The builder writes each enabled handler as an attribute
 * of the BODY tag, together with the dictionary's own script.
 * <p>
 * How it is made: {@code new EventHandlerBlock(event, handler)}; set {@link #disabled} to keep it
 * out of the page.
 */
public class EventHandlerBlock extends Block {

    /** Name of the event attribute, such as "onload". */
    public String event;
    /** The script run on the event. */
    public String handler;
    /** True when the handler is not to be written. */
    public boolean disabled;

    public EventHandlerBlock(String event, String handler) {
        super(BlockType.EBlockTypeArticleEventHandler, null, 0);
        this.event = event;
        this.handler = handler;
    }
}
