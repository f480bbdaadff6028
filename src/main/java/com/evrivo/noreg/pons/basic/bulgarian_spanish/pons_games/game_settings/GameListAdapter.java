/*
 * Supplies one list row per game name, inflating a row layout only when no recycled view is passed
 * in, then filling in the name. Text size, margins and lock-icon size depend on the large-screen
 * flag. When the app is neither a full version nor subscribed, the first row's status view gets no
 * background and every later row gets the lock icon.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.FeatureFlags;

import java.util.ArrayList;

/**
 * Adapter class which adds game names into list view
 */
public final class GameListAdapter extends BaseAdapter {

    ArrayList<String> gameNames;
    LayoutInflater inflater;
    Context context;

    GameListAdapter(Context context, ArrayList<String> gameNames) {
        this.context = context;
        this.gameNames = gameNames;
        // The inflater is fetched once from the context, so each getView call reuses it instead of
        // looking the service up again.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public final int getCount() {
        return this.gameNames.size();
    }


    @Override
    public final Object getItem(int position) {
        return this.gameNames.get(position);
    }


    @Override
    public final long getItemId(int position) {
        // The id is simply the position, so row 3 reports id 3.
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // Only a missing convertView is inflated, and attachToRoot is false so the list view
            // attaches the row itself. A recycled row keeps the properties an earlier call gave
            // it.
            view = inflater.inflate(R.layout.settings_games_change_cell, parent, false);
        }
        ((TextView) view.findViewById(R.id.game_name)).setText(this.gameNames.get(position));
        LinearLayout.LayoutParams gameNameParams = (LinearLayout.LayoutParams) view.findViewById(R.id.game_name).getLayoutParams();
        LinearLayout.LayoutParams lockIconParams = (LinearLayout.LayoutParams) view.findViewById(R.id.game_status).getLayoutParams();
        // getDimension returns pixels as a float, and the int casts below drop any fraction.
        if(FeatureFlags.isLargeScreen()){
            ((TextView) view.findViewById(R.id.game_name)).setTextSize(25);
            gameNameParams.topMargin = (int) this.context.getResources().getDimension(R.dimen.games_padding);
            gameNameParams.bottomMargin = (int) this.context.getResources().getDimension(R.dimen.games_padding);
            lockIconParams.width = (int) this.context.getResources().getDimension(R.dimen.games_lock_icon_size);
            lockIconParams.height = (int) this.context.getResources().getDimension(R.dimen.games_lock_icon_size);
        } else {
            ((TextView) view.findViewById(R.id.game_name)).setTextSize(15);
        }
        // A full version or a subscription counts as paid. In that case the status background is
        // left as it is.
        boolean isPaidVersion = false;
        if(LaunchApplication.getInstance().isFullVersion()|| LaunchApplication.getInstance().isSubscribed())
            isPaidVersion = true;
        if(!isPaidVersion){
            if(position == 0){
                // Resource id 0 removes the background, so the first game shows no lock.
                view.findViewById(R.id.game_status).setBackgroundResource(0);
            } else
            {
                view.findViewById(R.id.game_status).setBackgroundResource(R.drawable.icon_lock);
            }
        }
        return view;
    }

}
