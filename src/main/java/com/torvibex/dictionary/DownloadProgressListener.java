/*
 * Turns status changes of a Download into updates on a progress dialog: status text, a determinate
 * or indeterminate progress bar, and a percent label. On success the target file goes to the
 * DownloadCompleteCallback and the dialog closes. Each failure status is mapped to a message. The
 * dialog then closes and an error alert offers a retry through a DownloadRetryListener built from
 * this listener.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvibex.component.http_downloader.Download;
import com.torvibex.component.http_downloader.DownloadEvent;
import com.torvibex.component.http_downloader.DownloadListener;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AlertDialogs;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.CommonDialog;

import java.io.File;

final class DownloadProgressListener
  implements DownloadListener
{
  final TextView statusView;
  final Activity activity;
  final ProgressBar progressBar;
  final TextView percentView;
  final DownloadCompleteCallback callback;
  final File targetFile;
  final Object payload;
  final CommonDialog dialog;
  final String url;
  final long size;
  
  DownloadProgressListener(TextView statusView, Activity activity, ProgressBar progressBar, TextView percentView, DownloadCompleteCallback callback, File targetFile, Object payload, CommonDialog dialog, String url, long size)
  {
    this.statusView = statusView;
    this.activity = activity;
    this.progressBar = progressBar;
    this.percentView = percentView;
    this.callback = callback;
    this.targetFile = targetFile;
    this.payload = payload;
    this.dialog = dialog;
    this.url = url;
    this.size = size;
  }
  
  /**
   * Each case updates views, does nothing, finishes, or only picks an error message, so that every
   * failure shares the handling after the switch.
   */
  @Override
  public final void onStatusChanged(Download download, DownloadEvent event)
  {
    String error = null;
    switch (download.status)
    {
    case CONNECTING:
      this.statusView.setText(BrandingConfig.getInstance().getConnectingText(this.activity));
      this.progressBar.setIndeterminate(true);
      // Invisible, so the percent label keeps its space while hidden.
      this.percentView.setVisibility(View.INVISIBLE);
      break;
    case DOWNLOADING: 
      if (Download.isSizeKnown(download))
      {
        // Downloaded bytes over declared content length, computed in double and then truncated:
        // 512000 of 2048000 bytes gives 25.0, shown as "25%" and set as progress 25.
        int percent = (int)((double)download.downloadedBytes / download.request.contentLength * 100.0D);
        this.statusView.setText(this.activity.getString(R.string.download_size_of, new Object[] { AppUtils.formatSize(download.downloadedBytes), AppUtils.formatSize(download.request.contentLength) }));
        this.percentView.setText(percent + "%");
        this.percentView.setVisibility(View.VISIBLE);
        this.progressBar.setIndeterminate(false);
        this.progressBar.setProgress(percent);
      }
      else
      {
        // Without a known size the views fall back to the same connecting state as CONNECTING.
        this.statusView.setText(BrandingConfig.getInstance().getConnectingText(this.activity));
        this.progressBar.setIndeterminate(true);
        this.percentView.setVisibility(View.INVISIBLE);
      }
      break;
    // Paused and canceled downloads leave the views as they are and raise no error.
    case PAUSED: 
    case CANCELED: 
      break;
    case SUCCESSFULL: 
      this.callback.onDownloaded(this.targetFile);
      this.dialog.dismiss();
      break;
    case NETWORK_UNAVAILABLE: 
    case HTTP_DATA_ERROR: 
      error = this.activity.getString(R.string.cant_download_base_check_network);
      break;
    case HTTP_CODE_500_INTERNAL_ERROR: 
    case HTTP_CODE_503_UNAVAILABLE: 
    case HTTP_CODE_from_300_to_400_UNHANDLED_REDIRECT: 
    case HTTP_CODE_from_400_to_600_UNHANDLED_HTTP_OR_SERVER: 
    case HTTP_CODE_all_UNHANDLED_OTHER: 
    case HTTP_CANNOT_RESUME: 
    case TOO_MANY_REDIRECTS: 
      error = this.activity.getString(R.string.cant_download_base_try_later);
      break;
    case FILE_ERROR: 
      error = this.activity.getString(R.string.cant_download_base_fs_error);
      break;
    case STORAGE_INSUFFICIENT_SPACE: 
      error = this.activity.getString(R.string.cant_download_base_ext_storage_insufficient_space);
      break;
    case UNKNOWN_ERROR: 
      error = this.activity.getString(R.string.cant_download_base);
      break;
    // Any status not listed here throws, so a new status value must get a case here.
    default:
      throw new IllegalArgumentException();
    }
    // The progress dialog is dismissed before the error alert appears; the alert's retry button is
    // handled by a DownloadRetryListener that receives this listener with all its fields.
    if (error != null)
    {
      this.dialog.dismiss();
      AlertDialogs.showError(this.activity, this.activity.getString(R.string.shdd_error), error, this.activity.getString(R.string.try_again), new DownloadRetryListener(this));
    }
  }
}
