package com.evrivo.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Color;
import android.view.View;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.list.WordListView;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.dictionary.ArticleActivity;
import com.torvibex.dictionary.LaunchApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Helpers around the dictionary: where bundled content lies in the app's package, language ids
 * and codes, and word checks
 */
public final class DictionaryUtils {

    private DictionaryUtils() {
    }

    /** The user's text size, as a factor of the normal size. */
    public static float getFontScale() {
        return LaunchApplication.getAppResources().getConfiguration().fontScale;
    }

    /** Shows the item's translation in the row's details. */
    public static void bindWordItem(WordItem item, ItemViewHolder holder) {
        if (holder.detailsView instanceof TextView) {
            ((TextView) holder.detailsView).setText(item.getTranslation());
        }
    }

    /** Opens the article screen on the word, under the title. */
    public static void openWordItem(Activity activity, WordItem item, String title) {
        activity.startActivity(new Intent(activity, ArticleActivity.class)
                .putExtra("word", item).putExtra("title", title));
    }

    /** The arguments of a translation fragment for the item alone. */
    public static Bundle wrap(WordItem item) {
        return buildArguments(item, new Bundle());
    }

    /** The arguments of a translation fragment for the item, with the given ones. */
    public static Bundle buildArguments(WordItem item, Bundle args) {
        args.putSerializable("word", item);
        return args;
    }

    /**
     * Offers the pair's directions, one of them or both; the list's direction listener hears the
     * lists of the one picked.
     */
    public static void showLanguageDialog(WordListView list, LanguagePair pair) {
        final Dialog dialog = new Dialog(list.getContext());
        dialog.setContentView(R.layout.lang_dialog);
        dialog.setTitle(R.string.choose_lang);
        Dictionary dictionary = LaunchApplication.getInstance().getDictionaryManager().getCachedDictionary();
        Integer source = BrandingConfig.getInstance().getListId(dictionary, pair.sourceLanguage);
        Integer target = BrandingConfig.getInstance().getListId(dictionary, pair.targetLanguage);
        int[] rows = {R.id.lang_forward, R.id.lang_backward, R.id.lang_both};
        Integer[][] lists = {{source}, {target}, {source, target}};
        for (int i = 0; i < rows.length; i++) {
            TextView row = dialog.findViewById(rows[i]);
            if (i < 2) {
                row.setText(i == 0 ? pair.sourceLanguage + " → " + pair.targetLanguage : pair.targetLanguage + " → " + pair.sourceLanguage);
            }
            final View.OnClickListener picked = list.directionListener.apply(new LinkedList<>(Arrays.asList(lists[i])));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    picked.onClick(v);
                }
            });
        }
        dialog.show();
    }

    /** Whether the entry is bundled in the app's assets. */
    public static boolean isInstalled(Context context, GameEntry entry) {
        return ContentManager.getInstance().getSource(null, entry) == DictionarySource.ASSETS;
    }

    /** The file the bundled content lies in: the app's package. */
    public static String getDataDirectory(Context context) {
        return context.getApplicationInfo().sourceDir;
    }

    /** The names of the assets in the folder; none when it cannot be read. */
    public static String[] listAssets(Context context, String folder) {
        try {
            return context.getAssets().list(folder);
        } catch (IOException e) {
            return new String[0];
        }
    }

    /** Where the bundled entry starts in the app's package (it is stored uncompressed). */
    public static long getOffset(Context context, GameEntry entry) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(entry.getPath())) {
            return fd.getStartOffset();
        } catch (IOException e) {
            return -1;
        }
    }

    /** The length of the bundled entry in the app's package. */
    public static long getLength(Context context, GameEntry entry) {
        try (AssetFileDescriptor fd = context.getAssets().openFd(entry.getPath())) {
            return fd.getLength();
        } catch (IOException e) {
            return -1;
        }
    }

    /** The list that has the word: listId when it does, else the first other; -1 when none has it. */
    public static int findWordListIndex(Dictionary dictionary, int listId, String word) {
        int saved = dictionary.getCurrentListId();
        try {
            List<Integer> lists = dictionary.getListCatalog().getListIds();
            lists.remove((Integer) listId);
            lists.add(0, listId);
            for (int candidate : lists) {
                dictionary.selectList(candidate);
                if (dictionary.getCurrentListId() == candidate && dictionary.findWordPosition(word) >= 0) {
                    return candidate;
                }
            }
            return -1;
        } finally {
            dictionary.selectList(saved);
        }
    }

    /** A language id with its letters in lower case. */
    public static int normalizeId(int id) {
        return id | 0x2020;
    }

    /** Whether the item is a word of a list (not a miss of a lookup). */
    public static boolean isValid(WordItem item) {
        return item != null && item.getSourceIndex() >= 0 && item.getWord() != null;
    }

    /** The code of the language with this engine id, null when unknown. */
    public static String toLanguageCode(int languageId) {
        Language language = Language.fromId(normalizeId(languageId));
        return language == null ? null : language.code;
    }

    // ---- article

    /** The title of a dictionary: the pair's title line of its direction. */
    public static String getDictionaryTitle(Dictionary dictionary) {
        LanguagePair pair = LaunchApplication.getLanguagePair();
        String[] lines = pair.formatLines("\n", true).split("\n");
        boolean reverse = !pair.sourceLanguage.equals(toLanguageCode(dictionary.getDirection().getSourceLanguage()));
        return lines[reverse && lines.length > 1 ? 1 : 0];
    }

    /** The finished article page; with unixLineBreaks its CR LF line breaks become LF. */
    public static String processHtml(String html, boolean unixLineBreaks) {
        return unixLineBreaks ? html.replace("\r\n", "\n") : html;
    }

    /** A style's CSS declarations, each trimmed and ended with a semicolon. */
    public static String createStyle(String styleText) {
        StringBuilder style = new StringBuilder();
        for (String declaration : styleText.split(";")) {
            if (declaration.trim().length() > 0) {
                style.append(declaration.trim()).append(';');
            }
        }
        return style.toString();
    }

    /** The branding's highlight colour as an ARGB int. */
    public static int getHighlightColor(Context context) {
        return Color.parseColor(BrandingConfig.getInstance().getHighlightColor());
    }

    /** The engine id of the language of a catalog dictionary, whose id begins with the language's code ("bg_es"); -1 when unknown. */
    public static int getLanguage(String dictId) {
        Language language = Language.fromCode(dictId.split("_")[0]);
        return language == null ? -1 : language.id;
    }

    /** Opens the package's page in the store. */
    public static void openMarket(Context context, String packageName) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No store on the device.
        }
    }
}
