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
import java.util.List;

/**
 * The rows of the favourites screen, a group each with no children: the open folder's folders
 * (with the folder icon) and words
 */
final class FavoritesAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<WordItem> items = new ArrayList<WordItem>();

    FavoritesAdapter(Context context) {
        this.context = context;
    }

    /** Nothing to keep: the store gives the rows in the chosen order. */
    void setSortOrder(FavoritesSortOrder sortOrder) {
    }

    void setItems(List<WordItem> items) {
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
