package com.evrivo.core;

/**
 * The state an options menu is prepared for
 */
public class MenuState {
}
