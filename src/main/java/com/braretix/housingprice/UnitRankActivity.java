/*
 * Shows two ranked lists of housing estates for the city passed in the "city" extra. init binds
 * the views, hides the bottom text and, only when a network is available, starts a worker thread
 * that asks DataService for a map of results. The worker stores that map in a shared field and
 * posts message 1. The handler then reads the map on the main thread and fills both lists.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.braretix.housingprice.adapter.UnitRankAdapter;
import com.braretix.housingprice.bean.UnitRankBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;

import java.util.ArrayList;
import java.util.Map;

//小区走势涨跌幅排名
public class UnitRankActivity extends Activity {

	private NoScrollListView ana_listview, ana_listview1;
	private String cityName;
	/**
	 * Written by the worker thread and read only after the handler receives message 1, so reading
	 * it earlier would see null.
	 */
	private Map<String, Object> map;
	private Context context = this;
	private ArrayList<UnitRankBean> beans, beans1;
	private TextView bottom;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unit_rank);
		init();
	}

	private void init() {
		cityName = getIntent().getStringExtra("city");
		ana_listview = (NoScrollListView) findViewById(R.id.ana_listview);
		ana_listview1 = (NoScrollListView) findViewById(R.id.ana_listview1);
		bottom = (TextView) findViewById(R.id.bottom);
		// Kept hidden until data arrives; the handler reveals it only when the map is non-null.
		bottom.setVisibility(View.GONE);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					map = new DataService().getUnitRank(cityName);
					// Posted even when getUnitRank returned null, so the handler must make the
					// null check itself.
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			// With no network no thread starts, so both lists stay empty and the bottom text stays
			// hidden.
			ToastUtil.show(context, R.string.error_network);
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (map != null) {
					bottom.setVisibility(View.VISIBLE);
					// Unchecked casts assume the values under keys "1" and "2" are
					// ArrayList<UnitRankBean>; a missing key leaves null here and beans.size()
					// below would throw.
					beans = (ArrayList<UnitRankBean>) map.get("1");
					beans1 = (ArrayList<UnitRankBean>) map.get("2");
					UnitRankAdapter adapter = new UnitRankAdapter(context,
							beans, 1, beans.size());
					UnitRankAdapter adapter1 = new UnitRankAdapter(context,
							beans1, 2, beans.size());
					ana_listview.setAdapter(adapter);
					ana_listview1.setAdapter(adapter1);
				}
				break;

			}
		};
	};
}
