/*
 * Runs the newer launch, city-selection and home-overview flows under Robolectric against
 * StubServer and checks the screens against the bundled /stubserver/data.json. setUp clears four
 * process-wide singletons by reflection, loads the data file into mData and starts the server, and
 * tearDown stops it and clears them again, so each test begins like a fresh install. The tests
 * walk screens by waiting for the next started intent and opening it with Screens, seed first-run
 * flags and a network location where a flow needs them, and assert preferences and the current
 * city bean. assertHomeShows recomputes a city's average price and this month's openings from the
 * data file and waits for the home header to show them.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.business.CitySelectActivity_;
import com.braretix.housingprice.business.main.MainActivity_;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.evaluate.EvaluateBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbetor.library.helper.SharedPreferencesHelper;
import com.melbetor.library.util.DevUtil;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** 启动（J1）、选城市（J2）、首页概览（J3），以及城市列表与首页的逆地理定位；对着替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	/**
	 * Used for the launch intent, system services and the preferences singleton.
	 */
	private Application mApp;
	/**
	 * Parsed from the classpath resource so the expected cities, buildings and analysts match what
	 * StubServer serves.
	 */
	private JsonObject mData;

	@Before
	public void setUp() throws Exception {
		// Cleared before the test as well as after, so state left by a different test class in the
		// same sandbox cannot leak in.
		reset();
		mApp = RuntimeEnvironment.getApplication();
		mData = JsonParser.parseReader(new InputStreamReader(
				getClass().getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		StubServer.start();
	}

	@After
	public void tearDown() {
		Screens.stopServer();
		reset();
	}

	/** 这些单例在同一个沙箱里跨测试活着（当前城市、定位、还挂在 EventBus 上的页面）：前后都清掉，每个测试都像新装的应用 */
	private static void reset() {
		// Setting these static fields to null makes the next getInstance call build a new object
		// with no stored city, location or subscribers.
		ReflectionHelpers.setStaticField(SharedPreferencesHelper.class, "sInstance", null);
		ReflectionHelpers.setStaticField(FangJiaDpConfig.class, "sInstance", null);
		ReflectionHelpers.setStaticField(LocationManagerProxy.class, "sInstance", null);
		ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
	}

	// J1：新装：启动页 → 三页引导 → 城市列表 → 主页，首次标记都记下
	@Test
	public void freshInstallGoesLauncherGuideCityListMain() {
		Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		Screens.open(launch, 0);
		Activity guide = openNext("GuideActivity_");
		ViewPager pager = guide.findViewById(R.id.pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Jumping straight to the last page; the jump button is only expected to exist there, so
		// the test polls for it.
		pager.setCurrentItem(2, false);
		assertTrue(Screens.waitFor(3000, () -> guide.findViewById(R.id.button_jump_to_main_activity) != null));
		guide.findViewById(R.id.button_jump_to_main_activity).performClick();
		assertTrue(guide.isFinishing());
		// Leaving the guide records that the first run is done and stores the current version
		// code; -100 is just a default that cannot match.
		assertFalse(prefs().getBoolean("isFirstIn", true));
		assertEquals(DevUtil.getAppVersionCode(mApp), prefs().getInteger("versionCode", -100));

		Intent next = Screens.nextStarted(5000);
		assertEquals("CitySelectActivity_", simpleName(next));
		// Built by hand with an ActivityController so the test can finish its lifecycle at the
		// end.
		ActivityController<CitySelectActivity_> controller = Robolectric.buildActivity(CitySelectActivity_.class, next).setup();
		Activity cities = controller.get();
		AbsListView list = cities.findViewById(R.id.city_list);
		// The list is full once it has one child per city in the data file.
		assertTrue(Screens.waitFor(5000, () -> list.getChildCount() == cities().size()));
		assertEquals(name(0), ((TextView) list.getChildAt(0).findViewById(R.id.item_city_alias)).getText().toString());
		// 第一次的城市列表不许返回
		cities.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
		// On the first showing, a back press must not finish the city list.
		assertFalse(cities.isFinishing());
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity main = openNext("MainActivity_");
		assertTrue(cities.isFinishing());
		// Driving the controller to destroy lets the screen finish before the flag check below.
		controller.pause().stop().destroy();
		// The first-show flag is cleared only once a city has been picked.
		assertFalse(prefs().getBoolean("IS_FIRST_SHOW_CITYLIST", true));
		assertNotNull(main.findViewById(R.id.main_header_lp_price));
	}

	// 再次启动：引导与城市列表都跳过；升级后（版本号变了）重看引导
	@Test
	public void laterLaunchGoesStraightToMainAndAnUpgradeShowsTheGuide() {
		prefs().putBoolean("isFirstIn", false);
		prefs().putBoolean("IS_FIRST_SHOW_CITYLIST", false);
		prefs().putInteger("versionCode", DevUtil.getAppVersionCode(mApp));
		Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		Activity loading = Screens.open(launch, 0);
		openNext("MainActivity_");
		assertTrue(loading.isFinishing());

		// A stored version code one lower than the app's counts as an upgrade and brings the guide
		// back.
		prefs().putInteger("versionCode", DevUtil.getAppVersionCode(mApp) - 1);
		Screens.open(launch, 0);
		assertEquals("GuideActivity_", simpleName(Screens.nextStarted(5000)));
	}

	// J2：在主页点城市 → 城市列表选第二个 → 存为当前城市，主页换成这个城市的数据
	@Test
	public void choosingTheSecondCityStoresItAndTheHomeShowsItsFigures() {
		prefs().putBoolean("IS_FIRST_SHOW_CITYLIST", false);
		MainActivity_ main = openMain();
		main.findViewById(R.id.main_title_city).performClick();
		Activity cities = openNext("CitySelectActivity_");
		AbsListView list = cities.findViewById(R.id.city_list);
		assertTrue(Screens.waitFor(5000, () -> list.getChildCount() == cities().size()));
		// Position 1 is the second city; the id argument is not used by the check.
		list.performItemClick(list.getChildAt(1), 1, 0);
		assertTrue(cities.isFinishing());

		JsonObject second = cities().get(1).getAsJsonObject();
		CityListApiEntity.CityBean current = FangJiaDpConfig.getInstance().getmCurrentCityBean(mApp);
		assertEquals(second.get("id").getAsString(), current.getiCodeID());
		// The stored city data is only checked to contain the id, not parsed.
		assertTrue(prefs().getString("city_data_key", "").contains(second.get("id").getAsString()));
		assertHomeShows(main, second);
	}

	// J3：首页概览：均价、本月新开数、本城分析师、评测列表都来自服务器的数据文件
	@Test
	public void homeShowsTheCurrentCitysOverviewFromTheServer() {
		MainActivity_ main = openMain();
		JsonObject city = cities().get(0).getAsJsonObject();
		assertHomeShows(main, city);
		String cityId = city.get("id").getAsString();
		// Only the first analyst of this city in file order is expected in the header, hence the
		// break.
		for (JsonElement a : mData.getAsJsonArray("analysts")) {
			if (a.getAsJsonObject().get("city").getAsString().equals(cityId)) {
				assertEquals(a.getAsJsonObject().get("name").getAsString(), ((TextView) main.findViewById(R.id.analyst_name)).getText().toString());
				break;
			}
		}
		// 评测列表：本城有评测的楼盘
		ListView list = main.findViewById(R.id.main_content_listview);
		assertTrue(Screens.waitFor(3000, () -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
		// Data rows are the list count minus header and footer views; for example a count of 7
		// with 1 header and 1 footer leaves 5 rows.
		int rows = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		for (int i = 0; i < rows; i++) {
			String name = ((EvaluateBean) list.getItemAtPosition(list.getHeaderViewsCount() + i)).getsName();
			boolean found = false;
			for (JsonElement b : mData.getAsJsonArray("buildings")) {
				JsonObject o = b.getAsJsonObject();
				// A row passes when some building has the same name and city and carries an "eval"
				// entry; the loop ORs over all buildings.
				found |= o.get("name").getAsString().equals(name) && o.get("city").getAsString().equals(cityId) && o.has("eval");
			}
			assertTrue(name, found);
		}
	}

	// 五个标签各自打开自己的页面
	@Test
	public void eachOfTheFiveTabsShowsItsOwnScreen() {
		MainActivity_ main = openMain();
		// The tabs are visited from the second to the fifth and then back to the first, each
		// paired with a view only that screen shows.
		int[] tabs = {R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5, R.id.tab_1};
		int[] marks = {R.id.evaluate_listView, R.id.hs_xf_search_btn, R.id.collect_hourse, R.id.analyst_online_query, R.id.main_header_lp_price};
		for (int i = 0; i < tabs.length; i++) {
			main.findViewById(tabs[i]).performClick();
			int mark = marks[i];
			// The message names the tab clicked: i = 0 gives "tab 2" and i = 4 gives (5 % 5) + 1,
			// that is "tab 1".
			assertTrue("tab " + ((i + 1) % 5 + 1), Screens.waitFor(3000, () -> main.findViewById(mark) != null && main.findViewById(mark).isShown()));
			if (i == 0) {
				// 评测标签：列表从服务器拿到楼盘
				ListView list = main.findViewById(mark);
				assertTrue(Screens.waitFor(5000, () -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()));
			}
			// Lets the clock run before the next tab so the previous screen's work settles.
			Screens.settle(300);
		}
	}

	// 逆地理：定位点在杭州，城市列表显示离它最近的城市，点它就选中
	@Test
	public void cityListShowsTheLocatedCityAndPicksItOnClick() {
		JsonObject far = cities().get(2).getAsJsonObject();
		// The fix is 0.01 degrees off the third city's centre, so it resolves to that city without
		// sitting exactly on it.
		locateAt(far.get("lat").getAsDouble() + 0.01, far.get("lng").getAsDouble() + 0.01);
		prefs().putBoolean("IS_FIRST_SHOW_CITYLIST", false);
		Activity cities = Screens.open(new Intent(mApp, CitySelectActivity_.class), 0);
		TextView located = cities.findViewById(R.id.city_location_tv);
		assertTrue(Screens.waitFor(5000, () -> far.get("name").getAsString().equals(located.getText().toString())));
		cities.findViewById(R.id.city_location_ll).performClick();
		assertEquals(far.get("id").getAsString(), FangJiaDpConfig.getInstance().getmCurrentCityBean(mApp).getiCodeID());
		assertTrue(cities.isFinishing());
	}

	// 逆地理：首页定位到别的城市时问要不要切换，确定后首页换成那个城市
	@Test
	public void homeOffersToSwitchToTheLocatedCity() {
		JsonObject other = cities().get(1).getAsJsonObject();
		// Located exactly at the second city's centre while the current city is still the first
		// one, which makes the home screen offer the switch.
		locateAt(other.get("lat").getAsDouble(), other.get("lng").getAsDouble());
		MainActivity_ main = openMain();
		assertTrue(Screens.waitFor(5000, () -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The dialog message must name the located city.
		assertTrue(shadowOf(dialog).getMessage().toString().contains(other.get("name").getAsString()));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		String id = other.get("id").getAsString();
		// Polled because the switch is applied asynchronously after the click.
		assertTrue(Screens.waitFor(3000, () -> id.equals(FangJiaDpConfig.getInstance().getmCurrentCityBean(mApp).getiCodeID())));
		assertHomeShows(main, other);
	}

	// ---------------- 帮手 ----------------

	private SharedPreferencesHelper prefs() {
		return SharedPreferencesHelper.getInstance(mApp);
	}

	private JsonArray cities() {
		return mData.getAsJsonArray("cities");
	}

	private String name(int i) {
		return cities().get(i).getAsJsonObject().get("name").getAsString();
	}

	private static String simpleName(Intent intent) {
		assertNotNull("no screen started", intent);
		// The greedy ".*\\." strips everything up to the last dot, so
		// "pkg.business.main.MainActivity_" becomes "MainActivity_"; a null intent fails the
		// assertion above first.
		return intent.getComponent().getClassName().replaceFirst(".*\\.", "");
	}

	/** 等应用启动下一个页面（须是 cls），像 Android 一样打开它 */
	private static Activity openNext(String cls) {
		// Waits up to 5 seconds for the app to start a screen, fails if the class differs, then
		// opens it.
		Intent intent = Screens.nextStarted(5000);
		assertEquals(cls, simpleName(intent));
		return Screens.open(intent, 300);
	}

	private static MainActivity_ openMain() {
		return Screens.open(MainActivity_.class, 300);
	}

	/** 系统的网络定位给出这个点 */
	private void locateAt(double lat, double lng) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		// The shadow's last known network location is what the app reads, and the time is set to
		// now so the fix is current.
		shadowOf((LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
	}

	/** 首页标题是这个城市，头部是它的均价与本月新开数（由数据文件算出） */
	private void assertHomeShows(Activity main, JsonObject city) {
		String id = city.get("id").getAsString();
		// Openings are counted by matching each building's "open" string against the data set's
		// "month" prefix.
		String month = mData.get("month").getAsString();
		long sum = 0;
		int n = 0, opened = 0;
		for (JsonElement b : mData.getAsJsonArray("buildings")) {
			JsonObject o = b.getAsJsonObject();
			if (o.get("city").getAsString().equals(id)) {
				sum += o.get("price").getAsLong();
				n++;
				opened += o.get("open").getAsString().startsWith(month) ? 1 : 0;
			}
		}
		// The average is rounded half up; for example prices 30000 and 30001 give 30000.5, shown
		// as 30001. A city with no buildings gives NaN, which Math.round turns into 0.
		String avg = String.valueOf(Math.round(sum / (double) n));
		String num = "本月新开" + opened + "个楼盘";
		TextView price = main.findViewById(R.id.main_header_lp_price);
		TextView count = main.findViewById(R.id.main_header_lp_num);
		assertTrue(price.getText() + " / " + count.getText(), Screens.waitFor(5000,
				() -> price.getText().toString().startsWith(avg) && num.contentEquals(count.getText())));
		assertEquals(city.get("name").getAsString(), ((TextView) main.findViewById(R.id.main_title_city)).getText().toString());
	}
}
