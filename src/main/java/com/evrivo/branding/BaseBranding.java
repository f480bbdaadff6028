/*
 * Branding setup for a dictionary app with exactly one catalog product whose base is bundled in
 * assets; the constructor checks both conditions and throws if either fails. Most members give
 * fixed answers to the superclass's feature, menu and layout questions. The others build UI
 * pieces: search-list rows, the font preview page, sound icon paths, popup size and menu flags.
 * One fixed table of point sizes is scaled by a factor and written into HTML placeholders, for
 * both article data and the settings preview. Favourites are seeded from a bundled XML asset by a
 * SAX parse, with a load callback calling start before it and finish after it.
 */
package com.evrivo.branding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.torvibex.ActionBarActivity;
import com.torvibex.MainNavDrawerActivity;
import com.torvibex.dictionary.ArticleActivity;
import com.torvibex.dictionary.FontRegistry;
import com.torvibex.dictionary.FontSpec;
import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.branding.drawer.NavDrawer;
import com.evrivo.branding.favourites.FavouritesXmlHandler;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DictionaryPublisher;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.MenuState;
import com.evrivo.core.ResultListener;
import com.evrivo.core.WordItem;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.list.SpanFormatter;
import com.evrivo.core.storage.FavouritesLoadCallback;
import com.evrivo.core.storage.WordListStore;
import com.evrivo.data.ColumnType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppStyles;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.NavDrawerHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.PurchaseInfo;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.SessionManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.Catalog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.wrappers.engine.JNIEngine;
import com.evrivo.wrappers.engine.SearchResultType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

public class BaseBranding extends BrandingConfig {
    /**
     * Base point sizes keyed by the placeholder tokens that appear in HTML; filled only in the
     * constructor, and each call to scaledPlaceholders reads it without changing it.
     */
    private HashMap fontSizes = new HashMap();

    /**
     * Throws IllegalStateException unless the catalog holds exactly one product and that product's
     * entry comes from ASSETS, so later code can assume a single bundled base.
     */
    protected BaseBranding() {
        fontSizes.put("%FONT_SIZE_H1_PT%", Integer.valueOf(15));
        fontSizes.put("%FONT_SIZE_H2_PT%",Integer.valueOf(13));
        fontSizes.put("%FONT_SIZE_H3_PT%",Integer.valueOf(11));
        fontSizes.put("%FONT_SIZE_NORMAL_PT%",Integer.valueOf(9));
        DictionaryPublisher publisher = DictionaryPublisher.fromName(Catalog.getInstance().getPublisherName());
        ArrayList<LanguagePair> catalogList = Catalog.getInstance().getProducts();
        if (catalogList.size()!=1) {
            throw new IllegalStateException(publisher.toString() + " must contain only one product in catalog");
        }
        LanguagePair catalogPair = catalogList.get(0);
        DictionarySource source = ContentManager.getInstance().getSource(catalogPair, catalogPair.getEntry(true));
        if (source!= DictionarySource.ASSETS) {
            throw new IllegalStateException(publisher.toString() + " demo base must be stored in assets ");
        }

    }

    /**
     * Builds a new map from each placeholder to its size times scale, truncated to int and stored
     * as a string; e.g. scale 1.5 turns H1 15 into "22" (22.5 truncated) and NORMAL 9 into "13".
     */
    private Map scaledPlaceholders(float scale) {
        Set keys = fontSizes.keySet();
        HashMap resultMap = new HashMap();
        for (Iterator iterator = keys.iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            Integer value = (Integer)fontSizes.get(key);
            int scaledValue = (int) (value * scale);
            resultMap.put(key, String.valueOf(scaledValue));
        }
        return resultMap;
    }

    /**
     * Two modes, headword then full-text, in that order.
     */
    public List getSearchModes() {
        ArrayList<Object> list = new ArrayList<Object>(5);
        list.add(ColumnType.HEADWORD);
        list.add(ColumnType.FULLTEXT);
        return list;
    }

    public final boolean hasSearchPrefetch() {
        return true;
    }
    @Override
    public final boolean hasSearchModes() {
        return true;
    }

