/*
 * Loads discount details for the id passed as intent extra "id" and lists them. init shows a
 * progress dialog and starts a worker thread that fetches into beans, then posts message 1. The
 * handler dismisses the dialog and either sets the adapter or toasts "no result" when beans is
 * null. Without network no dialog is shown and only a toast appears.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.DiscountDetailAdapter;
import com.braretix.housingprice.bean.DiscountDetatilBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;

import java.util.ArrayList;

public class DiscountDetailActivity extends Activity {

	private Context context = this;
	private String id;
	private NoScrollListView discount_detail_lv;
	private ArrayList<DiscountDetatilBean> beans;
	private DiscountDetailAdapter adapter;
	private ImageButton back;
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Dismissed before the result is checked, so the dialog closes on both the success
				// path and the null path.
				MUtils.dismissProgressDialog();
				if (beans != null) {
					adapter = new DiscountDetailAdapter(context, beans);
					discount_detail_lv.setAdapter(adapter);
				} else {
					ToastUtil.show(context, "无结果");
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discount_detaill);
		init();

	}

	private void init() {
		id = getIntent().getStringExtra("id");
		discount_detail_lv = (NoScrollListView) findViewById(R.id.discount_detail_lv);
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {

				@Override
				public void run() {
					// id is whatever the "id" extra held, including null if it was absent, and is
					// passed to the service unchanged.
					beans = new DataService().getDiscountDetatil(id);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
		
		back=(ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
