/*
 * Provides the abstract base that drives a WebView showing translation HTML. It configures the
 * view, attaches a JsBridge and a TranslationWebViewClient, and loads pages under a "shdd:/" base
 * URL. handleUrl dispatches custom-scheme URLs from the page by scheme to dictionary lookups, link
 * navigation, image and table viewers, mail, external links and audio recording. Shared state
 * includes currentItem, the translateBusy flag that image and table viewers receive, and the
 * NavigationHistory used for previous and next navigation. Subclasses supply the actual rendering
 * of words, translations and search results. initWebView must run before page scripts can reach
 * the bridge.
 */
package com.evrivo.translation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torvibex.ActionBarActivity;
import com.torvibex.dictionary.LaunchApplication;
import com.torvibex.dictionary.TranslationImageActivity;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.audio.AudioRecorder;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.ExternalLinks;
import com.evrivo.core.SearchState;
import com.evrivo.core.WordItem;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.download.ui.ExternalDictionaryOffer;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AlertDialogs;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameListType;

import java.util.EnumSet;
import java.util.LinkedList;

import org.json.JSONObject;

public abstract class TranslationWebController {

    public final boolean scrollLocked;
    public final ActionBarActivity activity;
    protected WebView webView;
    NavigationListener navigationListener;
    private ActionListener actionListener;
    public NavigationHistory navigator;
    DictionaryManager controller;
    WordItem currentItem;
    /**
     * The field is volatile so that a write made on one thread is seen by getTranslateBusy on
     * another.
     */
    private volatile boolean translateBusy;
	private android.media.MediaPlayer audioPlayer;
	private ApiClient apiClient;
	private AudioRecorder recorder;

	public TranslationWebController(ActionBarActivity activity,
			DictionaryManager controller, WebView webView) {
		this.activity = activity;
        this.controller = controller;
        this.webView = webView;
        // it is not being set to true at all ???
        scrollLocked = false;

        navigator = new NavigationHistory();

		// The ApiClient is a headless fragment looked up by the tag "API_CLIENT", so a recreated
		// activity reuses the existing instance instead of adding a second one.
		if (BrandingConfig.getInstance().isApiClientEnabled()) {
			Fragment fragment = activity.getSupportFragmentManager()
					.findFragmentByTag("API_CLIENT");
			if (fragment != null && fragment instanceof ApiClient) {
				apiClient = (ApiClient) fragment;
			} else {
				apiClient = new ApiClient();
				activity.getSupportFragmentManager().beginTransaction()
						.add(apiClient, "API_CLIENT").commit();
			}
		}
		// When recording is disabled, recorder stays null, and each record and play branch in
		// handleUrl checks for that.
		if (BrandingConfig.getInstance().isRecordingEnabled()) {
            recorder = new AudioRecorder(new AudioRecorderListener(this));
		}
	}

	public abstract View getView();
	public abstract void openDictionary(int dictionaryId, String word);
	public abstract void showWord(WordItem item);
	public abstract void showTranslation(WordItem item, String wordHtml, String priority, ActionListener listener);
	public abstract void showSearchResult(String selectedHtml, ActionListener listener);
	public abstract void showMessage(int code, String text);

    protected void onSwipe(boolean forward) {}

    public abstract void refresh();
    public abstract boolean hasContent();
	protected SearchState createHistoryState(){
		return new SearchState();
	}

	public abstract void onSwitchBlockInfo(JSONObject json);

    public final void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setNavigationListener(NavigationListener navigationListener) {
        this.navigationListener = navigationListener;
    }

    public final void loadHtml(String html){
        loadTranslationHtml(this.webView, html);
    }

    public final void setCurrentItem(WordItem item) {
		currentItem = item;
	}

    public final void setTranslateBusy(boolean translateBusy) {
		this.translateBusy = translateBusy;
    }

