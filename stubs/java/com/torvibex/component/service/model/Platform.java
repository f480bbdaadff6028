// Stand-in for the account server's client library: the platforms a product is sold for.
package com.torvibex.component.service.model;

/**
 * A platform a product is valid on
 */
public enum Platform {
    ANY(0),
    ANDROID(1);

    /** the platform's number as the server knows it */
    public final int id;

    Platform(int id) {
        this.id = id;
    }
}
