package com.torvibex.component.http_downloader;

/**
 * Stand-in for the HTTP download component: what a report to a listener tells, a new status or
 * more bytes received.
 */
public enum DownloadEvent {
    STATUS_CHANGED, PROGRESS
}
