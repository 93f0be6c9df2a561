/*
 * Shows the rooms of one building unit, taken from the SecondDetailBean and ids in the launching
 * intent. init loads the unit's blocks on a worker thread. Message 1 builds block labels, sorted
 * by number when the names are numeric, selects the block whose id came in the intent, and fetches
 * its houses. Message 2, delayed 500 ms, indexes those houses by floor and room in doJob and fills
 * the grid. A broadcast carrying a list position switches blocks. The floor and room buttons open
 * a popup; the chosen floor, kept in tag, narrows both the room popup and the grid.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.adapter.HouseDetailAdapter;
import com.braretix.housingprice.adapter.LayerAdapter;
import com.braretix.housingprice.adapter.QuickEnvaluateAdapter;
import com.braretix.housingprice.bean.BlockBean;
import com.braretix.housingprice.bean.HouseDetailBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 一房一价详细界面
 * 
 * 
 */
public class OneHouseOnePriceActivity extends Activity {

	private Context context = this;

	private ImageButton back;
	private TextView price, unit_name_tv, head_unit_name_tv;

	private GridView gridview;
	private Button floor_btn, room_btn;
	private ListView listView;
	private ProgressBar progress_bar;
	private RelativeLayout progress_re;
	/**
	 * Currently selected floor; 0 means no floor limit.
	 */
	private int tag = 0;

