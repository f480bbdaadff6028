/*
 * Carries one download's catalog entry, status and file type so they can travel in a Bundle. It is
 * built either from a received Bundle or from a live Download task. Both constructors throw a
 * NullPointerException when any of the three is missing. The task constructor fills a new Bundle
 * under the same three keys the Bundle constructor reads, so a state can make a round trip through
 * getBundle. claim lets a single caller take ownership of a given instance.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.download;

import android.os.Bundle;

import com.torvibex.component.http_downloader.DownloadStatus;
import com.torvibex.component.http_downloader.Download;
import com.torvibex.component.http_downloader.FileType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;

/**
 * Download state that can be carried in a Bundle.
 */
public final class DownloadState {
    public final GameEntry base;
    public final DownloadStatus status;
    public final FileType type;
    private Bundle bundle;
    private boolean claimed;

    public DownloadState(Bundle bundle) {
        // An empty Bundle is rejected before any field is read, so it fails with
        // IllegalArgumentException instead of the NullPointerException from checkFieldsNotNull.
        if (bundle.isEmpty()) {
            throw new IllegalArgumentException("Bundle is empty");
        }
        base = (GameEntry) bundle.getSerializable("base");
        status = (DownloadStatus) bundle.getSerializable("status");
        type = (FileType) bundle.getSerializable("type");
        this.bundle = bundle;
        checkFieldsNotNull();
    }

    public DownloadState(Download task, FileType fileType) {
        // The catalog entry comes from the request's extras under "base", the same key the Bundle
        // uses.
        base = (GameEntry) task.request.extras.get("base");
        status = task.status;
        type = fileType;
        checkFieldsNotNull();

        bundle = new Bundle();
        bundle.putSerializable("base", base);
        bundle.putSerializable("status", status);
        bundle.putSerializable("type", type);
    }

    private void checkFieldsNotNull() {
        Object[] objects = {base, status, type};
        for (Object object : objects) {
            if (object == null) {
                throw new NullPointerException();
            }
        }
    }

    public final Bundle getBundle() {
        return bundle;
    }

    /**
     * Returns true on the first call for this instance and false on every later call.
     */
    public final boolean claim() {
        boolean returnValue;
        if (!claimed) {
            claimed = true;
            returnValue = true;
        } else {
            returnValue = false;
        }
        return returnValue;
    }
}
