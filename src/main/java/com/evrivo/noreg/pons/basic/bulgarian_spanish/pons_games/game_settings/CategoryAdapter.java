/*
 * Shows one level of the game dictionary as list rows, with the entries that the activity's engine
 * holder builds for the hierarchy path. Each row's look comes from the chosen word and topic
 * arrays: locked rows get the lock icon, and other rows get the state that getState derives from
 * stored paths. A topic's open control starts the same settings screen one level deeper and closes
 * this one. The setters swap in new chosen arrays, so the state of rows drawn after the swap
 * follows them.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine.WordEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The rows of one level of the game dictionary: each entry painted by whether it is chosen, and a
 * topic with a control that opens its level
 */
final class CategoryAdapter extends BaseAdapter {
    private final SettingsGamesActivityGroups activity;
    private final ArrayList hierarchy;
    private final List entries;
    private JSONArray chosenWords;
    private JSONArray chosenTopics;
    private final String fromLanguage;
    private final String toLanguage;
    private final boolean productActivated;
    private final int sampleType;

    CategoryAdapter(SettingsGamesActivityGroups activity, ArrayList hierarchy, JSONArray chosenWords, JSONArray chosenTopics,
                    String fromLanguage, String toLanguage, boolean productActivated, int sampleType) {
        this.activity = activity;
        this.hierarchy = hierarchy;
        // The entries are built once here, so count, items and rows all index into this one list.
        this.entries = activity.engineHolder.buildEntries(hierarchy);
        this.chosenWords = chosenWords;
        this.chosenTopics = chosenTopics;
        this.fromLanguage = fromLanguage;
        this.toLanguage = toLanguage;
        this.productActivated = productActivated;
        this.sampleType = sampleType;
    }

    void setChosenWords(JSONArray chosenWords) {
        this.chosenWords = chosenWords;
    }

    void setChosenTopics(JSONArray chosenTopics) {
        this.chosenTopics = chosenTopics;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so each branch below sets the status again rather than relying
        // on the previous row's state.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.settings_catalog_row, parent, false);
        final WordEntry entry = (WordEntry) entries.get(position);
        ((TextView) view.findViewById(R.id.settings_game_catalog_name)).setText(entry.getWord());
        view.setContentDescription(entry.getWord());
        // An entry is locked only when it is flagged and the product is not activated.
        boolean locked = entry.isFlagged() && !productActivated;
        if (locked) {
            ((ImageView) view.findViewById(R.id.settings_game_catalog_status)).setImageResource(R.drawable.icon_lock);
            view.setBackgroundColor(Color.WHITE);
        } else {
            // The row's path is the level's path followed by its position and a dot, so its
            // children's stored paths begin with it.
            SettingsGamesActivityGroups.applyCellState(view, getState(GroupHelper.toPath(hierarchy) + position + "."));
        }
        View open = view.findViewById(R.id.settings_game_catalog_open);
        // Only topics have children to open, so the control is hidden for words (entries with
        // translations) and for locked rows.
        open.setVisibility(entry.hasTranslations() || locked ? View.GONE : View.VISIBLE);
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList path = new ArrayList(hierarchy);
                path.add(position);
                Intent intent = SettingsGamesActivityGroups.createIntent(activity, path, fromLanguage, toLanguage, productActivated, sampleType);
                activity.startActivity(intent.putExtra("nameheader", entry.getWord()));
                // Finishing here means each level replaces the one before, instead of stacking up
                // on the back stack.
                activity.finish();
            }
        });
        return view;
    }

    /** CHECKED when the path or an ancestor is stored, PARTIAL when something below it is. */
    private int getState(String path) {
        int state = CellStatus.UNCHECKED;
        // Words and topics are scanned alike, since a stored path of either kind can cover this
        // row or lie below it.
        for (JSONArray groups : new JSONArray[]{chosenWords, chosenTopics}) {
            for (int i = 0; i < groups.length(); i++) {
                try {
                    String stored = GroupHelper.toPath(groups.getJSONObject(i).getJSONArray("ierarhy"));
                    // This also covers an exact match, and one covering ancestor is enough, so the
                    // scan stops at once.
                    if (path.startsWith(stored)) {
                        return CellStatus.CHECKED;
                    } else if (stored.startsWith(path)) {
                        state = CellStatus.PARTIAL;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return state;
    }
}
