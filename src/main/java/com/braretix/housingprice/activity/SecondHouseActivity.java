/*
 * Shows a paged list of second-hand housing from DataService for the user's stored city, filtered
 * by region, price band and sort order picked from drop-down popups. init starts a background
 * region fetch, and every worker thread here reports back to the Handler, so list and view updates
 * run on the main thread. getDataBySearch tags each first-page request with a new requestGen value
 * and each load-more request with the current one, which lets the handler drop replies for filters
 * that have since changed. Voice input through the iFlytek recognizer dialog runs a unit-name
 * search, and its matches appear in a second popup that opens a detail screen.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.NewHouseListAdapter;
import com.braretix.housingprice.adapter.SecondAdapter;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.bean.UnitSearchBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.JsonParser;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.pal.xlistview.XListView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class SecondHouseActivity extends Activity {

	private Context context = SecondHouseActivity.this;

	private View mSurroundLayout;
	private XListView mCityList;
	private Button mBack, search, back1;

	private RadioButton mRegion;
	private RadioButton mPrice;
	private RadioButton mSort;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_hand);
		init();
	}

	private MyPopupWindow menuPop = null;
	private RelativeLayout anim_re;
	/**
	 * Labels for the price popup; the chosen index, not the label, is sent as priceSort, so
	 * picking "1-2万" sends 2.
	 */
	private String[] prices = { "不限", "1万以下", "1-2万", "2-3万", "3-5万", "5万以上" };

	/**
	 * regionSelect indexes regions. sortSelect is the value sent to getSecondHand, and
	 * sortshowSelect is the list position shown in the sort popup; the start values 4 and 0 match
	 * the mapping in onItemClickListener, where position 0 gives 4.
	 */
	private int regionSelect = 0;
	private int priceSelect = 0;
	private int sortSelect = 4;
	private int sortshowSelect = 0;
	private static final int PAGESIZE = 10;
	/**
	 * The first page is 1; onLoadMore increments this before each request, so the first load-more
	 * asks for page 2.
	 */
	private int pageNum = 1;
	/**
	 * Decides whether a reply appends (message 5) or rebuilds the adapter (message 2); it stays
	 * true after the first load-more until a popup item is picked.
	 */
	private boolean isPulled = false;
	private ImageView loading_img;
	private AnimationDrawable animationDrawable;
	/**
	 * Both come from UserInfoUtil; callers pass longitude as X and latitude as Y to
	 * getDataBySearch.
	 */
	private double latitude = 0;// 纬度
	private double longitude = 0;// 经度

	private RelativeLayout top, top1;

	private String currentCity = null;

	/**
	 * Size of the most recent reply; message 5 compares it with 6 to decide whether paging can
	 * continue.
	 */
	private int currentNum;

	/**
	 * Read from the intent extra "listType"; 1 shows the titled top1 header instead of the filter
	 * header, and the value is also sent to getSecondHand.
	 */
	private int listType;

	private String cityName;

	/**
	 * Reads the user's city and location, reads intent extras that preselect region and price,
	 * wires the views, and starts the region fetch that triggers the first list load.
	 */
	private void init() {
		currentCity = UserInfoUtil.getInstance(context).getCity();

		anim_re = (RelativeLayout) findViewById(R.id.anim_re);
		loading_img = (ImageView) this.findViewById(R.id.loading_img);
		animationDrawable = (AnimationDrawable) loading_img.getDrawable();
		top = (RelativeLayout) findViewById(R.id.top);
		top1 = (RelativeLayout) findViewById(R.id.top1);
		back1 = (Button) findViewById(R.id.back1);
		tip_tv1 = (TextView) findViewById(R.id.tip_tv1);
		back1.setOnClickListener(onClickListener);

		// Index 0 is always "不限", added below before any server regions, so server regions start
		// at index 1.
		regions = new ArrayList<String>();
		listType = this.getIntent().getIntExtra("listType", 0);
		cityName = UserInfoUtil.getInstance(context).getCity();
		latitude = UserInfoUtil.getInstance(context).getLatitude();
		longitude = UserInfoUtil.getInstance(context).getLongitude();
		tag = getIntent().getIntExtra("tag", 0);
		regionSelect = getIntent().getIntExtra("region", 0);
		priceSelect = getIntent().getIntExtra("price", 0);
		sorts = new String[] { "默认", "价格由低到高", "价格由高到低", "房龄" };

		mCityList = (XListView) findViewById(R.id.city_list);
		mCityList.setPullLoadEnable(true);
		mCityList.setXListViewListener(xListViewListener);
		formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
		if (listType == 1) {
			top1.setVisibility(View.VISIBLE);
			top.setVisibility(View.GONE);
			tip_tv1.setText("热门二手房");
		} else {
			top1.setVisibility(View.GONE);
			top.setVisibility(View.VISIBLE);
		}

		regions.add("不限");
		secondBeans = new ArrayList<SecondHandBean>();
		no_result_tv = (TextView) findViewById(R.id.no_result_tv);

		// Without a network no region fetch runs, regions keeps only "不限", and no list request is
		// made until a popup item is picked.
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					DataService service = new DataService();
					regionsTemp = service.getRegion(cityName);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}

		// 使用SpeechRecognizer对象，可根据回调消息自定义界面；
		mIat = SpeechRecognizer.createRecognizer(context, null);
		// 设置听写领域
		mIat.setParameter("domain", "iat");
		// 设置语言
		mIat.setParameter("language", "zh_cn");
		// 设置语言区域
		mIat.setParameter("accent", "mandarin ");

		mIat.setParameter("asr_ptt", "asr_ptt");
		iatDialog = new RecognizerDialog(this, null);
		voice_input_btn = (ImageButton) findViewById(R.id.voice_input_btn);
		voice_input_btn.setOnClickListener(onClickListener);
		input_et = (EditText) findViewById(R.id.input_et);
		input_et.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, SearchCommunityActivity.class).putExtra("city", currentCity)
						.putExtra("isNew", true));
			}
		});
		search = (Button) findViewById(R.id.search);
		search.setOnClickListener(onClickListener);
		divider_tv = (TextView) findViewById(R.id.divider_tv);
		mBack = (Button) findViewById(R.id.back_btn);
		mBack.setOnClickListener(onClickListener);
		mRegion = (RadioButton) findViewById(R.id.region_btn);
		mRegion.setOnClickListener(onClickListener);
		mPrice = (RadioButton) findViewById(R.id.price_btn);
		mPrice.setOnClickListener(onClickListener);
		mSort = (RadioButton) findViewById(R.id.sort_btn);
		mSort.setOnClickListener(onClickListener);

		// Inflated once and reused as the content of every filter popup built by
		// showPopupWindow(type, button).
		mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.popup_window_view, null);

	}

	/**
	 * Builds a filter popup under divider_tv for type 1 (regions), 3 (prices) or 4 (sorts), with
	 * the current choice marked by the adapter.
	 */
	private void showPopupWindow(int type, RadioButton button) {
		// A new popup wraps the shared mSurroundLayout each time; its constructor highlights the
		// pressed button and resets the other two.
		menuPop = new MyPopupWindow(mSurroundLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true, button);
		menuPop.setBackgroundDrawable(new BitmapDrawable());
		menuPop.showAsDropDown(divider_tv, 0, 0);
		menuPop.setFocusable(true);
		menuPop.setOutsideTouchable(true);
		menuPop.update();
		// Resets all three filter buttons to the plain colour and closed-arrow icon, whichever one
		// was open.
		menuPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				mRegion.setTextColor(SecondHouseActivity.this.context.getResources().getColor(R.color.fontblack));
				mRegion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
				mPrice.setTextColor(SecondHouseActivity.this.context.getResources().getColor(R.color.fontblack));
				mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
				mSort.setTextColor(SecondHouseActivity.this.context.getResources().getColor(R.color.fontblack));
				mSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);

			}
		});
		// Listeners are set again on each call so they dismiss the menuPop field, which now holds
		// the newest popup.
		mSurroundLayout.findViewById(R.id.dissmiss_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});
		mSurroundLayout.findViewById(R.id.dissmiss_btn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});
		ListView house_list_select = (ListView) mSurroundLayout.findViewById(R.id.house_list_select);
		house_list_select.setSelector(R.drawable.selected_bg_selector);
		// The type rides on the list's tag so the shared onItemClickListener knows which filter
		// was picked.
		house_list_select.setTag(type);
		// Any type other than 1, 3 or 4 leaves the previous arrayAdapter in place.
		if (type == 1) {
			arrayAdapter = new NewHouseListAdapter(context, regions, regionSelect);
		} else if (type == 3) {
			arrayAdapter = new NewHouseListAdapter(context, prices, priceSelect);
		} else if (type == 4) {
			arrayAdapter = new NewHouseListAdapter(context, sorts, sortshowSelect);
		}
		house_list_select.setOnItemClickListener(onItemClickListener);
		house_list_select.setAdapter(arrayAdapter);
	}

	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// Pull-to-refresh does not refetch data; after one second message 3 only stamps the
			// refresh time and closes the header.
			handler.sendEmptyMessageDelayed(3, 1000);
		}

		@Override
		public void onLoadMore() {
			if (!NetAide.isNetworkAvailable(context)) {
				ToastUtil.show(context, R.string.error_network);//网络断开
				mCityList.stopLoadMore();
				return;
			}
			// Setting isPulled before the call makes getDataBySearch keep requestGen and reply
			// with message 5, so the page is appended.
			isPulled = true;
			getDataBySearch(cityName, regions.get(regionSelect), priceSelect, sortSelect, longitude, latitude,
					PAGESIZE, ++pageNum);
		}
	};

	/**
	 * Message codes: 1 region list arrived, 2 first-page reply, 3 refresh finished, 4 unit search
	 * reply, 5 load-more reply.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (regionsTemp != null && regionsTemp.length > 0) {
					// Copies every element but the last, appended after "不限", so regionSelect 1
					// refers to regionsTemp[0]; the first page loads only when the region list
					// came back non-empty.
					for (int i = 0; i < regionsTemp.length - 1; i++) {
						regions.add(regionsTemp[i]);
					}
					getDataBySearch(cityName, regions.get(regionSelect), priceSelect, sortSelect, longitude, latitude,
							PAGESIZE, 1);
				}
				break;
			case 2:
				// arg1 carries the generation captured when the request started; a smaller value
				// means a filter changed since, so the reply is ignored.
				if (msg.arg1 != requestGen) {
					break;
				}
				beans = (ArrayList<SecondHandBean>) msg.obj;
				if (beans != null) {
					// secondBeans is cleared only when a filter is picked, so here the reply fills
					// an emptied list.
					secondBeans.addAll(beans);
					currentNum = beans.size();
				} else {
					currentNum = 0;
				}
				if (anim_re.getVisibility() == View.VISIBLE) {
					animationDrawable.stop();
					anim_re.setVisibility(View.GONE);
				}
				if (secondBeans != null && secondBeans.size() > 0) {
					mCityList.setVisibility(View.VISIBLE);
					no_result_tv.setVisibility(View.GONE);
					// With the intent extra "tag" equal to 2, the buttons show the preselected
					// region, price and sort labels.
					if (tag == 2) {
						mRegion.setText(regions.get(regionSelect));
						mPrice.setText(prices[priceSelect]);
						mSort.setText(sorts[sortshowSelect]);
					}
					// A fresh adapter is set for every first-page reply rather than notifying the
					// old one.
					newHouseShowAdapter = new SecondAdapter(context, secondBeans, cityName, 1);
					mCityList.setAdapter(newHouseShowAdapter);
				} else {
					no_result_tv.setVisibility(View.VISIBLE);
					mCityList.setVisibility(View.GONE);
				}
				break;
			case 3:
				Date curDate = new Date(System.currentTimeMillis());
				String time = formatter.format(curDate);
				mCityList.setRefreshTime(time);
				mCityList.stopRefresh();
				break;
			case 4:
				// unitBeans was written by the worker in doSearch before this message was sent;
				// its names feed the unit popup in the same order.
				if (unitBeans != null && unitBeans.size() > 0) {
					// The back button is hidden while the unit popup is up; MyPop.dismiss and the
					// unit item click show it again.
					mBack.setVisibility(View.GONE);
					unitNames = new ArrayList<String>();
					for (UnitSearchBean bean : unitBeans) {
						unitNames.add(bean.getUnitName());
					}
					showPopupWindow();
				} else {
					ToastUtil.show(context, "无结果");
				}
				break;
			case 5:
				if (msg.arg1 != requestGen) {
					break;
				}
				beans = (ArrayList<SecondHandBean>) msg.obj;
				if (beans != null) {
					secondBeans.addAll(beans);
					currentNum = beans.size();
				} else {
					currentNum = 0;
				}
				// A load-more reply that arrives before message 2 has created newHouseShowAdapter
				// creates it here instead.
				if (newHouseShowAdapter == null) {
					newHouseShowAdapter = new SecondAdapter(context, secondBeans, cityName, 1);
					mCityList.setAdapter(newHouseShowAdapter);
				} else {
					newHouseShowAdapter.notifyDataSetChanged();
				}
				// A reply of 4 items (under 6) ends paging with noMoreForShow; a full page of 10
				// re-enables pull loading.
				if (currentNum < 6) {
					mCityList.noMoreForShow();
				} else {
					mCityList.startPullLoad();
				}
				break;

			default:
				break;
			}
		}
	};
	private ArrayList<SecondHandBean> beans;
	private String[] regionsTemp;
	private SimpleDateFormat formatter;
	private String[] sorts;
	private NewHouseListAdapter arrayAdapter;
	private ArrayList<SecondHandBean> secondBeans;
	private SecondAdapter newHouseShowAdapter;
	private TextView no_result_tv;
	private TextView tip_tv1;
	private ArrayList<UnitSearchBean> beansed;
	private ArrayList<String> regions;
	/**
	 * Incremented only for first-page requests; load-more requests reuse it, so their replies
	 * survive until the next filter change.
	 */
	private int requestGen;
	private MyPop unitPop;

	/**
	 * Fetches one page on a worker thread and posts it to the handler as message 2 (first page) or
	 * 5 (load-more); with no network it only shows a toast.
	 */
	private void getDataBySearch(final String city, final String region, final int priceSort, final int typeSort,
			final double X, final double Y, final int pageSize, final int pageNum) {
		if (NetAide.isNetworkAvailable(context)) {
			// isPulled and requestGen are read here on the main thread, because either can change
			// before the worker finishes.
			final boolean pulled = isPulled;
			if (!pulled) {
				requestGen++;
				// The loading animation runs only for first-page requests; message 2 stops it.
				anim_re.setVisibility(View.VISIBLE);
				animationDrawable.start();
			}
			final int gen = requestGen;
			new Thread(new Runnable() {
				@Override
				public void run() {
					ArrayList<SecondHandBean> result;
					// regionSelect is read when the worker runs; index 0 sends "0" instead of the
					// "不限" label, otherwise the region name is sent.
					if (regionSelect == 0) {
						DataService dataService = new DataService();
						result = dataService.getSecondHand(city, "0", priceSort, typeSort, X, Y, pageSize, listType,
								pageNum);
					} else {
						DataService dataService = new DataService();
						result = dataService.getSecondHand(city, region, priceSort, typeSort, X, Y, pageSize, listType,
								pageNum);
					}
					// isPulled, captured when the request starts, decides the reply: 5 appends to
					// the existing adapter, 2 rebuilds it. Replies from requests started before the
					// latest filter change are dropped by the handler.
					if (pulled) {
						handler.obtainMessage(5, gen, 0, result).sendToTarget();

					} else {
						handler.obtainMessage(2, gen, 0, result).sendToTarget();

					}
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}
	}

	private String toSearch;
	private TextWatcher watcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Each non-empty edit starts a unit search with the whole current text.
			if (!MUtils.isEmpty(s)) {
				doSearch(s.toString());
			}
		}

	};
	private ArrayList<UnitSearchBean> unitBeans;
	private ArrayList<String> unitNames;

	/**
	 * Looks up units matching s in the current city on a worker thread, passing the fixed 20 and
	 * 0, stores them in unitBeans and posts message 4.
	 */
	private void doSearch(final String s) {
		if (NetAide.isNetworkAvailable(context)) {

			new Thread(new Runnable() {
				@Override
				public void run() {
					DataService dataService = new DataService();
					unitBeans = dataService.getUnit(cityName, s, 20, 0);
					handler.sendEmptyMessage(4);
				}
			}).start();
		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
	}

	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// The tag set in showPopupWindow: 1 region, 3 price, 4 sort.
			int tag = (Integer) adapterView.getTag();
			switch (tag) {
			case 1:
				regionSelect = position;
				menuPop.dismiss();
				clicked1 = true;
				break;
			case 3:
				priceSelect = position;
				menuPop.dismiss();
				clicked2 = true;
				break;
			case 4:
				// 列表位置映射为接口的排序参数
				if (isRound) {
					switch (position) {
					case 0:
						sortSelect = 4;
						break;
					case 1:
						sortSelect = 0;
						break;
					case 2:
						sortSelect = 1;
						break;
					case 3:
						sortSelect = 2;
						break;
					case 4:
						sortSelect = 3;
						break;
					default:
						break;
					}
				} else {
					switch (position) {
					case 0:
						sortSelect = 4;
						break;
					case 1:
						sortSelect = 0;
						break;
					case 2:
						sortSelect = 1;
						break;
					case 3:
						sortSelect = 3;
						break;

					default:
						break;
					}
				}
				sortshowSelect = position;
				menuPop.dismiss();
				clicked3 = true;
				break;

			default:
				break;
			}
			// A filter change restarts paging: page 1, an emptied list, and isPulled false, so the
			// request below gets a new requestGen and older replies are dropped.
			isPulled = false;
			pageNum = 1;
			secondBeans.clear();
			if (newHouseShowAdapter != null) {
				newHouseShowAdapter.notifyDataSetChanged();
			}
			currentNum = 0;
			mCityList.startPullLoad();

			// The clicked flags stay true once set, so each button's label is rewritten on every
			// later pick after its first use.
			if (clicked1) {
				mRegion.setText(regions.get(regionSelect));
			}
			if (clicked2) {
				mPrice.setText(prices[priceSelect]);
			}
			if (clicked3) {
				mSort.setText(sorts[sortshowSelect]);
			}
			getDataBySearch(cityName, regions.get(regionSelect), priceSelect, sortSelect, longitude, latitude, PAGESIZE,
					1);
		}
	};
	private ImageButton voice_input_btn;

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.voice_input_btn:
				// The listener is attached at each show; results arrive in
				// recognizerDialogListener.
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
				showTip("请开始说话");
				break;
			case R.id.search:
				// The search button opens MapActivity rather than running a text search.
				startActivity(new Intent(context, MapActivity.class));
				break;
			case R.id.back1:
				finish();
				break;
			case R.id.region_btn:
				if (regions != null) {
					showPopupWindow(1, mRegion);
				}
				break;
			case R.id.price_btn:
				showPopupWindow(3, mPrice);
				break;
			case R.id.sort_btn:
				showPopupWindow(4, mSort);
				break;
			default:
				break;
			}
		}
	};

	private RecognizerDialog iatDialog;
	// 语音听写对象
	private SpeechRecognizer mIat;
	private StringBuilder iatText = new StringBuilder();

	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// joinIatResult builds the spoken text in iatText across partial results; a null
			// return means there is nothing to act on yet.
			String text = JsonParser.joinIatResult(iatText, results.getResultString(), isLast);
			if (text == null) {
				return;
			}
			// Blank recognition results start no search.
			if (!text.trim().equals("")) {
				ToastUtil.show(context, "您搜索的是\"" + text + "\"");
				doSearch(text);
			}
		}

		/**
		 * 识别回调错误.
		 */
		@Override
		public void onError(SpeechError error) {
			// Clearing the buffer keeps a failed session's partial text out of the next result.
			iatText.setLength(0);
			showTip(error.getPlainDescription(true));
		}

	};

	/**
	 * 显示提示
	 */
	private void showTip(final String str) {
		// Posting to the UI thread lets this toast run from recognizer callbacks on any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.show(context, str);
			}
		});
	}

	/**
	 * Set when a region, price or sort item is first picked; they control which button labels
	 * onItemClickListener rewrites.
	 */
	private boolean clicked1, clicked2, clicked3;

	/**
	 * Filter popup whose constructor resets all three filter buttons, then marks the given button
	 * with the red colour and open-arrow icon.
	 */
	class MyPopupWindow extends PopupWindow {

		public MyPopupWindow(View contentView, int width, int height, boolean focusable, RadioButton button) {
			super(contentView, width, height, focusable);
			mRegion.setTextColor(SecondHouseActivity.this.context.getResources().getColor(R.color.fontblack));
			mRegion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
			mPrice.setTextColor(SecondHouseActivity.this.context.getResources().getColor(R.color.fontblack));
			mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
			mSort.setTextColor(SecondHouseActivity.this.context.getResources().getColor(R.color.fontblack));
			mSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
			button.setTextColor(SecondHouseActivity.this.context.getResources().getColor(R.color.clean_red));
			button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_on, 0);
		}

	}

	/**
	 * Unit-search popup whose dismiss also shows the back button again, undoing the hide done for
	 * message 4.
	 */
	private class MyPop extends PopupWindow {

		public MyPop(View contentView, int width, int height, boolean focusable) {
			super(contentView, width, height, focusable);

		}

		@Override
		public void dismiss() {
			mBack.setVisibility(View.VISIBLE);
			super.dismiss();
		}

	}

	private AdapterView.OnItemClickListener onItemClickListener2 = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// position indexes unitBeans directly because unitNames was built from it in the same
			// order.
			UnitSearchBean bean = unitBeans.get(position);
			startActivity(
					new Intent(context, SecondDetatilActivity.class).putExtra("todetail", bean.getUnitId()).putExtra(
							"city", cityName));
			if (unitPop != null && unitPop.isShowing()) {
				unitPop.dismiss();
			}
			mBack.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * Builds a new unit-search popup below the top header on each call and keeps it in unitPop so
	 * an item click can close it.
	 */
	private void showPopupWindow() {
		View mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.search_pop_view, null);
		final MyPop menuPop = new MyPop(mSurroundLayout, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, true);
		unitPop = menuPop;

		menuPop.setBackgroundDrawable(new BitmapDrawable());
		menuPop.showAsDropDown(top, 0, 0);
		menuPop.setFocusable(true);
		// Touches outside do not close this popup; the two dismiss buttons or an item click do.
		menuPop.setOutsideTouchable(false);
		menuPop.update();
		mSurroundLayout.findViewById(R.id.dissmiss_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});
		mSurroundLayout.findViewById(R.id.dissmiss_btn1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});
		ListView house_list_select = (ListView) mSurroundLayout.findViewById(R.id.house_list_select);
		house_list_select.setSelector(R.drawable.selected_bg_selector);
		NewHouseListAdapter adapter = new NewHouseListAdapter(context, unitNames);
		house_list_select.setAdapter(adapter);
		house_list_select.setOnItemClickListener(onItemClickListener2);
	}

	private TextView divider_tv;
	private boolean isRound;
	private EditText input_et;
	private String city;

	/**
	 * The lifecycle overrides below only call through and log.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("SonResume", "onResume is excuted!");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("SonPause", "onPause is excuted!");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.e("SonSaveInstanceState", outState.toString());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("SonDestroy", "onDestroy is excuted!");
	}

	/**
	 * Intent extra "tag"; when it is 2, message 2 puts the preselected filter labels on the
	 * buttons.
	 */
	private int tag = 0;
}
