/*
 * Mutable list-row model for one word: the native engine's list type and ids, display strings,
 * per-column parts, nine numbered fields, flags and search stats, filled through chainable and
 * void setters. Every getter shown returns the stored object as it is, without copying. copy()
 * carries every field reference except the word source and lock state, so collections, arrays and
 * the stats object are shared between original and copy. equals picks realListId or wordType per
 * side depending on whether that side is an ordered search, then compares global id, extras, word,
 * secondary and pronunciation.
 */
package com.evrivo.core;

import android.text.TextUtils;

import com.torvibex.dictionary.LaunchApplication;
import com.evrivo.branding.BrandingConfig;
import com.evrivo.wrappers.engine.JNIEngine;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * that class defines objects which represent words as list items
 */
public class WordItem implements Serializable {

    private static final long serialVersionUID = 1;

    /**
     * Both start at -1 until a setter runs, so an unset index stays distinct from 0.
     */
    private int listIndex = -1;
    private int position = -1;
    private String word;
    /**
     * Maps a column id to an Object array of alternating String part and Integer flag; {"a", 0,
     * "b", 1} holds two parts. Stays null until the first putPartsAt.
     */
    private Map parts;
    private boolean wildcard;
    private int sourceIndex;
    /**
     * ADDITIONAL_INFO marks a service entry, REGULAR_SEARCH makes equals use realListId, and a
     * non-null value with page index 0 makes a section.
     */
    private JNIEngine.eWordListType listType;
    /**
     * A reversed item also counts as an ordered search in equals.
     */
    private boolean reversed;
    private int wordType;
    private boolean flagged = false;
    private String translation = null;
    private WordExtras extras;
    private LinkedList locations;
    private String paths;
    private boolean highlighted;
    private boolean hasAudio;
    private boolean dictionaryMode;
    private boolean starred;
    /**
     * globalId feeds both equals and hashCode; realListId is compared only when the item counts as
     * an ordered search.
     */
    private int globalId;
    private int realListId;
    private boolean viewed;
    private boolean favorite;
    private boolean deleted;
    private String partOfSpeech;
    private String secondary;
    private String pronunciation;
    private String declension;
    private String headword;
    private HashSet categories;
    private String comment;
    private boolean checked;
    private boolean loaded;
    private boolean hidden;
    private boolean bookmarked;
    private int sortIndex;
    private String sourceLabel;
    public boolean matched;

    private boolean explicit;
    public boolean stressed;
    public boolean pinned;

    private byte[] imageData;
    /**
     * Nine slots addressed by field id 0 to 8; any other id throws ArrayIndexOutOfBoundsException
     * in getFieldValue and setFieldValue.
     */
    private String[] fields = new String[9];
    private int pageIndex;
    private int pageCount;
    private String translationText;
    private WordSource wordSource;
    /**
     * Only the exact string "locked" makes isLocked true; null or any other text counts as
     * unlocked.
     */
    private String lockState;
    /**
     * Starts as a fresh SearchState per item, but copy() hands the same instance to the copy.
     */
    private SearchState stats = new SearchState();
    private int counter;
    private boolean sealed;
    private String sound;
    private String variant;
    /**
     * Both start true and can only be cleared, by clearWildcardFree and clearSelectable.
     */
    private boolean wildcardFree = true;
    private boolean selectable = true;
    private List examples;
    /** the text shown for the item instead of its word; null shows the word */
    private String displayText;
    /** whether a section row shows its words under it */
    private boolean expanded;

    /**
     * Reads the clear mode from the app settings when they exist, otherwise ClearMode's default;
     * dictionary mode is on only for DICTIONARY. The copy constructor does not run this lookup and
     * takes the source's flag instead.
     */
    public WordItem() {
        ClearMode clearMode = LaunchApplication.getInstance().hasSettings() ?
                LaunchApplication.getInstance().getSettings().getClearMode() :
                ClearMode.getDefault();
        this.dictionaryMode = ClearMode.DICTIONARY == clearMode;
    }

    /**
     * True for SpecialWordItem instances, including every item built by ofWord.
     */
    static public boolean isSpecial(WordItem target) {
        return target instanceof SpecialWordItem;
    }

    static public SpecialWordItem ofWord(String word) {
        return new SpecialWordItem(word);
    }

