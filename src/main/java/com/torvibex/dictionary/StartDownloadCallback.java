/*
 * Receives a measured content length and starts the download through DictionaryInstaller with that
 * size and the stored URL, file, payload and completion callback.
 */
package com.torvibex.dictionary;

import android.app.Activity;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;

import java.io.File;

final class StartDownloadCallback
  implements ResultCallback
{
  final Activity activity;
  final String url;
  final File file;
  final Object payload;
  final DownloadCompleteCallback callback;
  
  StartDownloadCallback(Activity activity, String url, File file, Object payload, DownloadCompleteCallback callback)
  {
    this.activity = activity;
    this.url = url;
    this.file = file;
    this.payload = payload;
    this.callback = callback;
  }
  
  @Override
  public final void onResult(Object size)
  {
    // The result is cast to Integer, so any other type throws ClassCastException.
    DictionaryInstaller.startDownload(this.activity, this.url, ((Integer)size).intValue(), this.file, this.payload, this.callback);
  }
}
