package com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.wordcombination;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.GameFragment;

/**
 * A game of the games list that this app does not hold; only its name is used
 */
public class WordcombinatorFragment extends GameFragment {
}
