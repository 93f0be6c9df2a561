/*
 * A LinearLayout that inflates a map marker layout and offers setters for its description, price,
 * price unit, trend and count text. setPriceTrend does two things: it sets an icon-font glyph in
 * the trend TextView, and it changes the background of the inflated view to the down, up or same
 * drawable. The text setters show null or empty input as blank text. Both constructors call
 * initView, which must run before any setter because the TextViews are null until it looks them
 * up.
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

public class HouseSourceInfoMaker extends LinearLayout {

    private Context mContext;
    private TextView mTv_MarkerDes;//房源标注Tv描述
    private TextView mTv_Price;//房源标注价格数字
    private TextView mTv_PriceUnit;//房源标注价格单位
    private TextView mTv_PriceTrend;//房源标注价格涨跌
    private TextView mTv_HouseNum;//房源标注楼盘
    /**
     * The inflated child that holds every TextView; setViewBackground changes this child's
     * background, not the background of this layout.
     */
    private View view = null;

    /**
     * The trend codes that setPriceTrend accepts. Each one pairs with the drawable of the same
     * direction declared below.
     */
    private final int DOWN = 0;
    private final int UP = 1;
    private final int SAME = 2;
    private final int RES_DOWN = R.drawable.map_marker_house_source_down;
    private final int RES_UP = R.drawable.map_marker_house_source_up;
    private final int RES_SAME = R.drawable.map_marker_house_source_same;

    public HouseSourceInfoMaker(Context context) {
        super(context);
        initView(context);
    }

    public HouseSourceInfoMaker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context mContext) {
        this.mContext = mContext;
        // The layout is inflated with no parent and then attached through addView, so the layout_
        // attributes of the XML root are not applied.
        view = LayoutInflater.from(mContext).inflate(R.layout.item_house_source_marker, null);
        mTv_MarkerDes = (TextView) view.findViewById(R.id.tv_region_name);
        mTv_Price = (TextView) view.findViewById(R.id.tv_house_price);
        mTv_PriceUnit = (TextView) view.findViewById(R.id.tv_house_price_unit);
        mTv_PriceTrend = (TextView) view.findViewById(R.id.tv_price_trend);
        mTv_HouseNum = (TextView) view.findViewById(R.id.tv_newHouseNum);
        addView(view);
    }

    /**
     * 设置标注描述
     *
     * @param MarkerDes
     */
    public void setMarkerDes(String MarkerDes) {
        // TextUtils.isEmpty treats null and "" the same way, so passing null clears the
        // description.
        this.mTv_MarkerDes.setText(TextUtils.isEmpty(MarkerDes) ? "" : MarkerDes);
    }

    /**
     * 设置标注价格数字内容
     *
     * @param PriceNum
     */
    public void setPriceNum(String PriceNum) {
        this.mTv_Price.setText(TextUtils.isEmpty(PriceNum) ? "" : PriceNum);
    }

    /**
     * 设置标注价格单位内容
     *
     * @param PriceUnit
     */
    public void setPriceUnit(String PriceUnit) {
        this.mTv_PriceUnit.setText(TextUtils.isEmpty(PriceUnit) ? "" : PriceUnit);
    }

    /**
     * 设置标注涨跌趋势
     *
     * @param TrendTAG
     */
    public void setPriceTrend(int TrendTAG) {
        // For example, a code of 0 gives the down glyph and the down background, and 2 gives the
        // same-price pair. Any code other than 0, 1 or 2, such as -1, falls back to the up pair.
        switch (TrendTAG) {
            case DOWN:
                IconfontUtil.setIcon(mContext, mTv_PriceTrend, FangjiadpIcon.PRICE_DOWN);
                setViewBackground(RES_DOWN);
                break;
            case UP:
                IconfontUtil.setIcon(mContext, mTv_PriceTrend, FangjiadpIcon.PRICE_UP);
                setViewBackground(RES_UP);
                break;
            case SAME:
                IconfontUtil.setIcon(mContext, mTv_PriceTrend, FangjiadpIcon.PRICE_SAME);
                setViewBackground(RES_SAME);
                break;
            default:
                IconfontUtil.setIcon(mContext, mTv_PriceTrend, FangjiadpIcon.PRICE_UP);
                setViewBackground(RES_UP);
                break;
        }
    }

    /**
     * 设置标注成交板块楼盘
     *
     * @param HouseNum
     */
    public void setHouseNum(String HouseNum) {
        this.mTv_HouseNum.setText(TextUtils.isEmpty(HouseNum) ? "" : HouseNum);
    }

    /**
     * 设置标注背景显示
     *
     * @param resID
     */
    private void setViewBackground(int resID) {
        view.setBackgroundResource(resID);
    }
}
