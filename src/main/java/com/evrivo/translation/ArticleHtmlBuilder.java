/*
 * Builds an HTML page for one dictionary article from styled blocks fed in by an article builder.
 * startBuilding resets per-article state, and addBlock collects blocks and records which styles,
 * class styles, flash-card links and event handlers they use. endBuilding then writes a head with
 * only those styles, the scripts and the body, where a renderer turns the collected blocks into
 * markup. prepare or lookupWord must run first so the current word, its neighbours and the style
 * list are set, because endBuilding reads them for the running-head row and the script choices.
 * All markup goes through the shared HTML consumer, whose content getHtml post-processes into the
 * final string.
 */
package com.evrivo.translation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.torvibex.dictionary.FontRegistry;
import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.ListRenderMode;
import com.evrivo.branding.ZoomMode;
import com.evrivo.core.Base64Util;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.SearchState;
import com.evrivo.core.WordItem;
import com.evrivo.core.lookup.NeighbourLookup;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ArticleFeature;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ArticleFeatures;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.translation.blocks.Block;
import com.evrivo.translation.blocks.BlockType;
import com.evrivo.translation.blocks.EventHandlerBlock;
import com.evrivo.translation.blocks.FlashCardLinkBlock;
import com.evrivo.translation.blocks.ListBlock;
import com.evrivo.translation.builder.ArticleBuilder;
import com.evrivo.translation.render.ArticleRenderer;
import com.evrivo.translation.render.HtmlRenderer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Instances are reused across articles: startBuilding replaces the consumer, collector and element
 * builder each time, while style rules, the dictionary script and the favorites store last as long
 * as the builder.
 */
public final class ArticleHtmlBuilder extends ArticleBuilder {

    /**
     * Size of the running-head arrow image in density-independent pixels, computed once in the
     * static initializer and used both for arrow img tags and for the placeholder width.
     */
    private final static int arrowWidth;
    private final static int arrowHeight;
    private ArticleRenderer renderer;
    private BlockCollector blockCollector;
    private HtmlConsumer htmlConsumer;
    private DictionaryManager appState;
    private ElementBuilder elementBuilder;
    private Dictionary dictionary;
    /**
     * Style descriptions indexed by style number; setStyleInfos and addBlock cast each entry to
     * SldStyleInfo.
     */
    private List styleInfos;
    /**
     * CSS rule text per style index, rebuilt whenever setStyleInfos is called.
     */
    private SparseArray styleRules = new SparseArray();
    /**
     * Maps a class id to its CSS body; the first class style seen for an id is kept until
     * startBuilding clears the map.
     */
    private SparseArray classStyles = new SparseArray();
    /**
     * Style indexes referenced by the current article; endBuilding writes rules only for these.
     */
    private SparseBooleanArray usedStyles = new SparseBooleanArray();
    /**
     * CSS appended by renderers during building, spliced between the generated-style markers at
     * the end of endBuilding.
     */
    private StringBuilder extraStyles = new StringBuilder();
    private WordItem currentWord;
    private Pair neighbours;
    private Dictionary overrideDictionary;
    /**
     * Script of the first dictionary looked up; an empty string records that the dictionary had
     * none, so it is not asked again.
     */
    private String dictionaryScript = null;
    /**
     * Maps an article event name to handler code, filled from event-handler blocks and written as
     * BODY attributes.
     */
    private Map eventHandlers = new EventHandlerMap(this);
    private ArticleRenderer externalRenderer;
    private final FavoritesStore favoritesStore;
    /**
     * True between startBuilding and a completed endBuilding.
     */
    private boolean building;
    private static final char[] breakChars;
    private Context context;
    /**
     * Functions script read once from the raw resource and shared by all builders.
     */
    private static String cachedScript;

    /**
     * Takes the dictionary manager from the application singleton; the favorites store is opened
     * only during lookups that need it.
     */
    public ArticleHtmlBuilder(Context context) {
        this.context = context;
        appState = LaunchApplication.getInstance().getDictionaryManager();
        favoritesStore = new FavoritesStore(context);
    }

    /**
     * Returns the cached script, reading the raw resource on the first call; a read failure
     * surfaces as ExceptionInInitializerError instead of a checked exception.
     */
    public static String loadFunctionsScript() {
        if (cachedScript != null) {
            return cachedScript;
        } else {
            try {
                cachedScript = AppUtils.readStream(true, LaunchApplication.getInstance().getResources().openRawResource(R.raw.functions));
                return cachedScript;
            } catch (IOException ex) {
                throw new ExceptionInInitializerError(ex);
            }
        }
    }

