/*
 * Runs three user flows end to end through the app's own screens against StubServer, under
 * Robolectric. The first flow covers the analyst tab: following, dialing and sending an online
 * question. The second compares buildings: adding them from the list, the compare pager with its
 * web pages, sharing, deleting, and handing a guest's list to the server on login. The third
 * filters the evaluation list and opens a report on its chapter pages, then collects it. Every
 * test starts from setUp, which starts the server, empties FangJiaDpConfig, loads data.json into
 * mData and makes city "12" current. Expected values are derived from mData and compared with
 * adapter contents, or with what the server returns when the tests query it directly through the
 * API clients.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.business.analyst.ConsultOnlineActivity;
import com.braretix.housingprice.business.analyst.ConsultOnlineActivity_;
import com.braretix.housingprice.business.analyst.fragment.AnalystFragment_;
import com.braretix.housingprice.business.evaluation.EvaluateDetailActivity_;
import com.braretix.housingprice.business.evaluation.fragment.EvaluateFragment_;
import com.braretix.housingprice.business.housecompare.HouseCompareActivity_;
import com.braretix.housingprice.business.main.MainActivity_;
import com.braretix.housingprice.business.main.fragment.MainFragment_;
import com.braretix.housingprice.business.newhouse.LpCompareListActivity_;
import com.braretix.housingprice.business.newhouse.fragment.NewHouseDetailFragment;
import com.braretix.housingprice.business.usercenter.LoginActivity_;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.evaluate.EvaluateBean;
import com.braretix.library.api.entity.newhouse.LpCmpItem;
import com.braretix.library.api.entity.newhouse.NewHouseListItem;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.widget.select.SelectBar;
import com.umeng.socialize.controller.UMSocialService;
import com.melbetor.library.widget.select.depend.SelectItemModel;

import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.CityListApiEntity;
import com.google.gson.JsonArray;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** J12 楼盘对比、J13 测评报告、J14 我的分析师：从主页走应用自己的页面，对着替身服务器 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompareEvaluateAnalystJobsTest {

	/**
	 * Seed account credentials. Both the login-page test and login() send them, and both expect
	 * the server to accept them.
	 */
	private static final String MOBILE = "13800138000", PWD = "abc12345";

	private Application mApp;
	/**
	 * Parsed copy of /stubserver/data.json, read again for every test. It is only used to compute
	 * expected values and is never handed to the app.
	 */
	private JsonObject mData;

	@Before
	public void setUp() throws Exception {
		// The server has to be running before the city lookup below, because getCityList makes a
		// real request to it.
		StubServer.start();
		// 像新起的进程：内存里的城市、分析师、关注、游客对比列表都清掉
		FangJiaDpConfig.getInstance().clearAll();
		mApp = RuntimeEnvironment.getApplication();
		mData = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/stubserver/data.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
		// This is a blocking call on the test thread. If no city has iCodeID "12",
		// setmCurrentCityBean is never called and the current city stays whatever clearAll left.
		for (CityListApiEntity.CityBean c : FangjiadpApi.getInstance(mApp).getCityList("", "").getData().getList()) {
			if (c.getiCodeID().equals("12")) {
				FangJiaDpConfig.getInstance().setmCurrentCityBean(c, mApp);
			}
		}
	}

	@After
	public void tearDown() {
		Screens.stopServer();
	}

	/** 打开主页，等首页把本城分析师记下，再点一个标签，返回该标签的页面 */
	private View openMainTab(int tab, Class<?> fragment) {
		FragmentActivity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// A non-zero analyst id means the main page has finished recording its analyst. The
		// analyst test reads this id straight after opening the tab to choose its expected data.
		assertTrue(Screens.waitFor(8000, () -> FangJiaDpConfig.getInstance().getAnalystID(mApp) != 0));
		main.findViewById(tab).performClick();
		// A one-element array is used because the polling lambda cannot assign a local variable.
		View[] view = new View[1];
		assertTrue(fragment.getName(), Screens.waitFor(3000, () -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				// Only a visible fragment of the requested class counts, so tabs that were built
				// but are hidden are skipped. If several match, the last one wins.
				if (fragment.isInstance(f) && f.isVisible()) view[0] = f.getView();
			}
			return view[0] != null;
		}));
		return view[0];
	}

	/**
	 * Linear search on the string "id" field. It returns null when nothing matches, and callers
	 * dereference the result directly, so a wrong id fails with a NullPointerException.
	 */
	private JsonObject analyst(String id) {
		for (JsonElement a : mData.getAsJsonArray("analysts")) {
			if (a.getAsJsonObject().get("id").getAsString().equals(id)) return a.getAsJsonObject();
		}
		return null;
	}

	/**
	 * Same lookup as analyst(), but over the "buildings" array.
	 */
	private JsonObject building(String id) {
		for (JsonElement b : mData.getAsJsonArray("buildings")) {
			if (b.getAsJsonObject().get("id").getAsString().equals(id)) return b.getAsJsonObject();
		}
		return null;
	}

	/**
	 * Throws if the view is missing or is not a TextView, which makes a wrong id fail loudly.
	 */
	private static String text(View a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void j14AnalystTabShowsHisCommentsFollowRaisesTheCountCallDialsAndAQuestionIsSent() {
		View main = openMainTab(R.id.tab_5, AnalystFragment_.class);
		// The stored id is numeric, and data.json keeps ids as strings, so it is converted before
		// the lookup.
		String id = String.valueOf(FangJiaDpConfig.getInstance().getAnalystID(mApp));
		JsonObject a = analyst(id);
		// The analyst detail loads in the background. The lambda re-reads the name view on every
		// poll until it matches.
		assertTrue(Screens.waitFor(8000, () -> a.get("name").getAsString().equals(text(main, R.id.analyst_name))));
		int zan = a.get("zan").getAsInt();
		// The label is the count followed by 个好评, for example a zan of 7 gives "7个好评".
		assertEquals(zan + "个好评", text(main, R.id.analyst_zan_num));
		// 他的点评：按日期新的在前，一页 15 条
		List<JsonArray> mine = new ArrayList<>();
		// Each comment row is an array: index 0 is the analyst id, index 1 the building id and
		// index 4 the date string.
		for (JsonElement c : mData.getAsJsonArray("comments")) if (c.getAsJsonArray().get(0).getAsString().equals(id)) mine.add(c.getAsJsonArray());
		// Descending string comparison, so y is compared with x. It orders by date only while all
		// dates share one zero-padded format.
		mine.sort((x, y) -> y.get(4).getAsString().compareTo(x.get(4).getAsString()));
		ListView list = (ListView) main.findViewById(R.id.analyst_evaluated_listview);
		assertTrue(Screens.waitFor(5000, () -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0));
		// The list wraps its data in a HeaderViewListAdapter, so the unwrapped count excludes
		// header and footer rows. Page one is capped at 15: 20 comments give 15, and 4 give 4.
		assertEquals(Math.min(15, mine.size()), ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
		// row() scrolls first so the row exists. Its name must be the building of the newest
		// comment.
		assertEquals(building(mine.get(0).get(1).getAsString()).get("name").getAsString(), text(row(list, 0), R.id.lp_name));

		// 关注：数字加一，服务器也记下
		main.findViewById(R.id.analyst_follow_layout).performClick();
		// The count on screen rises by one without reloading the page.
		assertTrue(Screens.waitFor(5000, () -> ((zan + 1) + "个好评").equals(text(main, R.id.analyst_zan_num))));
		// The server is asked directly so the assertion covers the stored count, not just the
		// label.
		assertEquals(zan + 1, FangjiadpApi.getInstance(mApp).postAnanlystDetailInfo(id).getData().getsZanCount());
		// 已关注过，不再发
		main.findViewById(R.id.analyst_follow_layout).performClick();
		// A fixed settle is used instead of waitFor because nothing is expected to change. The
		// unchanged server count that follows shows the second click was not counted.
		Screens.settle(500);
		assertEquals(zan + 1, FangjiadpApi.getInstance(mApp).postAnanlystDetailInfo(id).getData().getsZanCount());

		// 电话咨询：拨号
		main.findViewById(R.id.analyst_phone_query).performClick();
		// Screens.nextStarted returns the next started intent within 2000 ms.
		Intent dial = Screens.nextStarted(2000);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + a.get("tel").getAsString(), dial.getDataString());

		// 在线咨询：问题发给这位分析师
		main.findViewById(R.id.analyst_online_query).performClick();
		Intent consult = Screens.nextStarted(2000);
		assertEquals(ConsultOnlineActivity_.class.getName(), consult.getComponent().getClassName());
		// The consult page is opened from the captured intent, so the analyst id it carries comes
		// from the analyst tab.
		Activity page = Screens.open(consult, 300);
		fill(page, "13912345678", "张三", "这个楼盘值得买吗？");
		page.findViewById(R.id.btn_commit).performClick();
		// Success is judged only by the latest toast text.
		assertTrue(Screens.waitFor(5000, () -> "您的咨询已经提交成功".equals(ShadowToast.getTextOfLatestToast())));
		// Exactly one submission must reach the server, with all four fields as typed and the
		// analyst id from the tab.
		List<Map<String, Object>> sent = questions();
		assertEquals(1, sent.size());
		assertEquals(id, sent.get(0).get("analystID"));
		assertEquals("这个楼盘值得买吗？", sent.get(0).get("content"));
		assertEquals("张三", sent.get(0).get("userName"));
		assertEquals("13912345678", sent.get(0).get("mobile"));
	}

	@Test
	public void consultRefusesABadPhoneNumberAndAnEmptyQuestionOnTheScreen() {
		// Opened directly with KEY_ANALYSTID "101", without the main page, so only the form's own
		// checks are exercised.
		Activity page = Screens.open(new Intent(mApp, ConsultOnlineActivity_.class).putExtra(ConsultOnlineActivity.KEY_ANALYSTID, "101"), 300);
		// A ten-digit mobile, one digit short of the eleven-digit numbers used elsewhere.
		fill(page, "1391234567", "张三", "这个楼盘值得买吗？");
		page.findViewById(R.id.btn_commit).performClick();
		Screens.settle(300);
		// The rejection shows as an error set on the field itself.
		assertNotNull(((EditText) page.findViewById(R.id.etn_mobile)).getError());
		// fill overwrites all three fields, so the now-valid number replaces the bad one and only
		// the empty question is left to reject.
		fill(page, "13912345678", "张三", "");
		page.findViewById(R.id.btn_commit).performClick();
		Screens.settle(300);
		assertNotNull(((EditText) page.findViewById(R.id.etn_question_content)).getError());
		// Neither attempt may reach the server.
		assertEquals(0, questions().size());
	}

	private static void fill(Activity page, String mobile, String name, String question) {
		((EditText) page.findViewById(R.id.etn_mobile)).setText(mobile);
		((EditText) page.findViewById(R.id.etn_user_name)).setText(name);
		((EditText) page.findViewById(R.id.etn_question_content)).setText(question);
	}

	/** 服务器收到的提问 */
	private static List<Map<String, Object>> questions() {
		// Reads the private mDp.mSubmits fields of the running StubServer by reflection. Renaming
		// either field breaks this at runtime, and the list type is taken unchecked.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(StubServer.current(), "mDp"), "mSubmits");
	}

	@Test
	public void j12TwoBuildingsAddedFromTheListAreComparedSideBySideAndOneRemovedLeavesTheOther() {
		// 首页菜单“找房” → 新房列表
		View home = openMainTab(R.id.tab_1, MainFragment_.class);
		home.findViewById(R.id.menu_find_house).performClick();
		FragmentActivity houses = Screens.open(Screens.nextStarted(2000), 300);
		ListView lv = (ListView) houses.findViewById(R.id.lv_new_house);
		// More than two rows are needed because the first two are added to the comparison.
		assertTrue(Screens.waitFor(8000, () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 2));
		// 长按前两个楼盘，“加入对比”：角标 2
		int[] ids = new int[2];
		String[] names = new String[2];
		for (int i = 0; i < 2; i++) {
			NewHouseListItem item = (NewHouseListItem) lv.getAdapter().getItem(i);
			ids[i] = item.getiBuildingID();
			names[i] = item.getsName();
			// The long-click listener is called directly, with the scrolled-to row view and the
			// position as both position and id.
			lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, i), i, i);
			Screens.settle(200);
			// The long-press menu is a DialogFragment found by its tag "itemlongclick". Its
			// buttons live in getDialog().
			DialogFragment menu = (DialogFragment) houses.getSupportFragmentManager().findFragmentByTag("itemlongclick");
			menu.getDialog().findViewById(R.id.tv_add_compare).performClick();
			Screens.settle(200);
		}
		// Screens.texts gathers the texts under the badge, and one of them must read "2".
		assertTrue(Screens.texts(houses.findViewById(R.id.hcev_house_compare), new ArrayList<>()).contains("2"));

		// 对比列表：新加的在前；选两个，开始对比
		houses.findViewById(R.id.hcev_house_compare).performClick();
		FragmentActivity choose = Screens.open(Screens.nextStarted(2000), 300);
		ListView cl = (ListView) choose.findViewById(R.id.lv_content);
		// The newest addition is listed first, so the order is names[1] then names[0].
		assertTrue(Screens.waitFor(8000, () -> names(cl).equals(List.of(names[1], names[0]))));
		// 列表开头可能载了两次：等后一次也回来，免得它清掉刚选的
		Screens.awaitBackground(5000);
		Button start = (Button) choose.findViewById(R.id.btn_start_cmp);
		// The start button stays disabled until two rows are chosen.
		assertFalse(start.isEnabled());
		cl.performItemClick(row(cl, 0), 0, 0);
		cl.performItemClick(row(cl, 1), 1, 1);
		assertTrue(start.isEnabled());
		start.performClick();
		Intent intent = Screens.nextStarted(2000);
		assertEquals(HouseCompareActivity_.class.getName(), intent.getComponent().getClassName());

		// 对比页：两个楼盘并排，每章一页，网页拿到两个楼盘的 id
		FragmentActivity compare = Screens.open(intent, 300);
		// Rows 0 and 1 were chosen in list order, so the newer building fills the first column.
		assertEquals(names[1], text(compare.getWindow().getDecorView(), R.id.tv_house_first));
		assertEquals(names[0], text(compare.getWindow().getDecorView(), R.id.tv_house_second));
		ViewPager pager = (ViewPager) compare.findViewById(R.id.pager_content);
		// Eight chapter pages.
		assertEquals(8, pager.getAdapter().getCount());
		// String.valueOf turns a not-yet-loaded null URL into "null" so the poll keeps going. With
		// ids {5, 9}, the URL must end with "?isApp=1&buildingID1=9&buildingID2=5&contentID=0".
		assertTrue(Screens.waitFor(3000, () -> String.valueOf(pageUrl(pager, 0)).endsWith("?isApp=1&buildingID1=" + ids[1] + "&buildingID2=" + ids[0] + "&contentID=0")));
		// 网页里的 fjdp:// 链接打开应用自己的楼盘详情
		WebView web = ReflectionHelpers.getField(page(pager, 0), "mWebView");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "fjdp://newhousedetail?buildingID=" + ids[0]));
		Intent detail = Screens.nextStarted(2000);
		assertEquals(String.valueOf(ids[0]), ((NewHouseDetailBean) detail.getParcelableExtra(NewHouseDetailFragment.KEY_BUILDING)).getiBuildingID());
		// 网页开的新窗口（window.open）在这一页的网页里打开
		Message open = Message.obtain(new Handler(Looper.getMainLooper()), 0, web.new WebViewTransport());
		assertTrue(shadowOf(web).getWebChromeClient().onCreateWindow(web, false, true, open));
		WebView popup = ((WebView.WebViewTransport) open.obj).getWebView();
		String other = pageUrl(pager, 0).replace("contentID=0", "contentID=1");
		// A URL loaded in the popup must end up in page 0's own web view, with contentID switched
		// from 0 to 1.
		assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, other));
		assertEquals(other, pageUrl(pager, 0));

		// 分享（友盟替身）：选第一个平台，分享出去的链接是站外打开的对比页
		compare.findViewById(R.id.tvRight).performClick();
		// The share platforms appear as the list of the latest AlertDialog, and the first entry is
		// chosen.
		ListView platforms = ShadowAlertDialog.getLatestAlertDialog().getListView();
		platforms.performItemClick(platforms.getChildAt(0), 0, 0);
		// The last entry of UMSocialService.sPostedShares is the share just made.
		String shared = UMSocialService.sPostedShares.get(UMSocialService.sPostedShares.size() - 1);
		// The shared link uses isApp=0 and keeps the same building order as the in-app page.
		assertTrue(shared, shared.contains("?isApp=0&buildingID1=" + ids[1] + "&buildingID2=" + ids[0] + "&contentID=0"));

		// 回到对比列表，长按第一行删除：只剩另一个
		cl.getOnItemLongClickListener().onItemLongClick(cl, row(cl, 0), 0, 0);
		// The negative button is the one that confirms deletion in this dialog.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screens.settle(300);
		assertEquals(List.of(names[0]), names(cl));
		// A guest's list lives in FangJiaDpConfig, so only the surviving id remains, stored as a
		// string.
		assertEquals(List.of(String.valueOf(ids[0])), FangJiaDpConfig.getInstance().getCmpList());
	}

	@Test
	public void j12LoginSendsTheGuestsCompareListToTheUserAndItsDeleteGoesToTheServer() {
		// Two guest entries, added before login: 1001 first, then 1006.
		FangJiaDpConfig.getInstance().addCmpLp("1001");
		FangJiaDpConfig.getInstance().addCmpLp("1006");
		FragmentActivity login = Screens.open(new Intent(mApp, LoginActivity_.class), 300);
		((EditText) login.findViewById(R.id.login_edit_account)).setText(MOBILE);
		((EditText) login.findViewById(R.id.login_edit_password)).setText(PWD);
		login.findViewById(R.id.login_btn_submit).performClick();
		// The wait ends only once the user is saved and the local list is empty, meaning it has
		// been handed over.
		assertTrue(Screens.waitFor(5000, () -> UserManager.getInstance().getUserInfo(mApp) != null
				&& FangJiaDpConfig.getInstance().getCmpListData().isEmpty()));
		UserInfo user = UserManager.getInstance().getUserInfo(mApp);
		String a = building("1001").get("name").getAsString(), b = building("1006").get("name").getAsString();
		// The server lists the later addition first, so 1006 comes before 1001.
		assertEquals(List.of(b, a), serverCompare(user));

		// 登录后对比列表来自服务器，删除也删在服务器上
		FragmentActivity choose = Screens.open(new Intent(mApp, LpCompareListActivity_.class), 300);
		ListView cl = (ListView) choose.findViewById(R.id.lv_content);
		assertTrue(Screens.waitFor(8000, () -> names(cl).size() == 2));
		// Row 1 holds 1001, given the order checked above. Deleting it must also remove it on the
		// server, leaving 1006.
		cl.getOnItemLongClickListener().onItemLongClick(cl, row(cl, 1), 1, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertTrue(Screens.waitFor(5000, () -> names(cl).size() == 1));
		assertEquals(List.of(b), serverCompare(user));
	}

	private List<String> serverCompare(UserInfo user) {
		List<String> l = new ArrayList<>();
		// Fetches page 1 with 15 items straight from the server, passing an empty string as the
		// second argument.
		for (LpCmpItem item : FangjiadpApi.getInstance(mApp).getLpCmpListData(user, "", 1, 15).getData().getList()) l.add(item.getsName());
		return l;
	}


	@Test
	public void j13FilterNarrowsTheEvaluationListAndAReportOpensOnItsChapterPages() {
		// Logs in without the UI. The collect step at the end needs a user.
		UserInfo user = login();
		View ev = openMainTab(R.id.tab_2, EvaluateFragment_.class);
		ListView list = (ListView) ev.findViewById(R.id.evaluate_listView);
		// 本城测评过的楼盘，新测评在前
		List<JsonObject> all = evaluated("12", 0);
		assertTrue(Screens.waitFor(8000, () -> names(list).size() == Math.min(15, all.size())));
		assertEquals(all.get(0).get("name").getAsString(), names(list).get(0));
		// Waits for background tasks to drain before the filter bar is touched.
		Screens.awaitBackground(5000);

		// 均价筛“8万以上”：只剩均价不低于 8 万的
		SelectBar bar = find(ev.findViewById(R.id.selected_bar_rl), SelectBar.class);
		// Tab 1 is built asynchronously, so the test polls until it exists.
		assertTrue(Screens.waitFor(5000, () -> bar.getTab(1) != null));
		bar.getTab(1).getItemView().performClick();
		Screens.settle(200);
		pick(bar.getTab(1).getWrap().getItemListView(), "8万以上");
		// The option label 8万以上 is checked against price >= 80000 in data.json.
		List<JsonObject> rich = evaluated("12", 80000);
		// Guards that the filter is really tested: the result must be non-empty and smaller than
		// the full list.
		assertTrue(rich.size() > 0 && rich.size() < all.size());
		assertTrue(Screens.waitFor(5000, () -> names(list).size() == rich.size()));
		for (int i = 0; i < rich.size(); i++) assertEquals(rich.get(i).get("name").getAsString(), names(list).get(i));

		// 点第一行的“装修标准”：报告按章节打开在该章
		row(list, 0).findViewById(R.id.decorate_standard_wrap).performClick();
		Intent intent = Screens.nextStarted(2000);
		assertEquals(EvaluateDetailActivity_.class.getName(), intent.getComponent().getClassName());
		FragmentActivity report = Screens.open(intent, 300);
		JsonObject b = rich.get(0);
		String evalID = b.getAsJsonObject("eval").get("id").getAsString();
		ViewPager pager = (ViewPager) report.findViewById(R.id.pager_content);
		JsonArray chapters = mData.getAsJsonArray("chapters");
		// One pager page for each entry of "chapters" in data.json.
		assertTrue(Screens.waitFor(5000, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == chapters.size()));
		// The indicator's first child holds one tab view per chapter, titled in data order.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) report.findViewById(R.id.pager_indicator)).getChildAt(0);
		for (int i = 0; i < chapters.size(); i++) assertEquals(chapters.get(i).getAsString(), ((TextView) tabs.getChildAt(i)).getText().toString());
		// The report opens on item 1. Chapter codes are the page index plus one, so item 1 maps to
		// chapterCode=2 and item 5 to chapterCode=6.
		assertEquals(1, pager.getCurrentItem());
		assertTrue(Screens.waitFor(3000, () -> String.valueOf(pageUrl(pager, 1)).contains("evaluationID=" + evalID + "&chapterCode=2")));
		// 点“周边配套”标签：翻到第 6 章的页面
		tabs.getChildAt(5).performClick();
		assertTrue(Screens.waitFor(3000, () -> String.valueOf(pageUrl(pager, 5)).contains("evaluationID=" + evalID + "&chapterCode=6")));

		// 收藏：服务器的测评收藏里有了这个楼盘
		report.findViewById(R.id.tv_collect).performClick();
		assertTrue(Screens.waitFor(5000, () -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
		// Queries the user's collections with category argument 3, page 1 and size 15. The new
		// collection must be the only record.
		CollectedEntity fav = FangjiaDpUCApi.getInstance(mApp).postMyCollectData(user, 3, 1, 15);
		assertEquals(1, fav.getData().getList().size());
		assertEquals(evalID, fav.getData().getList().get(0).getiEvaluationID());
	}

	/** 城市里测评过、均价不低于 minPrice 的楼盘，测评日期新的在前 */
	private List<JsonObject> evaluated(String city, int minPrice) {
		// Keeps buildings of the given city that have an "eval" object and a price of at least
		// minPrice, then sorts them by eval.date as a descending string.
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement e : mData.getAsJsonArray("buildings")) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("city").getAsString().equals(city) && b.has("eval") && b.get("price").getAsInt() >= minPrice) l.add(b);
		}
		l.sort((x, y) -> y.getAsJsonObject("eval").get("date").getAsString().compareTo(x.getAsJsonObject("eval").get("date").getAsString()));
		return l;
	}

	/** 列表里各行的楼盘名（全部行，不只可见的） */
	private static List<String> names(ListView list) {
		List<String> l = new ArrayList<>();
		ListAdapter adapter = list.getAdapter();
		// A null adapter yields an empty list because the null check sits in the loop condition.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Only EvaluateBean and LpCmpItem items are named. Any other item type is skipped.
			if (item instanceof EvaluateBean) l.add(((EvaluateBean) item).getsName());
			else if (item instanceof LpCmpItem) l.add(((LpCmpItem) item).getsName());
		}
		return l;
	}

	/** 分页里第 i 页的页面 */
	private static Object page(ViewPager pager, int i) {
		PagerAdapter adapter = pager.getAdapter();
		// instantiateItem returns the existing page or creates one. finishUpdate commits the
		// transaction it opened, so a newly created page gets attached.
		Object page = adapter.instantiateItem(pager, i);
		adapter.finishUpdate(pager);
		return page;
	}

	/** 分页里第 i 页的网页已加载的地址 */
	private static String pageUrl(ViewPager pager, int i) {
		WebView web = ReflectionHelpers.getField(page(pager, i), "mWebView");
		// Returns null when the page has no web view yet. Otherwise it returns the URL the shadow
		// recorded last.
		return web == null ? null : shadowOf(web).getLastLoadedUrl();
	}

	/** 列表第 pos 项的行（先滚到它） */
	private static View row(ListView list, int pos) {
		// setSelection makes the row exist. Child indexes are relative to the first visible row:
		// position 20 with 18 first visible is child 2.
		list.setSelection(pos);
		Screens.settle(100);
		return list.getChildAt(pos - list.getFirstVisiblePosition());
	}

	/** 在弹出的选项列表里滚到名为 name 的一项并点它 */
	private static void pick(ListView options, String name) {
		// Fails with an AssertionError carrying the name if no option matches.
		for (int i = 0; i < options.getAdapter().getCount(); i++) {
			if (name.equals(((SelectItemModel) options.getAdapter().getItem(i)).getName())) {
				row(options, i).performClick();
				return;
			}
		}
		throw new AssertionError(name);
	}

	@SuppressWarnings("unchecked")
	private static <T> T find(View v, Class<T> cls) {
		// Pre-order depth-first search that includes v itself. It returns the first match, or
		// null.
		if (cls.isInstance(v)) return (T) v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), cls);
			if (t != null) return t;
		}
		return null;
	}

	/** 用种子用户登录（替登录页做：存下服务器给的用户） */
	private UserInfo login() {
		// A direct API call that bypasses the login page, then stores the server's user through
		// UserManager.
		UserInfo user = FangjiaDpUCApi.getInstance(mApp).postUserInfo(MOBILE, PWD).getData();
		UserManager.getInstance().login(mApp, user);
		return user;
	}
}
