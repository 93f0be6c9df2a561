/*
 * Binds `DiscountDetatilBean` items to `discount_detail_item` rows with six text fields and a
 * status image. The views are found once at inflation, held in a `ViewHold` stored as the row's
 * tag, and read back when the row is reused. The image shows the running icon only when the item
 * is on and its name is not `暂无优惠`; every other case shows the ended icon.
 */
package com.braretix.housingprice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.DiscountDetatilBean;
import com.braretix.housingprice.utils.MUtils;

import java.util.ArrayList;

public class DiscountDetailAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<DiscountDetatilBean> beans;
	private LayoutInflater layoutInflater;
	public DiscountDetailAdapter(Context context,ArrayList<DiscountDetatilBean> beans){
		this.context=context;
		this.beans=beans;
		this.layoutInflater=LayoutInflater.from(context);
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
		// This holder is only used when a new row is inflated; for a reused row it is replaced by
		// the one in the tag.
		ViewHold viewHold=new ViewHold();
		if(convertView==null){
			convertView = layoutInflater.inflate(R.layout.discount_detail_item, null);
			viewHold.name_tv=(TextView) convertView.findViewById(R.id.name_tv);
			viewHold.source_tv = (TextView) convertView.findViewById(R.id.source_tv);
			viewHold.client_tv = (TextView) convertView.findViewById(R.id.client_tv);
			viewHold.start_time_tv = (TextView) convertView.findViewById(R.id.start_time_tv);
			viewHold.end_time_tv = (TextView) convertView.findViewById(R.id.end_time_tv);
			viewHold.discount_type_tv = (TextView) convertView.findViewById(R.id.discount_type_tv);
			viewHold.discount_img = (ImageView) convertView.findViewById(R.id.discount_img);
			// Reused rows are assumed to come from this adapter, because the tag is cast straight
			// back to `ViewHold`.
			convertView.setTag(viewHold);
		}else{
			viewHold = (ViewHold) convertView.getTag();
		}
		final DiscountDetatilBean bean=beans.get(position);
		// An empty field clears the text, so a recycled row does not keep the previous item's
		// value.
		if(!MUtils.isEmpty(bean.getSaleName())){ //活动名称
			viewHold.name_tv.setText(bean.getSaleName());
		}else{
			viewHold.name_tv.setText("");
		}
		if(!MUtils.isEmpty(bean.getSaleChannel())){ //活动来源
			viewHold.source_tv.setText(bean.getSaleChannel());
		}else{
			viewHold.source_tv.setText("");
		}
		if(!MUtils.isEmpty(bean.getSalePeople())){ //发起人，提交代理
			viewHold.client_tv.setText(bean.getSalePeople());
		}else{
			viewHold.client_tv.setText("");
		}
		if(!MUtils.isEmpty(bean.getSaleStartTime())){ //开始时间
			viewHold.start_time_tv.setText(bean.getSaleStartTime());
		}else{
			viewHold.start_time_tv.setText("");
		}
		if(!MUtils.isEmpty(bean.getSaleEndTime())){ //结束时间
			viewHold.end_time_tv.setText(bean.getSaleEndTime());
		}else{
			viewHold.end_time_tv.setText("");
		}
		if(!MUtils.isEmpty(bean.getSaleType())){ //活动类型
			viewHold.discount_type_tv.setText(bean.getSaleType());
		}else{
			viewHold.discount_type_tv.setText("");
		}
		//判断活动的状态
		if(bean.isOn()){ //判断是否在执行中
			// A running item named `暂无优惠` is drawn as ended. For example, on with name `暂无优惠`
			// gives `zkyh_yjs`, on with any other name gives `zkyh_jxz`, and off always gives
			// `zkyh_yjs`.
			if(!MUtils.isEmpty(bean.getSaleName()) && bean.getSaleName().equals("暂无优惠")){ //判断活动名称是否是暂无优惠
				// The icon is set as the view's background, not its image source, so layout sizing
				// follows the background drawable.
				viewHold.discount_img.setBackgroundResource(R.drawable.zkyh_yjs);
			}else{ //活动是执行中的状态
				viewHold.discount_img.setBackgroundResource(R.drawable.zkyh_jxz);
			}
		}else{										       //活动已结束
			viewHold.discount_img.setBackgroundResource(R.drawable.zkyh_yjs);
		}
		
		return convertView;
	}
	/**
	 * ViewHold类
	 *
	 */
	class ViewHold{
		TextView name_tv;
		TextView source_tv;
		TextView client_tv;
		TextView start_time_tv;
		TextView end_time_tv;
		TextView discount_type_tv;
		ImageView discount_img;
	}
}
