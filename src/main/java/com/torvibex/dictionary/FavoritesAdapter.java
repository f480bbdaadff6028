package com.torvibex.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrivo.core.WordItem;
import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The rows of the favourites screen, a group each with no children: the open folder's folders
 * (with the folder icon) and words
 */
final class FavoritesAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<WordItem> items = new ArrayList<WordItem>();
    private FavoritesSortOrder sortOrder;

    FavoritesAdapter(Context context, FavoritesSortOrder sortOrder) {
        this.context = context;
        this.sortOrder = sortOrder;
    }

    void setSortOrder(FavoritesSortOrder sortOrder) {
        this.sortOrder = sortOrder;
    }

    /** The store gives one order of each kind: the descending alphabet and the oldest first are those reversed. */
    void setItems(List<WordItem> items) {
        if (sortOrder == FavoritesSortOrder.ALPHABET_SORT_DESC || sortOrder == FavoritesSortOrder.DATE_SORT_ASC) {
            Collections.reverse(items);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return 0;
    }

    @Override
    public WordItem getGroup(int group) {
        return items.get(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return null;
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_history, parent, false));
        view.setText(items.get(group).getWord());
        view.setCompoundDrawablesWithIntrinsicBounds(WordItem.isSpecial(items.get(group)) ? R.drawable.icn_gray_folder : 0, 0, 0, 0);
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return false;
    }
}
