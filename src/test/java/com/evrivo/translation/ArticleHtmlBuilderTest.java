/*
 * Checks the article HTML that ArticleHtmlBuilder writes for a word. One check runs the full path
 * through the article screen on the sample data. The others feed hand-made blocks to a builder and
 * look for the filtering, styles, escaping, folding and running heads in its output. A builder is
 * used in a fixed order: prepare with a dictionary and word, startBuilding, addBlock for each
 * block, then endBuilding and getHtml. After that, its element builder and block collector show
 * what was kept out of the page.
 */
package com.evrivo.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.translation.blocks.Block;
import com.evrivo.translation.blocks.BlockType;
import com.evrivo.translation.blocks.EventHandlerBlock;
import com.evrivo.translation.blocks.FlashCardLinkBlock;
import com.evrivo.translation.blocks.ListBlock;
import com.torvibex.dictionary.ArticleActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.license.LicenseTestHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * A word's article page, built by ArticleHtmlBuilder from the engine's blocks, and the rules it
 * applies to the blocks.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleHtmlBuilderTest {

    @Before
    public void behindTheCheck() {
        LicenseTestHelper.allow();
    }

    /**
     * The dictionary manager of the running application, through which the sample dictionary and
     * its words are reached.
     */
    static DictionaryManager manager() {
        return LaunchApplication.getInstance().getDictionaryManager();
    }

    /** The word's page, as the app's article screen shows it on the sample data. */
    public static String openArticle(String word) throws InterruptedException {
        // Opens the real article screen for the word and polls for up to 10 s, running the main
        // looper every 10 ms, until the web view is given data. If the time runs out, the last
        // load is still null and the dereference that follows throws.
        Intent intent = new Intent(LaunchApplication.getInstance(), ArticleActivity.class).putExtra("word", word(word));
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.translation_web_view));
        for (long end = System.currentTimeMillis() + 10000; page.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void buildsTheArticleOfAWord() throws Exception {
        String html = openArticle("котка");
        // Running heads: a backward link to the neighbour at index 6, and the neighbour words in
        // their cells around the word itself.
        assertTrue(html.contains("<a href ='link:/6?swipe=backward'>"));
        assertTrue(html.contains(">книга</span></a></td><td align='center' width='33%'>"));
        assertTrue(html.contains(">котка</span></td>"));
        assertTrue(html.contains(">круша</span></a>"));
        // The head word with its style, the transcription, and a sound link carrying the word's
        // id.
        assertTrue(html.contains("<span class='S0'>котка </span><span class='S1'>[ˈkɔtka] </span><a href='sound:/0?id=7'>"));
        assertTrue(html.contains("<span class='S2'><br>\nn<br>\n</span>"));
        assertTrue(html.contains("<td class='bullet'><span class='S3'>2.</span></td><td class='listitem'><span class='S3'>gata</span>"));
        assertTrue(html.contains("Котката спи. \u2014 El gato duerme."));
        assertTrue(html.contains("<a href='link:/0?id=9&amp;type=0'><span class='S5'>куче</span></a>"));
        // The style rules are written into the page with the fragment's text, and the script
        // section is marked by its banner.
        assertTrue(html.contains(".S0 {font-weight:bold; font-size:130%; color:#1A4C8B}"));
        assertTrue(html.contains("///// JS FROM SDC /////"));
    }

    /** A builder made ready for a word of the sample dictionary, building. */
    static ArticleHtmlBuilder builderFor(WordItem word) {
        // prepare must come before startBuilding. Only then will blocks added later be collected.
        ArticleHtmlBuilder builder = new ArticleHtmlBuilder(LaunchApplication.getInstance());
        Dictionary dictionary = manager().getDictionary();
        builder.prepare(dictionary, word);
        builder.startBuilding();
        return builder;
    }

    static WordItem word(String text) {
        return manager().getDictionary().findWord(text, -1, false, true);
    }

    static String body(String html) {
        // Keeps the page from its body tag on, so the head's styles and scripts cannot satisfy the
        // checks. If the page has no "<BODY", indexOf gives -1 and substring throws.
        return html.substring(html.indexOf("<BODY"));
    }

    @Test
    public void flashCardLinksAndEventHandlersAreKeptOutOfTheBody() {
        ArticleHtmlBuilder builder = builderFor(word("куче"));
        // Of the two flash-card links only the one built with false is collected. Its text goes to
        // the element builder's result and not into the body, and the event handler's script
        // appears nowhere on the page. The block collector is left with one block.
        builder.addBlock(new Block(BlockType.BlockTypeText, "куче", 0));
        builder.addBlock(new FlashCardLinkBlock("котка", 3, false));
        builder.addBlock(new FlashCardLinkBlock("вода", 5, true));
        builder.addBlock(new EventHandlerBlock("onload", "start()"));
        String html = builder.endBuilding().getHtml();

        assertEquals(1, builder.getElementBuilder().getFlashCardLinks().size());
        assertEquals("котка", builder.getElementBuilder().getResult().get(0).text);
        assertFalse(body(html).contains("котка"));
        assertFalse(html.contains("start()"));
        assertEquals(1, builder.getBlockCollector().size());
    }

    @Test
    public void writesTheRulesOfUsedStylesAndTheFirstStyleOfEachClass() {
        ArticleHtmlBuilder builder = builderFor(word("куче"));
        // Two blocks share class 7 with different class styles, and a list block brings styles 2
        // and 3.
        Block first = new Block(BlockType.BlockTypeText, "куче", 0);
        first.classId = 7;
        first.classStyle = "margin-left:1em";
        Block second = new Block(BlockType.BlockTypeText, "perro", 4);
        second.classId = 7;
        second.classStyle = "margin-left:9em";
        builder.addBlock(first);
        builder.addBlock(second);
        builder.addBlock(new ListBlock("1.", 2, "perro", 3));
        String html = builder.endBuilding().getHtml();

        // Rules are written only for the styles that were used: 0, 2, 3 and 4, and never 1 or 5.
        assertTrue(html.contains(".S0 {"));
        assertTrue(html.contains(".S2 {"));
        assertTrue(html.contains(".S3 {"));
        assertTrue(html.contains(".S4 {"));
        assertFalse(html.contains(".S1 {"));
        assertFalse(html.contains(".S5 {"));
        // A class rule is written once, with the style of the first block of that class, so the
        // second block's 9em never appears. That block's span still names both its own style and
        // the class.
        assertTrue(html.contains(".C7 {margin-left:1em}"));
        assertFalse(html.contains("9em"));
        assertTrue(body(html).contains("<span class='S4 C7'>perro</span>"));
    }

    @Test
    public void escapesTextAndHidesFoldedBlocksOfDictionaryModeWords() {
        WordItem word = word("куче");
        // The first pass uses the word as loaded, in dictionary mode, and the second runs after
        // clearing that mode on the same WordItem.
        for (boolean dictionaryMode : new boolean[]{true, false}) {
            if (!dictionaryMode) {
                word.clearDictionaryMode();
            }
            ArticleHtmlBuilder builder = builderFor(word);
            Block folded = new Block(BlockType.BlockTypeText, "a <b> & c", 1);
            folded.foldable = true;
            folded.folded = true;
            builder.addBlock(folded);
            // In dictionary mode, a foldable block that is folded is written hidden with
            // shdd-block index 0, and its text is escaped. Outside that mode this hidden form does
            // not appear.
            assertEquals(dictionaryMode, body(builder.endBuilding().getHtml())
                    .contains("<span class='S1' shdd-block='0' style='display:none'>a &lt;b&gt; &amp; c</span>"));
        }
    }

    @Test
    public void runningHeadsLinkOnlyExistingNeighboursAndAreCutForBookmarkedWords() {
        ArticleHtmlBuilder builder = builderFor(word("вода"));
        builder.addBlock(new Block(BlockType.BlockTypeText, "вода", 0));
        String html = builder.endBuilding().getHtml();
        // In the sample list "вода" gets only a forward link, so a running head links only
        // neighbours that exist.
        assertFalse(html.contains("swipe=backward"));
        assertTrue(html.contains("swipe=forward"));

        // For a bookmarked word the running heads section is left empty, between its two markers.
        WordItem bookmarked = word("вода");
        bookmarked.markBookmarked();
        builder = builderFor(bookmarked);
        builder.addBlock(new Block(BlockType.BlockTypeText, "вода", 0));
        html = builder.endBuilding().getHtml();
        assertTrue(html.contains("<!-- BEGIN_RUNNING_HEADS --><!-- END_RUNNING_HEADS --><span class='S0'>вода</span>"));
    }
}
