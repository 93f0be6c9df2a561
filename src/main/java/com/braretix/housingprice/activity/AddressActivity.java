/*
 * Shows one property on an AMap map and marks schools, hospitals, shopping places and banks within
 * 1000 m of it. The int extra "type" picks which serialized bean supplies the name and
 * coordinates: 0 for a second-hand bean, 1 for a new-home bean, 2 for an assessment item. init
 * starts four asynchronous POI searches that share one listener, and that listener tells the
 * results apart by comparing each result's query. The main marker is added only after the map has
 * loaded, and the MapView lifecycle calls are forwarded from the activity callbacks.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.AssessResultBean;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.bean.SecondDetailBean;

import java.util.ArrayList;

//地图
public class AddressActivity extends Activity {

	private MapView mapView;
	private AMap aMap;
	private ImageButton mBack;
	private UiSettings settings;
	private TextView address_show_tv;
	private Context context = this;
	private Button locaton_btn;
	private LatLng latLng;
	private String city;
	private LatLonPoint lp;
	private PoiSearch poiSearchSch, poiHos, poiMart, poiBank;
	private PoiSearch.Query querySch, queryHos, queryMart, queryBank;
	private ArrayList<PoiItem> item1, item2, item3, item4;
	private int schoolNum = 0, hospitalNum = 0, martNum = 0, bankNum = 0;
	/**
	 * currentMarker is the property itself, clickMarker is the last marker whose window was opened
	 * by a tap, and showMarker holds only the most recently added POI marker.
	 */
	private Marker currentMarker, clickMarker, showMarker;
	private NewLongBean newBean;
	private SecondDetailBean secondBean;
	private AssessResultBean item;
	/**
	 * Selects the source bean, the marker icon, the info window text colour and the starting zoom;
	 * only 0, 1 and 2 are handled.
	 */
	private int type = 0;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_address_layout);
		mapView = (MapView) findViewById(R.id.map);
		// MapView must receive onCreate before getMap is called in init.
		mapView.onCreate(bundle);
		init();
	}

	private void init() {
		address_show_tv = (TextView) findViewById(R.id.address_show_tv);
		// Guards the map setup so the searches and listeners are set up only when no map is held
		// yet.
		if (aMap == null) {
			aMap = mapView.getMap();
			settings = aMap.getUiSettings();
			settings.setLogoPosition(1);
			type = getIntent().getIntExtra("type", 0);
			// Coordinates are built as latitude from getY and longitude from getX. The type 1
			// branch sets no city, so its searches below get a null city.
			if (type == 1) {
				newBean = (NewLongBean) getIntent().getSerializableExtra("bean");
				latLng = new LatLng(newBean.getY(), newBean.getX());
				address_show_tv.setText(newBean.getUnitName());
			} else if (type == 0) {
				secondBean = (SecondDetailBean) getIntent().getSerializableExtra(
						"bean");
				address_show_tv.setText(secondBean.getUnitName());
				latLng = new LatLng(secondBean.getY(), secondBean.getX());
				city = getIntent().getStringExtra("city");
			} else if (type == 2) {
				item = (AssessResultBean) getIntent().getSerializableExtra("item");
				address_show_tv.setText(item.getDISPLAY_PROJECT_NAME() + item.getBLOCK_NUMBER()+"楼"+item.getROOM_NUMBER());
				latLng = new LatLng(item.getY(), item.getX());
				city = getIntent().getStringExtra("city");
			}
			// If type is not 0, 1 or 2, latLng is still null here, so callers must pass one of
			// those three values.
			lp = new LatLonPoint(latLng.latitude, latLng.longitude);

			// Empty keyword, category only, first page of at most 100 results; the four queries
			// differ only in category text.
			querySch = new PoiSearch.Query("", "学校", city);
			querySch.setPageSize(100);
			querySch.setPageNum(0);// 若要请求后续分页的数据就设置它的页数

			queryHos = new PoiSearch.Query("", "医院", city);
			queryHos.setPageSize(100);
			queryHos.setPageNum(0);// 若要请求后续分页的数据就设置它的页数

			queryMart = new PoiSearch.Query("", "超级市场|卖场|商场", city);
			queryMart.setPageSize(100);
			queryMart.setPageNum(0);// 若要请求后续分页的数据就设置它的页数

			queryBank = new PoiSearch.Query("", "银行", city);
			queryBank.setPageSize(100);
			queryBank.setPageNum(0);// 若要请求后续分页的数据就设置它的页数

			poiSearchSch = new PoiSearch(context, querySch);
			poiSearchSch.setOnPoiSearchListener(onPoiSearchListener);
			poiSearchSch
					.setBound(new PoiSearch.SearchBound(lp, 1000, true));// 设置周边搜索范围
			poiSearchSch.searchPOIAsyn();// 异步poi搜索

			// All four searches run at once, so results can arrive in any order and the listener
			// cannot rely on sequence.
			poiHos = new PoiSearch(context, queryHos);
			poiMart = new PoiSearch(context, queryMart);
			poiBank = new PoiSearch(context, queryBank);
			poiHos.setOnPoiSearchListener(onPoiSearchListener);
			poiMart.setOnPoiSearchListener(onPoiSearchListener);
			poiBank.setOnPoiSearchListener(onPoiSearchListener);
			poiHos.setBound(new PoiSearch.SearchBound(lp, 1000, true));// 设置周边搜索范围
			poiMart.setBound(new PoiSearch.SearchBound(lp, 1000, true));
			poiBank.setBound(new PoiSearch.SearchBound(lp, 1000, true));
			poiHos.searchPOIAsyn();// 异步poi搜索
			poiMart.searchPOIAsyn();
			poiBank.searchPOIAsyn();

			// Listeners are registered after the searches start; the property marker waits for
			// onMapLoaded.
			setUpListener();
		}
		locaton_btn = (Button) findViewById(R.id.locaton_btn);
		locaton_btn.setOnClickListener(onClickListener);
		mBack = (ImageButton) findViewById(R.id.map_back_btn);
		mBack.setOnClickListener(onClickListener);
	}

	/**
	 * Builds the property marker with an icon chosen by type. For a type outside 0..2 no marker is
	 * added and currentMarker stays null before showInfoWindow.
	 */
	private void setUpMarker(int type) {
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.perspective(true);
		markerOption.draggable(false);
		markerOption.title("");
		markerOption.position(latLng);
		if (type == 1) {
			markerOption.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_ico_xf));
			currentMarker = aMap.addMarker(markerOption);
		} else if (type == 0) {
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.map_ico_esf));
			currentMarker = aMap.addMarker(markerOption);
		} else if (type == 2) {
			markerOption.icon(BitmapDescriptorFactory.defaultMarker());
			currentMarker = aMap.addMarker(markerOption);
		}
		// Opening the window makes infoWindowAdapter render the property name at once.
		currentMarker.showInfoWindow();
	}

	/**
	 * kind 1 to 4 are school, hospital, shopping and bank, matching the order in which the
	 * listener checks the queries; the kind only picks the icon.
	 */
	private void setUpMarker1(PoiItem item, int type) {
		MarkerOptions markerOption = new MarkerOptions();
		LatLonPoint point = item.getLatLonPoint();
		markerOption.perspective(true);
		markerOption.draggable(false);
		markerOption.position(new LatLng(point.getLatitude(), point
				.getLongitude()));
		if (type == 1) {
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.xuexiao_icon));
			showMarker = aMap.addMarker(markerOption);
		} else if (type == 2) {
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.yiyuan_icon));
			showMarker = aMap.addMarker(markerOption);
		} else if (type == 3) {
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.gouwu_icon));
			showMarker = aMap.addMarker(markerOption);
		} else if (type == 4) {
			markerOption.icon(BitmapDescriptorFactory
					.fromResource(R.drawable.yinghang_icon));
			showMarker = aMap.addMarker(markerOption);
		}
		// POI markers start with their windows closed; only a tap opens one.
		showMarker.hideInfoWindow();
	}

	private void setUpListener() {
		aMap.setOnMapLoadedListener(onMapLoadedListener);
		aMap.setInfoWindowAdapter(infoWindowAdapter);
		aMap.setOnInfoWindowClickListener(onInfoWindowClickListener);
		aMap.setOnMapClickListener(mapClickListener);
		aMap.setOnMarkerClickListener(markerClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * Runs once the map is ready. It zooms to 19 for an assessment item and to 16 otherwise, then
	 * adds the property marker. For example, type 0 centres at zoom 16 with the second-hand icon.
	 */
	AMap.OnMapLoadedListener onMapLoadedListener = new AMap.OnMapLoadedListener() {
		@Override
		public void onMapLoaded() {
			if (type == 2) {
				aMap.moveCamera(CameraUpdateFactory
						.newLatLngZoom(latLng, 19));
			} else {
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
			}
			setUpMarker(type);
		}
	};

	/**
	 * getInfoWindow returns a full custom view for every marker, so getInfoContents is not used
	 * and returns null.
	 */
	private AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
		@Override
		public View getInfoWindow(Marker marker) {
			View infoWindow = LayoutInflater.from(context).inflate(
					R.layout.map_info_window, null);
			render(infoWindow, marker);
			return infoWindow;
		}

		@Override
		public View getInfoContents(Marker marker) {
			return null;
		}
	};

	/**
	 * The text depends only on type, not on the marker, so a tapped POI marker shows the same
	 * property name as the main marker.
	 */
	protected void render(View infoWindow, Marker marker) {
		TextView content = (TextView) infoWindow.findViewById(R.id.content);
		if (type == 1) {
			content.setText(newBean.getUnitName());
			content.setTextColor(context.getResources().getColor(
					R.color.new_text_color));
		} else if (type == 0) {
			content.setText(secondBean.getUnitName());
			content.setTextColor(context.getResources().getColor(
					R.color.second_text_color));
		} else if (type == 2) {
			content.setText(item.getDISPLAY_PROJECT_NAME()+item.getBLOCK_NUMBER()+"楼"+item.getROOM_NUMBER());
			
			content.setTextColor(context.getResources().getColor(
					R.color.clean_red));
		}
	}

	/**
	 * Tapping any marker's info window closes the screen.
	 */
	private AMap.OnInfoWindowClickListener onInfoWindowClickListener = new AMap.OnInfoWindowClickListener() {
		@Override
		public void onInfoWindowClick(Marker marker) {
			AddressActivity.this.finish();
		}
	};

	/**
	 * A tap on empty map closes only the window of the last tapped marker; windows opened another
	 * way stay open.
	 */
	private AMap.OnMapClickListener mapClickListener = new AMap.OnMapClickListener() {

		@Override
		public void onMapClick(LatLng latLng) {
			if (clickMarker != null) {
				clickMarker.hideInfoWindow();
			}
		}
	};

	private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {

		@Override
		public boolean onMarkerClick(Marker marker) {
			if (marker.isInfoWindowShown()) {
				marker.hideInfoWindow();
			} else {
				marker.showInfoWindow();
				clickMarker = marker;
			}
			return false;
		}
	};

	/**
	 * The pause, save and destroy callbacks below forward to MapView, which needs each of them to
	 * manage its own state.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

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

	private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {

		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			if (result != null) {
				if (result.getQuery() != null) {
					if (result.getQuery().equals(querySch)) {
						if (rCode == 0) {
							item1 = result.getPois();
							if (item1 != null && item1.size() > 0) {
								for (int i = 0; i < item1.size(); i++) {
									setUpMarker1(item1.get(i), 1);
								}
							}
						}
					} else if (result.getQuery().equals(queryHos)) {
						if (rCode == 0) {
							item2 = result.getPois();
							if (item2 != null && item2.size() > 0) {
								for (int i = 0; i < item2.size(); i++) {
									setUpMarker1(item2.get(i), 2);
								}
							}
						}
					} else if (result.getQuery().equals(queryMart)) {
						if (rCode == 0) {
							item3 = result.getPois();
							if (item3 != null && item3.size() > 0) {
								for (int i = 0; i < item3.size(); i++) {
									setUpMarker1(item3.get(i), 3);
								}
							}
						}
					} else if (result.getQuery().equals(queryBank)) {
						if (rCode == 0) {
							item4 = result.getPois();
							if (item4 != null && item4.size() > 0) {
								for (int i = 0; i < item4.size(); i++) {
									LatLonPoint point4 = item4.get(i)
											.getLatLonPoint();
									setUpMarker1(item4.get(i), 4);
								}
							}
						}
					}
				}
			}
		}

		@Override
		public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
		}
	};
	/**
	 * One listener serves both buttons and dispatches on the view id.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.map_back_btn:
				AddressActivity.this.finish();
				break;
			case R.id.locaton_btn:
				// Recentres on the property but keeps the user's current zoom level.
				aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
						aMap.getCameraPosition().zoom));
				break;
			}
		}
	};
}