    /**
     * Sets the current word and works out its previous and next neighbours for the running heads.
     * A word without a result list asks the dictionary, unless it is highlighted, in which case
     * both neighbours are null. A word with a result list searches that list through the favorites
     * store, and any exception leaves both neighbours null.
     */
    public final void lookupWord(Dictionary dict, WordItem word) {
        currentWord = word;
        // Only the first dictionary's script is kept; later calls with another dictionary reuse
        // it.
        if (dictionaryScript == null) {
            dictionaryScript = dict.getJavaScript();
            if (dictionaryScript == null) {
                dictionaryScript = "";
            }
        }

        if (!currentWord.getStats().hasResultList()) {
            if (!currentWord.isHighlighted()) {
                neighbours = dict.getNeighbours(currentWord);
            } else {
                neighbours = new Pair(null, null);
            }
        } else {
            // Open the store only for this lookup when it is not already open
            boolean openedHere = !favoritesStore.isOpen();
            if (openedHere) {
                favoritesStore.open();
            }
            try {
                List list = currentWord.getStats().getResultList();
                neighbours = NeighbourLookup.findNeighbours(NeighbourLookup.normalize(NeighbourLookup.search(dict, favoritesStore, list)), currentWord);
            } catch (Exception e) {
                neighbours = new Pair(null, null);
            }
            // Closing only a store opened here leaves a store opened by a caller open for that
            // caller.
            if (openedHere) {
                favoritesStore.close();
            }
        }
    }

    /**
     * Makes ready for the article of the word: the dictionary's styles, the word and its neighbours.
     */
    public final void prepare(Dictionary dict, WordItem word) {
        // Styles are set first so the style list matches this dictionary before any block refers
        // to it.
        setStyleInfos(dict.getStyles());
        lookupWord(dict, word);
    }

    /**
     * Pair of previous and next WordItem, either of which may be null.
     */
    public final Pair getNeighbours() {
        return neighbours;
    }

    /**
     * Uses the override dictionary when one was set, otherwise the manager's current dictionary.
     */
    public final void setWord(WordItem word) {
        lookupWord(getDictionary(), word);
    }

    public final void setExternalRenderer(ArticleRenderer renderer) {
        externalRenderer = renderer;
    }

    /**
     * The text is kept until endBuilding, where it replaces the content between the
     * generated-style markers.
     */
    public final void appendGeneratedStyles(String styles) {
        extraStyles.append(styles);
    }

    /**
     * For class id 7 the result is "C7", used after a dot as a CSS class selector.
     */
    public static String styleClassName(int classId) {
        return "C" + Integer.toString(classId);
    }

    /**
     * Clears old rules, then builds one rule per list position: style index 3 yields ".S3 "
     * followed by that style's own text and a newline.
     */
    public final void setStyleInfos(List styles) {
        styleInfos = styles;
        int length = styleInfos.size();
        styleRules.clear();
        for (int i = 0; i < length; i++) {
            SldStyleInfo si = (SldStyleInfo) styleInfos.get(i);
            String rule = String.format(Locale.ENGLISH, ".S%d %s\n", i, si.toString());
            styleRules.put(i, rule);
        }
    }

    public final void appendMap(Map map, String text) {
        htmlConsumer.appendMap(map, text);
    }

    /**
     * The index must be within the list given to setStyleInfos.
     */
    public final int getStyleIndent(int index) {
        SldStyleInfo si = (SldStyleInfo) styleInfos.get(index);
        return si.getIndent();
    }

    public final String getWordText() {
        return currentWord.getTranslationText();
    }

    /**
     * Centred span in the running-head text colour at a fixed 16pt size; used for the search-item
     * row and its hidden spacer copy.
     */
    private void writeSpan(String text) {
        appendString("<span style='color:" + BrandingConfig.getInstance().getRunningHeadTextColor(false) + "; font-style:normal; line-height: 105%; font-size: 16pt; -webkit-text-size-adjust : 100%;' align='center' valign='center' >");
        appendString(text);
        appendString("</span>");
    }

