/*
 * Owns one native dictionary engine and turns its selected lists into word entries. open creates
 * the engine once through the subclass hook and records how many columns each row has.
 * buildEntries, getHierarchy and getBlob read from that engine, and close releases it so open can
 * create a new one. buildEntries selects the requested sublists and reads each row's columns. It
 * drops trailing empty columns and reads a final "locked" column as the flag. Category rows become
 * a WordEntry and all other rows a TranslatedWordEntry.
 */
package com.evrivo.noreg.pons.basic.bulgarian_spanish.gameengine;

import android.util.Pair;

import com.evrivo.core.Base64Util;
import com.evrivo.core.Language;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.pons_games.game_settings.GroupHelper;
import com.evrivo.wrappers.engine.JNIEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class EngineHolder {
    /**
     * Null until open succeeds and again after close, so getHierarchy and getBlob need an open
     * engine.
     */
    protected JNIEngine engine = null;
    /**
     * Number of columns read for each row, set in open from the engine's real variant count.
     */
    private int wordCount;

    /**
     * Converts a row index within the selected list into the engine's global index, which getBlob,
     * getPath and the stored entries all use.
     */
    private int toGlobalIndex(int localIndex) {
        return this.engine.nativeEngine.localIndex2GlobalIndex(this.engine.nativeEngine.getId(), localIndex);
    }

    /**
     * Appends each byte's signed decimal value with no separator, so bytes {1, -2, 30} give
     * "1-230".
     */
    private static String bytesToString(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder(bytes.length);
        for (byte b : bytes) {
            stringBuilder.append(Byte.toString(b));
        }
        return stringBuilder.toString();
    }

    /**
     * Returns the row's columns together with its flag. Example with wordCount 4 and columns "a",
     * "b", "LOCKED", null: null becomes "" and the trailing "" is dropped. The last column,
     * "LOCKED", is then removed as the flag, giving (["a", "b"], true). The last non-empty column
     * is removed whatever its text is.
     */
    private Pair readRow(int rowIndex) {
        ArrayList row = new ArrayList(this.wordCount);
        for (int i = 0; i < this.wordCount; i++) {
            String column = this.engine.getWord(rowIndex, i);
            if (column == null) {
                column = "";
            }
            row.add(column);
        }
        while (!row.isEmpty() && ((String) row.get(row.size() - 1)).length() == 0) {
            row.remove(row.size() - 1);
        }
        int size = row.size();
        boolean isFlagged = false;
        if (size > 0) {
            String lastColumn = (String) row.get(size - 1);
            row.remove(size - 1);
            isFlagged = lastColumn.equalsIgnoreCase("locked");
        }
        return new Pair(row, Boolean.valueOf(isFlagged));
    }

    protected abstract JNIEngine createEngine(Language source, Language target);

    public final List getHierarchy(WordEntry wordEntry) {
        return this.engine.getPath(wordEntry.getIndex());
    }

    public final List buildEntries(List subdictionaries) {
        if (this.engine != null) {
            // -1 is selected first, then each requested sublist in order; a negative id or any
            // nonzero result from selectList makes the method return null.
            this.engine.selectList(-1);
            Iterator subdictIterator = subdictionaries.iterator();
            while (subdictIterator.hasNext()) {
                int subdict = ((Integer) subdictIterator.next()).intValue();
                if (subdict < 0 || this.engine.selectList(subdict) != 0) {
                    return null;
                }
            }
            // The count is read after selection, so i runs over the rows of the selected list.
            int wordCount = this.engine.getWordCount();
            List entryList = new ArrayList(wordCount);
            for (int i = 0; i < wordCount; i++) {
                if (this.engine.isCategory(i)) {
                    Pair wordRow = readRow(i);
                    String word = "";
                    if (((List) wordRow.first).size() > 0) {
                        word = (String) ((List) wordRow.first).get(0);
                    }
                    // The category argument gets the Base64-encoded blob, and the note gets
                    // the group name built from the path.
                    entryList.add(new WordEntry(word, (Boolean) wordRow.second, toGlobalIndex(i), Base64Util.encode(this.engine.getBlob(toGlobalIndex(i))), GroupHelper.toPath(this.engine.getPath(toGlobalIndex(i)))));
                } else {
                    // Non-category rows are split in order: the first column is the base word, the
                    // second the pronunciation and the third the example. Whatever columns remain
                    // are kept as translations, and a missing column leaves an empty string.
                    Pair wordRow = readRow(i);
                    String baseWord = "";
                    String pronunciation = "";
                    String exampleOfWord = "";
                    if (((List) wordRow.first).size() > 0) {
                        baseWord = (String) ((List) wordRow.first).get(0);
                        ((List) wordRow.first).remove(0);
                    }
                    if (((List) wordRow.first).size() > 0) {
                        pronunciation = (String) ((List) wordRow.first).get(0);
                        ((List) wordRow.first).remove(0);
                    }
                    if (((List) wordRow.first).size() > 0) {
                        exampleOfWord = (String) ((List) wordRow.first).get(0);
                        ((List) wordRow.first).remove(0);
                    }
                    // This blob goes through bytesToString instead of Base64Util.
                    entryList.add(new TranslatedWordEntry(baseWord, ((Boolean) wordRow.second).booleanValue(), (List) wordRow.first, pronunciation, exampleOfWord, toGlobalIndex(i), bytesToString(this.engine.getBlob(toGlobalIndex(i))), GroupHelper.toPath(this.engine.getPath(toGlobalIndex(i)))));
                }
            }
            return entryList;
        }
        return null;
    }

    /**
     * A second call does nothing, and nulling the field lets open create a new engine.
     */
    public final void close() {
        if (this.engine != null) {
            this.engine.close();
            this.engine = null;
        }
    }

    /**
     * Returns true at once if an engine is already held, without checking its languages against
     * source and target.
     */
    public final boolean open(Language source, Language target) {
        if (this.engine != null) {
            return true;
        }
        this.engine = createEngine(source, target);
        if (this.engine != null) {
            this.engine.configure(0);
            this.wordCount = this.engine.nativeEngine.getRealNumberOfVariants(this.engine.nativeEngine.getId());
            return true;
        }
        return false;
    }

    public final byte[] getBlob(WordEntry wordEntry) {
        return this.engine.getBlob(wordEntry.getIndex());
    }

    public final JNIEngine getEngine() {
        return this.engine;
    }
}
