/*
 * Shows an evaluation report for one housing unit. The unit id and name arrive as intent extras, a
 * worker thread fetches the report through DataService, and a main-thread Handler fills two text
 * views and three images once message 1 arrives. The fetched bean is shared by the worker, the
 * handler and the click listener, so the external-report button does nothing until a fetch has
 * returned a non-null bean. Without a network connection no fetch starts and only a toast is
 * shown.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.bean.EnvaluationBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

public class EnvaluationReportActivity extends Activity {
	private Context context = this;
	private ImageLoader imageLoader;
	private ImageView img1,img2,img3;
	private TextView title,title2,content;
	/**
	 * Written by the worker thread and read on the main thread only after message 1 is posted; it
	 * stays null if the fetch returns null or never runs.
	 */
	private EnvaluationBean bean;
	private Button envalu_btn;
	private ImageButton back;
	private int width,height;
	private String unitName,unitId;





	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_envaluation);
		init();
	
	}

	private void init() {
		DisplayMetrics dm=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 三张图片平分屏幕宽度，高宽比 124:88
		width=(dm.widthPixels-Tools.dip2px(context, 50))/3;
		height=width*124/88;
		unitId = getIntent().getStringExtra("id");
		unitName=getIntent().getStringExtra("name");
		back=(ImageButton) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		envalu_btn=(Button) findViewById(R.id.envalu_btn);
		envalu_btn.setOnClickListener(onClickListener);
		envalu_btn=(Button) findViewById(R.id.envalu_btn);
		title=(TextView) findViewById(R.id.title);
		title2=(TextView) findViewById(R.id.title2);
		content=(TextView) findViewById(R.id.content);
		img1=(ImageView) findViewById(R.id.img1);
		img2=(ImageView) findViewById(R.id.img2);
		img3=(ImageView) findViewById(R.id.img3);
		imageLoader = ((BaseApplication) getApplication()).getImageLoader();
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {
				public void run() {
					// Runs off the main thread and touches no views, because the posted message is
					// handled on the main thread that created the handler.
					bean = new DataService().getEnvaluation(unitId);
					handler.sendEmptyMessage(1);

				}
			}).start();
		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
	};
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				if (bean != null) {
					title.setText(unitName);
					// Both an empty value and the literal text "null" leave the layout's default
					// text in place.
					if(!MUtils.isEmpty(bean.getTitle())&&!"null".equals(bean.getTitle())){
						title2.setText(bean.getTitle());
					}
					if(!MUtils.isEmpty(bean.getTitle2())&&!"null".equals(bean.getTitle2())){
						// The two full-width spaces indent the first line of the paragraph.
						content.setText("　　"+bean.getTitle2());
					}
					imageLoader.displayImage(bean.getPic1(), img1,
							ImageLoderUtil.getNomalImageOptions());
					imageLoader.displayImage(bean.getPic2(), img2,
							ImageLoderUtil.getNomalImageOptions());
					imageLoader.displayImage(bean.getPic3(), img3,
							ImageLoderUtil.getNomalImageOptions());
				}
				break;
			}

		};
	};
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.envalu_btn:
				// Before the fetch returns, or when it returned null, the unit URL is unknown, so
				// the tap is ignored.
				if (bean == null) {
					break;
				}
				Intent intent = new Intent();        
				intent.setAction("android.intent.action.VIEW");    
				// The address appends the bean's unit URL and the suffix "_evaluation" to a fixed
				// host, and the VIEW intent lets any app that handles web links open it.
				Uri content_url = Uri.parse("http://www.house-report.example"+bean.getUnitUrl()+"_evaluation");   
				intent.setData(content_url);  
				startActivity(intent);
				break;

			default:
				break;
			}
		}
	};

}
