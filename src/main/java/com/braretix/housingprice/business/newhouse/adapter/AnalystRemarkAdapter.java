/*
 * Binds analyst remark items to list rows showing name, title, remark text and avatar. A row is
 * inflated only when no recycled view is passed in, and its child views are found through
 * ViewHolder.get lookups.
 */
package com.braretix.housingprice.business.newhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.library.api.entity.newhouse.detail.AnalystlistItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.ViewHolder;

import java.util.ArrayList;

public class AnalystRemarkAdapter extends HBaseAdapter<AnalystlistItem> {

	public AnalystRemarkAdapter(Context context, ArrayList<AnalystlistItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analyst_remark_layout_show_all, null);
		}

		TextView tvAnalystRemarkName = ViewHolder.get(convertView, R.id.tv_analyst_name);
		TextView tvAnalystRemarkTitle = ViewHolder.get(convertView, R.id.tv_analyst_title);
		TextView tvAnalystRemarkContent = ViewHolder.get(convertView, R.id.tv_analyst_content);
		ImageView ivAnalystImg = ViewHolder.get(convertView, R.id.iv_analyst_ic);
		AnalystlistItem analystlistItem = getItem(position);
		// Empty or null strings are set as "", so a recycled row never keeps an earlier analyst's
		// text.
		tvAnalystRemarkName.setText(TextUtils.isEmpty(analystlistItem.getsName()) ? "" : analystlistItem.getsName());
		tvAnalystRemarkTitle.setText(TextUtils.isEmpty(analystlistItem.getsTitle()) ? "" : analystlistItem.getsTitle());
		tvAnalystRemarkContent.setText(TextUtils.isEmpty(analystlistItem.getsText()) ? "" : analystlistItem.getsText());
		// The avatar is requested on every bind so recycled rows get the new image; default_avatar
		// is the placeholder.
		ImageLoader.getInstance(mContext).loadImage(ivAnalystImg, analystlistItem.getsAvatarImgUrl(), R.drawable.default_avatar);
		return convertView;
	}
}
