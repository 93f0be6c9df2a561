/*
 * Collects a home's building number, room number, floor, total floors, area, room and hall counts
 * and facing for the unit passed in the "bean" extra, checks them, and asks DataService for a
 * quick price estimate on a background thread. The room, hall and direction buttons each open a
 * drop-down list through showPopupWindow. The popType field records which button opened the list,
 * so the shared item listener knows which array and button to update. When the worker finishes it
 * stores the result in prices and posts message 1, and the handler then shows the reference price
 * and rent or a failure toast.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.QuickEnvaluateAdapter;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * 快速评估
 */
public class QuickEvaluateActivity extends Activity {
	private Context context = this;
	
	/**
	 * Read once in init from the "bean" extra and sent with every estimate request.
	 */
	private String unitName;
	private String unitId;
	private String cityName;
	
	private ImageButton back;
	/**
	 * Zero-based picks from the pop-up lists; they stay 0 until the user chooses, which the
	 * request sends as one room and zero halls.
	 */
	private int roomPosition;
	private int tingPosition;
	private int dPosition;
	/**
	 * 1 for rooms, 2 for halls, 3 for directions; set just before a pop-up opens and read when an
	 * item is tapped.
	 */
	private int popType;
	
	private Button room_btn;
	private Button ting_btn;
	private Button direction_btn;
	private Button sure_btn;
	
	private PopupWindow menuPop;
	private QuickEnvaluateAdapter arrayAdapter;
	
	private EditText bulding_num;
	private EditText room_num;
	private EditText area_edit;
	private EditText layer_edit;
	private EditText layer_total;
	
	/**
	 * Filled by the worker thread from getFastEvaluate; index 0 is shown as the reference price
	 * and index 1 as the rent.
	 */
	private String[] prices;
	private TextView unit_name_tv;
	private TextView reference_tv;	//参考价
	private TextView rent_tv;	//租金
	
	private String[] rooms;
	private String[] tings;
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	
	/**
	 * Matches digits only, but also matches the empty string, so an empty room number passes its
	 * check.
	 */
	private Pattern p = Pattern.compile("[0-9]*");
	/**
	 * Needs digits, optionally followed by one dot and more digits: "85" and "85.5" pass, "85."
	 * and ".5" do not.
	 */
	private Pattern pDecimal = Pattern.compile("^[0-9]+([.]{1}[0-9]+){0,1}$");
	/**
	 * Like p but also accepts a leading minus and needs at least one digit, so the floor field can
	 * hold a negative floor such as "-1".
	 */
	private Pattern pAllInt = Pattern.compile("-?[0-9]+");
	private int f_all;// 总楼层数
	private int f_num;// 楼层数

