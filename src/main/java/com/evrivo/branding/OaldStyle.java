/*
 * Supplies edition-specific branding on top of BaseBranding: fixed layout numbers, colours, fonts,
 * menu and list behaviour, and the HTML or spanned text for headwords, titles, pronunciations and
 * the font-size preview. Headword rendering depends on two engine lookups, the headword list ids
 * and the style table. Both are cached in fields and dropped by refreshCache whenever the current
 * language or dictionary changes. For that reason, methods that read them first call
 * ensureHeadwordIds or ensureStyleInfos. Each word part's flag indexes the style table to decide
 * italics, boldness and colour. Font ids go through CharisFontTypes, and clearing history runs
 * through a confirm dialog that carries a StyleClearHistory.
 */
package com.evrivo.branding;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.util.StateSet;
import android.view.Menu;
import android.view.View;

import com.torvibex.ActionBarActivity;
import com.torvibex.MainNavDrawerActivity;
import com.torvibex.dictionary.DictionaryConfig;
import com.torvibex.dictionary.DictionaryFilter;
import com.torvibex.dictionary.FavoritesSortOrder;
import com.torvibex.dictionary.FontRegistry;
import com.torvibex.dictionary.FontSpec;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.WordsFragment;
import com.evrivo.branding.drawer.NavDrawer;
import com.evrivo.branding.wordsfragments.WordsFragmentOxfordGrammar;
import com.evrivo.data.ColumnType;
import com.evrivo.columns.items.ColumnDescriptor;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.MenuState;
import com.evrivo.core.WordItem;
import com.evrivo.core.adapter.ItemDisplayState;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.list.SpanFormatter;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AlertDialogs;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.NavDrawerHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.translation.SldStyleInfo;
import com.evrivo.translation.TranslationResult;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class OaldStyle extends BaseBranding {
    /**
     * headwordTypeId and emptyItemTypeId hold the first and second ids from the engine's headword
     * list ids. A value of -1 means not yet loaded, and ensureHeadwordIds reloads whenever either
     * one is negative.
     */
    private int headwordTypeId = -1;
    private int emptyItemTypeId = -1;
    /**
     * Engine style table, indexed by a word part's flag. It is null until ensureStyleInfos loads
     * it, and refreshCache sets it back to null after a language or dictionary change.
     */
    private List styleInfos = null;
    /**
     * Language and dictionary that the cached ids and styles belong to. The language is compared
     * by text and the dictionary by reference.
     */
    private String lastLanguage = null;
    private DictionaryConfig lastDictionary = null;
    /**
     * Static, so it is shared by every instance; applyFontSizes creates it on first use.
     */
    private static DecimalFormat decimalFormat = null;
    /**
     * Parallel arrays for getTabTextColors. The activated state gets dark blue and the empty state
     * set matches anything else and gives black. ColorStateList takes the first spec that matches,
     * so the empty set must stay last, or activated tabs would also turn black.
     */
    private final int[][] stateColorStates = new int[][] {{android.R.attr.state_activated}, new int[]{}};
    private final int[] stateColors = new int[]{Color.rgb(0x30, 0x38, 0x80), Color.BLACK};

    /**
     * List types 0 and 20 are hidden. getHiddenListTypes returns this set object itself, so a
     * caller that changes it changes this instance's set.
     */
    Set ignoredItemTypes = new TreeSet();
    {
        ignoredItemTypes.add(0);
        ignoredItemTypes.add(20);
    }

    @Override
    public boolean showsSplash()
    {
        return false;
    }

    /**
     * Wraps one HTML-escaped headword in a font tag whose face comes from the bold Source Sans Pro
     * lookup, always bold and optionally italic. The color attribute is written only when color is
     * non-empty. For example ("run", true, "#303880") yields <font face='F'
     * color='#303880'><b><i>run</i></b></font>, where F is the font's displayName.
     */
    private static String styledHeadword(String headword, boolean italic, String color)
    {
        StringBuilder sbHeadword = new StringBuilder(100);

        sbHeadword.append("<font face='");
        sbHeadword.append(FontRegistry.findFont("SourceSansPro", italic, true, true).displayName);
        if (!TextUtils.isEmpty(color)) {
            sbHeadword.append("' color='");
            sbHeadword.append(color);
        }
        sbHeadword.append("'><b>");

        if (italic)
            sbHeadword.append("<i>");

        sbHeadword.append(TextUtils.htmlEncode(headword));

        if (italic)
            sbHeadword.append("</i>");

        sbHeadword.append("</b></font>");

        return sbHeadword.toString();
    }

    @Override
    public String getHeadwordHtml(WordItem wordItem)
    {
        ensureHeadwordIds();
        ensureStyleInfos();

        // Parts are read from list 20 when the item comes from the headword list, and from list 0
        // otherwise.
        int listId = (wordItem.getRealListId() == headwordTypeId ? 20 : 0);

        int cntParts = wordItem.getPartCount(listId);

        StringBuilder sbPartText = new StringBuilder(100);

        for (int index = 0; index < cntParts; index++)
        {
            String partText = wordItem.getPartAt(listId, index);
            int    partFlag = wordItem.getPartFlag(listId, index);
            // Every part flag must be a valid index into the style table, or get throws.
            SldStyleInfo styleInfo = (SldStyleInfo)styleInfos.get(partFlag);
            boolean italic = styleInfo.isItalic();
            // Only italic parts are coloured, with the same dark blue used for activated tabs. The
            // styled parts are joined with no separator between them.
            String color = italic ? "#303880" : null;
            sbPartText.append(styledHeadword(partText, italic, color));
        }

        return sbPartText.toString();
    }

    @Override
    public WordsFragment createWordsFragment( final Dictionary dict )
    {
        return new WordsFragmentOxfordGrammar();
    }

    @Override
    public void initNavDrawer( final Context context )
    {
    }

    private void ensureStyleInfos()
    {
        // The cache check has to run first: after a language or dictionary change it nulls
        // styleInfos, and the null test below then reloads the styles for the new context.
        refreshCache();

        if (styleInfos == null)
            styleInfos = LaunchApplication.getInstance().getEngine().getStyleTable().getStyles();
    }

    private void refreshCache()
    {
        String currentLanguage = LaunchApplication.getCurrentLanguage();
        DictionaryConfig currentDictionary = LaunchApplication.getCurrentDictionary();

        // TextUtils.equals handles null on either side. On the first call lastLanguage is null, so
        // a non-null current language takes this branch, which only sets values that are already
        // unset.
        if (!TextUtils.equals(lastLanguage, currentLanguage) || lastDictionary != currentDictionary)
        {
            // cache is outdated -> refresh it
            headwordTypeId = emptyItemTypeId = -1;
            styleInfos     = null;

            lastLanguage   = currentLanguage;
            lastDictionary = currentDictionary;
        }
    }

    private void ensureHeadwordIds()
    {
        refreshCache();

        // Reloads both ids if either is unset. The engine's list must have at least two entries;
        // index 0 becomes the headword list id and index 1 the empty-item type.
        if (headwordTypeId < 0 || emptyItemTypeId < 0)
        {
            List ids = LaunchApplication.getInstance().getEngine().getListTable().getHeadwordListIds();
            headwordTypeId = (Integer)ids.get(0);
            emptyItemTypeId = (Integer)ids.get(1);
        }
    }

    @Override
    public Drawable getItemBackground( final WordItem word, final Context context, final Dictionary dict, int position )
    {
        ensureHeadwordIds();

        Drawable background;

        // Items of the empty-item type that have no headword get a flat fill, the same colour as
        // getBackgroundColor. Every other item gets a drawable that shows the interactive
        // background only while pressed.
        if (word.getWordType() == emptyItemTypeId && TextUtils.isEmpty(word.getHeadword()))
            background = new ColorDrawable(Color.rgb(0xE4, 0xE4, 0xDD));
        else
        {
            StateListDrawable states = new StateListDrawable();
            states.addState(new int[] { android.R.attr.state_pressed }, context.getResources().getDrawable(R.drawable.list_item_interactive));
            // StateListDrawable picks the first state that matches, so the wildcard entry has to
            // be added after the pressed state.
            states.addState(StateSet.WILD_CARD, new ColorDrawable(Color.TRANSPARENT));
            background = states;
        }

        return background;
    }

    @Override
    public float getCornerRadius()
    {
        return 9.45f;
    }

    @Override
    public float getHeaderHeight()
    {
        return 42.0f;
    }

    @Override
    public int getMaxLines()
    {
        return 3;
    }

    @Override
    public int getDefaultPadding()
    {
        return 21;
    }

    @Override
    public int getListItemPadding()
    {
        // Tied to getDefaultPadding, so the two values (21) cannot drift apart.
        return getDefaultPadding();
    }

    @Override
    public int getMaxTextZoom()
    {
        return 200;
    }

    @Override
    public int getMinCardHeight()
    {
        return 45;
    }

    @Override
    public boolean showsDirectionSwitch() {
        return false;
    }

    @Override
    public boolean showsDrawerToggle() {
        // The same feature flag also lifts getColumnLimit to 1000, so enabling it changes both
        // behaviours together.
        return !FeatureFlags.isEnabled();
    }

    @Override
    public FavoritesSortOrder getFavoritesSortOrder() {
        return FavoritesSortOrder.ALPHABET_SORT_ASC;
    }

    @Override
    public int getHistoryMode() {
        return 1;
    }

    @Override
    public int getDefaultTextZoom() {
        return 100;
    }

    @Override
    public final int[] getStartScreens()
    {
        return new int[] {
            0
        };
    }

    @Override
    public String[] getOtherEditionPackages()
    {
        return new String[] {
            "com.oup.elt.oald9",
            "com.oxford.oald.common.gp",
            "com.oxford.oald.common.ac",
            "com.evrivo.oald",
            "jp.ne.biglobe.oald8.az",
            "jp.ne.biglobe.oald8.gp",
            "com.evrivo.reg.oald"
        };
    }

    @Override
    public List getSearchColumns()
    {
        // Only the headword and contents columns are searchable. Arrays.asList returns a
        // fixed-size list, so callers cannot add or remove entries.
        return Arrays.asList(new ColumnType[]{ColumnType.HEADWORD, ColumnType.CONTENTS });
    }

    @Override
    public boolean showsRateDialog()
    {
        return false;
    }

    /**
     * scriptObject names the script object whose onresize receives the content height.
     * textSizePercent is the example text size, for example 150 gives font-size:150%.
     */
    @Override
    public String getFontPreviewHtml(final String scriptObject, int textSizePercent)
    {
        // Resources supply the paragraph colour (colorP) and the example text inserted into the
        // page.
        final Resources resources = LaunchApplication.getAppResources();

        // The finished page is also assigned to previewHtml before it is returned. The four
        // @font-face rules give a single family the regular, italic, bold and bold-italic files,
        // so the browser picks the file that matches each weight and style. scriptObject is pasted
        // as-is into the script, so it must be a JavaScript name the page can reach. onload reuses
        // the onresize handler, which reports the height of div 'c' once at load and again on
        // every resize.
        return previewHtml =
            "<html><head><style>html{-webkit-text-size-adjust:none;} body,div{margin:0;padding:0;offset:0;outline:0;}" +
            "@font-face {" +
	            "\tfont-family: 'Source Sans Pro';" +
	            "\tsrc: url('file:///android_asset/fonts/SourceSansPro.ttf');" +
	            "\tfont-weight: normal;" +
	            "\tfont-style: normal;" +
	            "\tfont-variant: normal;}\n" +
	            "\t  " +
	            "@font-face {" +
	            "\tfont-family: 'Source Sans Pro';" +
	            "\tsrc: url('file:///android_asset/fonts/SourceSansPro-It.ttf');" +
	            "\tfont-weight: normal;" +
	            "\tfont-style: italic;" +
	            "\tfont-variant: normal;}\n" +
	            "\t  " +
	            "@font-face {" +
	            "\tfont-family: 'Source Sans Pro';" +
	            "\tsrc: url('file:///android_asset/fonts/SourceSansPro-Bold.ttf');" +
	            "\tfont-weight: bold;" +
	            "\tfont-style: normal;" +
	            "\tfont-variant: normal;}\n" +
	            "\t  " +
	            "@font-face {" +
	            "\tfont-family: 'Source Sans Pro';" +
	            "\tsrc: url('file:///android_asset/fonts/SourceSansPro-BoldIt.ttf');" +
	            "\tfont-weight: bold;" +
	            "\tfont-style: italic;" +
	            "\tfont-variant: normal;}" +
            "body {font-size: 21px;font-family: 'Source Sans Pro',Droid, sanserif, sans;}" +
            "</style><script>" +
	            "window.onresize = function(e) { " +
	            scriptObject +
	            ".onresize" +
	            "(document.getElementById('c').scrollHeight); };" +
            "window.onload = window.onresize;" +
            "</script></head>" +
            "<body><div id='c'><p style='font-size:" +
            Integer.toString(textSizePercent) +
            "%;color:" +
            resources.getString(R.string.colorP) +
            ";'>" +
            resources.getString(R.string.settings_example_text) +
            "</p></div></body></html>";
    }

    @Override
    public String getHighlightColor(boolean highlighted)
    {
        // The orange used for highlights is the same as the pronunciation colour in
        // getPronunciationText.
        return highlighted ? "#E66000" : "black";
    }

    @Override
    public boolean usesCustomFonts()
    {
        return true;
    }

    @Override
    public boolean isWordClickable( final WordItem word )
    {
        return true;
    }

    @Override
    public final boolean handlesConfigurationChange( final Configuration newConfig )
    {
        return true;
    }

    @Override
    public String applyFontSizes( final String str )
    {
        // Each placeholder becomes fontScale times a base size, printed with at most two decimals.
        // For example, with fontScale 1.25 the values are normal 20, H1 32.5, H2 22.5, H3 20 and
        // menu 17.5.
        double fontScale = DictionaryUtils.getFontScale();

        if (decimalFormat == null)
            decimalFormat = new DecimalFormat( "#.##", new DecimalFormatSymbols( Locale.ENGLISH ) );

        final String fontSizeNormal = decimalFormat.format( fontScale * 16d );

        final String fontSizeH1 = decimalFormat.format( fontScale * 26d );

        final String fontSizeH2 = decimalFormat.format( fontScale * 18d );

        final String fontSizeH3 = decimalFormat.format( fontScale * 16d );

        final String fontSizeMenu = decimalFormat.format( fontScale * 14d );

        // String.replace swaps every occurrence of each placeholder. Text without placeholders
        // comes back unchanged.
        return  str
            .replace( "%FONT_SIZE_NORMAL_PT%", fontSizeNormal )
            .replace( "%FONT_SIZE_H1_PT%", fontSizeH1 )
            .replace( "%FONT_SIZE_H2_PT%", fontSizeH2 )
            .replace( "%FONT_SIZE_H3_PT%", fontSizeH3 )
            .replace( "%FONT_SIZE_MENU_PT%", fontSizeMenu );
    }

    @Override
    public boolean checksOtherEditions()
    {
        return true;
    }

    @Override
    public boolean showsUpgradeOffer()
    {
        return false;
    }

    @Override
    public CharSequence getPronunciationText( WordItem wordItem, Context context )
    {
        // Field 2 is always read, and field 3 only for wildcard items. When both are empty the
        // method returns null, which bindItemView treats as empty text.
        String pron = wordItem.getFieldValue(2);
        String arpron = null;
        if (wordItem.isWildcard()) {
            arpron = wordItem.getFieldValue(3);
        }

        SpannableStringBuilder ssb = null;

        if (!TextUtils.isEmpty(pron) || !TextUtils.isEmpty(arpron)) {
            ssb = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(pron)) {
                final CharSequence styledText =
                        SpanFormatter.createStyled(pron, context, false, true);
                ssb.append(styledText);
                // The span is set right after the first append, so 0 to length covers only the
                // pronunciation text.
                ssb.setSpan(new ForegroundColorSpan(Color.rgb(0xE6, 0x60, 0)), 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // A space is added only when both parts are present. For example, pron "a" with arpron
            // "b" gives "a b", with orange over 0 to 1 and brown over 2 to 3.
            if (!TextUtils.isEmpty(pron) && !TextUtils.isEmpty(arpron)) {
                final CharSequence space =
                        SpanFormatter.createStyled(" ", context, false, true);
                ssb.append(space);
            }
            if (!TextUtils.isEmpty(arpron)) {
                final CharSequence styledText;
                final int start, end;
                start = ssb.length();
                // The second text is appended plain, with no SpanFormatter styling; its only span
                // is the brown colour over its own range.
                styledText = arpron;
                ssb.append(styledText);
                end = ssb.length();
                ssb.setSpan(new ForegroundColorSpan(Color.rgb(0x9F, 0x52, 0x1A)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    @Override
    public CharSequence getHeadwordText(WordItem wordItem, Context context) {
        ensureStyleInfos();
        ensureHeadwordIds();
        final SpannableStringBuilder ssb = new SpannableStringBuilder();

        int partCount;
        // Unlike getHeadwordHtml, this method always reads list 0, whichever list the item comes
        // from.
        partCount = wordItem.getPartCount(0);
        for (int i = 0; i < partCount; i++) {
            final CharSequence word;
            word = wordItem.getPartAt(0, i);
            // Null parts are skipped, so they add nothing and take no style lookup.
            if (word == null)
                continue;
            final int styleIndex;
            styleIndex = wordItem.getPartFlag(0, i);
            SldStyleInfo styleInfo = (SldStyleInfo) styleInfos.get(styleIndex);
            final SpannableString styledWord = new SpannableString(word);
            SpanFormatter.applyFont(styledWord, context, styleInfo.isItalic(), styleInfo.isBold());
            // force an opaque alpha channel on the style colour
            final int color = styleInfo.getColor() | 0xff000000;
            styledWord.setSpan(new ForegroundColorSpan(color), 0, styledWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.append(styledWord);
        }

        // For empty-item types with a headword, that headword plus a space is prepended in bold
        // grey. This happens after the loop, so insert at 0 puts it ahead of every styled part.
        if (wordItem.getWordType() == emptyItemTypeId) {
            final CharSequence leadingHeadword = wordItem.getHeadword();
            if (!TextUtils.isEmpty(leadingHeadword)) {
                String headwordWithSpace =
                        leadingHeadword + " ";
                SpannableString headword = new SpannableString(headwordWithSpace);
                SpanFormatter.applyFont(headword, context, false, true);
                headword.setSpan(new ForegroundColorSpan(Color.rgb(0xA5, 0xA5, 0xA5)), 0, headword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.insert(0, headword);
            }
        }

        return ssb;
    }

    @Override
    public String getDisplayWord( final WordItem wordItem )
    {
        return wordItem.getWord();
    }

    @Override
    public Set getHiddenListTypes()
    {
        return ignoredItemTypes;
    }

    @Override
    public Map getHelpIcons(Context context) {
        // A new map is built on each call; TreeMap keeps the placeholder keys sorted.
        Map map = new TreeMap();
        map.put("[icon_abc]", R.drawable.icn_search_headword);
        map.put("[icon_contents]", R.drawable.contents);
        map.put("[icon_history]", R.drawable.drawer_history);
        return map;
    }

    @Override
    public float getTextScale( boolean bold, int textSizePercent )
    {
        // Bold text is scaled 20 percent larger. For example, bold at 150 gives 1.2 × 150 / 100 =
        // 1.8, and regular at 100 gives 1.0.
        return (bold?1.2f:1.0f)*textSizePercent/100.0f;
    }

    @Override
    public Collection getColumns( final ActionBarActivity activity, final DictionaryManager mgr, final DictionaryFilter filter ) {
        Collection columns;
        // Keeps the parent's columns in their original order but drops any BUFFER column.
        columns = super.getColumns(activity, mgr, filter);
        Collection filtered = new ArrayList(columns.size());
        for (Iterator iterator = columns.iterator(); iterator.hasNext();) {
            ColumnDescriptor cd = (ColumnDescriptor) iterator.next();
            if (cd.getType() == ColumnType.BUFFER)
                continue;
            filtered.add(cd);
        }
        return filtered;
    }

    @Override
    public boolean canOpenWord( final WordItem item, final Pair pair, final DictionaryManager dictionaryManager ) {
        // An item opens only if the manager's listener is absent or ready, the item's real list is
        // available, and the item is neither explicit nor stressed.
        return (dictionaryManager.getListener() == null || dictionaryManager.getListener().isReady()) && dictionaryManager.isListAvailable(item.getRealListId()) && !item.isExplicit() && !item.stressed;
    }

    @Override
    public TranslationResult getTitle( final WordItem item, WordItem selectedItem, final Boolean forwardDirection )
    {
        String headword = "";

        // A null direction means the item itself supplies the title, whatever was selected.
        if (forwardDirection == null)
            selectedItem = item;

        if (selectedItem != null)
        {
            ensureHeadwordIds();

            // Headword-list items show field 4 only when the direction is null; with a direction
            // set, their title stays empty.
            if (selectedItem.getRealListId() == headwordTypeId)
            {
                if (forwardDirection == null)
                    headword = selectedItem.getFieldValue(4);
            }
            else
            {
                // A null item counts as not being on the main list. So for other lists the
                // headword is shown unless the item is on the main list and a direction is given.
                boolean isMainList = (item != null && item.getStats().isMainList());

                if (!isMainList || forwardDirection == null)
                    headword = selectedItem.getHeadword();
            }
        }

        // Even an empty headword comes back wrapped in the bold font tag from styledHeadword.
        return new TranslationResult( styledHeadword(headword, false, null), null );
    }

    @Override
    public void prepareOptionsMenu(final Activity activity, final Menu menu, final DictionaryManager mgr, final MenuState state) {
        super.prepareOptionsMenu(activity, menu, mgr, state);
        // The parent prepares the menu first, and then the direction item is hidden. The menu must
        // contain R.id.direction, or findItem returns null.
        menu.findItem(R.id.direction).setVisible(false);
    }

    @Override
    public Boolean isSingleDirection() {
        return true;
    }

    @Override
    public boolean isCardLayout() {
        return true;
    }

    @Override
    public void showClearHistoryDialog(final Context context, final HistoryStore history) {
        // The StyleClearHistory runnable, which calls clearAll on history, is handed to the
        // confirm dialog as its action.
        AlertDialogs.showConfirm(context, AppUtils.getString("history_clear_dialog_msg_header"), AppUtils.getString("history_clear_dialog_msg_all"), new StyleClearHistory(this, history));
    }

    @Override
    public void bindItemView(final ItemViewHolder holder, final WordItem item, ItemDisplayState state) {
        CharSequence cs;
        View[] hideOrder;
            View header[] = {holder.folderTitle, holder.secondaryLine, holder.badge, holder.icon};
            hideOrder = new View[] {holder.headword, holder.secondaryLine, holder.pronunciation, holder.actionButton, holder.badge};

        // For regular items the header views (folder title, secondary line, badge, icon) are
        // hidden. For special items the word views (headword, secondary line, pronunciation,
        // action button, badge) are hidden. Every view listed must be non-null.
        if (!WordItem.isSpecial(item))
            hideOrder = header;

        for (View view : hideOrder) {
            view.setVisibility(View.GONE);
        }

        if (!WordItem.isSpecial(item)) {

            // getHeadwordText reloads the cached ids and styles if the language or dictionary has
            // changed since the last call.
            cs = getHeadwordText(item, state.context);
            holder.headword.setText(cs);
            holder.headword.setVisibility(View.VISIBLE);

            // pronunciation
            cs = getPronunciationText( item, state.context );
            if (!TextUtils.isEmpty(cs)) {
                holder.pronunciation.setText(cs);
                holder.pronunciation.setVisibility(View.VISIBLE);
            }
            else
                holder.pronunciation.setVisibility(View.GONE);

            holder.actionButton.setVisibility(View.GONE);
        }
        else {
            // Special items show their word as a folder title, with a grey folder icon.
            holder.folderTitle.setText(item.getWord());
            holder.folderTitle.setVisibility(View.VISIBLE);

            // folder icon
            holder.icon.setImageResource(R.drawable.icn_gray_folder);

            holder.icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean showsWordOfTheDay()
    {
        return false;
    }

    @Override
    public ColorStateList getTabTextColors()
    {
        // A new list is built on each call from the shared state and colour arrays.
        return new ColorStateList(stateColorStates, stateColors);
    }

    @Override
    public String getBackgroundColor() {
        return "#e4e4dd";
    }

    @Override
    public int getListId(Dictionary dict, String overrideLanguage) {
        // The list id is always looked up with 1 as the second argument, for whatever language
        // override is passed in.
        return dict.getListId(overrideLanguage, 1);
    }

    @Override
    public int getColumnLimit(final ColumnType type) {
        int result;
        // With the feature flag on, every column type gets the same limit of 1000; otherwise each
        // type gets the parent's limit.
        if (FeatureFlags.isEnabled())
            result = 1000;
        else
            result = super.getColumnLimit(type);
        return result;
    }

    @Override
    public FontSpec getFont( final int fontType, final boolean italic, final boolean bold, final boolean fallbackToDefault )
    {
        FontSpec fontSpecRes;

        // Font ids are 1-based; ids outside the map, such as 0, count as unmapped.
        // Both Charis types use "Charis SIL" with the same flags; every other id, including
        // unmapped slots (0), goes to the parent.
        switch (fontType >= 1 && fontType <= CharisFontTypes.fontTypes.length ? CharisFontTypes.fontTypes[fontType - 1] : 0)
        {
            case 1:
            case 2:
                // italic, bold and fallbackToDefault are passed straight through, so the registry
                // decides which Charis face matches.
                fontSpecRes = FontRegistry.findFont("Charis SIL", italic, bold, fallbackToDefault);
                break;
            default:
                fontSpecRes = super.getFont(fontType, italic, bold, fallbackToDefault);
        }

        return fontSpecRes;
    }

    @Override
    public LaunchMode getLaunchMode(final ActivityType type, Activity activity, final boolean flag, Class activityClass) {
        // Only the settings screen is forced to open as a child activity; every other type uses
        // the parent's launch mode.
        return type == ActivityType.SETTINGS ? LaunchMode.AS_CHILD_ACTIVITY : super.getLaunchMode(type, activity, flag, activityClass);
    }

    @Override
    public NavDrawerHolder createNavDrawer(MainNavDrawerActivity main, View rootView) {
        // A new NavDrawer is built for each call, bound to the given activity and root view.
        return new NavDrawer(main, rootView);
    }
}
