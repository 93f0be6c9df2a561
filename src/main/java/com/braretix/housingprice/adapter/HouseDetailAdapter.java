/*
 * Fills the room grid of a second-hand listing from `HouseDetailBean` items. Each cell shows the
 * room number, room type and total price. Tapping a cell opens `AssessResultActivity` with that
 * room's id and the listing's `SecondDetailBean`, which is shared by all cells.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braretix.housingprice.AssessResultActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.HouseDetailBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.utils.ViewHolder;

import java.util.ArrayList;

/**
 * 正在在售的二手房--详情里面对应的adapter
 */
public class HouseDetailAdapter extends BaseAdapter {

	private ArrayList<HouseDetailBean> beans;
	private SecondDetailBean secondBean;
	private LayoutInflater inflater;
	private Context context;
	
	/**
	 * Only the bean, the list and the context are kept; `rentPrice` is not stored.
	 */
	public HouseDetailAdapter(SecondDetailBean bean,int rentPrice,ArrayList<HouseDetailBean> beans,Context context){
		this.beans=beans;
		this.secondBean=bean;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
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
		if(convertView == null){
			convertView = inflater.inflate(R.layout.house_detail_grid_item, null);
		}
		final HouseDetailBean bean=beans.get(position);
		TextView block_num = (TextView) ViewHolder.get(convertView, R.id.block_num);//栋号
		TextView layer_num = (TextView) ViewHolder.get(convertView, R.id.layer_num);//楼层号
		TextView house_num = (TextView) ViewHolder.get(convertView, R.id.house_num);//房号对应的价格
		
		// The texts go by the getters, not by the view names: `block_num` shows the room number,
		// `layer_num` the room type, and `house_num` the total price.
		block_num.setText(bean.getROOM_NUMBER());
		layer_num.setText(bean.getROOM_TYPE());
		house_num.setText(bean.getTOTALPRICE());
		
		// A new listener is attached on every bind and captures the `final` bean of this call, so
		// a recycled cell opens the room it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The receiving screen reads the extras `roomId` and `bean`; `putExtra` needs
				// `SecondDetailBean` to be serializable or parcelable to compile.
				context.startActivity(new Intent(context,AssessResultActivity.class)
				.putExtra("roomId", bean.getROOM_ID())
				.putExtra("bean", secondBean));
			}
		});
		return convertView;
	}

}
