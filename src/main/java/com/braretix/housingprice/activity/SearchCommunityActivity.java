/*
 * Searches housing units in a city by typed text, by voice dictation or by a query passed in the
 * starting Intent with tag 1. Background threads call DataService.getUnit with a limit of 20. They
 * post to the handler, which fills the list from the shared beans field. When the input is empty
 * the list shows past searches instead, kept in a local xUtils database table of UnitSearchBean
 * rows. Clicking a result stores it in that history and opens a detail screen chosen by the unit's
 * category. Clicking a history entry opens the same screens.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.RecommendUnitBean;
import com.braretix.housingprice.bean.UnitSearchBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.JsonParser;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.NoScrollListView;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

public class SearchCommunityActivity extends Activity {

	private ImageButton voice_input_btn;
	private Button cancel_btn, clear_log_tv;
	private Context context = this;
	private EditText input_et;
	private NoScrollListView mListView;
	/**
	 * Holds the unit names in the same order as beans, so a list position indexes both.
	 */
	private List<String> SearchList;
	private List<UnitSearchBean> logBeans;
	/**
	 * Holds the history rows in reverse of the order findAll returned them, matching nameList
	 * position by position.
	 */
	private List<UnitSearchBean> realLogBeans;
	private RecognizerDialog iatDialog;
	private int dis;
	private String city;
	/**
	 * 1 means the Intent's "msg" extra is searched as soon as the screen opens.
	 */
	private int tag = 0;
	private String msg;
	private String toSearch;
	private ScrollView scrollView;
	private ArrayList<String> nameList;
	private DbUtils dbUtils;
	private int count = 0;
	/**
	 * Written by the background threads (for the startup and voice searches) and by handler case
	 * 2, then read by case 1 and the result click listener.
	 */
	private ArrayList<UnitSearchBean> beans;
	private ArrayList<RecommendUnitBean> recommendbeans;
	private SpeechRecognizer mIat;
	private TextView search_tv;
	// 最近一次输入搜索的序号，只在主线程读写
	private int searchSeq = 0;

	// 显示搜索结果的handler
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 输入搜索的结果：只采用最近一次输入的结果，然后按 case 1 显示
			case 2:
				// Example: typing "a" posts seq 1 and typing "ab" posts seq 2. If the answer for
				// "a" arrives last, arg1 1 differs from searchSeq 2, so it is dropped.
				if (msg.arg1 != searchSeq) {
					break;
				}
				beans = (ArrayList<UnitSearchBean>) msg.obj;
			// 搜索结果已取得
			case 1:
				// An empty or null result hides the list and shows "无结果" on the clear button
				// instead.
				if (beans != null && beans.size() > 0) {
					SearchList = new ArrayList<String>();
					for (UnitSearchBean bean : beans) {
						SearchList.add(bean.getUnitName());
					}
					mListView.setVisibility(View.VISIBLE);
					clear_log_tv.setVisibility(View.GONE);
					ArrayAdapter<String> search_adapter = new ArrayAdapter<String>(
							context, R.layout.city_item, SearchList);
					search_adapter.notifyDataSetChanged();
					mListView.setAdapter(search_adapter);
					mListView.setOnItemClickListener(onItemClickSearch);
				} else {
					mListView.setVisibility(View.GONE);
					clear_log_tv.setVisibility(View.VISIBLE);
					clear_log_tv.setText("无结果");
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_community);

		// 应用appid注册语音识别服务
		SpeechUtility.createUtility(context, "appid=" + "YOUR_APP_ID");
		mIat = SpeechRecognizer.createRecognizer(context, null);
		// 设置语音识别引擎
		mIat.setParameter("domain", "iat");
		// 设置识别语言
		mIat.setParameter("language", "zh_cn");
		// 设置口音
		mIat.setParameter("accent", "mandarin ");
		mIat.setParameter("asr_ptt", "asr_ptt");
		// 使用RecognizerDialog，内置语音听写界面；
		iatDialog = new RecognizerDialog(this, null);
		// Reads the extras: city scopes every query, and msg is the query used when tag is 1.
		dis = getIntent().getIntExtra("dis", 0);
		city = getIntent().getStringExtra("city");
		tag = getIntent().getIntExtra("tag", 0);
		msg = getIntent().getStringExtra("msg");

		dbUtils = DbUtils.create(this);

		voice_input_btn = (ImageButton) findViewById(R.id.voice_input_btn);
		voice_input_btn.setOnClickListener(onClickListener);
		scrollView = (ScrollView) findViewById(R.id.scroll);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);
		cancel_btn.setOnClickListener(onClickListener);
		clear_log_tv = (Button) findViewById(R.id.clear_log_tv);
		mListView = (NoScrollListView) findViewById(R.id.search_listview);
		mListView.setSelector(R.drawable.selected_bg_selector);

		input_et = (EditText) findViewById(R.id.input_et);

		// This startup search shares message 1 and the beans field with the voice search, so
		// whichever result arrives last is shown.
		if (tag == 1) {
			if (NetAide.isNetworkAvailable(context)) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						beans = new DataService().getUnit(city, msg, 20, -1);
						handler.sendEmptyMessage(1);
					}
				}).start();
			} else {
				ToastUtil.show(context, R.string.error_network);
			}
		}

		// The history list shows until a search result replaces it.
		showLog();
		input_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every keystroke starts its own thread. Each result is handed to the UI thread
				// with its sequence number, and only the answer for the latest input is shown.
				toSearch = s.toString();
				final String query = toSearch;
				// The counter advances even when the text is empty. Any answer still pending for
				// earlier text is then dropped and the history list stays visible.
				final int seq = ++searchSeq;
				if (!MUtils.isEmpty(toSearch)) {
					if (NetAide.isNetworkAvailable(context)) {
						new Thread(new Runnable() {

							@Override
							public void run() {
								ArrayList<UnitSearchBean> result = new DataService().getUnit(city,
										query, 20, -1);
								// The sequence number travels in arg1 so the handler can compare
								// it on the main thread, where searchSeq is kept.
								handler.obtainMessage(2, seq, 0, result).sendToTarget();
							}
						}).start();
					} else {
						ToastUtil.show(context, R.string.error_network);
					}
				} else {
					showLog();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	private OnItemClickListener onItemClickSearch = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// 被点击的项目存入搜索记录：先查询，存在则覆盖，不存在则新插一条，记录满十条时删除最早的一条
				count = 0;
				// The history is read again here so the duplicate and size checks see the current
				// rows.
				logBeans = dbUtils.findAll(Selector.from(UnitSearchBean.class));
				if (logBeans != null && logBeans.size() > 0) {
					// The position indexes beans directly, which works because SearchList was
					// built from beans in the same order.
					String unitId = beans.get(position).getUnitId();
					for (UnitSearchBean bean : logBeans) {
						// 如果找到了相同的id，删除找到的这一条
						if (bean.getUnitId().equals(unitId)) {
							dbUtils.delete(bean);
							break;
						}
					}
					// The count comes from the list read before any duplicate was deleted.
					if (logBeans.size() >= 10) {
						dbUtils.deleteById(UnitSearchBean.class,
								logBeans.get(0).getId());
					}
					dbUtils.save(beans.get(position));
				} else {
					dbUtils.save(beans.get(position));
				}
			} catch (DbException e) {
				e.printStackTrace();
			} finally {
				// Runs in finally, so navigation happens even if a database call throws.
				UnitSearchBean bean = beans.get(position);
				// 开始跳转
				if (bean.getCategory() == 1) {
					startActivity(new Intent(context, NewDetailActivity.class)
							.putExtra("todetail", bean.getUnitId()).putExtra(
									"tag", bean.getEvaluationFlag()));
				} else if (bean.getCategory() == 0) {
					startActivity(new Intent(context,
							SecondDetatilActivity.class).putExtra("todetail",
							bean.getUnitId()).putExtra("city", city));
				}
			}

		}
	};

	private void showLog() {
		clear_log_tv.setVisibility(View.VISIBLE);
		nameList = new ArrayList<String>();
		try {
			// If this read throws, logBeans keeps whatever it held before.
			logBeans = dbUtils.findAll(Selector.from(UnitSearchBean.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (logBeans != null && logBeans.size() > 0) {
			realLogBeans = new ArrayList<UnitSearchBean>();
			// Walks the rows backwards, so the row findAll returns last appears at the top of the
			// list.
			for (int i = logBeans.size() - 1; i >= 0; i--) {
				nameList.add(logBeans.get(i).getUnitName());
				realLogBeans.add(logBeans.get(i));
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
					R.layout.city_item, nameList);
			mListView.setVisibility(View.VISIBLE);
			mListView.setSelector(R.drawable.selected_bg_selector);
			mListView.setAdapter(adapter);
			mListView.setOnItemClickListener(logOnItemClickListener);
			clear_log_tv.setText("删除搜索记录");
			clear_log_tv.setEnabled(true);
			clear_log_tv.setOnClickListener(onClickListener);
		} else {
			clear_log_tv.setText("无搜索记录");
			clear_log_tv.setEnabled(false);
			mListView.setVisibility(View.GONE);
		}

	}

	// 搜索记录的listview点击事件
	private OnItemClickListener logOnItemClickListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// realLogBeans is used because its order matches the displayed names, unlike logBeans.
			UnitSearchBean bean = realLogBeans.get(position);
			// 开始跳转
			if (bean.getCategory() == 1) {
				startActivity(new Intent(context, NewDetailActivity.class)
						.putExtra("todetail", bean.getUnitId()).putExtra("tag",
								bean.getEvaluationFlag()));
			} else if (bean.getCategory() == 0) {
				startActivity(new Intent(context, SecondDetatilActivity.class)
						.putExtra("todetail", bean.getUnitId()).putExtra(
								"city", city));
			}
		}
	};

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.voice_input_btn:
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
				showTip("请开始说话");
				break;

			case R.id.cancel_btn:
				finish();
				break;

			case R.id.clear_log_tv:
				try {
					// Deletes exactly the rows from the last history read, which showLog or a
					// result click keeps current.
					dbUtils.deleteAll(logBeans);
					clear_log_tv.setText("无搜索记录");
					clear_log_tv.setEnabled(false);
					mListView.setVisibility(View.GONE);
				} catch (DbException e) {
					e.printStackTrace();
				}
				break;
			}

		}
	};

	private StringBuilder iatText = new StringBuilder();
	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {

		@Override
		public void onResult(final RecognizerResult results, boolean isLast) {
			// A null result means there is no text to act on for this callback yet, so the method
			// returns without searching.
			final String text = JsonParser.joinIatResult(iatText, results.getResultString(), isLast);
			if (text == null) {
				return;
			}
			// Searches only on non-blank recognised text, once the whole phrase has arrived.
			if (!text.trim().equals("")) {
				if (NetAide.isNetworkAvailable(context)) {
					ToastUtil.show(context, "您搜索的是\"" + text + "\"");
					new Thread(new Runnable() {

						@Override
						public void run() {
							beans = new DataService().getUnit(city, text, 20,
									-1);
							handler.sendEmptyMessage(1);
						}
					}).start();
				} else {
					ToastUtil.show(context, R.string.error_network);
				}
			}
		}

		@Override
		public void onError(SpeechError error) {
			// Clears the accumulated dictation so the next voice session starts from empty text.
			iatText.setLength(0);
			showTip(error.getPlainDescription(true));
		}

	};

	private void showTip(final String str) {
		// Posts the toast to the main thread, so showTip can be called from any thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ToastUtil.show(context, str);
			}
		});
	}

}
