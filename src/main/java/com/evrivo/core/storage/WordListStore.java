/*
 * Stores named word lists (the table name, such as "history" or "favorites") in SQLite, with words
 * and folders in one table: folder rows have folder_flag=1 and nest through parent_folder_id,
 * where NULL means the root. Every query uses the database acquired by open() from a
 * per-language-pair ConnectionPool, so open() must come first and close() hands the connection
 * back. Items are written by buildValues and matched by buildWhereClause, while folder paths
 * resolve to ids through resolveFolderId, optionally cached. Each write signals contentUri so
 * cursors registered on it refresh. rebuildIfStale re-resolves stored rows against the dictionary
 * when its version, the license status or the app version changes.
 */
package com.evrivo.core.storage;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Pair;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.core.Dictionary;
import com.evrivo.core.DictionaryUtils;
import com.evrivo.core.EngineSession;
import com.evrivo.core.Language;
import com.evrivo.core.WordItem;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.branding.DemoBranding;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.AppUtils;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.PrefsFile;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.evrivo.wrappers.engine.JNIEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class WordListStore {

    /**
     * Pool of database connections for the current language pair; open() acquires one and close()
     * releases it by connectionId.
     */
    private final ConnectionPool connections;

    /**
     * Preference file that holds the version keys rebuildIfStale compares.
     */
    private static final PrefsFile prefsName = PrefsFile.HistoryFavorites;

    /**
     * The empty path stands for the root: resolveFolderId returns null for it, which matches rows
     * whose parent_folder_id IS NULL. It is shared by every store, so nothing may add to it.
     */
    private static final List rootPath = new ArrayList(0);

    Context context;
    /**
     * Id handed out by connections.acquire() with the database; needed to release the same
     * connection.
     */
    private Integer connectionId;
    /**
     * Maps folder paths to folder ids; null while caching is off, so every resolve then queries
     * the table.
     */
    private FolderCache folderIdCache = null;
    final public Uri contentUri;
    final String tableName;

    /**
     * Null until open() runs; every query method uses it without checking.
     */
    SQLiteDatabase database;

    public WordListStore(Context context, final String tableName) {
        LanguagePair brand = BrandingConfig.getInstance().getLanguagePair();

        this.context = context;
        this.tableName = tableName;

        // For table "history", the URI ends in "/history/" followed by the pair code, so each
        // table and language pair gets its own notification channel.
        this.contentUri = Uri.parse("content://" + context.getPackageName() + "/" + tableName + "/" + brand.code);
        this.connections = ConnectionPool.create(context, brand);
    }

    // Rebuilds a word item from its stored engine id; null if the dictionary no longer knows it.
    private static WordItem buildWordItem(Dictionary dictionary, byte[] encodedId) {
        // A negative index means the dictionary no longer knows this encoded id;
        // syncWithDictionary then deletes the row.
        final int globalId = dictionary.findGlobalIndex(encodedId);
        if (globalId < 0) {
            return null;
        }

        WordItem wordItem =  new WordItem();

        // The record index is taken in whichever list is currently selected, so the item is tied
        // to that list.
        int realListId = dictionary.getCurrentListId();
        int recordId = dictionary.getRecordIndex(realListId, globalId);

        wordItem.setGlobalId(globalId);
        wordItem.setImageData(encodedId);
        wordItem.setSourceIndex(recordId);
        wordItem.setWord(dictionary.getWordVariant(recordId, JNIEngine.VARIANT_WORD));
        wordItem.setSecondary(dictionary.getWordVariant(recordId, 0x01));
        wordItem.setPartOfSpeech(dictionary.getWordVariant(recordId, JNIEngine.VARIANT_POS));
        wordItem.setDeclension(dictionary.getWordVariant(recordId, 0x02));
        wordItem.setHeadword(dictionary.getWordVariant(recordId, JNIEngine.VARIANT_HEADWORD));
        wordItem.setTranslation(dictionary.getWordVariant(recordId, JNIEngine.VARIANT_TRANSLATION));
        wordItem.setSound(dictionary.getWordVariant(recordId, JNIEngine.VARIANT_SOUND));
        wordItem.setPronunciation(dictionary.getWordVariant(recordId, JNIEngine.VARIANT_PRONUNCIATION));

        // Variants 0x11 through 0x19 fill field slots 0 to 8: for example, i = 0x11 = 17 gives
        // slot 0, and 0x19 = 25 gives slot 8.
        for (int i = 0x11; i <= 0x19; i++) {
            wordItem.setFieldValue(i - 17, dictionary.getWordVariant(recordId, i));
        }

        wordItem.setRealListId(realListId);

        wordItem.setExtras(dictionary.getWordExtras(globalId));

        // The item is sealed when the language of its list is in the engine's restricted set.
        if (JNIEngine.restrictedLanguages.contains(Language.fromCode(AppUtils.normalize(dictionary.getListInfo(realListId).getLanguageCode())))) {
            wordItem.markSealed();
        }
        return wordItem;
    }

    // Re-resolves stored entries against the current dictionary and drops those it cannot find.
    private WordListStore syncWithDictionary(Dictionary dictionary) {

        // Rows are only gathered during the scan and are deleted or updated after the cursor is
        // closed, so the table is not written to while the cursor is open.
        LinkedList<ListEntry> textOnlyEntries = new LinkedList<ListEntry>();
        LinkedList<Pair<ListEntry, WordItem>> complexEntries = new LinkedList<Pair<ListEntry, WordItem>>();

        // First pass covers rows that carry an engine id. Rows lacking both id and engine are
        // handled by the second pass below.
        Cursor cursor = database.query(this.tableName, null, "id NOT NULL AND engine NOT NULL", null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                StoredEntry entry = EntryReader.read(cursor);
                // Only list entries are re-resolved; folder rows pass through untouched.
                if (entry.getType() == EntryType.LIST) {
                    ListEntry listEntry = (ListEntry) entry;
                    WordItem wordItem = buildWordItem(dictionary, listEntry.getWordBytes());
                    if (wordItem == null) {
                        textOnlyEntries.add(listEntry);
                    } else {
                        wordItem.setVariant(listEntry.getVariant());
                        complexEntries.add(Pair.create(listEntry, wordItem));
                    }
                }
            }
            AppUtils.closeCursor(cursor);
            for (ListEntry textRecord : textOnlyEntries) {
                // Rows whose engine id no longer resolves are dropped outright.
                database.delete(tableName, "_id=" + textRecord.rowId, null);
            }
            for (Pair<ListEntry, WordItem> entryAndItem : complexEntries) {
                ContentValues values = new ContentValues();
                values.put("id", entryAndItem.second.getGlobalId());
                values.put("list", entryAndItem.second.getRealListId());
                values.put("engine", entryAndItem.second.getImageData());
                // The word column is rewritten with the current word key so that later
                // buildWhereClause lookups on this item still match.
                values.put("word", BrandingConfig.getInstance().getWordKey(entryAndItem.second));
                updateRows(values, "_id=" + entryAndItem.first.rowId);
            }
        } finally {
            AppUtils.closeCursor(cursor);
        }

        // Second pass handles rows such as those from importRows, which have neither id nor
        // engine: each is deleted and reinserted as a fully resolved item when a list finds its
        // word.
        cursor = this.database.query(this.tableName, null, "id IS NULL AND engine IS NULL", null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                StoredEntry entry = EntryReader.read(cursor);
                if (entry.getType() == EntryType.LIST) {
                    ListEntry listEntry = (ListEntry) entry;
                    database.delete(this.tableName, "_id=" + listEntry.rowId, null);
                    List listIds = new LinkedList();
                    // A stored language code widens the search to every list of that language;
                    // otherwise only the row's own list is tried.
                    if (listEntry.getLanguageCode() != null) {
                        Language language = Language.fromCode(listEntry.getLanguageCode());
                        listIds = dictionary.getListCatalog().getListIdsForLanguage(AppUtils.normalize(language.languageCode));
                    } else {
                        listIds.add(listEntry.getListId());
                    }

                    List<Integer> allListIds = dictionary.getListCatalog().getListIds();

                    // When no list ids come back for the language, the row stays deleted and
                    // nothing is reinserted.
                    if (listIds != null) {
                        for (Integer listId : ((List<Integer>) listIds)) {
                            if (allListIds.contains(listId)) {
                                // selectList changes the dictionary's current list, and findWord
                                // searches only within it. A hit counts only if the found word
                                // equals the stored word exactly.
                                dictionary.selectList(listId);

                                WordItem wordItem = dictionary.findWord(listEntry.word, -1, false, false);
                                boolean found = DictionaryUtils.isValid(wordItem) && listEntry.word.equals(wordItem.getWord());
                                if (!found) {
                                    // fall back to the other lists of the dictionary
                                    for (Integer otherListId : allListIds) {
                                        if (!otherListId.equals(listId)) {
                                            dictionary.selectList(otherListId);

                                            wordItem = dictionary.findWord(listEntry.word, -1, false, false);
                                            found = DictionaryUtils.isValid(wordItem) && listEntry.word.equals(wordItem.getWord());
                                            if (found) {
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (found) {
                                    // Reinserted at the root with the row's original timestamp.
                                    // The break stops after the first list that finds the word, so
                                    // each old row yields at most one new row.
                                    this.insertIntoRoot(wordItem, listEntry.getTimestamp());
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        } finally {
            AppUtils.closeCursor(cursor);
        }

        return this;
    }

    /**
     * Splits on " \n " and URL-decodes one field. For example, encodeFields("a b", "c") gives "a+b
     * \n c", and index 1 decodes to "c". A negative or too-large index gives null.
     */
    public static String decodeField(final String encoded, final int index) {
        final String delimiter = " \n ";
        String[] fields = encoded.split(delimiter);
        if (index >= 0 && fields.length > index) {
            try {
                return URLDecoder.decode(fields[index], "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * URL encoding turns spaces into "+" and newlines into "%0A", so the " \n " delimiter can
     * never occur inside an encoded field. Null fields are stored as empty strings.
     */
    public static String encodeFields(String... fields) {
        try {
            final String delimiter = " \n ";
            StringBuilder builder = new StringBuilder();

            for (String field : fields) {
                if (builder.length() > 0) {
                    builder.append(delimiter);
                }

                if (field == null) {
                    field = "";
                }
                builder.append(URLEncoder.encode(field, "UTF-8"));
            }
            return builder.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return fields[0];
    }

    /**
     * Decodes every field. The result is a fixed-size list backed by the split array.
     */
    public static List decodeFields(final String encoded) {
        final String delimiter = " \n ";
        String[] results = encoded.split(delimiter);
        for (int i = 0; i < results.length; i++) {
            try {
                results[i] = URLDecoder.decode(results[i], "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return Arrays.asList(results);
    }

    /**
     * Rebuilds when branding asks for it, when forced, or when any of three stored values differs:
     * dictionary version under "ouf_<table>_<code>", "full"/"demo" under the "_s" suffix, and app
     * version under "_a". A missing value never equals the current one, so the first run always
     * rebuilds. Demo branding skips the rebuild and writes nothing.
     */
    static void rebuildIfStale(final Context context, final EngineSession engine, final String tableName, final boolean forceRebuild) {
        LanguagePair brand = BrandingConfig.getInstance().getLanguagePair();

        Dictionary dictionary = engine.getDictionary();

        String cacheKeyBase = "ouf_" + tableName + "_" + brand.code;
        String cacheKeyStatus = cacheKeyBase + "_s";
        String cacheKeyAppVersion = cacheKeyBase + "_a";
        String dictVersion = dictionary.getVersion();
        final String licenseStatus = brand.isFullVersion() ? "full" : "demo";
        final String appVersion = AppUtils.getVersion();
        SharedPreferences prefs = PrefsFile.getPreferences(LaunchApplication.getInstance(), prefsName);
        if (BrandingConfig.getInstance().needsRefresh(prefs, brand, tableName) || forceRebuild || !dictVersion.equals(prefs.getString(cacheKeyBase, null)) || !licenseStatus.equals(prefs.getString(cacheKeyStatus, null)) || !appVersion.equals(prefs.getString(cacheKeyAppVersion, null))) {
            if (!(BrandingConfig.getInstance() instanceof DemoBranding)) {
                try {
                    // A fresh store on the same table does the sync; close() runs even if the sync
                    // throws.
                    WordListStore store = new WordListStore(context, tableName);
                    try {
                        store.open().syncWithDictionary(dictionary);
                    } finally {
                        store.close();
                    }
                    // The versions are recorded only after a sync that did not throw, so a failed
                    // sync is attempted again on the next call.
                    prefs.edit().putString(cacheKeyBase, dictVersion).putString(cacheKeyStatus, licenseStatus).putString(cacheKeyAppVersion, appVersion).apply();
                } finally {
                    dictionary.release();
                }
            }
        }
    }

    private boolean isFolderCacheActive() {
        return folderIdCache != null;
    }

    private boolean insertIntoRoot(WordItem item, long timestamp) {
        return insertIntoFolder(item, rootPath, timestamp);
    }

    /**
     * With a null item or path, nothing is written and the result is false. Otherwise the parent
     * is resolved (an unknown path throws IllegalStateException), the row is inserted, excess rows
     * are trimmed and observers are notified even if the insert failed.
     */
    private boolean insertIntoFolder(WordItem item, List folderPath, long timestamp) {
        boolean success = false;

        if (folderPath != null && item != null) {

            Integer parentId = resolveFolderId(folderPath);

            ContentValues values = buildValues(item, false, timestamp);
            values.put("parent_folder_id", parentId);

            long rowId = database.insert(this.tableName, null, values);

            success = (rowId != -1);

            trimExcess();

            notifyChanged();
        }

        return success;
    }

    /**
     * Each decoded field is prefixed with a space, so "a \n b" becomes " a b", with a leading
     * space.
     */
    public static String decodeToText(final String encoded) {
        final String delimiter = " \n ";
        String[] results = encoded.split(delimiter);
        String text = "";
        for (int i = 0; i < results.length; i++) {
            try {
                text += " " + URLDecoder.decode(results[i], "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return text;
    }

    // Walks the folder path from the root and returns the id of the last folder (null for the root).
    private Integer resolveFolderId(List folderParts) {
        if (folderParts == null) {
            throw new NullPointerException();
        }

        if (isFolderCacheActive()) {
            Integer[] hit = new Integer[1];
            // The one-element array carries the hit, because null (the root) is a valid cached id
            // and cannot signal a miss.
            if (folderIdCache.lookup(folderParts, hit)) {
                return hit[0];
            }
        }

        Integer id = null;
        Iterator iterator = folderParts.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                if (isFolderCacheActive()) {
                    // Only a fully resolved path is cached; a failed walk throws before reaching
                    // here.
                    folderIdCache.store(folderParts, id);
                }
                return id;
            }

            String name = (String) iterator.next();

            boolean matched = false;

            final String selectIdPart = "SELECT _id FROM " + tableName;
            final StringBuilder selectPart = new StringBuilder();
            String logicOperator = " IS ";
            String idValue = "NULL";

            if (id != null) {
                logicOperator = "=";
                idValue = id.toString();
            }
            // Built as "WHERE word='A' AND folder_flag=1 AND parent_folder_id IS NULL" for a
            // first-level folder. The name is escaped with sqlEscapeString.
            selectPart.append("WHERE ").
                    append("word").
                    append('=').
                    append(DatabaseUtils.sqlEscapeString(name)).
                    append(" AND ").
                    append("folder_flag").
                    append("=1").
                    append(" AND ").
                    append("parent_folder_id").
                    append(logicOperator).
                    append(idValue);

            Cursor cursor = database.rawQuery(selectIdPart + " " + selectPart + ";", null);
            if (cursor != null) {
                if (cursor.getColumnCount() > 0 && cursor.moveToFirst() && !cursor.isNull(0)) {
                    id = cursor.getInt(0);
                    if (id != null) {
                        matched = true;
                    }
                }
                AppUtils.closeCursor(cursor);
            }

            // A missing part aborts the walk with a message naming the full path, for example
            // "Folder not known: ROOT > A > B in table: favorites."
            if (!matched) {
                StringBuilder sb = new StringBuilder();
                sb.append("Folder not known: ");
                sb.append("ROOT");
                sb.append(" > ");
                for (String part : ((List<String>) folderParts)) {
                    sb.append(part);
                    sb.append(" > ");
                }
                // Strips the trailing " > " left after the last part.
                sb.setLength(sb.length() - 3);
                sb.append(" in table: ");
                sb.append(tableName);
                sb.append('.');
                throw new IllegalStateException(sb.toString());
            }
        }
    }

    /**
     * Returns the first encoded field, or the raw string when no first field can be decoded.
     */
    public static String decodeKeyword(final String encoded) {
        String decoded = decodeField(encoded, 0);
        return decoded != null ? decoded : encoded;
    }

    /**
     * Same columns as buildValues, but always stamped with the current time and without sort_key
     * or extras_key.
     */
    public static ContentValues toContentValues(WordItem item) {
        ContentValues values = new ContentValues();
        values.put("language", item.getExtras().getLanguage().languageKey);
        values.put("word", BrandingConfig.getInstance().getWordKey(item));
        String path = TextUtils.isEmpty(item.getPaths()) ? "" : item.getPaths();
        values.put("path", path);
        values.put("time", System.currentTimeMillis());
        values.put("list", item.getRealListId());
        values.put("id", item.getGlobalId());
        values.put("engine", item.getImageData());
        return values;
    }

    /**
     * Item part: same word key, same list or same language, not a folder, a matching sort key and,
     * when the item has one, the same path. Folder part: the parent condition. With no item, only
     * the parent condition remains, which lists a folder's direct children; with no path, any
     * folder matches.
     */
    private String buildWhereClause(WordItem item, List folderPath) {

        StringBuilder clause = new StringBuilder();

        if (item != null) {
            String wordValue = DatabaseUtils.sqlEscapeString(BrandingConfig.getInstance().getWordKey(item));
            String listId = Integer.toString(item.getRealListId());
            String languageKey = DatabaseUtils.sqlEscapeString(item.getExtras().getLanguage().languageKey);
            String sortKey = item.getDeclension();
            if (sortKey != null) {
                sortKey = DatabaseUtils.sqlEscapeString(sortKey);
            }

            clause.append("word").append('=').append(wordValue);
            clause.append(" AND ");
            clause.append('(').append("list").append('=').append(listId).append(" OR ").append("language").append('=').append(languageKey).append(')');
            clause.append(" AND ").append("folder_flag").append("=").append("0");

            {
                final String srtPart = "srt";
                final String valPart = "val";
                // A NULL sort_key on the row matches any declension, while an item without a
                // declension matches only rows whose sort_key is NULL.
                final String whereClausePart = sortKey == null ?
                        srtPart + " IS NULL" : "((" + srtPart + " IS NULL) OR (" + srtPart + " IS NOT NULL AND " + srtPart + "=val))";
                // Placeholders are swapped in this order, and replace acts only on the string
                // before substitution, so the escaped value is never rewritten itself.
                clause.append(" AND ").append(whereClausePart.replace(srtPart, "sort_key").replace(valPart, sortKey == null ? "" : sortKey));
            }

            String pathAwareValue = item.getPaths();
            if (!TextUtils.isEmpty(pathAwareValue)) {
                pathAwareValue = DatabaseUtils.sqlEscapeString(pathAwareValue);
                clause.append(" AND ").append("path").append("=").append(pathAwareValue);
            }
        }

        if (folderPath != null) {
            // Throws IllegalStateException when the path does not exist; containsInFolderSafe
            // turns that into false.
            Integer parentId = resolveFolderId(folderPath);
            String idValue = "NULL";
            String opValue = " IS ";
            if (parentId != null) {
                idValue = parentId.toString();
                opValue = "=";
            }

            if (item != null) {
                clause.append(" AND ");
            }

            clause.append("parent_folder_id").append(opValue).append(idValue);
        }

        return clause.toString();
    }

    /**
     * The where text is used as-is, with no bound arguments, so callers escape any values in it
     * themselves.
     */
    final int updateRows(ContentValues values, String where) {
        return database.update(this.tableName, values, where, null);
    }

    /**
     * Subclasses may trim the result. FavoritesStore drops time and extras_key when forUpdating is
     * true. Here, forUpdating makes no difference.
     */
    protected ContentValues buildValues(WordItem item, boolean forUpdating, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("language", item.getExtras().getLanguage().languageKey);
        values.put("word", BrandingConfig.getInstance().getWordKey(item));
        String path = TextUtils.isEmpty(item.getPaths()) ? "" : item.getPaths();
        values.put("path", path);
        values.put("time", timestamp);
        values.put("list", item.getRealListId());
        values.put("id", item.getGlobalId());
        values.put("engine", item.getImageData());
        values.put("sort_key", item.getDeclension());
        values.put("extras_key", item.getVariant());
        return values;
    }

    /**
     * No ordering here; subclasses override this to sort by word or time.
     */
    public Cursor queryFolder(List folderPath) {
        return queryFolderSorted(folderPath, null);
    }

    /**
     * Returns both folders and words directly under the path, registered on contentUri for change
     * notifications.
     */
    protected final Cursor queryFolderSorted(List folderPath, String orderBy) {
        String whereClause = this.buildWhereClause(null, folderPath);
        Cursor cursor = database.query(this.tableName, null, whereClause, null, null, null, orderBy);
        cursor.setNotificationUri(this.context.getContentResolver(), this.contentUri);
        return cursor;
    }

    /**
     * Expects columns "Word", "ListId" and "Time", plus an optional "language". All inserts share
     * one transaction: the first failed insert returns false before setTransactionSuccessful, so
     * every row of the batch is rolled back. Imported rows carry no id or engine, which is why
     * syncWithDictionary and readItems treat such rows separately.
     */
    public final boolean importRows(Cursor cursor) {
        this.database.beginTransaction();
        try {
            while (true) {
                if (!cursor.moveToNext()) {
                    break;
                }
                ContentValues values = new ContentValues();
                values.put("word", cursor.getString(cursor.getColumnIndex("Word")));
                values.put("list", cursor.getInt(cursor.getColumnIndex("ListId")));
                values.put("time", cursor.getLong(cursor.getColumnIndex("Time")));
                int languageIndex = cursor.getColumnIndex("language");
                if (languageIndex != -1) {
                    values.put("language", cursor.getString(languageIndex));
                }
                long rowId = this.database.insert(this.tableName, null, values);
                if (-1 == rowId) {
                    return false;
                }
            }
            database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        // Trimming runs only after a committed import; observers are not notified here.
        this.trimExcess();
        return true;
    }

    /**
     * The items of stored rows in their order, the cursor closed: a folder as a special item, a
     * word as its list in the dictionary gives it (list, global id and source index from the row;
     * an imported row, which has no id, by its word in its list, or as a plain word it lacks).
     */
    public static List<WordItem> readItems(Cursor cursor, Dictionary dictionary) {
        List<WordItem> items = new ArrayList<WordItem>();
        try {
            while (cursor.moveToNext()) {
                StoredEntry entry = EntryReader.read(cursor);
                if (entry.getType() == EntryType.LIST) {
                    int listId = ((ListEntry) entry).getListId();
                    int idColumn = cursor.getColumnIndexOrThrow("id");
                    WordItem item;
                    if (cursor.isNull(idColumn)) {
                        // An imported row has no engine id: its word is looked up in its list.
                        item = WordItem.ofWord(entry.getWord());
                        item.setRealListId(listId);
                        item = dictionary.resolveWord(item);
                    } else {
                        // The row's global id is turned into a record index within the row's own
                        // list.
                        item = dictionary.getWordItem(listId, dictionary.getRecordIndex(listId, cursor.getInt(idColumn)), false);
                    }
                    item.setVariant(((ListEntry) entry).getVariant());
                    items.add(item);
                } else {
                    // Non-list entries, such as folders, become plain items holding only their
                    // name.
                    items.add(WordItem.ofWord(entry.getWord()));
                }
            }
        } finally {
            AppUtils.closeCursor(cursor);
        }
        return items;
    }

    /**
     * No duplicate check happens here; containsInRoot answers that separately.
     */
    public final boolean addItem(WordItem item) {
        return insertIntoRoot(item, System.currentTimeMillis());
    }

    public final boolean addItemToFolder(WordItem item, List folderPath) {
        return insertIntoFolder(item, folderPath, System.currentTimeMillis());
    }

    /**
     * A folder row has an empty language and folder_flag 1. Observers are notified whatever the
     * outcome, but ON_FOLDER_CREATED, carrying the name and parent path, is broadcast only when
     * the insert succeeded.
     */
    public final boolean createFolder(String folderName, List parentPath) {

        boolean success = false;

        if (parentPath != null && !TextUtils.isEmpty(folderName)) {

            Integer parentId = resolveFolderId(parentPath);

            ContentValues values = new ContentValues();
            values.put("language", "");
            values.put("word", folderName);
            values.put("time", System.currentTimeMillis());
            values.put("folder_flag", Integer.valueOf(1));
            values.put("parent_folder_id", parentId);

            long rowId = database.insert(this.tableName, null, values);

            success = (rowId != -1);
            trimExcess();
            notifyChanged();

            if (success) {
                LocalBroadcastManager.getInstance(context).
                        sendBroadcast(new Intent("ON_FOLDER_CREATED").
                                putExtra("FOLDER_NAME", folderName).
                                putExtra("FOLDER_PATH", parentPath.toArray())
                        );
            }
        }

        return success;
    }

    public final boolean containsInRoot(WordItem item) {
        return containsInFolder(item, rootPath);
    }

    /**
     * Any exception, such as the IllegalStateException of an unknown folder, yields false.
     */
    public final boolean containsInFolderSafe(WordItem item, List path) {
        boolean returnValue = false;
        try {
            returnValue = containsInFolder(item, path);
        } catch (Exception ignored) {
        }
        return returnValue;
    }

    public final boolean deleteFolder(String folderName, List parentPath) {
        boolean success = false;
        if (!TextUtils.isEmpty(folderName) && parentPath != null) {
            // A new empty cache replaces the old one, so ids of the deleted folder cannot be
            // served from it later.
            if (isFolderCacheActive()) {
                // don't try to maintain consistency of the cache...
                // just blow it away
                folderIdCache = null;
                this.enableFolderCache();
            }
            StringBuilder whereClause = new StringBuilder(buildWhereClause(null, parentPath));
            // Deletes only the folder row with this name under the resolved parent.
            whereClause.append(" AND ").append("word").append('=').append(DatabaseUtils.sqlEscapeString(folderName));
            whereClause.append(" AND ").append("folder_flag").append("=").append(1);
            int deletedRows = database.delete(this.tableName, whereClause.toString(), null);

            success = (deletedRows > 0);

            notifyChanged();
        }
        return success;
    }

    // Shortens the path from its end until it names an existing folder.
    public final boolean ensureFolderPath(List path) {
        boolean success = false;
        while (path != null) {
            try {
                resolveFolderId(path);
                success = true;
                break;
            } catch (IllegalStateException e) {
                final int size = path.size();
                if (size > 0) {
                    path.remove(size - 1);
                    continue;
                }
                break;
            }
        }
        return success;
    }

    /**
     * Matches the item in any folder, because no parent condition is added. A closed database
     * answers false without querying.
     */
    public final boolean existsAnywhere(WordItem item) {

        boolean result = false;
        if (database.isOpen()) {
            Cursor cursor = database.query(this.tableName, null, buildWhereClause(item, null), null, null, null, null);
            try {
                result = cursor.getCount() > 0;
            } finally {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public final boolean containsInFolder(WordItem item, List folderPath) {

        boolean isInFolder = false;

        // A null item or path answers false without querying.
        if (item != null && folderPath != null) {
            String where = buildWhereClause(item, folderPath);
            Cursor cursor = database.query(this.tableName, null, where, null, null, null, null);
            if (cursor != null) {
                isInFolder = (cursor.getCount() > 0);
            }
            AppUtils.closeCursor(cursor);
        }

        return isInFolder;
    }

    /**
     * Any previous connection is released first, so calling open() twice doesn't keep two pool
     * slots.
     */
    public final WordListStore open() {
        if (this.database != null) {
            this.close();
        }

        Pair<SQLiteDatabase, Integer> db = connections.acquire();
        this.database = db.first;
        this.connectionId = db.second;

        return this;
    }

    public final boolean removeFromFolder(WordItem item, List folderPath) {
        boolean success = false;
        if (item != null && folderPath != null) {
            int deletedRows = database.delete(this.tableName, buildWhereClause(item, folderPath), null);
            success = (deletedRows > 0);
            notifyChanged();
        }
        return success;
    }

    /**
     * Only returns the connection to the pool. The database field stays set, so isOpen() then
     * reflects that connection's own state.
     */
    public final void close() {
        try {
            this.connections.release(this.connectionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Path-free matching means every folder's copy of the item is rewritten. The time is refreshed
     * except where a subclass, like FavoritesStore, removes it.
     */
    public final boolean updateExisting(WordItem item) {
        if (item == null) {
            return false;
        }
        return updateRows(buildValues(item, true, System.currentTimeMillis()), buildWhereClause(item, null)) > 0;
    }

    public final void notifyChanged() {
        this.context.getContentResolver().notifyChange(this.contentUri, null);
    }

    public final boolean removeFromRoot(WordItem item) {
        return removeFromFolder(item, rootPath);
    }

    /**
     * Counts folder rows as well as words.
     */
    public final boolean hasRows() {
        Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM " + this.tableName, null);
        boolean exists = cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        AppUtils.closeCursor(cursor);
        return exists;
    }

    /**
     * Hook called after inserts and imports; HistoryStore uses it to keep only the newest 1000
     * rows.
     */
    protected void trimExcess() {
    }

    /**
     * Removes every row, folders included, and notifies observers.
     */
    public final void clearAll() {
        this.database.delete(this.tableName, null, null);
        this.notifyChanged();
    }

    /**
     * An existing cache is kept as it is; only a missing one is created.
     */
    public final void enableFolderCache() {
        if (this.folderIdCache == null) {
            this.folderIdCache = new FolderCache();
        }
    }

    public final void disableFolderCache() {
        this.folderIdCache = null;
    }

    public final boolean isOpen() {
        return this.database != null && this.database.isOpen();
    }

}
