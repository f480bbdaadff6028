/*
 * Loads a dictionary engine and routes word lookups and article translations through it.
 * initialize loads an EngineSession through EngineLoader under the object lock, counts down
 * loadedLatch, registers sound and image packs, restores the saved list selection and creates the
 * ArticleHtmlBuilder. release tears this down so that the next initialize loads again. A lookup
 * arrives either as a handler message or as a WordItem. The item is copied, resolved, stored in
 * history and favorites, and queued on the single-thread backgroundExecutor, where only the newest
 * pending display task runs. Article output is gathered between handleAction events 0 and 65535
 * while translationReady is true, then posted to the handler as a TranslationRunnable.
 */
package com.evrivo.core;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.os.Message;
import android.text.TextUtils;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.storage.FavoritesStore;
import com.evrivo.core.storage.HistoryStore;
import com.evrivo.jni.engine.EngineHelper;
import com.evrivo.media.DictionaryEntry;
import com.evrivo.media.DownloadManager;
import com.evrivo.media.share.ShareCallback;
import com.evrivo.media.share.ShareManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.ContentManager;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.DictionarySource;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameEntry;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.GameListType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.flashcard.FlashcardSession;
import com.evrivo.translation.ArticleHtmlBuilder;
import com.evrivo.translation.ElementBuilder;
import com.evrivo.translation.TranslationWebController;
import com.evrivo.translation.blocks.Block;
import com.evrivo.wrappers.engine.Alphabet;
import com.evrivo.wrappers.engine.JNIEngine;
import com.evrivo.wrappers.engine.WordLocation;

import java.io.File;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Central coordinator for dictionary loading, navigation, and lookup.
 */
public final class DictionaryManager {

    /**
     * Created by attachContext, so attachContext must run before initialize or before anything
     * that triggers a load, such as getDictionary or getFlashcardSession.
     */
    private EngineLoader engineLoader;
    /**
     * Null until a successful initialize and again after release. Many public methods read it
     * without a null check, so they need a loaded manager.
     */
    EngineSession engine;
    /**
     * Set to the default at the start of each load attempt and nulled by release. getClearMode
     * throws while it is null.
     */
    private ClearMode clearMode;
    /**
     * Reused by getFlashcardSession until a call passes createNew or finds flashcards unavailable.
     */
    private FlashcardSession flashcardSession;
    /**
     * Taken lazily from engine.getCurrentDictionary. initialize resets it to null before restoring
     * the selection, and restoreDictionarySelection may set it directly.
     */
    private Dictionary cachedDictionary;
    /**
     * Created on first use, then closed and nulled by release.
     */
    private FavoritesStore favoritesStore;
    /**
     * Created on first use by resolveWordItem or getHistory, then closed and nulled by release.
     */
    private HistoryStore historyStore;

    /**
     * Exists only after a successful load. refreshAsync does nothing until then.
     */
    ArticleHtmlBuilder translator;
    /**
     * Set only by markStarted and never reset, not even by release.
     */
    private boolean started;
    Context context;
    /**
     * The controller that displayWord and showTranslationMessage use. It is written through a
     * synchronized setter, but the methods here read it without the lock.
     */
    TranslationWebController currentTranslation;
    /**
     * Created by the first postTask call. release shuts it down and nulls it, so a later postTask
     * builds a fresh queue.
     */
    private TaskQueue taskQueue;

    /**
     * Not final because release shuts it down and replaces it with a new single-thread executor.
     */
    private TaskExecutor backgroundExecutor;
    /**
     * Holds DisplayTask objects and is guarded by synchronizing on itself. displayWord pushes to
     * the front, and PendingTaskRunnable takes the front and drops the rest.
     */
    final Deque pendingTasks;
    /**
     * A separate single thread for EntryTask work. release neither shuts it down nor replaces it.
     */
    private final Executor workerExecutor;

    private final UiHandler handler;
    private ManagerListener listener;
    private Activity activity;

    /**
     * Counted down once, on the first successful load, and never reset. After release, isLoaded
     * therefore turns false only because engine is null.
     */
    private CountDownLatch loadedLatch;
    /**
     * Written from several threads. openArticle sets it just before opening a word, and
     * displayWord clears it when a new word is queued. handleAction and addArticleBlock
     * ignore requests while it is false.
     */
    volatile boolean translationReady;

    public DictionaryManager() {
        loadedLatch = new CountDownLatch(1);
        pendingTasks = new LinkedList();
        backgroundExecutor = new TaskExecutor(Executors.newSingleThreadExecutor());
        workerExecutor = Executors.newSingleThreadExecutor();
        // UiHandler is given this manager. The word (13), scroll (14) and item (12) messages built
        // below are sent to it.
        handler = new UiHandler(this);
    }

    public final void markStarted() {
        started = true;
    }

    public final boolean isStarted() {
        return started;
    }

    public final boolean isLoaded() {
        // Both checks are needed. The latch stays at zero after release, so only the null engine
        // makes this false again.
        return loadedLatch.getCount() == 0L && engine != null;
    }

    public final boolean isListAvailable(int listId) {
        // Requires a loaded engine. A list counts when it is among either the dictionary ids or
        // the catalog ids.
        return engine.getDictionaryIds().contains(listId) || engine.getCatalogIds().contains(listId);
    }

