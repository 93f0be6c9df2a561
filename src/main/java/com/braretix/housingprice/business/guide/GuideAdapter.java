/*
 * Serves pages straight out of the caller's fragment list. The list is kept by reference, not
 * copied, so later changes to it show up in getCount.
 */
package com.braretix.housingprice.business.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 以Fragment列表为页面的ViewPager适配器，列表顺序即页面顺序
 */
public class GuideAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> mFragments;

	public GuideAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		mFragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return mFragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list yields no pages instead of throwing. getItem has no such guard and needs a
		// non-null list and an in-range position.
		return mFragments == null ? 0 : mFragments.size();
	}
}