    /**
     * copy constructor
     */
    private WordItem(WordItem wi) {
        // Shallow copy: parts, locations, categories, fields, examples, image data and stats are
        // the same objects as in wi, so a change made through either item shows in both.
        // wordSource and lockState are not carried over, so the copy has no word source and
        // isLocked returns false.
        this.listIndex = wi.listIndex;
        this.word = wi.word;
        this.parts = wi.parts;
        this.wildcard = wi.wildcard;
        this.position = wi.position;
        this.sourceIndex = wi.sourceIndex;
        this.listType = wi.listType;
        this.reversed = wi.reversed;
        this.wordType = wi.wordType;
        this.flagged = wi.flagged;
        this.translation = wi.translation;
        this.extras = wi.extras;
        this.locations = wi.locations;
        this.paths = wi.paths;
        this.highlighted = wi.highlighted;
        this.hasAudio = wi.hasAudio;
        this.dictionaryMode = wi.dictionaryMode;
        this.starred = wi.starred;
        this.globalId = wi.globalId;
        this.realListId = wi.realListId;
        this.viewed = wi.viewed;
        this.favorite = wi.favorite;
        this.deleted = wi.deleted;
        this.partOfSpeech = wi.partOfSpeech;
        this.secondary = wi.secondary;
        this.pronunciation = wi.pronunciation;
        this.declension = wi.declension;
        this.headword = wi.headword;
        this.categories = wi.categories;
        this.comment = wi.comment;
        this.checked = wi.checked;
        this.loaded = wi.loaded;
        this.hidden = wi.hidden;
        this.bookmarked = wi.bookmarked;
        this.sortIndex = wi.sortIndex;
        this.sourceLabel = wi.sourceLabel;
        this.matched = wi.matched;

        this.explicit = wi.explicit;
        this.stressed = wi.stressed;
        this.pinned = wi.pinned;

        this.imageData = wi.imageData;
        this.fields = wi.fields;
        this.pageIndex = wi.pageIndex;
        this.pageCount = wi.pageCount;
        this.translationText = wi.translationText;
        this.stats = wi.stats;
        this.counter = wi.counter;
        this.sound = wi.sound;
        this.variant = wi.variant;
        this.wildcardFree = wi.wildcardFree;
        this.selectable = wi.selectable;
        this.examples = wi.examples;
        this.displayText = wi.displayText;
        this.expanded = wi.expanded;
        this.sealed = wi.sealed;
    }

    public final boolean hasWordSource() {
        return wordSource != null;
    }

    public final WordSource getWordSource() {
        return wordSource;
    }

    public final boolean isWildcard() {
        return wildcard;
    }

    public final int getListIndex() {
        return listIndex;
    }

    public final int getSourceIndex() {
        return sourceIndex;
    }

    public final JNIEngine.eWordListType getListType() {
        return listType;
    }

    public final boolean isReversed() {
        return reversed;
    }

    public final boolean isFlagged() {
        return flagged;
    }

    public final String getWord() {
        return word;
    }

    public final String getPartAt(int columnId, int itemIndex) {
        // Part itemIndex sits at slot 2*itemIndex; with no parts map or no such column this throws
        // NullPointerException, unlike getPartCount.
        Object[] columnParts = (Object[]) parts.get(columnId);
        return (String) columnParts[2 * itemIndex];
    }

    public final int getPartFlag(int columnId, int itemIndex) {
        Object[] columnParts = (Object[]) parts.get(columnId);
        // The flag follows its part at 2*itemIndex+1 and must be stored as an Integer.
        return ((Integer) columnParts[2 * itemIndex + 1]).intValue();
    }

    /**
     * Counts pairs: an array of length 4 gives 2, and a missing map or column gives 0.
     */
    public final int getPartCount(int columnId) {
        int result = 0;
        if (parts != null) {
            Object[] columnParts = (Object[]) parts.get(columnId);
            if (columnParts != null)
                result = columnParts.length / 2;
        }
        return result;
    }

    public final int getPosition() {
        return position;
    }

    public final String getTranslationText() {
        return translationText;
    }

    public final String getTranslation() {
        return translation;
    }

    public final WordExtras getExtras() {
        return extras;
    }

    public final LinkedList getLocations() {
        return locations;
    }

    public final boolean hasLocations() {
        // False for both a null and an empty list.
        return !(locations == null || locations.isEmpty());
    }

    public final String getPaths() {
        return paths;
    }

    public final int getWordType() {
        return wordType;
    }

    public final boolean isHighlighted() {
        return highlighted;
    }

    public final boolean isStarred() {
        return starred;
    }

    public final int getGlobalId() {
        return globalId;
    }

    public final int getRealListId() {
        return realListId;
    }

    public final boolean isViewed() {
        return viewed;
    }