    /**
     * Writes one running-head column as table cells and returns how many it wrote. With a word and
     * a direction it builds a link to the word, embeds the arrow drawable as a base64 PNG and
     * writes two cells: the arrow comes before the text when the direction is true (backward) and
     * after it when false. With no word or no direction it writes one centred text cell, so the
     * result is 1 or 2.
     */
    private int writeRunningHeadCell(final WordItem wordItem, Boolean swipeDirection, int cellWidth) {
        int cellCount = 0;
        String link = null;
        String alignment = "center";
        String imageData = null;

        TranslationResult title = BrandingConfig.getInstance().getRunningHeadText(currentWord, wordItem, swipeDirection);
        // The colour flag is true only for linked cells, so linked and plain titles can be
        // coloured differently.
        String textColor = BrandingConfig.getInstance().getRunningHeadTextColor(wordItem != null && swipeDirection != null);

        if (wordItem != null && swipeDirection != null) {
            int wordId = wordItem.getGlobalId();
            // The link carries the word's global id as its path and a swipe query of backward or
            // forward, following the direction flag.
            link = new Uri.Builder()
                    .scheme("link")
                    .appendPath(String.valueOf(wordId))
                    .appendQueryParameter("swipe", swipeDirection ? "backward" : "forward")
                    .build()
                    .toString();

            int resourceId = swipeDirection ? R.drawable.running_heads_arrow_previous : R.drawable.running_heads_arrow_next;
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 0 does not degrade the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            imageData = "data:image/png;base64," + Base64Util.encode(stream.toByteArray());
            alignment = swipeDirection ? "left" : "right";
            // The arrow cell takes 1%, so in a two-column layout the text cell gets 49%.
            --cellWidth;
        }

        if (wordItem != null && swipeDirection != null && swipeDirection) {
            appendString("<td width='1%'>\n<a shdd-onclick=\"window.location='" + link + "'\">\n<img src='" + imageData +
                    "' border='0' style='-webkit-user-select:none;align:right;float:right;' width='" + arrowWidth + "' height='" + arrowHeight + "'/>\n</a>\n</td>");
            ++cellCount;
        }

        // appendString returns this builder, so appendInt can be chained onto it.
        appendString("<td align='" + alignment + "' width='").appendInt(cellWidth).appendString("%'>\n");

        if (wordItem != null && swipeDirection != null) {
            appendString("<a href ='" + link + "'>");
        }

        appendString("<span style='color:" + textColor + "; font-style:normal; line-height: 105%; font-size: " + BrandingConfig.getInstance().getRunningHeadFontSize() +
                "; -webkit-text-size-adjust: 100%;' align='" + alignment + "' valign='center' >");
        appendString(title.text);
        appendString("</span>");

        // A second italic line is written only when there is secondary text.
        if (!TextUtils.isEmpty(title.secondaryText)) {
            appendString("<br>\n<span style='color:" + textColor + "; font-style:italic; line-height: 105%; font-size: " + BrandingConfig.getInstance().getRunningHeadFontSize() +
                    "; -webkit-text-size-adjust: 100%;' align='" + alignment + "' valign='center'>");
            appendString(title.secondaryText);
            appendString("</span>");
        }

        if (wordItem != null && swipeDirection != null) {
            appendString("</a>");
        }

        appendString("</td>");
        ++cellCount;

        if (wordItem != null && swipeDirection != null && !swipeDirection) {
            appendString("<td width='1%'>\n<a shdd-onclick=\"window.location='").appendString(link).appendString("'\">\n<img src='").appendString(imageData).appendString("' border='0' style='-webkit-user-select:none;align:right;float:right;' width='").appendInt(arrowWidth).appendString("' height='").appendInt(arrowHeight).appendString("'/>\n").appendString("</a>\n</td>");
            ++cellCount;
        }

        return cellCount;
    }

    // Writes empty placeholder cells when there is no word with a page to link to
    private int writeRunningHeadColumn(WordItem word, boolean forward, int cellWidth) {
        // A word with a page index of 0 or less counts as having no page and also gets the
        // placeholder. The placeholder is a spacer cell two pixels wider than the arrow plus a
        // text cell of the column width minus 1 percent, which mirrors the two cells of a linked
        // column so the layout does not shift.
        int cellCount;
        boolean hasPage = word != null;
        hasPage = hasPage && word.getPageIndex() > 0;
        if (hasPage) {
            cellCount = writeRunningHeadCell(word, forward, cellWidth);
        } else {
            appendString("<td width='1%'><span style='display: inline-block; width: ").appendInt(arrowWidth + 2).appendString("px;'>&nbsp;</span></td>");
            appendString("<td width='").appendInt(cellWidth - 1).appendString("%'>&nbsp;</td>");
            cellCount = 2;
        }
        return cellCount;
    }

