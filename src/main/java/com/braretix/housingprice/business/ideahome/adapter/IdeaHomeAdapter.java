/*
 * Adds nothing to GuideAdapter; the constructor just passes the manager and the fragment list on.
 */
package com.braretix.housingprice.business.ideahome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.braretix.housingprice.business.guide.GuideAdapter;

import java.util.ArrayList;

/**
 * 理想家页面适配器，同GuideAdapter
 */
public class IdeaHomeAdapter extends GuideAdapter {

	public IdeaHomeAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, fragments);
	}
}
