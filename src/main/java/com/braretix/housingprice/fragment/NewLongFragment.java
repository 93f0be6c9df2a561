/*
 * Shows the long-form detail page for a new-home listing. onCreateView inflates the layout and
 * takes the NewLongBean from the host activity. Only when that bean is non-null does it fill three
 * sections: the overall evaluation, the analyst's remarks and the room-type summary. Each
 * section's container gets the one shared click listener, which opens a separate activity with the
 * listing's unit id. If the bean is null, the views keep their layout defaults and no click
 * listeners are set.
 */
package com.braretix.housingprice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.AnalystSuggestionActivity;
import com.braretix.housingprice.EnvaluationReportActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.activity.UnitTypeAnalysisActivity;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.utils.MUtils;

/**
 * 新房楼盘分为的长页的 fragment;
 * 
 */
public class NewLongFragment extends Fragment {
	/**
	 * Root view from onCreateView; each init method finds its widgets through it, so it must be
	 * set before initView runs.
	 */
	private View v ;
	private RelativeLayout analyst_re;
	private RelativeLayout rana_re;
	private RelativeLayout unit_sum;
	private NewLongBean detailBean;
	
	
	private TextView analyst_tv;
	
	private TextView unit_anasist_tv;  
	private TextView unit_anasist_tv1;    
	
	private TextView sum_tv;
	private LinearLayout house_linear;
	private LinearLayout ana_linear, type_linear;
	private TextView superiority_tv;
	private TextView weakness_tv;
	private TextView name_title;
	private TextView analyst_say2;
	private TextView name_des;
	
	private Context context;
	private ImageView extra_pic;
	private RelativeLayout mtype_re;
	private TextView mtype_title;  
	private TextView mtype_des;
	
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater .inflate(R.layout.fragment_new_detail, container, false);
		context = getActivity();
		
		// The cast requires the host to be NewDetailActivity; any other host throws
		// ClassCastException here.
		detailBean = ((NewDetailActivity)context).getBean();
			
