/*
 * Shows a two-page filter screen whose pages are NewSelectFragment and SecondSelectFragment, held
 * in a ViewPager, for the city stored in UserInfoUtil. init() builds both fragments and starts a
 * background thread that fetches that city's regions. The thread posts message 1 to the handler,
 * which hands the region list, headed by "不限", to both fragments on the main thread. new_tv and
 * second_tv switch pages and share the highlight colours with the page-change listener. onRestart
 * repeats init() when UserInfoUtil's search flag is set, then clears the flag.
 */
package com.braretix.housingprice.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.braretix.housingprice.fragment.NewSelectFragment;
import com.braretix.housingprice.fragment.SecondSelectFragment;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;

import java.util.ArrayList;

public class SearchActivity extends FragmentActivity {

	private ViewPager viewpager;
	private ArrayList<Fragment> fragments;
	private NewSelectFragment newSelectFragment;
	private SecondSelectFragment secondSelectFragment;
	private Context context = this;
	private String cityName;
	private String[] regionsTemp;
	private ArrayList<String> regions;
	/**
	 * Counts how many times init() has run; getItemId mixes it in so a rebuilt fragment list gets
	 * fresh item ids.
	 */
	private int pageGeneration;

	/**
	 * Returns null until the handler has received a non-empty region list.
	 */
	public ArrayList<String> getRegions() {
		return regions;
	}

	// 接收区域数据后更新两个筛选页的handler
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 区域数据已取得
			case 1:
				// If the fetch returned null or an empty array, the fragments keep their previous
				// regions and nothing is rebuilt.
				if (regionsTemp != null && regionsTemp.length > 0) {
					// For a fetched array of two names, the list becomes three entries: "不限"
					// first, then the two names in fetch order.
					regions = new ArrayList<String>();
					regions.add("不限");
					for (int i = 0; i < regionsTemp.length; i++) {
						regions.add(regionsTemp[i]);
					}
					newSelectFragment.setRegions(regions);
					secondSelectFragment.setRegions(regions);
				}
				break;
			}
		}
	};

	private TextView new_tv, second_tv, new_tv_line, second_tv_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		
		init();
	}

	private void init() {
		cityName = UserInfoUtil.getInstance(context).getCity();
		newSelectFragment = new NewSelectFragment();
		secondSelectFragment = new SecondSelectFragment();

		fragments = new ArrayList<Fragment>();
		fragments.add(newSelectFragment);
		fragments.add(secondSelectFragment);
		// Must run before the adapter is set again below, so that getItemId already reports the
		// new generation.
		pageGeneration++;

		viewpager = (ViewPager) findViewById(R.id.viewpager);
		
		// Without a network the fetch is skipped, so the fragments never receive regions in this
		// pass.
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs off the main thread; regionsTemp is read only by the handler once
					// message 1 arrives.
					regionsTemp = new DataService().getRegion(cityName);
					handler.sendEmptyMessage(1);
				} 

			}).start();
		}else {
			ToastUtil.show(context, R.string.error_network);
		}

		initViewPager();
        
		// new_tv和second_tv用来切换viewpager的分页
		new_tv = (TextView) findViewById(R.id.new_tv);
		new_tv.setOnClickListener(onClickListener);
		new_tv_line = (TextView) findViewById(R.id.new_tv_line);
		second_tv = (TextView) findViewById(R.id.second_tv);
		second_tv.setOnClickListener(onClickListener);
		second_tv_line = (TextView) findViewById(R.id.second_tv_line);
	}


	private void initViewPager() {
		viewpager.setAdapter(pageAdapter);
		viewpager.setOnPageChangeListener(onPageChangeListener);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (UserInfoUtil.getInstance(context).searchTag()) {
			init();
			UserInfoUtil.getInstance(context).setSearchTag(false);
		}
	}
	
	// 屏蔽返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For a BACK key-down this returns false without calling super, so the default back
		// handling never runs.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				return false;
			default:
				return super.onKeyDown(keyCode, event);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// page分页适配器
	private FragmentPagerAdapter pageAdapter = new FragmentPagerAdapter(
			getSupportFragmentManager()) {

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// FragmentPagerAdapter tags each fragment by this id, so a changed id makes it call
			// getItem instead of reusing an old fragment. With 2 pages, generation 1 gives ids 2
			// and 3, and generation 2 gives ids 4 and 5.
			return (long) pageGeneration * fragments.size() + position;
		}
	};

	// page切换的监听器
	private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// Only positions 0 and 1 exist, because the fragment list always holds these two
			// pages.
			if (position == 0) {
				new_tv.setTextColor(getResources().getColor(R.color.clean_red));
				new_tv_line.setBackgroundColor(getResources().getColor(
						R.color.clean_red));
				second_tv.setTextColor(getResources().getColor(
						R.color.fontblack));
				second_tv_line.setBackgroundColor(Color.WHITE);
			} else if (position == 1) {
				second_tv.setTextColor(getResources().getColor(
						R.color.clean_red));
				second_tv_line.setBackgroundColor(getResources().getColor(
						R.color.clean_red));
				new_tv.setTextColor(getResources()
						.getColor(R.color.fontblack));
				new_tv_line.setBackgroundColor(Color.WHITE);
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	};

	private OnClickListener onClickListener = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Each tab sets the highlight itself before switching pages. onPageSelected then
			// repeats the same colours when the page actually changes.
			switch (v.getId()) {
			case R.id.second_tv:
				second_tv.setTextColor(getResources().getColor(R.color.clean_red));
				second_tv_line.setBackgroundColor(getResources().getColor(R.color.clean_red));
				new_tv.setTextColor(getResources().getColor(R.color.fontblack));
				new_tv_line.setBackgroundColor(Color.WHITE);
				viewpager.setCurrentItem(1);
				break;

			case R.id.new_tv:
				new_tv.setTextColor(getResources().getColor(R.color.clean_red));
				new_tv_line.setBackgroundColor(getResources().getColor(R.color.clean_red));
				second_tv.setTextColor(getResources().getColor(R.color.fontblack));
				second_tv_line.setBackgroundColor(Color.WHITE);
				viewpager.setCurrentItem(0);
				break;
			}
			
		}
	};

	
}
