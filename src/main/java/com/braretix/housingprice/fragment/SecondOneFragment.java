/*
 * Shows two totals from the detail bean held by the hosting SecondDetatilActivity, and opens
 * OneHouseOnePriceActivity when its row is tapped. onCreateView reads the bean from the activity.
 * Only when the bean is non-null does initView fill the text views and attach the click listener;
 * with a null bean the inflated layout is returned unfilled and inert.
 */
package com.braretix.housingprice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretix.housingprice.OneHouseOnePriceActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.bean.SecondDetailBean;

public class SecondOneFragment extends Fragment{

	private View v;
	private SecondDetatilActivity context;
	private TextView one_tv1,one_tv2;
	private SecondDetailBean bean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_second_one , container , false);
		// The cast requires the fragment to be hosted by SecondDetatilActivity; any other host
		// throws ClassCastException here.
		context = (SecondDetatilActivity)getActivity();
		bean = context.getSecondBean();
		if(bean != null){
		    initView();
		}
		return v;
	}
	
	private void initView(){
		one_tv1 = (TextView)v.findViewById(R.id.one_tv1);
		one_tv2 = (TextView)v.findViewById(R.id.one_tv2);
		// Appending an empty string turns whatever the getter returns into a String, so setText
		// receives text to display.
		one_tv1.setText(bean.getBLOCK_TOTAL()+"");
		one_tv2.setText(bean.getROOM_TOTAL()+"");
			
		v.findViewById(R.id.one_linear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The target screen gets the unit id, the whole bean and the city name as three
				// separate extras.
				startActivity(new Intent(context, OneHouseOnePriceActivity.class)
				.putExtra("id", bean.getUNIT_ID())
				.putExtra("bean", bean)
				.putExtra("city", bean.getCITY_NAME()));		
			}
		});

	}
	
}
