/*
 * One tab cell for the house-comparison strip: it inflates its layout, shows a chapter label, and
 * switches between a red selected look and a grey unselected look. A click on an unselected cell
 * first calls the owner's listener with the chapter code, then marks this cell selected. The owner
 * uses that callback to reset every sibling, so a click leaves only the clicked cell highlighted.
 */
package com.braretix.housingprice.widget.HouseCompareVerticalTab;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;

public class HouseCompareTabItem extends LinearLayout {

    private View mRootView;
    private TextView mTvTabName;
    private View mViewBottomDiv;
    private View mViewRightDiv;
    private HouseCompareChapterData mHouseCompareChapterData;

    /** 是否被选中*/
    private boolean mIsSelected = false;

    public interface onItemClickListener {
        void clickItem(int tabCode);
    }

    private onItemClickListener mOnItemClick;

    /**
     * Background drawable applied only in the selected state.
     */
    private final int ITEM_RES_BG = R.drawable.house_compare_tab_select_tag;

    public HouseCompareTabItem(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the layout root's own layout params are dropped and
        // addView below gives it default ones.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_house_compare_tab_item, null);
        mTvTabName = (TextView) mRootView.findViewById(R.id.tv_tab_name);
        mViewBottomDiv = mRootView.findViewById(R.id.view_bottom_div);
        mViewRightDiv = mRootView.findViewById(R.id.view_right_div);

        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                /**当前item不可被选中*/
                if (!mIsSelected) {
                    // Clicks on an already selected cell, or before a listener is set, do nothing;
                    // the chapter data must be set first or getCode fails on null.
                    if (mOnItemClick != null) {
                        // Called before the flag flips: the owner's resetUI pass sets this cell's
                        // flag false too, so the toggle then yields true and selectItem runs.
                        mOnItemClick.clickItem(mHouseCompareChapterData.getCode());
                        /**反选*/
                        mIsSelected = !mIsSelected;
                        if (mIsSelected) {
                            selectItem();
                        } else {
                            resetUI();
                        }
                    }
                }
            }
        });

        addView(mRootView);
    }

    public void selectItem() {
        setTextColor(Color.parseColor("#e8382b"));
        if (mRootView != null) {
            mRootView.setBackgroundColor(Color.TRANSPARENT);
            mRootView.setBackgroundResource(ITEM_RES_BG);
        }
        setViewRightDivVisbile(false);
        mIsSelected = true;
    }

    public void setTabName(CharSequence s) {
        if (mTvTabName != null) {
            mTvTabName.setText(TextUtils.isEmpty(s) ? "" : s);
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.mOnItemClick = listener;
    }

    private void setTextColor(int colorRes) {
        if (mTvTabName != null) {
            mTvTabName.setTextColor(colorRes);
        }
    }

    private void setViewRightDivVisbile(boolean visbile) {
        if (mViewRightDiv != null) {
            mViewRightDiv.setVisibility(visbile ? VISIBLE : GONE);
        }
    }

    public HouseCompareChapterData getHouseCompareChapterData() {
        return mHouseCompareChapterData;
    }

    public void setHouseCompareChapterData(HouseCompareChapterData mHouseCompareChapterData) {
        this.mHouseCompareChapterData = mHouseCompareChapterData;
    }

    public void resetUI() {
        setTextColor(Color.parseColor("#999999"));
        setViewRightDivVisbile(true);
        if (mRootView != null) {
            mRootView.setBackgroundColor(Color.parseColor("#f9f9f9"));
            mRootView.setBackgroundResource(0);
        }
        mIsSelected = false;
    }

    /**
     * Stores only the flag and skips the View implementation, so the view's selected state and
     * look stay as they were; selectItem and resetUI are what change the visuals.
     */
    @Override
    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }
}
