package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.widget.TextView;

/**
 * Applies text styles to text views
 */
public final class TextStyles {

    private TextStyles() {
    }

    /** Whether the style has something to apply. */
    public static boolean isApplicable(TextStyle style) {
        return style != null && style.appearance != 0;
    }

    /**
     * Applies the style's appearance to the view; with arguments, they fill the placeholders of
     * the view's text.
     */
    public static void apply(TextStyle style, TextView view, Object... args) {
        view.setTextAppearance(style.appearance);
        if (args.length > 0) {
            view.setText(String.format(view.getText().toString(), args));
        }
    }
}
