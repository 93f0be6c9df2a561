/*
 * Adds a second callback with the same arguments as an item click, for clicks on group items.
 */
package com.melbetor.library.widget.select.depend.listener;

import android.widget.ListView;

import com.melbetor.library.widget.select.depend.SelectItemModel;

public interface OnSubItemClickListener extends OnItemClickListener {
    void OnGroupItemClick(ListView lv, SelectItemModel selectItemModel, int position);
}
