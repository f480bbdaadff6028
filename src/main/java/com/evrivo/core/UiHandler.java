package com.evrivo.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Carries the manager's requests to the screen on the main thread: 12 shows a word, 13 opens a
 * word (by id, or searches its text; or in a popup), 14 scrolls a list
 */
public class UiHandler extends Handler {
    /** the manager whose screen takes the requests */
    private final DictionaryManager manager;

    public UiHandler(DictionaryManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message message) {
        Bundle data = message.getData();
        ManagerListener listener = manager.getListener();
        if (message.what == 12) {
            DictionaryManager.displayIfPresent(manager, (WordItem) message.obj);
        } else if (message.what == 13 && listener != null) {
            int wordId = data.getInt("wordId", -1);
            if (wordId >= 0) {
                listener.openWord(data.getInt("listId"), wordId, data.getBoolean("popup"));
            } else {
                listener.search(data.getString("word"), data.getInt("listId"),
                        (SearchState) data.getSerializable("translateArgs"));
            }
        } else if (message.what == 14 && listener != null) {
            listener.scrollTo(data.getInt("listId"), data.getInt("position"));
        }
    }
}
