package com.google.android.a.a;

import android.content.Context;

/**
 * Stand-in for the store licence library's policy. It holds no licensed answer from any licence
 * server, so it never allows access, whatever the key: every check is "not licensed".
 */
public class t {
    final a_2 obfuscator;

    public t(Context context, a_2 obfuscator) {
        this.obfuscator = obfuscator;
    }

    /** Whether a licensed answer is held: never. */
    public boolean allowAccess() {
        return false;
    }
}