	private String[] directions = new String[]{"东","南","西","北","东南","东北","西南","西北","南北"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quick_evaluate);
		init();
	}
	
	private void init() {
		SecondDetailBean bean = (SecondDetailBean) getIntent().getSerializableExtra("bean");
		unitId = bean.getUNIT_ID();
		unitName = bean.getUnitName();
		cityName = bean.getCITY_NAME();
		
		unit_name_tv = (TextView) findViewById(R.id.unit_name_tv);
		unit_name_tv.setText(unitName);
		
		// Room labels start at 1 and hall labels at 0, which is why the request sends roomPosition
		// + 1 but tingPosition unchanged.
		rooms = new String[8];
		tings = new String[9];
		int i;
		for(i = 0; i < 8; i++) {
			rooms[i] = (i+1) + "室";
		}
		for(i = 0; i < 9; i++) {
			tings[i] = i + "厅";
		}
		
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear1.setVisibility(View.GONE);
		linear2.setVisibility(View.GONE);
		
		bulding_num = (EditText) findViewById(R.id.bulding_num);
		room_num = (EditText) findViewById(R.id.room_num);
		layer_edit = (EditText) findViewById(R.id.layer_edit);
		layer_total = (EditText) findViewById(R.id.layer_total);
		area_edit = (EditText) findViewById(R.id.area_edit);
		
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		room_btn = (Button) findViewById(R.id.room_btn);
		room_btn.setOnClickListener(onClickListener);
		ting_btn = (Button) findViewById(R.id.ting_btn);
		ting_btn.setOnClickListener(onClickListener);
		direction_btn = (Button) findViewById(R.id.direction_btn);
		direction_btn.setOnClickListener(onClickListener);
		sure_btn = (Button) findViewById(R.id.sure_btn);
		sure_btn.setOnClickListener(onClickListener);
		
		reference_tv = (TextView) findViewById(R.id.reference_tv);
		rent_tv = (TextView) findViewById(R.id.rent_tv);
	}
	
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// A null prices means the request gave nothing to show, so the result rows stay
				// hidden.
				if(prices != null) {
					linear1.setVisibility(View.VISIBLE);
					linear2.setVisibility(View.VISIBLE);
					reference_tv.setText(prices[0]);
					rent_tv.setText(prices[1]);
				} else {
					ToastUtil.show(context, "估价失败");
				}
				break;
			}
		}
	};
	
	private android.view.View.OnClickListener onClickListener = new android.view.View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.room_btn:
				// The field is set here, not only passed as the argument, because
				// onItemClickListener reads the field to route the tapped position.
				popType = 1;
				showPopupWindow(room_btn, 1);
				break;
			case R.id.ting_btn:
				popType = 2;
				showPopupWindow(ting_btn, 2);
				break;
			case R.id.direction_btn:
				popType = 3;
				showPopupWindow(direction_btn, 3);
				break;
			case R.id.sure_btn:
				final String blockNumber = bulding_num.getText().toString();
				final String roomNumber = room_num.getText().toString();
				final String area = area_edit.getText().toString();
				final String direction = direction_btn.getText().toString();
				final String floorTotal = layer_total.getText().toString();
				final String floorNum = layer_edit.getText().toString();
				
				// Example: picking "3室" gives position 2, sent as "3"; picking "2厅" gives position
				// 2, sent as "2".
				final String room = roomPosition + 1 + "";
				final String ting = tingPosition + "";
				// Checks run in this order and the first failure shows a toast and stops, so empty
				// fields are reported before the pattern checks see them.
				if(MUtils.isEmpty(floorNum)) {
					ToastUtil.show(context, "请您输入您要查询的楼层");
					return;
				}
				if(MUtils.isEmpty(floorTotal)) {
					ToastUtil.show(context, "请您输入楼层总数");
					return;
				}
				if ( !pAllInt.matcher(floorNum).matches() ) {
					ToastUtil.show(context, "楼层数必须是数字");
					return;
				}
				if ( !p.matcher(floorTotal).matches() ) {
					ToastUtil.show(context, "总楼层数必须是数字");
					return;
				}
				f_all = Integer.parseInt(floorTotal);
				f_num = Integer.parseInt(floorNum);
				// Only positive floors are compared with the total, so floor "-1" with total "6"
				// passes, while floor 7 with total 6 is refused.
				if(f_num > 0){
					if ( f_num > f_all ) {
						ToastUtil.show(context, "您的楼层不能高于总楼层");
						return;
					}
				}
				if(MUtils.isEmpty(area)) {
					ToastUtil.show(context, "请您输入房间面积");
					return;
				}
				if ( !p.matcher(roomNumber).matches() ) {
					ToastUtil.show(context, "请重新输入房间号");
					return;
				}
				if ( !pDecimal.matcher(area).matches() ) {
					ToastUtil.show(context, "房间面积必须是数字");
					return;
				}
				// The text "朝向" on the direction button is rejected; picking any list item
				// replaces it with a directions entry, and none of those equals it.
				if(direction.equals("朝向")) {
					ToastUtil.show(context, "请选择朝向");
					return;
				}
				
				// The request runs off the main thread, and the result reaches the views only
				// through handler message 1.
				if(NetAide.isNetworkAvailable(context)) {
					new Thread() {
						public void run() {
							DataService service = new DataService();
							prices = service.getFastEvaluate(unitId, cityName, blockNumber, roomNumber, area, direction, floorTotal, floorNum, room, ting);
							handler.sendEmptyMessage(1);
						};
					}.start();
				} else {
					ToastUtil.show(context, R.string.error_network);
				}
				break;
			default:
				break;
			}
		}
	};
	
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The pop-up is closed first, then the tapped position is stored and its label copied
			// onto the button that opened the list.
			menuPop.dismiss();
			if(popType == 1) {
				roomPosition = position;
				room_btn.setText(rooms[position]);
			} else if(popType == 2) {
				tingPosition = position;
				ting_btn.setText(tings[position]);
			}else if(popType == 3){
				dPosition = position;
				direction_btn.setText(directions[position]);
			}
		}
		
	};

	/**
	 * A new pop-up and adapter are built on each call; the popType parameter shadows the field and
	 * here only selects which array fills the list.
	 */
	private void showPopupWindow(Button btn, int popType) {
		View mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.quick_evaluate_pop, null); // 实例化一个view
																				
		// The direction button's width is used for all three lists; the last argument makes the
		// window focusable.
		menuPop = new PopupWindow(mSurroundLayout,direction_btn.getWidth(),LayoutParams.WRAP_CONTENT, true);
		menuPop.setBackgroundDrawable(new BitmapDrawable());
		
		menuPop.showAsDropDown(btn, 0, 0);
		menuPop.setFocusable(true); // 使其聚集
		menuPop.setOutsideTouchable(false);
		menuPop.update();
		
		ListView listview = (ListView) mSurroundLayout.findViewById(R.id.quick_listview);
		if(popType == 1) {
			arrayAdapter = new QuickEnvaluateAdapter(context, rooms);
		} else if(popType == 2) {
			arrayAdapter = new QuickEnvaluateAdapter(context, tings);
		} else if(popType == 3){
			arrayAdapter = new QuickEnvaluateAdapter(context, directions);
		}
		
		listview.setOnItemClickListener(onItemClickListener);
		
		listview.setAdapter(arrayAdapter);
	}
}