    /**
     * Writes the running-head table between markers and returns whether it was kept. It is drawn
     * when there is no current entry or when branding allows it for this word. The previous
     * neighbour goes in the first column, a middle title in the second when three columns are
     * configured, and the next neighbour last. The total cell count sets the colspan of the
     * search-item row, and a count of zero removes the whole marked section.
     */
    private boolean writeRunningHeads(WordItem wordItem, Pair pair) {
        boolean kept;
        if ((appState.getCurrentEntry() == null) || BrandingConfig.getInstance().shouldShowRunningHeads(wordItem, pair, appState)) {

            String backgroundColor = BrandingConfig.getInstance().getRunningHeadBackgroundColor();

            appendString("<!-- BEGIN_RUNNING_HEADS -->");

            appendString("<table");
            // The floating variant gets an id and fixed positioning so it stays at the top or
            // bottom edge while the article scrolls.
            if (BrandingConfig.getInstance().isRunningHeadFloating()) {
                appendString(" id='running_heads_floating_cntnr'");
            }

            appendString(" width='100%'");
            appendString(" style='");
            {
                appendString(" background-color: " + backgroundColor + ";");

                if (BrandingConfig.getInstance().isRunningHeadFloating()) {
                    appendString(" z-index: 100;");
                    appendString(" position: fixed;");
                    appendString((BrandingConfig.getInstance().isRunningHeadAtBottom() ? "bottom" : "top") + ": 0;");
                    appendString(" left: 0;");
                    appendString(" width: 100%;");
                }
            }
            appendString("'");
            appendString(">\n");

            appendString("<tr>");

            WordItem previousWord = null;
            WordItem middleWord = null;
            WordItem nextWord = null;
            Pair shownNeighbours = null;
            // Neighbours are shown only when the word's search state allows it; otherwise both
            // outer columns get placeholders.
            if (wordItem.getStats().showsNeighbours()) {
                shownNeighbours = pair;
            }

            int columnCount = BrandingConfig.getInstance().getRunningHeadColumnCount();
            // Only two or three columns are laid out; any other count stops the build with an
            // exception.
            if (columnCount < 2 || columnCount > 3) throw new IllegalStateException("Running heads column count unsupported.");
            // Percent width per column: 50 for two columns, 33 for three.
            int cellWidth = columnCount == 2 ? 50 : 33;
            int cellCount = 0;
            int n;

            if (BrandingConfig.getInstance().showRunningHeadNeighbours() && shownNeighbours != null) {
                previousWord = (WordItem) shownNeighbours.first;
            }
            // True is the backward direction, so the previous word gets a backward link and a
            // leading arrow.
            n = writeRunningHeadColumn(previousWord, true, cellWidth);
            cellCount += n;

            if (columnCount > 2) {
                // middleWord is null here, so this writes a single unlinked title cell.
                n = writeRunningHeadCell(middleWord, null, cellWidth);
                cellCount += n;
            }

            if (BrandingConfig.getInstance().showRunningHeadNeighbours() && shownNeighbours != null) {
                nextWord = (WordItem) shownNeighbours.second;
            }
            // False is the forward direction, so the next word's arrow follows its text.
            n = writeRunningHeadColumn(nextWord, false, cellWidth);
            cellCount += n;

            if (cellCount > 0) {
                final SearchState searchState = wordItem.getStats();
                RunningHeadsEvent runningHeadsEvent;
                if (searchState.hasResultList()) {
                    // The event gets the neighbours and, when the search produced one, the result
                    // list.
                    runningHeadsEvent = new RunningHeadsEvent(pair, searchState.getResultList());
                } else {
                    runningHeadsEvent = new RunningHeadsEvent(pair);
                }
                elementBuilder.setRunningHeadsEvent(runningHeadsEvent);
            }

            appendString("</tr>");

            String searchItemTranslationText = BrandingConfig.getInstance().getSearchItemText(wordItem);
            if (searchItemTranslationText != null) {

                // Spanning every cell centres the row under the whole table; two linked outer
                // columns give a colspan of 4.
                appendString("<tr><td align='center' colspan='" + Integer.toString(cellCount) + "'>");
                writeSpan(searchItemTranslationText);
                appendString("</td></tr>");
            }

            appendString("</table>");

            // Top heads need a line break before the article. A floating top table also needs an
            // invisible copy of the search-item row, so the article starts below the fixed table
            // instead of under it.
            if (!BrandingConfig.getInstance().isRunningHeadAtBottom()) {
                appendString("<br style='line-height: 105%; font-size: 16pt;'/>");

                if (BrandingConfig.getInstance().isRunningHeadFloating()) {
                    if (searchItemTranslationText != null) {
                        appendString("<center style='visibility: hidden;'>");
                        writeSpan(searchItemTranslationText);
                        appendString("</center>");
                    }
                }
            }

            appendString("<!-- END_RUNNING_HEADS -->");

            if (cellCount <= 0) {
                removeRunningHeads();
            }
            kept = cellCount > 0;
        } else {
            kept = false;
        }
        return kept;
    }

