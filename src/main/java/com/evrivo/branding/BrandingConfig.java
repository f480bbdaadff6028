package com.evrivo.branding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Menu;
import android.view.View;

import com.evrivo.branding.drawer.NavDrawer;
import com.evrivo.columns.items.ColumnDescriptor;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DictionaryPublisher;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.EngineSession;
import com.evrivo.core.MenuState;
import com.evrivo.core.ResultListener;
import com.evrivo.core.WordItem;
import com.evrivo.core.adapter.ItemDisplayState;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.storage.FavouritesLoadCallback;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.data.ColumnType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AlertDialogs;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.NavDrawerHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.Catalog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.translation.TranslationResult;
import com.torvibex.ActionBarActivity;
import com.torvibex.MainNavDrawerActivity;
import com.torvibex.dictionary.DictionaryFilter;
import com.torvibex.dictionary.FavoritesSortOrder;
import com.torvibex.dictionary.FontRegistry;
import com.torvibex.dictionary.FontSpec;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.config.AppConfig;
import com.evrivo.branding.wordsfragments.WordsFragmentGrammar;
import com.evrivo.branding.wordsfragments.WordsFragmentPONSPictureDictionary;
import com.torvibex.dictionary.WordsFragment;
import com.torvibex.dictionary.WordsFragmentCald;
import com.torvibex.dictionary.WordsFragmentDictionary;
import com.torvibex.dictionary.WordsFragmentThesaurus;
import com.torvibex.dictionary.WordsFragmentVerbtabellen;

import org.apache.http.conn.scheme.SocketFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The rules of the branding in force: what the screens show, how words are stored and opened,
 * fonts and article styling. getInstance creates the branding once; the members here are the
 * answers of a plain branding, which BaseBranding and OaldStyle override.
 */
public class BrandingConfig extends Branding {
    /** the branding in force */
    private static BrandingConfig instance;

    /** the last font-size preview page built */
    protected String previewHtml;

    protected BrandingConfig() {
    }

    /**
     * The branding in force, created on the first call for the catalog's publisher.
     */
    public static synchronized BrandingConfig getInstance() {
        if (instance == null) {
            instance = create(DictionaryPublisher.fromName(Catalog.getInstance().getPublisherName()));
        }
        return instance;
    }

    /**
     * The branding of a publisher's catalog (one language pair with its base in assets): the card
     * layout for OALD9's, the plain single-product branding for the others.
     */
    static BrandingConfig create(DictionaryPublisher publisher) {
        return publisher == DictionaryPublisher.OALD9 ? new OaldStyle() : new BaseBranding();
    }

    /**
     * The list id an item of a list gets before its translation is loaded: the list that holds
     * its article, the item's own list where the session has it, else the main headword list.
     */
    public static int getDefaultListId(EngineSession engineSession, int realListId) {
        return Math.max(engineSession.resolveListIndex(realListId), 0);
    }

    // ---- screens, menus and navigation

    public String getAppName(Dictionary dictionary, Context context) {
        return context.getString(R.string.mapp_name);
    }

    public LaunchMode getLaunchMode(ActivityType type, Activity currentActivity, boolean flag, Class activityClass) {
        return LaunchMode.REPLACE_CURRENT_ACTIVITY;
    }

    public NavDrawerHolder createNavDrawer(MainNavDrawerActivity activity, View rootView) {
        return new NavDrawer(activity, rootView);
    }

    public void initNavDrawer(Context context) {
    }

    /**
     * The words part of the words screen for a dictionary: the kind the settings' property
     * words_view names, else the bilingual dictionary's.
     */
    public WordsFragment createWordsFragment(Dictionary dictionary) {
        switch (String.valueOf(AppConfig.getProperty("words_view"))) {
            case "Cald":
                return new WordsFragmentCald();
            case "Thesaurus":
                return new WordsFragmentThesaurus();
            case "Verbtabellen":
                return new WordsFragmentVerbtabellen();
            case "Grammar":
                return new WordsFragmentGrammar();
            case "PONSPictureDictionary":
                return new WordsFragmentPONSPictureDictionary();
            default:
                return new WordsFragmentDictionary();
        }
    }

    public boolean hasFavouritesMenu() {
        return false;
    }

    public boolean hasHistoryMenu() {
        return false;
    }

    public boolean hasInfoMenu() {
        return false;
    }

    /**
     * The screen of the dictionary's info page at index; a plain branding has none.
     */
    public Intent getInfoIntent(Context context, int index) {
        return null;
    }

    /**
     * Sets the action bar up for the branding; true when it did.
     */
    public boolean setupActionBar(ActionBarActivity currentActivity) {
        return false;
    }