    /**
     * Dispatches on the URL scheme and returns true for every recognised scheme, including the
     * early returns inside a branch; only the final else reports false.
     */
    public final boolean handleUrl(String url) {
        boolean handled = true;
        Uri uri = Uri.parse(url);
        String type = uri.getScheme();

        // The translator is reset for every scheme except "table", so opening a table does not
        // interrupt dictionary playback.
        if (!type.equals("table")) {
            stopDictionaryPlayback();
        }

        // dictId stays 0 when the URL has no path segment or it is not numeric, because the parse
        // failure is swallowed; for example, "dict:/12?lang=1#word" gives 12.
        int dictId = 0;
        try {
            dictId = Integer.parseInt(uri.getPathSegments().get(0));
        } catch (Exception e) {
        }

        if (type.equals("dict")) { // поиск слова которого нет в словаре
            String lang = uri.getQueryParameter("lang");
            Dictionary dict = controller.getDictionary();
            dict.selectDirection(dictId);
            String word = uri.getFragment();
            // The word is looked up only if BrandingConfig approves it, either through the API
            // client or through a local translate, and navigation is refreshed only when that
            // translate reports success.
            if (BrandingConfig.getInstance().shouldTranslate(lang, word, currentItem)){
	            if (BrandingConfig.getInstance().isApiClientEnabled()) {
		            apiClient.lookUp(word);
	            } else {
		            SearchState state = createHistoryState();
		            if (controller.translate(word, lang, state))
			            refreshNavigation();
	            }
            }
        } else if (type.equals("sound")) { // прочитать слово в основном словаре
            // The "id" query parameter must be numeric; otherwise the NumberFormatException
            // propagates out of handleUrl.
            int entryId = Integer.valueOf(uri.getQueryParameter("id")).intValue();
            controller.lookUpWord(dictId, entryId);
        } else if (type.equals("extsnd")) { // прочитать слово во внешнем словаре
            openExternalDictionary(activity, controller, uri, dictId, uri.getQueryParameter("extDixtId"));
        } else if (type.equals("link")) { // переход по ссылке
            String anchor = uri.getFragment();
            String swipe = uri.getQueryParameter("swipe");
            // A swipe parameter takes precedence over the link itself, and only the value
            // "forward" means forward, while any other value swipes back.
            if (swipe != null) {
                    onSwipe("forward".equals(swipe));
			} else {
				boolean isSameEntry = Boolean.parseBoolean(uri
						.getQueryParameter("self"));
				// For a link inside the same entry, the empty fragment is loaded first, so that
				// loading the anchor afterwards is a fresh URL change even when that anchor is
				// already current.
				if (isSameEntry) {
					webView.loadUrl("shdd:/translation#");
					webView.loadUrl("shdd:/translation#" + anchor);
                } else {
            // An empty or missing anchor is passed on as a null word.
            String word = (TextUtils.isEmpty(anchor))
                            ? null
                            : anchor;
                    int entryId = Integer.parseInt(uri.getQueryParameter("id"));

                    // Negative ids or a missing listener make the link a no-op that is still
                    // reported as handled.
                    if (dictId < 0 || entryId < 0 || controller.getListener() == null) {
                        return true;
                    }

					// Entries from popup dictionaries are shown in a popup instead of being
					// navigated to.
					if (FeatureFlags.isPopupEnabled()
							&& controller.getEngine().getPopupDictionaryIds()
									.contains(dictId)) {
                        controller.showPopupWord(dictId, entryId);
                        return true;
                    }

                    try {
                        // The "type" query parameter is used as an index into LinkType.values(),
                        // and a missing or out-of-range value ends in the catch below, which only
                        // prints the error.
                        LinkTarget target = new LinkTarget(LinkType.values()[Integer.parseInt(uri
                                .getQueryParameter("type"))], dictId, entryId, word);
                        // PATH links fall back to ARTICLE when the word path is not available, and
                        // the dictionary's list stack is saved and restored in finally, so the
                        // check leaves the current list state as it was.
                        if (target.type == LinkType.PATH) {
                            Dictionary targetDict = controller.getDictionaryById(target.dictId);
                            LinkedList<Integer> listStack = targetDict.getListStack();
                            try {
                                targetDict.setCurrentList(-1);
                                if (!targetDict.isPathAvailable(targetDict.getWordPath(target.entryId))) {
                                    target = new LinkTarget(LinkType.ARTICLE, target.dictId, target.entryId, target.anchor);
                                }
                            } finally {
                                targetDict.setCurrentList(-1).restoreListStack(listStack);
                            }
                        }
						controller.getListener().openLink(target);
					} catch (Exception e) {
						Exception failedToOpenLink = new Exception(
								"Can't open link: " + uri, e);
                        failedToOpenLink.printStackTrace();
                    }
                }
            }
        } else if (type.equals("info")) { // прокрутить в основном словаре до слова
            String word = uri.getFragment();
            controller.scrollToWord(dictId, word);
        } else if (type.equals("image")) {
			// translateBusy is set before the viewer starts, and its value travels in the
			// "holding_translate_busy" extra.
			translateBusy = true;

			String addr = new Uri.Builder().scheme("http")
					.encodedAuthority(uri.getAuthority())
					.encodedPath(uri.getPath()).build().toString();
			activity.startActivity(new Intent(activity,
					TranslationImageActivity.class)
					.putExtra("holding_translate_busy", translateBusy)
					.putExtra("w", activity.getWindowWidth())
					.putExtra("tag", "img").putExtra("url", addr));
        } else if (type.equals("extimage")) {
			// The code expects at least one PICT entry for the product, because get(0) throws on
			// an empty list.
			LanguagePair pair = LaunchApplication.getLanguagePair();
			GameEntry imgEntry = (GameEntry) pair.getEntries(
					LaunchApplication.getProductKey(),
					new GameListType[]{GameListType.PICT}).get(0);
			DictionarySource source = ContentManager.getInstance().getSource(pair, imgEntry);
			EnumSet<DictionarySource> state = EnumSet.of(
					DictionarySource.DOWNLOADED, DictionarySource.ASSETS);
			// The image is shown only when its source is downloaded or bundled; otherwise, if
			// branding allows, the user is asked whether to open dictionary management.
			if (state.contains(source)) {
				translateBusy = true;

				String addr = new Uri.Builder().scheme("http")
						.encodedAuthority(uri.getEncodedAuthority())
						.encodedPath(uri.getEncodedPath()).build().toString();
				activity.startActivity(new Intent(activity,
						TranslationImageActivity.class)
						.putExtra("holding_translate_busy", translateBusy)
						.putExtra("w", activity.getWindowWidth())
						.putExtra("tag", "extimage").putExtra("url", addr));
			} else {
				if (BrandingConfig.getInstance().canOfferExternalImages()) {
					ManageDictionariesAction action = new ManageDictionariesAction(
							this);
					AlertDialogs.showConfirm(activity,
							AppUtils.getString("missing_ext_img"), action);
				}
			}
        } else if (type.equals("table")) { // открыть комплексную таблицу во фрейме
			translateBusy = true;
			// Only the leading slash is stripped from the path, so "table:/t1" passes "t1" as the
			// url extra.
			String addr = uri.getPath().substring(1);
			activity.startActivity(new Intent(activity,
					TranslationImageActivity.class)
					.putExtra("holding_translate_busy", translateBusy)
					.putExtra("w", activity.getWindowWidth())
					.putExtra("tag", "table").putExtra("url", addr));
        } else if (type.equals("mailto")) {
			Intent mailIntent = BrandingConfig.getInstance().createMailIntent(activity, url);
			PackageManager packageManager = activity.getPackageManager();
            // The mail intent is started only when some activity can handle it, which avoids an
            // ActivityNotFoundException.
            if (mailIntent.resolveActivity(packageManager) != null) {
				activity.startActivity(mailIntent);
            }
        } else if (type.equals("http")) {
            // Only the exact scheme "http" is matched here, so any other scheme, including
            // "https", reaches the final else and is reported unhandled.
            ExternalLinks.open(activity, url);
		} else if (type.equals("startrecord")) {
			// The authority is the page's input id; if there is no recorder or recording fails to
			// start, the page is not told and the URL still counts as handled.
			if (recorder == null || !recorder.startRecording(uri.getAuthority()))
				return handled;

			String inputId = uri.getAuthority();
			if (webView != null) {
				webView.loadUrl("javascript:onRecordClick('" + inputId + "')");
            }
		} else if (type.equals("stoprecord")) {
			// The page is notified first, and the recorder is stopped only if one exists.
			stopRecord(uri.getAuthority());
			if (recorder != null)
				recorder.stopRecording();
		} else if (type.equals("startplay")) {
			if (recorder == null || !recorder.startPlaying(uri.getAuthority()))
				return handled;

			String inputId = uri.getAuthority();
			if (webView != null) {
				webView.loadUrl("javascript:onPlayClick('" + inputId + "')");
            }
		} else if (type.equals("stopplay")) {
			stopPlay(uri.getAuthority());
			if (recorder != null)
				recorder.stopPlaying();
		} else {
            handled = false;
        }
		return handled;
                    }

