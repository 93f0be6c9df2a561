/*
 * Collects a message, an optional name and an optional phone number about a second-hand housing
 * unit passed in as a serialized bean, and submits them through DataService.modifyUnit on a worker
 * thread. The click listener validates the fields and modifyUnit starts the request. The Handler
 * then reads the shared modified flag on the main thread, shows the result as a toast and closes
 * the screen on success.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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

public class LeaveMsgActivity extends Activity {
	private Context context = this;
	private EditText msg_et,name_et,phone_et;
	private Button submit;
	private ImageButton back;
	private TextView tip_tv;
	private PopupWindow menuPop;
	private SecondDetailBean detailBean;
	/**
	 * Set by the worker thread before message 1 is sent, so the handler reads the result of the
	 * latest submit.
	 */
	private boolean modified;
	/**
	 * Never assigned in this class, so it keeps Java's default 0 and is sent as the string "0".
	 */
	private int tag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leave_msg);
		init();
	}

	private void init() {
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		detailBean=(SecondDetailBean) getIntent().getSerializableExtra("bean");
		tip_tv=(TextView) findViewById(R.id.tip_tv);
		tip_tv.setText("留言-"+detailBean.getUnitName());
		msg_et=(EditText) findViewById(R.id.msg_et);
		name_et=(EditText) findViewById(R.id.name_et);
		phone_et=(EditText) findViewById(R.id.phone_et);
		submit=(Button) findViewById(R.id.submit);
		submit.setOnClickListener(onClickListener);
		
	}
	
	private String getString(EditText et) {
		return et.getText().toString();
	}
	
	
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.submit:
				// The phone number is optional: its format is checked only when MUtils.isEmpty
				// reports the field as filled. The message itself is required.
				if(!MUtils.isEmpty(phone_et)&&!MUtils.isPhoneNumberValid(getString(phone_et))){
					ToastUtil.show(context, "请输入正确的电话号码");
				}else{
					if(getString(msg_et).length() == 0){
						ToastUtil.show(context, "请输入您的意见");
					}else{
						// Only the unit id, city name, tag, message, name and phone are filled;
						// every other field of the request goes out as an empty string.
						modifyUnit(detailBean.getUNIT_ID(), "",detailBean.getCITY_NAME(), "", 
								tag+"", "", "", "", "", getString(msg_et), 
								getString(name_et), getString(phone_et));
					}
				}
				break;

			default:
				break;
			}
		}
	};
	
	private void modifyUnit(final String unitId,final String unitName,final String cityName,
			final String price,final String cid,final String roomNum,
			final String roomType,final String area,final String totalPrice,
			final String description,final String userName,final String tel){
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {
				public void run() {
					modified=new DataService().modifyUnit(unitId, unitName, cityName, price, cid, roomNum, roomType, 
							area, totalPrice, description, userName, tel);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				if(modified){
					ToastUtil.show(context, "留言成功");
					// On failure the screen stays open, so the entered text remains for another
					// attempt.
					finish();
				}else ToastUtil.show(context, "留言失败");
				break;
			}
		};
	};
}
