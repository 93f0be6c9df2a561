/*
 * Shows housing units as markers on a map centred on the user's stored location, and lets the user
 * search units by typed or spoken text. Loading and searching run on background threads that pass
 * results to the handler: message 1 draws every loaded MapBean as a marker, and message 2 fills a
 * popup list of search results. Each marker carries its MapBean, which the info window renderer
 * and the info window click listener read to show the name and open the matching detail screen.
 * Picking a search result clears the map and leaves only that unit. The MapView must be sent every
 * lifecycle call this activity receives.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.AMap.OnMapClickListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.NewHouseListAdapter;
import com.braretix.housingprice.bean.MapBean;
import com.braretix.housingprice.bean.NewHouseLBean;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.bean.UnitSearchBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.JsonParser;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;

import java.util.ArrayList;

public class MapActivity extends Activity{

	private MapView mapView;
	private AMap aMap;
	private MyPop menuPop = null;

	private UiSettings settings;
	private Button mBack, locaton_btn, cancel_btn;
	private EditText input_et;
	private ImageButton voice_input_btn;
	/**
	 * clickMarker is the last marker whose info window was opened by a tap, so a tap on empty map
	 * can close it.
	 */
	private Marker clickMarker, marker;

	private RelativeLayout top, anim_re;
	private ImageView loading_img;
	private AnimationDrawable animationDrawable;
	private Context context = this;
	private int tag;
	private String city;
	private double latitude = 0;
	private double longitude = 0;
	private ArrayList<MapBean> beans;
	private ArrayList<UnitSearchBean> unitBeans;
	private ArrayList<NewHouseLBean> newhouseBeans;
	private ArrayList<SecondHandBean> secondBeans;
	/**
	 * Runs on the main thread and is the only place background results touch views; message 1 uses
	 * the beans field set by the load thread, and message 2 carries its list in msg.obj.
	 */
	private Handler handler = new Handler(){

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				// Hides the loading animation before markers are drawn; the visibility check keeps
				// a repeated message 1 from stopping an animation twice.
				if(anim_re.getVisibility()==View.VISIBLE){
					animationDrawable.stop();
					anim_re.setVisibility(View.GONE);
				}
				// beans stays null when the service returned nothing, and then no markers are
				// drawn.
				if(beans != null){
					for (MapBean newBean : beans) {
						setUpMarker(newBean);
					}
				}	
				break;
			case 2:		
				ArrayList<UnitSearchBean> result = (ArrayList<UnitSearchBean>) msg.obj;
				if(result != null && result.size() > 0){
					// unitNames is rebuilt in the same order as unitBeans, so a list position in
					// the popup indexes straight back into unitBeans.
					unitBeans = result;
					unitNames = new ArrayList<String>();
					for (UnitSearchBean bean : unitBeans) {
						unitNames.add(bean.getUnitName());
					}
					showPopupWindow();
				}else{
					ToastUtil.show(context, "无结果");
				}
				break;
			default:
				break;
			}
		};
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		mapView = (MapView) findViewById(R.id.map);
		// The MapView must receive onCreate before init asks it for the map object.
		mapView.onCreate(savedInstanceState);

		init();
	}

	private void init() {
		// The null guard keeps the map setup, listener wiring and initial load from running twice
		// if init is called again.
		if (aMap == null) {
			aMap = mapView.getMap();
			settings = aMap.getUiSettings();
			settings.setZoomControlsEnabled(false);			
			// 比例尺控件启用
			settings.setScaleControlsEnabled(true);
			// logo控件显示位置
			settings.setLogoPosition(1);

			// City and coordinates are read before getDataFromNet, because the load thread uses
			// these fields.
			city = UserInfoUtil.getInstance(context).getCity();
			latitude = UserInfoUtil.getInstance(context).getLatitude();
			longitude = UserInfoUtil.getInstance(context).getLongitude();

			getDataFromNet();
			setUpListener();

		}
		tag = getIntent().getIntExtra("tag", 0);
		anim_re = (RelativeLayout) findViewById(R.id.anim_re);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		animationDrawable = (AnimationDrawable) loading_img.getDrawable();
		anim_re.setVisibility(View.VISIBLE);
		animationDrawable.start();

		// 语音识别
		mIat = SpeechRecognizer.createRecognizer(context, null);
		mIat.setParameter("domain", "iat");
		mIat.setParameter("language", "zh_cn");
		mIat.setParameter("accent", "mandarin ");
		mIat.setParameter("asr_ptt", "asr_ptt");
		iatDialog = new RecognizerDialog(this, null);
		voice_input_btn = (ImageButton) findViewById(R.id.voice_input_btn);
		voice_input_btn.setOnClickListener(onClickListener);

		top = (RelativeLayout) findViewById(R.id.top);
		locaton_btn = (Button) findViewById(R.id.locaton_btn);
		locaton_btn.setOnClickListener(onClickListener);
		mBack = (Button) findViewById(R.id.map_back_btn);
		mBack.setOnClickListener(onClickListener);
		cancel_btn = (Button) findViewById(R.id.cancel_btn);
		input_et = (EditText) findViewById(R.id.input_et);
		input_et.setOnClickListener(onClickListener);
		input_et.addTextChangedListener(watcher);
		cancel_btn.setOnClickListener(onClickListener);
	}

	/**
	 * Fetches units for the current city, current camera zoom and stored position on a new thread,
	 * then posts message 1; with no network only a toast is shown and no markers are loaded.
	 */
	private void getDataFromNet() {
		if(NetAide.isNetworkAvailable(context)){
			new Thread(new Runnable() {
				@Override
				public void run() {
					DataService dataService = new DataService();
					beans = dataService.getMap(city,aMap.getCameraPosition().zoom, longitude, latitude);
					handler.sendEmptyMessage(1);
				}
			}).start();
		}else{
			ToastUtil.show(context, "您的网络无连接，地图无法显示");
		}
	}

	/**
	 * marker showing
	 */
	private void setUpMarker(MapBean bean) {
		
		MarkerOptions markerOption = new MarkerOptions();
		// Y8 is parsed as latitude and X8 as longitude; a value that is not a number makes
		// parseDouble throw.
		markerOption.position(new LatLng(Double.parseDouble(bean.getY8()), Double.parseDouble(bean.getX8())));
		markerOption.perspective(true);
		markerOption.draggable(false);
		markerOption.title("");
		// Category 1 and category 0 each get their own icon; any other category keeps the default
		// marker icon.
		if(bean.getCategory() == 1){
			markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ico_xf));
		}else if(bean.getCategory() == 0){
			markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ico_esf));
		}
		Marker currentMarker = aMap.addMarker(markerOption);	
		// The bean attached here is what render and the info window click listener later cast back
		// from the marker.
		currentMarker.setObject(bean);
	}
	/**
	 * 监听amap地图加载成功事件回调
	 */
	private OnMapLoadedListener mListener;
	private void setUpListener() {			
		aMap.setOnMapLoadedListener(onMapLoadedListener);		
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnInfoWindowClickListener(onInfoWindowClickListener);
		aMap.setOnMapClickListener(mapClickListener);
		aMap.setOnMarkerClickListener(markerClickListener);
	}

	private OnMapClickListener mapClickListener = new OnMapClickListener() {
		
		@Override
		public void onMapClick(LatLng latLng) {
			if(clickMarker != null){
				clickMarker.hideInfoWindow();
			}			
		}
	};	
	
	private OnMarkerClickListener markerClickListener = new OnMarkerClickListener() {
		
		@Override
		public boolean onMarkerClick(Marker marker) {
			if(marker.isInfoWindowShown()){
				marker.hideInfoWindow();
			}else{
				marker.showInfoWindow();
				clickMarker = marker;
			}			
			return false;
		}
	};
	
	OnMapLoadedListener onMapLoadedListener = new OnMapLoadedListener() {
		
		@Override
		public void onMapLoaded() {
			// Once the map has loaded, the camera jumps to the stored position at zoom 14 and a
			// location marker is placed there without any bean attached.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),14));
			aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker))
					.perspective(true).position(new LatLng(latitude, longitude)));
		}
	};

	private InfoWindowAdapter infoWindowAdapter = new InfoWindowAdapter() {

		@Override
		public View getInfoWindow(Marker marker) {
			View infoContent = LayoutInflater.from(context).inflate(R.layout.map_info_window, null);
			render(infoContent, marker);
			return infoContent;
		}

		@Override
		public View getInfoContents(Marker marker) {
			return null;
		}
	};

	private OnInfoWindowClickListener onInfoWindowClickListener = new OnInfoWindowClickListener() {
		
		@Override
		public void onInfoWindowClick(Marker marker) {
			// Category 1 opens NewDetailActivity with the unit id and evaluation flag, category 0
			// opens SecondDetatilActivity with the city and unit id; other categories do nothing.
			MapBean bean = (MapBean) marker.getObject();
			if(bean.getCategory() == 1){
				startActivity(new Intent(context, NewDetailActivity.class).putExtra("todetail", bean.getUnitId()).putExtra("tag", bean.getEvaluationFlag()));
			}else if(bean.getCategory() == 0){
				startActivity(new Intent(context, SecondDetatilActivity.class).putExtra("city", city).putExtra("todetail", bean.getUnitId()));
			}			
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 自定义infowinfow窗口
	 */
	protected void render(View v, Marker marker) {
		MapBean bean = (MapBean) marker.getObject();
		TextView textView = ((TextView) v.findViewById(R.id.content));
		textView.setText(bean.getUnitName());	
		if(bean.getCategory() == 1){
			textView.setTextColor(context.getResources().getColor(R.color.new_text_color));
		}else if(bean.getCategory() == 0){
			textView.setTextColor(context.getResources().getColor(R.color.second_text_color));
		}
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * Activity 销毁前，保存地图当前的状态  
	 * */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.map_back_btn:
				finish();
				break;
			case R.id.locaton_btn:
				// Recentres on the stored position but keeps the user's current zoom.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude),aMap.getCameraPosition().zoom));
				break;
			case R.id.voice_input_btn:
				// The listener is set on every press before the dialog is shown, so results always
				// reach recognizerDialogListener.
				iatDialog.setListener(recognizerDialogListener);
				iatDialog.show();
				showTip("请开始说话");
				break;
			case R.id.cancel_btn:
				// MyPop.dismiss already hides cancel_btn; the explicit hide still covers the case
				// where no popup is showing.
				if (menuPop != null && menuPop.isShowing()) {
					menuPop.dismiss();
				}
				cancel_btn.setVisibility(View.GONE);
				break;
			case R.id.input_et:
				// Tapping the search box reveals the cancel button, which later closes the result
				// popup.
				cancel_btn.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};
	// searchview 文字监听事件
	private TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Every edit with non-empty text starts a new search; when the text becomes empty
			// nothing is sent and an open popup stays.
			String str = s.toString();
			if (MUtils.isEmpty(str)) {
				return;
			} else {
				doSearch(str.trim());
			}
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
	 * Each call starts its own thread and posts its result as message 2, so every reply rebuilds
	 * the popup; with no network the call does nothing.
	 */
	private void doSearch(final String s) {
		if(NetAide.isNetworkAvailable(context)){
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					DataService service = new DataService();
					ArrayList<UnitSearchBean> result = service.getUnit(city, s, 20, -1);
					handler.obtainMessage(2, result).sendToTarget();
				}
			}).start();
		}		
	}
	
	private View mSurroundLayout;
	private ArrayList<String> unitNames;
	private void showPopupWindow() {
		// MyPop.dismiss hides cancel_btn, so its visibility is saved and restored to keep it on
		// screen while one popup replaces another.
		if (menuPop != null && menuPop.isShowing()) {
			int cancelVisibility = cancel_btn.getVisibility();
			menuPop.dismiss();
			cancel_btn.setVisibility(cancelVisibility);
		}
		mSurroundLayout = LayoutInflater.from(context).inflate(R.layout.search_pop_view, null);
		// A new full-screen popup is built for every result set and anchored directly below the
		// top bar.
		menuPop = new MyPop(mSurroundLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		menuPop.setBackgroundDrawable(new BitmapDrawable());
		menuPop.showAsDropDown(top, 0, 0);
		menuPop.setFocusable(true);
		menuPop.setOutsideTouchable(false);
		menuPop.update();
		mSurroundLayout.findViewById(R.id.dissmiss_btn).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						menuPop.dismiss();
					}
				});
		mSurroundLayout.findViewById(R.id.dissmiss_btn1).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						menuPop.dismiss();
					}
				});
		// 显示搜索结果
		ListView house_list_select = (ListView) mSurroundLayout
				.findViewById(R.id.house_list_select);
		house_list_select.setSelector(R.drawable.selected_bg_selector);
		NewHouseListAdapter adapter = new NewHouseListAdapter(context, unitNames);
		house_list_select.setAdapter(adapter);
		house_list_select.setOnItemClickListener(onItemClickListener);
	}
	
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Works because unitNames was built from unitBeans in the same order.
			UnitSearchBean bean = unitBeans.get(position);
			MapBean indexBean = new MapBean();
			indexBean.setUnitId(bean.getUnitId());
			indexBean.setUnitName(bean.getUnitName());
			// MapBean keeps coordinates as strings, so the search result values are turned to text
			// here and parsed back in setUpMarker.
			indexBean.setX8(bean.getX8()+"");
			indexBean.setY8(bean.getY8()+"");
			indexBean.setCategory(bean.getCategory());
			
			// Clearing the map removes all loaded markers and the location marker, leaving only
			// the chosen unit on screen.
			aMap.clear();

			if(bean.getCategory()==1){
				setUpMarker(indexBean);
			}else if(bean.getCategory()==0){
				setUpMarker(indexBean);
			}
			// The camera moves to the chosen unit at the current zoom even when its category is
			// neither 1 nor 0 and no marker was added.
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.getY8(),bean.getX8()),aMap.getCameraPosition().zoom));
			if (menuPop != null && menuPop.isShowing()) {
				menuPop.dismiss();
			}
			cancel_btn.setVisibility(View.GONE);
		}
		
	};
	
	// 语音听写对象
	private SpeechRecognizer mIat;
	// 语音听写UI
	private RecognizerDialog iatDialog;
	/**
	 * Collects recognition text across onResult calls of one session; onError empties it so a
	 * failed session leaves nothing behind for the next.
	 */
	private StringBuilder iatText = new StringBuilder();
	private RecognizerDialogListener recognizerDialogListener = new RecognizerDialogListener() {

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.joinIatResult(iatText, results.getResultString(), isLast);
			if (text == null) {
				return;
			}
			// Blank recognition text neither shows a toast nor starts a search.
			if (!text.trim().equals("")) {
				ToastUtil.show(context, "您搜索的是\"" + text + "\"");
				doSearch(text);
			}

		}

		public void onError(SpeechError error) {
			iatText.setLength(0);
			showTip(error.getPlainDescription(true));
		}
	};
	/**
	 * Ties hiding the cancel button to every dismissal, including the popup's own close buttons
	 * and item picks.
	 */
	private class MyPop extends PopupWindow{

		public MyPop(View contentView, int width, int height, boolean focusable) {
			super(contentView, width, height, focusable);
		}

		public void dismiss() {
			cancel_btn.setVisibility(View.GONE);
			super.dismiss();
		}
	}

	/**
	 * Posts the toast to the main thread so it can be called from any thread.
	 */
	private void showTip(final String str) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ToastUtil.show(context, str);
			}
		});
	}
}