    /**
     * Asks the consumer to replace everything from the begin marker to the end marker with
     * nothing.
     */
    private void removeRunningHeads() {
        htmlConsumer.replaceBetween("<!-- BEGIN_RUNNING_HEADS -->", "<!-- END_RUNNING_HEADS -->", "");
    }

    /**
     * Returns this builder so calls can be chained.
     */
    public final ArticleHtmlBuilder appendString(final String str) {
        htmlConsumer.append(str);
        return this;
    }

    public final ArticleHtmlBuilder appendInt(final int i) {
        htmlConsumer.append(i);
        return this;
    }

    public final ArticleHtmlBuilder appendRange(CharSequence cs, int start, int end) {
        htmlConsumer.append(cs, start, end);
        return this;
    }

    /**
     * Writes a colour packed as red, green, blue and alpha from the high byte to the low byte.
     * Alpha 0 gives "transparent", alpha 255 gives a hex triplet, and any other alpha gives an
     * rgba value with alpha scaled to 0..1. For example, 0x336699FF gives "#336699", and
     * 0x33669980 gives rgba(51,102,153,…) with alpha 128/255, about 0.502.
     */
    public final ArticleHtmlBuilder appendColor(int color) {

        final int alpha = color & 0xFF;

        if (alpha == 0) {
            appendString("transparent");
        } else if (alpha == 0xFF) {
            appendChar('#');
            // Shifting right by 8 drops alpha, and the mask removes sign bits that the arithmetic
            // shift copies in when red is 0x80 or more.
            appendString(String.format("%06X", ((color >> 8) & 0xFFFFFF)));
        } else {
            appendString("rgba(");
            appendInt((color >> 24) & 0xFF);
            appendChar(',');
            appendInt((color >> 16) & 0xFF);
            appendChar(',');
            appendInt((color >> 8) & 0xFF);
            appendChar(',');
            htmlConsumer.append((float) (color & 0xFF) / (float) 0xFF);
            appendChar(')');
        }
        return this;
    }

    public final ArticleHtmlBuilder appendChar(final char ch) {
        htmlConsumer.append(ch);
        return this;
    }

    public final Dictionary getDictionary() {
        return overrideDictionary == null ? appState.getDictionary() : overrideDictionary;
    }

    /**
     * Null is ignored, so once an override is set it cannot be cleared through this method.
     */
    public final void setOverrideDictionary(Dictionary dictionary) {
        if (dictionary != null) {
            overrideDictionary = dictionary;
        }
    }

    @Override
    public final ArticleBuilder startBuilding() {
        building = true;
        reset();
        usedStyles.clear();
        classStyles.clear();
        htmlConsumer = new StringHtmlConsumer();
        blockCollector = new BlockCollector();
        // The dictionary is fixed for the whole build; isBreakChar uses it for delimiters.
        dictionary = getDictionary();
        elementBuilder = new ElementBuilder();
        extraStyles = new StringBuilder();
        eventHandlers.clear();

        return this;
    }