    /**
     * Holds the same two from/to pairs as getHideBlockReplacements, here as a JavaScript variable
     * declaration; a change to one needs the same change in the other.
     */
    public String getHideBlockReplaceScript() {
        return "var hideblockHardcodedReplace = [ " +
                "{from:\"\\u25B6\", to:\"\\u25BC\"} , " +
                "{from:\"MORE\", to:\"HIDE\"} ];";
    }

    public Map getHideBlockReplacements() {
        HashMap hideblockHardcodedReplace = new HashMap();
        hideblockHardcodedReplace.put("MORE", "HIDE");
        hideblockHardcodedReplace.put("\u25b6", "\u25bc");
        return hideblockHardcodedReplace;
    }

    @Override
    public final boolean hasOfflineMode() {
        return true;
    }

    public String getHighlightColor() {
        return "#fbeade";
    }

    public final boolean showsSplashScreen() {
        return false;
    }

    public boolean showsRateDialog() {
        return false;
    }

    public final boolean showsShareButton() {
        return true;
    }

    public final int getAppStyle() {
        return AppStyles.MAIN;
    }

    public final boolean usesCompactList() {
        return false;
    }

    /**
     * textSizePercent is read as a percentage, so 150 gives 1.5f. bold has no effect.
     */
    @Override
    public float getTextScale(boolean bold, int textSizePercent) {
        return textSizePercent / 100.0f;
    }

