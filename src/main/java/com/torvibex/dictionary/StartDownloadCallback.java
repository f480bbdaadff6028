package com.torvibex.dictionary;

import android.app.Activity;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;

import java.io.File;

final class StartDownloadCallback
  implements ResultCallback
{
  final Activity activity;
  final String name;
  final File file;
  final Object payload;
  final DownloadCompleteCallback callback;
  
  StartDownloadCallback(Activity paramActivity, String paramString, File paramFile, Object paramObject, DownloadCompleteCallback paramDownloadCompleteCallback)
  {
    this.activity = paramActivity;
    this.name = paramString;
    this.file = paramFile;
    this.payload = paramObject;
    this.callback = paramDownloadCompleteCallback;
  }
  
  @Override
  public final void onResult(Object paramObject)
  {
    // Expects an Integer size, as ContentLengthTask delivers (0 on failure, -1 when unknown). Any
    // other type throws ClassCastException.
    DictionaryInstaller.startDownload(this.activity, this.name, ((Integer)paramObject).intValue(), this.file, this.payload, this.callback);
  }
}
