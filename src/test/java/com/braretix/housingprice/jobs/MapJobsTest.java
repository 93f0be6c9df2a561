/*
 * Robolectric tests that drive the map house-search screen and the estate-nearby screen, then
 * check the markers, cards and started intents against the data file /stubserver/data.json. setUp
 * starts StubServer and parses the data file for each test, and tearDown stops the server through
 * Screens. Each test calls useCity before it opens a screen, so that the screen loads that city.
 * The helpers come in two kinds: inBounds works out the expected ids from the data file and the
 * camera's current visible bounds, while shown, markerOf, card and titles read the live map and
 * activity state. Assertions therefore compare sorted id sets. Marker loading is asynchronous, so
 * most checks poll with Screens.waitFor.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.PoiItem;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.business.main.MainActivity_;
import com.braretix.housingprice.business.map.amap.SearchHouseByMapActivity_;
import com.braretix.housingprice.business.map.amap.adapter.HouseBriefInfoAdapter;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity_;
import com.braretix.housingprice.business.newhouse.fragment.NewHouseDetailFragment;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.housingprice.widget.ViewPagerForHouseInfo;
import com.braretix.housingprice.widget.map.AnalystPhoneWindow;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.map.BuildItem;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.braretix.library.api.entity.map.RegionItem;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import stubserver.StubServer;

/** J6 地图找房（区域/楼盘标记、楼盘卡片）与 J10 楼盘周边（按类别的周边兴趣点） */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MapJobsTest {

	private Application mApp;
	/**
	 * Parsed data file, re-read in every setUp; its "cities" and "buildings" arrays give the id,
	 * city, region, lat and lng used for expected values.
	 */
	private JsonObject mData;

	@Before
	public void setUp() throws Exception {
		StubServer.start();
		mApp = RuntimeEnvironment.getApplication();
		// The file is read as UTF-8 because its Chinese names must compare equal to the text the
		// screens show.
		mData = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/stubserver/data.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	@After
	public void tearDown() {
		Screens.stopServer();
	}

	@Test
	public void mapShowsRegionsAtZoom11BuildingsAtZoom15AndATappedBuildingsCard() {
		// The city must be set before any screen opens, because the screens read the current city
		// when they load.
		useCity("12");
		Activity home = Screens.open(MainActivity_.class, 1000);
		// The header button starts the map screen; nextStarted captures that intent within 5000
		// ms, and Screens.open then launches it.
		home.findViewById(R.id.main_header_lp_sm).performClick();
		Activity map = Screens.open(Screens.nextStarted(5000), 500);
		MapView view = (MapView) map.findViewById(R.id.amap_map_search_house);
		AMap aMap = view.getMap();

		// 缩放 11：可见范围内的区域各一个标记，带该区的楼盘数
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2382, 121.469), 11));
		// Expected regions are computed after moveCamera, because inBounds reads the current
		// visible region; computing them earlier would use the old camera.
		Set<String> regions = inBounds(aMap, "regions", "12");
		// This guards the data file: at zoom 11 around this centre, 1201 is visible but not every
		// region is, so the check proves markers are filtered by bounds.
		assertTrue(regions.contains("1201") && regions.size() < 4);
		// shown adds an "other:" id for any marker whose object is not a RegionItem, so equality
		// also fails while building markers are still on the map.
		assertTrue(Screens.waitFor(8000, () -> shown(aMap, RegionItem.class).equals(regions)));
		// Counts buildings with region 1201 across the whole file; if three buildings carry 1201,
		// the 1201 marker's getsNum must be "3".
		long inPudong = 0;
		for (JsonElement b : mData.getAsJsonArray("buildings")) {
			inPudong += b.getAsJsonObject().get("region").getAsString().equals("1201") ? 1 : 0;
		}
		// This only asserts when the 1201 marker is on screen; the wait above has already shown
		// that it is.
		for (Marker m : aMap.getMapScreenMarkers()) {
			if (m.getObject() instanceof RegionItem && ((RegionItem) m.getObject()).getiCodeID() == 1201) {
				assertEquals(String.valueOf(inPudong), ((RegionItem) m.getObject()).getsNum());
			}
		}

		// 缩放 15：区域标记换成可见范围内的楼盘
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.21, 121.52), 15));
		Set<String> builds = inBounds(aMap, "buildings", "12");
		// Pinning the two ids keeps a change to the data file from silently weakening the building
		// check.
		assertEquals(new TreeSet<>(List.of("1001", "1004")), builds);
		assertTrue(Screens.waitFor(8000, () -> shown(aMap, BuildItem.class).equals(builds)));
		// 在 15 级上稍挪：还是这两个楼盘，各一个标记
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2101, 121.5201), 15));
		// The count waits for background work and a settle first; counting right after moveCamera
		// could pass before duplicates appear.
		Screens.awaitBackground(8000);
		Screens.settle(300);
		assertEquals(builds.size(), aMap.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof BuildItem).count());

		// 点楼盘 1004 的标记：底部卡片翻到它，分析师窗口显示其电话
		Marker marker = markerOf(aMap, "1004");
		Screens.tapMarker(view, marker);
		ViewPagerForHouseInfo pager = (ViewPagerForHouseInfo) map.findViewById(R.id.viewpager);
		// card returns null until the adapter and its current fragment exist, so the null check
		// has to come before findViewById.
		assertTrue(Screens.waitFor(3000, () -> map.findViewById(R.id.ll_house_brief_info).getVisibility() == View.VISIBLE
				&& card(pager) != null && "浦江悦府".equals(((TextView) card(pager).findViewById(R.id.tv_name)).getText().toString())));
		// The window is read from the activity field named mAnalystPhoneWindow by reflection;
		// renaming that field breaks this test only at run time.
		assertTrue(Screens.waitFor(2000, () -> ReflectionHelpers.getField(map, "mAnalystPhoneWindow") != null
				&& ReflectionHelpers.<AnalystPhoneWindow>getField(map, "mAnalystPhoneWindow").isShowing()));
		AnalystPhoneWindow window = ReflectionHelpers.getField(map, "mAnalystPhoneWindow");
		assertEquals("4008201212-102", ((TextView) window.getContentView().findViewById(R.id.tv_phone_num)).getText().toString());

		// 点卡片打开该楼盘的详情
		card(pager).findViewById(R.id.rv_house_info).performClick();
		Intent detail = Screens.nextStarted(2000);
		// The started activity is the generated subclass whose name ends in "_", so the expected
		// class name appends it.
		assertEquals(NewHouseDetailActivity.class.getName() + "_", detail.getComponent().getClassName());
		NewHouseDetailBean bean = detail.getParcelableExtra(NewHouseDetailFragment.KEY_BUILDING);
		// The bean passed under KEY_BUILDING must carry the id of the tapped marker, not the id of
		// the card's first page.
		assertEquals("1004", bean.getiBuildingID());
	}

	@Test
	public void regionTapZoomsIntoItsBuildingsAndZoomBelow10ClearsTheMap() {
		useCity("12");
		// The map screen is opened directly by intent here rather than through the home header.
		Activity map = Screens.open(new Intent(mApp, SearchHouseByMapActivity_.class), 500);
		MapView view = (MapView) map.findViewById(R.id.amap_map_search_house);
		AMap aMap = view.getMap();
		assertTrue(Screens.waitFor(8000, () -> shown(aMap, RegionItem.class).contains("1201")));

		// 点浦东的区域标记：镜头移到该区并放大到楼盘级别，换成那里的楼盘
		Marker region = null;
		for (Marker m : aMap.getMapScreenMarkers()) {
			if (m.getObject() instanceof RegionItem && ((RegionItem) m.getObject()).getiCodeID() == 1201) {
				region = m;
			}
		}
		Screens.tapMarker(view, region);
		// The zoom is compared exactly with 14.8f, so the tap handler must set precisely that
		// zoom.
		assertTrue(Screens.waitFor(3000, () -> aMap.getCameraPosition().zoom == 14.8f));
		// Bounds are read only after the zoom has been reached, so the expected buildings match
		// the new camera.
		Set<String> builds = inBounds(aMap, "buildings", "12");
		assertFalse(builds.isEmpty());
		assertTrue(Screens.waitFor(8000, () -> shown(aMap, BuildItem.class).equals(builds)));

		// 缩小到 10 以下：地图上不再有房源标记
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2382, 121.469), 9));
		assertTrue(Screens.waitFor(3000, () -> aMap.getMapScreenMarkers().isEmpty()));
	}

	@Test
	public void cardCollectAsksGuestsToLogInAndSavesTheBuildingForAUser() {
		useCity("12");
		// The controller is kept so that the test can later pause and resume this same activity.
		ActivityController<SearchHouseByMapActivity_> controller = Robolectric.buildActivity(SearchHouseByMapActivity_.class).setup();
		Activity map = controller.get();
		MapView view = (MapView) map.findViewById(R.id.amap_map_search_house);
		AMap aMap = view.getMap();
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.21, 121.52), 15));
		assertTrue(Screens.waitFor(8000, () -> shown(aMap, BuildItem.class).contains("1001")));
		Marker marker = markerOf(aMap, "1001");
		Screens.tapMarker(view, marker);
		ViewPagerForHouseInfo pager = (ViewPagerForHouseInfo) map.findViewById(R.id.viewpager);
		assertTrue(Screens.waitFor(3000, () -> card(pager) != null));

		card(pager).findViewById(R.id.tv_collect).performClick();
		// The first click is made as a guest, and the toast asks the user to log in.
		assertTrue(Screens.waitFor(2000, () -> "请先登录".equals(ShadowToast.getTextOfLatestToast())));

		// Logs in by asking the server's UC API for the user with fixed credentials, then hands
		// that user to UserManager.
		UserInfo user = FangjiaDpUCApi.getInstance(mApp).postUserInfo("13800138000", "abc12345").getData();
		UserManager.getInstance().login(mApp, user);
		// Pause and resume make the activity read the logged-in user again; without them the
		// second click would still act as a guest.
		controller.pause().resume(); // 登录回来，页面重新读用户
		card(pager).findViewById(R.id.tv_collect).performClick();
		assertTrue(Screens.waitFor(5000, () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
		// The server's collected new-house list (page 1, 15 items) is checked, which proves the
		// save reached the server and not just the toast.
		CollectedEntity favs = FangjiaDpUCApi.getInstance(mApp).postMyCollectData(user, CollectedEntity.CollectType.NEWHOUSE.value(), 1, 15);
		assertEquals("1001", favs.getData().getList().get(0).getiBuildingID());
	}

	@Test
	public void nearbyShowsThePlacesOfTheChosenKindWithinTheRadiusNearestFirst() {
		useCity("16");
		// The current location is set before the detail opens; it later becomes the "from" point
		// of the route.
		FangJiaDpConfig.getInstance().setLatLng(new CustomLatLng("30.2741", "120.1551"), mApp);
		// 详情页，如地图卡片打开它那样
		Intent open = new Intent(mApp, NewHouseDetailActivity_.class)
				.putExtra(NewHouseDetailFragment.KEY_BUILDING, new NewHouseDetailBean("3003", "", "滨江江南府", "", "", "", "", "", ""));
		Activity detail = Screens.open(open, 500);
		assertTrue(Screens.waitFor(8000, () -> Screens.allText(detail).contains("江南大道224号")));
		detail.findViewById(R.id.ll_education).performClick();
		Intent intent = Screens.nextStarted(3000);
		assertNotNull("detail opens the nearby map", intent);
		Activity nearby = Screens.open(intent, 500);

		// 学校：只有 1000 米内的四所，近的在前（两公里外金色海岸旁的学校不在范围内）
		assertTrue(Screens.waitFor(3000, () -> titles(nearby, "mEducationMarkerList").size() == 4));
		assertEquals(List.of("江南大道小学", "江南大道中学", "江南大道幼儿园", "杭州职业技术学院(江南大道校区)"), titles(nearby, "mEducationMarkerList"));
		List<Marker> schools = ReflectionHelpers.getField(nearby, "mEducationMarkerList");
		int near = ((PoiItem) schools.get(0).getObject()).getDistance(), far = ((PoiItem) schools.get(3).getObject()).getDistance();
		// Comparing the first and fourth distances, with the fourth at no more than 1000, checks
		// both the nearest-first order and the radius.
		assertTrue(near < far && far <= 1000);

		// 换成交通：学校标记撤下，地铁站与公交站标出
		View traffic = nearby.findViewById(R.id.mci_traffic);
		((ViewGroup) traffic).getChildAt(0).performClick();
		assertTrue(Screens.waitFor(3000, () -> titles(nearby, "mSubWayMarkerList").size() == 1 && titles(nearby, "mBusMarkerList").size() == 1));
		// Switching category must empty the previous category's list, not only hide its markers.
		assertTrue(titles(nearby, "mEducationMarkerList").isEmpty());
		assertEquals(List.of("江南大道(地铁站)"), titles(nearby, "mSubWayMarkerList"));

		// 路线：从当前位置到楼盘
		nearby.findViewById(R.id.tvRight).performClick();
		Intent route = Screens.nextStarted(2000);
		// The route intent's data carries the location set above as "from" and the estate's
		// coordinates as "to".
		assertEquals("http://m.amap.com/?from=30.2741,120.1551&to=30.1964,120.1948", route.getDataString());
	}

	// ---------- 帮助 ----------

	private void useCity(String id) {
		// Fetches the city list from the server with empty arguments; every match is set, so the
		// last one wins, and an unknown id leaves the current city unchanged.
		for (CityListApiEntity.CityBean c : FangjiadpApi.getInstance(mApp).getCityList("", "").getData().getList()) {
			if (c.getiCodeID().equals(id)) {
				FangJiaDpConfig.getInstance().setmCurrentCityBean(c, mApp);
			}
		}
	}

	/** 数据文件里该城市在当前可见范围内的区域/楼盘 id */
	private Set<String> inBounds(AMap aMap, String kind, String city) {
		// Bounds are taken at call time, so callers must move the camera first.
		LatLngBounds bounds = aMap.getProjection().getVisibleRegion().latLngBounds;
		Set<String> ids = new TreeSet<>();
		List<JsonElement> all = new ArrayList<>();
		// "regions" reads the regions nested under the matching city; any other kind reads
		// top-level buildings whose city field matches.
		if (kind.equals("regions")) {
			for (JsonElement c : mData.getAsJsonArray("cities")) {
				if (c.getAsJsonObject().get("id").getAsString().equals(city)) {
					c.getAsJsonObject().getAsJsonArray("regions").forEach(all::add);
				}
			}
		} else {
			for (JsonElement b : mData.getAsJsonArray("buildings")) {
				if (b.getAsJsonObject().get("city").getAsString().equals(city)) {
					all.add(b);
				}
			}
		}
		for (JsonElement e : all) {
			JsonObject o = e.getAsJsonObject();
			// Each entry needs lat, lng and id; getAsDouble or getAsString throws if one is
			// absent.
			if (bounds.contains(new LatLng(o.get("lat").getAsDouble(), o.get("lng").getAsDouble()))) {
				ids.add(o.get("id").getAsString());
			}
		}
		// A TreeSet makes the comparison with shown independent of order.
		return ids;
	}

	/** 地图上可见的、带某类对象的标记的 id */
	private static Set<String> shown(AMap aMap, Class<?> type) {
		Set<String> ids = new TreeSet<>();
		for (Marker m : aMap.getMapScreenMarkers()) {
			if (type.isInstance(m.getObject())) {
				// Both item types give their id through getiCodeID; a marker whose object is null
				// is skipped entirely.
				ids.add(String.valueOf(m.getObject() instanceof RegionItem ? ((RegionItem) m.getObject()).getiCodeID()
						: ((BuildItem) m.getObject()).getiCodeID()));
			} else if (m.getObject() != null) {
				// Stray objects are kept under an "other:" prefix, so {"1201"} plus a leftover
				// building never equals {"1201"}.
				ids.add("other:" + m.getObject());
			}
		}
		return ids;
	}

	private static Marker markerOf(AMap aMap, String buildingId) {
		for (Marker m : aMap.getMapScreenMarkers()) {
			// The id is compared in its string form, so buildingId must be given as a decimal
			// string such as "1004".
			if (m.getObject() instanceof BuildItem && String.valueOf(((BuildItem) m.getObject()).getiCodeID()).equals(buildingId)) {
				return m;
			}
		}
		throw new AssertionError("no marker for " + buildingId);
	}

	/** 卡片翻页中当前的那张 */
	private static View card(ViewPagerForHouseInfo pager) {
		HouseBriefInfoAdapter adapter = (HouseBriefInfoAdapter) pager.getAdapter();
		// Returns null rather than throwing while the pager is still empty, so waitFor can keep
		// polling.
		return adapter == null || adapter.getmCurrentFragment() == null ? null : adapter.getmCurrentFragment().getView();
	}

	private static List<String> titles(Activity activity, String field) {
		List<String> l = new ArrayList<>();
		// Every marker in the field must hold a PoiItem; the titles keep the list's own order.
		for (Marker m : ReflectionHelpers.<List<Marker>>getField(activity, field)) {
			l.add(((PoiItem) m.getObject()).getTitle());
		}
		return l;
	}
}
