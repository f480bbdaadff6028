package com.torvibex.dictionary;

import android.content.Intent;

/**
 * Class with the data for one activity result
 *
 */
final class ActivityResult {
     /**
      * Plain holder for a request code, result code and intent; all fields are public and mutable.
      */
     public ActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int requestCode;
    public int resultCode;
    public Intent data;
}
