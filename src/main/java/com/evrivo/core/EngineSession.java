package com.evrivo.core;

import com.evrivo.media.DownloadManager;
import com.evrivo.wrappers.engine.JNIEngine;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The loaded dictionary engine with its dictionaries (primary, current, translation, flash
 * cards: one view here), the sound and picture packs registered with it and the manager its
 * articles go back to
 */
public class EngineSession {
    /** the engine */
    private final JNIEngine engine;
    /** where the engine's dictionary was read from */
    private final String path;
    private final long offset;
    private final long length;
    /** the view of the dictionary the app works with */
    private final Dictionary dictionary;
    /** the manager that takes the engine's articles */
    private DictionaryManager manager;
    /** the registered sound packs */
    private DownloadManager downloadManager;

    public EngineSession(JNIEngine engine, String path, long offset, long length) {
        this.engine = engine;
        this.path = path;
        this.offset = offset;
        this.length = length;
        this.dictionary = new Dictionary(engine);
        dictionary.session = this;
    }

    /** What holds the engine and its word list: the dictionary view. */
    public Dictionary getEngineHolder() {
        return dictionary;
    }

    /** All word lists. */
    public Collection<Integer> getDictionaryIds() {
        return dictionary.getListCatalog().getListIds();
    }

    /** The lists of catalog kind. */
    public Collection<Integer> getCatalogIds() {
        return idsOfType(JNIEngine.eWordListType.CATALOG);
    }

    public Collection<Integer> getAvailableIds() {
        return getDictionaryIds();
    }

    /** No list is hidden in the sample dictionary. */
    public Collection<Integer> getHiddenIds() {
        return Collections.emptyList();
    }

    /** No list opens as a popup in the sample dictionary. */
    public Collection<Integer> getPopupDictionaryIds() {
        return Collections.emptyList();
    }

    private List<Integer> idsOfType(JNIEngine.eWordListType type) {
        List<Integer> ids = dictionary.getListCatalog().getListIds();
        ids.removeIf(id -> engine.getWordList(id).getType() != type);
        return ids;
    }

    public Dictionary getPrimaryDictionary() {
        return dictionary;
    }

    public Dictionary getCurrentDictionary() {
        return dictionary;
    }

    public Dictionary getTranslationDictionary() {
        return dictionary;
    }

    /** There is no fallback dictionary. */
    public Dictionary getFallbackDictionary() {
        return null;
    }

    public Dictionary getFlashcardDictionary() {
        return dictionary;
    }

    /** A view over an engine of its own on the same data, for work that releases it after. */
    public Dictionary getDictionary() {
        JNIEngine own = new JNIEngine();
        own.open(path, offset, length);
        return new Dictionary(own);
    }

    /** The list a requested id names, -1 when there is no such list. */
    public int resolveListIndex(int requestedId) {
        return requestedId >= 0 && requestedId < engine.getWordListCount() ? requestedId : -1;
    }

    /** The dictionary that has lists in the language of a word's extras; null when none has. */
    public Dictionary find(WordExtras extras) {
        return extras != null && extras.getLanguage() != null
                && !getListIds(extras.getLanguage().id).isEmpty() ? dictionary : null;
    }

    /** The style table of the engine's dictionary. */
    public Dictionary getStyleTable() {
        return dictionary;
    }

    /** The table of the engine's lists. */
    public Dictionary.ListCatalog getListTable() {
        return dictionary.getListCatalog();
    }

    /** The lists of a language. */
    public List<Integer> getListIds(int languageId) {
        return dictionary.getListIndices(languageId);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public void setDownloadManager(DownloadManager downloadManager) {
        this.downloadManager = downloadManager;
    }

    /** The downloaded picture packs, by key: the sample's articles show no pictures of a pack. */
    public void setDownloadedFiles(HashMap<String, DownloadedFile> files) {
    }

    /** The engine hands its articles to the callback. */
    public void setCallback(EngineCallback callback) {
        engine.setListener(callback);
    }

    public void setManager(DictionaryManager manager) {
        this.manager = manager;
        engine.setLauncher(manager);
    }

    public DictionaryManager getManager() {
        return manager;
    }

    public void shutdown() {
        engine.setListener(null);
        engine.close();
    }
}