    public final boolean isDictionaryAvailable(int listId) {
        // Requires a loaded engine. Hidden lists also count as available here.
        return engine.getAvailableIds().contains(listId) || engine.getHiddenIds().contains(listId);
    }

    public final boolean isNotHidden(int listId) {
        return !engine.getHiddenIds().contains(listId);
    }

    public final FlashcardSession getFlashcards() {
        return getFlashcardSession(false);
    }

    /**
     * Returns the cached session unless createNew is set. Otherwise it builds a new session only
     * in a non-trial build with the feature enabled and a loaded engine, loading synchronously
     * through initialize(false) if needed. In every other case the cache is dropped and the NONE
     * constant is returned. For example, a trial build calling with createNew true gets NONE, and
     * its old cached session is discarded.
     */
    public final FlashcardSession getFlashcardSession(boolean createNew) {
        if (flashcardSession != null && !createNew) {
            return flashcardSession;
        } else if (!AppUtils.isTrial()
                && AppUtils.isFeatureEnabled()
                && (isLoaded() || initialize(false) == LoadStatus.SUCCESS)) {
            flashcardSession = new FlashcardSession(
                    LaunchApplication.getLanguagePair(),
                    engine.getFlashcardDictionary());

            return flashcardSession;
        } else {
            flashcardSession = null;
            return FlashcardSession.NONE;
        }
    }

    /**
     * Does nothing without an engine. It reuses the engine's DownloadManager or creates one, then
     * registers every SOUND entry of the product. Installed entries are added as a slice of the
     * shared data directory at their stored offset and length. Downloaded entries are added as a
     * whole file with offset and length 0. Any other entry is skipped.
     */
    public final void loadSounds() {
        DownloadManager downloadManager;

        if (engine != null) {
            downloadManager = engine.getDownloadManager();

            if (downloadManager == null) {
                downloadManager = new DownloadManager(context, this);
            }

            LanguagePair languagePair = LaunchApplication.getLanguagePair();

            for (GameEntry gameEntry : (List<GameEntry>) languagePair.getEntries(
                    LaunchApplication.getProductKey(),
                    new GameListType[]{GameListType.SOUND})) {

                if (DictionaryUtils.isInstalled(context, gameEntry)) {
                    downloadManager.addFile(
                            gameEntry.getId(),
                            gameEntry.getKey(),
                            new File(DictionaryUtils.getDataDirectory(context)),
                            DictionaryUtils.getOffset(context, gameEntry),
                            DictionaryUtils.getLength(context, gameEntry));

                } else if (DictionarySource.DOWNLOADED
                        == ContentManager.getInstance().getSource(languagePair, gameEntry)) {

                    File file = new File(
                            ContentManager.getInstance()
                                    .getStatus(gameEntry)
                                    .path);

                    // A download is registered only when its file size matches the catalog size.
                    // For example, an entry expecting 10,000 bytes with 9,500 on disk is skipped.
                    if (file.isFile() && file.length() == gameEntry.getSize()) {
                        downloadManager.addFile(
                                gameEntry.getId(),
                                gameEntry.getKey(),
                                file,
                                0L,
                                0L);
                    }
                }
            }

            // Set even when the manager was reused, so a newly created manager is attached to the
            // engine.
            engine.setDownloadManager(downloadManager);
        }
    }

    /**
     * Only the first PICT entry is used. There is no engine check, so this relies on being called
     * after engine is set, as initialize does.
     */
    public final void loadImages() {
        LanguagePair languagePair = LaunchApplication.getLanguagePair();

        List<GameEntry> entries = languagePair.getEntries(
                LaunchApplication.getProductKey(),
                new GameListType[]{GameListType.PICT});

        if (!entries.isEmpty()) {
            GameEntry gameEntry = entries.get(0);
            DownloadedFile downloadedFile;

            if (DictionaryUtils.isInstalled(context, gameEntry)) {
                downloadedFile = DownloadedFile.create(
                        gameEntry.getKey(),
                        new File(DictionaryUtils.getDataDirectory(context)),
                        DictionaryUtils.getOffset(context, gameEntry),
                        DictionaryUtils.getLength(context, gameEntry));

            } else {
                if (DictionarySource.DOWNLOADED
                        != ContentManager.getInstance().getSource(languagePair, gameEntry)) {
                    // An entry that is neither installed nor downloaded leaves the engine's image
                    // files unchanged.
                    return;
                }

                File file = new File(
                        ContentManager.getInstance()
                                .getStatus(gameEntry)
                                .path);

                // A missing or size-mismatched download is ignored, just as loadSounds does.
                if (!file.isFile() || file.length() != gameEntry.getSize()) {
                    return;
                }

                downloadedFile = DownloadedFile.create(
                        gameEntry.getKey(),
                        file,
                        0L,
                        0L);
            }

            if (downloadedFile != null) {
                // The map holds this one entry, keyed by the entry key.
                HashMap files = new HashMap<>();
                files.put(gameEntry.getKey(), downloadedFile);
                engine.setDownloadedFiles(files);
            }
        }
    }