    /**
     * Prepares the options menu of a screen; a plain branding leaves it as inflated.
     */
    public void prepareMenu(Activity currentActivity, Menu menu, DictionaryManager dictionaryManager, MenuState menuState) {
    }

    /**
     * The options menu hook under its other name.
     */
    public void prepareOptionsMenu(Activity activity, Menu menu, DictionaryManager dictionaryManager, MenuState menuState) {
        prepareMenu(activity, menu, dictionaryManager, menuState);
    }

    /**
     * The columns of the words screen: one for each search column.
     */
    public Collection getColumns(ActionBarActivity activity, DictionaryManager dictionaryManager, DictionaryFilter filter) {
        Collection columns = new ArrayList();
        for (Object type : getSearchColumns()) {
            columns.add(new ColumnDescriptor((ColumnType) type));
        }
        return columns;
    }

    public void openWordItem(Activity activity, WordItem item, String title) {
        DictionaryUtils.openWordItem(activity, item, title);
    }

    /**
     * Opens a word's translation: openWordItem under the name the favourites use.
     */
    public void openTranslation(Activity activity, WordItem item, String title) {
        openWordItem(activity, item, title);
    }

    /**
     * Whether a word can be opened: its list is there.
     */
    public boolean canOpenWord(WordItem item, Pair pair, DictionaryManager dictionaryManager) {
        return dictionaryManager.isListAvailable(item.getRealListId());
    }

    public boolean showsSplash() {
        return false;
    }

    public boolean showsDirectionSwitch() {
        return true;
    }

    public boolean showsDrawerToggle() {
        return true;
    }

    public boolean handlesConfigurationChange(Configuration newConfig) {
        return false;
    }

    public int[] getStartScreens() {
        return new int[]{0};
    }

    public boolean showsWordOfTheDay() {
        return false;
    }

    public Boolean isSingleDirection() {
        return Boolean.FALSE;
    }

    public boolean isCardLayout() {
        return false;
    }

    public ColorStateList getTabTextColors() {
        return null;
    }

    public String getBackgroundColor() {
        return "#ffffff";
    }

    public CharSequence getConnectingText(Context context) {
        return context.getString(R.string.connecting);
    }

    public String getMyAccountTitle(Context context) {
        return context.getString(R.string.ivs_my);
    }

    public boolean isLoggedInDialogEnabled() {
        return false;
    }

    /**
     * The title style of common dialogs; the dialogs keep their own.
     */
    public Object getTitleStyle() {
        return null;
    }

    /** The layout of the serial dialog's four fields. */
    public int getSerialLayout() {
        return R.layout.serial_fields;
    }

    public int getSelectionMode() {
        return 0;
    }

    /**
     * Hook after a tap on a row of a list; a plain branding does nothing more.
     */
    public void onListItemClick(View view, int position) {
    }

