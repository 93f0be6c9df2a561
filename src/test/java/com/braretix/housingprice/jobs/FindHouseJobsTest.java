/*
 * Drives the new-house flows under Robolectric against StubServer: the find tab's condition pages,
 * list paging, the filter bar, keyword search with history, the hot and month lists, the compare
 * badge, collecting, and the guest and error branches. Expected building names come from data.json
 * through shanghai(), limited to city "12" in file order, and are compared with adapter contents.
 * setUp resets the main thread's AnimationUtils clock before starting the server. Pages that leave
 * the main page destroy it before the next page opens. Lists are measured and laid out by hand so
 * row views exist to click.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.business.find.FindHouseActivity_;
import com.braretix.housingprice.business.main.MainActivity_;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.newhouse.MothListItem;
import com.braretix.library.api.entity.newhouse.NewHouseListItem;
import com.braretix.library.api.entity.newhouse.search.SearchData;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbetor.library.widget.IconEditText;
import com.melbetor.library.widget.select.SelectBar;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

/** 找新房（J4、J5）：找房标签、条件页、新房列表、搜索、热销与本月新开，对着替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class FindHouseJobsTest {

	/**
	 * The controller is kept so clickOpen and the search test can pause, stop and destroy the main
	 * page.
	 */
	private ActivityController<MainActivity_> mMainC;
	private Activity mMain;

	@Before
	public void setUp() throws Exception {
		// Robolectric 每个测试把时钟拨回起点，主线程上 AnimationUtils 的动画时钟却留着上一个测试的时间：
		// 帧里开始的滚动（ptr 的 Scroller）就从“将来”算起，ScrollChecker 在一次 idle 里永远滚不完
		Object clock = ((ThreadLocal<?>) ReflectionHelpers.getStaticField(AnimationUtils.class, "sAnimationState")).get();
		// Both fields are zeroed on the main thread's animation state object, read from the static
		// ThreadLocal by reflection.
		ReflectionHelpers.setField(clock, "lastReportedTimeMillis", 0L);
		ReflectionHelpers.setField(clock, "currentVsyncTimeMillis", 0L);
		StubServer.start();
	}

	@After
	public void tearDown() {
		Screens.stopServer();
	}

	// ---------------- 帮手 ----------------

	/** 数据文件里上海（12）满足条件的楼盘名，按文件顺序 */
	private static List<String> shanghai(Predicate<JsonObject> p) {
		List<String> l = new ArrayList<>();
		// data.json is parsed again on every call, with nothing cached.
		JsonObject d = JsonParser.parseReader(new InputStreamReader(
				FindHouseJobsTest.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : d.getAsJsonArray("buildings")) {
			JsonObject b = e.getAsJsonObject();
			// Names are kept in file order, and assertions expect the app's lists in the same
			// order.
			if (b.get("city").getAsString().equals("12") && p.test(b)) l.add(b.get("name").getAsString());
		}
		return l;
	}

	private static boolean hasTag(JsonObject b, String tag) {
		for (JsonElement t : b.getAsJsonArray("tags")) if (t.getAsString().equals(tag)) return true;
		return false;
	}

	private Activity openMain() {
		mMainC = Robolectric.buildActivity(MainActivity_.class).setup();
		mMain = mMainC.get();
		// A fixed 500 ms lets the main page load before tests click on it.
		Screens.settle(500);
		return mMain;
	}

	private static <T extends View> T find(View v, Class<T> cls) {
		// cls.cast replaces the unchecked cast used by the same search in the other test.
		if (cls.isInstance(v)) return cls.cast(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), cls);
				if (t != null) return t;
			}
		}
		return null;
	}

	/** 点 from 上的 id，打开随之启动的页面 */
	private Activity clickOpen(Activity from, int id) {
		from.findViewById(id).performClick();
		Intent intent = Screens.nextStarted(3000);
		assertNotNull(intent);
		// 主页交出意图后就关掉：Robolectric 里留着的主页不停地要帧，下拉刷新的滚动（ScrollChecker）在一次 idle 里转不完
		if (from == mMain) mMainC.pause().stop().destroy();
		return Screens.open(intent, 300);
	}

	/** 让列表排好子项后点第 pos 行（行自己的点击监听） */
	private static void clickRow(ListView lv, int pos) {
		// A zero width means the list was never laid out, so it gets an exact 720 by 1280 size in
		// order to create child rows.
		if (lv.getWidth() == 0) {
			lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			lv.layout(0, 0, 720, 1280);
		}
		lv.setSelection(pos);
		// Measuring and laying out again at its own size after setSelection builds the row for
		// pos. The child index is relative to the first visible position.
		lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
		lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
		// Clicks the row view itself, so the row's own click listener runs rather than the list's
		// item listener.
		lv.getChildAt(pos - lv.getFirstVisiblePosition()).performClick();
	}

	/** 条件页：点 rows 各行，页面带结果关闭后交回找房标签 */
	private void pickCondition(int id, int... rows) {
		mMain.findViewById(id).performClick();
		ShadowActivity.IntentForResult started = shadowOf(mMain).getNextStartedActivityForResult();
		Activity page = Screens.open(started.intent, 300);
		// Two positions mean a two-level page, clicked group first then item, so (1, 0) picks
		// group row 1 and then item row 0. One position means the single list that is the first
		// child of the condition layout.
		ListView[] lists = rows.length == 2 ? new ListView[]{page.findViewById(R.id.ui_select_group_lv), page.findViewById(R.id.ui_select_lv)}
				: new ListView[]{(ListView) ((ViewGroup) page.findViewById(R.id.hs_xf_condition_layout)).getChildAt(0)};
		for (int i = 0; i < rows.length; i++) clickRow(lists[i], rows[i]);
		// The page must finish itself after the last pick.
		assertTrue(page.isFinishing());
		shadowOf(mMain).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
	}

	private static List<String> names(ListAdapter a) {
		List<String> l = new ArrayList<>();
		for (int i = 0; i < a.getCount(); i++) {
			Object o = a.getItem(i);
			// Any item that is not a NewHouseListItem is cast to MothListItem. Another type fails
			// with a ClassCastException.
			l.add(o instanceof NewHouseListItem ? ((NewHouseListItem) o).getsName() : ((MothListItem) o).getsName());
		}
		return l;
	}

	/** 列表的数据适配器（去掉加载更多的页脚） */
	private static ListAdapter items(Activity a, int id) {
		return ((HeaderViewListAdapter) ((ListView) a.findViewById(id)).getAdapter()).getWrappedAdapter();
	}

	private static String data(String key) {
		JsonObject d = JsonParser.parseReader(new InputStreamReader(
				FindHouseJobsTest.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		// Reads a top-level string of data.json by key, such as "month".
		return d.get(key).getAsString();
	}

	private static UserInfo login() {
		// Logs in straight through the API and saves the user, without the login page.
		UserInfo u = FangjiaDpUCApi.getInstance(RuntimeEnvironment.getApplication()).postUserInfo("13800138000", "abc12345").getData();
		UserManager.getInstance().login(RuntimeEnvironment.getApplication(), u);
		return u;
	}

	private static String badge(Activity a) {
		TextView num = (TextView) ((ViewGroup) a.findViewById(R.id.hcev_house_compare)).getChildAt(1);
		// The count is the badge's second child. When it is hidden, the badge reads as "0".
		return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "0";
	}

	/** 长按第 pos 行，在弹出的对话框里点 id */
	private static void longPress(Activity a, int list, int pos, int id) {
		Screens.settle(200);
		ListView lv = (ListView) a.findViewById(list);
		// Calls the long-click listener directly, with a null view and pos as both position and
		// id.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, pos, pos);
		Screens.settle(200);
		// The menu DialogFragment is looked up by its tag "itemlongclick", and its button is found
		// in getView().
		DialogFragment d = (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag("itemlongclick");
		d.getView().findViewById(id).performClick();
	}

	private static boolean toastIs(String text) {
		// text is the receiver, so a missing toast (null) just gives false.
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	// ---------------- J4 ----------------

	@Test
	public void j4FindTabRegionAndPriceGiveExactlyTheMatchingBuildings() {
		openMain();
		mMain.findViewById(R.id.tab_3).performClick();
		Screens.settle(1000);
		pickCondition(R.id.hs_xf_category_region, 1, 0);		// 浦东 → 全部浦东
		pickCondition(R.id.hs_xf_category_price, 4);			// 8万以上
		// Screens.allText must contain the summary of both picked conditions.
		assertTrue(Screens.allText(mMain).contains("区域 | 浦东 | 价格 | 8万以上"));

		Activity list = clickOpen(mMain, R.id.hs_xf_search_btn);
		ListAdapter items = items(list, R.id.lv_new_house);
		assertTrue(Screens.waitFor(5000, () -> items.getCount() > 0));
		// The same region "1201" and price >= 80000 that were picked on the condition pages.
		assertEquals(shanghai(b -> b.get("region").getAsString().equals("1201") && b.get("price").getAsInt() >= 80000), names(items));
		// 列表的筛选条带着这两个条件
		assertTrue(Screens.allText(list).contains("浦东 | ▾ | 8万以上"));
	}

	@Test
	public void j4ListLoadsPage2AtItsEndAndStopsWhenAllAreShown() {
		openMain();
		Activity list = clickOpen(mMain, R.id.menu_find_house);
		ListView lv = (ListView) list.findViewById(R.id.lv_new_house);
		ListAdapter items = items(list, R.id.lv_new_house);
		// 第一页 15 条（列表在 Robolectric 里可能已自己滚到底、接着要了第二页）；等开头的下拉刷新收起
		assertTrue(Screens.waitFor(5000, () -> items.getCount() >= 15));
		Screens.settle(1000);
		Screens.awaitBackground(5000);
		List<String> all = shanghai(b -> true);
		// Compares only the first 15 names, since a second page may already have been appended.
		assertEquals(all.subList(0, 15), names(items).subList(0, 15));

		// 滚到最后一条：重新排版时列表把滚动事件交给翻页（每次没到就再来一次）
		assertTrue(Screens.waitFor(10000, () -> {
			// Scrolls to the end again on every poll until every building is listed.
			Screens.scrollToEnd(lv);
			return items.getCount() >= all.size();
		}));
		assertEquals(all, names(items));
		// After everything is shown, scrolling to the last row and settling must leave the list
		// unchanged, so no extra page is appended.
		lv.setSelection(all.size() - 1);
		Screens.settle(1000);
		assertEquals(all, names(items));
	}

	@Test
	public void j4FilterBarNarrowsTheListAndAnEmptyResultShowsTheEmptyView() {
		openMain();
		Activity list = clickOpen(mMain, R.id.menu_find_house);
		ListAdapter items = items(list, R.id.lv_new_house);
		assertTrue(Screens.waitFor(5000, () -> items.getCount() >= 15));
		// 列表可能自己滚到底去要第二页：等它回来再筛选
		Screens.settle(1500);
		SelectBar bar = find(list.findViewById(R.id.selected_bar_rl), SelectBar.class);

		bar.getTab(0).getItemView().performClick();
		clickRow(bar.getTab(0).getGroupWrap().getItemListView(), 4);						// 嘉定
		clickRow((ListView) bar.getTab(0).getPopView().findViewById(R.id.ui_select_lv), 0);	// 全部嘉定
		// The expected buildings are those of region "1204", matching the group and item just
		// clicked.
		List<String> jiading = shanghai(b -> b.get("region").getAsString().equals("1204"));
		// 列表与空页由两个先后投到主线程的消息更新：两样都到了再看
		assertTrue(Screens.waitFor(10000, () -> names(items).equals(jiading)
				&& list.findViewById(R.id.ll_empty).getVisibility() == View.GONE));

		bar.getTab(1).getItemView().performClick();
		// Price row 4 is the same option picked on the condition page in the first J4 test.
		clickRow(bar.getTab(1).getWrap().getItemListView(), 4);								// 8万以上：嘉定没有
		assertTrue(Screens.waitFor(5000, () -> list.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));
		// The adapter must be empty as well as the empty view shown.
		assertEquals(0, items.getCount());
	}

	@Test
	public void j4KeywordSuggestionFromTheHomeSearchOpensItsBuildingsListAndIsKeptInHistory() {
		openMain();
		mMain.findViewById(R.id.main_title_search).performClick();
		Intent toFind = Screens.nextStarted(3000);
		// The main page is destroyed before FindHouseActivity_ is built from its intent, for the
		// same reason as in clickOpen.
		mMainC.pause().stop().destroy();
		ActivityController<?> find = Robolectric.buildActivity(FindHouseActivity_.class, toFind).setup();
		Screens.settle(500);
		IconEditText box = find(find.get().getWindow().getDecorView(), IconEditText.class);
		box.getEditext().performClick();
		Activity search = Screens.open(Screens.nextStarted(3000), 300);
		ListView lv = (ListView) search.findViewById(R.id.search_listview);

		((IconEditText) search.findViewById(R.id.icon_edt_search)).getEditext().setText("嘉定");
		List<String> jiading = shanghai(b -> b.get("region").getAsString().equals("1204"));
		// The list must hold one more entry than the matching buildings.
		assertTrue(Screens.waitFor(5000, () -> lv.getAdapter().getCount() == jiading.size() + 1));
		int pos = -1;
		// pos stays -1 if no suggestion has that name.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) if ("远香湖畔".equals(((SearchData) lv.getAdapter().getItem(i)).getsLpName())) pos = i;
		lv.performItemClick(null, pos, pos);
		assertTrue(search.isFinishing());

		// 找房页收到关键词就打开列表；它交出意图后关掉（理由同 clickOpen）
		Intent toList = Screens.nextStarted(3000);
		find.pause().stop().destroy();
		Activity list = Screens.open(toList, 300);
		ListAdapter items = items(list, R.id.lv_new_house);
		assertTrue(Screens.waitFor(5000, () -> names(items).equals(List.of("远香湖畔"))));

		// 从列表再开搜索页：刚选的词排在历史第一
		((IconEditText) list.findViewById(R.id.icon_edt_search)).getEditext().performClick();
		Activity again = Screens.open(Screens.nextStarted(3000), 300);
		ListView history = (ListView) again.findViewById(R.id.search_listview);
		// The history's first entry is the keyword picked last.
		assertEquals("远香湖畔", ((SearchData) history.getAdapter().getItem(0)).getsLpName());
	}

	// ---------------- J5 ----------------

	@Test
	public void j5HotListShowsTheBuildingsOfTheTappedTag() {
		openMain();
		Activity hot = clickOpen(mMain, R.id.menu_hot_lp);
		ListAdapter items = items(hot, R.id.lv_new_house);
		assertTrue(Screens.waitFor(5000, () -> items.getCount() > 0));
		Screens.awaitBackground(5000);
		ViewGroup tags = (ViewGroup) hot.findViewById(R.id.ll_filterfeatures);
		// The tag tested is the second child of the features row, checked by its text.
		TextView tag = (TextView) tags.getChildAt(1).findViewById(R.id.tv_features_name);
		assertEquals("学区房", tag.getText().toString());
		tag.performClick();
		// The expected buildings are those whose "tags" array contains "2".
		List<String> school = shanghai(b -> hasTag(b, "2"));
		// The wait's result is ignored. The assertEquals after it shows the difference if time
		// runs out.
		Screens.waitFor(5000, () -> names(items).equals(school));
		assertEquals(school, names(items));
	}

	@Test
	public void j5MonthListLongPressAddsToCompareCountedOnTheBadgeAndCollects() {
		UserInfo user = login();
		openMain();
		Activity month = clickOpen(mMain, R.id.main_header_lp_avg);
		ListAdapter items = items(month, R.id.lv_content);
		String ym = data("month");
		// Buildings whose "open" value starts with the data's "month" string, in file order.
		List<String> opened = shanghai(b -> b.get("open").getAsString().startsWith(ym));
		assertTrue(Screens.waitFor(5000, () -> names(items).equals(opened)));
		// The logged-in user starts with an empty comparison.
		assertEquals("0", badge(month));

		longPress(month, R.id.lv_content, 0, R.id.tv_add_compare);
		assertTrue(Screens.waitFor(5000, () -> "1".equals(badge(month))));
		assertTrue(toastIs("添加成功！"));
		longPress(month, R.id.lv_content, 1, R.id.tv_add_compare);
		assertTrue(Screens.waitFor(5000, () -> "2".equals(badge(month))));
		// Adding row 0 again gives a toast instead, and the badge stays at 2.
		longPress(month, R.id.lv_content, 0, R.id.tv_add_compare);
		assertTrue(Screens.waitFor(5000, () -> toastIs("已在对比列表中")));
		assertEquals("2", badge(month));

		longPress(month, R.id.lv_content, 0, R.id.tv_collect);
		assertTrue(Screens.waitFor(5000, () -> toastIs("收藏成功！")));
		// Queries collections with category argument 1, page 1 and size 15. The first record must
		// be row 0's building.
		CollectedEntity favs = FangjiaDpUCApi.getInstance(month).postMyCollectData(user, 1, 1, 15);
		assertEquals(opened.get(0), favs.getData().getList().get(0).getsName());
	}

	// ---------------- 分支 ----------------

	@Test
	public void guestCompareIsKeptOnTheDeviceAndCollectAsksToLogInFirst() {
		// Starts the guest from an empty local compare list.
		FangJiaDpConfig.getInstance().clearCmpListData();
		openMain();
		Activity list = clickOpen(mMain, R.id.menu_find_house);
		// Exactly 15 rows, the first page.
		assertTrue(Screens.waitFor(5000, () -> items(list, R.id.lv_new_house).getCount() == 15));
		longPress(list, R.id.lv_new_house, 2, R.id.tv_add_compare);
		assertTrue(Screens.waitFor(3000, () -> "1".equals(badge(list))));
		// With one entry, getCmpListData equals that building id as a string.
		assertEquals(String.valueOf(((NewHouseListItem) items(list, R.id.lv_new_house).getItem(2)).getiBuildingID()), FangJiaDpConfig.getInstance().getCmpListData());
		longPress(list, R.id.lv_new_house, 2, R.id.tv_collect);
		// A guest's collect attempt only shows the login prompt.
		assertTrue(toastIs("请先登录"));
	}

	@Test
	public void serverErrorsShowTheirMessage() {
		// 登录已在服务器失效：加对比得到服务器的提示，并被送去登录
		UserInfo stale = login();
		// The saved user now carries a token that the server does not issue.
		stale.setsToken("gone");
		UserManager.getInstance().login(RuntimeEnvironment.getApplication(), stale);
		openMain();
		Activity month = clickOpen(mMain, R.id.main_header_lp_avg);
		assertTrue(Screens.waitFor(5000, () -> items(month, R.id.lv_content).getCount() > 0));
		longPress(month, R.id.lv_content, 0, R.id.tv_add_compare);
		assertTrue(Screens.waitFor(5000, () -> toastIs("登录已失效，请重新登录")));
		// The short class name has its package stripped by the regex, leaving only the simple
		// name.
		assertEquals("LoginActivity_", Screens.nextStarted(3000).getComponent().getShortClassName().replaceFirst(".*\\.", ""));

		// 服务器连不上：列表提示网络错误并显示空视图
		StubServer.stop();
		// With the server stopped, a new instance of the same month page has to fail its load.
		Activity again = Screens.open(new Intent(month, month.getClass()), 300);
		String msg = again.getString(com.braretix.library.R.string.internet_error);
		assertTrue(Screens.waitFor(8000, () -> toastIs(msg) && again.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE));

		// 找房标签的条件数据取不到：城市选择仍能打开，好换一个城市
		openMain();
		mMain.findViewById(R.id.tab_3).performClick();
		Screens.settle(1000);
		// Clears earlier started intents so the next one comes from the city click.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		mMain.findViewById(R.id.find_title_city).performClick();
		assertEquals("CitySelectActivity_", Screens.nextStarted(3000).getComponent().getShortClassName().replaceFirst(".*\\.", ""));
	}
}
