/*
 * Exposes callbacks that page scripts in the translation WebView can call, since initWebView
 * registers an instance under the name "Android". Calls that touch the UI are wrapped in small
 * Runnable actions and posted to the activity's main thread. The remaining calls either answer
 * synchronously, such as color and isSwitchControlAffectedByAppSettings, or forward straight to
 * the controller. translateWord turns a word into a "dict:" URL and feeds it back through the
 * controller's handleUrl.
 */
package com.evrivo.translation;

import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.Language;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.irr_verbs.IrregularVerbsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge {
	TranslationWebController translation;
	private Handler mainHandler;
	private final String colorRgba;

	JsBridge(TranslationWebController translation) {
	    this.translation = translation;
        // The handler is bound to the activity's main looper because JavascriptInterface methods
        // are invoked on a WebView thread, not the UI thread.
        this.mainHandler = new Handler(this.translation.activity.getMainLooper());
		int color = DictionaryUtils.getHighlightColor(this.translation.activity);
		// The ARGB highlight colour becomes a CSS rgba() string, and 40 is subtracted from the
		// alpha before it is scaled to a fraction, so an opaque colour (alpha 255) gives
		// (255-40)/255 ≈ 0.843.
		colorRgba = "rgba(" +
				Integer.toString(color >>> 16 & 0xFF) + "," +
				Integer.toString(color >>> 8 & 0xFF) + "," +
				Integer.toString(color & 0xFF) + "," +
				Float.toString(((color >>> 24) - 40F) / 0xFF) + ")";
    }

	// Builds a "dict:" link for the word, skipping filtered characters, and hands it to the controller
	void translateWord(String word, String styleRef) {
		// The first character of styleRef is dropped and the rest is parsed as a style index, so a
		// ref such as "s3" selects style 3, whose language code becomes the lang parameter.
		String lang = String.valueOf(DictionaryUtils.toLanguageCode(((SldStyleInfo) translation.controller
				.getCachedDictionary().getStyles().get(Integer.parseInt(styleRef.substring(1)))).getLanguage()));
		if (translation.activity instanceof IrregularVerbsActivity) {
			lang = String.valueOf(Language.English.code);
		}
		// Characters that TextFilter.isSkipped reports are removed from the word before it is put
		// into the URL fragment.
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < word.length(); i++) {
			if (!TextFilter.isSkipped(word.charAt(i))) {
				buffer.append(word.charAt(i));
			}
		}
		// The URL has the form "dict:/<dictionaryId>?lang=<code>#<word>", which handleUrl splits
		// back into the first path segment, the lang query parameter and the fragment.
		translation.handleUrl("dict:/" + translation.controller.getCachedDictionary().getId()
				+ "?lang=" + lang + "#" + buffer);
	}

	@JavascriptInterface
	public void onSwitchStateChanged() {
		// Unlike the other UI callbacks, this one is not posted, so refresh runs on the thread
		// that delivered the JavaScript call.
		translation.refresh();
	}

    @JavascriptInterface
	public void translate(String dictId,String word) {
        mainHandler.post(new TranslateAction(this, dictId, word));
    }

    @JavascriptInterface
	public void morpho() {
        mainHandler.post(new MorphoAction(this));
    }

    @JavascriptInterface
	public void buyApp() {
        mainHandler.post(new BuyAppAction(this));
    }

    @JavascriptInterface
	public void pronounce() {
        mainHandler.post(new PronounceAction(this));
    }

	@JavascriptInterface
	public void scrollToFirstHighLight() {
		mainHandler.post(new ScrollHighlightAction(this));
    }

	@JavascriptInterface
	public void log(String msg) {
		Log.e("shdd", "js: " + msg);
    }

	@JavascriptInterface
	public boolean isSwitchControlAffectedByAppSettings(int switchState) {
		// The answer is returned synchronously, so the page script receives the boolean directly.
		return BrandingConfig.getInstance().isSwitchControlAffectedByAppSettings(switchState);
	}

	@JavascriptInterface
	public void showPopup(int dictId, int entryId) {
		mainHandler.post(new ShowPopupAction(this, dictId, entryId));
	}

	@JavascriptInterface
	public String color() {
        return colorRgba;
    }

	@JavascriptInterface
	public void onSwitchBlockInfoReceived(String response) {
		// When the response is not valid JSON, the stack trace is printed and onSwitchBlockInfo is
		// not called.
		try {
			translation.onSwitchBlockInfo(new JSONObject(response));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
