/*
 * Marks one settings cell as the selected choice: it highlights the clicked view in green, resets
 * the other cells to white and enables the own-vocabulary control. It also copies the activation
 * state from the application singleton and saves the position in the activity's private
 * preferences.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

final class SettingsGamesViewClickListener implements View.OnClickListener
{
    final SettingsGamesActivity activity;
    int         position;

    SettingsGamesViewClickListener(SettingsGamesActivity activity, int position)
    {
        this.activity = activity;
        this.position = position;
    }

    public final void onClick(View v)
    {
        v.setBackgroundColor(Color.parseColor("#B4E7C1"));
        // reset the highlight of every other cell
        for (int i = 0; i < activity.cells.size(); i++)
            if (i != position)
                ((View)activity.cells.get(i)).setBackgroundColor(Color.parseColor("#FFFFFF"));
        activity.findViewById(R.id.settings_change_own_vocabulary).setEnabled(true);
        activity.productActivated = LaunchApplication.getInstance().productActivated;
        activity.productName = LaunchApplication.getInstance().productName;
        activity.selectedIndex = position;
        SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
        // The position is stored as a string, so position 2 is saved as "2"; commit writes it
        // synchronously before onClick returns.
        editor.putString(activity.savedSelectionKey, "" + position);
        editor.commit();
    }
}
