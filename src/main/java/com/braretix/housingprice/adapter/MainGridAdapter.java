/*
 * Shows one of two lists of second-hand units in a grid, chosen by the isround flag. When isround
 * is true, only the SecondHandBean list is kept; when it is false, only the SecondRecommendBean
 * list is kept and the other reference stays null. Because of that, getCount, getItem and getView
 * all branch on the same flag. Each cell shows a picture, a name and a price, and a tap opens
 * SecondDetatilActivity with that unit's id and the city given to the constructor.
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
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.bean.SecondRecommendBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.Tools;
import com.braretix.housingprice.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MainGridAdapter extends BaseAdapter{
	private ArrayList<SecondHandBean> beans;
	private ArrayList<SecondRecommendBean> secondRecommendbeans;
	private Context context;
	private LayoutInflater layoutInflater;
	private ImageLoader mImageLoader;
	private int width, height;
	/**
	 * Chooses the list: true uses beans, false uses secondRecommendbeans.
	 */
	private boolean isround;
	private String city; 

	public MainGridAdapter(Context context,
			ArrayList<SecondHandBean> beans,ArrayList<SecondRecommendBean> secondRecommendbeans,String city, boolean isround) {
		this.context = context;
		this.isround=isround;
		// Only the list matching the flag is stored, so the other one must never be read.
		if(isround){
			this.beans = beans;
		}else this.secondRecommendbeans=secondRecommendbeans;
			layoutInflater = LayoutInflater.from(context);
		mImageLoader = ((BaseApplication) ((Activity) context).getApplication()).getImageLoader();
		int temp = context.getResources().getDisplayMetrics().widthPixels;
		// Three columns from the screen width minus four 10dp gaps, at a 308:240 ratio. If dip2px
		// returns 30 on a 1080 px screen, width = (1080 - 120) / 3 = 320 and height = 320 * 240 /
		// 308 = 249.
		width = (temp - Tools.dip2px(context, 10) * 4) / 3;
		this.city=city;
		height = width * 240 / 308;
	}

	@Override
	public int getCount() {
		return isround?beans.size():secondRecommendbeans.size();
	}

	@Override
	public Object getItem(int position) {
		return isround?beans.get(position):secondRecommendbeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.main_grid_item, null);
		}
		
		// Views are looked up by id on the row view through ViewHolder.get, so no holder class is
		// needed here.
		ImageView img = (ImageView) ViewHolder.get(convertView, R.id.pic);
		TextView unit_name=(TextView) ViewHolder.get(convertView, R.id.unit_name);
		TextView view=(TextView) ViewHolder.get(convertView, R.id.disdance);
		TextView price=(TextView) ViewHolder.get(convertView, R.id.price);
		
		if(isround){
			 String url = beans.get(position).getPicUrl();
			 mImageLoader.displayImage(url, img, ImageLoderUtil.getNomalImageOptions());
			 unit_name.setText(beans.get(position).getUnit_name());
			 // The price range is shown as min and max joined by a hyphen, for example "100-200".
			 price.setText(beans.get(position).getMinPrice()+"-"+beans.get(position).getMaxPrice());
			 // The listener is replaced on every bind, so a recycled cell opens the unit at its
			 // current position.
			 convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						context.startActivity( new Intent(context,SecondDetatilActivity.class)
						.putExtra("todetail", beans.get(position).getUnit_id())
						.putExtra("city", city));
						
					}
				});
		       }else{ 
			 String url = secondRecommendbeans.get(position).getUrl();
			 mImageLoader.displayImage(url, img, ImageLoderUtil.getNomalImageOptions());
			 unit_name.setText(secondRecommendbeans.get(position).getUnitName());
			 price.setText(secondRecommendbeans.get(position).getPrice());
			 convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					context.startActivity( new Intent(context,SecondDetatilActivity.class)
					.putExtra("todetail", secondRecommendbeans.get(position).getUnitId())
					.putExtra("city", city));
				}
			});
		}
			
		return convertView;
	}

}
