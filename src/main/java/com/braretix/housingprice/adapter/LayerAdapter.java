/*
 * Lists floor labels for second-hand details and marks one as selected. The constructor takes the
 * labels from a map under `arr` and the starting selection from `tag`. Tapping a row broadcasts
 * its position, moves the selection there and redraws the list.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.utils.ViewHolder;

import java.util.Map;

/**
 * 二手房详情 楼层adapter
 *
 */
public class LayerAdapter extends BaseAdapter {

	private Context context;
	private String[] str;
	/**
	 * Holds the selected row index. A value outside the label range highlights no row.
	 */
	private int tag = 0;
	private LayoutInflater inflater;
	
	public LayerAdapter(Map<String,Object> adapterMap,Context context){
		// The map must hold a `String[]` under `arr` and an `Integer` under `tag`. A missing `tag`
		// fails on unboxing, and a wrong type fails the cast.
		this.str = (String[]) adapterMap.get("arr");
		this.context = context;
		this.tag = (Integer) adapterMap.get("tag");
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return str.length;
	}

	@Override
	public Object getItem(int position) {
		return str[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = inflater.inflate(R.layout.housing_list_item, null);
		}
		TextView textView = (TextView) ViewHolder.get(convertView, R.id.layer_item);
		ImageView left_pic = (ImageView) ViewHolder.get(convertView, R.id.left_pic);
		LinearLayout layer_linear = (LinearLayout) ViewHolder.get(convertView, R.id.layer_linear);
		
		textView.setText(str[position]);
		
		// Both branches set the background, text colour and icon visibility, so a recycled row
		// never keeps the highlight from its earlier position.
		if(tag == position){
			layer_linear.setBackgroundResource(R.drawable.one_list_bg);
			textView.setTextColor(context.getResources().getColor(R.color.clean_red));
			left_pic.setVisibility(View.VISIBLE);
		}else{
			layer_linear.setBackgroundResource(R.drawable.one_list_off_bg);
			textView.setTextColor(context.getResources().getColor(R.color.fontblack));
			left_pic.setVisibility(View.INVISIBLE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//发送选中楼层的广播
				context.sendBroadcast(new Intent("com.braretix.housingprice.onehouse").putExtra("position", position));
				// The broadcast goes out before the selection moves; then `notifyDataSetChanged`
				// rebinds every visible row so only the tapped one is highlighted.
				tag = position;
				LayerAdapter.this.notifyDataSetChanged();
	
			}
		});
		return convertView;
	}

}
