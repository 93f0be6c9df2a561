/*
 * Shows the analysis rows for the item given by the "id" intent extra. init starts a worker thread
 * that stores DataService.getUnitAnaly's result in beans and then sends message 1. The handler
 * then builds a UnitAnaTwoAdapter from beans, the "unitname" extra and the top layout, and
 * attaches it to the non-scrolling list.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.UnitAnaTwoAdapter;
import com.braretix.housingprice.bean.UnitAnalysisBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;

import java.util.ArrayList;

public class UnitTypeAnalysisActivity extends Activity {

	private ImageButton back;
	private NoScrollListView ana_listview;
	private Context context = this;
	private String id;
	private String unitname;
	private ArrayList<UnitAnalysisBean> beans;
	private int position;
	private RelativeLayout top;
	private UnitAnaTwoAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_ana_two);
		init();
	}

	private void init() {
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		id = getIntent().getStringExtra("id");
		unitname = getIntent().getStringExtra("unitname");
		position = getIntent().getIntExtra("position", 0);
		top = (RelativeLayout)findViewById(R.id.top);
		if (NetAide.isNetworkAvailable(context)) {
			// 加载数据
			MUtils.showPd(context);
			new Thread(new Runnable() {
				@Override
				public void run() {
					// beans is written on the worker thread and read only in the handler after the
					// message that follows this write.
					beans = new DataService().getUnitAnaly(id);
					handler.sendEmptyMessage(1);
				}
			}).start();

		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
		// The list view can be looked up after the thread starts because the handler runs on the
		// UI thread, which handles message 1 only after init returns.
		ana_listview = (NoScrollListView) findViewById(R.id.ana_listview);
		
	}
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				// A null result gives a toast and leaves the list without an adapter.
				if (beans != null) {
					adapter = new UnitAnaTwoAdapter(beans, context,unitname,top);
					ana_listview.setAdapter(adapter);
				} else {
					ToastUtil.show(context, "无结果");
				}
			}
		};
	};

	
}
