package com.torvibex;

/**
 * What a screen is opened for: the product's own content
 */
public enum AppMode {
    PRODUCT
}
