/*
 * Builds a row of selection tabs inside the condition layout; each tab is either a single list or
 * a group list paired with child lists. Subclasses set the indicator and text colours first,
 * because each add method reads them when it builds a tab. After that they call an add method once
 * per tab, and later call the matching update method with the same index to swap the data. mItems
 * keeps tabs in the order they were added, so a tab's index is its add order. getTab lets a caller
 * test whether a tab exists before choosing add or update.
 */
package com.braretix.housingprice.business.find;

import android.widget.LinearLayout;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.melbetor.library.widget.select.depend.SelectGroupWrapper;
import com.melbetor.library.widget.select.depend.SelectItemModel;
import com.melbetor.library.widget.select.depend.SelectTab;
import com.melbetor.library.widget.select.depend.SelectWrapper;
import com.melbetor.library.widget.select.depend.listener.OnItemClickListener;
import com.melbetor.library.widget.select.depend.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索条件选择基类
 */
@EActivity
public class BaseSearchConditionActivity extends BaseProjectActivity {

    /**
     * Injected once the subclass layout is bound, so the add methods may only run after views are
     * bound, as from an AfterViews method; every tab's pop view is appended here.
     */
    @ViewById(R.id.hs_xf_condition_layout)
    protected LinearLayout mConditionWrap;

    /**
     * Tabs in the order they were added: the first add is index 0, the second is index 1, and so
     * on. The update methods and getTab look tabs up by that index.
     */
    protected List<SelectTab> mItems = new ArrayList<SelectTab>();

    /**
     * Both colours stay 0 until set; they are passed by value into each tab when it is built, so
     * changing them later does not affect tabs already added.
     */
    protected int mIndicatorColor;
    protected int mTextColor;


    public void setIndicatorColor(int color) {
        this.mIndicatorColor = color;
    }

    public void setTextColor(int color) {
        this.mTextColor = color;
    }

    /**
     * add single select view
     */
    public void addTabSingleList(String titileText, List<SelectItemModel> singleListSourceData,
                                 OnItemClickListener listener) {
        // Wraps the item list in a single-list wrapper with the indicator colour and a trailing 0,
        // then builds a tab from it with no extra view, the text colour, the indicator colour and
        // a text size of 14.
        SelectTab singleTab = new SelectTab(this,
                SelectWrapper.create(this, singleListSourceData, listener,
                        mIndicatorColor,0), null, mTextColor, mIndicatorColor, 14);
        singleTab.setText(titileText);
        // FILL_PARENT in both directions with weight 1 makes tabs share the container equally
        // along its orientation; three tabs each take a third.
        mConditionWrap.addView(singleTab.getPopView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        mItems.add(singleTab);
    }

    /**
     * update single select view source data
     */
    public void updateTabSingleList(int tabIndex, String titileText, List<SelectItemModel> listviewdata) {
        // Throws IndexOutOfBoundsException when no tab exists at tabIndex, which is why callers
        // test getTab first.
        SelectTab tempTabView = mItems.get(tabIndex);
        if (titileText != null) {
            tempTabView.setText(titileText);
        }
        // A null or empty list keeps the old items, so this cannot empty a tab; otherwise the
        // wrapper's own list is cleared, refilled in place and then refreshed.
        if (listviewdata != null && listviewdata.size() > 0) {
            tempTabView.getWrap().getItemData().clear();
            tempTabView.getWrap().getItemData().addAll(listviewdata);
            tempTabView.getWrap().update();
        }
    }

    /**
     * add double list select view not support mutil choose
     */
    public void addTabDoubleList(String grouptext, List<SelectItemModel> groups, List<List<SelectItemModel>> childs, OnSubItemClickListener listener) {
        // Single choice by default.
        addTabDoubleList(grouptext, groups, childs, listener, false);
    }

    /**
     * add double list select view and support/not support mutil choose
     */
    public void addTabDoubleList(String grouptext, List<SelectItemModel> groups, List<List<SelectItemModel>> childs, OnSubItemClickListener listener, boolean isMutiable) {
        // Starts with group position 0 and child position 0 selected.
        addTabDoubleList(grouptext, groups, childs, listener, isMutiable, 0, 0);
    }

    /**
     * add double list select view and support/not support mutil choose
     * <p/>
     * group position selected item
     * <p/>
     * group child position selected item
     */
    public void addTabDoubleList(String grouptext, List<SelectItemModel> groups, List<List<SelectItemModel>> childs,
                                 OnSubItemClickListener listener, boolean isMutiable,
                                 int groupselectItem, int groupChildSelectItem) {
        SelectTab tempTab = new SelectTab(this,
                SelectGroupWrapper.create(this, groups, childs, listener,
                        mIndicatorColor, groupselectItem, groupChildSelectItem), null, mTextColor, mIndicatorColor, 14);
        tempTab.setText(grouptext);
        mConditionWrap.addView(tempTab.getPopView(), new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 1));
        mItems.add(tempTab);
        // Multi-choice is switched on only after the tab has been built and added to the row.
        if (isMutiable) {
            tempTab.getGroupWrap().setMutiChoose();
        }
    }

    /**
     * update data when you do netsource, and change data!
     */
    public void updateTabDoubleList(int tabIndex, String grouptext, List<SelectItemModel> groupsdata, List<List<SelectItemModel>> childdata) {
        // Group items and child lists are checked separately, so passing only one of them replaces
        // that part and keeps the other.
        SelectTab tempTabView = mItems.get(tabIndex);
        if (grouptext != null) {
            tempTabView.setText(grouptext);
        }
        if (groupsdata != null && groupsdata.size() > 0) {
            tempTabView.getWrap().getItemData().clear();
            tempTabView.getWrap().getItemData().addAll(groupsdata);
            tempTabView.getWrap().update();
        }
        if (childdata != null && childdata.size() > 0) {
            tempTabView.getGroupWrap().getSubItemsData().clear();
            tempTabView.getGroupWrap().getSubItemsData().addAll(childdata);
            tempTabView.getGroupWrap().update();
        }
    }

    /**
     * get the tab, or null if there is none at index
     */
    public SelectTab getTab(int index) {
        // Returns null instead of throwing for any index outside 0 to size-1, including negative
        // indexes.
        SelectTab tempTab = null;
        try {
            tempTab = mItems.get(index);
        } catch (IndexOutOfBoundsException e) {
            tempTab = null;
        }
        return tempTab;
    }


}
