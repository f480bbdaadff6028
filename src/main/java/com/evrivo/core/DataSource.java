/*
 * Source of data that reports a path and opens input streams for paths.
 */
package com.evrivo.core;

import java.io.InputStream;

public interface DataSource {

    String getPath();

    InputStream openStream(String path);
}
