/*
 * Extends the support FragmentTabHost so a tab's fragment can be fetched by tag: setup records the
 * FragmentManager it was given, and getFragmentByTag looks the tag up in that manager.
 */
package com.braretix.housingprice.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

/**
 * support-v4的FragmentTabHost，增加按标签取Fragment
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

	/**
	 * Null until setup runs, and only setup assigns it.
	 */
	private FragmentManager mFragmentManager;

	public FragmentTabHost(Context context) {
		super(context);
	}

	public FragmentTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setup(Context context, FragmentManager manager, int containerId) {
		super.setup(context, manager, containerId);
		mFragmentManager = manager;
	}

	/**
	 * 标签对应的Fragment，未创建时返回null
	 */
	public Fragment getFragmentByTag(String tag) {
		// Before setup has run, this returns null instead of failing.
		return mFragmentManager == null ? null : mFragmentManager.findFragmentByTag(tag);
	}
}
