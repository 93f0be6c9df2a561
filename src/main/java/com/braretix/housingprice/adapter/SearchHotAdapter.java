/*
 * Fills the hot-property grid on the price page from one of two lists chosen by isNew: new-home
 * recommendations or popular second-hand estates. Each cell loads a picture and sets a name and
 * price, and on tap opens the matching detail page. Only the list selected by isNew is ever read,
 * so the other may be null.
 */
package com.braretix.housingprice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.bean.RecommendUnitBean;
import com.braretix.housingprice.bean.SecondRecommendBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 查房价页的热门楼盘九宫格。isNew 为 true 时用新房推荐列表，否则用热门二手房列表，另一个可为 null
 */
public class SearchHotAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<RecommendUnitBean> newBeans;
	private ArrayList<SecondRecommendBean> secondBeans;
	private boolean isNew;
	private LayoutInflater inflater;
	private ImageLoader mImageLoader;

	public SearchHotAdapter(Context context, ArrayList<RecommendUnitBean> newBeans,
			ArrayList<SecondRecommendBean> secondBeans, boolean isNew) {
		this.context = context;
		this.newBeans = newBeans;
		this.secondBeans = secondBeans;
		this.isNew = isNew;
		inflater = LayoutInflater.from(context);
		// context must be an Activity whose Application is a BaseApplication, since the image
		// loader is fetched through both casts.
		mImageLoader = ((BaseApplication) ((Activity) context).getApplication()).getImageLoader();
	}

	@Override
	public int getCount() {
		// isNew is fixed at construction, so count, items and views always come from the same
		// list.
		return isNew ? newBeans.size() : secondBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return isNew ? newBeans.get(position) : secondBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_grid_item, null);
		}
		ImageView img = (ImageView) ViewHolder.get(convertView, R.id.pic);
		TextView unit_name = (TextView) ViewHolder.get(convertView, R.id.unit_name);
		TextView disdance = (TextView) ViewHolder.get(convertView, R.id.disdance);
		TextView price = (TextView) ViewHolder.get(convertView, R.id.price);
		// Distance is blanked in both modes, so a cell never shows a distance, including text left
		// on a recycled cell.
		disdance.setText("");

		// Built per bind and captured by the listener, so each tap opens the property shown in
		// that cell now.
		final Intent intent;
		if (isNew) {
			RecommendUnitBean bean = newBeans.get(position);
			mImageLoader.displayImage(bean.getPic(), img, ImageLoderUtil.getNomalImageOptions());
			unit_name.setText(bean.getTip());
			// 价格为 -1 时显示暂无
			price.setText("-1".equals(bean.getSalePrice()) ? "暂无" : bean.getSalePrice());
			intent = new Intent(context, NewDetailActivity.class).putExtra("todetail", bean.getUnitId());
		} else {
			SecondRecommendBean bean = secondBeans.get(position);
			mImageLoader.displayImage(bean.getUrl(), img, ImageLoderUtil.getNomalImageOptions());
			unit_name.setText(bean.getUnitName());
			price.setText(bean.getPrice());
			// Second-hand details also receive the user's current city from UserInfoUtil; new-home
			// details get only the unit id.
			intent = new Intent(context, SecondDetatilActivity.class).putExtra("todetail", bean.getUnitId())
					.putExtra("city", UserInfoUtil.getInstance(context).getCity());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