    /**
     * A null item, as returned when history has nothing in that direction, is ignored; otherwise
     * loading stops, playback resets and the navigation listener is told before the controller
     * prepares the word.
     */
    private synchronized void showItem(WordItem item) {
        if (item == null)
            return;

		if (webView != null) {
			webView.stopLoading();
        }

		stopDictionaryPlayback();

        refreshNavigation();
        controller.prepareWord(item);
                }

    private void stopDictionaryPlayback() {
		if (controller.getTranslator() != null) {
            controller.getTranslator().reset();
                }
    }

    private void refreshNavigation() {
        if (navigationListener != null) {
            navigationListener.onNavigationChanged();
        }
    }

    public final void switchBlocks(String index) {
		// A null or empty index calls SwitchBlocks with no argument.
		if (TextUtils.isEmpty(index)) {
			webView.loadUrl("javascript:SwitchBlocks()");
        } else {
			webView.loadUrl("javascript:SwitchBlocks(\"" + index + "\")");
        }
    }

    public void rejectCall() {
        throw new IllegalAccessError();
    }

    public final void requestSwitchState(String blockId) {
		// A null blockId sends nothing to the page.
		if (blockId != null) {
			webView.loadUrl("javascript:OnSwitchStateInfoRequested('"
					+ blockId + "')");
        }
    }

    public void rejectCallOverride() {
        throw new IllegalAccessError();
    }

