/*
 * Feeds a list view one row per favourites sort order, all keyed by position alone: getCount is
 * the length of NAMES, getItem returns the FavoritesSortOrder constant at the same index, and
 * getView shows that index's name. NAMES and the enum's declaration order must therefore stay
 * aligned.
 */
package com.torvibex.dictionary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.noreg.pons.basic.bulgarian_spanish.R;

/**
 * The orders the favourites can be sorted in, each row under its name
 */
final class SortOrderAdapter extends BaseAdapter {
    /** the names of the orders, in FavoritesSortOrder's order */
    static final int[] NAMES = {R.string.order_alphabet_asc, R.string.order_alphabet_desc,
            R.string.order_date_asc, R.string.order_date_desc};
    private final Context context;

    SortOrderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return NAMES.length;
    }

    @Override
    public FavoritesSortOrder getItem(int position) {
        return FavoritesSortOrder.values()[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only its text is replaced, so the inflated layout's root
        // must be a TextView for the cast to hold.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.list_item_history, parent, false));
        view.setText(NAMES[position]);
        return view;
    }
}
