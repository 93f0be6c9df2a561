/*
 * Home screen: reads the current city and coordinates from UserInfoUtil, fetches analyst
 * recommendations plus one second-hand housing list on a worker thread, and a Handler renders them
 * when message 1 arrives. The grid shows nearby communities when the current city equals the
 * located city, and recommended ones otherwise. Buttons open other screens with the city and
 * coordinates as extras, and the voice button runs iFlytek dictation whose result can start a
 * community search. init creates the recognizer, dialog and views that the other paths use, so it
 * must run first; onRestart reruns it when UserInfoUtil's main tag is set.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braretix.housingprice.activity.AnalystActivity;
import com.braretix.housingprice.activity.CityActivity;
import com.braretix.housingprice.activity.MapActivity;
import com.braretix.housingprice.activity.NewHouseActivity;
import com.braretix.housingprice.activity.SearchCommunityActivity;
import com.braretix.housingprice.activity.SecondHouseActivity;
import com.braretix.housingprice.adapter.MainAnalysisAdapter;
import com.braretix.housingprice.adapter.MainGridAdapter;
import com.braretix.housingprice.bean.MainAnalystBean;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.bean.SecondRecommendBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.HttpUtil;
import com.braretix.housingprice.utils.JsonParser;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.wight.MyGridView;
import com.braretix.housingprice.wight.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MainActivity extends Activity {
	private Context context = this;
	private ImageLoader mImageLoader;
	private NoScrollListView analysis_list;
	private Intent intent;
	private LayoutInflater mFlater;
	private MyGridView gridview;
	private Button new_house_price, mSecondHand, mPriceMap, analyst_btn, mtomap,
			place;
	private ImageButton voice_btn;
	private EditText searchhouse;
	private TextView text1;
	private PullToRefreshScrollView index_scroll;
	private MainAnalysisAdapter adapter;
	private MainGridAdapter gridAdapter;
	private RelativeLayout title_re;
	/**
	 * Start at 0.0 and are replaced in init by the values stored in UserInfoUtil.
	 */
	private double latitude = 0.0, longitude = 0.0;
	private String currentCity = null;
	private ArrayList<MainAnalystBean> analystBeans;
	private ArrayList<SecondHandBean> secondBeans;
	private ArrayList<SecondRecommendBean> secondRecommendbeans;
	/**
	 * True when the selected city is the city the device was located in. It picks which
	 * second-hand list getAna fetches and which label the grid gets.
	 */
	private boolean isRound;
	



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		init();
	}

	private void init() {
		// Without a network, MUtils.setNetworkMethod is called, but init still goes on to build
		// the screen.
		if (!HttpUtil.isNetworkAvailable(context)) {
			MUtils.setNetworkMethod(context);
		}
		title_re = (RelativeLayout) findViewById(R.id.title_re);
		// The section title stays hidden until the handler has a second-hand list to show.
		title_re.setVisibility(View.GONE);
		text1 = (TextView) findViewById(R.id.text1);
		mFlater = LayoutInflater.from(context);
		mImageLoader = ((BaseApplication) getApplication()).getImageLoader();
		SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
		// The recognizer must exist before the voice button is tapped, because the click handler
		// sets its parameters directly.
		mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
		iatDialog = new RecognizerDialog(this, null);
		voice_btn = (ImageButton) findViewById(R.id.voice_btn);
		voice_btn.setOnClickListener(onClickListener);
		currentCity = UserInfoUtil.getInstance(context).getCity();
		latitude = UserInfoUtil.getInstance(context).getLatitude();
		longitude = UserInfoUtil.getInstance(context).getLongitude();
		// Computed before getAna below, because the worker thread reads isRound to choose its
		// request.
		isRound=currentCity.equals(UserInfoUtil.getInstance(context).getLocationCity());
		place = (Button) findViewById(R.id.provice);
		place.setOnClickListener(onClickListener);
		place.setText(currentCity);
		getAna(currentCity);
		gridview = (MyGridView) findViewById(R.id.gridview);
		new_house_price = (Button) findViewById(R.id.new_house_price_btn);
		new_house_price.setOnClickListener(onClickListener);
		mSecondHand = (Button) findViewById(R.id.second_hand_price_btn);
		mSecondHand.setOnClickListener(onClickListener);
		mPriceMap = (Button) findViewById(R.id.price_map_btn);
		mPriceMap.setOnClickListener(onClickListener);
		analyst_btn = (Button) findViewById(R.id.analyst_btn);
		analyst_btn.setOnClickListener(onClickListener);
		mtomap = (Button) findViewById(R.id.tomap);
		mtomap.setOnClickListener(onClickListener);

		analysis_list = (NoScrollListView) findViewById(R.id.analysis_list);
		searchhouse = (EditText) findViewById(R.id.searchhouse);
		searchhouse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The search box opens SearchCommunityActivity on tap instead of taking input
				// here, passing the city and isNew set to true.
				startActivity(new Intent(context,
						SearchCommunityActivity.class).putExtra("city",
						currentCity).putExtra("isNew", true));
			}
		});

		index_scroll = (PullToRefreshScrollView) findViewById(R.id.index_scroll);
		// Pulling down and pulling up both reload the same data for the current city; the handler
		// ends the refresh animation.
		index_scroll.setMode(PullToRefreshBase.Mode.BOTH);
		index_scroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getAna(currentCity);
			}
		});
		index_scroll.setFootVisible(1);

	}

	/**
	 * 得到分析推荐及周边（或推荐）二手房小区
	 * 
	 * @param city
	 */
	private void getAna(final String city) {
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {
				public void run() {
					// Each DataService call runs on this worker thread and stores its result in a
					// field. The fields are read on the main thread only after message 1 is sent.
					analystBeans = new DataService().getAnaRecommend(city);
					// Only one of the two lists is fetched per call. The other list is cleared,
					// so a value left from an earlier call via onRestart is not shown.
					if (isRound) {
						secondRecommendbeans = null;
						// Longitude comes before latitude in this call's arguments, and both are
						// passed as strings.
						secondBeans = new DataService().getMainSecond("1",
								"4", longitude + "", latitude + "", city);
					} else {
						secondBeans = null;
						secondRecommendbeans = new DataService()
								.getesfrexiao(city);
					}
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, R.string.error_network);
		}
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.provice:
				intent = new Intent(context, CityActivity.class);
				startActivity(intent);
				break;
			case R.id.tomap:
				startActivity(new Intent(context, MapActivity.class));
				break;
			case R.id.voice_btn:
				// Dictation is set to Mandarin Chinese in the iat domain on every tap, and the
				// dialog's listener is set again each time before the dialog is shown.
				mIat.setParameter("domain", "iat");
				mIat.setParameter("language", "zh_cn");
				mIat.setParameter("accent", "mandarin ");
				mIat.setParameter("asr_ptt", "asr_ptt");
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
				showTip("请开始说话");
				break;
			case R.id.new_house_price_btn:
				if (currentCity != null) {
					// The two new-house entries differ only in evaluationFlag: 0 here, and 1 for
					// the report entry below.
					startActivity(new Intent(context, NewHouseActivity.class)
							.putExtra("cityname", currentCity)
							.putExtra("latitude", latitude)
							.putExtra("longitude", longitude)
							.putExtra("ranktype", 0).putExtra("evaluationFlag", 0));
				}
				break;
			case R.id.second_hand_price_btn:
				if (currentCity != null) {
					startActivity(new Intent(context, SecondHouseActivity.class)
							.putExtra("cityname", currentCity)
							.putExtra("latitude", latitude)
							.putExtra("longitude", longitude)
							.putExtra("listType", 0));
				}
				break;
			case R.id.price_map_btn:
				// Unlike the two price entries, the map entry starts even when currentCity is
				// null.
				startActivity(new Intent(context, MapActivity.class).putExtra(
						"city", currentCity).putExtra("latitude", latitude)
						.putExtra("longitude", longitude));
				break;
			case R.id.analyst_btn:
				startActivity(new Intent(context, AnalystActivity.class)
						.putExtra("city", currentCity));
				break;
			case R.id.re1:
				startActivity(new Intent(context, UnitRankActivity.class)
						.putExtra("city", currentCity));
				break;
			case R.id.report_re:
				if (currentCity != null) {
					startActivity(new Intent(context, NewHouseActivity.class)
							.putExtra("cityname", currentCity)
							.putExtra("latitude", latitude)
							.putExtra("longitude", longitude)
							.putExtra("ranktype", 0).putExtra("evaluationFlag", 1));
				}
				break;
			case R.id.re2:
				startActivity(new Intent(context, WxRealActivity.class));
				break;
			case R.id.ali_re:
				startActivity(new Intent(context, AnalystActivity.class)
						.putExtra("city", currentCity));
				break;

			default:
				break;
			}
		}
	};

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				// Runs on every result, so both the first load and a pull-to-refresh end their
				// spinner here.
				index_scroll.onRefreshComplete();
				// A null list, as after a failed fetch, leaves any earlier adapter on screen.
				if (analystBeans != null) {
					adapter = new MainAnalysisAdapter(context, analystBeans,
							currentCity);
					analysis_list.setAdapter(adapter);
				}
				// getAna clears the list it did not fetch, so at most one of these two branches
				// fills the grid per load. The label and the adapter's mode depend on which list
				// came back.
				if (secondBeans != null) {
					title_re.setVisibility(View.VISIBLE);
					text1.setText("周边二手房小区");
					gridAdapter = new MainGridAdapter(context, secondBeans,
							null, currentCity,true);
					gridview.setAdapter(gridAdapter);
				}
				if (secondRecommendbeans != null) {
					title_re.setVisibility(View.VISIBLE);
					text1.setText("推荐二手房小区");
					gridAdapter = new MainGridAdapter(context, null,
							secondRecommendbeans, currentCity,false);
					gridview.setAdapter(gridAdapter);
				}
				break;
			}

		};
	};
	// 语音听写初始化监听
	private InitListener mInitListener = new InitListener() {
		public void onInit(int code) {
			// The voice button is enabled only after the recognizer reports code 0 at
			// initialisation.
			if (code == 0) {
				MainActivity.this.findViewById(R.id.voice_btn).setEnabled(true);
			}
		}
	};

	// 语音听写对象
	private SpeechRecognizer mIat;
	// 语音听写UI
	private RecognizerDialog iatDialog;
	/**
	 * Collects dictation text across the result callbacks of one session, through
	 * JsonParser.joinIatResult.
	 */
	private StringBuilder iatText = new StringBuilder();

	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			// joinIatResult appends this chunk to iatText; when it returns null, this callback
			// does nothing.
			final String text = JsonParser.joinIatResult(iatText, results.getResultString(), isLast);
			if (text == null) {
				return;
			}
			// Blank recognition results are ignored silently.
			if (text.trim().equals("")) {
			} else {
				// The recognised text is offered as a search. Confirming opens
				// SearchCommunityActivity with tag 1 and the text in the msg extra, while
				// declining only closes the dialog.
				new AlertDialog.Builder(context)
						.setMessage("搜索\"" + text + "\"")
						.setNegativeButton("不，谢谢", null)
						.setPositiveButton("开始",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										startActivity(new Intent(context,
												SearchCommunityActivity.class)
												.putExtra("city", currentCity)
												.putExtra("tag", 1)
												.putExtra("msg", text));
									}
								}).create().show();
			}

		}

		@Override
		public void onError(SpeechError error) {
			// Clearing the buffer keeps text from a failed session out of the next one.
			iatText.setLength(0);
			showTip(error.getPlainDescription(true));
		}
	};

	private void showTip(final String str) {
		// Posting to the UI thread lets showTip be called from any thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtil.show(context, str);
			}
		});
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Only a set main tag triggers a full rebuild and refetch. Clearing the tag afterwards
		// stops later restarts from reloading again.
		if (UserInfoUtil.getInstance(context).mainTag()) {
			init();
			UserInfoUtil.getInstance(context).setMainTag(false);
		}
	}

	@Override
	protected void onResume() {
		// Checks on each resume whether the iFlytek speech service is installed.
		SpeechUtility.getUtility().checkServiceInstalled();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 拦截返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Returning false without calling super skips the default back handling, so the
				// back key does not close the home screen; other keys still go to super.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
}
