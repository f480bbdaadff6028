package com.evrivo.translation;

/**
 * Told when the article view moved to another word, so the screen can update its back and
 * forward controls.
 */
public interface NavigationListener {

    void onNavigationChanged();
}
