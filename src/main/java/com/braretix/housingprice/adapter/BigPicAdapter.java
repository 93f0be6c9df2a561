/*
 * Pages through a list of views that were built up front. Each page adds the view at its position
 * to the container and removes it when the pager discards the page, so a view object is never
 * created here.
 */
package com.braretix.housingprice.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 大图浏览页，每页一个已建好的 View
 */
public class BigPicAdapter extends PagerAdapter {

	private ArrayList<View> views;

	public BigPicAdapter(ArrayList<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check matches a
		// page to its view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View v = views.get(position);
		container.addView(v);
		return v;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