    public final boolean isFavorite() {
        return favorite;
    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final String getPartOfSpeech() {
        return partOfSpeech;
    }

    public final String getSecondary() {
        return secondary;
    }

    public final String getPronunciation() {
        return pronunciation;
    }

    public final String getDeclension() {
        return declension;
    }

    public final String getHeadword() {
        return headword;
    }

    public final HashSet getCategories() {
        return categories;
    }

    public final boolean isChecked() {
        return checked;
    }

    public final boolean isLoaded() {
        return loaded;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isBookmarked() {
        return bookmarked;
    }

    public final int getSortIndex() {
        return sortIndex;
    }

    public final String getSourceLabel() {
        return sourceLabel;
    }

    public final boolean isExplicit() {
        return explicit;
    }

    public final byte[] getImageData() {
        return imageData;
    }

    public final String getFieldValue(int fieldId) {
        return fields[fieldId];
    }

    public final int getPageIndex() {
        return pageIndex;
    }

    public final int getPageCount() {
        return pageCount;
    }

    public final SearchState getStats() {
        return stats;
    }

    public final int getCounter() {
        return counter;
    }

    public final boolean isLocked() {
        return "locked".equals(lockState);
    }

    public final boolean isSealed() {
        return sealed;
    }

    public final String getSound() {
        return sound;
    }

    public final String getVariant() {
        return variant;
    }

    public final List getExamples() {
        return examples;
    }

    /**
     * Setters that return this allow chained calls such as new
     * WordItem().setWord(w).setSourceIndex(i).
     */
    public WordItem setWord(String word) {
        this.word = word;
        return this;
    }

    public WordItem setWildcard(boolean wildcard) {
        this.wildcard = wildcard;
        return this;
    }

    public WordItem setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
        return this;
    }

    public WordItem setWordType(int wordType) {
        this.wordType = wordType;
        return this;
    }

    public WordItem setStarred(boolean starred) {
        this.starred = starred;
        return this;
    }

    public WordItem setTranslation(String translation) {
        this.translation = translation;
        return this;
    }

    public WordItem setPaths(String paths) {
        this.paths = paths;
        return this;
    }

    public WordItem setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
        return this;
    }

    public WordItem setLocations(LinkedList locations) {
        this.locations = locations;
        return this;
    }

    public WordItem clearDictionaryMode() {
        // No method here turns dictionary mode back on; only the constructor or a copy can set it
        // true.
        dictionaryMode = false;
        return this;
    }

    public boolean isDictionaryMode() {
        return dictionaryMode;
    }

    public WordItem copy() {
        return new WordItem(this);
    }

    /**
     * These setters return nothing, so they cannot be chained like the ones above.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setGlobalId(int globalId) {
        this.globalId = globalId;
    }

    public void setRealListId(int realListId) {
        this.realListId = realListId;
    }

    public void setListIndex(int listIndex) {
        this.listIndex = listIndex;
    }

    public void setExtras(WordExtras extras) {
        this.extras = extras;
    }

    public void setListType(JNIEngine.eWordListType listType) {
        this.listType = listType;
    }

    public void setReversed(boolean reversed) {
        this.reversed = reversed;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    /** Sets the highlight; none (null) clears it. */
    public void setHighlight(Highlight highlight) {
        // Only whether a highlight was given is kept; the Highlight object itself is dropped.
        setHighlighted(highlight != null);
    }

    public final boolean hasHighlight() {
        return isHighlighted();
    }

    /** The item's text: its word. */
    public final String getText() {
        return getWord();
    }

    /** Whether the item is a section (folder) row of its list, which holds words, not an article. */
    public final boolean isSection() {
        // pageIndex defaults to 0, so any item given a list type and never given a page index
        // counts as a section.
        return listType != null && pageIndex == 0;
    }

    public final boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    /**
     * markDeleted, markSealed, markHidden, markBookmarked and markChecked set flags that no method
     * here clears; markViewed is undone by resetState.
     */
    public void markDeleted() {
        this.deleted = true;
    }

    /** Forgets how the item was reached and shown. */
    public void resetState() {
        // Replacing rather than clearing the stats object leaves copies that share the old one
        // untouched.
        this.stats = new SearchState();
        this.viewed = false;
    }

    /** Whether the item is a page of the app's info rather than a word. */
    public boolean isServiceEntry() {
        // Only the ADDITIONAL_INFO list type qualifies; a null list type does not.
        return listType == JNIEngine.eWordListType.ADDITIONAL_INFO;
    }

    /** Whether the item stands for no word of the dictionary. */
    public boolean isTemporary() {
        return isSpecial(this);
    }

    public void setCounter(Integer counter) {
        // A null counter is stored as -1.
        this.counter = counter == null?-1:counter.intValue();
    }

    public void markSealed() {
        this.sealed = true;
    }

    public void clearWildcardFree() {
        this.wildcardFree = false;
    }

