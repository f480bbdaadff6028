package com.torvibex.dictionary;

import android.os.AsyncTask;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * Reads a URL's content length off the main thread and reports it to the callback as an int.
 */
final class ContentLengthTask
  extends AsyncTask<Void, Void, Integer>
{
  final String url;
  final ResultCallback callback;
  
  ContentLengthTask(String paramString, ResultCallback paramResultCallback)
  {
    this.url = paramString;
    this.callback = paramResultCallback;
  }
  
  @Override
  protected final Integer doInBackground(Void... paramVarArgs)
  {
    try
    {
      URLConnection localURLConnection = new URL(this.url).openConnection();
      localURLConnection.connect();
      // This is -1 when the response carries no length.
      int i = localURLConnection.getContentLength();
      if ((localURLConnection instanceof HttpURLConnection)) {
        ((HttpURLConnection)localURLConnection).disconnect();
      }
      return Integer.valueOf(i);
    }
    catch (IOException localIOException) {}
    return null;
  }
  
  @Override
  protected final void onPostExecute(Integer paramInteger)
  {
    super.onPostExecute(paramInteger);
    // An IOException yields null, which is reported as 0. Callers therefore see 0 for failure and
    // -1 for an unknown size.
    this.callback.onResult(paramInteger == null ? 0 : paramInteger.intValue());
  }
}
