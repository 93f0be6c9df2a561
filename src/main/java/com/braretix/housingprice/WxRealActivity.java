/*
 * Displays a fixed page from activity_wx_real, reading no intent extras; its only behavior is that
 * the back view finishes the activity.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * 旧版首页入口打开的静态页面，不带参数；内容全部在布局里，只处理返回
 */
public class WxRealActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wx_real);
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