		if(detailBean!=null){
			initView();
		}
		return v;
	}

	
	/**
	 * The steps can run in any order: each one looks up its own widgets and reads only the bean.
	 */
	private void initView(){
		initUnit();        //  楼盘综合点评
		initAnalyst();     //  分析师点评
		initRType();
	}

	
	private void initUnit() {
		unit_sum = (RelativeLayout) v.findViewById(R.id.unit_sum);
		unit_sum.setOnClickListener(onClickListener);
		superiority_tv = (TextView) v.findViewById(R.id.superiority_tv);
		weakness_tv = (TextView) v.findViewById(R.id.weakness_tv);
		sum_tv = (TextView) v.findViewById(R.id.sum_tv);
		
		sum_tv.setText(detailBean.getEvaluationTitle());  
		superiority_tv.setText(detailBean.getUnitSuperiority());
		weakness_tv.setText(detailBean.getUnitWeaknesses());
		
	}
	
	
	private void initAnalyst() {
		analyst_tv = (TextView) v.findViewById(R.id.analyst_tv);
		name_title = (TextView) v.findViewById(R.id.name_title);
		analyst_say2 = (TextView) v.findViewById(R.id.analyst_say2);
		name_des = (TextView) v.findViewById(R.id.name_des);
		ana_linear = (LinearLayout) v.findViewById(R.id.ana_linear);
		
		analyst_re = (RelativeLayout) v.findViewById(R.id.analyst_re);
		analyst_re.setOnClickListener(onClickListener);

		// An empty analyst name hides the whole analyst block. The opinion view keeps its layout
		// text unless a non-empty opinion is present.
		if (MUtils.isEmpty(detailBean.getAnalystName())) { 
			ana_linear.setVisibility(View.GONE);
		} else {
			name_title.setText(detailBean.getAnalystName());  //  分析师名字
			name_des.setText(detailBean.getAnalystsTitle());  //  分析师称号
			analyst_say2.setText(detailBean.getOpinion());    //   分析师 评论
			
			if (!MUtils.isEmpty(detailBean.getAnalystOpinion())) {
				analyst_tv.setText(detailBean.getAnalystOpinion()); //分析师点评
			}
		}

	}
	

	private void initRType() {
		unit_anasist_tv = (TextView) v.findViewById(R.id.unit_anasist_tv);
		unit_anasist_tv1 = (TextView) v.findViewById(R.id.unit_anasist_tv1);
		house_linear = (LinearLayout) v.findViewById(R.id.house_linear);
		extra_pic = (ImageView) v.findViewById(R.id.extra_pic);
		mtype_re = (RelativeLayout) v.findViewById(R.id.mtype_re);
		mtype_title = (TextView) v.findViewById(R.id.mtype_title);
		mtype_des = (TextView) v.findViewById(R.id.mtype_des);
		
		type_linear = (LinearLayout) v.findViewById(R.id.type_linear);
		rana_re = (RelativeLayout) v.findViewById(R.id.rana_re);
		rana_re.setOnClickListener(onClickListener);
		
		// The type section shows only when the type info is non-empty. Its title falls back to a
		// fixed prompt when the title value is empty.
		if (!MUtils.isEmpty(detailBean.getRTypeInfo())) {
			if(!MUtils.isEmpty(detailBean.getRTypeTitle())){
				unit_anasist_tv.setText(detailBean.getRTypeTitle());
			}else{
				unit_anasist_tv.setText("点击查看详情");
			}
			
			unit_anasist_tv1.setText(detailBean.getRTypeInfo());
			
			String[] roomNames = detailBean.getRoomTypeNames();
			// Counts are read at the same index as names, so the count array must be at least as
			// long as the name array. Each entry becomes one gray 14sp TextView; for example, name
			// A with count 4 reads "A (4)".
			int[] roomsNums = detailBean.getRoomTypeNamesCount();
			if (roomNames != null && roomNames.length > 0) {
				for (int i = 0; i < roomNames.length; i++) {
					TextView tv = new TextView(context);
					tv.setPadding(0, 0, 15, 0);
					tv.setTextColor(context.getResources().getColor(R.color.fontgray));
					tv.setTextSize(14f);
					tv.setText(roomNames[i] + " ("+roomsNums[i]+")");
					house_linear.addView(tv);
				}
			}
			
			// By default the picture shows and the type block is hidden; a non-empty room type
			// name swaps them. The picture is set to INVISIBLE, so it still keeps its space. The
			// area gets the ㎡ suffix only when it is non-empty.
			mtype_re.setVisibility(View.GONE);
			extra_pic.setVisibility(View.VISIBLE);
			if(!MUtils.isEmpty(detailBean.getRoomTypeName())){
				mtype_title.setText(detailBean.getRoomTypeName());
				if(!MUtils.isEmpty(detailBean.getRoomTypeArea())){
					mtype_des.setText(detailBean.getRoomTypeArea()+"㎡");
				}
				mtype_re.setVisibility(View.VISIBLE);
				extra_pic.setVisibility(View.INVISIBLE);
			}
		} else {
			type_linear.setVisibility(View.GONE);
		}

	}
	
	

	/**
	 * 按钮监听
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Here v is the clicked view, shadowing the root field v. Each case passes the unit id
			// as "id", but the unit name goes under "name" in one case and "unitname" in another,
			// so each target activity must read the key its case sends.
			switch (v.getId()) {
			case R.id.analyst_re:
				startActivity(new Intent(context, AnalystSuggestionActivity.class).putExtra("id", detailBean.getUnitId()));
				break;
			case R.id.unit_sum:
				startActivity(new Intent(context, EnvaluationReportActivity.class).putExtra("id", detailBean.getUnitId()).putExtra("name", detailBean.getUnitName()));
				break;
			case R.id.rana_re:  
				context.startActivity(new Intent(context, UnitTypeAnalysisActivity.class).putExtra("id", detailBean.getUnitId()).putExtra("unitname", detailBean.getUnitName()));
				break;
			default:
				break;
			}

		}
	};
	
}
