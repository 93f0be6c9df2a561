/*
 * Shows the CRIC guide price, the actual sale price and the discount of the NewLongBean passed in
 * the launching intent under extra "bean". It then fetches a price list for that bean's unit id on
 * a background thread. The worker stores the result in beans and posts message 1, so the handler
 * builds the adapter on the main thread. Without network only a toast is shown and the list stays
 * empty.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.CricPriceAdapter;
import com.braretix.housingprice.bean.CricPriceBean;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;

import java.util.ArrayList;

public class CricPriceActivity extends Activity {

	private Context context = this;

	private NewLongBean bean;
	private TextView last_price;
	private TextView sale_price;
	private TextView discount_tv;

	private NoScrollListView listview;

	private ArrayList<CricPriceBean> beans;
	private CricPriceAdapter adapter;
	
	private ImageButton back;

	/**
	 * Runs on the thread that created the activity. Message 1 is its only case and is sent once
	 * the fetch finishes; a null result leaves the list without an adapter.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (beans != null) {
					adapter = new CricPriceAdapter(context, beans);
					listview.setAdapter(adapter);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cric_price);
		init();

	}

	private void init() {
		bean = (NewLongBean) getIntent().getSerializableExtra("bean");
		last_price = (TextView) findViewById(R.id.last_price);
		sale_price = (TextView) findViewById(R.id.sale_price);
		// The "bean" extra is required here: if it is absent, bean is null and these getter calls
		// throw.
		last_price.setText("CRIC指导价" + bean.getCricPrice() + "元/m²");
		sale_price.setText("实际售价" + bean.getSalePrice() + "元/m²");

		discount_tv = (TextView) findViewById(R.id.discount_tv);
		// Falls back to the "no discount for now" text when MUtils.isEmpty reports the discount
		// string as empty.
		discount_tv.setText(MUtils.isEmpty(bean.getDiscount()) ? "暂时无优惠" : bean
				.getDiscount());
		listview = (NoScrollListView) findViewById(R.id.listview);

		back=(ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The network call runs off the main thread; the list view is only touched
					// later, inside the handler.
					beans = new DataService().getCricPrice(bean.getUnitId());
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
	}

}
