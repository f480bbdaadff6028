/*
 * Callback that receives an item view holder as a result.
 */
package com.evrivo.core;

import com.evrivo.core.adapter.ItemViewHolder;

public interface ResultListener {

    public void onResult(ItemViewHolder holder);

}
