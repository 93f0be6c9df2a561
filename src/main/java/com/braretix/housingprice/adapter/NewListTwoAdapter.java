/*
 * Binds new-home list rows from second_list_two, caching child views in a ViewHold tag so that
 * recycled rows skip findViewById. Each row shows the name, region, optional distance, price,
 * optional analyst opinion and CRIC guide price. The picture loads at a height worked out once
 * from the screen width, and a tap opens NewDetailActivity with the unit id and evaluation flag.
 * For rankType 2 or 4 the name is prefixed with its one-based position.
 */
package com.braretix.housingprice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.bean.NewHouseLBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 新房列表（与二手房列表 SecondAdapter 同一行布局）。rankType 为 2、4 时是排行榜，名称前加名次
 */
public class NewListTwoAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NewHouseLBean> beans;
	private int rankType;
	private int height;
	private LayoutInflater inflater;
	private ImageLoader mImageLoader;

	/**
	 * context must be an Activity whose Application is a BaseApplication, because the image loader
	 * is fetched through both casts.
	 */
	public NewListTwoAdapter(Context context, ArrayList<NewHouseLBean> beans, int rankType) {
		this.context = context;
		this.beans = beans;
		this.rankType = rankType;
		// 图片宽高与 SecondAdapter 一致
		int width = (context.getResources().getDisplayMetrics().widthPixels - Tools.dip2px(context, 30) - 4) / 2;
		// The height follows from the width, which is half the screen less 30dp and 4px. For
		// example, on a 1080px screen where dip2px(30) gives 90, width = (1080 - 90 - 4) / 2 = 493
		// and height = 493 * 159 / 208 = 376 after integer division.
		height = width * 159 / 208;
		inflater = LayoutInflater.from(context);
		mImageLoader = ((BaseApplication) ((Activity) context).getApplication()).getImageLoader();
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold hold;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.second_list_two, null);
			hold = new ViewHold();
			hold.unit_name = (TextView) convertView.findViewById(R.id.unit_name);
			hold.region = (TextView) convertView.findViewById(R.id.region);
			hold.disdance = (TextView) convertView.findViewById(R.id.disdance);
			hold.price = (TextView) convertView.findViewById(R.id.price);
			hold.analysis_num = (TextView) convertView.findViewById(R.id.analysis_num);
			hold.address = (TextView) convertView.findViewById(R.id.address);
			hold.pic = (ImageView) convertView.findViewById(R.id.pic);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		final NewHouseLBean bean = beans.get(position);
		String name = bean.getTip();
		// In rank mode the first row reads "1. name", the second "2. name", and so on, numbered by
		// list position rather than by any rank field.
		if (rankType == 2 || rankType == 4) {
			name = (position + 1) + ". " + name;
		}
		hold.unit_name.setText(name);
		hold.region.setText(bean.getRegion());
		// 有距离时显示公里数
		hold.disdance.setText(bean.getDistance() > 0 ? MUtils.formatDot(bean.getDistance() / 1000.0) + "km" : "");
		hold.price.setText(bean.getPrice());
		// 点评师评论
		if (MUtils.isEmpty(bean.getAnalystOpinion())) {
			hold.analysis_num.setVisibility(View.GONE);
		} else {
			hold.analysis_num.setVisibility(View.VISIBLE);
			hold.analysis_num.setText(bean.getAnalystOpinion());
		}
		// Without a CRIC price the text is set to empty rather than left alone, so a recycled row
		// never keeps another property's price.
		hold.address.setText(MUtils.isEmpty(bean.getCricPrice()) ? "" : "CRIC指导价" + bean.getCricPrice() + "元/m²");

		// Applied on every bind so that each row, new or recycled, gets the computed picture
		// height.
		hold.pic.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		mImageLoader.displayImage(bean.getPictureUrl(), hold.pic, ImageLoderUtil.getNomalImageOptions());

		// The listener is replaced on each bind so that a recycled row opens its current bean, not
		// the one it showed before.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, NewDetailActivity.class)
						.putExtra("todetail", bean.getUnitId()).putExtra("tag", bean.getEvaluationFlag()));
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views; it is stored as the row's tag when the row is inflated and read
	 * back when the row is recycled.
	 */
	class ViewHold {
		TextView unit_name, region, disdance, price, analysis_num, address;
		ImageView pic;
	}
}
