/*
 * Shows two fragments in a ViewPager, the NewRoundFragment at page 0 and the SecondRoundFragment
 * at page 1, under two tab labels. Tapping a label turns the page, and swiping fires
 * onPageSelected. Both paths paint the active label and its underline red and reset the other
 * label to black text with a white line. Back key presses are held back in onKeyDown.
 */
package com.braretix.housingprice.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.fragment.NewRoundFragment;
import com.braretix.housingprice.fragment.SecondRoundFragment;

import java.util.ArrayList;

public class RoundTwoActivity extends FragmentActivity{
	private TextView new_tv;
	private TextView new_tv_line;
	
	private TextView second_tv;
	private TextView second_tv_line;
	
	private ViewPager viewpager;
	
	private NewRoundFragment fragment;
	private SecondRoundFragment fragment1;
	
	/**
	 * The order of this list fixes the page index; init fills it before initViewPager, so the
	 * adapter sees both fragments.
	 */
	private ArrayList<Fragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_round_two);
		init();
	}
	
	private void init() {
		fragment = new NewRoundFragment();
		fragment1 = new SecondRoundFragment();
		fragments = new ArrayList<Fragment>();
		fragments.add(fragment);
		fragments.add(fragment1);
		
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		initViewPager();
		
		new_tv = (TextView) findViewById(R.id.new_tv);
		new_tv.setOnClickListener(onClickListener);
		new_tv_line = (TextView) findViewById(R.id.new_tv_line);
		
		second_tv = (TextView) findViewById(R.id.second_tv);
		second_tv.setOnClickListener(onClickListener);
		second_tv_line = (TextView) findViewById(R.id.second_tv_line);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For a back key-down this returns false without calling super, so the superclass back
		// handling is not triggered from here; other keys go to super.
		if(event.getAction() == KeyEvent.ACTION_DOWN) {  
            if(keyCode == KeyEvent.KEYCODE_BACK) {
            	 return false;  
            } 
		}
		return super.onKeyDown(keyCode, event);
	}

	private OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// These colours match onPageSelected, so the tabs look the same whether a page is
			// chosen by tap or by swipe.
			case R.id.new_tv:
				new_tv.setTextColor(getResources().getColor(R.color.clean_red));
				new_tv_line.setBackgroundColor(getResources().getColor(R.color.clean_red));
				second_tv.setTextColor(getResources().getColor(R.color.fontblack));
				second_tv_line.setBackgroundColor(Color.WHITE);
				viewpager.setCurrentItem(0);
				break;
			case R.id.second_tv:
				second_tv.setTextColor(getResources().getColor(R.color.clean_red));
				second_tv_line.setBackgroundColor(getResources().getColor(R.color.clean_red));
				new_tv.setTextColor(getResources().getColor(R.color.fontblack));
				new_tv_line.setBackgroundColor(Color.WHITE);
				viewpager.setCurrentItem(1);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 滑动初始化
	 */
	private void initViewPager() {
		viewpager.setAdapter(pageAdapter);
		viewpager.setOnPageChangeListener(onPageChangeListener);
	}
	
	/**
	 * Hands out the fragments already held in the shared list instead of creating new ones;
	 * getCount follows the list size, two here.
	 */
	private FragmentPagerAdapter pageAdapter = new FragmentPagerAdapter(
			getSupportFragmentManager()) {
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
	};

	private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Only positions 0 and 1 are handled, matching the two fragments in the list.
			if (position == 0) {
				new_tv.setTextColor(getResources().getColor(R.color.clean_red));
				new_tv_line.setBackgroundColor(getResources().getColor(R.color.clean_red));
				second_tv.setTextColor(getResources().getColor(R.color.fontblack));
				second_tv_line.setBackgroundColor(Color.WHITE);
			} else if (position == 1) {
				second_tv.setTextColor(getResources().getColor(R.color.clean_red));
				second_tv_line.setBackgroundColor(getResources().getColor(R.color.clean_red));
				new_tv.setTextColor(getResources().getColor(R.color.fontblack));
				new_tv_line.setBackgroundColor(Color.WHITE);
			}
		}

		// Scroll progress and state changes are not used; only the settled page updates the tabs.
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {}
	};
	
}
