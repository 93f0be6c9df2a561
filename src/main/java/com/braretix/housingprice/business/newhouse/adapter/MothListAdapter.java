/*
 * Renders a list of recommended buildings, where each row shows an image, name, region,
 * advantages, an optional score tag and a price. getView reads one item per row and fills every
 * field, putting in empty text or a fallback label when data is missing, so each field is
 * overwritten on every bind.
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
import com.braretix.library.api.entity.newhouse.MothListItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ViewHolder;

import java.util.ArrayList;

public class MothListAdapter extends HBaseAdapter<MothListItem> {

	/**
	 * Drawable ID for the score tag, stored once and applied to every row that has a rate.
	 */
	private final int res_tag_score;

	public MothListAdapter(Context context, ArrayList<MothListItem> list) {
		super(context, list);
		res_tag_score = R.drawable.tag_score;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_moth_list_layout, null);
		}

		// 查找视图
		ImageView iv_list_item = ViewHolder.get(convertView,
				R.id.iv_list_item_img);
		TextView tv_house_tag = ViewHolder.get(convertView, R.id.tv_house_tag);
		TextView tv_house_name = ViewHolder.get(convertView,
				R.id.tv_house_name);
		TextView tv_region_name = ViewHolder.get(convertView,
				R.id.tv_region_name);
		TextView tv_advantages_des = ViewHolder.get(convertView,
				R.id.tv_advantages_description);
		TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);

		// 楼盘名称长度
        int maxNameWidth = UIUtil.getWindowWidth(mContext) / 3 + UIUtil.dip2px(mContext, 10);
		// The cap is a third of getWindowWidth plus dip2px for 10; e.g. returns of 1080 and 30
		// give 360 + 30 = 390.
		tv_house_name.setMaxWidth(maxNameWidth);

		// 列表数据
		MothListItem item = (MothListItem) getItem(position);
		// 加载图片
		ImageLoader.getInstance(mContext).loadImage(iv_list_item,
				TextUtils.isEmpty(item.getsImgUrl()) ? "" : item.getsImgUrl(),
				R.drawable.lp_default);
		tv_house_name.setText(TextUtils.isEmpty(item.getsName()) ? ""
				: item.getsName());
		tv_region_name.setText(TextUtils.isEmpty(item.getsRegion()) ? ""
				: item.getsRegion());
		// Semicolon-separated advantages are shown separated by spaces, e.g. "a;b;c" becomes "a b
		// c".
		tv_advantages_des
				.setText(TextUtils.isEmpty(item.getsAdvantages()) ? "" : item
						.getsAdvantages().replace(";", " "));
		// A missing rate hides the tag; otherwise the rate is inserted into the score string
		// resource through String.format.
		if (TextUtils.isEmpty(item.getsRate())) {
			tv_house_tag.setVisibility(View.GONE);
		} else {
			tv_house_tag.setVisibility(View.VISIBLE);
			tv_house_tag.setBackgroundResource(res_tag_score);
			tv_house_tag.setText(String.format(
					mContext.getString(R.string.text_new_house_tag_score),
					item.getsRate()));
		}
		// Price and unit are shown together only when both are present; if either is empty, the
		// to-be-confirmed label is used instead.
		if (TextUtils.isEmpty(item.getsPrice())
				|| TextUtils.isEmpty(item.getsUnit())) {
			tv_price.setText(mContext
					.getString(R.string.label_price_to_be_confirmed));
		} else {
			tv_price.setText(item.getsPrice() + item.getsUnit());
		}
		return convertView;
	}
}
