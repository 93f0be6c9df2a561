/*
 * Shows analyst recommendations on the home page. Each row gets the analyst name and level, the
 * city, price, unit name, opinion, a level icon and two images. The image loader comes from
 * `BaseApplication`, so `context` must be an `Activity` whose application is that class. The
 * avatar URL is rebuilt from `getImgurl`, and tapping the unit picture opens `NewDetailActivity`.
 */
package com.braretix.housingprice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.bean.MainAnalystBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.ViewHolder;
import com.braretix.housingprice.wight.MainCircleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 首页分析师推荐的adapter
 */
public class MainAnalysisAdapter extends BaseAdapter {

	private ArrayList<MainAnalystBean> beans;
	private LayoutInflater inflater;
	private Context context;
	private ImageLoader mImageLoader;
	private String city;

	public MainAnalysisAdapter(Context context,
			ArrayList<MainAnalystBean> beans, String city) {
		this.context = context;
		this.beans = beans;
		inflater = LayoutInflater.from(context);
		// Both casts throw unless `context` is an `Activity` running under `BaseApplication`.
		mImageLoader = ((BaseApplication) ((Activity) context).getApplication())
				.getImageLoader();
		this.city = city;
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
		final MainAnalystBean nanlystBean = beans.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_new_list, null);
		}
		MainCircleView analyst = (MainCircleView) ViewHolder.get(convertView,
				R.id.analyst_icon);
		ImageView level = (ImageView) ViewHolder
				.get(convertView, R.id.level);
		TextView community = (TextView) ViewHolder.get(convertView,
				R.id.community);
		TextView name = (TextView) ViewHolder.get(convertView, R.id.name_tv);
		TextView title = (TextView) ViewHolder.get(convertView, R.id.title);
		ImageView recom_img = (ImageView) ViewHolder.get(convertView,
				R.id.unit_pic);

		TextView view = (TextView) ViewHolder.get(convertView, R.id.disdance);
		TextView opinin = (TextView) ViewHolder.get(convertView, R.id.opinin);
		TextView price = (TextView) ViewHolder.get(convertView, R.id.price);

		name.setText(nanlystBean.getAnalystsName() + " 推荐新盘");
		title.setText(city + "   " + nanlystBean.getAnalystLevel());
		price.setText(nanlystBean.getPrice());
		String url = nanlystBean.getImgurl();
		// The size is read around the first uppercase X: two digits before it are the width and
		// two after it the height, each doubled. The URL needs at least two characters before the
		// X and two after it, or `substring` or `parseInt` throws.
		int i = url.indexOf("X");
		int w = Integer.parseInt(url.substring(i - 2, i)) * 2;
		int h = Integer.parseInt(url.substring(i + 1, i + 3)) * 2;

		// The URL is cut after its first underscore, then the new size is added, with width plus
		// 14 and height times 10. Example: `a_40X30_x.jpg` gives w=80 and h=60, so the result is
		// `a_94X600_0_0_0.jpg`. With no underscore the prefix is empty.
		url = url.substring(0, url.indexOf("_") + 1) + (w + 14) + "X" + h * 10
				+ "_0_0_0.jpg";
		Log.i("ffffffffffffff", url);
		// The unit picture loads from `getZongPingXQ`; only the avatar uses the rebuilt URL.
		mImageLoader.displayImage(nanlystBean.getZongPingXQ(), recom_img,
				ImageLoderUtil.getNomalImageOptions());

		mImageLoader.displayImage(url, analyst,
				ImageLoderUtil.getNomalImageOptions());

		Log.i("gggggggggg", url);
		community.setText(nanlystBean.getUnitName());
		opinin.setText(nanlystBean.getAnalystsOpinions());

		String ManualLevel = nanlystBean.getManualLevel();
		// `"0".equals(...)` is safe for null. A value other than 0 to 3 sets no icon, so a reused
		// row keeps its earlier background.
		if ("0".equals(ManualLevel)) {
			level.setBackgroundResource(R.drawable.ico_jkrs);
		} else if ("1".equals(ManualLevel)) {
			level.setBackgroundResource(R.drawable.ico_tjgm);
		} else if ("2".equals(ManualLevel)) {
			level.setBackgroundResource(R.drawable.ico_jsgm);
		} else if ("3".equals(ManualLevel)) {
			level.setBackgroundResource(R.drawable.ico_cbgw);
		}
		// Only the unit picture is clickable, not the whole row; the detail screen gets the unit
		// id as `todetail` and the evaluation flag as `tag`.
		recom_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context,
						NewDetailActivity.class).putExtra("todetail",
						nanlystBean.getUnitId()).putExtra("tag",
								nanlystBean.getEvaluationFlag()));
			}
		});

		return convertView;
	}

}
