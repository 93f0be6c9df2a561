/*
 * Map marker view for a region that shows the region name and a count of new buildings on the
 * normal marker background, inflated as the single child of this LinearLayout.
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

public class HouseRegionMaker extends LinearLayout {
	private Context mContext;
	private View view = null;
	private TextView mTv_MarkerDes;
	private TextView mTv_HouseNum;

	public HouseRegionMaker(Context context) {
		super(context);
		initView(context);
	}

	public HouseRegionMaker(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.item_house_region_marker, null);
		mTv_MarkerDes = (TextView) view.findViewById(R.id.tv_region_name);
		mTv_HouseNum = (TextView) view.findViewById(R.id.tv_newHouseNum);
		view.setBackgroundResource(R.drawable.house_maker_normal);
		this.addView(view);
	}

	public void setMarkerDes(String name) {
		// A null name is shown as an empty label.
		name = TextUtils.isEmpty(name) ? "" : name;
		mTv_MarkerDes.setText(name);
	}

	public void setHouseNum(String HouseNum) {
		// Null, empty or exactly "0" shows the no-new-buildings text. Any other value is inserted
		// as given, so "12" becomes "12个楼盘".
		if (TextUtils.isEmpty(HouseNum) || HouseNum.equals("0")) {
			mTv_HouseNum.setText("暂无新开楼盘");
		} else {
			mTv_HouseNum.setText(String.format("%s个楼盘", HouseNum));
		}

	}

}
