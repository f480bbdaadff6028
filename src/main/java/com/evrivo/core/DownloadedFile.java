package com.evrivo.core;

import java.io.File;

/**
 * A content pack registered with the engine: a file, or a slice of one
 */
public final class DownloadedFile {
    /** the pack's key */
    public final String key;
    /** the file holding it */
    public final File file;
    /** where it starts in the file, and its length (0 and 0: the whole file) */
    public final long offset;
    public final long length;

    private DownloadedFile(String key, File file, long offset, long length) {
        this.key = key;
        this.file = file;
        this.offset = offset;
        this.length = length;
    }

    public static DownloadedFile create(String key, File file, long offset, long length) {
        return new DownloadedFile(key, file, offset, length);
    }
}