    /** Whether the article's menu offers to share the word. */
    public boolean showsShareButton() {
        return false;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    /**
     * The language pair to open at start; null keeps the catalog's.
     */
    public Pair getStartupPair() {
        return null;
    }

    public boolean hasFeature(int feature) {
        return false;
    }

    // ---- purchase and editions

    public boolean showsUpgradeOffer() {
        return false;
    }

    public boolean checksOtherEditions() {
        return false;
    }

    public String[] getOtherEditionPackages() {
        return new String[0];
    }

    // ---- search, lists and history

    public boolean hasSearchModes() {
        return false;
    }

    public List getSearchModes() {
        return Collections.emptyList();
    }

    /**
     * The search columns: the search modes under another name.
     */
    public List getSearchColumns() {
        return getSearchModes();
    }

    /**
     * The most results a column of the given kind lists.
     */
    public int getColumnLimit(ColumnType type) {
        return 100;
    }

    public boolean hasOfflineMode() {
        return false;
    }

    public boolean isFolderSearchEnabled() {
        return false;
    }

    public Set getHiddenListTypes() {
        return Collections.emptySet();
    }

    public FavoritesSortOrder getFavoritesSortOrder() {
        return FavoritesSortOrder.DATE_SORT_DESC;
    }

    public int getHistoryMode() {
        return 0;
    }

    /**
     * Asks to confirm clearing the history, and clears it on OK.
     */
    public void showClearHistoryDialog(Context context, final HistoryStore history) {
        AlertDialogs.showConfirm(context, null, AppUtils.getString("history_clear_dialog_msg_all"), new Runnable() {
            @Override
            public void run() {
                history.clearAll();
            }
        });
    }

    /**
     * The branded product's language pair: the catalog's first.
     */
    public LanguagePair getLanguagePair() {
        return Catalog.getLanguagePairs().get(0);
    }

    /**
     * Whether the stored history and favourites of the pair must be rebuilt regardless of their
     * versions.
     */
    public boolean needsRefresh(SharedPreferences prefs, LanguagePair pair, String tableName) {
        return false;
    }

    /**
     * The key a word is stored under in history and favourites.
     */
    public String getWordItemKey(WordItem item) {
        return item.getWord();
    }

    /**
     * The storage key under the name the stores use.
     */
    public String getWordKey(WordItem item) {
        return getWordItemKey(item);
    }

    /**
     * Seeds the favourites from the bundled list; a plain branding has none.
     */
    public void initFavourites(Context context) {
    }

    /**
     * The receiver of a load of the bundled favourites.
     */
    public LoadCallback createLoadCallback(Context context, Dictionary dictionary) {
        return new FavouritesLoadCallback(context, dictionary);
    }

    public boolean isEmptyArticle(Dictionary dictionary, String text, WordItem item) {
        return false;
    }

    public boolean isWordClickable(WordItem item) {
        return true;
    }

    public boolean shouldTranslate(String language, String word, WordItem current) {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    // ---- list rows and cards

    public float getCornerRadius() {
        return 0f;
    }

    public float getHeaderHeight() {
        return 48f;
    }

    public int getMaxLines() {
        return 1;
    }

    public int getDefaultPadding() {
        return 8;
    }

    public int getListItemPadding() {
        return getDefaultPadding();
    }

    /**
     * Shows a word's card: its headword and pronunciation.
     */
    public void bindItemView(ItemViewHolder holder, WordItem item, ItemDisplayState state) {
        holder.headword.setText(getHeadwordText(item, state.context));
        holder.pronunciation.setText(getPronunciationText(item, state.context));
    }

    /**
     * Shows a word in a result row, the headword when given, and lets the listener hear its taps.
     */
    public void bindListItem(ItemViewHolder holder, WordItem wordItem, Context context, DictionaryManager dictionaryManager,
                  ResultListener listener, CharSequence highlightedString, CharSequence headword) {
        holder.view.setText(headword != null ? headword : wordItem.getWord());
        holder.setListener(listener, wordItem);
    }

    /**
     * The list of a language in which words are looked up: its first.
     */
    public int getListId(Dictionary dictionary, String language) {
        return dictionary.getListId(language, 0);
    }

    public Drawable getItemBackground(WordItem item, Context context, Dictionary dictionary, int position) {
        return null;
    }

    public CharSequence getHeadwordText(WordItem item, Context context) {
        return item.getWord();
    }

    public CharSequence getPronunciationText(WordItem item, Context context) {
        return item.getPronunciation();
    }

    public String getHeadwordHtml(WordItem item) {
        return TextUtils.htmlEncode(item.getWord());
    }

    public String getDisplayWord(WordItem item) {
        return item.getWord();
    }

    /**
     * The word as games show it: the display word under another name.
     */
    public String getDisplayText(WordItem item) {
        return getDisplayWord(item);
    }

    public int getMinCardHeight() {
        return 0;
    }

    public Map getIconReplacements(Context context) {
        return new HashMap();
    }

    /**
     * The help-text icons: the icon replacements under another name.
     */
    public Map getHelpIcons(Context context) {
        return getIconReplacements(context);
    }

    public PopupSize getPopupSize(View view) {
        return new PopupSize(false, view.getWidth() * 4 / 5, view.getHeight() * 3 / 5);
    }

    // ---- fonts and text size

    /**
     * Registers the branding's fonts with the system; a plain branding has none.
     */
    public void registerFonts(Context context) {
    }

    /**
     * The font of a style's font class: the registry's default font.
     */
    public FontSpec getFont(int fontType, boolean italic, boolean bold, boolean fallbackToDefault) {
        return FontRegistry.findFont("DejaVuSans", italic, bold, true);
    }

    public float getTextScale(boolean bold, int textSizePercent) {
        return textSizePercent / 100.0f;
    }

    /**
     * Fills the font-size placeholders of an article template; a plain branding leaves them.
     */
    public String applyFontSizes(String data) {
        return data;
    }

    public float getDefaultFontSize() {
        return 16f;
    }

    public int getMaxTextZoom() {
        return 200;
    }

    public int getDefaultTextZoom() {
        return 100;
    }

    // ---- article

    public String getHighlightColor() {
        return "#ffff80";
    }

    /**
     * The colour of running-head text; linked is true for a neighbour's head.
     */
    public String getHighlightColor(boolean linked) {
        return "black";
    }

    public String getRunningHeadTextColor(boolean linked) {
        return getHighlightColor(linked);
    }

    /**
     * The title of a word; with no direction the title of item itself, else of selectedItem.
     */
    public TranslationResult getTitle(WordItem item, WordItem selectedItem, Boolean forwardDirection) {
        WordItem titled = forwardDirection == null ? item : selectedItem;
        return new TranslationResult(titled == null ? "" : TextUtils.htmlEncode(titled.getWord()), null);
    }

    /**
     * The running head of a word: its title under the name the article uses.
     */
    public TranslationResult getRunningHeadText(WordItem current, WordItem item, Boolean direction) {
        return getTitle(current, item, direction);
    }

    /**
     * An extra row under the search item's head; none in a plain branding.
     */
    public String getSearchItemText(WordItem item) {
        return null;
    }

    public String getRunningHeadFontSize() {
        return "16pt";
    }

    public String getRunningHeadBackgroundColor() {
        return getBackgroundColor();
    }

    public boolean isRunningHeadsEnabled() {
        return true;
    }

    public boolean isRunningHeadFloating() {
        return false;
    }

    public boolean isRunningHeadAtBottom() {
        return false;
    }

    /**
     * Columns of the running-head bar: 2 (word and neighbour) or 3 (previous, word, next).
     */
    public int getRunningHeadColumnCount() {
        return 3;
    }

    /**
     * Whether a word whose list has a sound pack still gets running heads; not in the plain branding.
     */
    public boolean shouldShowRunningHeads(WordItem word, Pair neighbours, DictionaryManager state) {
        return false;
    }

    public boolean showRunningHeadNeighbours() {
        return true;
    }

    public ZoomMode getZoomMode() {
        return ZoomMode.DISABLED;
    }

    /**
     * The article's body font size in px.
     */
    public int getArticleFontSize() {
        return Math.round(getDefaultFontSize());
    }

    public ListRenderMode getListRenderMode() {
        return ListRenderMode.AsHtmlTable;
    }

    public boolean usesHideBlocks() {
        return false;
    }

    public String getHideBlockReplaceScript() {
        return "";
    }

    /**
     * Script written into every article: the hide-block replacements where the branding uses them.
     */
    public String getArticleScript() {
        return usesHideBlocks() ? getHideBlockReplaceScript() : "";
    }

    public boolean showsPronunciationIcons() {
        return false;
    }

    public boolean isPronunciationEnabled() {
        return showsPronunciationIcons();
    }

    /**
     * The sound icon of a pronunciation; no country has one in a plain branding.
     */
    public String getSoundIconPath(String countryName, int width, Context context) {
        return null;
    }

    /**
     * Dotless letters and the variants drawn in their place.
     */
    public HashMap getDotlessVariants() {
        return new HashMap();
    }

    public int getDotlessStylesMaxSdk() {
        return 0;
    }

    public boolean isSwitchControlAffectedByAppSettings(int switchState) {
        return false;
    }

    public boolean isApiClientEnabled() {
        return false;
    }

    public boolean isRecordingEnabled() {
        return false;
    }

    public boolean canOfferExternalImages() {
        return false;
    }

    public boolean canOfferExternalDictionary() {
        return false;
    }

    public Intent createMailIntent(Activity activity, String url) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
    }

    // ---- account service

    public String getServiceUrl() {
        return "";
    }

    public String getServiceClientId() {
        return "";
    }

    public String getServiceClientKey() {
        return "";
    }

    public boolean isServiceSecure() {
        return false;
    }

    public SocketFactory getServiceSocketFactory() {
        return null;
    }

    // ---- stored words (history and favourites)

    /**
     * The item as words are stored and shown under this branding.
     */
    public static WordItem applyBranding(WordItem item) {
        return item;
    }

    /**
     * Whether a shown word goes into history: every word, no folder row and no info page.
     */
    public boolean isStorable(WordItem item) {
        return !WordItem.isSpecial(item) && !item.isServiceEntry();
    }

    /**
     * The copy of a shown word that is stored.
     */
    public WordItem prepareCopy(WordItem item) {
        return item.copy();
    }

    /**
     * Whether two items are one word: the same text and part of speech.
     */
    public boolean isSameWord(WordItem first, WordItem second) {
        return first != null && second != null && TextUtils.equals(first.getWord(), second.getWord())
                && TextUtils.equals(first.getPartOfSpeech(), second.getPartOfSpeech());
    }

    /**
     * Applies the branding's settings to a freshly loaded dictionary; the plain branding has none.
     */
    public void applyDictionary(Context context, Dictionary dictionary) {
    }
}
