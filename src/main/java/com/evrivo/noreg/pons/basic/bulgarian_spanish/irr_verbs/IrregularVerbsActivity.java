package com.evrivo.noreg.pons.basic.bulgarian_spanish.irr_verbs;

import com.torvibex.ActionBarActivity;

/**
 * The irregular verbs screen. A word tapped in its articles is looked up in English.
 */
public class IrregularVerbsActivity extends ActionBarActivity {
}
