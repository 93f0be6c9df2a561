/*
 * Collects a suggestion plus optional phone and mail and submits them as feedback. One shared
 * click listener handles both the back button and the submit button. Submit checks that the
 * suggestion is non-empty and that the network is up. It then runs DataService.addFeedback on a
 * worker thread, stores the boolean result in submited and posts message 1, so the handler shows
 * success or failure on the main thread.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.braretix.housingprice.R;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;

public class FeedBackActivity extends Activity {

	private Context context = this;
	private EditText suggest_edit, phone_edit, mail_edit;
	private Button submit_btn;
	private ImageButton back;
	/**
	 * Written by the worker thread before it posts message 1 and read by the handler afterwards;
	 * it holds only the most recent submission's outcome.
	 */
	private boolean submited;
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if(submited){
					ToastUtil.show(context, "提交成功");				
				}else{
					ToastUtil.show(context, "提交失败");				
				}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_back);
		init();
	}


	private void init() {
		suggest_edit = (EditText) findViewById(R.id.suggest_edit);
		phone_edit = (EditText) findViewById(R.id.phone_edit);
		mail_edit = (EditText) findViewById(R.id.mail_edit);
		submit_btn = (Button) findViewById(R.id.submit_btn);
		submit_btn.setOnClickListener(onClickListener);
		back=(ImageButton) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.submit_btn:
				// Only the suggestion is required; phone and mail may be empty and are still sent.
				if(!MUtils.isEmpty(suggest_edit.getText().toString())){
				if(NetAide.isNetworkAvailable(context)){
					new Thread(new Runnable() {
						
						@Override
						public void run() {
							// Arguments go in the order suggestion, mail, phone; only mail and
							// phone are trimmed. The EditText contents are read on the worker
							// thread at the moment it runs.
							submited=new DataService().addFeedback(suggest_edit.getText()
									.toString(), mail_edit.getText()
									.toString().trim(), phone_edit.getText()
									.toString().trim());
							handler.sendEmptyMessage(1);
						}
					}).start();
				}
				else{
					ToastUtil.show(context, "网络不通，请检查网络连接");
				}}
				else{
					ToastUtil.show(context, "请您先填写建议或意见");
				}
				break;
			}
		}
	};
}