    @Override
    public final ArticleBuilder endBuilding() {
        if (htmlConsumer == null) {
            Log.e("shdd", hashCode() + "|\tHTMLBuilder.endBuilding; Illegal state: htmlConsumer == null");
        } else {
            final String ff = "\n";
            appendString("<HTML>\n<HEAD>\n");
            appendString("<meta http-equiv='Content-Type' content='text/html; charset=UTF-8'>\n");
            boolean scaling = BrandingConfig.getInstance().getZoomMode() != ZoomMode.DISABLED;
            // With zoom enabled the page may scale from 0.1 to 3 times; otherwise the scale is
            // fixed at 1.
            appendString(String.format("<meta name='viewport' content='initial-scale=1.0, maximum-scale=%s, minimum-scale=%s'>\n", scaling ? "3.0" : "1.0", scaling ? "0.1" : "1.0"));
            appendString("<STYLE type=\"text/css\" media=\"screen\">\n");
            {
                if (ArticleFeatures.isEnabled(ArticleFeature.ARTICLE_BODY)) {
                    appendString(ArticleFeatures.getCss(ArticleFeature.ARTICLE_BODY));
                } else {
                    appendString(FontRegistry.buildFontFaceCss(ClassType.get()));
                }
                if (ArticleFeatures.isEnabled(ArticleFeature.ARTICLE_BODY)) {
                    appendString(ff + ArticleFeatures.format(ArticleFeature.ARTICLE_BODY, new Object[0]) + ff);
                }
                appendString(ff + "body{font-size:" + BrandingConfig.getInstance().getArticleFontSize() + "px;}\n");
                appendString(ff);
                // Only styles used by added blocks are written, in increasing index order as the
                // sparse array keeps them.
                for (int i = 0; i < usedStyles.size(); i++) {
                    appendString((String) styleRules.get(usedStyles.keyAt(i)));
                }
                for (int i = 0; i < classStyles.size(); i++) {
                    appendString("." + styleClassName(classStyles.keyAt(i)) + " {");
                    appendString((String) classStyles.valueAt(i));
                    appendString("}\n");
                }
                appendString(ff);
                appendString(".INPUT {\r\n color: green;\r\n background-color: #ff0000;        \r\n}");
                // Empty marker pair; generated styles go between them at the end of this method,
                // after rendering has produced them.
                appendString("<!-- BEGIN_GEN_STYLES -->");
                appendString("<!-- END_GEN_STYLES -->");
                WordItem item = currentWord;
                {
                    appendString("SPAN.fs{font-size: 0px;}\n");
                    // In dictionary mode the highlight colour goes to descendants of highlighted
                    // elements; otherwise it goes to the highlighted element itself.
                    if (item.isDictionaryMode()) {
                        appendString("*[shdd-hl] * {background-color:").appendString(BrandingConfig.getInstance().getHighlightColor()).appendString(";}" + ff);
                    } else {
                        appendString("*[shdd-hl] {background-color:").appendString(BrandingConfig.getInstance().getHighlightColor()).appendString(";}" + ff);
                    }
                    appendString("#table_in td {" + ff);
                    appendString("\tborder:#000 thin solid;" + ff);
                    appendString("}" + ff);
                    appendString("html{-webkit-text-size-adjust: none;}" + ff);
                    appendString("br { font-size: " + SldStyleInfo.fontSizeOf(SldStyleInfo.create(null, 0, true)) + "; }" + ff);
                    appendString("div.line {\n   display: inline;\n   border-width: 6px 6px 6px 6px;\n  position: relative;\n  max-width: 100%\n}" + ff + ff);
                    if (BrandingConfig.getInstance().getListRenderMode().equals(ListRenderMode.AsHtmlTable)) {
                        appendString("table.list {border: 0; border-spacing: 0;}" + ff);
                        appendString("td.bullet {text-align: left; vertical-align: baseline; padding: 0 0.5em 0 0; margin: 0; border: 0;}" + ff);
                        appendString("td.listitem {text-align: left; vertical-align: baseline; padding: 0; margin: 0; border: 0;}" + ff);
                    }
                    appendString("span.small_space {font-size:2pt;}" + ff + ff);
                    appendString(".pr {position:relative;}" + ff);
                    appendString("a {text-decoration:none;}" + ff);
                    appendString(DotlessVariants.buildStyles());
                }
                appendString("</style>" + ff);
            }
            WordItem item = currentWord;
            // The dictionary script is added only when the word is not stressed, the script is
            // non-empty and at least one event handler was collected; the same flag controls the
            // BODY handler attributes.
            boolean withDictionaryScript = !item.stressed && !TextUtils.isEmpty(dictionaryScript) && !eventHandlers.isEmpty();
            // A stressed word gets no scripts at all.
            if (!item.stressed) {
                appendString("<script language='javascript'>" + ff);
                // Words with content scroll to the first highlight once the page loads; others are
                // scrolled to the top immediately.
                if (item.hasContent()) {
                    appendString("  window.onload = function(e) {" + ff);
                    appendString("    Android.scrollToFirstHighLight();" + ff);
                    appendString(" }" + ff);
                } else {
                    appendString("  window.scrollTo(0,0);" + ff);
                }
                // g builds a dict link from a word and a language: with word type 3,
                // g('house','en') opens "dict:/3?lang=en#house".
                appendString("  function g(w,l){window.location='dict:/' + ").appendInt(item.getWordType()).appendString(" + '?lang=' + l + '#' + w;}" + ff);
                appendString("  ").appendString(BrandingConfig.getInstance().getArticleScript()).appendString(ff);
                appendString("</script>" + ff);
                appendString("<script language='javascript'>" + ff);

                String functionsScript = loadFunctionsScript();
                if (withDictionaryScript) {
                    // Insert the dictionary's own script after the marker line
                    final String marker = "///// JS FROM SDC /////";
                    StringBuilder builder = new StringBuilder(24 + dictionaryScript.length() + 1);
                    builder.append(marker);
                    builder.append(ff).append(dictionaryScript).append(ff);
                    // The marker is kept, and the dictionary script follows it on its own lines.
                    functionsScript = functionsScript.replace(marker, builder.toString());
                }

                appendString(functionsScript);
                appendString("</script>" + ff);
            }
            appendString("</HEAD>" + ff + "<BODY oncontextmenu=\"return false;\"");
            if (withDictionaryScript) {
                appendString(eventHandlers.toString());
            }
            if (!TextUtils.isEmpty(item.getTranslation())) {
                // The translation is URL-encoded before it goes into the attribute value.
                appendString(" shdd-entry_label=\"" + URLEncoder.encode(item.getTranslation()) + "\"");
            }
            appendString(" style='background-color: transparent;'" + ">\n" + ff);

            // Top running heads go before the article body; bottom ones are written after
            // rendering.
            if (BrandingConfig.getInstance().isRunningHeadsEnabled() && !BrandingConfig.getInstance().isRunningHeadAtBottom()) {
                boolean headsAdded = writeRunningHeads(currentWord, neighbours);
                Log.w("shdd", "running heads added: " + headsAdded);
            }

            // The dictionary title is shown above favourite articles that used at least one style.
            if (currentWord.isFavorite() && usedStyles.size() > 0) {
                String dictionaryTitle = DictionaryUtils.getDictionaryTitle(getDictionary());
                appendString("<table style='float:center; text-align:center; padding:6px;' width='100%' cellpadding='0' cellspacing='0'>" + ff);
                appendString("<tr>" + ff);
                appendString("<td>" + ff);
                appendString("<div align='center' style='font-weight:bold;'>");
                appendString(dictionaryTitle);
                appendString("</div>" + ff);
                appendString("</td>" + ff);
                appendString("</tr>" + ff);
                appendString("</table>" + ff);
                appendString("<span class=\"small_space\"><BR></span>" + ff);
            }

            if (externalRenderer == null) {
                // A new renderer is created for each build and kept so that reset can destroy it
                // later.
                renderer = new HtmlRenderer(this, blockCollector);
                renderer.prepare();
                // A highlighted word with categories passes a copy of them, and a result-list word
                // with a variant passes an empty list; otherwise no categories are set.
                if (currentWord.isHighlighted() && null != currentWord.getCategories()) {
                    ArrayList categoryIds = new ArrayList(currentWord.getCategories());
                    renderer.setCategories(categoryIds);
                } else if (currentWord.getStats().hasResultList()) {
                    if (!TextUtils.isEmpty(currentWord.getVariant())) {
                        renderer.setCategories(new ArrayList());
                    }
                }
                renderer.render();
            } else {
                // An external renderer set by the caller takes the collected blocks in place of
                // the default renderer.
                externalRenderer.setBlocks(blockCollector);
                externalRenderer.prepare();
                externalRenderer.render();
            }

            if (BrandingConfig.getInstance().isRunningHeadsEnabled()) {
                if (BrandingConfig.getInstance().isRunningHeadAtBottom()) {
                    boolean headsAdded = writeRunningHeads(currentWord, neighbours);
                    if (headsAdded) {
                        // A floating bottom table gets a spacer one head-font tall, so the last
                        // article lines are not hidden behind it.
                        if (BrandingConfig.getInstance().isRunningHeadFloating()) {
                            appendString("<br/><div style='-webkit-user-select:none; height:" + BrandingConfig.getInstance().getRunningHeadFontSize() + ";'>" + "</div>");
                        }
                    }
                }
            }

            // Bookmarked words lose their running heads even after they were written.
            if (currentWord.isBookmarked()) {
                removeRunningHeads();
            }

            if (extraStyles.length() > 0) {
                // Done last because renderers may add styles while rendering.
                htmlConsumer.replaceBetween("<!-- BEGIN_GEN_STYLES -->", "<!-- END_GEN_STYLES -->", extraStyles.toString());
            }

            appendString("</BODY>" + ff + "</HTML>");

            // Stays true if endBuilding returned early for a missing consumer.
            building = false;

        }
        return this;
    }

