/*
 * Base class for screens. It records every live instance in one shared static list and offers
 * helpers for switching fragments, reading extras, starting activities, and showing toasts, a
 * loading dialog and a confirm dialog. onCreate adds the instance to the list and onDestroy
 * removes it, and that list is what lets exitApp finish every open screen. Fragment switching
 * remembers, per container id, the fragment shown last. Each fragment is tagged with its class
 * name so it can be found again by class.
 */
package com.melbetor.library.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Activity基类：Fragment切换、Extra读取、Toast、加载框、对话框等通用方法。
 * lib*方法可在任意线程调用，界面操作都转到UI线程执行。
 */
public abstract class BaseActivity extends FragmentActivity {

	/** 当前存活的Activity，exitApp时逐个关闭 */
	private static final ArrayList<Activity> sActivities = new ArrayList<Activity>();

	/** 每个容器当前显示的Fragment */
	private final SparseArray<Fragment> mCurrentFragments = new SparseArray<Fragment>();

	/**
	 * Created on first show and then reused; onDestroy dismisses it so its window is not left
	 * attached after the activity dies.
	 */
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized (sActivities) {
			sActivities.add(this);
		}
	}

	@Override
	protected void onDestroy() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		synchronized (sActivities) {
			sActivities.remove(this);
		}
		super.onDestroy();
	}

	public Fragment libAddOrSwitchFragment(int containerId, Fragment fragment) {
		return libAddOrSwitchFragment(containerId, fragment, null, false);
	}

	public Fragment libAddOrSwitchFragment(int containerId, Fragment fragment, Bundle bundle) {
		return libAddOrSwitchFragment(containerId, fragment, bundle, false);
	}

	/**
	 * 按类名查找已添加的Fragment，没有则新建，再切换到它
	 */
	public Fragment libAddOrSwitchFragment(int containerId, Class<? extends Fragment> cls, boolean isAddToBackStack) {
		// The tag lookup uses the class name given when the fragment was added, so an earlier
		// instance of that class is reused with its state instead of a second one being created.
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(cls.getName());
		if (fragment == null) {
			fragment = Fragment.instantiate(this, cls.getName());
		}
		return libAddOrSwitchFragment(containerId, fragment, null, isAddToBackStack);
	}

	/**
	 * 在容器中显示fragment：已添加的直接显示，否则带上bundle添加；
	 * 容器中原来的Fragment同类则移除（新实例替换旧实例），不同类则隐藏。
	 */
	public Fragment libAddOrSwitchFragment(int containerId, Fragment fragment, Bundle bundle, boolean isAddToBackStack) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Scans the manager when nothing is recorded for the container, for example after the
		// activity is recreated and the SparseArray starts empty; the last visible added fragment
		// in that container wins.
		Fragment current = mCurrentFragments.get(containerId);
		if (current == null && fm.getFragments() != null) {
			for (Fragment f : fm.getFragments()) {
				if (f != null && f.isAdded() && !f.isHidden() && f.getId() == containerId) {
					current = f;
				}
			}
		}
		if (current != null && current != fragment) {
			// Same class means same tag, so removing the old instance keeps findFragmentByTag from
			// facing two fragments with one tag.
			if (current.getClass() == fragment.getClass()) {
				ft.remove(current);
			} else {
				ft.hide(current);
			}
		}
		// An already added fragment keeps its existing arguments; bundle only applies to a fresh
		// add.
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			if (bundle != null) {
				fragment.setArguments(bundle);
			}
			ft.add(containerId, fragment, fragment.getClass().getName());
		}
		if (isAddToBackStack) {
			ft.addToBackStack(fragment.getClass().getName());
		}
		// Commits even after the state has been saved instead of throwing; the change can be lost
		// if the activity is later restored.
		ft.commitAllowingStateLoss();
		// Recorded now even though the commit runs later, so the next call already treats this
		// fragment as current.
		mCurrentFragments.put(containerId, fragment);
		return fragment;
	}

	public String libGetExtra(String key) {
		return getIntent().getStringExtra(key);
	}

	/**
	 * 读取int型Extra，字符串形式的数字也可以，读不到返回0
	 */
	public int libGetExtraOptInt(String key) {
		Bundle extras = getIntent().getExtras();
		// Example: the extra "42 " gives 42, and a Long 7 goes through String.valueOf to give 7. A
		// missing key becomes the text "null", fails to parse and gives 0.
		Object value = extras == null ? null : extras.get(key);
		if (value instanceof Integer) {
			return (Integer) value;
		}
		try {
			return Integer.parseInt(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void libShowToast(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void libShowToast(int resId) {
		libShowToast(getString(resId));
	}

	public void libStartActivity(Class<?> cls) {
		libStartActivity(cls, null, null);
	}

	/**
	 * keys与values一一对应，作为String型Extra传入
	 */
	public void libStartActivity(Class<?> cls, String[] keys, String[] values) {
		startActivity(libGetIntent(this, cls, keys, values));
	}

	public static Intent libGetIntent(Context context, Class<?> cls, String[] keys, String[] values) {
		Intent intent = new Intent(context, cls);
		if (keys != null && values != null) {
			// Pairing stops at the shorter array: keys {"a","b"} with values {"1"} puts only a=1.
			for (int i = 0; i < keys.length && i < values.length; i++) {
				intent.putExtra(keys[i], values[i]);
			}
		}
		return intent;
	}

	public void libShowLoadingProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Skips showing on an activity that is closing, where the dialog window could not
				// be attached.
				if (isFinishing()) {
					return;
				}
				if (mProgressDialog == null) {
					mProgressDialog = new ProgressDialog(BaseActivity.this);
					mProgressDialog.setMessage("加载中...");
					mProgressDialog.setCanceledOnTouchOutside(false);
				}
				if (!mProgressDialog.isShowing()) {
					mProgressDialog.show();
				}
			}
		});
	}

	public void libCloseLoadingProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
		});
	}

	/**
	 * 确定/取消两个按钮的提示框
	 */
	public void libShowWarningDialog(final String title, final String msg, final DialogInterface.OnClickListener okListener,
			final DialogInterface.OnClickListener cancelListener) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(BaseActivity.this).setTitle(title).setMessage(msg)
						.setPositiveButton("确定", okListener)
						.setNegativeButton("取消", cancelListener)
						.show();
			}
		});
	}

	/**
	 * 收起view所在窗口的软键盘
	 */
	public void toggleSoftInput(View view) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public boolean isActivityFinished(Activity activity) {
		return activity == null || activity.isFinishing();
	}

	/**
	 * 关闭所有Activity，退出应用
	 */
	public void exitApp() {
		ArrayList<Activity> list;
		synchronized (sActivities) {
			// Finishing runs over a copy, so the lock is not held during finish and later removals
			// in onDestroy do not change the list being walked.
			list = new ArrayList<Activity>(sActivities);
		}
		for (Activity activity : list) {
			activity.finish();
		}
	}
}
