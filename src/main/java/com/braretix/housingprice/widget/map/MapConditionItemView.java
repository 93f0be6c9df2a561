/*
 * Map filter item that pairs a text label with an icon-font glyph. Colors can be set together or
 * separately. A registered click callback fires only while the item is not marked selected.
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
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;

public class MapConditionItemView extends LinearLayout {

	private Context mContext;
	private View view = null;
	private TextView mTv_label;

	/**
	 * Callback run when an unselected item is tapped.
	 */
	public interface ItemClickListener {
		public void ItemClick();
	}

	private TextView mTv_icon;

	public MapConditionItemView(Context context) {
		super(context);
		initView(context);
	}

	public MapConditionItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.mContext = context;
		view = LayoutInflater.from(context).inflate(R.layout.layout_map_condition_item, null);
		mTv_label = (TextView) view.findViewById(R.id.map_detail_condition_tv);
		mTv_icon = (TextView) view.findViewById(R.id.map_detail_condition_ic);
		this.addView(view);
	}

	public void setLable(String lable) {
		// A null label is shown as empty text.
		lable = TextUtils.isEmpty(lable) ? "" : lable;
		mTv_label.setText(lable);
	}

	public void setIcon(FangjiadpIcon icon) {
		// A null icon leaves whatever icon was shown before. A non-null one is wrapped in a
		// one-element array for IconfontUtil.
		if (icon != null)
			IconfontUtil.setIcon(mContext, mTv_icon, new Icon[]{icon});
	}

	public void initItem(String lable, FangjiadpIcon icon) {
		setLable(lable);
		setIcon(icon);
	}

	public void setItemColor(int color) {
		// Applies the same color to the icon and the label.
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
	 * Kept apart from View's own selected state. Changing it does not alter the item's appearance;
	 * it only gates the click callback.
	 */
	private boolean mIsSelected = false;

	public void setOnItemClick(final ItemClickListener itemClick) {
		if (view != null)
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The flag is read at click time, so setIsSelected calls made after
					// registration still take effect. A null itemClick would throw here on the
					// first unselected tap.
					if (!isIsSelected()) {// 被选中不响应任何事件
						itemClick.ItemClick();
					}
				}
			});
	}

	public boolean isIsSelected() {
		return mIsSelected;
	}

	public void setIsSelected(boolean mIsSelected) {
		this.mIsSelected = mIsSelected;
	}

}
