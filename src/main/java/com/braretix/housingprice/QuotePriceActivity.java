/*
 * Lets the user submit a price quote for the unit passed in the "bean" extra. One click listener
 * dispatches by view id: back closes the screen, and submit reads the four text fields and calls
 * quote. quote shows a progress dialog and runs DataService.quotePrice on a worker thread. The
 * worker stores the boolean result in modified and posts message 1. The handler, on the main
 * thread, dismisses the dialog and then either closes the screen or reports failure.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;

public class QuotePriceActivity extends Activity {
	private ImageButton back;
	private SecondDetailBean detailBean;
	private boolean modified;
	private int tag;
	private Button submit;
	private EditText room_et;
	private TextView tip_tv;
	private EditText type_et;
	private EditText area_et;
	private EditText total_price_et;
	private PopupWindow menuPop;

	private Context context = this;
	/**
	 * On success the activity finishes; on failure the form stays open with its input, so the user
	 * can submit again.
	 */
	private Handler handler = new Handler(){

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				if(modified) {
					ToastUtil.show(context, "提交成功");
					finish();
				} else {
					ToastUtil.show(context, "提交失败");
				}
				break;
			default:
				break;
			}
		}
		
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quote_price);
		init();
	}

	private void init() {
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		Intent data  = getIntent();
		detailBean = (SecondDetailBean) data.getSerializableExtra("bean");
		tip_tv = (TextView) findViewById(R.id.tip_tv);
		tip_tv.setText("我要报价-"+detailBean.getUnitName());
		room_et = (EditText) findViewById(R.id.room_et);
		type_et = (EditText) findViewById(R.id.type_et);
		area_et = (EditText) findViewById(R.id.area_et);
		total_price_et = (EditText) findViewById(R.id.total_price_et);
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(onClickListener);
	}
	private OnClickListener onClickListener = new OnClickListener() {
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.submit:
				// The five arguments land in quote's parameters in order, the unit name first.
				quote(detailBean.getUnitName(), getString(room_et), getString(type_et), getString(area_et), getString(total_price_et));
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Returns the raw field text without trimming, so empty fields are sent as empty strings.
	 */
	private String getString(EditText et) {
		
		return et.getText().toString();
	}
	/**
	 * Without a network only a toast is shown and no dialog opens, so the handler has nothing to
	 * dismiss. Otherwise the dialog stays up until the worker's message arrives.
	 */
	private void quote(final String unitName,final String blockName,final String roomName,final String area,final String totalPrice) {
		if(NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {
				
				public void run() {
					modified=    new DataService().quotePrice(unitName, blockName, roomName, area, totalPrice);	
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}
	}
	
	
	

}
