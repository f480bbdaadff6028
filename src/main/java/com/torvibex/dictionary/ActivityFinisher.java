package com.torvibex.dictionary;

import android.app.Activity;

import com.torvibex.ActivityCallback;

import java.lang.ref.WeakReference;

/**
 * Finish a stale activity
 *
 */
final class ActivityFinisher implements ActivityCallback {
    /** the activity */
    final WordsActivity activity;

    ActivityFinisher(WordsActivity activity) {
        this.activity = activity;
    }

    /**
     * Finish the stale activity
     * @param v     not used
     * @param screen  the weak reference to the activity
     * @return true
     */
    @Override
    public final boolean finishStaleActivity(int v, WeakReference screen) {
        // The weak reference may already be cleared, giving null.
        Activity activityToFinish = WordsActivity.getActivity(screen);
        // The activity that owns this callback is never finished by it.
        if (activityToFinish != null && activityToFinish != activity) {
            // if another activity is active and its not this
            activityToFinish.finish();
        }
        // Returns true whether or not an activity was finished.
        return true;
    }
}
