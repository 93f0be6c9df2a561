/*
 * Adapts a list of SelectItemModel rows for an ArrayAdapter, tracking one selected position itself
 * and styling rows by mode: group, sub or plain, optionally with multi-choice. Each row handles
 * its own clicks: onClick resolves the row's position through the ListView given to setListView,
 * updates mSelectedPos and reports the item to the OnItemClickListener.
 */
package com.melbetor.library.widget.select.depend;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melbetor.library.R;
import com.melbetor.library.widget.select.depend.listener.OnItemClickListener;

import java.util.Collection;
import java.util.List;

public class SelectItemAdpater extends ArrayAdapter<SelectItemModel> implements View.OnClickListener {
	private int mTextSize = 0;
	private ListView mListView;
	/**
	 * mSelectedPos starts at 0, so the first row is highlighted until it is changed; -1 highlights
	 * no row.
	 */
	private int mSelectedColor,mDefaultTextColor,mSelectedPos = 0;
	private List<SelectItemModel> itemModels;
	private boolean mIsGroup;  //is group item
	private boolean mIsMutiChoose; //is multiple
	private boolean mIsSub; //is sub item
	private OnItemClickListener mItemClickListener;

	public SelectItemAdpater(Context context, int resource,
				 List<SelectItemModel> _items, int indicatorColor) {
		super(context, resource, android.R.id.text1, _items);
		this.mSelectedColor = indicatorColor;
		this.itemModels = _items;
		// Clears the selection flags on the models passed in.
		for (SelectItemModel model : _items) {
			model.setSelected(false);
		}
		mDefaultTextColor = context
				.getResources()
				.getColor(
						R.color.default_text_focus_color);

	}

	public void setListView(ListView lv) {
		this.mListView = lv;
	}

	public void setGroup() {
		mIsGroup = true;

	}

	public void setSub() {
		mIsSub = true;
	}

	public void setItemClickListener(OnItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		// Each row handles its own click, so selection goes through onClick rather than the
		// ListView's item-click listener.
		v.setOnClickListener(this);
		SelectItemModel model = getItem(position);
		boolean isSelected = (position == mSelectedPos);
		TextView tv = (TextView) v.findViewById(android.R.id.text1);
		tv.setText(model.getName());
		if(mTextSize > 0){
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);

		}
		// Group rows show selection by background, sub rows by text colour, and plain rows by
		// both.
		if (mIsGroup) {// 父Item
			tv.setBackgroundResource(isSelected ? R.color.lib_widget_select__bg_select_right
					: R.color.lib_widget_select__bg_select_default);
		} else if (mIsSub) {// 子Item
			tv.setTextColor(isSelected ? mSelectedColor
					: mDefaultTextColor);
		} else {
			tv.setTextColor(isSelected ? mSelectedColor
					: mDefaultTextColor);
			tv.setBackgroundResource(isSelected ? R.color.lib_widget_select__bg_select_right
					: R.color.lib_widget_select__bg_select_default);
		}
		// In multi-choice mode the text colour follows the model's own flag instead of
		// mSelectedPos.
		if (mIsMutiChoose) {
			tv.setTextColor(model.isSelected() ? mSelectedColor
					: mDefaultTextColor);
		}
		return v;
	}

	@Override
	public void addAll(Collection<? extends SelectItemModel> collection) {
		// Appends to itemModels, the list handed to the constructor, without notifying; callers
		// call notifyDataSetChanged afterwards.
		itemModels.addAll(collection);
	}
	public List<SelectItemModel> getDate() {
		return itemModels;
	}
	
	@Override
	public void onClick(View v) {
		// Without setListView the row's position cannot be resolved, so the click is ignored.
		if (mListView != null) {
			mSelectedPos = mListView.getPositionForView(v);
			notifyDataSetChanged();
			if (mItemClickListener != null && getCount() > 0) {
				mItemClickListener.OnItemClick(mListView, getItem(mSelectedPos),
						mSelectedPos);
			}
		}
	}
	/** 获取视图默认选中Model */
	public SelectItemModel getSelectedModel() {
		// Falls back to row 0 when mSelectedPos is out of range, for example -1; on an empty
		// adapter, getItem(0) throws.
		return (mSelectedPos >= 0 && mSelectedPos < getCount()) ? getItem(mSelectedPos)
				: getItem(0);
	}
	public int getSelectedPos() {
		return mSelectedPos;
	}

	public void setSelectedPos(int selectedPos) {
		this.mSelectedPos = selectedPos;
	}

	public void setMutiChoose() {
		this.mIsMutiChoose = true;
	}

	public int getTextSize() {
		return mTextSize;
	}

	public void setTextSize(int textSize) {
		this.mTextSize = textSize;
	}

}
