package com.evrivo.core.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrivo.branding.BrandingConfig;
import com.evrivo.core.DictionaryManager;
import com.evrivo.core.ResultListener;
import com.evrivo.core.WordItem;
import com.evrivo.core.adapter.ItemViewHolder;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of a word list: a group for each list shown, the list's words from a start word on, or
 * the words a full-text search found
 */
public class ItemListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final DictionaryManager manager;
    /** hears the taps on the rows */
    private final ResultListener listener;
    /** the lists shown, one group each, and their titles */
    private final List<Integer> lists = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    /** the index of the first word shown of each list */
    private final Map<Integer, Integer> starts = new HashMap<>();
    /** the words found in each list by a full-text search; null lists the words in order */
    private Map<Integer, List<Integer>> found;
    /** the selected word */
    public WordItem selected;

    public ItemListAdapter(Context context, DictionaryManager manager, ResultListener listener) {
        this.context = context;
        this.manager = manager;
        this.listener = listener;
    }

    /** Shows the lists, all their words. */
    public void setLists(List<Integer> ids, List<String> names) {
        lists.clear();
        lists.addAll(ids);
        titles.clear();
        titles.addAll(names);
        starts.clear();
        found = null;
        notifyDataSetChanged();
    }

    /** Shows the words of the hit's list from the hit on. */
    public void update(ItemViewHolder hit) {
        starts.put(hit.listId, Math.max(0, hit.position));
        notifyDataSetChanged();
    }

    /** Shows the words found in each list; null shows the lists' words in order. */
    public void setFound(Map<Integer, List<Integer>> words) {
        found = words;
        notifyDataSetChanged();
    }

    private int indexOf(int group, int child) {
        int id = lists.get(group);
        return found != null ? found.get(id).get(child) : starts.getOrDefault(id, 0) + child;
    }

    @Override
    public int getGroupCount() {
        return lists.size();
    }

    @Override
    public int getChildrenCount(int group) {
        int id = lists.get(group);
        if (found != null) {
            return found.get(id).size();
        }
        return Math.max(0, manager.getCachedDictionary().getWordsCount(id) - starts.getOrDefault(id, 0));
    }

    @Override
    public Integer getGroup(int group) {
        return lists.get(group);
    }

    @Override
    public WordItem getChild(int group, int child) {
        return manager.getCachedDictionary().getWordItem(lists.get(group), indexOf(group, child), false);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return indexOf(group, child);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false));
        view.setText(titles.get(group));
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        View row = LayoutInflater.from(context).inflate(R.layout.list_item_search, parent, false);
        ItemViewHolder holder = new ItemViewHolder();
        holder.view = row.findViewById(R.id.word);
        holder.headwordView = row.findViewById(R.id.headword);
        holder.detailsView = row.findViewById(R.id.details);
        WordItem item = getChild(group, child);
        BrandingConfig.getInstance().bindListItem(holder, item, context, manager, listener, null, null);
        row.setActivated(selected != null && selected.getRealListId() == item.getRealListId()
                && selected.getPosition() == item.getPosition());
        return row;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}
