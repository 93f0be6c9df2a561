/*
 * Offers a single tap target that opens QuickEvaluateActivity with the detail bean taken from the
 * hosting SecondDetatilActivity. The click is wired only when that bean is non-null, so without a
 * bean the view does nothing on tap.
 */
package com.braretix.housingprice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.QuickEvaluateActivity;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.bean.SecondDetailBean;

public class SecondQuickFragment extends Fragment{

	private View v;
	private RelativeLayout quick_re;
	private FragmentActivity context;
	private SecondDetailBean bean;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_second_quick , container , false);
		context = getActivity();
		// The field keeps the plain FragmentActivity type, but this cast still assumes the host is
		// SecondDetatilActivity.
		bean = ((SecondDetatilActivity)context).getSecondBean();
		if(bean != null){
		    initView();
		}
		return v;
	}
	
	private void initView(){
		quick_re = (RelativeLayout)v.findViewById(R.id.quick_re);
		quick_re.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The captured bean is passed whole under the "bean" key.
				startActivity(new Intent(context, QuickEvaluateActivity.class).putExtra("bean", bean));
			}
		});		
	}
	
}
