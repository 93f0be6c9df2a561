/*
 * A LinearLayout that inflates a condition row with an icon-font TextView and a label TextView,
 * and lets callers set the label, the icon and a shared color. It holds a selected flag that it
 * never changes by itself. setOnItemClick installs a click handler that calls the given listener
 * only while that flag is false, so callers manage selection through setIsSelected.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.melbetor.library.util.iconfont.IconfontUtil;

public class MapConditionItemView extends LinearLayout {

    private Context mContext;
    private TextView mTv_icon;
    private TextView mTv_label;
    private View view = null;
    /**
     * Changed only through setIsSelected; a click does not set it.
     */
    private boolean mIsSelected = false;

    public MapConditionItemView(Context context) {
        super(context);
        initView(context);
    }

    public MapConditionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_map_condition_item, null);
        mTv_label = (TextView) view.findViewById(R.id.map_detail_condition_tv);
        mTv_icon = (TextView) view.findViewById(R.id.map_detail_condition_ic);
        addView(view);
    }

    public void setLable(String Lable) {
        this.mTv_label.setText(TextUtils.isEmpty(Lable) ? "" : Lable);
    }

    public void setIcon(FangjiadpIcon fangjiadpIcon) {
        // A null icon leaves the previous glyph in place.
        if (fangjiadpIcon != null)
            IconfontUtil.setIcon(mContext, mTv_icon, fangjiadpIcon);
    }

    public void initItem(String Lable, FangjiadpIcon fangjiadpIcon) {
        setLable(Lable);
        setIcon(fangjiadpIcon);
    }

    /**
     * Applies the same color to the icon and the label, keeping the two in step.
     */
    public void setItemColor(int color) {
        setIconColor(color);
        setLableColor(color);
    }

    public void setLableColor(int color) {
        mTv_label.setTextColor(color);
    }

    public void setIconColor(int color) {
        mTv_icon.setTextColor(color);
    }

    /**
     * The handler is set on the inflated child, and calling this again replaces the previous
     * handler. The flag is read at click time, so a later setIsSelected call takes effect without
     * installing the handler again.
     */
    public void setOnItemClick(final ItemClickListener itemClick) {
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 已选中的条件不再响应点击
                    if (!isIsSelected()) {
                        itemClick.ItemClick();
                    }
                }
            });
        }
    }

    public boolean isIsSelected() {
        return mIsSelected;
    }

    public void setIsSelected(boolean mIsSelected) {
        this.mIsSelected = mIsSelected;
    }

    public interface ItemClickListener {
        public void ItemClick();
    }

}
