/*
 * Vertical strip that turns a list of comparison chapters into stacked tab cells.
 * setTabDataToChangeUI creates one cell per chapter in list order, records it, and wires its click
 * to a shared handler. That handler resets every recorded cell before forwarding the chapter code
 * to the outside listener, and the clicked cell then highlights itself.
 */
package com.braretix.housingprice.widget.HouseCompareVerticalTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.braretix.housingprice.R;
import com.melbetor.library.util.DevUtil;

import java.util.ArrayList;
import java.util.List;

public class HouseCompareVerticalTab extends LinearLayout {

    private Context mContext;
    private List<HouseCompareChapterData> mTabDatas;
    /** 存tab items*/
    private List<HouseCompareTabItem> mHouseCompareTabItems;
    /**
     * Receives the chapter code of the clicked tab.
     */
    private tabSelectListener mTabSelectListener;

    public interface tabSelectListener {
        void tabSelectClick(int index);
    }

    public HouseCompareVerticalTab(Context context) {
        super(context);
        initView(context);
    }

    public HouseCompareVerticalTab(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        mHouseCompareTabItems = new ArrayList<>();
    }

    /**
     * Both getters return the live lists held here, not copies.
     */
    public List<HouseCompareChapterData> getmTabDatas() {
        return mTabDatas;
    }

    public List<HouseCompareTabItem> getmHouseCompareTabItems() {
        return mHouseCompareTabItems;
    }

    public void setTabDataToChangeUI(ArrayList<HouseCompareChapterData> tabDatas) {
        mTabDatas = tabDatas;
        if (mHouseCompareTabItems != null) {
            mHouseCompareTabItems.clear();
        }

        // A null list adds neither cells nor the trailing filler view.
        if (mTabDatas != null) {
            for (HouseCompareChapterData item : mTabDatas) {
                HouseCompareTabItem tabItem =
                        new HouseCompareTabItem(mContext);
                tabItem.setTabName(item.getText());
                tabItem.setHouseCompareChapterData(item);
                addView(tabItem);
                if (mHouseCompareTabItems != null) {
                    mHouseCompareTabItems.add(tabItem);
                }

                tabItem.setOnItemClickListener(new HouseCompareTabItem.onItemClickListener() {
                    @Override
                    public void clickItem(int index) {
                        /**
                         * 当前index item 被选中时，需要
                         * 取消其所有兄弟 item的选中状态.
                         */
                        for (HouseCompareTabItem houseCompareTabItem :
                                mHouseCompareTabItems) {
                            // Resets every recorded cell, including the clicked one; the clicked
                            // cell selects itself after this callback returns.
                            houseCompareTabItem.resetUI();
                        }

                        DevUtil.v("dev.two",
                                String.format("compare house tab code:%d", index));
                        // The value passed on is the chapter code from HouseCompareChapterData,
                        // which can differ from the cell's position when only some chapters are
                        // given.
                        if (mTabSelectListener != null) {
                            mTabSelectListener.tabSelectClick(index);
                        }
                    }
                });
            }

            /**添加一个额外的View作为一个延申view,补充其余空白空间*/
            View view_extra = LayoutInflater.from(mContext).inflate(R.layout.layout_house_compare_tab_extra, null);
            // Added last so it sits below all tab cells.
            addView(view_extra);
        }
    }

    public void setTabSelectListener(tabSelectListener tabSelectListener) {
        mTabSelectListener = tabSelectListener;
    }
}
