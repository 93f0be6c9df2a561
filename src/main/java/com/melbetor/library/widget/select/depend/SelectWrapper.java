/*
 * Binds a list of SelectItemModel entries to a ListView through a SelectItemAdpater and tracks the
 * selected position. The constructor registers this wrapper as the adapter's click listener, so
 * each item click first records its position and then reaches the listener set through
 * setOnItemClickListener. setSelectedItemPosition only stores a value; update() pushes it to the
 * adapter, scrolls the list to it and redraws.
 */
package com.melbetor.library.widget.select.depend;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.melbetor.library.R;
import com.melbetor.library.widget.select.depend.listener.OnItemClickListener;

import java.util.List;

public class SelectWrapper implements OnItemClickListener {
    private ListView mItemListView;
    private View mRoot;
    private Context mContext;
    protected SelectItemAdpater mItemAdapter;
    protected int mSelectedItemPosition = 0;
    /**
     * Gap in dip between the list's top edge and the selected row when update() scrolls.
     */
    protected int mSelectedToTopDip = 122;
    private int mSelectedColor;
    private OnItemClickListener onItemClickListener;

    public SelectWrapper(List<SelectItemModel> items, ListView itemListView, View root, Context context, int selectedColor, int selectedItemPosition) {
        mItemAdapter = new SelectItemAdpater(context, R.layout.lib_widget_select__listitem_checked, items, selectedColor);
        this.mItemListView = itemListView;
        this.mRoot = root;
        this.mContext = context;
        this.mSelectedColor = selectedColor;
        this.mSelectedItemPosition = selectedItemPosition;
        // The adapter reports clicks to this wrapper rather than to the outer listener, which is
        // what lets OnItemClick record the position first.
        mItemAdapter.setItemClickListener(this);
        mItemAdapter.setSelectedPos(selectedItemPosition);
        mItemAdapter.setListView(this.mItemListView);
        mItemListView.setAdapter(mItemAdapter);
    }

    public static SelectWrapper create(Context context, List<SelectItemModel> items, OnItemClickListener itemClickListener, int selectedColor, int selectedItemPosition) {
        // The inflated layout's root must be a ListView or the cast fails. The same view serves as
        // both list and root.
        ListView contentLV = (ListView) View.inflate(context, R.layout.lib_widget_select__listview_select_one, null);
        contentLV.setBackgroundResource(R.drawable.lib_widget_select__bg);
        SelectWrapper wrapper = new SelectWrapper(items, contentLV, contentLV, context, selectedColor, selectedItemPosition);
        wrapper.setOnItemClickListener(itemClickListener);
        return wrapper;
    }

    /**
     * Stores only; the list reflects it after update().
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        mSelectedItemPosition = selectedItemPosition;
    }

    public void update() {
        mItemAdapter.setSelectedPos(mSelectedItemPosition);
        // At density 2.0 the 122 dip offset becomes 244 px, so the selected row sits 244 px below
        // the list's top.
        mItemListView.setSelectionFromTop(mSelectedItemPosition, dip2px(mContext, mSelectedToTopDip));
        mItemAdapter.notifyDataSetChanged();
    }

    public SelectItemAdpater getItemAdapter() {
        return mItemAdapter;
    }

    public List<SelectItemModel> getItemData() {
        return mItemAdapter.getDate();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public View getRoot() {
        return mRoot;
    }

    public ListView getItemListView() {
        return mItemListView;
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    public Context getContext() {
        return mContext;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    protected int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dip at density 1.75 gives
        // 17.5 + 0.5 = 18.
        return (int) (dipValue * scale + 0.5f);
    }

    @Override
    public void OnItemClick(ListView lv, SelectItemModel selectItemModel, int position) {
        // Stored before forwarding, so the outer listener already sees it through
        // getSelectedItemPosition(). The adapter's highlight changes only on update().
        this.mSelectedItemPosition = position;
        if (onItemClickListener != null) {
            onItemClickListener.OnItemClick(lv, selectItemModel, position);
        }
    }
}
