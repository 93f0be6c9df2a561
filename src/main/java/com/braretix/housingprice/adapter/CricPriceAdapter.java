/*
 * Binds `CricPriceBean` items to `cric_price_item` rows. Each row shows the date, the price with a
 * `元/m²` suffix, blocks, batch type code and room count, all at text size 12.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.CricPriceBean;

import java.util.ArrayList;

public class CricPriceAdapter extends BaseAdapter{
	
	private ArrayList<CricPriceBean> beans;
	private LayoutInflater inflater;
	/**
	 * These fields are overwritten on every `getView` call, so they only ever point at the views
	 * of the row bound last.
	 */
	private TextView room_tv,area_tv,type_tv,price_tv,room_tv1;
	private Context context;
	
	public CricPriceAdapter(Context context,ArrayList<CricPriceBean> beans) {
		  this.beans=beans;
		  this.context=context;
		  this.inflater=LayoutInflater.from(context);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView=inflater.inflate(R.layout.cric_price_item, null);
		}
		// The row's views are looked up on every bind because no holder is kept in the row.
		room_tv=(TextView)convertView.findViewById(R.id.room_tv);
		area_tv=(TextView)convertView.findViewById(R.id.area_tv);
		type_tv=(TextView)convertView.findViewById(R.id.type_tv);
		price_tv=(TextView)convertView.findViewById(R.id.price_tv);
		room_tv1=(TextView)convertView.findViewById(R.id.room_tv1);

		CricPriceBean bean=beans.get(position);
		room_tv.setText(bean.getDate());
		room_tv1.setText(bean.getCricPrice()+"元/m²");
		area_tv.setText(bean.getBlocks());
		type_tv.setText(bean.getBatchTypeCode());
		// Adding `""` turns the count into text, so `setText(CharSequence)` is called instead of
		// `setText(int)`, which would treat the number as a resource id.
		price_tv.setText(bean.getRoomCount()+"");
		// `setTextSize(float)` uses scaled pixels, so 12 grows or shrinks with the user's font
		// setting.
		room_tv.setTextSize(12);
		area_tv.setTextSize(12);
		type_tv.setTextSize(12);
		price_tv.setTextSize(12);
		room_tv1.setTextSize(12);
		return convertView;
	}
}
