package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.widget.EditText;

/**
 * Helpers for the app's input fields
 */
public final class EditTextUtils {

    private EditTextUtils() {
    }

    /** Gives the field the input style, when there is one. */
    public static void applyStyle(EditText field, TextStyle style) {
        if (TextStyles.isApplicable(style)) {
            TextStyles.apply(style, field);
        }
    }
}