    @Override
    public final SpannableStringBuilder getSpannedText() {
        // No spanned text is produced; output is available only as HTML.
        return null;
    }

    @Override
    public final String getHtml() {
        // Returns null before startBuilding or after reset; otherwise returns the consumer's
        // content passed through the dictionary HTML post-processing.
        return htmlConsumer != null ? DictionaryUtils.processHtml(htmlConsumer.getContent().toString(), true) : null;
    }

    public final DictionaryManager getAppState() {
        return this.appState;
    }

    @Override
    public final boolean addBlock(Block block) {
        super.addBlock(block);
        block: {
            if (block.type == BlockType.EBlockTypeFlashCardLink) {
                FlashCardLinkBlock flashCardLink = (FlashCardLinkBlock) block;
                if (!flashCardLink.registered) {
                    elementBuilder.getFlashCardLinks().add(flashCardLink);
                }
            }
            if (block.type == BlockType.EBlockTypeArticleEventHandler) {
                EventHandlerBlock handlerBlock = (EventHandlerBlock) block;
                if (!handlerBlock.disabled) {
                    eventHandlers.put(handlerBlock.event, handlerBlock.handler);
                }
            }
            if (block.isSkipped()) {
                // Skipped blocks leave the labelled section here without being collected.
                break block;
            }
            // A single character with a dotless variant is merged into the previous block
            boolean combineStringTokens = false;
            if (block.text != null) {
                if (block.text.length() == 1) {
                    if (DotlessVariants.hasVariant(block.text.charAt(0))) {
                        combineStringTokens = true;
                    }
                }
            }

            if (combineStringTokens) {
                // Needs a block already collected; the character is appended to that block's text,
                // and this block itself is not collected.
                Block last = blockCollector.getLast();
                last.text += block.text;

            } else {
                block.text = prepareText(block.text);

                final int idx = block.styleIndex;
                // styleIndex must be valid for the list given to setStyleInfos.
                final SldStyleInfo styleInfo = (SldStyleInfo) styleInfos.get(idx);
                block.style = DictionaryUtils.createStyle(styleInfo.getStyleText());
                usedStyles.put(block.styleIndex, true);
                if (block.type == BlockType.EBlockList) {
                    ListBlock list = (ListBlock) block;
                    // List markers have their own style, which must also be written into the CSS.
                    usedStyles.put(list.markerStyleIndex, true);
                }
                // The first class style for an id wins; later blocks with the same id do not
                // replace it.
                if (block.hasClassStyle() && (null == classStyles.get(block.classId))) {
                    classStyles.put(block.classId, block.classStyle);
                }

                blockCollector.add(block);
            }
        }
        return true;
    }

