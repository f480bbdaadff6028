package com.torvibex.dictionary;

import android.app.Application;
import android.content.Context;

/**
 * The application: the process-wide state the screens and the dictionary core share
 */
public class LaunchApplication extends Application {
    /** the running application */
    private static LaunchApplication instance;

    public static LaunchApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
