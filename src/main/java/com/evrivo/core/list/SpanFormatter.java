package com.evrivo.core.list;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;

import com.evrivo.branding.BrandingConfig;
import com.torvibex.dictionary.FontRegistry;
import com.torvibex.dictionary.FontSpec;

/**
 * Sets list text in the branding's font
 */
public class SpanFormatter {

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
