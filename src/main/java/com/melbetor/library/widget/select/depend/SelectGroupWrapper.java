/*
 * Runs a two-level picker: a group list on the left and, on the right, the sub list belonging to
 * one group. The group adapter and the committed group position are inherited from SelectWrapper.
 * A group click (OnItemClick) refills the right list but commits nothing unless that group has no
 * sub rows; a sub-row click (rightClickListener) commits both positions and notifies the caller.
 * update re-syncs both lists to the committed pair. In multi-choice mode, mutiSelectedMap keeps
 * one chosen sub index per group, keyed by group index.
 */
package com.melbetor.library.widget.select.depend;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.melbetor.library.R;
import com.melbetor.library.widget.select.depend.listener.OnItemClickListener;
import com.melbetor.library.widget.select.depend.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectGroupWrapper extends SelectWrapper {
    private OnSubItemClickListener mSubItemClickListener;
    private ListView mSubListView;
    private SelectItemAdpater mSubItemAdapter;
    /**
     * Committed sub-row index within group mSelectedItemPosition; -1 means no sub row is chosen.
     */
    private int mSelectedSubItemPosition = 0;

    /**
     * Null until setMutiChoose is called. Each value is a sub index, and updateMutiSelected and
     * getMutiSelectedModel treat 0 as nothing chosen.
     */
    private Map<Integer, Integer> mutiSelectedMap;
    /**
     * One sub list per group, index-aligned with the group items; the right list's rows are copied
     * from the current group's entry.
     */
    private List<List<SelectItemModel>> mSubItems;

    private Context mContext;

    private SelectGroupWrapper(List<SelectItemModel> groupItems,
                               ListView itemListView,
                               ListView subListView,
                               View root,
                               Context context,
                               int indicatorColor,
                               List<List<SelectItemModel>> subItems, int selectedItemPosition, int selectedSubItemPosition) {
        super(groupItems,itemListView, root,context, indicatorColor, selectedItemPosition);
        mContext = context;
        mSelectedSubItemPosition = selectedSubItemPosition;

        mSubItems = subItems;
        // The adapter starts empty and is filled from the selected group, so selectedItemPosition
        // must be a valid index into subItems.
        mSubItemAdapter = new SelectItemAdpater(context, R.layout.lib_widget_select__listitem_sub_checked,new ArrayList<SelectItemModel>(), indicatorColor);
        mSubItemAdapter.setSub();
        mSubItemAdapter.addAll(subItems.get(selectedItemPosition));
        mSubItemAdapter.setSelectedPos(selectedSubItemPosition);
        mSubListView = subListView;

        // Group rows show selection by background only, and sub rows by text colour only.
        mItemAdapter.setGroup();
        mSubItemAdapter.setListView(mSubListView);

        mSubListView.setAdapter(mSubItemAdapter);
        // Sub-row clicks go to rightClickListener, which records the committed pair.
        mSubItemAdapter.setItemClickListener(rightClickListener);
    }

    public static SelectGroupWrapper create(Context context,
                                            List<SelectItemModel> groupItems,
                                            List<List<SelectItemModel>> items,
                                            OnSubItemClickListener subClickListener, int indicatorColor, int selectedItemPosition, int selectedSubItemPosition) {
        View root = View.inflate(context, R.layout.lib_widget_select__listview_select_two, null);
        SelectGroupWrapper wrap = new SelectGroupWrapper(groupItems,
                (ListView) root.findViewById(R.id.ui_select_group_lv),
                (ListView) root.findViewById(R.id.ui_select_lv), root,
                context, indicatorColor, items, selectedItemPosition, selectedSubItemPosition);
        wrap.setSubItemClickListener(subClickListener);
        return wrap;
    }

    @Override
    public void OnItemClick(ListView lv, SelectItemModel model, int position) {
        // position is a group index, and a group with no sub rows hides the right list.
        setShowSubList(mSubItems.get(position).size() == 0 ? false : true);

        mSubItemAdapter.clear();
        mSubItemAdapter.addAll(mSubItems.get(position));
        // Highlights a sub row only when the committed group is reopened. For example, with group
        // 2 and sub row 3 committed, clicking group 1 shows no highlight, while clicking group 2
        // highlights row 3.
        mSubItemAdapter.setSelectedPos(position == mSelectedItemPosition ? mSelectedSubItemPosition : -1);
        if (mSubItemClickListener != null) {
            mSubItemClickListener.OnGroupItemClick(lv, model, position);
        }
        updateMutiSelected(position);
        // A group with no sub rows is chosen directly, committing it with sub index -1.
        if (mSubItems.get(position).size() == 0) {
            mSelectedItemPosition = position;
            mSelectedSubItemPosition = -1;
        }

        mSubItemAdapter.notifyDataSetChanged();


    }

    /**
     * Marks each group row selected when its stored sub index is above 0, then highlights the
     * stored sub row of the given group, overriding the highlight set just before. Does nothing
     * when multi-choice is off.
     */
    private void updateMutiSelected(int position) {//更新多选
        if (mutiSelectedMap != null) {
            Integer val;
            for (Integer key : mutiSelectedMap.keySet()) {
                val = mutiSelectedMap.get(key);
                mItemAdapter.getItem(key).setSelected(val > 0);
            }
            mSubItemAdapter.setSelectedPos(mutiSelectedMap.get(position));

            mItemAdapter.notifyDataSetChanged();
        }
    }

    public Map<Integer, Integer> getMutiSelectedMap() {

        return mutiSelectedMap;
    }

    /**
     * Pairs each group model with its chosen sub model, for groups whose stored index is above 0;
     * for example, map {0:0, 1:2} yields only group 1 → sub row 2. Requires setMutiChoose first,
     * since the map is null before that.
     */
    public Map<SelectItemModel, SelectItemModel> getMutiSelectedModel() {
        Map<SelectItemModel, SelectItemModel> map = new HashMap<>();
        for (int i : mutiSelectedMap.keySet()) {
            if (mutiSelectedMap.get(i) > 0) {
                map.put(mItemAdapter.getItem(i), mSubItems.get(i).get(mutiSelectedMap.get(i)));
            }
        }
        return map;
    }

    public List<List<SelectItemModel>> getSubItemsData() {
        return mSubItems;
    }

    /**
     * Rebuilds the right list from the committed group, then scrolls both lists so each selected
     * row sits mSelectedToTopDip below the top.
     */
    @Override
    public void update() {
        super.update();
        setShowSubList(mSubItems.get(mSelectedItemPosition).size() == 0 ? false : true);
        mSubItemAdapter.clear();
        mSubItemAdapter.addAll(mSubItems.get(mSelectedItemPosition));
        mSubItemAdapter.setSelectedPos(mSelectedSubItemPosition);
        mSubListView.setSelectionFromTop(mSelectedSubItemPosition, dip2px(mContext, mSelectedToTopDip));
        //更新多选
        updateMutiSelected(mSelectedItemPosition);
        mSubItemAdapter.notifyDataSetChanged();
        getItemListView().setSelectionFromTop(mSelectedItemPosition, dip2px(mContext, mSelectedToTopDip));

    }

    /**
     * Call after the sub items are set: keys 0 to size − 1 are created from mSubItems, all
     * starting at 0.
     */
    public void setMutiChoose() {
        mutiSelectedMap = new HashMap<>();
        for (int i = 0; i < mSubItems.size(); i++) {
            mutiSelectedMap.put(i, 0);
        }
        mItemAdapter.setMutiChoose();
    }

    public boolean isMutiChoose() {
        return mutiSelectedMap == null ? false : true;
    }

    public int getSelectedSubItemPosition() {
        return mSelectedSubItemPosition;
    }

    public void setSelectedSubItemPosition(int selectedSubItemPosition) {
        this.mSelectedSubItemPosition = selectedSubItemPosition;
    }

    public void setSubItemClickListener(OnSubItemClickListener subItemClickListener) {
        this.mSubItemClickListener = subItemClickListener;
    }

    public SelectItemAdpater getSubItemAdapter() {
        return mSubItemAdapter;
    }

    private void setShowSubList(boolean isShow) {
        mSubListView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Commits the group highlighted in the group adapter together with the clicked sub row; in
     * multi-choice mode it also stores the sub index under that group.
     */
    private OnItemClickListener rightClickListener = new OnItemClickListener() {
        @Override
        public void OnItemClick(ListView listView, SelectItemModel model, int position) {
            mSelectedItemPosition = mItemAdapter.getSelectedPos();
            mSelectedSubItemPosition = position;
            if (mutiSelectedMap != null) {
                mutiSelectedMap.put(mItemAdapter.getSelectedPos(), position);
            }
            if (mSubItemClickListener != null) {
                mSubItemClickListener.OnItemClick(listView, model, position);
            }
        }
    };

    /**
     * Throws NullPointerException unless setMutiChoose was called.
     */
    public void setMutiSelectedItemPosition(int groupKey, int subPostion) {
        mutiSelectedMap.put(groupKey, subPostion);
    }

}
