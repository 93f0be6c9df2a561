/*
 * Callback for a click on one list item, given its list, model and position.
 */
package com.melbetor.library.widget.select.depend.listener;

import android.widget.ListView;

import com.melbetor.library.widget.select.depend.SelectItemModel;

public interface OnItemClickListener {
    void OnItemClick(ListView lv, SelectItemModel selectItemModel, int position);
}
