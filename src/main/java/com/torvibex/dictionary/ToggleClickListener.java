package com.torvibex.dictionary;

import android.view.View;

/**
 * handle the click events while the mode switch is on
 */
final class ToggleClickListener implements View.OnClickListener {
    /** the fragment */
    final WordsFragmentCald fragment;

    ToggleClickListener(WordsFragmentCald fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Clicks do nothing while the mode switch is off; otherwise both fragment steps run in
        // this order.
        if (fragment.modeSwitch.isChecked()) {
            WordsFragmentCald.closeSections(fragment);
            WordsFragmentCald.refreshSections(fragment);
        }
    }
}