	private ArrayList<BlockBean> blockBeans;
	/**
	 * blockNums, blockNames and blockIds are parallel arrays, so one index refers to the same
	 * block in all three.
	 */
	private int[] blockNums;
	private String[] blockNames, floors, blockIds;
	private LayerAdapter adapter;
	private Map<String, Object> adapterMap;
	private int rentPrice;
	private Map<String, Object> dataMap;
	private ArrayList<HouseDetailBean> beans;
	private ArrayList<BlockBean> realBeans;
	private HouseDetailAdapter houseDetailAdapter;
	/**
	 * Floor number to the houses on that floor, with keys 1 through the total floor count.
	 */
	private Map<Integer, ArrayList<HouseDetailBean>> map;
	/**
	 * Floor number to room labels, each list starting with "不限"; key 0 holds every room.
	 */
	private Map<Integer, ArrayList<String>> rooms;
	/**
	 * blockNumFromMap holds the block id to preselect, matched against BLOCK_ID values rather than
	 * block numbers.
	 */
	private String unitName, city, blockNumFromMap;
	private QuickEnvaluateAdapter popAdapter;
	private PopupWindow menuPop;
	private String unitId;
	private boolean isSort;
	/**
	 * Which popup is open: 1 for floors, 2 for rooms.
	 */
	private int type;
	private SecondDetailBean detailBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_house_detail);
		init();
	}

	private void init() {
		blockNumFromMap = getIntent().getStringExtra("blockId");
		detailBean = (SecondDetailBean) getIntent().getSerializableExtra(
				"bean");
		unitId = getIntent().getStringExtra("id");
		// The "bean" extra must be present, since its getters are called without a null check.
		unitName = detailBean.getUnitName();
		city = getIntent().getStringExtra("city");
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		floor_btn = (Button) findViewById(R.id.floor_btn);
		floor_btn.setOnClickListener(onClickListener);
		room_btn = (Button) findViewById(R.id.room_btn);
		room_btn.setOnClickListener(onClickListener);
		listView = (ListView) findViewById(R.id.listView);
		progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
		progress_re = (RelativeLayout) findViewById(R.id.progress_re);
		head_unit_name_tv = (TextView) findViewById(R.id.head_unit_name_tv);
		head_unit_name_tv.setText(unitName);

		price = (TextView) findViewById(R.id.price);
		// One value when min and max are equal, otherwise "min-max".
		if (detailBean.getMaxPrice().equals(detailBean.getMinPrice())) {
			price.setText(detailBean.getMaxPrice());
		} else {
			price.setText(detailBean.getMinPrice() + "-"
					+ detailBean.getMaxPrice());
		}

		unit_name_tv = (TextView) findViewById(R.id.unit_name_tv);
		unit_name_tv.setText(detailBean.getAddress());
		gridview = (GridView) findViewById(R.id.gridview);
		realBeans = new ArrayList<BlockBean>();
		beans = new ArrayList<HouseDetailBean>();
		IntentFilter filter = new IntentFilter("com.braretix.housingprice.onehouse");
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(oneReceiver, filter);
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					blockBeans = new DataService().getBlocks(unitId, city);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}
	}

	private void getHouse(final String blockId) {
		if (NetAide.isNetworkAvailable(context)) {
			progress_re.setVisibility(View.VISIBLE);
			gridview.setVisibility(View.GONE);
			new Thread(new Runnable() {
				@Override
				public void run() {
					dataMap = new DataService().getHouseDetail(unitId, blockId,
							city);
					// dataMap is read on the main thread in doJob once message 2 is delivered.
					handler.sendEmptyMessageDelayed(2, 500);
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}

	}

	/**
	 * {1,beans},{2,rentPrice}
	 */
	private void doJob() {

		// When dataMap is null the grid is reset to an empty list and rentPrice keeps its previous
		// value (0 at first).
		beans.clear();
		if (dataMap != null) {
			@SuppressWarnings("unchecked")
			ArrayList<HouseDetailBean> beans1 = (ArrayList<HouseDetailBean>) dataMap
					.get("1");
			beans.addAll(beans1);
			rentPrice = (Integer) dataMap.get("2");

			// The floor count comes from the first house. The array has one extra slot for "不限",
			// so totalFloor 3 gives ["不限","1","2","3"], and position p in the floor popup means
			// floor p.
			int totalFloor = beans.get(0).getFLOOR_TOTAL(); // 数组长度减1
			floors = new String[totalFloor + 1];
			floors[0] = "不限";
			rooms = new HashMap<Integer, ArrayList<String>>();
			map = new HashMap<Integer, ArrayList<HouseDetailBean>>();

			// Seeding "不限" at position 0 of every room list keeps popup positions aligned:
			// position p > 0 refers to the (p-1)th house.
			for (int i = 0; i < totalFloor + 1; i++) {
				if (i != 0) {
					floors[i] = i + "";
				}
				ArrayList<String> list = new ArrayList<String>();
				list.add("不限");
				rooms.put(i, list);
			}
			for (int i = 1; i < totalFloor + 1; i++) {
				ArrayList<HouseDetailBean> layerBeans = new ArrayList<HouseDetailBean>();
				map.put(i, layerBeans);
			}

			// Each house is appended in beans order both to its floor's lists and to list 0. That
			// order keeps rooms.get(0).get(p) matching beans.get(p-1), and rooms.get(f).get(p)
			// matching map.get(f).get(p-1).
			for (int i = 0; i < beans.size(); i++) {
				int index = beans.get(i).getFLOOR_NUMBER();
				ArrayList<String> list = rooms.get(index);
				list.add(beans.get(i).getROOM_NUMBER());
				rooms.put(index, list);

				ArrayList<String> list0 = rooms.get(0);
				list0.add(beans.get(i).getROOM_NUMBER());
				rooms.put(0, list0);

				ArrayList<HouseDetailBean> layerBeans = map.get(index);
				layerBeans.add(beans.get(i));
				map.put(index, layerBeans);
			}
		}
		houseDetailAdapter = new HouseDetailAdapter(detailBean, rentPrice,
				beans, context);

		gridview.setAdapter(houseDetailAdapter);
		// Loading a new block clears any floor or room selection.
		tag = 0;
		room_btn.setText("请选择房间");
		floor_btn.setText("请选择层数");
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (blockBeans != null) {
					int blockNumPos = 0;// 楼号在适配器的position
					int size = blockBeans.size();
					blockNames = new String[size];
					blockNums = new int[size];
					blockIds = new String[size];
					adapterMap = new HashMap<String, Object>();
					// Numeric ordering applies only when the first block name parses as a number
					// and there are at least two blocks; otherwise names and order stay as
					// returned.
					if (-1 != isNum(blockBeans.get(0).getBlockNum())
							&& size > 1) {
						for (int i = 0; i < size; i++) {
							String blockStr = blockBeans.get(i).getBlockNum();
							blockNums[i] = isNum(blockStr);
							blockIds[i] = blockBeans.get(i).getBLOCK_ID();
						}
						// Exchange sort, ascending by number, that swaps ids along with numbers so
						// the pairs stay together, for example [3,1,2] becomes [1,2,3].
						for (int i = 0; i < size; i++) {
							for (int j = i + 1; j < size; j++) {
								if (blockNums[i] > blockNums[j]) {
									int iTemp = blockNums[i];
									blockNums[i] = blockNums[j];
									blockNums[j] = iTemp;

									String sTemp = blockIds[i];
									blockIds[i] = blockIds[j];
									blockIds[j] = sTemp;
								}
							}
						}

						// Finds the intent's block in the sorted order; if it is absent or null,
						// position 0 is kept.
						for (int i = 0; i < size; i++) {
							if (blockNumFromMap != null
									&& blockNumFromMap.equals(blockIds[i])) {
								blockNumPos = i;
							}
							// For example, 12 becomes "12号楼".
							blockNames[i] = String.valueOf(blockNums[i]) + "号楼";
						}

					} else {
						for (int i = 0; i < size; i++) {
							blockNames[i] = blockBeans.get(i).getBlockNum();
							blockIds[i] = blockBeans.get(i).getBLOCK_ID();

							if (blockNumFromMap != null
									&& blockNumFromMap.equals(blockIds[i])) {
								blockNumPos = i;
							}
						}
					}
					adapterMap.put("arr", blockNames);
					// LayerAdapter receives the labels under "arr" and the preselected position
					// under "tag".
					adapterMap.put("tag", blockNumPos);

					adapter = new LayerAdapter(adapterMap, context);
					listView.setAdapter(adapter);
					// Immediately loads the houses of the preselected block, which leads to
					// message 2.
					getHouse(blockIds[blockNumPos]);
				}
				break;
			case 2:
				progress_re.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				doJob();
				break;
			}
		};
	};

	private BroadcastReceiver oneReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.braretix.housingprice.onehouse".equals(action)) {
				// The position indexes blockIds in the same order as the labels given to
				// LayerAdapter; it defaults to 0.
				int position = intent.getIntExtra("position", 0);
				getHouse(blockIds[position]);
			}
		}
	};
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// type is set by onClickListener when the popup is opened.
			if (type == 1) { //选择楼层
				room_btn.setText("请选择房间");
				// Because floors[p] is "p", the position equals the floor number, and it is stored
				// for the room popup.
				tag = position;
				if (position == 0) {
					floor_btn.setText("不限");
					houseDetailAdapter = new HouseDetailAdapter(detailBean,
							rentPrice, beans, context);

					gridview.setAdapter(houseDetailAdapter);
				} else {
					floor_btn.setText(String.valueOf(position) + "");
					houseDetailAdapter = new HouseDetailAdapter(detailBean,
							rentPrice, map.get(position), context);
					gridview.setAdapter(houseDetailAdapter);
				}
			} else {
				if (tag == 0) {
					if (position == 0) {
						room_btn.setText("不限");
						houseDetailAdapter = new HouseDetailAdapter(detailBean,
								rentPrice, beans, context);
						gridview.setAdapter(houseDetailAdapter);
					} else {
						ArrayList<HouseDetailBean> list = new ArrayList<HouseDetailBean>();
						// The offset of 1 skips "不限" at position 0, so the house matches the room
						// label shown.
						list.add(beans.get(position - 1));
						room_btn.setText(rooms.get(0).get(position));
						houseDetailAdapter = new HouseDetailAdapter(detailBean,
								rentPrice, list, context);
						gridview.setAdapter(houseDetailAdapter);
					}
				} else {
					if (position == 0) {
						room_btn.setText("不限");
						houseDetailAdapter = new HouseDetailAdapter(detailBean,
								rentPrice, map.get(tag), context);
						gridview.setAdapter(houseDetailAdapter);
					} else {
						ArrayList<HouseDetailBean> list2 = new ArrayList<HouseDetailBean>();
						// Same offset within the selected floor's house list.
						list2.add(map.get(tag).get(position - 1));
						room_btn.setText(rooms.get(tag).get(position));
						houseDetailAdapter = new HouseDetailAdapter(detailBean,
								rentPrice, list2, context);
						gridview.setAdapter(houseDetailAdapter);
					}
				}
			}
			// Every choice closes the popup.
			menuPop.dismiss();
		}
	};
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.floor_btn:
				// The popups open only after houses have loaded, since floors and rooms are built
				// in doJob.
				if (beans.size() > 0) {
					showPopupWindow(floor_btn, 1);
					// Assigned after the popup is shown; this still works because the item click
					// handler runs later.
					type = 1;
				}
				break;
			case R.id.room_btn:
				if (beans.size() > 0) {
					showPopupWindow(room_btn, 2);
					type = 2;
				}
				break;
			}
		}
	};

	// 弹出PopupWindow
	private void showPopupWindow(Button btn, int type) {
		View mSurroundLayout = LayoutInflater.from(context).inflate(
				R.layout.one_pop_item, null);
		// The popup is as wide as the button that opened it and is focusable.
		menuPop = new PopupWindow(mSurroundLayout, btn.getWidth(),
				LayoutParams.WRAP_CONTENT, true);
		menuPop.setBackgroundDrawable(new BitmapDrawable());
		menuPop.showAsDropDown(btn, 0, 0);
		menuPop.setFocusable(true);
		menuPop.setOutsideTouchable(false);
		menuPop.update();
		ListView popListView = (ListView) mSurroundLayout
				.findViewById(R.id.quick_listview);
		popListView.setSelector(R.drawable.selected_bg_selector);
		// Type 1 lists floors; type 2 lists the rooms of the selected floor, or all rooms when tag
		// is 0.
		if (1 == type) {
			popAdapter = new QuickEnvaluateAdapter(context, floors);
			popListView.setAdapter(popAdapter);
		} else if (2 == type) {
			floor_btn.getText().toString();
			if (tag == 0) {
				popAdapter = new QuickEnvaluateAdapter(context,
						rooms.get(0));
				popListView.setAdapter(popAdapter);
			} else {
				popAdapter = new QuickEnvaluateAdapter(context,
						rooms.get(tag));
				popListView.setAdapter(popAdapter);
			}
		}

		popListView.setOnItemClickListener(onItemClickListener);
	}
	

	// 取出楼号数字，不是数字时返回-1
	private int isNum(String str) {
		// Examples: "12" gives 12, "12号楼" gives 12 from the text before the first "号", and a name
		// with no leading digits before "号" gives -1.
		if (str.matches("\\d+")) { // 判断字符串是否全是数字
			return Integer.parseInt(str);
		} else {
			if (str.contains("号")) {
				String sTemp = str.substring(0, str.indexOf("号"));
				if (sTemp.matches("\\d+")) {
					return Integer.parseInt(sTemp);
				}
			}
			return -1;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in init.
		unregisterReceiver(oneReceiver);
	}
}