    public void clearSelectable() {
        this.selectable = false;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void markHidden() {
        this.hidden = true;
    }

    public void markBookmarked() {
        this.bookmarked = true;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public void setSecondary(String secondary) {
        this.secondary = secondary;
    }

    public void setPronunciation(String pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setDeclension(String declension) {
        this.declension = declension;
    }

    public void setHeadword(String headword) {
        this.headword = headword;
    }

    private boolean isOrderedSearchSupported(){
        // Decides which id equals compares for this item: realListId for regular search or
        // reversed items, wordType for all others.
        return (listType == JNIEngine.eWordListType.REGULAR_SEARCH
                || reversed);
    }

    public void markChecked() {
        this.checked = true;
    }

    public void markViewed() {
        this.viewed = true;
    }

    public void setCategories(HashSet categories) {
        this.categories = categories;
    }

    public void setSound(String sound) {
        this.sound = sound;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    public void setTranslationText(String translationText) {
        this.translationText = translationText;
    }

    public void setWordSource(WordSource wordSource) {
        this.wordSource = wordSource;
    }

    public void setSourceLabel(String sourceLabel) {
        this.sourceLabel = sourceLabel;
    }

    public void setExamples(List examples) {
        this.examples = examples;
    }

    public void putPartsAt(int columnId, Object[] parts) {
        // The TreeMap is created on first use and keeps columns ordered by id; storing a column
        // again replaces its array.
        if (this.parts == null) {
            this.parts = new TreeMap();
        }
        this.parts.put(columnId, parts);
    }

    public void setFieldValue(int fieldId, String value) {
        this.fields[fieldId] = value;
    }

    public void setImageData(byte[] imageBytes) {
        this.imageData = imageBytes;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setStats(SearchState stats) {
        this.stats = stats;
    }

    public void setLockState(String lockState) {
        this.lockState = lockState;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public boolean hasContent() {
        // A non-null categories set counts even when empty, while the translation counts only when
        // non-empty.
        return ((categories != null) || !TextUtils.isEmpty(translation));
    }

    public boolean isPronounceable() {
        // Needs both this item's wildcard-free flag and pronunciation enabled in the branding
        // config.
        return wildcardFree && BrandingConfig.getInstance().isPronunciationEnabled();
    }

    public boolean isSelectable() {
        return selectable;
    }

    public final synchronized void swapWordWithSecondary() {
        // Synchronized so two swaps on one item cannot interleave; with a null or empty secondary
        // nothing changes. Word "a" with secondary "b" becomes word "b" with secondary "a", and a
        // second call swaps them back.
        if (!TextUtils.isEmpty(secondary)) {
            String swap = word;
            word = secondary;
            secondary = swap;
        }
    }

    @Override
    public String toString() {
      // Starts with Object's class@hash text; null locations print as null through
      // Arrays.toString.
      StringBuilder builder = new StringBuilder(super.toString());
        builder.append(" word:").append(word);
        builder.append(" partSpeech:").append(partOfSpeech);
        builder.append(" secondary:").append(secondary);
        builder.append(" [").append(wordType);
        builder.append("::").append(Arrays.toString(locations == null ? null : locations.toArray()));
        builder.append(":").append(sourceIndex).append("]");
        builder.append(" globalId:").append(globalId);
        builder.append(" realListId:").append(realListId);
        builder.append(" paths:").append(paths);
        return builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a SpecialWordItem never equals a plain WordItem
        // holding the same data.
        if ((o == null) || (this.getClass() != o.getClass())) return false;

        final WordItem other = (WordItem) o;

        // Each side supplies realListId if it is an ordered search, else wordType; a
        // REGULAR_SEARCH item with realListId 5 matches a plain item whose wordType is 5 when the
        // other checks agree.
        if (!(isOrderedSearchSupported() ?
                (other.isOrderedSearchSupported() ?
                        realListId == other.realListId :
                        realListId == other.wordType
                ) :
                (other.isOrderedSearchSupported() ?
                        wordType == other.realListId :
                        wordType == other.wordType
                )
        )) return false;
        if (globalId != other.globalId) return false;
        if (extras == null ? other.extras != null : !extras.equals(other.extras)) return false;
        // different non-null words still match when the global ids are equal
        if (word == null ? other.word != null : !word.equals(other.word) && globalId != other.globalId)
            return false;
        // A null secondary or pronunciation matches only another null.
        if (secondary == null ? other.secondary != null : !secondary.equals(other.secondary)) return false;
        if (pronunciation == null ? other.pronunciation != null : !pronunciation.equals(other.pronunciation)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Only what equals always compares: the global id and the extras.
        int code = 31 + this.globalId;
        // With globalId 7 and null extras the result is (31 + 7) * 31 = 1178.
        code = (code * 31) + ((this.extras != null) ? this.extras.toString().hashCode() : 0);
        return code;
    }
}