    public final BlockCollector getBlockCollector() {
        return blockCollector;
    }

    public final ElementBuilder getElementBuilder() {
        return elementBuilder;
    }

    public final ArticleHtmlBuilder flush() {
        htmlConsumer.flush();
        return this;
    }

    /**
     * True for the fixed break characters or for any character the current dictionary calls a
     * delimiter; startBuilding must have set the dictionary first.
     */
    public final boolean isBreakChar(final char c) {
        boolean isBreak = false;
        for (char breakChar : breakChars) {
            if (breakChar == c) {
                isBreak = true;
                break;
            }
        }
        isBreak = isBreak || dictionary.isDelimiter(c);
        return isBreak;
    }

    /**
     * Two indexes count as the same style when their entries share a style id, even at different
     * list positions.
     */
    public final boolean sameStyle(int firstIndex, int secondIndex) {
        final SldStyleInfo first = ((SldStyleInfo) styleInfos.get(firstIndex));
        final SldStyleInfo second = ((SldStyleInfo) styleInfos.get(secondIndex));
        return first.getStyleId() == second.getStyleId();
    }

    /**
     * Having no license counts as unrestricted, as does having a full one.
     */
    public final boolean isUnrestricted() {
        return appState.getLicense() == null || appState.getLicense().full;
    }

    public final WordItem getCurrentWord() {
        return currentWord;
    }

    @Override
    public final void reset() {
        super.reset();
        if (renderer != null) {
            renderer.destroy();
            renderer = null;
        }
        if (htmlConsumer != null) {
            htmlConsumer = null;
        }
    }

    // Hidden only for foldable text blocks shown in dictionary mode
    public final boolean isHiddenBlock(Block b) {
        // True only for a folded, foldable text block while the current word is in dictionary
        // mode.
        return !(!b.foldable || b.type != BlockType.BlockTypeText || !currentWord.isDictionaryMode()) && b.folded;
    }

    public final Context getContext() {
        return context;
    }

    static {
        final BitmapDrawable bitmapDrawable = (BitmapDrawable) LaunchApplication.getAppResources().getDrawable(R.drawable.running_heads_arrow_previous);
        arrowWidth = Math.round(bitmapDrawable.getIntrinsicWidth() / LaunchApplication.getAppResources().getDisplayMetrics().density);
        arrowHeight = Math.round(bitmapDrawable.getIntrinsicHeight() / LaunchApplication.getAppResources().getDisplayMetrics().density);
        breakChars = new char[]{'-', '\n', '\u060c', '\u061b', '\u061e', '\u061f'};
    }
}
