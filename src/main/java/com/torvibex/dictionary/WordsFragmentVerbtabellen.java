package com.torvibex.dictionary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.list.ItemListAdapter;
import com.evrivo.core.list.ListLocation;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;
import com.evrivo.translation.LinkTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * The words part of verb tables: a tab for each word list, the folders and words of the chosen
 * list (a folder opens in place, headed by a row that leads back), and a button back
 */
public class WordsFragmentVerbtabellen extends WordsFragment {
    /** the action of the button back: out of the folder entered */
    static final int ACTION_BACK = 4;

    /** the tabs, one for each word list */
    WordsTabBar tabBar;
    /** the folders entered in the chosen tab's list and the list's place in each */
    NavigationState navigationState;
    /** the dictionary whose list the tabs choose, and the screen */
    final Controller controller = new Controller();

    /** What the tabs work on: the dictionary and the screen */
    static final class Controller {
        Dictionary dictionaryEngine;
        WordsActivity screen;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.words_view_verbtabellen, container, false);
        controller.dictionaryEngine = manager().getCachedDictionary();
        controller.screen = (WordsActivity) hostActivity;
        wordList = root.findViewById(R.id.word_list);
        listController = wordList;
        ItemListAdapter adapter = new ItemListAdapter(hostActivity, manager(), null);
        VerbtabellenItemClickListener clicks = new VerbtabellenItemClickListener(this);
        adapter.itemClickListener = (rows, position) -> clicks.onItemClick(wordList,
                wordList.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, position)));
        adapter.decorator = item -> item.setWildcard(navigationState.canGoBack()
                && item.getSourceIndex() == navigationState.getPath().getLast());
        wordList.setItemAdapter(adapter);
        root.findViewById(R.id.back_button).setOnClickListener(new VerbtabellenButtonListener(this));
        tabBar = new WordsTabBar(hostActivity, root.findViewById(R.id.words_tabs),
                new VerbtabellenTabListener(this));
        Dictionary dictionary = controller.dictionaryEngine;
        for (int listId : dictionary.getListCatalog().getHeadwordListIds()) {
            WordsTabBar.addTab(tabBar, new TabInfo(R.drawable.icn_search_headword,
                    dictionary.getListInfo(listId).getLanguageCode(), listId),
                    new NavigationState(wordList, new ListLocation(listId)));
        }
        WordsTabBar.selectSavedTab(tabBar);
        return root;
    }

    /** The chosen tab's list starts afresh, at its top. */
    void resetList() {
        tabBar.selectedTab.state.clear();
        wordList.adapter.selected = null;
    }

    /** Lists the folder entered in the chosen tab's list, headed by itself as the row back, or the top. */
    @Override
    public void refresh() {
        if (tabBar == null || tabBar.selectedTab == null) {
            return;
        }
        navigationState = tabBar.selectedTab.state;
        int listId = navigationState.location.dictionaryId;
        Dictionary dictionary = controller.dictionaryEngine;
        dictionary.selectList(listId);
        dictionary.setPath(navigationState.getPath());
        List<Integer> rows = new ArrayList<>();
        if (navigationState.canGoBack()) {
            rows.add(navigationState.getPath().getLast());
        }
        rows.addAll(dictionary.getFolderWords());
        showRows(listId, rows);
    }

    /** Enters a folder, keeping the list's place; after the row back, shows the list; opens a word's article. */
    void openWord(WordItem item, boolean fromList) {
        if (item.isWildcard()) {
            refresh();
        } else if (item.isSection()) {
            navigationState.pushState(item, wordList.saveState());
            navigationState.appendToPath(navigationState.getPath(), item.getSourceIndex());
            refresh();
        } else {
            openWord(item);
        }
    }

    /** The button's action: back out of the folder entered. */
    void handleAction(int action) {
        if (action == ACTION_BACK && navigationState.canGoBack()) {
            navigationState.restoreState();
            refresh();
        }
    }

    /** Opens a link's word in the tab of its list, when there is one. */
    @Override
    public void openLink(LinkTarget target) {
        if (!new VerbtabellenHasTabCallable(this, target).call()) {
            return;
        }
        TabHolder tab = new VerbtabellenFindTabCallable(this, target).call();
        if (tab != tabBar.selectedTab) {
            tabBar.selectTab(true, tab);
        }
        WordItem word = controller.dictionaryEngine.getWordItem(target.dictId, target.entryId, false);
        openWord(new VerbtabellenTranslationMapper(this, target).map(word), true);
    }
}
