package com.evrivo.noreg.pons.basic.bulgarian_spanish;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small helpers the app's parts share.
 */
public final class AppUtils {

    private AppUtils() {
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