	public final void stopRecord(String inputId) {
        if (webView != null) {
            webView.loadUrl("javascript:onStopRecordClick('" + inputId + "')");
        }
    }

	public final void stopPlay(String inputId) {
        if (webView != null) {
            webView.loadUrl("javascript:onStopPlayClick('" + inputId + "')");
        }
    }

    public final void reloadTranslation() {
        clearTranslation(webView);
    }

    /**
     * JavaScript is enabled before the bridge is registered as "Android", and the font scale and
     * minimum font size are applied to the same settings object.
     */
    public final void initWebView() {
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(new JsBridge(this), "Android");
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(true);
        setupWebViewClient();
        applyFontScale(this.activity, webView);
        applyMinimumFontSize(webView);
    }

    public final void setupWebViewClient() {
		webView.setWebViewClient(new TranslationWebViewClient(this));
	}

    public final boolean hasPreviousItem() {
        return navigator.hasPrevious();
    }

    public final boolean hasNextItem() {
        return navigator.hasNext();
    }

    public final void resetNavigator() {
        navigator.reset();
    }

    /**
     * findPrevious may return null at the start of history, which showItem ignores; goToNextItem
     * behaves the same at the end.
     */
    public final void goToPreviousItem() {
        WordItem item = navigator.findPrevious();
        showItem(item);
    }

    public final void goToNextItem() {
        WordItem item = navigator.findNext();
        showItem(item);
    }

    public final ActionListener getActionListener() {
        return actionListener;
    }

	/**
	 * The recorder is released but the reference is kept, so later handleUrl calls still see a
	 * non-null recorder.
	 */
	public final void stopRecording() {
		if (recorder != null) {
			recorder.release();
		}
	}

    public final void stopAudio() {
		if (audioPlayer != null && audioPlayer.isPlaying()) {
			audioPlayer.stop();
        }
    }

    public final WordItem getCurrentItem() {
        return currentItem;
    }

    public final void disableTouch() {
        webView.setOnTouchListener(null);
    }

    public final void enableTouch() {
		// A new TouchListener is created on each call, while disableTouch only removes it.
		webView.setOnTouchListener(new TouchListener(this));
    }

    public final boolean getTranslateBusy() {
        return translateBusy;
    }

    public final void showBlocks() {
        webView.loadUrl("javascript:ShowBlocks()");
    }

    public final void hideBlocks() {
        webView.loadUrl("javascript:HideBlocks()");
    }

    public final void scrollToFirstHighlight() {
        webView.loadUrl("javascript:scrollToFirstHighLight()");
    }

	public static void clearTranslation(WebView webView) {
		webView.stopLoading();
		// Loads an empty document under the base "shdd:/clear" after stopping any load in
		// progress.
		webView.loadDataWithBaseURL("shdd:/clear", "", "text/html", null,
                null);
    }

	public static void loadTranslationHtml(WebView webView, String html) {
		webView.clearHistory();
		// The base "shdd:/translation" matches the URLs the same-entry link branch loads, so
		// "#anchor" jumps resolve within this document.
		webView.loadDataWithBaseURL("shdd:/translation", html, "text/html",
				null, null);
    }

	public static void applyFontScale(Context context, WebView webView) {
        // Text zoom follows the system font scale as a percentage, so a scale of 1.15 gives 115.
        float percent = context.getResources().getConfiguration().fontScale * 100;
        webView.getSettings().setTextZoom((int) percent);
    }

	public static void applyMinimumFontSize(WebView webView) {
		// A minimum font size of 1 leaves the page's own small font sizes in effect.
		webView.getSettings().setMinimumFontSize(1);
    }

	public static void openExternalDictionary(ActionBarActivity activity,
			DictionaryManager dictionaryController, Uri uri,
			int defaultDictId, String dictId) {
		LanguagePair pair = LaunchApplication.getLanguagePair();
        String word = uri.getFragment();
		// An unknown external dictionary id returns silently; an installed one (downloaded or
		// bundled) pronounces the word in its language, and otherwise an offer dialog is shown if
		// branding allows, which is the only use of defaultDictId.
		GameEntry entry = pair.findEntry(dictId, LaunchApplication.getProductKey());
        if (entry == null)
			return;
		DictionarySource source = ContentManager.getInstance().getSource(pair, entry);
		EnumSet<DictionarySource> installedState = EnumSet.of(
				DictionarySource.DOWNLOADED, DictionarySource.ASSETS);
        if (installedState.contains(source))
			dictionaryController.pronounceExternal(DictionaryUtils.toLanguageCode(DictionaryUtils
					.getLanguage(dictId)), word);
        else if (BrandingConfig.getInstance().canOfferExternalDictionary())
			ExternalDictionaryOffer.show(activity, defaultDictId, dictId, word);
    }
}
