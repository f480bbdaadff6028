// Stand-in for the account server's client library: a product an account has bought.
package com.torvibex.component.service.model;

/**
 * A product of an account: its product key and the platform it is valid on
 */
public class Product {
    /** the product key, as the app's catalog names it */
    public final String key;

    public final Platform platform;

    public Product(String key, Platform platform) {
        this.key = key;
        this.platform = platform;
    }
}
