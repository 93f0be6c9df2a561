/*
 * Lets the user pick a region, price range and property type for a new-housing search, then starts
 * NewHouseActivity with the chosen positions. Each filter button opens a bottom dialog that lists
 * that filter's options. A tap in the list closes the dialog, shows the label on the button and
 * stores its index. Separately, onCreateView starts a background fetch of recommended units for
 * the stored city, and a Handler message brings the result back to fill the grid. The region list
 * comes from outside through setRegions, while the price and type lists are built here.
 */
package com.braretix.housingprice.fragment;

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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewHouseActivity;
import com.braretix.housingprice.adapter.SearchHotAdapter;
import com.braretix.housingprice.adapter.SelectBottomAdapter;
import com.braretix.housingprice.bean.RecommendUnitBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.ListSelectUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.BottomDialog;
import com.braretix.housingprice.wight.MyGridView;

import java.util.ArrayList;

public class NewSelectFragment extends Fragment {
	private Button region_btn;
	private Button price_btn;
	private Button type_btn;
	private Button start_search_btn;
	private MyGridView gridview;
	private SearchHotAdapter hotAdapter;
	private TextView hot_tv;
	/**
	 * Which list the bottom dialog currently shows (1 region, 2 price, 3 type). showBottomDialog
	 * sets it, and onItemClickListener reads it to map a tapped position back to the right array.
	 */
	private int TAG;
	private ArrayList<RecommendUnitBean> recommendbeans;
	private ScrollView index_scroll;
	private BottomDialog bottomDialog;
	private SelectBottomAdapter arrayAdapter;
	private ArrayList<String> regions;
	private String[] types = { "不限", "普通住宅", "别墅" };
	/**
	 * Only a starting value; onCreateView always replaces it with one of two city-dependent lists.
	 */
	private String[] priceNew = { "不限", "2万以下", "2-3万", "3-5万", "5万以上" };
	/**
	 * Positions into regions, priceNew and types. They stay 0, the first entry, until the user
	 * picks, which is "不限" for price and type. Only these indices, not the labels, reach the
	 * search screen.
	 */
	private int regionSelect = 0;
	private int typeSelect = 0;
	private int priceSelect = 0;
	private String city;
	private Context context;
	private View v;

	/**
	 * Must be called before the region button is tapped; while regions is null that button opens
	 * nothing.
	 */
	public void setRegions(ArrayList<String> regions) {
		this.regions = regions;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity();
		v = inflater.inflate(R.layout.search_new_list, container, false);
		city = UserInfoUtil.getInstance(context).getCity();
		// The price list depends on the stored city, so the same priceSelect index means different
		// ranges: position 1 is "2万以下" in the first list but "1万以下" in the second, which also has
		// six entries instead of five.
		if (ListSelectUtils.isBSG(city)) {
			priceNew = new String[] { "不限", "2万以下", "2-3万", "3-5万", "5万以上" };
		} else {
			priceNew = new String[] { "不限", "1万以下", "1-2万", "2-3万", "3-5万", "5万以上" };
		}
		initChoose();
		initClick();
		initGrid();
		return v;
	}

	@Override
	public void onResume() {
		index_scroll = (ScrollView) v.findViewById(R.id.index_scroll);
		super.onResume();
	}

	private void initChoose() {
		region_btn = (Button) v.findViewById(R.id.region_btn);
		price_btn = (Button) v.findViewById(R.id.price_btn);
		price_btn.setOnClickListener(onClickListener);
		type_btn = (Button) v.findViewById(R.id.type_btn);
		type_btn.setOnClickListener(onClickListener);
		region_btn.setOnClickListener(onClickListener);
	}

	private void initClick() {
		start_search_btn = (Button) v.findViewById(R.id.start_search_btn);
		start_search_btn.setOnClickListener(onClickListener);
	}

