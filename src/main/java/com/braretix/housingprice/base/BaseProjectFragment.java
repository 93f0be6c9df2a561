/*
 * Base fragment whose annotated members are wired by the generated subclass: the app instance, the
 * title views and the back click. The loading-progress calls are forwarded to the host activity
 * when it is a BaseActivity, and run on the UI thread. Page starts go through
 * BaseActivity.libGetIntent.
 */
package com.braretix.housingprice.base;

import android.widget.TextView;

import com.braretix.housingprice.ProjectApp;
import com.braretix.housingprice.R;
import com.melbetor.library.base.BaseActivity;
import com.melbetor.library.base.BaseFragment;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 项目Fragment基类（AA抽象基类，注解成员由子类生成的X_处理）：标题栏、加载框、页面跳转。
 * 宿主须为BaseActivity。
 */
@EFragment
public abstract class BaseProjectFragment extends BaseFragment {

	@App
	protected ProjectApp app;

	@ViewById(R.id.title_back_tv)
	protected TextView tvBack;

	@ViewById(R.id.title_pagelabel_tv)
	protected TextView tvPageLabel;

	/** 定位的纬度、经度，子类从FangJiaDpConfig取 */
	protected String mLat;
	protected String mLon;

	/**
	 * Back is handled by the host activity; it is skipped once the fragment is detached and
	 * getActivity returns null.
	 */
	@Click(R.id.title_back_tv)
	public void onClickTitleBack() {
		if (getActivity() != null) {
			getActivity().onBackPressed();
		}
	}

	/**
	 * Does nothing if the layout has no title_pagelabel_tv.
	 */
	public void initTitle(int resId) {
		if (tvPageLabel != null) {
			tvPageLabel.setText(resId);
		}
	}

	/**
	 * With REUSE, the call runs at once when already on the UI thread and is posted otherwise; it
	 * has no effect if the host is not a BaseActivity.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void libShowLoadingProgress() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).libShowLoadingProgress();
		}
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	public void libCloseLoadingProgress() {
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).libCloseLoadingProgress();
		}
	}

	public void libStartActivity(Class<?> cls) {
		libStartActivity(cls, null, null);
	}

	/**
	 * keys与values一一对应，作为String型Extra传入
	 */
	public void libStartActivity(Class<?> cls, String[] keys, String[] values) {
		// keys and values are matched by index; the one-argument overload passes null for both.
		startActivity(BaseActivity.libGetIntent(getActivity(), cls, keys, values));
	}
}
