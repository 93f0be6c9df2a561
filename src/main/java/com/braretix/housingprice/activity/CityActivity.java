/*
 * Lets the user choose a city by tapping a server-loaded list, typing a filter, speaking a name,
 * or using the device's located city. It then stores that city and its coordinates through
 * UserInfoUtil and opens IndexActivity. Network work and name filtering run on plain background
 * threads, and each one posts a numbered message to the handler. The handler acts on that message
 * on the main thread: 3 fills the list, 4 shows the filter popup, 5 saves looked-up coordinates
 * and leaves, and 1 and 2 end a location attempt. Typing filters nothing until message 3 has
 * delivered the list. The located city and its coordinates are shared fields, and several paths
 * read them to decide whether the server lookup can be skipped.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.CityPopAdapter;
import com.braretix.housingprice.bean.CityBean;
import com.braretix.housingprice.bean.XYBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.JsonParser;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;

/**
 * 城市信息选择页面
 * 
 */

public class CityActivity extends Activity{

	private Context    context = this;
	private ListView   cityList;
	private ArrayAdapter<String>  adapter;
	private RecognizerDialog iatDialog;
	private Button     mVoice;
	private EditText   mPleace;
	private ImageButton mBack;  // 返回键
	private SpeechRecognizer  mIat;//语音识别对象
	private RelativeLayout input_re;

	private PopupWindow menuPop = null;
	private View  mSurroundLayout;
	private ListView house_list_select;
	private TextView  tv, mLocationCity;
	private Button city_location;

	/**
	 * Written by the loader thread and read by the list click listener; nameList is built from it
	 * in the same order, so a list position indexes both.
	 */
	private ArrayList<CityBean> cityBeans;
	private ArrayList<String>  nameList = new ArrayList<String>();
	private ArrayList<String> poplist;
	/**
	 * Incremented on every text change; each filter result carries the value it was started with,
	 * so the handler can drop results from older keystrokes.
	 */
	private int filterSeq;
	/**
	 * Accumulates partial recognition text across onResult calls; it is emptied before each voice
	 * dialog opens.
	 */
	private StringBuilder voiceText = new StringBuilder();
	private XYBean   xyBean;
	private String   city;
	/**
	 * Coordinates of the last fix, first loaded from stored values in init and replaced when a new
	 * fix arrives.
	 */
	private double   l_latitude = 0.0, l_longitude = 0.0;
	/**
	 * Located city name with any trailing 市 cut off; null means no fix yet, which the timeout
	 * runnable relies on.
	 */
	private String   locatonCity = null;
	private String   locationCity;
	private boolean  tag;