    /**
     * Selects the list on the cached dictionary, then queues a TranslateTask with the word id as
     * selection, index 0 and no parameters. With no engine, openDictionary returns null and that
     * null is passed on.
     */
    public final void lookUpWord(int listId, int wordId) {
        loadTranslation(
                openDictionary(listId),
                wordId,
                0,
                null);
    }

    /**
     * A word message with no text, flagged as a popup, for the handler to act on.
     */
    public final void showPopupWord(int listId, int wordId) {
        Message message = obtainWordMessage(null, listId, wordId);

        message.getData().putBoolean("popup", true);
        handler.sendMessage(message);
    }

    public final void sendLookup(String word, int listId, int wordId) {
        handler.sendMessage(obtainWordMessage(word, listId, wordId));
    }

    /**
     * Returns false for a null or blank word, a null or non-numeric list id, or an id the engine
     * maps to -1. Otherwise it sends a word message with word id -1 and the SearchState. For
     * example, "5" may resolve to list 2. If findWordListIndex finds the word in list 3, list 3 is
     * selected and carried in the message instead.
     */
    public final boolean translate(String word, String listIdText, SearchState state) {
        if (word == null
                || word.trim().equals("")
                || listIdText == null) {
            return false;
        }

        Dictionary dictionary = getCachedDictionary();

        try {
            int requestedId = Integer.parseInt(listIdText);
            int listId = engine.resolveListIndex(requestedId);

            if (listId == -1) {
                return false;
            }

            dictionary.selectList(listId);
            int foundListId = DictionaryUtils.findWordListIndex(dictionary, listId, word);

            if (foundListId >= 0) {
                listId = foundListId;
                dictionary.selectList(foundListId);
            }

            Message message = obtainWordMessage(word, listId, -1);
            message.getData().putSerializable("translateArgs", state);
            handler.sendMessage(message);
            return true;

        } catch (NumberFormatException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * The scroll message (code 14) is sent only when the word has a position in the list.
     * getDictionaryById may force a synchronous load first.
     */
    public final void scrollToWord(int listId, String word) {
        Dictionary dictionary = getDictionaryById(listId);
        int wordIndex = dictionary.findWordPosition(word);

        if (wordIndex != -1) {
            Message message = Message.obtain(handler, 14);

            message.getData().putInt("position", wordIndex);
            message.getData().putInt("listId", listId);
            handler.sendMessage(message);
        }
    }

    /**
     * Works on a copy, so the caller's item is untouched. A word source is looked up only when
     * none is set, the item is not viewed and its word is empty. A failed lookup is printed, and
     * processing continues without a source.
     */
    public final void prepareWord(WordItem item) {
        if (item != null) {
            WordItem copy = item.copy();

            if (copy.getWordSource() == null
                    && !copy.isViewed()
                    && TextUtils.isEmpty(copy.getWord())) {

                try {
                    copy.setWordSource(getWordDictionary(copy).lookupWordSource(copy.getWord()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            processWord(copy);
        }
    }

    /**
     * A sealed item is not opened as an article. It is resolved against the cached dictionary and
     * spoken through the sound player of the flashcard dictionary's Pinyin list, taken from the
     * application's manager.
     */
    public final void openWordInList(WordItem item) {
        if (item.isSealed()) {
            item = getCachedDictionary().resolveWord(item);

            Dictionary flashcardDictionary = LaunchApplication.getInstance()
                    .getDictionaryManager()
                    .engine
                    .getFlashcardDictionary();

            flashcardDictionary.selectList(flashcardDictionary.findListByAlphabet(
                    Alphabet.EAlphabet_Chin_Pinyin));

            flashcardDictionary.getCurrentEntry()
                    .getSoundSet()
                    .getPlayer()
                    .play(item.getWord());
            return;
        }

        int listId = resolveListId(item);
        int wordIndex = item.getPosition();
        boolean checked = item.isChecked();

        // A position of -1 does nothing. An unchecked item, or a list without an entry, gets a
        // full lookUpWord. A checked item runs an EntryTask on the worker thread at that position.
        if (wordIndex != -1) {
            if (!checked || openDictionary(listId).getCurrentEntry() == null) {
                lookUpWord(listId, wordIndex);
            } else {
                executeTaskOn(
                        openDictionary(listId).getCurrentEntry(),
                        wordIndex);
            }
        }
    }

    /**
     * Event 0 starts collecting article blocks, and event 65535 finishes them. Every other event
     * is ignored.
     */
    public final void handleAction(int event) {
        switch (event) {
            case 0:
                translator.startBuilding();
                break;

            case 65535:
                // Output is dropped when no engine is loaded or when displayWord has queued a
                // newer word since openArticle.
                if (engine == null || !translationReady) {
                    return;
                }

                TranslationWebController webController;
                // The controller is the background executor's current task when that is a
                // TranslationWebController. Otherwise it is currentTranslation.
                Object task = backgroundExecutor.getCurrent();

                if (task instanceof TranslationWebController) {
                    webController = (TranslationWebController) task;
                } else {
                    webController = currentTranslation;
                }

                // With no controller, or one whose activity is finishing, endBuilding is never
                // called and nothing is shown.
                if (webController != null && !webController.activity.isFinishing()) {
                    webController.setTranslateBusy(false);
                    String html = translator.endBuilding().getHtml();

                    // Checked again because translationReady is volatile and another thread may
                    // have cleared it during endBuilding. A word queued meanwhile keeps the stale
                    // article from being applied or posted.
                    if (translationReady) {
                        ElementBuilder elementBuilder = translator.getElementBuilder();
                        // The flashcard dictionary gets the built result before the display is
                        // posted.
                        engine.getFlashcardDictionary()
                                .applyResult(
                                        elementBuilder.getResult(),
                                        translator.getCurrentWord());

                        handler.post(new TranslationRunnable(
                                this,
                                webController,
                                html,
                                elementBuilder));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * The item travels as the message object under code 12.
     */
    public final void sendWord(WordItem item) {
        Message.obtain(handler, 12, item).sendToTarget();
    }

    /**
     * Does the same as displayWord but for a given controller. The task goes straight to
     * backgroundExecutor with that controller, not through pendingTasks, so earlier submissions
     * are not dropped and translationReady is left as is.
     */
    public final void loadWordTranslation(WordItem item, TranslationWebController webController) {
        if (webController != null && item != null) {
            WordItem copy = item.copy();

            if (copy.getWordSource() == null && !copy.isViewed()) {
                try {
                    copy.setWordSource(getWordDictionary(copy).lookupWordSource(copy.getWord()));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            WordItem resolved = resolveWordItem(copy);
            Dictionary translationDictionary =
                    engine.getTranslationDictionary();

            // A non-explicit item is shown as busy right away. Its match flags are cleared when
            // the controller has no content yet, and its real list id becomes the list that holds
            // its article.
            if (!resolved.isExplicit()) {
                if (!webController.hasContent()) {
                    resolved.getStats().setExactMatch(false);
                    resolved.getStats().setPartialMatch(false);
                }

                webController.setCurrentItem(resolved);
                webController.setTranslateBusy(true);
                webController.showWord(resolved);
                BrandingConfig.getInstance();
                // The real list id is replaced by the branding default after showWord has already
                // displayed the item.
                resolved.setRealListId(BrandingConfig.getDefaultListId(engine, resolved.getRealListId()));
            }

            backgroundExecutor.submit(
                    new LoadWordTask(this, resolved, translationDictionary, webController),
                    webController);
        }
    }

    /**
     * The item may be replaced by a normalized copy from resolveWordItem before it is displayed.
     */
    final void processWord(WordItem item) {
        item = resolveWordItem(item);
        displayWord(item);
    }

    /**
     * Stores a normalized copy of the item in history and favorites. The copy is
     * returned instead of the item only when it matches a dictionary entry.
     */
    private WordItem resolveWordItem(WordItem item) {
        WordItem resolved = item;

        // An item that cannot be stored is returned unchanged with matched set to true.
        if (BrandingConfig.getInstance().isStorable(item)) {
            try {
                WordItem normalized = normalizeWord(
                        BrandingConfig.getInstance().prepareCopy(item));

                // Only a normalized copy with a positive page index is added to history, and only
                // such a copy can replace the item.
                if (normalized.getPageIndex() > 0) {
                    if (historyStore == null) {
                        historyStore = new HistoryStore(context);
                    }

                    historyStore.open().addItem(normalized);

                    JNIEngine.eWordListType listType = item.getListType();
                    boolean regularWord =
                            listType == JNIEngine.eWordListType.REGULAR_SEARCH
                                    || listType == JNIEngine.eWordListType.FULL_TEXT_AUXILIARY
                                    || item.isReversed();

                    // Replacement needs a regular-search or full-text-auxiliary list type, or a
                    // reversed item, plus a matching location in the primary dictionary.
                    // getDictionary may force a load here. The copy then takes the display fields
                    // of the original and is marked highlighted and not matched.
                    if (regularWord && findMatchingWordLocation(getDictionary(), item) != null) {
                        normalized.setListType(item.getListType());
                        normalized.setReversed(item.isReversed());
                        normalized.setTranslationText(item.getTranslationText());
                        normalized.setHighlighted(true);
                        normalized.setCategories(item.getCategories());
                        normalized.setTranslation(item.getTranslation());
                        normalized.matched = false;
                        resolved = normalized;
                    }
                }

                // Favorites are updated unless the branding is read-only, even when the page index
                // kept the copy out of history.
                if (!BrandingConfig.getInstance().isReadOnly()) {
                    if (favoritesStore == null) {
                        favoritesStore = new FavoritesStore(context);
                    }

                    favoritesStore.open().updateExisting(normalized);
                }
            } catch (SQLiteException exception) {
                exception.printStackTrace();
            }
        } else {
            resolved.matched = true;
        }

        return resolved;
    }

    /**
     * Does nothing without a current controller. webController is a snapshot taken now, and it is
     * the controller given to the queued task.
     */
    final void displayWord(WordItem item) {
        TranslationWebController webController = currentTranslation;

        if (webController != null) {
            if (!item.isExplicit()) {
                // Reads currentTranslation again rather than the snapshot, so a controller cleared
                // in between by setCurrentTranslation stops the display.
                if (currentTranslation == null) {
                    return;
                }

                if (!currentTranslation.hasContent()) {
                    item.getStats().setExactMatch(false);
                    item.getStats().setPartialMatch(false);
                }

                currentTranslation.setCurrentItem(item);
                currentTranslation.setTranslateBusy(true);
                currentTranslation.showWord(item);
                BrandingConfig.getInstance();
                item.setRealListId(BrandingConfig.getDefaultListId(engine, item.getRealListId()));
            }

            // Clearing this makes handleAction and addArticleBlock drop the output of an article
            // still being built for the previous word.
            translationReady = false;

            synchronized (pendingTasks) {
                // Newest first. If words A, B and C are queued while the executor is busy, the
                // first PendingTaskRunnable runs C and clears A and B, and the other two find the
                // deque empty.
                pendingTasks.offerFirst(new DisplayTask(this, item, webController));
            }

            backgroundExecutor.submit(new PendingTaskRunnable(this));
        }
    }

    public final synchronized void setCurrentTranslation(TranslationWebController webController) {
        currentTranslation = webController;
    }

    /**
     * Throws IllegalStateException before the first initialize and after release.
     */
    public final synchronized ClearMode getClearMode() {
        if (clearMode == null) {
            throw new IllegalStateException();
        } else {
            return clearMode;
        }
    }

    /**
     * Selects the list on the shared primary dictionary, so the selection changes for every user
     * of it. If a forced load fails, getDictionary returns null and selectList throws a
     * NullPointerException.
     */
    public final Dictionary getDictionaryById(int listId) {
        Dictionary dictionary = getDictionary();
        dictionary.selectList(listId);
        return dictionary;
    }

    public final Dictionary getWordDictionary(WordItem item) {
        return item == null ? null : getDictionaryById(item.getRealListId());
    }

    /**
     * Java gives && precedence over ||. The real list id is returned unless the item is
     * regular-search or reversed and also has a secondary form or a pronunciation. For example, a
     * reversed item with a pronunciation goes through resolveListId.
     */
    public final int getWordListId(WordItem item) {
        return item.getListType() != JNIEngine.eWordListType.REGULAR_SEARCH
                && !item.isReversed()
                || item.getSecondary() == null
                && item.getPronunciation() == null
                ? item.getRealListId() : resolveListId(item);
    }

    /**
     * Dictionary and catalog items use their word type as the list id. Every other list type is
     * mapped through the language of the item's extras.
     */
    public final int resolveListId(WordItem item) {
        int listId;
        JNIEngine.eWordListType listType = item.getListType();

        if (listType != JNIEngine.eWordListType.DICTIONARY
                && listType != JNIEngine.eWordListType.CATALOG) {
            List listIds = engine.getListIds(
                    DictionaryUtils.normalizeId(item.getExtras().getLanguageInfo().id));

            // A single list for the language is used directly. Otherwise the order is: a matching
            // location in the primary dictionary, then the first list that contains the word, then
            // the first list; with no list for the language, the item's own word type.
            if (listIds == null || listIds.size() != 1) {
                Dictionary dictionary = engine.getPrimaryDictionary();
                WordLocation location = findMatchingWordLocation(dictionary, item);

                if (location == null && (listIds == null || listIds.isEmpty())) {
                    listId = item.getWordType();
                } else if (location == null) {
                    // Tries each list in order and leaves the primary dictionary on the last one
                    // selected. For example, with lists [4, 7] and the word only in 7, it returns
                    // 7. With the word in neither, it falls back to 4.
                    LinkedList remainingIds = new LinkedList(listIds);

                    do {
                        listId = (Integer) remainingIds.remove();
                        dictionary.selectList(listId);

                        if (dictionary.findWordIndex(item.getWord()) >= 0) {
                            return listId;
                        }
                    } while (!remainingIds.isEmpty());

                    listId = (Integer) listIds.get(0);
                } else {
                    listId = location.listId;
                }
            } else {
                listId = (Integer) listIds.get(0);
            }
        } else {
            listId = item.getWordType();
        }

        return listId;
    }

    /**
     * Finds the dictionary location whose word matches the given item, or null.
     */
    public static WordLocation findMatchingWordLocation(Dictionary dictionary, WordItem item) {
        JNIEngine.eWordListType listType = item.getListType();
        int listId = -1;
        int wordId = 0;

        if (item.isReversed() && EngineHelper.isSupported(dictionary.getSourceKind(item.getSourceIndex()))) {
            return null;
        }

        // If the item's real list is itself a dictionary or catalog list, its location is returned
        // without checking the word. A full-text auxiliary list uses the item's global id as the
        // word. Any other list type sets listId to -1, which yields null.
        if (listType == JNIEngine.eWordListType.REGULAR_SEARCH || item.isReversed()) {
            listId = item.getRealListId();
            JNIEngine.eWordListType actualListType = dictionary.getListInfo(listId).getListType();

            if (actualListType != JNIEngine.eWordListType.DICTIONARY
                    && actualListType != JNIEngine.eWordListType.CATALOG) {

                if (actualListType == JNIEngine.eWordListType.FULL_TEXT_AUXILIARY) {
                    wordId = item.getGlobalId();
                } else {
                    listId = -1;
                }
            } else {
                return new WordLocation(listId, item.getGlobalId());
            }
        } else if (listType == JNIEngine.eWordListType.FULL_TEXT_AUXILIARY) {
            listId = item.getWordType();
            wordId = item.getGlobalId();
        }

        if (listId >= 0 && wordId >= 0) {
            dictionary.selectList(listId);
            dictionary.resetState();

            List path = dictionary.getWordPath(wordId);

            // All but the last path element are set as the path, and the last is the parent whose
            // results are scanned. For example, with path [3, 8, 15], the path becomes [3, 8] and
            // the results of 15 are checked. The first valid result that branding treats as the
            // same word wins.
            if (path.size() > 0) {
                dictionary.setPath(path.subList(0, path.size() - 1));

                int parentWordId = (Integer) path.get(path.size() - 1);

                if (dictionary.getResultCount(parentWordId) > 0) {
                    for (int index = 0; index < dictionary.getResultCount(parentWordId); index++) {
                        WordLocation result = dictionary.getResult(parentWordId, index);

                        if (result.wordId >= 0 && result.listId >= 0) {
                            WordItem resultItem = dictionary.getWordItem(
                                    result.listId,
                                    result.wordId,
                                    false);

                            if (BrandingConfig.getInstance().isSameWord(resultItem, item)) {
                                return result;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Needs a loaded engine. It is called only from initialize, after a load or when already
     * loaded.
     */
    private void restoreDictionarySelection() {
        int requestedEntryId;
        int selectedWordType;

        Dictionary dictionary = engine.getCurrentDictionary();

        if (dictionary != null) {
            BrandingConfig.getInstance().applyDictionary(context, dictionary);
        }

        requestedEntryId = UiPrefs.getSelectedEntryId();

        // A saved entry id in the dictionary ids is selected on the cached dictionary. An unknown
        // id resets the cache to the current dictionary. With no saved id (-1), nothing changes.
        if (requestedEntryId != -1) {
            if (engine.getDictionaryIds().contains(requestedEntryId)) {
                getCachedDictionary().selectList(requestedEntryId);
            } else {
                cachedDictionary = dictionary;
            }
        }

        if (dictionary != null) {
            selectedWordType = UiPrefs.getSelectedWordType();
            // requestedEntryId now holds the dictionary count and then the chosen index. For
            // example, with 3 dictionaries and the saved type matching index 2, index 2 is chosen.
            // With no match, matchIndex stays at 3 and index 0 is used.
            requestedEntryId = dictionary.getDictionaryCount();

            if (selectedWordType != 0 && requestedEntryId > 0) {
                int matchIndex = requestedEntryId;

                for (int index = 0; index < requestedEntryId; index++) {
                    if (DictionaryUtils.normalizeId(dictionary.getDictionaryId(index)) == selectedWordType) {
                        matchIndex = index;
                        break;
                    }
                }

                if (matchIndex < requestedEntryId) {
                    requestedEntryId = matchIndex;
                } else {
                    requestedEntryId = 0;
                }

                dictionary.selectWordIndex(requestedEntryId);
                Dictionary primary = engine.getPrimaryDictionary();

                Dictionary[] dictionaries = new Dictionary[]{
                        primary,
                        engine.getTranslationDictionary(),
                        engine.getFallbackDictionary(),
                        engine.getFlashcardDictionary()
                };

                // The current list and index are mirrored onto the primary, translation, fallback
                // and flashcard dictionaries. Any that are null are skipped.
                for (Dictionary target : dictionaries) {
                    if (target != null) {
                        target.selectList(dictionary.getCurrentListId());
                        target.selectWordIndex(requestedEntryId);
                    }
                }
            }
        }

        // The preferences are written and then read back.
        UiPrefs.save(context);
        UiPrefs.load(context);
    }

    public final TranslationWebController getCurrentTranslation() {
        return currentTranslation;
    }

    public final UiHandler getHandler() {
        return handler;
    }

    public final void showDialog(Activity activity, String title, String message) {
        // The title and message go to ShareManager, with a callback holding a ShareListener for
        // this manager.
        ShareManager.getInstance()
                .share(activity, title, message,
                        new ShareCallback(activity, new ShareListener(this, this)));
    }

    /**
     * Returns false and drops the block when no engine is loaded or the current article is no
     * longer wanted.
     */
    public final boolean addArticleBlock(Block block) {
        if (engine != null && translationReady) {
            translator.addBlock(block);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the first activity until it is finishing, then takes the new one. Returns this for
     * chaining.
     */
    public final DictionaryManager attachActivity(Activity activity) {
        if (this.activity == null || this.activity.isFinishing()) {
            this.activity = activity;
        }

        return this;
    }

    /**
     * Must run before initialize. Each call replaces the EngineLoader.
     */
    public final void attachContext(Context context) {
        this.context = context;
        UiPrefs.init(context);
        engineLoader = new EngineLoader(context);
    }

    /**
     * Queued only after a successful load has created the translator. It runs after any earlier
     * background tasks.
     */
    public final void refreshAsync() {
        if (translator != null) {
            backgroundExecutor.submit(new RefreshTask(this));
        }
    }

    /** The sound pack of the current list, null when it has none. */
    public final DictionaryEntry getCurrentEntry() {
        Dictionary dictionary = getCachedDictionary();
        return dictionary == null ? null : dictionary.getCurrentEntry();
    }

    /** The licence of the current product. */
    public final License getLicense() {
        return new License(LaunchApplication.getLanguagePair().isFullVersion());
    }

    /** Pronounces the word with the sound pack of a list of that language, when one has it. */
    public final void pronounceExternal(String languageCode, String word) {
        Dictionary dictionary = getCachedDictionary();
        // Needs a cached dictionary. It stops at the first list of that language that has an
        // entry, and does nothing when none has one.
        for (int listId : dictionary.getListCatalog().getListIdsForLanguage(languageCode)) {
            if (dictionary.getEntry(listId) != null) {
                dictionary.getEntry(listId).getSoundSet().getPlayer().play(word);
                return;
            }
        }
    }

    public final ArticleHtmlBuilder getTranslator() {
        return translator;
    }

    public final EngineSession getEngine() {
        return engine;
    }

    /** The history of the words shown, open. */
    public final HistoryStore getHistory() {
        // Created on first call and opened again on every call.
        if (historyStore == null) {
            historyStore = new HistoryStore(context);
        }
        historyStore.open();
        return historyStore;
    }

    public final ManagerListener getListener() {
        return listener;
    }

    /**
     * Plays the position that the entry finds for the link on the worker thread. A list without an
     * entry does nothing.
     */
    public final void showHyperlink(int listId, String link) {
        DictionaryEntry entry = getCachedDictionary().getEntry(listId);

        if (entry != null) {
            executeTaskOn(entry, entry.findPosition(null, link));
        }
    }

    /**
     * A null entry is ignored. Entry tasks run one at a time on the worker thread.
     */
    private void executeTaskOn(DictionaryEntry entry, int position) {
        if (entry != null) {
            workerExecutor.execute(new EntryTask(this, entry, position));
        }
    }

    /**
     * Only Chinese, Japanese and Korean items are reworked, and on a copy. Every item, reworked or
     * not, goes through applyBranding at the end.
     */
    public final WordItem normalizeWord(WordItem item) {
        Dictionary dictionary = getDictionary();
        String requested = item.getExtras().getLanguageInfo().code;

        if (Language.Chinese.code.equals(requested)
                || Language.Japanese.code.equals(requested)
                || Language.Korean.code.equals(requested)) {

            item = item.copy();

            // A list id unknown to the engine is replaced by resolveListId.
            if (!isListAvailable(item.getRealListId())) {
                item.setRealListId(resolveListId(item));
            }

            dictionary.selectList(item.getRealListId());
            String languageCode = Language.fromId(DictionaryUtils.normalizeId(
                    dictionary.getListInfo(item.getRealListId()).getLanguageInfo())).code;

            if (Language.Chinese.code.equals(languageCode)
                    || Language.Japanese.code.equals(languageCode)
                    || Language.Korean.code.equals(languageCode)) {

                Alphabet alphabet = dictionary.getAlphabet(item.getRealListId());

                // A romanized list (Pinyin or Romanji) gets the word resolved through the
                // dictionary.
                if (Arrays.asList(new Alphabet[]{Alphabet.EAlphabet_Chin_Pinyin,
                        Alphabet.EAlphabet_Kore_Pinyin,
                        Alphabet.EAlphabet_Japa_Romanji}).contains(alphabet)) {
                    item = dictionary.resolveWord(item);
                }
            }

            // Read from the item's current list id, which resolveWord may have changed.
            Alphabet alphabet = dictionary.getAlphabet(item.getRealListId());

            // The word is swapped with its secondary form when the list is not in the native
            // script: hieroglyphs for Chinese, Hangul for Korean, Kana or Kanji for Japanese. For
            // example, a Chinese item on a Pinyin list is swapped.
            if (Language.Chinese.code.equals(requested)) {
                if (alphabet != Alphabet.EAlphabet_Chin_Hierogliph) {
                    item.swapWordWithSecondary();
                }

            } else if (Language.Korean.code.equals(requested)) {
                if (alphabet != Alphabet.EAlphabet_Kore_Hangul) {
                    item.swapWordWithSecondary();
                }

            } else if (Language.Japanese.code.equals(requested)) {
                if (alphabet != Alphabet.EAlphabet_Japa_Kana
                        && alphabet != Alphabet.EAlphabet_Japa_Kanji) {

                    item.swapWordWithSecondary();
                }
            }
        }

        BrandingConfig.getInstance();
        return BrandingConfig.applyBranding(item);
    }

    /**
     * Loads when not loaded or when forced; otherwise it only reapplies the saved selection.
     * clearMode is reset even when loading fails.
     */
    public final int initialize(boolean force) {
        int loadStatus;

        // Serializes loading with release and the other synchronized accessors.
        synchronized (this) {
            if (!isLoaded() || force) {
                clearMode = ClearMode.getDefault();
                loadStatus = engineLoader.load();

                if (loadStatus == LoadStatus.SUCCESS) {
                    EngineSession nextEngine = engineLoader.takeEngine();
                    // Counted down before engine is assigned. isLoaded checks both, so it stays
                    // false until engine is set.
                    loadedLatch.countDown();
                    engine = nextEngine;
                    loadSounds();
                    loadImages();

                    engine.setCallback(
                            new EngineCallback(context, engine));

                    // Reset so getCachedDictionary takes the new engine's current dictionary
                    // during restoreDictionarySelection.
                    cachedDictionary = null;
                    restoreDictionarySelection();
                    engine.setManager(this);
                    translator = new ArticleHtmlBuilder(context);
                    // PrepareTask is queued before the refresh, so on the single background thread
                    // it runs first.
                    backgroundExecutor.submit(new PrepareTask(this));
                    refreshAsync();
                }
            } else {
                // Already loaded and not forced, so only the saved selection is applied again.
                restoreDictionarySelection();
                loadStatus = LoadStatus.SUCCESS;
            }
        }

        return loadStatus;
    }

    public final void postTask(Runnable task) {
        if (taskQueue == null) {
            taskQueue = new TaskQueue(this);
        }

        taskQueue.enqueue(task);
    }

    public final void setListener(ManagerListener newListener) {
        listener = newListener;
    }

    /**
     * Forces a synchronous load when no engine exists; null when that load fails.
     */
    public final Dictionary getDictionary() {
        if (engine == null) {
            initialize(true);
        }

        return engine == null ? null : engine.getPrimaryDictionary();
    }

    /**
     * Returns null without an engine. release does not clear the cached dictionary, but the next
     * successful initialize does.
     */
    public final synchronized Dictionary getCachedDictionary() {
        if (cachedDictionary == null) {
            if (engine == null) {
                return null;
            } else {
                cachedDictionary = engine.getCurrentDictionary();
                return cachedDictionary;
            }
        } else {
            return cachedDictionary;
        }
    }

    /**
     * Returns the cached dictionary with the list selected, or null without an engine.
     */
    private synchronized Dictionary openDictionary(int listId) {
        Dictionary dictionary = getCachedDictionary();

        if (dictionary != null) {
            dictionary.selectList(listId);
            return dictionary;
        } else {
            return null;
        }
    }

    public final void onWordClick(ItemViewHolder holder) {
        // A null holder or position -1 is ignored.
        if (holder != null && holder.position != -1) {
            holder.view.getText().toString();
            DictionaryEntry entry = getCachedDictionary()
                    .getEntry(holder.ref.getListId());

            // A link holder uses the entry of the list its ref names, when that list has one.
            // Otherwise the holder's own entry is used.
            if (holder.link && entry != null) {
                executeTaskOn(entry, holder.position);
            } else {
                executeTaskOn(holder.entry, holder.position);
            }
        }
    }

    /**
     * Translation work goes through the TaskQueue, not the background executor.
     */
    final void loadTranslation(Dictionary dictionary, int selection, int index, byte[] parameters) {
        postTask(new TranslateTask(this, dictionary, parameters, selection, index));
    }

    static void showTranslationMessage(DictionaryManager manager, int code, String text) {
        if (manager.currentTranslation != null) {
            manager.currentTranslation.showMessage(code, text);
        }
    }

    /**
     * The translator is prepared before the list is selected and reset, so the article is built
     * for this item.
     */
    static void openArticle(DictionaryManager manager, Dictionary dictionary, WordItem item) {
        dictionary.beginTranslation();
        manager.translator.prepare(dictionary, item);
        dictionary.selectList(item.getRealListId());
        dictionary.resetState();

        int wordIndex;

        // A known source position is used directly; otherwise the word path is followed.
        if (!item.isExplicit()
                && item.getWordSource() != null
                && item.getWordSource().index != -1
                && !item.getWordSource().stale) {
            wordIndex = item.getWordSource().index;
        } else {
            List path = dictionary.getWordPath(item.getGlobalId());

            if (path.size() > 1) {
                dictionary.followPath(path.subList(0, path.size() - 1));
            }

            wordIndex = item.getSourceIndex();
        }

        // Set just before openWord, so the blocks emitted while opening are accepted by
        // addArticleBlock and handleAction.
        manager.translationReady = true;
        dictionary.openWord(wordIndex);
    }

    static void translateArticle(DictionaryManager manager, Dictionary dictionary, byte[] parameters) {
        // Uses selection 1 and index 1 with the given parameters.
        manager.loadTranslation(dictionary, 1, 1, parameters);
    }

    static void displayIfPresent(DictionaryManager manager, WordItem item) {
        if (item != null) {
            manager.displayWord(item);
        }
    }

    /**
     * Afterwards getClearMode throws and isLoaded is false, so the next initialize loads again.
     * backgroundExecutor is shut down and replaced by a fresh one for that load.
     */
    public final void release() {
        synchronized (this) {
            clearMode = null;

            if (engine != null) {
                engine.shutdown();
                engine = null;
            }

            if (taskQueue != null) {
                taskQueue.shutdown();
                taskQueue = null;
            }

            if (historyStore != null) {
                historyStore.close();
                historyStore = null;
            }

            if (favoritesStore != null) {
                favoritesStore.close();
                favoritesStore = null;
            }

            // workerExecutor, handler and loadedLatch stay as they are.
            backgroundExecutor.shutdown();
            backgroundExecutor = new TaskExecutor(Executors.newSingleThreadExecutor());
        }
    }

    /**
     * Code 13. The word may be null, and a word id of -1 means the lookup is by word.
     */
    private Message obtainWordMessage(String word, int listId, int wordId) {
        Message message = Message.obtain(handler, 13);
        message.getData().putString("word", word);
        message.getData().putInt("listId", listId);
        message.getData().putInt("wordId", wordId);
        return message;
    }
}
