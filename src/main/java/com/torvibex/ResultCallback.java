package com.torvibex;

import java.io.Serializable;

/**
 * Receives the result of an action, with its code and data
 */
public interface ResultCallback {
    void onResult(int code, Serializable data);
}
