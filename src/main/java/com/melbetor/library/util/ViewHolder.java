/*
 * Caches child view lookups for each row view in a SparseArray stored as that view's tag.
 */
package com.melbetor.library.util;

import android.util.SparseArray;
import android.view.View;

/**
 * Adapter中复用子控件，缓存在convertView的tag里
 */
public class ViewHolder {

	@SuppressWarnings("unchecked")
	public static <T extends View> T get(View view, int id) {
		// The tag must be unused or already this SparseArray; any other tag object fails this
		// cast.
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		return (T) childView;
	}
}
