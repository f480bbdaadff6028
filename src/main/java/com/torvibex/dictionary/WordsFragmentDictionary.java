/*
 * Builds the bilingual dictionary's words screen and runs its searches. onCreateView wires the
 * list, the direction switch and one search-mode button per branding column, then calls refresh
 * last, since refresh reads searchField, directionSwitch and searchModes. refresh rebuilds the
 * groups and titles from selectedDictionaries, marks the searchType button and ends in search.
 * search either scans translations or looks up headwords list by list, scrolling each group and
 * selecting one word. The static methods let other classes trigger a refresh or change searchType.
 */
package com.torvibex.dictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.columns.items.ColumnDescriptor;
import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.core.list.ItemListAdapter;
import com.evrivo.core.list.WordListMode;
import com.evrivo.data.ColumnType;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.catalog.LanguagePair;
import com.torvibex.ActionBarActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The words part of a bilingual dictionary: the search bar and a group of headwords for each
 * direction chosen
 */
public class WordsFragmentDictionary extends WordsFragment {
    /** the lists shown, one for each direction chosen */
    LinkedList selectedDictionaries;
    private LanguagePair pair;
    /**
     * Headword search at first; changeSearchType replaces it, and refresh activates the button
     * tagged with it.
     */
    private ColumnType searchType = ColumnType.HEADWORD;
    private EditText searchField;
    private TextView directionSwitch;
    private ViewGroup searchModes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.words_view_dictionary, container, false);
        // Without this the fragment would not receive its menu items, such as the direction item
        // handled in onOptionsItemSelected.
        setHasOptionsMenu(true);
        pair = LaunchApplication.getLanguagePair();
        selectedDictionaries = new LinkedList();
        selectedDictionaries.add(directions(pair).getFirst());
        wordList = root.findViewById(R.id.word_list);
        listController = wordList;
        wordList.setItemAdapter(new ItemListAdapter(hostActivity, manager(),
                holder -> listener.onWordOpened((WordItem) holder.view.getTag())));
        wordList.setOnGroupClickListener(new GroupClickGuard(this));
        wordList.setOnChildClickListener(new ChildClickAdapter(this, new DictionaryItemClickListener(this)));
        wordList.directionListener = ids -> new ModeClickListener(this, false, pair, ids);
        root.findViewById(R.id.search_bar).setOnClickListener(new NoOpClickListener(this));
        directionSwitch = root.findViewById(R.id.direction_switch);
        directionSwitch.setOnClickListener(new ModeClickListener(this, true, pair, null));
        searchModes = root.findViewById(R.id.search_modes);
        final SearchTypeListener modeListener = new SearchModeListener(this, pair, selectedDictionaries);
        // Each button keeps its column type as its tag; refresh compares that tag with searchType
        // to mark the active one.
        for (Object column : BrandingConfig.getInstance().getColumns((ActionBarActivity) hostActivity, manager(), null)) {
            final ColumnType type = ((ColumnDescriptor) column).getType();
            ImageButton button = new ImageButton(hostActivity);
            button.setImageResource(type == ColumnType.FULLTEXT ? R.drawable.icn_search_fts : R.drawable.icn_search_headword);
            button.setBackgroundResource(R.drawable.list_item_interactive);
            button.setContentDescription(type.name());
            button.setTag(type);
            button.setOnClickListener(v -> modeListener.onSearchModeChanged(type));
            searchModes.addView(button);
        }
        // search is the field's callback; the field must be found before refresh, since search
        // reads it.
        searchField = findSearchField(root, this::search);
        refresh();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.direction) {
            // The dialog is posted to the handler and shown on a later pass of its loop; true
            // marks the item handled.
            handler.post(new ShowDialogTask(this, pair));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The headword lists of the pair: its source language's, then its target language's. */
    private LinkedList<Integer> directions(LanguagePair lang) {
        Dictionary dictionary = manager().getCachedDictionary();
        LinkedList<Integer> ids = new LinkedList<>();
        ids.add(BrandingConfig.getInstance().getListId(dictionary, lang.sourceLanguage));
        ids.add(BrandingConfig.getInstance().getListId(dictionary, lang.targetLanguage));
        return ids;
    }

    /** The direction of a list, as "bg → es". */
    private String title(int listId) {
        // The list's own language is the left side and the pair's other language the right: with
        // pair bg/es, a "bg" list gives "bg → es" and an "es" list "es → bg".
        String from = manager().getCachedDictionary().getListInfo(listId).getLanguageCode();
        return from + " → " + (from.equals(pair.sourceLanguage) ? pair.targetLanguage : pair.sourceLanguage);
    }

    /** Turns each chosen direction round. */
    void switchLanguagePair(LanguagePair lang) {
        // all is [source list, target list], so 1 - indexOf maps 0 to 1 and 1 to 0, swapping each
        // chosen list for the other direction; with both chosen, both stay, reversed.
        LinkedList<Integer> all = directions(lang);
        LinkedList next = new LinkedList();
        for (Object id : selectedDictionaries) {
            next.add(all.get(1 - all.indexOf(id)));
        }
        selectedDictionaries = next;
        refresh();
    }

    /** Shows the chosen directions' lists and searches them anew. */
    @Override
    public void refresh() {
        List<String> titles = new ArrayList<>();
        for (Object id : selectedDictionaries) {
            titles.add(title((Integer) id));
        }
        wordList.adapter.setLists(new ArrayList<Integer>(selectedDictionaries), titles);
        wordList.expandAll();
        // With two lists the switch reads the both-directions text, else the single list's title;
        // an empty selection would make get(0) throw.
        directionSwitch.setText(titles.size() > 1 ? getString(R.string.both_directions) : titles.get(0));
        for (int i = 0; i < searchModes.getChildCount(); i++) {
            searchModes.getChildAt(i).setActivated(searchModes.getChildAt(i).getTag() == searchType);
        }
        search();
    }

    /**
     * Headword search: each list from the text's best match on, the match of the first list that
     * holds a word beginning with the text selected (else the first list's match).
     * Full-text search: the words whose translation holds the text.
     */
    private void search() {
        String text = searchField.getText().toString();
        Dictionary dictionary = manager().getCachedDictionary();
        // Full-text: an empty text passes null to setFound, any other text a map of matches per
        // chosen list.
        if (searchType == ColumnType.FULLTEXT) {
            wordList.adapter.setFound(text.length() == 0 ? null : findInTranslations(dictionary, text));
            return;
        }
        wordList.adapter.selected = null;
        WordItem chosen = null;
        for (Object id : selectedDictionaries) {
            // findWord works on the selected list, so each chosen list is selected before it is
            // searched.
            dictionary.selectList((Integer) id);
            WordItem best = dictionary.findWord(text, 0, false, false);
            ItemViewHolder hit = new ItemViewHolder();
            hit.listId = (Integer) id;
            // A negative source index means no match; the position is then the word count, one
            // past the last row, e.g. 120 for a 120-word list.
            hit.position = best.getSourceIndex() < 0 ? dictionary.getWordsCount((Integer) id) : best.getPosition();
            handler.post(new ShowResultsTask(this, hit));
            // The first list with a match is chosen; a later one replaces it only if the current
            // choice doesn't begin with the text and the later one does. E.g. text "ко": best
            // "кабел" in list one, "котка" in list two, so list two wins. Empty text chooses
            // nothing.
            if (text.length() > 0 && best.getSourceIndex() >= 0 && (chosen == null
                    || !beginsWith(dictionary, chosen, text) && beginsWith(dictionary, best, text))) {
                chosen = best;
            }
        }
        if (chosen != null) {
            listener.onWordSelected(chosen);
        }
    }

    private static boolean beginsWith(Dictionary dictionary, WordItem item, String text) {
        return dictionary.normalize(item.getWord()).startsWith(dictionary.normalize(text));
    }

    /** The words of each chosen list whose translation holds the text. */
    private Map<Integer, List<Integer>> findInTranslations(Dictionary dictionary, String text) {
        String key = dictionary.normalize(text);
        Map<Integer, List<Integer>> found = new HashMap<>();
        for (Object id : selectedDictionaries) {
            List<Integer> words = new ArrayList<>();
            // Every word of each chosen list is read and its normalized translation tested, so the
            // time grows with list length; kept values are positions within that list.
            for (int i = 0; i < dictionary.getWordsCount((Integer) id); i++) {
                if (dictionary.normalize(dictionary.getWordItem((Integer) id, i, false).getTranslation()).contains(key)) {
                    words.add(i);
                }
            }
            found.put((Integer) id, words);
        }
        return found;
    }

    static LinkedList postRefresh(WordsFragmentDictionary fragment, LinkedList ids, LanguagePair lang) {
        // The refresh runs later, from the handler; ids come back unchanged.
        fragment.handler.post(new DictionaryRefreshTask(fragment));
        return ids;
    }

    static void refreshLists(WordsFragmentDictionary fragment) {
        fragment.refresh();
    }

    /** Changes the search type and searches again. */
    static void changeSearchType(WordsFragmentDictionary fragment, ColumnType type, LanguagePair lang, Collection lists) {
        fragment.searchType = type;
        // Headword search gets a new WordListMode; any other type is itself passed as the mode.
        fragment.wordList.setMode(type == ColumnType.HEADWORD ? new WordListMode() : type);
        fragment.refresh();
    }
}
