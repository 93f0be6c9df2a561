/*
 * Builds one tab of the bar: an inflated view holding a CompoundButton for the title and a
 * TextView arrow icon, plus the SelectWrapper whose list the tab opens. Tapping anywhere on the
 * view toggles the button. onCheckedChanged then restyles the tab and reports the new state to the
 * OnCheckedListener, unless a ClickSelectTabListener has been set, in which case that listener is
 * told instead. setChecked restyles without reporting, so the owner can change tabs without
 * triggering callbacks.
 */
package com.melbetor.library.widget.select.depend;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.melbetor.library.R;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.LibCustomIcon;
import com.melbetor.library.util.iconfont.depend.Icon;

/**
 * @title 选项卡
 */
public class SelectTab implements CompoundButton.OnCheckedChangeListener {
    /**
     * mTextColor is the checked colour for text and arrow, and mDefaultTextColor is the unchecked
     * one.
     */
    private int mTextColor,mTextSize;
    private CompoundButton mContentTB;
    private TextView mArrowTV;
    private Context mContext;
    private OnCheckedListener mCheckedListener;
    private View mItemView;
    private SelectWrapper mWrap;
    private int mDefaultTextColor;
    /**
     * Turned off for good by setClickSelectTabListener.
     */
    private boolean mShowSelectWindow = true;
    private ClickSelectTabListener mClickSelectTabListener;

    public SelectTab(Context context, SelectWrapper wrap, OnCheckedListener checkedListener, int indicatorColor, int defaultTextcolor, int textSize) {
        mContext = context;
        mCheckedListener = checkedListener;
        mWrap = wrap;
        mTextColor = indicatorColor;
        mTextSize = textSize;
        mDefaultTextColor = defaultTextcolor;
        init();
    }

    private void init() {
        mItemView = View.inflate(mContext, R.layout.lib_widget_select__tab_select, null);
        mContentTB = (CompoundButton) mItemView.findViewById(R.id.ui_content_tb);
        mContentTB.setTextColor(mDefaultTextColor);
        // A size of 0 keeps the layout's text size.
        if(mTextSize > 0){
            mContentTB.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);

        }
        mContentTB.setOnCheckedChangeListener(this);
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes taps on the whole tab to the button so its checked state toggles.
                mContentTB.performClick();
            }
        });
        mArrowTV = (TextView) mItemView.findViewById(R.id.ui_arrow_view);
        IconfontUtil.setIcon(mContext, mArrowTV, mDefaultTextColor, -1, new Icon[]{LibCustomIcon.XIANGXIA});
    }

    public void setWrap(SelectGroupWrapper wrap) {
        this.mWrap = wrap;
    }

    public SelectWrapper getWrap() {
        return mWrap;
    }

    /**
     * Only valid for tabs built with a SelectGroupWrapper; otherwise the cast throws
     * ClassCastException.
     */
    public SelectGroupWrapper getGroupWrap() {

        return (SelectGroupWrapper) mWrap;
    }

    public SelectItemAdpater getItemAdapter() {
        return mWrap.getItemAdapter();
    }
    public SelectItemAdpater getSubItemAdapter() {
        return getGroupWrap().getSubItemAdapter();
    }
    public View getItemView() {
        return mItemView;
    }

    public View getPopView() {

        return mWrap.getRoot();
    }

    /**
     * Keeps at most 5 characters plus an ellipsis, so "Category" becomes "Categ..."; null or empty
     * text gives an empty title.
     */
    public void setText(String text) {
        String content = "";
        if (!TextUtils.isEmpty(text)) {
            int count = 5;
            if (text.length() > count) {
                content = text.substring(0, count) + "...";
            } else {
                content = text;
            }

        }

        mContentTB.setText(content);
    }

    /**
     * Sets the title without truncation.
     */
    public void setAllText(String text) {
        mContentTB.setText(text);
    }

    public String getText() {
        return mContentTB.getText().toString();
    }

    public void setChecked(boolean checked) {
        // Detaches the listener while toggling, so setting the state from code does not re-enter
        // onCheckedChanged and notify the bar again.
        mContentTB.setOnCheckedChangeListener(null);
        mContentTB.setChecked(checked);
        mContentTB.setOnCheckedChangeListener(this);
        // A checked tab shows the up arrow in the checked colour; an unchecked tab shows the down
        // arrow in the default colour.
        if (checked){
            IconfontUtil.setIcon(mContext, mArrowTV,  mTextColor, -1, new Icon[]{LibCustomIcon.XIANGSHANG});
            mContentTB.setTextColor(mTextColor);
        }else {
            IconfontUtil.setIcon(mContext, mArrowTV,  mDefaultTextColor, -1, new Icon[]{LibCustomIcon.XIANGXIA});
            mContentTB.setTextColor(mDefaultTextColor);

        }

    }

    public void setContentBackgroundSelector(int resId) {
        mContentTB.setBackgroundResource(resId);
    }

    /**
     * Replaces the checked colour; the argument is used directly as a colour value.
     */
    public void setLineColor(int resId) {
        mTextColor = resId;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Restyles the tab to match the new state; the listener swap inside setChecked stops this
        // call from recursing.
        setChecked(checked);
        if (mCheckedListener != null && mShowSelectWindow) {
            mCheckedListener.onCheckedChanged(this, checked);
        } else if (mClickSelectTabListener != null) {
            mClickSelectTabListener.notShowWindow();
        }
    }

    public static interface OnCheckedListener {
        void onCheckedChanged(SelectTab selectTab, boolean checked);
    }

    /**
     * From now on, toggling this tab never opens the popup; it calls notShowWindow instead.
     */
    public void setClickSelectTabListener(ClickSelectTabListener clickSelectTabListener) {
        mShowSelectWindow = false;
        this.mClickSelectTabListener = clickSelectTabListener;
    }

    public interface ClickSelectTabListener {
        void notShowWindow();
    }
}
