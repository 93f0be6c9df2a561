/*
 * Lists second-hand listings around the user's stored location in a paged pull-to-refresh list.
 * init reads the city and coordinates from UserInfoUtil and requests page 1. Each page is fetched
 * on a new thread into beans, then message 2 on the main-thread handler appends it to secondBeans
 * and updates the adapter. Load-more requests the next page, while pull-to-refresh only stamps the
 * refresh time after one second and fetches nothing. The beans and pageNum fields are shared
 * between these steps.
 */
package com.braretix.housingprice.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.SecondAdapter;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.pal.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SecondRoundFragment extends Fragment{

	private Context context;
	private View v;
	private XListView mCityList;
	private int listType = 0;
	private int pageNum = 1;
	/**
	 * Page size for every request; a page shorter than this marks the end of the list.
	 */
	private static final int PAGESIZE = 6;
	private double latitude = 0.0;
	private double longitude = 0.0;
	private String cityName;
	private ArrayList<SecondHandBean> beans;
	/**
	 * Accumulates every page received; the adapter is built on this list, so later pages appear
	 * through notifyDataSetChanged.
	 */
	private ArrayList<SecondHandBean> secondBeans;
	private SecondAdapter newHouseShowAdapter;
	/**
	 * Size of the last page received, or 0 when the request returned null.
	 */
	private int currentNum;
	private SimpleDateFormat formatter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.second_round_xlist , container , false);
		init();
		return v;
	}
	
	private void init(){
		context = getActivity();
		// Pattern for the list's last-refresh label; the three spaces between date and time are
		// part of the output.
		formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
		cityName = UserInfoUtil.getInstance(context).getLocationCity();
		latitude = UserInfoUtil.getInstance(context).getRoundLatitude();
		longitude = UserInfoUtil.getInstance(context).getRoundLongitude();
		secondBeans = new ArrayList<SecondHandBean>();
		mCityList = (XListView) v.findViewById(R.id.city_list);
		mCityList.setPullLoadEnable(true);
		mCityList.setXListViewListener(xListViewListener);
		getDataBySearch(PAGESIZE, 1);
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Refresh finished: label the header with the current time and close it.
				case 1:
					Date curDate = new Date(System.currentTimeMillis());
					String str = formatter.format(curDate);
					mCityList.setRefreshTime(str);
					mCityList.stopRefresh();
					break;
				case 2:
					// beans holds whatever the worker thread just fetched, and it may be null.
					if (beans != null) {
						secondBeans.addAll(beans);
						currentNum = beans.size();
					} else {
						currentNum = 0;
					}
					// The first page only creates and sets the adapter, and the end-of-list check
					// runs only for later pages. For example, a second page of 4 items is below 6,
					// so the footer switches to no-more.
					if (newHouseShowAdapter == null) {
						newHouseShowAdapter = new SecondAdapter(context,secondBeans, cityName , 2);
						mCityList.setAdapter(newHouseShowAdapter);
					} else {
						newHouseShowAdapter.notifyDataSetChanged();
						if (currentNum < PAGESIZE) {
							mCityList.noMoreForShow();
						} else {
							mCityList.startPullLoad();
						}
					}
					break;
			}
		}
	};
	
	// 下拉刷新
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// 一秒后结束刷新状态
			handler.sendEmptyMessageDelayed(1, 1000);
		}

		@Override
		public void onLoadMore() {
			// pageNum is raised only when the network is available, and is not rolled back when
			// the request fails.
			if (!NetAide.isNetworkAvailable(context)) {
				ToastUtil.show(context, R.string.error_network);//网络断开
				mCityList.stopLoadMore();
				return;
			}
			getDataBySearch(PAGESIZE, ++pageNum);
		}
	};	
	
	private void getDataBySearch(final int pageSize, final int pageNum) {
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Only pageSize and pageNum vary between calls; the other arguments and
					// listType 0 are fixed. The result replaces beans before message 2 is posted,
					// so the handler reads this page.
					beans = new DataService().getSecondHand(cityName , "0", 0, 2, longitude, latitude, pageSize, listType, pageNum);
					handler.sendEmptyMessage(2);
				}
			}).start();
		} else {
			// When offline at start nothing is fetched, and the list stays empty until a load-more
			// succeeds.
			ToastUtil.show(context, R.string.error_network);
		}
	}
	
}
