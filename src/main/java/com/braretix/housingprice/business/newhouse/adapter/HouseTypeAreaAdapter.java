/*
 * Binds house type items to rows showing name, room type, area and an image with lp_default as
 * placeholder. Rows are reused when a recycled view is passed in, and a tap forwards the row's
 * item to the ItemClickListener given in the constructor.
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

public class HouseTypeAreaAdapter extends HBaseAdapter<HouseTypeItem> {

	private ItemClickListener mOnItemClickListener;

	public HouseTypeAreaAdapter(Context context, ArrayList<HouseTypeItem> list, ItemClickListener clickListener) {
		super(context, list);
		// Invoked unconditionally on every tap, so a null listener would fail on the first click.
		this.mOnItemClickListener = clickListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_house_type_area_layout, null);
		}
		TextView tvHouseTypeName = ViewHolder.get(convertView, R.id.tv_house_type_name);
		TextView tvRoomTypeName = ViewHolder.get(convertView, R.id.tv_room_type_name);
		TextView tvAreaName = ViewHolder.get(convertView, R.id.tv_area_name);
		ImageView ivHouseImg = ViewHolder.get(convertView, R.id.iv_house_img);
		final HouseTypeItem item = getItem(position);
		tvHouseTypeName.setText(TextUtils.isEmpty(item.getsName()) ? "" : item.getsName());
		tvRoomTypeName.setText(TextUtils.isEmpty(item.getsTypeName()) ? "" : item.getsTypeName());
		// Empty or null fields become "" so a recycled row never keeps the previous item's text.
		tvAreaName.setText(TextUtils.isEmpty(item.getsArea()) ? "" : item.getsArea());
		ImageLoader.getInstance(mContext).loadImage(ivHouseImg, item.getsImgUrl(), R.drawable.lp_default);
		// The listener is rebound on each call so the final item matches the row currently shown.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mOnItemClickListener.onItemClick(item);
			}
		});
		return convertView;
	}

	/**
	 * Callback for a tapped row; it receives the full HouseTypeItem rather than its position.
	 */
	public interface ItemClickListener {

		void onItemClick(HouseTypeItem item);
	}
}