	/** 
	 * Called when the activity is first created. 
	 */  
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.activity_city);  
		init();
	}  

	/**
	 * 初始化布局及控件
	 */
	private void init() {
		cityList = (ListView) findViewById(R.id.city_list);
		cityList.setSelector(R.drawable.selected_bg_selector);
		mPleace = (EditText) findViewById(R.id.please_edit);
		input_re = (RelativeLayout) findViewById(R.id.input_re);

		// Without a network the list stays empty and the text watcher is never attached, so typing
		// shows nothing.
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context, "城市获取中");
			new Thread(new Runnable() {
				@Override
				public void run() {
					cityBeans = new DataService().getCity();
					// Posted even when getCity returned null; case 3 checks for that.
					handler.sendEmptyMessage(3);
				}
			}).start();
		}else {
			ToastUtil.show(context, "网络不通，请检查网络连接");
		}

		// 初始化语音识别对象
		SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
		mIat = SpeechRecognizer.createRecognizer(context, null);
		mIat.setParameter("domain", "iat");
		// 设置语言为中文
		mIat.setParameter("language", "zh_cn");
		// 设置方言为普通话
		mIat.setParameter("accent", "mandarin ");
		mIat.setParameter("asr_ptt", "asr_ptt");

		//使用UI识别，显示友好
		iatDialog = new RecognizerDialog(this, null);

		// Stored values from an earlier fix, so the located-city button and the list can reuse
		// them without locating again.
		locatonCity = UserInfoUtil.getInstance(context).getLocationCity();
		l_latitude = UserInfoUtil.getInstance(context).getRoundLatitude();
		l_longitude = UserInfoUtil.getInstance(context).getRoundLongitude();

		mLocationCity = (TextView) findViewById(R.id.location_city_btn);
		mLocationCity.setOnClickListener(onClickListener);

		if(MUtils.isEmpty(locatonCity)){
			mLocationCity.setText("请打开网络后重新定位");
		}else{
			mLocationCity.setText(locatonCity);
		}
		cityList.setOnItemClickListener(listener);
		mBack = (ImageButton) findViewById(R.id.back);
		mBack.setOnClickListener(onClickListener);
		mVoice = (Button) findViewById(R.id.voice_input_btn);
		mVoice.setOnClickListener(onClickListener);

		city_location = (Button) findViewById(R.id.city_location);
		city_location.setOnClickListener(onClickListener);
	}

	/**
	 * Created during field initialisation on the main thread, so every case below runs on the UI
	 * thread and may touch views.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Timeout with no fix: stops updates and resets the label so the user can try again.
			case 1:
				stopLocation();
				handler.removeCallbacks(runnable);
				MUtils.dismissProgressDialog();
				mLocationCity.setText("请打开网络后重新定位");
				ToastUtil.show(context, "定位失败，请到户外打开GPS定位,"
						+ "或者在室内打开网络定位，后者无法保证精度");

				break;
			// A fix arrived before the timeout ran; only the pending check is cancelled.
			case 2:
				handler.removeCallbacks(runnable);
				break;
				
			case 3:	
				MUtils.dismissProgressDialog();
				if(cityBeans != null){
					for(CityBean bean: cityBeans){
						nameList.add(bean.getCityName());
					}
					// Backed by nameList, so filtering and voice matching search the same names
					// the list shows.
					adapter = new ArrayAdapter<String>(CityActivity.this,
							R.layout.city_item, nameList);
					cityList.setAdapter(adapter);
					// The watcher is attached only once names exist, so filtering never runs
					// against an empty list.
					mPleace.addTextChangedListener(watcher);
				}
				break;

			case 4 :
				// Only the matches for the latest keystroke are shown.
				if (msg.arg1 != filterSeq) {
					break;
				}
				poplist = (ArrayList<String>) msg.obj;
				// A new popup is built for every result; the watcher has already dismissed the
				// previous one.
				mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.city_pop_view, null);
				menuPop = new PopupWindow(mSurroundLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				menuPop.setBackgroundDrawable(new BitmapDrawable());
				menuPop.showAsDropDown(input_re, 0, 0);
				menuPop.setOutsideTouchable(true);
				menuPop.update();
				house_list_select = (ListView) mSurroundLayout.findViewById(R.id.house_list_select);
				house_list_select.setSelector(R.drawable.selected_bg_selector);
				tv = (TextView) mSurroundLayout.findViewById(R.id.no_result_tv);
				// An empty match list shows the no-result text and leaves the popup list without
				// an adapter.
				if(poplist == null || poplist.size() <= 0){
					tv.setVisibility(View.VISIBLE);
				}else{
					tv.setVisibility(View.GONE);
					CityPopAdapter popAdapter = new CityPopAdapter(context, poplist);
					house_list_select.setAdapter(popAdapter);
				}
				break;
			case 5:
				// A null xyBean (failed lookup) leaves the user on this screen.
				if (xyBean != null) {
					// Saves the located city's fix as the "round" coordinates; the city stored
					// here is then replaced by the selected one a few lines below.
					if (!MUtils.isEmpty(locatonCity)) {
						UserInfoUtil.getInstance(context).setCity(
								locatonCity);
						UserInfoUtil.getInstance(context).setRoundLatitude(l_latitude);
						UserInfoUtil.getInstance(context).setRoundLongitude(l_longitude);
					}

					// Y is stored as latitude and X as longitude.
					UserInfoUtil.getInstance(context).setLatitude(
							Double.parseDouble(xyBean.getY()));
					UserInfoUtil.getInstance(context).setLongitude(
							Double.parseDouble(xyBean.getX()));
					UserInfoUtil.getInstance(context).setCity(
							city);
					UserInfoUtil.getInstance(context).setMainTag(true);
					UserInfoUtil.getInstance(context).setSearchTag(true);

					Intent i = new Intent(CityActivity.this, IndexActivity.class);
					startActivity(i);	
					finish();
				}
				break;
			default : break;
			}
		};
	};

	/**
	 * 编辑框监听器
	 */
	private TextWatcher  watcher = new TextWatcher() {  

		@Override
		public void onTextChanged(CharSequence s, int start, int before,  
				int count) { 
			// Closes the popup from the previous keystroke before its replacement is computed.
			if (menuPop != null && menuPop.isShowing()) {
				menuPop.dismiss();
			}
			final String keyword = s.toString();
			// Captured before the thread starts, so the result is tagged with this keystroke's
			// number even if more typing follows.
			final int seq = ++filterSeq;
			new Thread(new Runnable() {
				public void run() {
					ArrayList<String> found = new ArrayList<String>();
					// A blank keyword posts nothing, so after clearing the box the popup stays
					// closed.
					if(keyword.toString().trim().equals("")){
						return;
					}
					for(String addressName : nameList){
						// Substring match: "州" matches every name containing that character.
						if(addressName.contains(keyword.toString().trim())){
							found.add(addressName);
						}
					}
					handler.obtainMessage(4, seq, 0, found).sendToTarget();
				}
			}).start();

		}  

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,  
				int after) { 

		}  

		@Override
		public void afterTextChanged(Editable s) {  

		}  
	};  

	/**
	 * 城市列表监听器
	 */
	private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			 // Works because nameList was filled from cityBeans in order.
			 city = cityBeans.get(position).getCityName();
			
			 // The tapped city is the located one, so its fix is reused and no server lookup is
			 // needed.
			 if (!MUtils.isEmpty(locatonCity) && city.equals(locatonCity)) {
				UserInfoUtil.getInstance(context).setCity(
						locatonCity);
				UserInfoUtil.getInstance(context).setLatitude(l_latitude);
				UserInfoUtil.getInstance(context).setLongitude(l_longitude);
				UserInfoUtil.getInstance(context).setLocationCity(
						locatonCity);
				UserInfoUtil.getInstance(context).setRoundLatitude(l_latitude);
				UserInfoUtil.getInstance(context).setRoundLongitude(l_longitude);
				UserInfoUtil.getInstance(context).setMainTag(true);
				UserInfoUtil.getInstance(context).setSearchTag(true);

				 Intent i = new Intent(CityActivity.this, IndexActivity.class);
				 startActivity(i);	
				 finish();
			} else {						

				// Any other city needs coordinates from the server; the result arrives as message
				// 5.
				getXY(city);
			}
		}
	};

	/**
	 *  点击监听器
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.back:	
				finish();
				break;
			case R.id.voice_input_btn://语音搜索
				// Clears the field and buffer so the new utterance is not joined to earlier text.
				mPleace.setText("");
				voiceText.setLength(0);
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
				showTip("请开始说话");

				break;

			case R.id.city_location:
				// Cleared so the 5000 ms check can tell whether this request produced a fix.
				locatonCity = null;
				managerProxy = LocationManagerProxy
						.getInstance(context);
				MUtils.showPd(context, "正在为您定位，请稍后...");
				managerProxy.requestLocationUpdates("lbs",
						1000, 10, aMapLocationListener);

				// If no fix arrives within 5 seconds, the runnable posts message 1 and the attempt
				// is abandoned.
				handler.postDelayed(runnable,5000);
				break;
			case R.id.location_city_btn:	
				if (!MUtils.isEmpty(locatonCity)) {
					for(String city : nameList){
						// Matches in either direction. For example, a list entry "上海市" contains
						// "上海", and a located "上海浦东" contains "上海"; the list's spelling is then
						// stored.
						if(city.contains(locatonCity) || locatonCity.contains(city)){
							locatonCity = city;
							UserInfoUtil.getInstance(context).setCity(
									city);
							UserInfoUtil.getInstance(context).setLatitude(l_latitude);
							UserInfoUtil.getInstance(context).setLongitude(l_longitude);
							UserInfoUtil.getInstance(context).setLocationCity(
									city);
							UserInfoUtil.getInstance(context).setRoundLatitude(l_latitude);
							UserInfoUtil.getInstance(context).setRoundLongitude(l_longitude);
							UserInfoUtil.getInstance(context).setMainTag(true);
							UserInfoUtil.getInstance(context).setSearchTag(true);
							tag = true;
							break;
						}
					}
					
					// No listed name matched, so a dialog offers 上海 with its stored coordinates
					// instead.
					if(!tag){
						new AlertDialog.Builder(context)
						.setTitle("您当前的城市暂未开放")
						.setNegativeButton("否", null)
						.setPositiveButton("切换到推荐城市", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								UserInfoUtil.getInstance(context).setCity("上海");
								UserInfoUtil.getInstance(context).setLatitude(UserInfoUtil.getInstance(context).getShLatitude());
								UserInfoUtil.getInstance(context).setLongitude(UserInfoUtil.getInstance(context).getShLongitude());
								UserInfoUtil.getInstance(context).setMainTag(true);
								UserInfoUtil.getInstance(context).setSearchTag(true);

								Intent i = new Intent(CityActivity.this, IndexActivity.class);
								startActivity(i);	
								finish();
							}
						}).create().show();
					} else {
					
					Intent i = new Intent(CityActivity.this, IndexActivity.class);
					startActivity(i);	
					finish();
					}
				}else{
					ToastUtil.show(context, "请先定位");
				}
				break;
			default : break;
			}
		}
	};

	/**
	 * 定位超时后检查定位结果
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// Decides between ending the attempt as failed (1) or just cancelling the pending
			// check (2).
			if(locatonCity==null){
				handler.sendEmptyMessage(1);
			}else {
				handler.sendEmptyMessage(2);
			}
		}
	};

	@Override
	protected void onDestroy() {
		stopLocation();
		super.onDestroy();
	}

	private void stopLocation() {
		// Updates are removed whenever a request is active. Clearing the proxy makes a second
		// call do nothing.
		if (managerProxy != null) {
			managerProxy.removeUpdates(aMapLocationListener);
			managerProxy.destory();
			managerProxy = null;
		}
		aMapLocation = null;
	}

	private LocationManagerProxy managerProxy;
	private AMapLocation aMapLocation;

	private AMapLocationListener aMapLocationListener = new AMapLocationListener() {

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onLocationChanged(Location location) {

		}

		@Override
		public void onLocationChanged(AMapLocation location) {
			// Stored even when null; a null fix leaves the dialog open until the timeout fires.
			aMapLocation = location;
			if(location!=null){
				MUtils.dismissProgressDialog();
				// The first non-null fix ends the request, so each button press yields at most one
				// update.
				stopLocation();
				
				location.getExtras();
				
				l_latitude = location.getLatitude();
				l_longitude = location.getLongitude();
				
				locatonCity = location.getCity();
				
				// Example: "上海市" becomes "上海", so the name can be compared with the list entries.
				if(locatonCity.contains("市")){
					locatonCity = locatonCity.substring(0, locatonCity.indexOf("市"));
				}				
				ToastUtil.show(context, "定位已成功，您定位的城市是"+locatonCity);				
				mLocationCity.setText(locatonCity);
			}
		}

	};

	/**
	 * 根据城市名称获取城市的房源经纬度信息
	 * 
	 * @param cityName
	 */
	private void  getXY(final String  cityName) {
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Replaces any earlier result; message 5 reads this field rather than the
					// message.
					xyBean = new DataService().getXYByCity(cityName);
					handler.sendEmptyMessage(5);
				}
			}).start();
		}else {
			ToastUtil.show(context, "请检查网络连接");
		}
	}

	
	/**
	 * 语音识别监听器
	 */
	private RecognizerDialogListener  recognizerDialogListener = new RecognizerDialogListener(){
		@Override
		public void onResult(RecognizerResult results, boolean isLast) {	
			// joinIatResult combines the partial results in voiceText; a null return means there
			// is nothing to act on for this callback.
			String whole = JsonParser.joinIatResult(voiceText, results.getResultString(), isLast);
			if (whole == null) {
				return;
			}
			// Removes punctuation and whitespace: "上海市。" becomes "上海市", and the next step gives
			// spokenCity "上海".
			final String text = whole.replaceAll("[\\p{P}\\s]", "");
			String spokenCity;
			
			if (text.contains("市")) {
				spokenCity = text.substring(0, text.indexOf("市"));
			} else {
				spokenCity = text;
			}
			
			if (!text.equals("") && text!= null) {
				// Requires an exact list entry, unlike the substring matching used for typing.
				if (nameList.contains(spokenCity)) {
					final String cityName = spokenCity;
					new AlertDialog.Builder(context)
							   .setMessage("您确定要切换到" + text + "吗?")
							   .setNegativeButton("不，谢谢", null)
							   .setPositiveButton("是的",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// From here the choice follows the same two routes as
											// a list tap: reuse the located fix or look up
											// coordinates.
											city  = cityName;
											if (!MUtils.isEmpty(locatonCity) && city.equals(locatonCity)) {
												UserInfoUtil.getInstance(context).setCity(locatonCity);
												UserInfoUtil.getInstance(context).setLatitude(l_latitude);
												UserInfoUtil.getInstance(context).setLongitude(l_longitude);
												UserInfoUtil.getInstance(context).setLocationCity(locatonCity);
												UserInfoUtil.getInstance(context).setRoundLatitude(l_latitude);
												UserInfoUtil.getInstance(context).setRoundLongitude(l_longitude);
												UserInfoUtil.getInstance(context).setMainTag(true);
												UserInfoUtil.getInstance(context).setSearchTag(true);

												Intent i = new Intent(CityActivity.this, IndexActivity.class);
												startActivity(i);	
												finish();
											} else {								
												getXY(city);
											}
										}
									}).create().show();
				} else {
					ToastUtil.show(context,"暂时无\"" + text + "\"的信息");
				}
			}
		}

		@Override
		public void onError(SpeechError error) {
			// Errors are shown as a toast through showTip.
			showTip(error.getPlainDescription(true));
		}
	};
	
	/**
	 * Uses runOnUiThread so the toast can be requested from any thread.
	 */
	private void showTip(final String str) {
		runOnUiThread(new Runnable() {
			public void run() {
				ToastUtil.show(context, str);
			}
		});
	}

};
