/*
 * Shows a list of market entries for the city given in the "city" extra, in a scroll view that can
 * be pulled to refresh. init shows a loading animation and starts the first load only when a
 * network is available. Each load runs DataService on a new thread, stores the list in a shared
 * field and posts message 1. The handler then ends the refresh, hides the loading views and binds
 * the list, or shows a toast when the result is null.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.MainAnanlystAdapter;
import com.braretix.housingprice.bean.AnalystListBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

//新房行情
public class AnalystActivity extends Activity {
	private NoScrollListView ana_listview;
	private String city;
	/**
	 * Written by worker threads and read by the handler; when loads overlap, the last one to
	 * finish sets the value shown.
	 */
	private ArrayList<AnalystListBean> analystBeans;
	private MainAnanlystAdapter adapter;
	private Context context = this;
	private PullToRefreshScrollView index_scroll;
	private ImageView loading_img;
	private TextView loading_tv;
	private AnimationDrawable animationDrawable;
	private Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_analyst);
		init();
	}

	private void init() {
		index_scroll = (PullToRefreshScrollView) findViewById(R.id.index_scroll);
		// Both pull directions call the same full reload; there is no paging, so pulling up does
		// not fetch more items.
		index_scroll.setMode(PullToRefreshBase.Mode.BOTH);
		index_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				loadAnalysts();
			}
		});
		city = getIntent().getStringExtra("city");
		loading_img = (ImageView) findViewById(R.id.loading_img);
		loading_tv = (TextView) findViewById(R.id.loading_tv);
		animationDrawable = (AnimationDrawable) loading_img.getDrawable();

		ana_listview = (NoScrollListView) findViewById(R.id.ana_listview);
		// Without a network no load starts and no message is shown; the screen stays as the layout
		// defines it until a pull triggers a load.
		if (NetAide.isNetworkAvailable(context)) {
			ana_listview.setVisibility(View.GONE);
			loading_img.setVisibility(View.VISIBLE);
			loading_tv.setVisibility(View.VISIBLE);
			animationDrawable.start();
			loadAnalysts();
		}
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalystActivity.this.finish();
			}
		});
	}

	/**
	 * Each call starts a new thread, so repeated pulls can run several fetches at once.
	 */
	private void loadAnalysts() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				analystBeans = new DataService().getMainAnalyst(city);
				// Posted whether or not the fetch returned data, so the loading state is always
				// cleared.
				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Also called after the first load, when no pull is active.
				index_scroll.onRefreshComplete();
				ana_listview.setVisibility(View.VISIBLE);
				animationDrawable.stop();
				loading_img.setVisibility(View.GONE);
				loading_tv.setVisibility(View.GONE);
				if (analystBeans != null) {
					adapter = new MainAnanlystAdapter(analystBeans, context);
					ana_listview.setAdapter(adapter);
				} else {
					ToastUtil.show(context, "无数据");
				}
				break;
			}
		}
	};
}
