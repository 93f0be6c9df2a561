/*
 * Turns the pager's visibility hint into onVisible or onInvisible calls that subclasses override.
 */
package com.melbetor.library.base;

import android.support.v4.app.Fragment;

/**
 * Fragment基类：在ViewPager中可见性变化时回调onVisible/onInvisible，子类据此做懒加载
 */
public abstract class BaseFragment extends Fragment {

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The hint can arrive before onCreateView, so overrides should not assume the view exists.
		if (getUserVisibleHint()) {
			onVisible();
		} else {
			onInvisible();
		}
	}

	/**
	 * 对用户可见
	 */
	protected void onVisible() {
	}

	/**
	 * 对用户不可见
	 */
	protected void onInvisible() {
	}
}
