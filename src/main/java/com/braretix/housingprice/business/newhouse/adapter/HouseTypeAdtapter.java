/*
 * Binds house type items to rows showing a name and an image with default_comment as placeholder.
 * Tapping a row hands its item to the ItemClickListener given in the constructor, leaving the
 * reaction to the caller.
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
import com.braretix.library.api.entity.newhouse.detail.HouseTypeItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.ViewHolder;

import java.util.ArrayList;

public class HouseTypeAdtapter extends HBaseAdapter<HouseTypeItem> {
	private ItemClickListener mOnItemClickListener;

	public HouseTypeAdtapter(Context context, ArrayList<HouseTypeItem> list, ItemClickListener clickListener) {
		super(context, list);
		// Called unconditionally on every tap, so it must be non-null.
		this.mOnItemClickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_type_layout, null);
		}
		TextView tvHouseTypeName = ViewHolder.get(convertView, R.id.tv_house_type_name);
		ImageView ivHouseTypeImg = ViewHolder.get(convertView, R.id.iv_house_type);

		final HouseTypeItem item = getItem(position);
		tvHouseTypeName.setText(TextUtils.isEmpty(item.getsName()) ? "" : item.getsName());
		ImageLoader.getInstance(mContext).loadImage(ivHouseTypeImg, item.getsImgUrl(), R.drawable.default_comment);
		// Set again on each bind so the captured item follows row recycling.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.onItemClick(item);
			}
		});
		return convertView;
	}

	/**
	 * Callback a caller supplies to react to a tapped house type.
	 */
	public interface ItemClickListener {

		void onItemClick(HouseTypeItem item);
	}
}
