/*
 * Base activity that caches the application and the activity as context on create. It binds the
 * shared title bar whenever content is set, and turns API responses into a single success flag. On
 * an invalid-token code the response handling logs the user out, shows a message and opens the
 * login page by class name; other failures optionally show the server's message. Subclasses call
 * setContentView as usual and then use displayPageTitle, checkUserInfo and commonDealWithNetData.
 */
package com.braretix.housingprice.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braretix.housingprice.ProjectApp;
import com.braretix.housingprice.R;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.constant.Keys;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.base.BaseActivity;

/**
 * 项目Activity基类：标题栏（title_back_tv、title_pagelabel_tv、tvRight）、登录检查、接口结果统一处理。
 * 标题栏控件在setContentView时绑定，AA生成的子类和普通子类都适用。
 */
public abstract class BaseProjectActivity extends BaseActivity {

	/** 登录页（AA生成类），按类名启动，基类不依赖继承它的页面 */
	private static final String LOGIN_ACTIVITY = "com.braretix.housingprice.business.usercenter.LoginActivity_";

	protected ProjectApp app;
	protected Activity mContext;
	/** 定位的纬度、经度，子类从FangJiaDpConfig取 */
	protected String mLat;
	protected String mLon;

	protected TextView tvBack;
	protected TextView tvPageLabel;
	protected TextView tvRight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ProjectApp) getApplication();
		mContext = this;
	}

	/**
	 * Called after every setContentView, so the title views are rebound for the current layout.
	 * Views missing from the layout stay null, and the title methods and back handling then do
	 * nothing.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
		tvBack = (TextView) findViewById(R.id.title_back_tv);
		tvPageLabel = (TextView) findViewById(R.id.title_pagelabel_tv);
		tvRight = (TextView) findViewById(R.id.tvRight);
		if (tvBack != null) {
			tvBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		}
	}

	public void displayPageTitle(String title) {
		if (tvPageLabel != null) {
			tvPageLabel.setText(title);
		}
	}

	public void displayPageTitle(int resId) {
		displayPageTitle(getString(resId));
	}

	public void initTitle(int resId) {
		displayPageTitle(resId);
	}

	/**
	 * 是否已登录
	 */
	public boolean checkUserInfo(UserInfo userInfo) {
		// Logged in means a non-null user with an id above 0 and a non-empty token; for example,
		// an id of 5 with an empty token counts as logged out.
		return userInfo != null && userInfo.getiUserID() > 0 && !TextUtils.isEmpty(userInfo.getsToken());
	}

	public boolean commonDealWithNetData(BaseApiEntity entity) {
		return commonDealWithNetData(entity, true);
	}

	/**
	 * 接口结果统一处理，成功返回true。
	 * 失败时提示msg（isShowMsg为false则不提示）；token失效则退出登录并打开登录页。
	 */
	public boolean commonDealWithNetData(BaseApiEntity entity, boolean isShowMsg) {
		// A null response counts as a failure and shows no message.
		if (entity == null) {
			return false;
		}
		if (entity.isOk()) {
			return true;
		}
		// An invalid token always leads to logout and the login page, even when isShowMsg is
		// false; when the server sends no message, a fixed Chinese prompt is used instead.
		if (entity.getCode() == Keys.TOKEN_INVALID_ERROR_CODE) {
			UserManager.getInstance().logout(getApplication());
			libShowToast(TextUtils.isEmpty(entity.getMsg()) ? "登录已失效，请重新登录" : entity.getMsg());
			Intent intent = new Intent();
			intent.setClassName(this, LOGIN_ACTIVITY);
			// SINGLE_TOP keeps a second login page from stacking on top if the login page is
			// already showing.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (isShowMsg && !TextUtils.isEmpty(entity.getMsg())) {
			libShowToast(entity.getMsg());
		}
		return false;
	}

	/**
	 * 在UI线程关闭页面
	 */
	public void onUiFinish() {
		// Posted to the UI thread so it can be called from a background callback.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		});
	}
}
