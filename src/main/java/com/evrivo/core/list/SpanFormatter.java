package com.evrivo.core.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.SearchMode;
import com.torvibex.dictionary.FontRegistry;
import com.torvibex.dictionary.FontSpec;

/**
 * Sets list text in the branding's font; as a word list's rows, tells how its search found them
 */
public class SpanFormatter extends HeaderViewListAdapter {
    /** how the search found the rows */
    private final SearchMode searchMode;

    public SpanFormatter(ListAdapter rows, SearchMode searchMode) {
        super(null, null, rows);
        this.searchMode = searchMode;
    }

    public SearchMode getSearchMode() {
        return searchMode;
    }

    /**
     * Sets the whole text in the branding's font of the given style.
     */
    public static void applyFont(Spannable text, Context context, boolean italic, boolean bold) {
        FontSpec font = BrandingConfig.getInstance().getFont(0, italic, bold, true);
        Object span = font == null
                ? new StyleSpan((bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0))
                : new TypefaceSpan(FontRegistry.loadTypeface(context.getAssets(), font.fileName));
        text.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The text in the branding's font of the given style.
     */
    public static CharSequence createStyled(CharSequence text, Context context, boolean italic, boolean bold) {
        SpannableString styled = new SpannableString(text);
        applyFont(styled, context, italic, bold);
        return styled;
    }
}
