/*
 * Runnable that calls the activity's download-timeout handler, but only while the activity is not
 * finishing and has no active download.
 */
package com.torvibex;

final class ActivityRetryRunnable implements Runnable {
    final ActionBarActivity activity;

    ActivityRetryRunnable(ActionBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.isFinishing() && this.activity.activeDownload == null) {
            this.activity.onDownloadTimeout();
        }
    }
}
