/*
 * Popup window that shows a building's analyst avatar, name, title and phone number, and opens the
 * dialer with that number when its content is tapped. The constructor stores the item and inflates
 * the layout once. updatePhoneWindow swaps in a new item and binds it to the same root view, so
 * one popup can be reused as the selected building changes.
 */
package com.braretix.housingprice.widget.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.library.api.entity.map.BuildItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.widget.CircleImageView;

public class AnalystPhoneWindow extends PopupWindow {
	private View mRootView;
	private Context mContext;
	private BuildItem mBuildItem;

	public AnalystPhoneWindow(Context context, BuildItem buildItem) {
		super(context);
		mBuildItem = buildItem;
		initView(context);
	}

	private void initView(Context context) {
		mContext = context;
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setAnimationStyle(R.style.lib_pop_window_animation);
		// The popup is neither focusable nor outside-touchable, so a touch outside it does not
		// dismiss it and it stays shown until code dismisses it.
		setFocusable(false);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(false);
		mRootView = LayoutInflater.from(context).inflate(R.layout.layout_analyst_phone_window, null);
		// updateUI looks views up on the inflated root directly, so it can bind before
		// setContentView.
		updateUI(mRootView);
		this.setContentView(mRootView);
	}

	private void updateUI(View contentView) {

		final CircleImageView img_ic = (CircleImageView) contentView.findViewById(R.id.iv_analyst_ic);

		TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
		TextView tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		TextView tv_phone_num = (TextView) contentView.findViewById(R.id.tv_phone_num);

		ImageLoader.getInstance(mContext).loadImage(img_ic, mBuildItem.getsAnalystImgUrl(), R.drawable.default_avatar);
		tv_name.setText(mBuildItem.getsAnalystName());
		tv_title.setText(mBuildItem.getsAnalystTitle());
		tv_phone_num.setText(mBuildItem.getsAnalystTel());

		// 点击拨打分析师电话
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The number is read from mBuildItem at click time, and each updateUI call
				// replaces the listener. An empty or null number makes the tap do nothing.
				if(!TextUtils.isEmpty(mBuildItem.getsAnalystTel())){
				Intent intent = new Intent();
                // DIAL opens the dialer with the number filled in; it does not place the call.
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + mBuildItem.getsAnalystTel()));
                mContext.startActivity(intent);
				}
			}
		});

	}

	public void updatePhoneWindow(BuildItem buildItem) {
		mBuildItem = buildItem;
		if (mRootView != null)
			updateUI(mRootView);
	}

	// 重写showAsDropDown
	public void showAsDropDown(View parent) {

		super.showAsDropDown(parent);

	}

}
