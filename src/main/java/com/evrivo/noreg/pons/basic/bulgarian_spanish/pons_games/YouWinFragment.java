package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * Shown in the game's place once a round is won: a congratulation and a new round of the game its
 * argument gameClass names
 */
public class YouWinFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.win, container, false);
        view.findViewById(R.id.button_new_game).setOnClickListener(
                v -> ((GameActivity) getActivity()).startRound(getArguments().getString("gameClass")));
        return view;
    }
}
