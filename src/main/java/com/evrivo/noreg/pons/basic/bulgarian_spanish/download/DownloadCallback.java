/*
 * Defines the listener for download state updates and a broadcast action name made by adding a
 * suffix to the app's package name.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.download;

import com.torvibex.dictionary.LaunchApplication;

/**
 * Receives download state updates.
 */
public interface DownloadCallback {
    String DOWNLOAD_BROADCAST_ACTION = LaunchApplication.getInstance().getPackageName() + ".DownloadBroadcast";

    void onDownloadEvent(DownloadState downloadState);
}
