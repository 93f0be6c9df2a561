/*
 * Shows the saved list of ShowBean rows from one of two local xUtils databases, picked by the
 * intent's int extra "type": 1 reads collect.db and 0 reads history.db. init runs once from
 * onCreate and loads every row. It then either binds the rows to the list through ShowAdapter,
 * passing the same type flag, or shows the matching empty-state layout. The back button finishes
 * the activity.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.ShowAdapter;
import com.braretix.housingprice.bean.ShowBean;
import com.braretix.housingprice.bean.UnitSearchBean;
import com.braretix.housingprice.wight.NoScrollListView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/***
 * 我的收藏/浏览历史
 * */
public class CollectAndHisToryActivity extends Activity {
	private ArrayList<UnitSearchBean> beans;
	private List<ShowBean> showBeans;
	private NoScrollListView show_list;
	private Context context=this;
	private ShowAdapter showAdapter;
	/**
	 * Only the handle matching type is created in init; the other stays null for the life of the
	 * activity.
	 */
	private DbUtils collect;
	private DbUtils history;
	private int SETTAG;
	private RelativeLayout historty_rl;
	private RelativeLayout collect_rl;
	private ImageButton back_btn;
	private TextView title_tv;
	/**
	 * 展示类型 1代表collect 0代表history
	 */
	private int type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show);
		init();

	}
	/**
	 * 初始化
	 */
	private void init() {
		
		collect_rl = (RelativeLayout) findViewById(R.id.collect_rl);
		historty_rl =(RelativeLayout) findViewById(R.id.history_rl);
		// Defaults to -1 when the extra is missing; then neither database is opened, showBeans
		// stays null, and the history empty layout is shown because the else branch below only
		// tests for 1.
		type = getIntent().getIntExtra("type", -1);
		title_tv = (TextView) findViewById(R.id.title_tv);
		if(type == 1){
			collect = DbUtils.create(context,"collect.db");
			title_tv.setText("我的收藏");
		}else if(type == 0){
			history = DbUtils.create(context,"history.db");
			title_tv.setText("浏览历史");
		}
		back_btn = (ImageButton) findViewById(R.id.back_btn);
		back_btn.setOnClickListener(onClickListener);
		show_list = (NoScrollListView) findViewById(R.id.show_list);
		try {
			if(type == 1){
				showBeans = collect.findAll(Selector.from(ShowBean.class));
			}else if(type == 0){
				showBeans = history.findAll(Selector.from(ShowBean.class));
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		if(showBeans != null && showBeans.size() > 0){
			if(type==1){
				showAdapter = new ShowAdapter(context, showBeans,1);	
			}else if(type == 0){
				showAdapter = new ShowAdapter(context, showBeans,0);	
			}
			
			show_list.setVisibility(View.VISIBLE);
			show_list.setAdapter(showAdapter);
		}else{
			// Any type other than 1, including 0 and -1, shows the history placeholder.
			if(type == 1){
				collect_rl.setVisibility(View.VISIBLE);
			}else{
				historty_rl.setVisibility(View.VISIBLE);
			}
			
			show_list.setVisibility(View.VISIBLE);
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();

	}

	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			}
		}
	};
}
