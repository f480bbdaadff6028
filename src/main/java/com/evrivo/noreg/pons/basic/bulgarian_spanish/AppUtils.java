package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import android.content.Context;

import com.torvibex.dictionary.LaunchApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers of the app
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The app's string resource of the given name; null when there is none.
     */
    public static String getString(String name) {
        Context context = LaunchApplication.getContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /**
     * The app's string resource of the given name, formatted with the arguments.
     */
    public static String formatLocalized(String name, Object[] args) {
        String format = getString(name);
        return format == null ? null : String.format(format, args);
    }

    /**
     * Reads the stream to its end as UTF-8 text, line breaks kept; closes it when close is true.
     */
    public static String readStream(boolean close, InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            if (close) {
                in.close();
            }
        }
    }
}
