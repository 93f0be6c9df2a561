/*
 * Binds discount records to rows that show a region-prefixed title, a price, an end date, an
 * opinion, a count and a picture. Each row has two tap targets: the row container opens
 * DiscountDetailActivity with the unit id under "id", and the picture opens NewDetailActivity with
 * the unit id and evaluation flag. Both listeners are set again on every bind, so recycled rows
 * always act on the current record.
 */
package com.braretix.housingprice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.DiscountDetailActivity;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.bean.MainDiscountBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * Holds the given Activity directly, because its application object supplies the shared
 * ImageLoader and it is used to start the detail screens.
 */
public class MainDiscountAdapter extends BaseAdapter {
	private ArrayList<MainDiscountBean> analystBeans;
	private LayoutInflater mFlater;
	private Activity context;
	private ImageLoader imageLoader;

	public MainDiscountAdapter(ArrayList<MainDiscountBean> analystBeans,
			Activity context) {
		this.analystBeans = analystBeans;
		this.context = context;
		mFlater = LayoutInflater.from(context);
		imageLoader = ((BaseApplication) context.getApplication())
				.getImageLoader();

	}

	@Override
	public int getCount() {
		return analystBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return analystBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	TextView name_title, price, time_tv, discount_tip, type_num;
	ImageView analyst_icon;
	RelativeLayout discount_re;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The new holder is stored only when a row is inflated. Recycled rows reuse the holder
		// from their tag.
		ViewHold hold = new ViewHold();
		if (convertView == null) {
			convertView = mFlater.inflate(R.layout.main_discount_item, null);
			hold.name_title = (TextView) convertView
					.findViewById(R.id.name_title);
			hold.price = (TextView) convertView.findViewById(R.id.price);
			hold.time_tv = (TextView) convertView.findViewById(R.id.time_tv);
			hold.discount_tip = (TextView) convertView
					.findViewById(R.id.discount_tip);
			hold.type_num = (TextView) convertView.findViewById(R.id.type_num);
			hold.analyst_icon = (ImageView) convertView
					.findViewById(R.id.analyst_icon);
			hold.discount_re = (RelativeLayout) convertView
					.findViewById(R.id.discount_re);

			convertView.setTag(hold);
		}
		ViewHold hold2 = (ViewHold) convertView.getTag();
		final MainDiscountBean bean = analystBeans.get(position);
		// The region name is wrapped in square brackets ahead of the tip, so a region "X" and tip
		// "Y" show as "[X]Y".
		hold2.name_title.setText("[" + bean.getRegionName() + "]"
				+ bean.getTip());
		hold2.price.setText(bean.getPrice());
		hold2.time_tv.setText("结束日期：" + bean.getSaleEndTime());
		hold2.discount_tip.setText(bean.getAnalystOpinion());
		// Concatenating with an empty string turns the count into text, so setText takes it as
		// characters and not as a resource id.
		hold2.type_num.setText(bean.getSaleCount() + "");
		imageLoader.displayImage(bean.getPictureUrl(), hold2.analyst_icon,
				ImageLoderUtil.getNomalImageOptions());
		// The row container and the picture get separate listeners, and they open different
		// screens with different extras.
		hold2.discount_re.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.startActivity( new Intent(context,
						DiscountDetailActivity.class).
						putExtra("id", bean.getUnitId()));
			}
		});
		hold2.analyst_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.startActivity( new Intent(context,
						NewDetailActivity.class)
						.putExtra("todetail", bean.getUnitId())
						.putExtra("tag", bean.getEvaluationFlag()));
			}
		});
		return convertView;
	}

	class ViewHold {
		TextView name_title;
		TextView price;
		ImageView analyst_icon;
		TextView time_tv;
		TextView type_num;
		TextView discount_tip;
		RelativeLayout discount_re;
	}

}
