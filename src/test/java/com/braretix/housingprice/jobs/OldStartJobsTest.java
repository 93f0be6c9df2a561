/*
 * Drives the older launch, index and tab screens under Robolectric and checks what they show and
 * store against figures recomputed from the JSON that OldApp.begin returns. Each test sets a
 * position with locate, starts a flow, and waits through Screens for the next started intent, a
 * dialog or a filled adapter. It then compares the visible rows and saved preferences with lists
 * built by the helpers all, hot, sorted and names. Those helpers read mData in data-file order, so
 * an expected list's order is the file's order unless sorted reorders it by distance. Every test
 * is bracketed by OldApp.begin and OldApp.end.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.braretix.housingprice.jobs.OldApp.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.braretix.housingprice.MainActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.activity.AnalystActivity;
import com.braretix.housingprice.activity.CityActivity;
import com.braretix.housingprice.activity.CollectAndHisToryActivity;
import com.braretix.housingprice.activity.FeedBackActivity;
import com.braretix.housingprice.activity.IndexActivity;
import com.braretix.housingprice.activity.LoadingActivity;
import com.braretix.housingprice.activity.MapActivity;
import com.braretix.housingprice.activity.MoreActivity;
import com.braretix.housingprice.activity.NewHouseActivity;
import com.braretix.housingprice.activity.RoundTwoActivity;
import com.braretix.housingprice.activity.SearchActivity;
import com.braretix.housingprice.activity.SearchCommunityActivity;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.activity.SecondHouseActivity;
import com.braretix.housingprice.bean.ShowBean;
import com.braretix.housingprice.business.guide.GuideActivity_;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.StubServer;

/**
 * 旧版：启动页定位进四个标签（O1），主页（O2），切换城市（O3），附近房价（O9），更多里的收藏、反馈（O10）。
 * Robolectric 的 TabHost 不起子页面（LocalActivityManager 要系统服务），所以点下标签的单选钮后，按该标签的 intent 起页面。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldStartJobsTest {

	// 用户在上海徐汇
	private static final double LAT = 31.1950, LNG = 121.4400;

	/**
	 * Held for the DbUtils checks, which open the history and collect databases directly.
	 */
	private Application mApp;
	/**
	 * The data set the app's screens are served from; every expected name, centre and count in
	 * these tests is derived from it.
	 */
	private JsonObject mData;

	@Before
	public void setUp() throws Exception {
		// begin must run before anything reads mData, because it is the only place mData is
		// assigned.
		mData = OldApp.begin();
		mApp = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		OldApp.end();
	}

	@Test
	public void firstStartLocatesTheCityShowsTheGuideOnceThenTheFourTabs() {
		locate(LAT, LNG);
		Screens.open(LoadingActivity.class, 0);
		// Only the first launch goes to the guide; the second open of LoadingActivity below goes
		// straight to IndexActivity.
		assertStarted(GuideActivity_.class, Screens.nextStarted(15000));
		assertEquals("上海", prefs().getCity());
		assertEquals("上海", prefs().getLocationCity());
		// The stored rounded latitude must equal the located point to within 1e-6, so the first
		// launch keeps the user's own position.
		assertEquals(LAT, prefs().getRoundLatitude(), 1e-6);

		Screens.open(LoadingActivity.class, 0);
		Intent next = Screens.nextStarted(15000);
		assertStarted(IndexActivity.class, next);
		IndexActivity index = Screens.open(next, 0);
		int[] radios = {R.id.radio_button0, R.id.radio_button1, R.id.radio_button2, R.id.radio_button3};
		Class<?>[] screens = {MainActivity.class, SearchActivity.class, RoundTwoActivity.class, MoreActivity.class};
		for (int i = 0; i < 4; i++) {
			assertEquals(screens[i], tab(index, radios[i]).getClass());
		}
	}

	@Test
	public void locatedInACityNotOpenTheRecommendedCityIsTakenWithItsCentre() {
		// The located point is in a city the data set does not list, so the app offers a
		// recommended city instead.
		locate(23.1291, 113.2644);
		Screens.open(LoadingActivity.class, 0);
		// dialogWith returns null until a showing alert's title or message contains the text, so
		// this polls until the offer appears.
		assertTrue(Screens.waitFor(15000, () -> dialogWith("您当前的城市暂未开放") != null));
		dialogWith("您当前的城市暂未开放").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		JsonObject sh = city("上海");
		// Exact double equality is intended: the stored latitude must be the data file's centre of
		// the recommended city, not the located point.
		assertTrue(Screens.waitFor(10000, () -> prefs().getLatitude() == sh.get("lat").getAsDouble()));
		assertEquals(sh.get("lng").getAsDouble(), prefs().getLongitude(), 1e-9);
		assertEquals("上海", prefs().getCity());
		// The chosen city changes, but the location city keeps the real position's city.
		assertEquals("广州", prefs().getLocationCity());
	}

	@Test
	public void homeShowsNearbyEstatesAndAnalystsAndAVoiceResultIsSearched() {
		locate(LAT, LNG);
		Activity home = tab(start(), R.id.radio_button0);
		AdapterView<?> grid = home.findViewById(R.id.gridview);
		AdapterView<?> analysts = home.findViewById(R.id.analysis_list);
		assertTrue(Screens.waitFor(10000, () -> grid.getAdapter() != null && analysts.getAdapter() != null));
		assertEquals("上海", text(home, R.id.provice));
		assertEquals("周边二手房小区", text(home, R.id.text1));
		// 本城 10 公里内的小区，由近及远取 4 个
		List<String> near = names(sorted("esf", "12", e -> dist(e, LAT, LNG) <= 10000, LAT, LNG), 4);
		assertEquals(near, rows(grid, R.id.unit_name));
		// The analyst rows are the city's first 10 analysts in file order, each with the suffix
		// the list item appends.
		assertEquals(names(all("analysts", "12"), 10).stream().map(n -> n + " 推荐新盘").toList(), rows(analysts, R.id.name_tv));
		// 主页的入口各开各的页面，带上本城
		int[] links = {R.id.new_house_price_btn, R.id.second_hand_price_btn, R.id.price_map_btn, R.id.analyst_btn};
		Class<?>[] screens = {NewHouseActivity.class, SecondHouseActivity.class, MapActivity.class, AnalystActivity.class};
		for (int i = 0; i < links.length; i++) {
			home.findViewById(links[i]).performClick();
			Intent link = Screens.nextStarted(2000);
			assertStarted(screens[i], link);
			// The first two screens take the city under the extra "cityname", the last two under
			// "city"; i < 2 picks the key.
			assertEquals("上海", link.getStringExtra(i < 2 ? "cityname" : "city"));
		}

		// 说出“滨江”，确认后以它搜索本城的楼盘与小区
		SpeechRecognizer.setNextText("滨江");
		home.findViewById(R.id.voice_btn).performClick();
		assertTrue(Screens.waitFor(5000, () -> dialogWith("搜索\"滨江\"") != null));
		dialogWith("搜索\"滨江\"").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent search = Screens.nextStarted(5000);
		assertStarted(SearchCommunityActivity.class, search);
		Activity result = Screens.open(search, 0);
		AdapterView<?> list = result.findViewById(R.id.search_listview);
		assertTrue(Screens.waitFor(10000, () -> list.getAdapter() != null));
		// Expected results list the city's first 20 buildings, then its first 20 estates, kept
		// only where the name contains the spoken word; the order matters because assertEquals
		// compares lists.
		List<String> expected = names(all("buildings", "12"), 20);
		expected.addAll(names(all("esf", "12"), 20));
		expected.removeIf(n -> !n.contains("滨江"));
		assertEquals(expected, rows(list, 0));
	}

	@Test
	public void searchTabShowsHotListsAndOpensTheListOfTheChosenRegion() {
		locate(LAT, LNG);
		SearchActivity search = (SearchActivity) tab(start(), R.id.radio_button1);
		// Fragment 0 holds the new-house panel and fragment 1 the second-hand panel, each with its
		// own grid.
		View news = search.getSupportFragmentManager().getFragments().get(0).getView();
		View esf = search.getSupportFragmentManager().getFragments().get(1).getView();
		AdapterView<?> hotNew = news.findViewById(R.id.gridview), hotEsf = esf.findViewById(R.id.gridview);
		assertTrue(Screens.waitFor(10000, () -> hotNew.getAdapter() != null && hotEsf.getAdapter() != null));
		List<JsonObject> flagged = all("buildings", "12");
		// The hot new-house grid lists only buildings whose flag is 1, in file order, capped at
		// 20.
		flagged.removeIf(b -> b.get("flag").getAsInt() != 1);
		assertEquals(names(flagged, 20), rows(hotNew, R.id.unit_name));
		assertEquals(names(hot("12"), 20), rows(hotEsf, R.id.unit_name));

		// 新房页选区域“徐汇”后开始搜索：列表页只列该区的楼盘
		news.findViewById(R.id.region_btn).performClick();
		AdapterView<?> options = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_listview);
		// The option's position is looked up by its text, so the test does not depend on where the
		// region sits in the sheet.
		int xh = rows(options, 0).indexOf("徐汇");
		options.performItemClick(options.getChildAt(xh), xh, xh);
		news.findViewById(R.id.start_search_btn).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(NewHouseActivity.class, intent);
		Activity list = Screens.open(intent, 0);
		AdapterView<?> rows = list.findViewById(R.id.city_list);
		assertTrue(Screens.waitFor(10000, () -> count(rows) > 0));
		List<JsonObject> xuhui = all("buildings", "12");
		// The district is identified in the data by the region code "1202".
		xuhui.removeIf(b -> !b.get("region").getAsString().equals("1202"));
		// Compared as sets because only membership, not the order of the listed buildings, is
		// checked.
		assertEquals(new HashSet<>(names(xuhui, 20)), new HashSet<>(rows(rows, R.id.unit_name)));
	}

	@Test
	public void switchingCityFromTheHomeShowsTheNewCity() {
		locate(LAT, LNG);
		Activity home = tab(start(), R.id.radio_button0);
		home.findViewById(R.id.provice).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(CityActivity.class, intent);
		Activity city = Screens.open(intent, 0);
		AdapterView<?> list = city.findViewById(R.id.city_list);
		assertTrue(Screens.waitFor(10000, () -> list.getAdapter() != null));
		// The city list shows the first 10 cities of the data file in file order.
		assertEquals(names(all("cities", null), 10), rows(list, 0));
		int bj = rows(list, 0).indexOf("北京");
		list.performItemClick(list.getChildAt(bj), bj, bj);

		// Picking a city restarts IndexActivity rather than returning to the old one.
		Intent again = Screens.nextStarted(10000);
		assertStarted(IndexActivity.class, again);
		assertEquals("北京", prefs().getCity());
		assertEquals(city("北京").get("lat").getAsDouble(), prefs().getLatitude(), 1e-9);
		Activity home2 = tab(Screens.open(again, 0), R.id.radio_button0);
		AdapterView<?> grid = home2.findViewById(R.id.gridview);
		AdapterView<?> analysts = home2.findViewById(R.id.analysis_list);
		assertTrue(Screens.waitFor(10000, () -> grid.getAdapter() != null && analysts.getAdapter() != null));
		assertEquals("北京", text(home2, R.id.provice));
		// 不在定位城市：推荐的是本城热门小区
		assertEquals("推荐二手房小区", text(home2, R.id.text1));
		// Outside the located city the grid holds the city's hot estates in file order, capped at
		// 10, not estates sorted by distance.
		assertEquals(names(hot("11"), 10), rows(grid, R.id.unit_name));
		assertEquals(names(all("analysts", "11"), 10).stream().map(n -> n + " 推荐新盘").toList(), rows(analysts, R.id.name_tv));
	}

	@Test
	public void locatingInTheCityListAndPickingTheLocatedCityKeepsTheNewPosition() {
		locate(LAT, LNG);
		Activity more = tab(start(), R.id.radio_button3);
		more.findViewById(R.id.shift_city_btn).performClick();
		Activity city = Screens.open(Screens.nextStarted(5000), 0);
		AdapterView<?> list = city.findViewById(R.id.city_list);
		assertTrue(Screens.waitFor(10000, () -> list.getAdapter() != null));
		// 用户到了浦东，重新定位
		locate(31.2200, 121.5300);
		city.findViewById(R.id.city_location).performClick();
		assertTrue(Screens.waitFor(5000, () -> ShadowToast.showedToast("定位已成功，您定位的城市是上海")));
		int sh = rows(list, 0).indexOf("上海");
		list.performItemClick(list.getChildAt(sh), sh, sh);
		// Picking the located city again still restarts IndexActivity.
		assertStarted(IndexActivity.class, Screens.nextStarted(10000));
		assertEquals(31.2200, prefs().getLatitude(), 1e-9);
		assertEquals(121.5300, prefs().getLongitude(), 1e-9);
		// Both the exact and the rounded position follow the new fix, even though the chosen city
		// did not change.
		assertEquals(31.2200, prefs().getRoundLatitude(), 1e-9);
		assertEquals("上海", prefs().getLocationCity());
	}

	@Test
	public void nearbyTabsListEstatesNearTheUserAndLoadTheNextPageAtTheEnd() {
		locate(LAT, LNG);
		RoundTwoActivity round = (RoundTwoActivity) tab(start(), R.id.radio_button2);
		AdapterView<?> news = round.findViewById(R.id.new_round_list);
		assertTrue(Screens.waitFor(10000, () -> count(news) > 0));
		// All of the city's buildings, nearest first; the first page shows 6 of them and the next
		// page brings the count to 12.
		List<String> near = names(sorted("buildings", "12", b -> true, LAT, LNG), 12);
		assertEquals(near.subList(0, 6), rows(news, R.id.unit_name));
		// loadMore selects the last row before clicking the footer, the same as a user scrolling
		// to the end.
		loadMore(news);
		assertTrue(Screens.waitFor(10000, () -> count(news) == 12));
		assertEquals(near, rows(news, R.id.unit_name));

		round.findViewById(R.id.second_tv).performClick();
		AdapterView<?> esf = round.findViewById(R.id.city_list);
		assertTrue(Screens.waitFor(10000, () -> count(esf) > 0));
		// With only 6 estates, the first page already holds every one of them.
		assertEquals(names(sorted("esf", "12", e -> true, LAT, LNG), 6), rows(esf, R.id.unit_name));
		// 本城只有 6 个小区：第 2 页为空，底部显示没有更多
		loadMore(esf);
		// The second page comes back empty, so the footer text changes and the row count stays at
		// 6.
		assertTrue(Screens.waitFor(10000, () -> "没有更多了".equals(footer(esf).getText().toString())));
		assertEquals(6, count(esf));
	}

	@Test
	public void aViewedEstateIsInHistoryUntilClearedAndACollectedOneIsListedAndRemoved() throws Exception {
		locate(LAT, LNG);
		IndexActivity index = start();
		RoundTwoActivity round = (RoundTwoActivity) tab(index, R.id.radio_button2);
		round.findViewById(R.id.second_tv).performClick();
		AdapterView<?> esf = round.findViewById(R.id.city_list);
		assertTrue(Screens.waitFor(10000, () -> count(esf) > 0));
		// The first row's name is captured before clicking, and both the history and the collect
		// list must then contain exactly this one name.
		String name = rows(esf, R.id.unit_name).get(0);
		row(esf, 0).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(SecondDetatilActivity.class, intent);
		Activity detail = Screens.open(intent, 0);
		// The save button is polled until it is enabled, because the detail data arrives
		// asynchronously.
		assertTrue(Screens.waitFor(10000, () -> detail.findViewById(R.id.save_btn).isEnabled()));
		detail.findViewById(R.id.save_btn).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

		// 看过的小区在浏览历史里；清除缓存只清浏览历史
		Activity more = tab(index, R.id.radio_button3);
		more.findViewById(R.id.history_btn).performClick();
		Activity history = Screens.open(Screens.nextStarted(5000), 0);
		assertEquals(List.of(name), rows(history.findViewById(R.id.show_list), R.id.community));
		more.findViewById(R.id.clear_cache).performClick();
		// In this dialog the negative button is the one that confirms the clearing.
		dialogWith("确认清除所有数据？").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(Screens.waitFor(2000, () -> "清除完成".equals(ShadowToast.getTextOfLatestToast())));
		// The history database is read directly to prove its rows are gone, not just hidden.
		assertEquals(0, DbUtils.create(mApp, "history.db").findAll(Selector.from(ShowBean.class)).size());

		more.findViewById(R.id.my_collect_btn).performClick();
		Intent mine = Screens.nextStarted(5000);
		assertStarted(CollectAndHisToryActivity.class, mine);
		Activity collect = Screens.open(mine, 0);
		AdapterView<?> list = collect.findViewById(R.id.show_list);
		// The collected estate is still listed after the clearing, so clearing touched only
		// history.
		assertEquals(List.of(name), rows(list, R.id.community));
		assertTrue(Screens.waitFor(2000, () -> list.getChildCount() > 0));
		list.getChildAt(0).performLongClick();
		dialogWith("您确定要删除该项吗？").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(Screens.waitFor(2000, () -> count(list) == 0));
		// Deleting through the long-press dialog also empties collect.db.
		assertEquals(0, DbUtils.create(mApp, "collect.db").findAll(Selector.from(ShowBean.class)).size());
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneIsRefused() {
		Activity more = tab(start(), R.id.radio_button3);
		more.findViewById(R.id.feedback_btn).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(FeedBackActivity.class, intent);
		Activity feedback = Screens.open(intent, 0);
		// Posted feedback forms are read by reflection from the server's mLegacy.mPosts list,
		// which this test needs to stay empty until the valid submit.
		List<Map<String, String>> posts = ReflectionHelpers.getField(ReflectionHelpers.getField(StubServer.current(), "mLegacy"), "mPosts");

		feedback.findViewById(R.id.submit_btn).performClick();
		assertEquals("请您先填写建议或意见", ShadowToast.getTextOfLatestToast());
		// The empty submit is refused with a toast before any request is made.
		assertEquals(0, posts.size());

		((EditText) feedback.findViewById(R.id.suggest_edit)).setText("希望增加学区筛选");
		((EditText) feedback.findViewById(R.id.phone_edit)).setText(" 13800001111 ");
		((EditText) feedback.findViewById(R.id.mail_edit)).setText("a@b.example");
		feedback.findViewById(R.id.submit_btn).performClick();
		assertTrue(Screens.waitFor(10000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, posts.size());
		assertEquals("希望增加学区筛选", posts.get(0).get("Userfeedback"));
		// The phone number was typed with surrounding spaces, but the posted value is trimmed.
		assertEquals("13800001111", posts.get(0).get("Phone"));
		assertEquals("a@b.example", posts.get(0).get("Email"));
	}

	// ---------------- 帮手 ----------------

	private static AlertDialog dialogWith(String text) {
		// Only the most recent alert is inspected, so an older dialog left showing underneath is
		// not found.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) return null;
		// String.valueOf turns a missing title into the text "null", so the match still works on
		// the message alone; for example a null title and the message "您当前的城市暂未开放" give
		// "null您当前的城市暂未开放", which contains the text.
		String s = String.valueOf(shadowOf(d).getTitle()) + String.valueOf(shadowOf(d).getMessage());
		return s.contains(text) ? d : null;
	}

	/** 滑到列表底部，点“查看更多” */
	private static void loadMore(AdapterView<?> list) {
		// Selecting the last adapter position brings the footer into view before it is clicked.
		list.setSelection(list.getAdapter().getCount() - 1);
		footer(list).performClick();
	}

	// ---------------- 数据文件 ----------------

	private List<JsonObject> all(String kind, String cityId) {
		List<JsonObject> out = new ArrayList<>();
		// getAsJsonArray reads the named top-level array, such as "esf", "buildings", "analysts"
		// or "cities".
		for (JsonElement e : mData.getAsJsonArray(kind)) {
			JsonObject o = e.getAsJsonObject();
			// A null cityId keeps every entry; otherwise an entry is kept only when its "city"
			// string equals the id exactly.
			if (cityId == null || o.get("city").getAsString().equals(cityId)) out.add(o);
		}
		return out;
	}

	private JsonObject city(String name) {
		// findFirst().get() throws NoSuchElementException when no city has that name, which fails
		// the test.
		return all("cities", null).stream().filter(c -> c.get("name").getAsString().equals(name)).findFirst().get();
	}

	/** 本城热门小区，按数据文件的顺序 */
	private List<JsonObject> hot(String cityId) {
		// Starts from the city's esf entries in file order, then keeps only those whose "hot" is
		// 1.
		List<JsonObject> out = all("esf", cityId);
		out.removeIf(e -> e.get("hot").getAsInt() != 1);
		return out;
	}

	private List<JsonObject> sorted(String kind, String cityId, Predicate<JsonObject> keep, double lat, double lng) {
		List<JsonObject> out = all(kind, cityId);
		// Entries that fail keep are removed before sorting; a predicate of b -> true keeps them
		// all.
		out.removeIf(keep.negate());
		// The sort is stable, so entries at equal distance keep their data-file order.
		out.sort(Comparator.comparingDouble(o -> dist(o, lat, lng)));
		return out;
	}

	private static List<String> names(List<JsonObject> l, int max) {
		List<String> out = new ArrayList<>();
		// Takes the first max names in list order and simply returns fewer when the list is
		// shorter; 6 entries with max 10 give 6 names.
		for (JsonObject o : l) if (out.size() < max) out.add(o.get("name").getAsString());
		return out;
	}

	/**
	 * Great-circle distance in metres by the haversine formula with an Earth radius of 6371000 m;
	 * for example, moving 0.025 degrees of latitude at the same longitude gives about 2780 m.
	 */
	private static double dist(JsonObject o, double lat, double lng) {
		double r1 = Math.toRadians(lat), r2 = Math.toRadians(o.get("lat").getAsDouble());
		double a = Math.sin((r2 - r1) / 2), b = Math.sin(Math.toRadians(o.get("lng").getAsDouble() - lng) / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(r1) * Math.cos(r2) * b * b));
	}
}
