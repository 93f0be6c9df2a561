/*
 * Settings screen that offers the about and agreement web pages, a manual update check, a hidden
 * developer entry and logout. AndroidAnnotations binds the views and click handlers, calls init
 * once the views are bound, and runs logout on a background thread. The userInfo field is shared
 * across these: init and the logout click read it from UserManager, the background logout sends it
 * to the server, and after a successful reply it is read again to hide or show the logout button.
 * onDestroy cancels the background logout by its id.
 */
package com.braretix.housingprice.business.setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.touchweb.AppAboutTouchWebActivity;
import com.braretix.housingprice.business.touchweb.AppAgreementTouchWebActivity;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.usercenter.UserCommonBean;
import com.braretix.library.api.entity.usercenter.UserCommonEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.dev.AppBackdoorActivity;
import com.dev.AppKey;
import com.melbetor.library.util.DevUtil;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_setting)
public class SettingActivity extends BaseProjectActivity {
	@ViewById(R.id.verion_name)
	TextView mVersionName;
	@ViewById(R.id.setting_logout)
	Button mLogout;
	
	private UserInfo userInfo;
	
	@Click(R.id.setting_about_us)
	void onClickAboutUs(){
		String url = FangJiaDpConfig.getInstance()
				.getTouchWebUrlWithCityId("/h5/About", this);
		libStartActivity(AppAboutTouchWebActivity.class, new String[] {
				"ACTIVITY_EXTRA_KEY_URL",
				"ACTIVITY_EXTRA_KEY_TITLE" },

				new String[] { url, "关于我们"});
	}

	@Click(R.id.setting_disclaimer)
	void onClickNetProxy(){
		String url = FangJiaDpConfig.getInstance()
				.getTouchWebUrlWithCityId("/h5/About/agreement", this);
		libStartActivity(AppAgreementTouchWebActivity.class, new String[] {
				"ACTIVITY_EXTRA_KEY_URL",
				"ACTIVITY_EXTRA_KEY_TITLE" },

				new String[] { url, "条款协议"});
	}
	
	/**
	 * A long press on the version row opens the backdoor screen only when the environment code is
	 * not the release one.
	 */
	@LongClick(R.id.setting_version_label_ly)
	void onClickGetEnvironmentCode() {
	    int enCode = DevUtil.getEnviromentCode(mContext);
        if (enCode != DevUtil.ENV_CODE_RELEASE) {
            AppBackdoorActivity.openAppBackdoor(mContext, AppKey.FANGJIADP);
        }
	}
	
	@Click(R.id.setting_version_ly)
	void onClickCheckUpdate(){
		checkVersionUpdate();
	}

	private void checkVersionUpdate() {
		// Auto popup is off, so the listener decides what to show: an available update shows the
		// update dialog, no update shows a toast, and any other status is ignored.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		 UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			    @Override
			    public void onUpdateReturned(int updateStatus,UpdateResponse updateInfo) {
			        switch (updateStatus) {
			        case UpdateStatus.Yes: // has update
			            UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
			            break;
			        case UpdateStatus.No: // has no update
			            Toast.makeText(mContext, "已经是最新版本", Toast.LENGTH_SHORT)
			                    .show();
			            break;
			        }
			    }
			});
		 // forceUpdate starts the check when the user asks, so the listener above has to be set
		 // before this call.
		 UmengUpdateAgent.forceUpdate(SettingActivity.this);
	}

	@Click(R.id.setting_logout)
	void onClickLogout(){
		userInfo = UserManager.getInstance().getUserInfo(app);
		if(checkUserInfo(userInfo)){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			
			builder.setMessage(R.string.setting_logout_hint);
			// Here the negative button is the confirm action and the positive one cancels; only
			// confirm dismisses the dialog and starts the logout request.
			builder.setNegativeButton(R.string.setting_logout_comform,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {
							dialog.dismiss();
							logout();
						}
					});
			builder.setPositiveButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).create().show();
		} else
			libShowToast("当前未登录");
		toggleSoftInput(mLogout);
	}
	
	@AfterViews
	void init(){
		initTitle(R.string.setting_title);
		userInfo = UserManager.getInstance().getUserInfo(app);
		
		renderLogoutBtn();
		
		mVersionName.setText(DevUtil.getAppVersionName(mContext));
	}
	
	/**
	 * REUSE runs the body directly when already on the UI thread and otherwise posts it there, so
	 * init and the background logout can both call it.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	void renderLogoutBtn(){
		if(checkUserInfo(userInfo)){
			mLogout.setVisibility(View.VISIBLE);
		} else
			mLogout.setVisibility(View.GONE);
	}
	
	/**
	 * Runs off the UI thread under the id "logout" that onDestroy cancels; the local session is
	 * cleared only when the response passes commonDealWithNetData and its data reports the success
	 * status.
	 */
	@Background(id = "logout")
	void logout() {
		libShowLoadingProgress();
		
		UserCommonEntity entity = FangjiaDpUCApi.getInstance(mContext)
				.postLogout(userInfo);
		if (commonDealWithNetData(entity)) {
			if(entity.getData() != null && entity.getData().getiSuccess() == UserCommonBean.LogoutStatus.SUCCESS.value()) 
				logoutAsy();
			else
				libShowToast("登出失败！");
		}
		
		libCloseLoadingProgress();
	}
	
	/**
	 * After UserManager.logout the user info is read again, so the button visibility follows the
	 * cleared session.
	 */
	private void logoutAsy() {
		UserManager.getInstance().logout(app);
		userInfo = UserManager.getInstance().getUserInfo(app);
		
		renderLogoutBtn();
	}
	
	@Override
	protected void onDestroy() {
		// Cancels a pending or running logout with interruption so it does not keep working after
		// the screen is gone.
		BackgroundExecutor.cancelAll("logout", true);
		super.onDestroy();
	}
}
