/*
 * Shows the analyst comments for one property, whose id comes from the "id" intent extra. On
 * create, when the network is available, it hides the list, starts the loading animation and
 * fetches the analysts on a worker thread. The worker stores the result in beans and posts message
 * 1 to handler, which runs on the main thread. The handler then hides the loading views and either
 * fills the list through AnalystSuggestionAdapter or shows a toast when nothing came back.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.adapter.AnalystSuggestionAdapter;
import com.braretix.housingprice.bean.AnalystBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;

import java.util.ArrayList;

/**
 * 某楼盘的分析师点评：每位分析师的观点、点赞、拨号和截图分享。
 * 由新房详情（NewLongFragment）带楼盘 id（"id"）打开，布局与分析师列表页相同
 */
public class AnalystSuggestionActivity extends Activity {
	private Context context = this;
	private String id;
	private ArrayList<AnalystBean> beans;
	private NoScrollListView ana_listview;
	private ImageView loading_img;
	private TextView loading_tv;
	private AnimationDrawable animationDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_analyst);
		init();
	}

	private void init() {
		id = getIntent().getStringExtra("id");
		ana_listview = (NoScrollListView) findViewById(R.id.ana_listview);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		loading_tv = (TextView) findViewById(R.id.loading_tv);
		// The layout must give loading_img an AnimationDrawable as its drawable, or this cast
		// throws.
		animationDrawable = (AnimationDrawable) loading_img.getDrawable();
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if (NetAide.isNetworkAvailable(context)) {
			// 加载中显示动画，列表隐藏
			ana_listview.setVisibility(View.GONE);
			loading_img.setVisibility(View.VISIBLE);
			loading_tv.setVisibility(View.VISIBLE);
			animationDrawable.start();
			// The request runs off the main thread. beans is assigned before the message is sent,
			// so handleMessage finds the result already stored.
			new Thread(new Runnable() {
				@Override
				public void run() {
					beans = new DataService().getAnalyst(id);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			// Without a network no request is made, so the list is never filled and no toast
			// appears; only the loading views are hidden.
			loading_img.setVisibility(View.GONE);
			loading_tv.setVisibility(View.GONE);
		}
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch the views; what 1 is
	 * the only message handled.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				animationDrawable.stop();
				loading_img.setVisibility(View.GONE);
				loading_tv.setVisibility(View.GONE);
				// A null result from getAnalyst is treated as having no comments, and the list
				// stays hidden.
				if (beans != null) {
					ana_listview.setVisibility(View.VISIBLE);
					ana_listview.setAdapter(new AnalystSuggestionAdapter(beans, context));
				} else {
					ToastUtil.show(context, "暂无分析师点评");
				}
				break;
			}
		}
	};
}
