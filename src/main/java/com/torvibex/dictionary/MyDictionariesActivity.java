package com.torvibex.dictionary;

import android.os.Bundle;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.dialogs.BaseManager;
import com.torvibex.ActionBarActivity;

import java.io.File;

/**
 * The screen "my dictionaries": the manager of the pair's bases, listed anew as downloads end.
 */
public class MyDictionariesActivity extends ActionBarActivity implements DownloadCompleteCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshDownloadState();
    }

    @Override
    protected void refreshDownloadState() {
        setContentView(new BaseManager(this, this).contentView);
    }

    @Override
    public void onDownloaded(File file) {
        refreshDownloadState();
    }
}
