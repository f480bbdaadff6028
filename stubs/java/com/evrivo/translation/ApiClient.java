package com.evrivo.translation;

import android.support.v4.app.Fragment;
import android.util.Log;

/**
 * Stand-in for the client of the remote word-lookup service, whose address and protocol are not
 * known. The article uses it only when the branding enables it; this stand-in looks nothing up.
 */
public class ApiClient extends Fragment {

    public void lookUp(String word) {
        Log.i("shdd", "no word-lookup service for: " + word);
    }
}
