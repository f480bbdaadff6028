package com.evrivo.core;

/**
 * The highlight of a word in a list: an item with one is shown marked
 */
public class Highlight {
}
