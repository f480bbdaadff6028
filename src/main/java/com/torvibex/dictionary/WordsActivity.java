package com.torvibex.dictionary;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.actions.FavoritesAction;
import com.evrivo.branding.actions.Titles;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.MenuState;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ActivityType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.LoadingIndicator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.Navigator;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.torvibex.MainNavDrawerActivity;

import java.lang.ref.WeakReference;

/**
 * The start screen: the search field and the headword list, behind the splash layer
 */
public class WordsActivity extends MainNavDrawerActivity {
    /** the words part, once the dictionary has loaded */
    private WordsFragment wordsFragment;
    /** opens the favourites */
    private final FavoritesAction favorites = new FavoritesNavigator(this);

    /**
     * Finishes the other open screens, and shows the words once the splash is drawn and the
     * account data is in (or not waited for).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.words_activity);
        LoadingIndicator.show(this);
        handOpenScreens(new ActivityFinisher(this));
        new InterstitialController(this).setup(findViewById(R.id.splash_image),
                new WordsLoadCallback(this, savedInstanceState));
    }

    static Activity getActivity(WeakReference screen) {
        return screen == null ? null : (Activity) screen.get();
    }

    /**
     * Adds the branding's words part for the loaded dictionary (or takes the one restored) and
     * hides the splash; true when it did.
     */
    static boolean showWords(WordsActivity activity, Bundle savedInstanceState, Boolean loaded) {
        DictionaryManager manager = LaunchApplication.getInstance().getDictionaryManager();
        if (!loaded || manager == null || activity.wordsFragment != null) {
            return false;
        }
        FragmentManager fragments = activity.getSupportFragmentManager();
        activity.wordsFragment = (WordsFragment) fragments.findFragmentById(R.id.words_container);
        if (activity.wordsFragment == null) {
            activity.wordsFragment = BrandingConfig.getInstance().createWordsFragment(manager.getCachedDictionary());
            fragments.beginTransaction().replace(R.id.words_container, activity.wordsFragment).commitNow();
        }
        activity.findViewById(R.id.splash_image).setVisibility(View.GONE);
        return true;
    }

    /** The buttons that step to the selected word's neighbours: this screen has none. */
    View getNavigationButtons() {
        return null;
    }

    /** Titles the screen and shows the words anew. */
    void refreshContent() {
        setTitle(Titles.getAppName());
        WordsFragment.refreshList(wordsFragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.words, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        BrandingConfig.getInstance().prepareOptionsMenu(this, menu,
                LaunchApplication.getInstance().getDictionaryManager(), new MenuState());
        if (!(wordsFragment instanceof WordsFragmentDictionary)) {
            menu.findItem(R.id.direction).setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.favorites) {
            favorites.openFavorites();
            return true;
        }
        if (item.getItemId() == R.id.history) {
            return Navigator.open(this, ActivityType.HISTORY);
        }
        return super.onOptionsItemSelected(item);
    }
}
