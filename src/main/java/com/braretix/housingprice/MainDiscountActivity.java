/*
 * Shows a list of discount entries for the city passed in the launching intent. When the network
 * is available, init starts the loading animation and fetches the data on a worker thread, which
 * then posts message 1 to the handler. On the main thread the handler stops the animation and
 * either binds the list or shows a "no data" toast when the result is null. Without a network
 * nothing is fetched and the list stays empty.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.adapter.MainDiscountAdapter;
import com.braretix.housingprice.bean.MainDiscountBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;

import java.util.ArrayList;

/**
 * 优惠折扣
 * 
 */
public class MainDiscountActivity extends Activity {

	private Activity context = this;

	private Button back;
	private NoScrollListView ana_listview;

	private MainDiscountAdapter adapter;

	private ArrayList<MainDiscountBean> analystBeans;

	private AnimationDrawable animationDrawable;
	private ImageView loading_img;
	private TextView tip_tv;
	private String city;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_analyst);
		init();
	}

	private void init() {
		tip_tv=(TextView) findViewById(R.id.tip_tv);
		tip_tv.setText("优惠折扣");
		loading_img=(ImageView) findViewById(R.id.loading_img);
		// The cast requires the loading image's drawable in the layout to be an AnimationDrawable.
		animationDrawable = (AnimationDrawable) loading_img.getDrawable();
		city=getIntent().getStringExtra("city");

		if (NetAide.isNetworkAvailable(context)) {
			loading_img.setVisibility(View.VISIBLE);
			animationDrawable.start();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The field is written on the worker thread and only read in handleMessage,
					// after message 1 has been posted.
					analystBeans = new DataService().getMainDiscount(city,6);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} 
		// Looking the list up after the thread starts is fine: the handler runs on the main
		// looper, which cannot deliver message 1 until onCreate has returned, so ana_listview is
		// assigned by then.
		ana_listview = (NoScrollListView) findViewById(R.id.ana_listview);

		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Created without a looper argument during construction, so it is bound to the main thread and
	 * may touch views directly.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				animationDrawable.stop();
				loading_img.setVisibility(View.GONE);
				if (analystBeans != null) {
					adapter = new MainDiscountAdapter(analystBeans, context);
					ana_listview.setAdapter(adapter);
				} else ToastUtil.show(context, "无数据");
				break;
			}
		};
	};
}
