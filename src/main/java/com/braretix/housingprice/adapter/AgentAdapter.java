/*
 * Binds a fixed array of AgencyBean objects to agent_list_item rows, showing the agency name,
 * price, room total, effective room rate and price deviation rate. Views are reused through
 * convertView, and ViewHolder.get looks up the text views in each row.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.AgencyBean;
import com.braretix.housingprice.utils.ViewHolder;

public class AgentAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private AgencyBean[] beans;
	public AgentAdapter( Context context,AgencyBean[] beans) {
		inflater=LayoutInflater.from(context);
		this.beans=beans;
	}
	@Override
	public int getCount() {
		// The count is fixed to the array length given to the constructor; a null array throws
		// NullPointerException here.
		return beans.length;
	}

	@Override
	public Object getItem(int position) {
		return beans[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.agent_list_item, null);
		}
		AgencyBean bean =beans[position];
		
		TextView agent_name_tv = ViewHolder.get(convertView,
				R.id.agent_name_tv);
		TextView agency_price = ViewHolder.get(convertView,
				R.id.agency_price);
		TextView agency_source = ViewHolder.get(convertView,
				R.id.agency_source);
		TextView agency_effective_source = ViewHolder
				.get(convertView,
						R.id.agency_effective_source);
		TextView agency_accurent = ViewHolder.get(convertView,
				R.id.agency_accurent);
		
		agent_name_tv.setText(bean.getAgencyName());
		agency_price.setText(bean.getPrice());
		// Concatenating "" makes a String, because TextView.setText(int) would treat the number as
		// a resource id.
		agency_source.setText(bean.getRoomTotal()+"");
		agency_effective_source.setText(bean.getEffectiveRoomRate());
		agency_accurent.setText(bean.getPriceDeviationRate());
		return convertView;
	}

}
