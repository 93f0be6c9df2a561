/*
 * Map marker view for a single building that shows a price and its unit, each hidden when empty.
 * Its background follows a BuildPoiType state: setMarkerBG records the state and swaps the
 * drawable on the inflated child view.
 */
package com.braretix.housingprice.widget.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;

public class HousebuildMaker extends LinearLayout {

	private Context mContext;
	private View view = null;
	private TextView mTv_Price;
	private TextView mTv_PriceUnit;

	private BuildPoiType mBuildPoiType = BuildPoiType.DEFAULT;

	/**
	 * Marker states. setMarkerBG compares the codes 0, 1 and 2, so they must stay distinct.
	 * setCode changes the shared enum constant for every marker.
	 */
	public enum BuildPoiType {
		DEFAULT(0), SELECTED(1), CHECKED(2);

		private int code;

		private BuildPoiType(int code) {
			this.code = code;
		}

		public int getCode() {
			return code;
		}

		public void setCode(int code) {
			this.code = code;
		}

	}

	private final int RES_DEFAULT = R.drawable.house_maker_normal;
	private final int RES_SELECTED = R.drawable.house_maker_selected;
	private final int RES_CHECKED = R.drawable.house_maker_checked;

	public HousebuildMaker(Context context) {
		super(context);

		initView(context);
	}

	public HousebuildMaker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.item_house_build_marker, null);
		mTv_Price = (TextView) view.findViewById(R.id.tv_house_price);
		mTv_PriceUnit = (TextView) view.findViewById(R.id.tv_house_price_unit);
		this.addView(view);
	}

	public void setPriceNum(String num) {

		if (TextUtils.isEmpty(num)) {// 没有价格时隐藏
			// GONE rather than INVISIBLE, so the marker shrinks when there is no price.
			mTv_Price.setVisibility(View.GONE);
		} else {
			mTv_Price.setVisibility(View.VISIBLE);
			mTv_Price.setText(num);
		}
	}

	public void setPriceUnit(String unit) {
		if (TextUtils.isEmpty(unit)) {// 没有单位时隐藏
			mTv_PriceUnit.setVisibility(View.GONE);
		} else {
			mTv_PriceUnit.setVisibility(View.VISIBLE);
			mTv_PriceUnit.setText(unit);
		}
	}
	
	/**
	 * Matching is by code, so for SELECTED (code 1) only the third check applies and
	 * house_maker_selected is used. type must be non-null because its code is read. view is always
	 * set by initView, so the null checks pass after construction.
	 */
	public void setMarkerBG(BuildPoiType type){
		mBuildPoiType = type;
		if(BuildPoiType.DEFAULT.code == type.code&&null!=view){
			view.setBackgroundResource(R.drawable.house_maker_normal);
		}
		if(BuildPoiType.CHECKED.code == type.code&&null!=view){
			view.setBackgroundResource(R.drawable.house_maker_checked);
		}
		if(BuildPoiType.SELECTED.code == type.code&&null!=view){
			view.setBackgroundResource(R.drawable.house_maker_selected);
		}
		
		
	}


}
