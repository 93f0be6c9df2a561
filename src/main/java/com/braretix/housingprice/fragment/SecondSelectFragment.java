/*
 * Builds a search form for second-hand housing. Region and price are picked from a bottom dialog,
 * a hot-listing grid is filled from the network, and the search button opens SecondHouseActivity
 * with the chosen indexes. setRegions must be called before the region button can open its dialog;
 * until then that tap is ignored. showBottomDialog records in TAG which list it is showing, and
 * the shared item listener reads TAG to decide whether the tapped position updates the region or
 * the price selection.
 */
package com.braretix.housingprice.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.SecondHouseActivity;
import com.braretix.housingprice.adapter.SearchHotAdapter;
import com.braretix.housingprice.adapter.SelectBottomAdapter;
import com.braretix.housingprice.bean.SecondRecommendBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.BottomDialog;
import com.braretix.housingprice.wight.MyGridView;

import java.util.ArrayList;

public class SecondSelectFragment extends Fragment {

	private View v;
	private LinearLayout hide_linear , type_linear ;
	private TextView price_tv , hot_tv;
	// 热门
	private ArrayList<SecondRecommendBean> secondRecommendbeans;
	private MyGridView gridview;
	private SearchHotAdapter hotAdapter;
	private BottomDialog bottomDialog;
	private SelectBottomAdapter arrayAdapter;
	/**
	 * Set to 1 while the region list is showing and 4 for the price list, matching the tag passed
	 * to showBottomDialog.
	 */
	private int TAG;
	private Button start_search_btn, price_btn, region_btn;
	private ArrayList<String> regionsSecond;
	/**
	 * Price choices in display order; the search sends the chosen index, so position 0 means the
	 * first entry.
	 */
	private String[] priceSecond = { "不限", "1万以下", "1-2万", "2-3万", "3-5万","5万以上" };
	private Context context;	
	/**
	 * Indexes into regionsSecond and priceSecond; both stay at 0, the first entry, until the user
	 * picks one.
	 */
	private int regionSelect = 0 ,secondSelect = 0;
	
	/**
	 * Copies the given list so removal leaves the caller's list untouched, then drops only the
	 * first entry containing the marker text. For example, five regions with one such entry leave
	 * four, and every entry after it moves down one index.
	 */
	public void setRegions(ArrayList<String> regions) {
		regionsSecond = new ArrayList<String>();
		regionsSecond.addAll(regions);
		for(int i = 0 ; i < regionsSecond.size() ; i++){
			if(regionsSecond.get(i).contains("周边")){
				regionsSecond.remove(i);
				// Stopping after one removal also means the loop never has to handle the element
				// that shifts into index i.
				break;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		v = inflater.inflate(R.layout.search_new_list, container, false);
		price_tv = (TextView) v.findViewById(R.id.price_tv);
		price_tv.setText("价格");
		initClick();
		initGrid();
		hide_linear = (LinearLayout) v.findViewById(R.id.hide_linear);
		// Hides the layout's extra row and type selector, which this form does not use; INVISIBLE
		// still keeps the type area's space.
		hide_linear.setVisibility(View.GONE);
		type_linear = (LinearLayout) v.findViewById(R.id.type_linear);
		type_linear.setVisibility(View.INVISIBLE);
		region_btn = (Button) v.findViewById(R.id.region_btn);
		price_btn = (Button)v.findViewById(R.id.price_btn);
		price_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any open dialog is dismissed first because showBottomDialog overwrites the
				// bottomDialog field with a new instance.
				if (bottomDialog != null && bottomDialog.isShowing()) {
					bottomDialog.dismiss();
				}
				showBottomDialog(4);
			}
		});
		region_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bottomDialog != null && bottomDialog.isShowing()) {
					bottomDialog.dismiss();
				}
				if (regionsSecond != null) {
					showBottomDialog(1);
				}
			}
		});
		return v;
	}
	
	
	private void initClick(){
		start_search_btn = (Button) v.findViewById(R.id.start_search_btn);
		start_search_btn.setOnClickListener(onClickListener);
	}


	private void initGrid() {
		hot_tv = (TextView) v.findViewById(R.id.hot_tv);
		gridview = (MyGridView) v.findViewById(R.id.gridview);
		if (NetAide.isNetworkAvailable(context)) {	
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The worker thread fetches hot listings for the stored city, then posts
					// message 1 so that the views are changed only on the main thread.
					secondRecommendbeans = new DataService().getesfrexiao(UserInfoUtil.getInstance(context).getCity());
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context , R.string.error_network);
		}
	}

	@SuppressLint("HandlerLeak") 	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The grid is filled only with at least four listings; with fewer, or with a null
				// result, the heading is hidden and the grid gets no adapter.
				if (secondRecommendbeans != null && secondRecommendbeans.size() >= 4) {
					hot_tv.setText("热门二手房");
					hotAdapter = new SearchHotAdapter(context, null, secondRecommendbeans , false);
					gridview.setAdapter(hotAdapter);
				} else {
					hot_tv.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	private void showBottomDialog(int tag) {
		bottomDialog = new BottomDialog(context, R.style.bottom_dialog_style);
		bottomDialog.setContentView(R.layout.bottom_dialog_layout);
		Window win = bottomDialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogWindowAnim);
		bottomDialog.setCanceledOnTouchOutside(true);
		bottomDialog.show();
		// Width and height are set after show(); the dialog then spans the screen width and wraps
		// its content height.
		win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ListView bottom_listview = (ListView) bottomDialog.findViewById(R.id.bottom_listview);
		bottom_listview.setSelector(R.drawable.selected_bg_selector);
		Button cancel = (Button) bottomDialog.findViewById(R.id.cancel_btn);
		cancel.setOnClickListener(onClickListener);
		TextView show_tv = (TextView) bottomDialog.findViewById(R.id.show_tv);
		// Only tags 1 and 4 build an adapter; any other value leaves arrayAdapter as it was from
		// the previous call.
		switch (tag) {
		case 1:
			arrayAdapter = new SelectBottomAdapter(context, regionsSecond);
			show_tv.setText("区域");
			TAG = 1;
			break;
		case 4:
			arrayAdapter = new SelectBottomAdapter(context, priceSecond);
			show_tv.setText("价格");
			TAG = 4;
			break;
		}
		bottom_listview.setAdapter(arrayAdapter);
		bottom_listview.setOnItemClickListener(onItemClickListener);
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			if (bottomDialog != null && bottomDialog.isShowing()) {
				bottomDialog.dismiss();
			}
			// The position indexes the same list the current adapter was built from, so TAG must
			// still match the dialog that is showing.
			switch (TAG) {
			case 1:
				region_btn.setText(regionsSecond.get(position));
				regionSelect = position;
				break;
			case 4:
				price_btn.setText(priceSecond[position]);
				secondSelect = position;
				break;
			}
		}
	};

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.start_search_btn:	
				// Only indexes are sent, not the labels: the price and region positions plus a
				// fixed tag of 2.
				startActivity(new Intent(context , SecondHouseActivity.class)
				.putExtra("price", secondSelect)
				.putExtra("tag", 2)
				.putExtra("region", regionSelect)
				);
				break;
			case R.id.cancel_btn:
				// Cancel closes the dialog without changing any selection.
				bottomDialog.dismiss();
				break;
			}
		}
	};
	
}
