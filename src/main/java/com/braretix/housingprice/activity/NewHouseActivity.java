/*
 * Shows a filterable, paged list of new housing projects and a search by unit name that can be fed
 * by speech. Startup reads the city and location from user info and the first region, type and
 * price indices from the intent. It then fetches the city's region names, and message 1 issues the
 * first page query only after they arrive. Filter choices and load-more both go through
 * getDataBySearch, whose worker thread posts message 2 for a fresh list or 5 for an appended page.
 * requestId tags each reply so that replies for superseded filters are dropped, while speech
 * results go through doSearch to message 4, which opens a popup of matching units.
 */
package com.braretix.housingprice.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.NewHouseListAdapter;
import com.braretix.housingprice.adapter.NewListTwoAdapter;
import com.braretix.housingprice.bean.NewHouseLBean;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.bean.UnitSearchBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.JsonParser;
import com.braretix.housingprice.utils.ListSelectUtils;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.xlistview.IXListViewLoadMore;
import com.braretix.housingprice.wight.xlistview.IXListViewRefreshListener;
import com.braretix.housingprice.wight.xlistview.XListView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Screen listing new housing projects for the user's city. It offers region, type, price and sort
 * filters, paged loading and a unit search by voice. Network calls run on plain threads. They
 * store their results in fields, or carry them in the message, and then post a message number to
 * handler, which reads those results on the UI thread.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class NewHouseActivity extends Activity {
	/**
	 * Aliases the activity, used for every adapter, toast and intent.
	 */
	private Context context = this;
	/**
	 * Filter popup shown most recently; it is rebuilt on each filter button press and dismissed by
	 * the item listener.
	 */
	private MyPopupWindow menuPop = null;
	/**
	 * Unit search popup, kept so an item click can dismiss it.
	 */
	private MyPop unitPop;
	/**
	 * Labels shown in the price popup; init sets them, and their count differs by city group.
	 */
	private String[] prices;
	/**
	 * Region names from the service, written by the startup thread and read in message 1.
	 */
	private String[] regionsTemp;
	private String[] types = new String[] { "不限", "普通住宅", "别墅" };
	private String[] sorts;
	private RadioButton mRegion;
	private RadioButton mType;
	private RadioButton mPrice;
	private RadioButton mSort;
	private RadioButton temp_Button;
	private View mSurroundLayout;
	private Button mBack;
	private Button back1;
	/**
	 * Region labels with "不限" prepended at index 0, so regionSelect 0 means all regions. It stays
	 * null until message 1 receives a non-empty list, and the region button does nothing until
	 * then.
	 */
	private ArrayList<String> regions;
	private int regionSelect = 0;
	private int typeSelect = 0;
	/**
	 * priceshowSelect indexes prices for display, and priceSelect is the code sent to the service.
	 * The two are equal outside BSG cities and remapped inside them.
	 */
	private int priceSelect = 0;
	private int priceshowSelect = 0;
	/**
	 * sortSelect is the sort code sent, and sortshowSelect indexes sorts.
	 */
	private int sortSelect = 0;
	private int sortshowSelect = 0;
	/**
	 * Last page requested; a filter change resets it to 1 and load more pre-increments it.
	 */
	private int pageNum = 1;

	private NewHouseListAdapter arrayAdapter;
	private NewListTwoAdapter mListTwoAdapter;
	private XListView mCityList;
	private ArrayList<NewHouseLBean> newhouseBeans;
	/**
	 * Each flag is set once a choice in that group is made and is never cleared, so each later
	 * choice rewrites the labels of every group chosen so far.
	 */
	private boolean clicked1, clicked2, clicked3, clicked4;
	private String currentCity = null;

	/**
	 * When false, the sort code is the popup position plus one.
	 */
	private boolean isRound;
	private boolean isBSG;

	/**
	 * Size of the last page received; fewer than PAGESIZE ends paging.
	 */
	private int currentNum;
	private RelativeLayout top;
	private RelativeLayout top1;

	private EditText search_et;
	private Button search;
	private TextView tip_tv1;
	/**
	 * Intent extra; when it is 1, message 2 copies the labels of the intent-chosen filters onto
	 * the four buttons.
	 */
	private int tag;

	// 语音听写UI
	private RecognizerDialog mIatDialog;
	private ImageButton voice_input_btn;
	private SpeechRecognizer mIat;
	private TextView divider_tv;

	// 服务器返回过来的实体类
	private ArrayList<NewHouseLBean> beans;
	private ArrayList<SecondHandBean> secondBeans;
	private ArrayList<UnitSearchBean> unitBeans;
	/**
	 * Built from unitBeans in message 4 in the same order, so a popup position indexes both lists.
	 */
	private ArrayList<String> unitNames;
	
	private String cityName;
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Intent extra; 1 shows the titled bar with the evaluation heading, and the value is passed to
	 * every list query.
	 */
	private int evaluationFlag = 0;

	/**
	 * Intent extra, -1 by default; 4 selects the recommendation title bar, and the value goes to
	 * every query and to the list adapter.
	 */
	private int rankType = -1;

	/**
	 * Set by load more and cleared by a filter choice; it decides whether a query shows the
	 * loading animation and whether its reply comes as message 5 or 2.
	 */
	private boolean isPulled = false;

	/**
	 * Bumped on each filter choice. Each query carries the value current when it started, and
	 * messages 2 and 5 drop replies whose value no longer matches.
	 */
	private int requestId = 0;

	private AnimationDrawable animationDrawable;
	private RelativeLayout anim_re;

	private ImageView loading_img;
	private TextView no_result_tv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_house);
		init();

	}

	/**
	 * Formats the refresh time that message 3 passes to the list header.
	 */
	private SimpleDateFormat formatter;

	/**
	 * User and intent state are read first because the price mapping, the header choice and the
	 * region fetch depend on them; the first list query is not sent here but waits for message 1.
	 */
	private void init() {

		currentCity = UserInfoUtil.getInstance(context).getCity();

		formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm");
		anim_re = (RelativeLayout) findViewById(R.id.anim_re);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		animationDrawable = (AnimationDrawable) loading_img.getDrawable();

		top = (RelativeLayout) findViewById(R.id.top);
		top1 = (RelativeLayout) findViewById(R.id.top1);

		back1 = (Button) findViewById(R.id.back1);
		tip_tv1 = (TextView) findViewById(R.id.tip_tv1);
		back1.setOnClickListener(onClickListener);

		evaluationFlag = getIntent().getIntExtra("evaluationFlag", 0);
		rankType = getIntent().getIntExtra("ranktype", -1);

		cityName = UserInfoUtil.getInstance(context).getCity();
		latitude = UserInfoUtil.getInstance(context).getLatitude();
		longitude = UserInfoUtil.getInstance(context).getLongitude();
		
		// Intent indices preselect filters; message 1 and message 2 index regions, types and
		// prices with them, so they must be in range.
		regionSelect = getIntent().getIntExtra("region", 0);
		priceshowSelect = getIntent().getIntExtra("price", 0);
		typeSelect = getIntent().getIntExtra("type", 0);
		tag = getIntent().getIntExtra("tag", 0);

		isBSG = ListSelectUtils.isBSG(cityName);
		if (isBSG) {
			prices = new String[] { "不限", "2万以下", "2-3万", "3-5万", "5万以上" };
			// 显示的价格档位映射为查询用的价格参数
			switch (priceshowSelect) {
			// Example: an intent price of 2 shows "2-3万" and sends code 3; a value past 4 matches
			// no case, so priceSelect stays 0.
			case 0:
				priceSelect = 0;
				break;
			case 1:
				priceSelect = 7;
				break;
			case 2:
				priceSelect = 3;
				break;
			case 3:
				priceSelect = 4;
				break;
			case 4:
				priceSelect = 5;
				break;

			default:
				break;
			}
		} else {
			prices = new String[] { "不限", "1万以下", "1-2万", "2-3万", "3-5万", "5万以上" };
			// Outside BSG cities the shown index is also the code; for example, 3 shows "3-5万" and
			// sends 3.
			priceSelect = priceshowSelect;
		}
		sorts = new String[] { "推荐", "价格由高到低", "价格由低到高", "开盘时间倒序", "开盘时间顺序" };
		// Sort code 1 pairs with show position 0, "推荐", under the plus-one offset applied by the
		// item listener.
		sortSelect = 1;

		// rankType 4 wins over evaluationFlag when both are set; either one replaces the search
		// bar with a titled bar.
		if (rankType == 4) {
			top.setVisibility(View.GONE);
			top1.setVisibility(View.VISIBLE);
			tip_tv1.setText("新盘推荐");
		} else if (evaluationFlag == 1) {
			top.setVisibility(View.GONE);
			top1.setVisibility(View.VISIBLE);
			tip_tv1.setText("最新测评");
		} else {

			top1.setVisibility(View.GONE);
			top.setVisibility(View.VISIBLE);
		}

		mCityList = (XListView) findViewById(R.id.city_list);
		mCityList.setPullRefreshEnable(mRefreshListener);
		mCityList.setPullLoadEnable(mLoadMoreListener);

		newhouseBeans = new ArrayList<NewHouseLBean>();
		no_result_tv = (TextView) findViewById(R.id.no_result_tv);
		// 获取区域数据
		if (NetAide.isNetworkAvailable(context)) {
			// Regions must arrive before any list query, because queries index them; without
			// network nothing is fetched and the list stays empty.
			new Thread(new Runnable() {
				@Override
				public void run() {

					regionsTemp = new DataService().getRegion(cityName);

					// regionsTemp is handed over through the field, so the message is sent only
					// after the write.
					handler.sendEmptyMessage(1);

				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}

		mIat = SpeechRecognizer.createRecognizer(context, null);

		mIat.setParameter("domain", "iat");
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent", "mandarin ");
		mIat.setParameter("asr_ptt", "asr_ptt");
		// 初始化听写Dialog
		mIatDialog = new RecognizerDialog(this, null);

		voice_input_btn = (ImageButton) findViewById(R.id.voice_input_btn);
		voice_input_btn.setOnClickListener(onClickListener);

		search_et = (EditText) findViewById(R.id.search_et);
		// Tapping the field opens a separate search screen instead of taking typed text here.
		search_et.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, SearchCommunityActivity.class).putExtra("city", currentCity).putExtra("isNew", true));

			}
		});
		search = (Button) findViewById(R.id.search);
		search.setOnClickListener(onClickListener);

		divider_tv = (TextView) findViewById(R.id.divider_tv);
		
		mBack = (Button) findViewById(R.id.back_btn);
		mBack.setOnClickListener(onClickListener);

		mRegion = (RadioButton) findViewById(R.id.region_btn);
		mRegion.setOnClickListener(onClickListener);

		mType = (RadioButton) findViewById(R.id.type_btn);
		mType.setOnClickListener(onClickListener);

		mPrice = (RadioButton) findViewById(R.id.price_btn);
		mPrice.setOnClickListener(onClickListener);

		mSort = (RadioButton) findViewById(R.id.sort_btn);
		mSort.setOnClickListener(onClickListener);

		// One inflated layout serves every filter popup; showPopupWindow rebinds its listeners and
		// adapter on each show.
		mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.popup_window_view, null);
		temp_Button = mRegion;

	}

	// 显示选项菜单
	private void showPopupWindow(int tag, final RadioButton clicked) {

		// A fresh popup is built over the shared layout on each call. tag 1 to 4 picks region,
		// type, price or sort, is stored on the ListView, and is read back by onItemClickListener,
		// and the adapter gets the current selection index.
		menuPop = new MyPopupWindow(mSurroundLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true, clicked);

		// 设置背景
		menuPop.setBackgroundDrawable(new BitmapDrawable());
		menuPop.showAsDropDown(divider_tv, 0, 0);
		menuPop.setFocusable(true);
		menuPop.setOutsideTouchable(true);
		menuPop.update();

		// Closing the popup by any route returns all four buttons to the unselected look.
		menuPop.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				mRegion.setTextColor(context.getResources().getColor(R.color.fontblack));
				mRegion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
				mType.setTextColor(context.getResources().getColor(R.color.fontblack));
				mType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
				mPrice.setTextColor(context.getResources().getColor(R.color.fontblack));
				mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
				mSort.setTextColor(context.getResources().getColor(R.color.fontblack));
				mSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);

			}
		});
		
		mSurroundLayout.findViewById(R.id.dissmiss_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});
		
		mSurroundLayout.findViewById(R.id.dissmiss_btn1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});
		
		ListView house_list_select = (ListView) mSurroundLayout.findViewById(R.id.house_list_select);
		house_list_select.setSelector(R.drawable.selected_bg_selector);
		house_list_select.setTag(tag);
		// 自定义arrayAdapter，而不是用系统自带的
		if (tag == 1) {
			arrayAdapter = new NewHouseListAdapter(context, regions, regionSelect);
		} else if (tag == 2) {
			arrayAdapter = new NewHouseListAdapter(context, types, typeSelect);
		} else if (tag == 3) {
			arrayAdapter = new NewHouseListAdapter(context, prices, priceshowSelect);
		} else if (tag == 4) {
			arrayAdapter = new NewHouseListAdapter(context, sorts, sortshowSelect);
		}
		house_list_select.setAdapter(arrayAdapter);
		house_list_select.setOnItemClickListener(onItemClickListener);

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Messages are 1 for regions loaded, 2 for a fresh list, 3 for refresh finished, 4 for
			// unit search results and 5 for an appended page.
			switch (msg.what) {
			case 1: {

				// An empty or missing region array leaves regions null and sends no first query.
				if (regionsTemp != null && regionsTemp.length > 0) {
					regions = new ArrayList<String>();
					regions.add("不限");
					for (int i = 0; i < regionsTemp.length; i++) {
						regions.add(regionsTemp[i]);
					}

					// Requests page 1. Example: with intent region 2 and price 1 in a BSG city, it
					// sends regions.get(2), price code "7" and sort "1".
					getDataBySearch(regions.get(regionSelect), priceSelect + "", sortSelect + "", typeSelect + "", rankType, PAGESIZE, 1);
				}

			}
				break;
			case 2: {
				// Drops replies from queries started before the latest filter change.
				if (msg.arg1 != requestId) {
					break;
				}
				beans = (ArrayList<NewHouseLBean>) msg.obj;
				// The loading animation, shown only for non-pulled queries, stops on the first
				// matching reply.
				if (anim_re.getVisibility() == View.VISIBLE) {
					animationDrawable.stop();
					anim_re.setVisibility(View.GONE);
				}

				// A null reply counts as an empty page; either way results are appended to
				// newhouseBeans, which the filter listener clears before a new query.
				if (beans != null) {
					currentNum = beans.size();
					newhouseBeans.addAll(beans);
				} else {
					currentNum = 0;
				}

				if (newhouseBeans != null && newhouseBeans.size() > 0) {
					no_result_tv.setVisibility(View.GONE);
					mCityList.setVisibility(View.VISIBLE);
					if (tag == 1) {
						mRegion.setText(regions.get(regionSelect));
						mType.setText(types[typeSelect]);
						mPrice.setText(prices[priceshowSelect]);
						mSort.setText(sorts[sortshowSelect]);
					}

					// A new adapter wraps the shared list on each fresh reply.
					mListTwoAdapter = new NewListTwoAdapter(context, newhouseBeans, rankType);
					mCityList.setAdapter(mListTwoAdapter);
				} else {
					mCityList.setVisibility(View.GONE);
					no_result_tv.setVisibility(View.VISIBLE);
				}

			}
				break;
			case 3:
				// Refresh reloads nothing: this message, sent one second after the pull, only
				// stamps the current time and ends the refresh indicator.
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
				String time = formatter.format(curDate);
				mCityList.stopRefresh(time);
				break;

			case 4:

				// unitBeans was written by the doSearch thread just before it sent this message.
				if (unitBeans != null && unitBeans.size() > 0) {
					// The back button is hidden while the search popup is up; MyPop.dismiss
					// restores it.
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
				// The indicator is stopped before the staleness check, so it ends even when the
				// reply is dropped.
				mCityList.stopLoadMore();
				if (msg.arg1 != requestId) {
					break;
				}
				beans = (ArrayList<NewHouseLBean>) msg.obj;
				if (beans != null) {
					currentNum = beans.size();
					newhouseBeans.addAll(beans);
				} else {
					currentNum = 0;
				}

				// A load-more reply that arrives before message 2 has created mListTwoAdapter
				// creates it here instead.
				if (mListTwoAdapter == null) {
					mListTwoAdapter = new NewListTwoAdapter(context, newhouseBeans, rankType);
					mCityList.setAdapter(mListTwoAdapter);
				} else {
					mListTwoAdapter.notifyDataSetChanged();
				}
				// Example: a reply of 4 items is below PAGESIZE 6 and ends paging, while exactly 6
				// leaves loading enabled, so a last full page needs one more short reply to end
				// it.
				if (currentNum < PAGESIZE) {
					mCityList.noMoreForShow();
				} else {
					mCityList.showPullLoad();
				}
				break;
			default:
				break;

			}

		}
	};

	/**
	 * Runs a unit search for each non-empty text change, one request per change.
	 */
	private TextWatcher watcher = new TextWatcher() {
		// 当输入框发生变化的时候执行
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			if (!MUtils.isEmpty(s)) {
				doSearch(s.toString());
			}
		}
	};

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_btn: // 返回
				finish();
				break;
			case R.id.voice_input_btn:

				// 显示听写对话框
				mIatDialog.setListener(recognizerDialogListener);
				mIatDialog.show();
				showTip("请开始说话");

				break;

			case R.id.search: {

				startActivity(new Intent(context, MapActivity.class));

			}
				break;
			case R.id.back1:
				finish();

				break;
			case R.id.region_btn: // 区域
				// The region popup waits until message 1 has built regions.
				if (regions != null) {

					showPopupWindow(1, mRegion);
					temp_Button = mRegion;
				}
				break;
			case R.id.type_btn: // 类型
				showPopupWindow(2, mType);
				temp_Button = mType;
				break;
			case R.id.price_btn: // 价格
				showPopupWindow(3, mPrice);
				temp_Button = mPrice;
				break;
			case R.id.sort_btn: // 排序
				showPopupWindow(4, mSort);
				temp_Button = mSort;
				break;
			default:
				break;
			}
		}
	};

	/**
	 * listview eventmessage 相应事件
	 */
	private AdapterView.OnItemClickListener onItemClickListener2 = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long i) {

			// type "0"是二手房 "1"是新房
			// 跳转到楼盘详细页面
			UnitSearchBean bean = unitBeans.get(position);
			// Category 1 opens the new-house detail and 0 the second-hand detail with the city;
			// any other value opens nothing but still closes the popup.
			if (bean.getCategory() == 1) {
				startActivity(new Intent(context, NewDetailActivity.class).putExtra("todetail", bean.getUnitId()));
			} else if (bean.getCategory() == 0) {
				startActivity(new Intent(context, SecondDetatilActivity.class).putExtra("todetail", bean.getUnitId()).putExtra("city", cityName));
			}

			if (unitPop != null && unitPop.isShowing()) {
				unitPop.dismiss();
			}

			mBack.setVisibility(View.VISIBLE);

		}
	};

	/**
	 * listview eventmessage 相应事件
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long i) {

			// The ListView tag set in showPopupWindow tells which filter group this list belongs
			// to.
			int tag = (Integer) parent.getTag();
			switch (tag) {
			case 1:
				clicked1 = true;
				regionSelect = position;

				break;
			case 2:
				clicked2 = true;
				typeSelect = position;

				break;
			case 3:
				clicked3 = true;
				// Same BSG remapping as in init; for example, position 4, "5万以上", sends 5.
				priceshowSelect = position;
				if (isBSG) {
					switch (position) {
					case 0:
						priceSelect = 0;
						break;
					case 1:
						priceSelect = 7;
						break;
					case 2:
						priceSelect = 3;
						break;
					case 3:
						priceSelect = 4;
						break;
					case 4:
						priceSelect = 5;
						break;
					default:
						break;
					}
				} else {

					priceSelect = position;
				}

				break;
			case 4:
				clicked4 = true;
				// Example: with isRound false, position 2, "价格由低到高", sends sort code 3.
				if (isRound) {
					sortSelect = position;
				} else {
					sortSelect = position + 1;
				}
				sortshowSelect = position;
				break;

			default:
				break;
			}
			// A filter change starts again from page 1 as a fresh query, and bumping requestId
			// makes any reply still in flight for the old filters be dropped.
			isPulled = false;
			pageNum = 1;
			requestId++;

			// Clearing first keeps message 2 from appending new results to old ones, and the
			// adapter is told at once so the list empties.
			newhouseBeans.clear();
			if (mListTwoAdapter != null) {
				mListTwoAdapter.notifyDataSetChanged();
			}
			mCityList.startPullLoad();
			// Flags from earlier choices stay set, so labels for every group touched so far are
			// rewritten and dismiss may run more than once.
			if (clicked1) {

				mRegion.setText(regions.get(regionSelect));
				menuPop.dismiss();
			}
			if (clicked2) {
				mType.setText(types[typeSelect]);
				menuPop.dismiss();
			}
			if (clicked3) {
				mPrice.setText(prices[priceshowSelect]);
				menuPop.dismiss();
			}
			if (clicked4) {
				mSort.setText(sorts[sortshowSelect]);
				menuPop.dismiss();
			}

			// The query uses all four current selections, not only the one just changed.
			getDataBySearch(regions.get(regionSelect), priceSelect + "", sortSelect + "", typeSelect + "", rankType, PAGESIZE, 1);

		}
	};

	/**
	 * Filter popup whose construction sets the button look: all four are reset, then the pressed
	 * one is shown red with the open arrow.
	 */
	class MyPopupWindow extends PopupWindow {
		public MyPopupWindow(View contentView, int width, int height, boolean focusable, final RadioButton clicked) {
			super(contentView, width, height, focusable);
			mRegion.setTextColor(context.getResources().getColor(R.color.fontblack));
			mRegion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
			mType.setTextColor(context.getResources().getColor(R.color.fontblack));
			mType.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
			mPrice.setTextColor(context.getResources().getColor(R.color.fontblack));
			mPrice.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);
			mSort.setTextColor(context.getResources().getColor(R.color.fontblack));
			mSort.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_off, 0);

			clicked.setTextColor(context.getResources().getColor(R.color.clean_red));
			clicked.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.list_xiala_on, 0);
		}
	}

	/***************************************** 新盘 二手房 *************************************************************/

	private static final int PAGESIZE = 6;

	/**
	 * Fetches one page on a worker thread. isPulled and requestId are captured before the thread
	 * starts, so the reply goes to message 5 or 2 by the state at call time and carries that
	 * generation. Call sites pass the price code as priceSort, the sort code as typeSort and the
	 * type index as bachtypeSort.
	 */
	private void getDataBySearch(final String region, final String priceSort, final String typeSort, final String bachtypeSort, final int rankType,
			final int pageSize, final int pageNum) {

		if (NetAide.isNetworkAvailable(context)) {

			// Load-more pages skip the full-screen loading animation.
			if (!isPulled) {
				anim_re.setVisibility(View.VISIBLE);
				animationDrawable.start();
			}

			final boolean pulled = isPulled;
			final int currentRequest = requestId;
			new Thread(new Runnable() {

				@Override
				public void run() {
					ArrayList<NewHouseLBean> result;
					// regionSelect 0 is the prepended "不限" and is sent as "0" instead of its
					// label; the field is read when the thread runs, not when the query was made.
					if (regionSelect == 0) {

						result = new DataService().getNewHouseList(cityName, "0", priceSort, typeSort, longitude, latitude, bachtypeSort, evaluationFlag, rankType, pageSize, pageNum);

					} else {

						result = new DataService().getNewHouseList(cityName, region, priceSort, typeSort, longitude, latitude, bachtypeSort, evaluationFlag, rankType, pageSize, pageNum);

					}
					if (pulled) {
						handler.obtainMessage(5, currentRequest, 0, result).sendToTarget();
					} else {
						handler.obtainMessage(2, currentRequest, 0, result).sendToTarget();
					}
				}
			}).start();

		} else {
			ToastUtil.show(context, R.string.error_network);
		}

	}

	/***************************************
	 * 语音输入
	 *************************************************************/

	private StringBuilder iatText = new StringBuilder();

	/**
	 * 听写UI监听器
	 */
	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {
		// joinIatResult gathers pieces in iatText; a null return ends this call, and text that is
		// only whitespace starts no search.
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.joinIatResult(iatText, results.getResultString(), isLast);
			if (text == null) {
				return;
			}

			if (!text.trim().equals("")) {
				ToastUtil.show(context, "您搜索的是\"" + text + "\"");
				doSearch(text);
			}
		}

		// Clearing the buffer keeps a failed session's text out of the next one.
		public void onError(SpeechError error) {
			iatText.setLength(0);
			showTip(error.getPlainDescription(true));
		}

	};

	/**
	 * Fetches up to 20 matching units, page 1, for the city; each call replaces unitBeans whole,
	 * and message 4 reads it.
	 */
	private void doSearch(final String s) {
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					unitBeans = new DataService().getUnit(cityName, s, 20, 1);
					handler.sendEmptyMessage(4);
				}
			}).start();
		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
	}

	/**
	 * The search popup sits under the top bar and outside touches do not close it; only its
	 * buttons or an item choice do, through MyPop, which shows the back button again.
	 */
	private void showPopupWindow() {

		// 一个自定义的布局，作为显示的内容
		View mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.search_pop_view, null);
		// These locals shadow the filter popup fields, leaving those untouched; unitPop keeps the
		// reference for onItemClickListener2.
		final MyPop menuPop = new MyPop(mSurroundLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		unitPop = menuPop;

		// 设置背景
		menuPop.setBackgroundDrawable(new BitmapDrawable());
		menuPop.showAsDropDown(top, 0, 0);
		menuPop.setFocusable(true);
		menuPop.setOutsideTouchable(false);
		menuPop.update();
		
		mSurroundLayout.findViewById(R.id.dissmiss_btn).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});
		mSurroundLayout.findViewById(R.id.dissmiss_btn1).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuPop.dismiss();
			}
		});

		ListView house_list_select = (ListView) mSurroundLayout.findViewById(R.id.house_list_select);
		house_list_select.setSelector(R.drawable.selected_bg_selector);
		// 自定义arrayAdapter，而不是用系统自带的
		NewHouseListAdapter arrayAdapter = new NewHouseListAdapter(context, unitNames);
		house_list_select.setAdapter(arrayAdapter);
		house_list_select.setOnItemClickListener(onItemClickListener2);
	}

	/**
	 * Posts the toast to the UI thread, so callers on any thread can use it.
	 */
	private void showTip(final String str) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.show(context, str);
			}
		});
	}

	private IXListViewRefreshListener mRefreshListener = new IXListViewRefreshListener() {
		@Override
		public void onRefresh() {
			// Only schedules message 3 one second later.
			handler.sendEmptyMessageDelayed(3, 1000);
		}
	};

	private IXListViewLoadMore mLoadMoreListener = new IXListViewLoadMore() {
		@Override
		public void onLoadMore() {
			// Without network, pageNum stays unchanged and the indicator stops at once.
			if (!NetAide.isNetworkAvailable(context)) {
				ToastUtil.show(context, R.string.error_network);//网络断开
				mCityList.stopLoadMore();
				return;
			}
			// Marks the query as load-more so it skips the animation and replies as message 5; a
			// filter choice clears it again.
			isPulled = true;
			// pageNum is incremented before the call, so the first pull after page 1 asks for page
			// 2.
			getDataBySearch(regions.get(regionSelect), priceSelect + "", sortSelect + "", typeSelect + "", rankType, PAGESIZE, ++pageNum);
		}
	};

	/**
	 * Popup that shows the back button again on every dismiss, whether it comes from a button or
	 * an item choice.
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

}
