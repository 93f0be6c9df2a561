/*
 * Lists new-home listings near a saved location in a paged pull-to-refresh list. init reads the
 * city and coordinates from UserInfoUtil, wires the list listeners and requests page 1; each
 * load-more then requests the next page. A request runs DataService on a new thread, stores the
 * page in the shared field beans and posts message 2. Its handler appends that page to
 * newhouseBeans and updates the footer. Pull-to-refresh does not refetch: it posts message 1 after
 * one second, which only ends the refresh and labels it with the current time.
 */
package com.braretix.housingprice.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.NewListTwoAdapter;
import com.braretix.housingprice.bean.NewHouseLBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.xlistview.IXListViewLoadMore;
import com.braretix.housingprice.wight.xlistview.IXListViewRefreshListener;
import com.braretix.housingprice.wight.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 新房周边的新房;
 * 
 */
public class NewRoundFragment extends Fragment {

	private Context context;
	private XListView mCityList;
	private View v;
	private String cityName;
	private int regionSelect = 0;    //  选择的区域状态
	private int pageNum = 1;
	private double latitude = 0d;
	private double longitude = 0d;
	private SimpleDateFormat formatter;
	private int rankType = 0;
	/**
	 * Written by the worker thread and read by the handler after message 2. It holds only the
	 * latest page, while newhouseBeans gathers all pages.
	 */
	private ArrayList<NewHouseLBean> beans ; 
	
	private ArrayList<NewHouseLBean> newhouseBeans;
	private NewListTwoAdapter mListTwoAdapter;
	private static final int PAGESIZE=6;
	private int currentNum = 0;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		v = inflater.inflate(R.layout.new_round_xlistview, container, false);
		init();
		return v;
	}
	
	
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				Date curDate = new Date(System.currentTimeMillis()); // 获取当前时间
				String time = formatter.format(curDate);
				mCityList.stopRefresh(time);

				break;

			case 2:
				if(beans!=null){
					currentNum=beans.size();
					newhouseBeans.addAll(beans);
				}else{
					currentNum=0;
				}
				// The first result only creates the adapter over the shared list and attaches it.
				// stopLoadMore and the end-of-list check run only for later pages.
				if (mListTwoAdapter == null) {
					mListTwoAdapter = new NewListTwoAdapter(context, newhouseBeans, rankType);
					mCityList.setAdapter(mListTwoAdapter);
				} else {
					mListTwoAdapter.notifyDataSetChanged();
					mCityList.stopLoadMore();
					// Example with PAGESIZE 6: a page of 4 rows calls noMoreForShow, while a full
					// page of 6 re-enables pull loading. A null page counts as 0 rows and also
					// ends loading.
					if(currentNum < PAGESIZE){
						mCityList.noMoreForShow();
					}else{
						mCityList.showPullLoad();
					}
						
				}
		
				break;

			}
		};
	};
	
	private void init() {
		// The three spaces between date and time are part of the refresh label.
		formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
		cityName = UserInfoUtil.getInstance(context).getLocationCity();
		latitude = UserInfoUtil.getInstance(context).getRoundLatitude();
		longitude = UserInfoUtil.getInstance(context).getRoundLongitude();
		mCityList = (XListView) v.findViewById(R.id.new_round_list);
		mCityList.setPullRefreshEnable(mRefreshListener);
		mCityList.setPullLoadEnable(mLoadMoreListener);
		newhouseBeans = new ArrayList<NewHouseLBean>();
		getDataBySearch(PAGESIZE, 1);
		
	}
	
/**
 * 监听事件;
 */
	private IXListViewRefreshListener mRefreshListener = new IXListViewRefreshListener() {
		@Override
		public void onRefresh() {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	};

	private IXListViewLoadMore mLoadMoreListener = new IXListViewLoadMore() {
		@Override
		public void onLoadMore() {
			// The page number advances only when the network is available, and is not rolled back
			// when the fetch fails.
			if (!NetAide.isNetworkAvailable(context)) {
				ToastUtil.show(context, R.string.error_network);//网络断开
				mCityList.stopLoadMore();
				return;
			}
			pageNum++;
			getDataBySearch(PAGESIZE, pageNum);
		}
	};
	
	
	private void getDataBySearch(final int pageSize,final int pageNum) {
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					 
					// This call runs off the main thread; its result reaches the UI only through
					// the message 2 sent next.
					if (regionSelect == 0) {
						beans =  new DataService().getNewHouseList(cityName, "0", "0", "0",
								longitude, latitude, "0", 0, rankType, pageSize, pageNum);
					}
					
					handler.sendEmptyMessage(2);
				}
			}).start();
		} else  
			ToastUtil.show(context, R.string.error_network);//网络断开
	}



}