    /**
     * Opens ArticleActivity on the ADDITIONAL_INFO word list at the given index, with
     * INFO_SOFTWARE as drawer type; both enum values are passed as their toString names.
     */
    public final Intent getInfoIntent(Context context, int index) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("list_type", JNIEngine.eWordListType.ADDITIONAL_INFO.toString());
        intent.putExtra("idx", index);
        intent.putExtra("drawer_type", ActivityType.INFO_SOFTWARE.toString());
        return intent;
    }

    public Spannable getBuyTitle(Context context, PurchaseInfo purchaseInfo) {
        Spannable title = null;
        // Compares the price with SessionManager.NONE by reference; with no price the plain
        // no-price string is used, otherwise the formatted price fills the localized
        // "demo_head_buy" text.
        if (purchaseInfo.price == SessionManager.NONE) {
            title = new SpannableString(AppUtils.getString("demo_head_buy_no_price"));
        } else {
            title = new SpannableString(AppUtils.formatLocalized("demo_head_buy", new Object[]{
                    purchaseInfo.price.formatted}));
        }
        return title;

    }

    @Override
    public FontSpec getFont(int fontType, boolean italic, boolean bold, boolean fallbackToDefault) {
        // Every font type maps to the SourceSansPro family; only italic, bold and the fallback
        // flag change the lookup.
        return FontRegistry.findFont("SourceSansPro", italic, bold, fallbackToDefault);
    }

    @Override
    public LaunchMode getLaunchMode(ActivityType type, Activity currentActivity, boolean flag, Class activityClass) {
        // Activity types that are launched on top of the current activity.
        LaunchMode launchMode = LaunchMode.REPLACE_CURRENT_ACTIVITY;
        // A null type and any type outside the set both replace the current activity; only the six
        // favourites, history and info types open as a child.
        if (type == null) {
            launchMode = LaunchMode.REPLACE_CURRENT_ACTIVITY;
        } else {
            EnumSet childTypes = EnumSet.of(ActivityType.FAVORITES,
                    ActivityType.HISTORY, ActivityType.INFO_SOFTWARE, ActivityType.INFO_HELP,
                    ActivityType.INFO_ACKNOWLEDGEMENTS, ActivityType.INFO_NEWS);
            if (childTypes.contains(type)) {
                launchMode = LaunchMode.AS_CHILD_ACTIVITY;
            } else {
                launchMode = LaunchMode.REPLACE_CURRENT_ACTIVITY;
            }
        }
        return launchMode;

    }

    @Override
    public NavDrawerHolder createNavDrawer(MainNavDrawerActivity activity, View rootView) {
        return new NavDrawer(activity, rootView);
    }

    @Override
    public final String getAppName(Dictionary dictionary, Context context) {
        // The name comes from one string resource, so the dictionary argument has no effect.
        return context.getString(R.string.mapp_name_full);
    }

    public final String getArticleSubtitle(Dictionary dictionary, Context context, WordItem wi) {
        return null;
    }

    /**
     * The key joins word and part of speech, so one spelling with two parts of speech gives two
     * separate keys.
     */
    public String getWordItemKey(WordItem wi) {
        return WordListStore.encodeFields(new String[]{wi.getWord(), wi.getPartOfSpeech()});
    }

    /**
     * Builds a standalone HTML page with the four bundled font faces and one sample paragraph
     * sized by the NORMAL placeholder; on load and on each resize the script passes the content
     * height to scriptObject.onresize.
     */
    public String getFontPreviewHtml(String scriptObject, int textSizePercent) {
        Resources r = LaunchApplication.getAppResources();
        String value = "<html><head><style>html{-webkit-text-size-adjust:none;} body,div,p{margin:0;padding:0;offset:0;outline:0;}" +
        "@font-face {" +
                "\tfont-family: 'Source Sans Pro';" +
                "\tsrc: url('file:///android_asset/fonts/SourceSansPro.ttf');" +
                "\tfont-weight: normal;" +
                "\tfont-style: normal;" +
                "\tfont-variant: normal;}\n" +
                "\t  @font-face {" +
                "\tfont-family: 'Source Sans Pro';" +
                "\tsrc: url('file:///android_asset/fonts/SourceSansPro-It.ttf');" +
                "\tfont-weight: normal;" +
                "\tfont-style: italic;" +
                "\tfont-variant: normal;}\n" +
                "\t  @font-face {" +
                "\tfont-family: 'Source Sans Pro';" +
                "\tsrc: url('file:///android_asset/fonts/SourceSansPro-Bold.ttf');" +
                "\tfont-weight: bold;" +
                "\tfont-style: normal;" +
                "\tfont-variant: normal;}\n" +
                "\t  @font-face {" +
                "\tfont-family: 'Source Sans Pro';" +
                "\tsrc: url('file:///android_asset/fonts/SourceSansPro-BoldIt.ttf');" +
                "\tfont-weight: bold;" +
                "\tfont-style: italic;" +
                "\tfont-variant: normal;}body {font-size: 8pt;font-family: 'Source Sans Pro',Droid, sanserif, sans;}</style><script>window.onresize = function(e) { ";
        previewHtml = value + scriptObject + ".onresize(document.getElementById('c').scrollHeight); };window.onload = window.onresize;</script></head><body><div id='c'><p style='font-size:%FONT_SIZE_NORMAL_PT%pt;color:"
                + r.getString(R.string.colorP) + ";'>" + r.getString(R.string.settings_example_text) + "</p></div></body></html>";
        // The scale comes from the current BrandingConfig instance, so a subclass override of
        // getTextScale applies; with this class's version 150 percent gives 1.5 and the sample
        // becomes 13pt. The keys contain no regex metacharacters, so replaceAll matches them
        // literally.
        Map scale = scaledPlaceholders(BrandingConfig.getInstance().getTextScale(false, textSizePercent));
        for (String s : (Set<String>) scale.keySet()) {
            previewHtml = previewHtml.replaceAll(s, (String)scale.get(s));
        }
        return previewHtml;
    }

    @Override
    public String getSoundIconPath(String countryName, int width, Context context) {
        String imagePath = null;
        // Only "enUS" and "enUK" use the local red and blue icons; any other country name, null
        // included, goes to the superclass.
        if (TextUtils.equals(countryName, "enUS")) {
            imagePath = "file:///android_asset/sound/sound_red";
        }else if(TextUtils.equals(countryName, "enUK")) {
            imagePath = "file:///android_asset/sound/sound_blue";
        }
        if (imagePath != null) {
            float density = context.getResources().getDisplayMetrics().density;
            // Width is multiplied by screen density before the check; e.g. width 10 at density 2.0
            // gives 20, which still selects the small icon, ".../sound_red_small.png".
            if (width * density <= 20) {
                imagePath = imagePath + "_small";
            }
            imagePath = imagePath + ".png";
        } else {
            imagePath = super.getSoundIconPath(countryName, width, context);
        }
        return imagePath;
    }

    public String getSecondaryTextColor(boolean bold) {
        return "#a5a5a5";
    }

    public final String getFontFileName(boolean bold, boolean italic) {
        FontSpec font = FontRegistry.findFont("SourceSansPro", italic, bold, false);
        // Returns null when no matching face is registered, since fallback is turned off here.
        return font != null ? font.fileName : null;
    }

    public final List getExtraItems(DictionaryManager dictionaryManager) {
        return new LinkedList();
    }

   /**
    * Supplies the SAX handler used by initFavourites and by FavouritesLoader; overriding it
    * changes how the favourites XML is read in both.
    */
   protected DefaultHandler createFavouritesHandler(LoadCallback loadCallback, Dictionary dictionary) {
       return new FavouritesXmlHandler(loadCallback, dictionary);
   }

    @Override
    public void prepareMenu(Activity currentActivity, Menu menu, DictionaryManager dictionaryManager, MenuState menuState) {
        // The superclass runs first so the items exist; both ids must be in the menu, because
        // findItem returns null for a missing id and the next call would then throw.
        super.prepareMenu(currentActivity, menu, dictionaryManager, menuState);
        MenuItem history = menu.findItem(R.id.history);
        history.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuItem fav = menu.findItem(R.id.favorites);
        fav.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public final void openWordItem(Activity context, WordItem wordItem, String word) {
        DictionaryUtils.openWordItem(context, wordItem, word);
    }

    public final void registerFonts(Context context) {
        // Replaces the system SERIF typeface with the regular SourceSansPro file.
        FontRegistry.overrideSystemFont(context, "SERIF", "SourceSansPro.ttf");
    }

    /**
     * Binds one search-list row: text colour by result type, holder fields from the word item, an
     * optional listener, then either highlighted text or the plain headword.
     */
    public void bindListItem(ItemViewHolder holder, WordItem wordItem, Context context, DictionaryManager dictionaryManager,
                  ResultListener listener, CharSequence highlightedString, CharSequence headword) {

            Dictionary currentDictionary = dictionaryManager.getCachedDictionary();
            // The type is looked up in the cached dictionary's word list by the item's counter, so
            // the item must come from that list.
            SearchResultType type = currentDictionary.getWordList().getItem(wordItem.getCounter()).getType();
        int color = R.color.words_list_accent_color;
        TextView listItem = holder.view;
           // Phrase and idiom hits get the label colour and example hits the misc colour; every
           // other type keeps the accent colour.
           switch(type) {
               case FullTextSearchPhrase:
               case FullTextSearchIdiom:
                   color = R.color.words_list_label_color;
                   break;
               case FullTextSearchExample:
                   color = R.color.words_list_misc_color;
                   break;

           }
            listItem.setTextColor(LaunchApplication.getAppResources().getColor(color));
            holder.listId = wordItem.getRealListId();
            holder.extras = wordItem.getExtras();
            holder.headwordView.setVisibility(View.VISIBLE);
            holder.headwordView.setText(headword);
            holder.position = wordItem.getPosition();

            DictionaryUtils.bindWordItem(wordItem, holder);
            // The listener is set only when the engine resolves the item's extras; otherwise this
            // method sets none.
            if (dictionaryManager.getEngine().find(wordItem.getExtras()) != null) {
                holder.setListener(listener, wordItem);
            }
        if (highlightedString != null) {
            CharSequence pretty = highlightedString;
            // Only full-text example hits get extra styling from SpanFormatter before display.
            if (SearchResultType.FullTextSearchExample == type) {
                pretty = SpanFormatter.createStyled(pretty, context, true, false);
            }
            holder.view.setText(pretty);
        } else {
            // Without highlighted text, the headword and details views are hidden and the main
            // view shows the headword, or the item's word when headword is null.
            holder.headwordView.setVisibility(View.GONE);
            holder.detailsView.setVisibility(View.GONE);
            if (headword != null) {
                holder.view.setText(headword);
            } else {
                holder.view.setText(wordItem.getWord());
            }
        }

    }

    @Override
    public final boolean setupActionBar(ActionBarActivity currentActivity) {
        // Sets a transparent drawable as the action bar icon and reports the bar as handled.
        currentActivity.getSupportActionBar().setIcon(R.drawable.transparent);
        return true;
    }

    /**
     * Returns true only when the item has neither translation field and the searched text matches
     * the word, either directly or through an enabled alternative; an item with any translation
     * returns false.
     */
    @Override
    public final boolean isEmptyArticle(Dictionary dictionary, String text, WordItem wi) {
        boolean unavailable = false;
        if (TextUtils.isEmpty(wi.getTranslation()) && TextUtils.isEmpty(wi.getTranslationText())) {
            if (dictionary.compareWord(text, wi.getWord()) != 0) {
                // Alternatives come as a flat array of pairs, a string then its Short flags, and a
                // pair counts only when flags is 0; e.g. {"a", 0, "b", 1} yields just "a". A
                // trailing odd element is ignored because the loop runs size / 2 times.
                Object[] alternatives = dictionary.getAlternatives(text);
                List<String> enabledAlternatives = null;
                if (alternatives != null) {
                    int size = alternatives.length;
                    ArrayList<String> elements = new ArrayList<>(size);
                    for (int i = 0; i < size / 2; i ++) {
                        Object element = alternatives[i * 2];
                        Object flags = alternatives[i * 2 + 1];
                        if (element instanceof String && flags instanceof Short) {
                            String elementStr = (String) element;
                            boolean enabled = ((Short) flags).shortValue() == 0;
                            if (enabled) {
                                elements.add(elementStr);
                            }
                        }
                    }
                    enabledAlternatives = elements;
                } else {
                    enabledAlternatives = Collections.emptyList();
                }
                // Returns false as soon as the alternatives run out with no match; a match ends
                // the loop and the result is set to true.
                Iterator iterator = enabledAlternatives.iterator();
                do {
                    if (!iterator.hasNext()) {
                        return unavailable;
                    }
                } while (dictionary.compareWord((String) iterator.next(), wi.getWord()) != 0);
            }
            unavailable = true;
        }
        return unavailable;
    }

    public final boolean isLocked(WordItem item, DictionaryManager dictionaryManager) {
        return false;
    }

    /**
     * Panel and row sizes are fixed numbers, with a larger value only on large screens.
     */
    public int getListPanelWidth() {
        return FeatureFlags.isLargeScreen() ? 188 : 173;
    }

    public int getMinPanelWidth() {
        return 120;
    }

    public int getMaxPanelWidth() {
        return 256;
    }

    public int getListItemHeight() {
        return FeatureFlags.isLargeScreen() ? 21 : 20;
    }

    public float getMinFontSize() {
        return 12f;
    }

    public float getMaxFontSize() {
        return 30f;
    }
    public Dictionary getCurrentDictionary() {
        // initFavourites passes this cached dictionary to the load callback it creates.
        return LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary();
    }
    public String getArticleHeaderStyle() {
        return " style='margin-top: 8px;' ";
    }



    public final boolean isDemoVersion() {
        return Catalog.isDemo();
    }

    @Override
    public boolean showsPronunciationIcons() {
        return true;
    }

    public final ActivityType getAcknowledgementsType() {
        return ActivityType.INFO_ACKNOWLEDGEMENTS;
    }

    /**
     * Returns PRODUCT_FRGM only when the catalog has exactly one language pair and at least one of
     * its entries has source DOWNLOADED; in every other case the set is empty.
     */
    public final EnumSet getFeatures() {
        List<LanguagePair> catalog = Catalog.getLanguagePairs();
        EnumSet set = EnumSet.noneOf(BrandFeature.class);
        if (catalog.size() == 1) {
            LanguagePair pair = catalog.get(0);
            Iterator iterator = pair.getEntries(false).iterator();
            while (iterator.hasNext()) {
                GameEntry entry = (GameEntry) iterator.next();
                if (DictionarySource.DOWNLOADED == ContentManager.getInstance().getSource(pair, entry)) {
                    set = EnumSet.of(BrandFeature.PRODUCT_FRGM);
                    break;
                }
            }
        }
        return set;
    }

    public final boolean hasInfoMenu() {
        return true;
    }

    public final boolean hasNewsMenu() {
        return false;
    }

    public final boolean hasDownloadsMenu() {
        return false;
    }

    public final boolean hasFavouritesMenu() {
        return true;
    }

    public final boolean hasMorphologyMenu() {
        return false;
    }

    public final boolean hasWordOfTheDay() {
        return false;
    }

    public final boolean hasHistoryMenu() {
        return true;
    }

    public final boolean hasSettingsMenu() {
        return true;
    }

    public final boolean hasQuizMenu() {
        return false;
    }

    public int getGridColumns() {
        return 4;
    }

    public final boolean usesTabletLayout() {
        return true;
    }

    public boolean usesCustomFonts() {
        return true;
    }

    public final boolean usesHideBlocks() {
        return true;
    }

    public final boolean usesDarkTheme() {
        return false;
    }

    /**
     * Scales 8 by the font scale, then by 16/12; e.g. scale 1.0 gives 10.67, rounded to 11, and
     * scale 1.5 gives 16.
     */
    public int getArticlePadding() {
        float density = DictionaryUtils.getFontScale();
        return Math.round(8 * density / 12 * 16);
    }



    @Override
    public LoadCallback createLoadCallback(Context context, Dictionary dictionary) {
        // The default callback is a FavouritesLoadCallback bound to the given context and
        // dictionary.
        return  new FavouritesLoadCallback(context, dictionary);
    }

    @Override
    public final PopupSize getPopupSize(View view) {
        // A 1000×600 landscape view gives an 840×420 popup. In portrait the height factor drops
        // to 0.6.
        boolean landscape = view.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return new PopupSize(false, (int) (view.getWidth() * 0.84), (int) ((landscape ? 0.7d : 0.6d) * view.getHeight()));
    }

    @Override
    public String applyFontSizes(String data) {
        // Same substitution as the preview page but with the global font scale; a new string is
        // returned with every placeholder replaced.
        Map scale = scaledPlaceholders(DictionaryUtils.getFontScale());
        for (String s : (Set<String>) scale.keySet()) {
            data = data.replaceAll(s, (String)scale.get(s));
        }
        return data;
    }



    public int getDefaultSearchMode() {
        return 1;
    }

    public final boolean areFavouritesInitialized() {
        // initFavourites only reads this flag and does not write it.
        return LaunchApplication.getInstance().getSharedPreferences("INIT_FAVS_PREFS", Context.MODE_PRIVATE)
            .getBoolean("ALREADY_INITIALIZED", false);
    }


    public final void customizeActionBar(ActionBarActivity currentActivity) {}



    public final boolean isUnpurchased() {
        return !Catalog.getInstance().isPurchased();
    }

    public int getAccentColor(Context context) {
        return context.getResources().getColor(R.color.words_list_accent_color);
    }

    /**
     * Seeds favourites from the bundled TopicSearch.xml on the calling thread, only while the flag
     * is false. The callback comes from the current BrandingConfig, so subclass overrides apply,
     * and the parse uses the callback's context and dictionary, not the arguments.
     */
    public void initFavourites(Context context) {
        if (!areFavouritesInitialized()) {
            Dictionary currentDictionary = getCurrentDictionary();
            LoadCallback callback = BrandingConfig.getInstance().createLoadCallback(context, currentDictionary);
            // start must come before parsing; each path below ends in exactly one finish call.
            callback.start();
            InputStream assetStream = null;
            Context callbackContext = callback.getContext();
            Dictionary favoritesDictionary = callback.getDictionary();
            try {
                assetStream = callbackContext.getAssets().open("favourites/TopicSearch.xml", AssetManager.ACCESS_BUFFER);
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                DefaultHandler handler = createFavouritesHandler(callback, favoritesDictionary);
                parser.parse(assetStream, handler);
            } catch(Exception e) {
                e.printStackTrace();
                callback.finish(false);
                return;
            } finally {
                if (assetStream != null) {
                    try {
                        assetStream.close();
                    } catch(Exception e) {

                    }
                }
            }
            // Reached only after a full parse, and after the stream has been closed.
            callback.finish(true);
        }
    }

    public float getDefaultFontSize() {
        return 18f;
    }



    public Map getIconReplacements(Context context) {
        // TreeMap keeps the placeholder keys in sorted order when iterated.
        Map icons = new TreeMap();
        icons.put("[icon_simple_search]", R.drawable.icn_search_headword);
        icons.put("[icon_full_text_search]", R.drawable.icn_search_fts);
        icons.put("[icon_history]", R.drawable.icn_history_dark);
        return icons;
    }

    public int[] getVisibleTabs() {
        return new int[]{0, 3};
    }

    public final boolean showsAds() {
        return false;
    }


    public final boolean showsToolbarLogo() {
        return true;
    }


}
