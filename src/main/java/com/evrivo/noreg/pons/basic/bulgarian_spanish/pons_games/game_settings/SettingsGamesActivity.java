/*
 * Fills the games screen with six game names in a list, vocabulary cells read from the layout, and
 * a button to the own-vocabulary chooser. A tap on a game checks the licence first, and only
 * positions 2 and 5 open a screen. Cell indexes tie the views, the cells list and the stored
 * preference together, and the stored cell is clicked again at the end of onCreate to restore the
 * choice.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.LockedDialog;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.games.WordQuizActivity;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameActivity;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.snake.SnakeFragment;
import com.torvibex.ActionBarActivity;
import com.torvibex.dictionary.LaunchApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The games screen: the list of games (only the first open in the free version), the choice of
 * vocabulary the games use, and the way to the chooser of one's own vocabulary
 */
public class SettingsGamesActivity extends ActionBarActivity {
    /** the vocabulary cells: basic, advanced, one's own */
    List cells = new ArrayList();
    boolean productActivated;
    String productName;
    /** the chosen cell, -1 while none is */
    int selectedIndex = -1;
    /** the key the chosen cell is kept under in this screen's preferences */
    String savedSelectionKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or those calls return null.
        setContentView(R.layout.settings_games_layout);
        setTitle(R.string.games_settings_title);
        // One key per dictionary, so each dictionary keeps its own vocabulary choice: dictionary
        // id d gives "d_vocabulary".
        savedSelectionKey = LaunchApplication.getInstance().dictionaryId + "_vocabulary";

        ArrayList<String> names = new ArrayList<>();
        // The order of these names is the list's position order; the click handler relies on the
        // snake game at 2 and the word quiz at 5.
        for (int name : new int[]{R.string.memory, R.string.word_combinator, R.string.snake, R.string.alphabet_soup, R.string.profi_test, R.string.drawer_wordquiz}) {
            names.add(getString(name));
        }
        ListView games = (ListView) findViewById(R.id.settings_games_list);
        games.setAdapter(new GameListAdapter(this, names));
        games.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LaunchApplication app = LaunchApplication.getInstance();
                // Position 0 is free; any other position shows the locked dialog, unless the app
                // is the full version or subscribed, before the branches below are reached.
                if (position != 0 && !app.isFullVersion() && !app.isSubscribed()) {
                    new LockedDialog(SettingsGamesActivity.this).show();
                } else if (position == 2) {
                    LanguagePair pair = LaunchApplication.getLanguagePair();
                    startActivity(new Intent(SettingsGamesActivity.this, GameActivity.class)
                            .putExtra("changedLangFrom", pair.sourceLanguage)
                            .putExtra("changedLangTo", pair.targetLanguage)
                            .putExtra("gameClass", SnakeFragment.class.getCanonicalName()));
                } else if (position == 5) {
                    startActivity(new Intent(SettingsGamesActivity.this, WordQuizActivity.class));
                }
            }
        });

        ViewGroup cellViews = (ViewGroup) findViewById(R.id.settings_games_cells);
        // Child i of the layout becomes cell i, so the cells list, each listener's index and the
        // stored value all follow layout order.
        for (int i = 0; i < cellViews.getChildCount(); i++) {
            cells.add(cellViews.getChildAt(i));
            cellViews.getChildAt(i).setOnClickListener(new SettingsGamesViewClickListener(this, i));
        }
        findViewById(R.id.settings_change_own_vocabulary).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LanguagePair pair = LaunchApplication.getLanguagePair();
                // Hands the chooser the current cell index and licence flag; the list argument
                // starts empty.
                SettingsGamesActivityGroups.start(SettingsGamesActivity.this, new ArrayList(), pair.sourceLanguage,
                        pair.targetLanguage, productActivated, selectedIndex);
            }
        });
        // This runs after the listeners are set, so the click reaches them; the stored text must
        // be a valid cell index, since parseInt and get throw otherwise.
        String saved = getPreferences(MODE_PRIVATE).getString(savedSelectionKey, null);
        if (saved != null) {
            ((View) cells.get(Integer.parseInt(saved))).performClick();
        }
    }
}