	/**
	 * Fetches recommendations off the main thread and then sends message 1, so the grid is filled
	 * by handler rather than by the worker thread. Without a network only a toast is shown and the
	 * grid stays empty.
	 */
	private void initGrid() {
		hot_tv = (TextView) v.findViewById(R.id.hot_tv);
		gridview = (MyGridView) v.findViewById(R.id.gridview);
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					recommendbeans = new DataService()
							.getRecommend(city);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}
	}

	/**
	 * Builds a new dialog on every call, fills its list from the array picked by tag and records
	 * tag in TAG. An unknown tag keeps whatever arrayAdapter held from an earlier call.
	 */
	private void showBottomDialog(int tag) {
		bottomDialog = new BottomDialog(context, R.style.bottom_dialog_style);
		bottomDialog.setContentView(R.layout.bottom_dialog_layout);
		Window win = bottomDialog.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogWindowAnim);
		bottomDialog.setCanceledOnTouchOutside(true);
		bottomDialog.show();
		// Stretches the dialog to full screen width while its height wraps the list.
		win.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
				android.view.WindowManager.LayoutParams.WRAP_CONTENT);
		ListView bottom_listview = (ListView) bottomDialog
				.findViewById(R.id.bottom_listview);
		bottom_listview.setSelector(R.drawable.selected_bg_selector);
		Button cancel = (Button) bottomDialog.findViewById(R.id.cancel_btn);
		cancel.setOnClickListener(onClickListener);
		TextView show_tv = (TextView) bottomDialog.findViewById(R.id.show_tv);

		switch (tag) {
		case 1:
			arrayAdapter = new SelectBottomAdapter(context, regions);
			show_tv.setText("区域");
			TAG = 1;
			break;
		case 2:
			arrayAdapter = new SelectBottomAdapter(context, priceNew);
			show_tv.setText("价格");
			TAG = 2;
			break;
		case 3:
			arrayAdapter = new SelectBottomAdapter(context, types);
			show_tv.setText("类型");
			TAG = 3;
			break;
		default:
			break;
		}

		bottom_listview.setAdapter(arrayAdapter);
		bottom_listview.setOnItemClickListener(onItemClickListener);
	}

	/**
	 * Created during field initialisation, so it runs handleMessage on that thread's looper and
	 * may touch views there. When getRecommend returns null, the heading is hidden instead of
	 * filling the grid.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (recommendbeans != null) {
					hotAdapter = new SearchHotAdapter(context, recommendbeans,
							null, true);
					gridview.setAdapter(hotAdapter);
					hot_tv.setText("热门新房");
				} else {
					hot_tv.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	private android.widget.AdapterView.OnItemClickListener onItemClickListener = new android.widget.AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Closes the dialog first, then writes the chosen label onto the matching button and
			// keeps its position for the search.
			if (bottomDialog != null && bottomDialog.isShowing()) {
				bottomDialog.dismiss();
			}
			switch (TAG) {
			case 1:
				region_btn.setText(regions.get(position));
				regionSelect = position;
				break;
			case 2:
				price_btn.setText(priceNew[position]);
				priceSelect = position;
				break;
			case 3:
				type_btn.setText(types[position]);
				typeSelect = position;
				break;
			default:
				break;
			}
		}

	};

	// 点击事件
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent intent = null;
			switch (v.getId()) {
			case R.id.region_btn:
				// Any dialog still open is closed before a new one is built, so at most one is
				// showing.
				if (bottomDialog != null && bottomDialog.isShowing()) {
					bottomDialog.dismiss();
				}
				if (regions != null) {
					showBottomDialog(1);
				}
				break;
			case R.id.type_btn:
				if (bottomDialog != null && bottomDialog.isShowing()) {
					bottomDialog.dismiss();
				}
				showBottomDialog(3);
				break;
			case R.id.price_btn:
				if (bottomDialog != null && bottomDialog.isShowing()) {
					bottomDialog.dismiss();
				}
				showBottomDialog(2);
				break;
			case R.id.cancel_btn:
				// No null check here: the cancel button only exists inside a dialog that
				// showBottomDialog has already created.
				bottomDialog.dismiss();
				break;
			case R.id.start_search_btn:
				// The three selected indices are passed alongside the fixed values tag 1 and
				// ranktype 0.
				intent = new Intent(context, NewHouseActivity.class)
						.putExtra("region", regionSelect)
						.putExtra("price", priceSelect)
						.putExtra("type", typeSelect).putExtra("tag", 1)
						.putExtra("ranktype", 0);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};

	public interface OnNewSelectedListner {
		void onSelected(int position);
	}
}
