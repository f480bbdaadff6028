/*
 * Fetches the content length of a URL on a background thread and passes it to a ResultCallback on
 * the UI thread. An IOException during connecting yields null, which onPostExecute reports to the
 * callback as 0.
 */
package com.torvibex.dictionary;

import android.os.AsyncTask;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.ResultCallback;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

final class ContentLengthTask
  extends AsyncTask<Void, Void, Integer>
{
  final String url;
  final ResultCallback callback;
  
  ContentLengthTask(String url, ResultCallback callback)
  {
    this.url = url;
    this.callback = callback;
  }
  
  @Override
  protected final Integer doInBackground(Void... params)
  {
    try
    {
      URLConnection connection = new URL(this.url).openConnection();
      connection.connect();
      // URLConnection.getContentLength returns -1 when the length is not known, and that -1 is
      // passed on unchanged.
      int length = connection.getContentLength();
      if ((connection instanceof HttpURLConnection)) {
        ((HttpURLConnection)connection).disconnect();
      }
      return Integer.valueOf(length);
    }
    catch (IOException e) {}
    return null;
  }
  
  @Override
  protected final void onPostExecute(Integer length)
  {
    super.onPostExecute(length);
    this.callback.onResult(length == null ? 0 : length.intValue());
  }
}
