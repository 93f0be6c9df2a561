/*
 * Drives the new-house detail flows under Robolectric against StubServer. Each test opens the home
 * screen, finds a building's evaluation row and opens its detail page through openDetail. It then
 * clicks through to the album, house-type, unit, remark, article and lowest-price pages. Expected
 * values are parsed fresh from data.json by data(), building() and articles(), so the assertions
 * follow the fixture file rather than fixed literals. Sub-pages are reached by clicking a view,
 * catching the started Intent with Screens.nextStarted and checking its target class before
 * opening it with Screens.open.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.business.album.AlbumForNewHouseActivity_;
import com.braretix.housingprice.business.main.MainActivity_;
import com.braretix.housingprice.business.newhouse.AnalystRemarkActivity_;
import com.braretix.housingprice.business.newhouse.BuildingInfoActivity_;
import com.braretix.housingprice.business.newhouse.ChooseBuildingUnitActivity_;
import com.braretix.housingprice.business.newhouse.DreamerActivity_;
import com.braretix.housingprice.business.newhouse.HouseTypeAreaActicity_;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity_;
import com.braretix.housingprice.business.newhouse.UserRemarkActivity_;
import com.braretix.housingprice.business.touchweb.EvaluationArticleTouchWebViewActivity;
import com.braretix.housingprice.business.touchweb.SellGuideArticleTouchWebViewActivity;
import com.braretix.library.api.entity.evaluate.EvaluateBean;
import com.braretix.library.api.entity.newhouse.detail.AnalystlistItem;
import com.braretix.library.api.entity.newhouse.detail.RemarkItem;
import com.braretix.library.api.entity.newhouse.detail.SellguidelistItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melbetor.library.widget.IconEditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** 新房详情（J7）、点评（J8）、楼盘资讯（J9）、获取最低价（J11）：从首页的测评列表点进详情，对着替身服务器 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {

	/**
	 * Must match a name in the fixture's buildings array and an EvaluateBean row on the home list,
	 * or building() throws and openDetail's wait fails.
	 */
	private static final String BUILDING = "莘庄龙湖苑";

	@Before
	public void setUp() throws Exception {
		// Started before every test, and stopped again in tearDown through Screens, so each test
		// runs against a live stub.
		StubServer.start();
	}

	@After
	public void tearDown() {
		Screens.stopServer();
	}

	// ---------------- 帮手 ----------------

	private static JsonObject data() {
		// Re-reads and parses the bundled file on every call, decoded as UTF-8 so the Chinese
		// names compare equal to the on-screen text.
		return JsonParser.parseReader(new InputStreamReader(
				DetailJobsTest.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
	}

	private static JsonObject building(String name) {
		for (JsonElement e : data().getAsJsonArray("buildings")) {
			if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject();
		}
		// No building has that name: fail with the name as the message instead of returning null.
		throw new AssertionError(name);
	}

	/** 数据文件里某楼盘的文章（type 1 导购、2 测评），buildingID 为 0 的是全市的 */
	private static List<String> articles(String cityID, int buildingID, int type) {
		List<String> l = new ArrayList<>();
		for (JsonElement e : data().getAsJsonArray("articles")) {
			JsonArray a = e.getAsJsonArray();
			// Each article is a positional JSON array: index 1 is the city ID, 2 the building ID,
			// 3 the type, and 4 the title that is collected. A negative buildingID skips the
			// building test, e.g. articles("12", -1, 1) keeps every type-1 article of city "12".
			if (a.get(1).getAsString().equals(cityID) && (buildingID < 0 || a.get(2).getAsInt() == buildingID) && a.get(3).getAsInt() == type) {
				l.add(a.get(4).getAsString());
			}
		}
		return l;
	}

	private static ListAdapter rows(ListView lv) {
		ListAdapter a = lv.getAdapter();
		// Lists with header or footer views wrap their adapter; unwrapping makes getCount and
		// getItem count data rows only.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	/** 让列表排好子项后点第 pos 行（行自己的点击监听） */
	private static void clickRow(ListView lv, int pos) {
		// Waits until the data holds row pos; otherwise there would be no child to click below.
		assertTrue(Screens.waitFor(5000, () -> lv.getAdapter() != null && rows(lv).getCount() > pos));
		// The list has no size until laid out, so it is measured and laid out at a fixed 720x1280
		// both before and after setSelection; the second pass creates the child views around the
		// selected position.
		lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 720, 1280);
		lv.setSelection(pos);
		lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
		lv.layout(0, 0, 720, 1280);
		// Children exist only for visible rows, so the adapter position is turned into a child
		// index, e.g. pos 7 with first visible 5 clicks child 2. performClick fires the row view's
		// own listener.
		lv.getChildAt(pos - lv.getFirstVisiblePosition()).performClick();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** 点 id，打开随之启动的页面（须为 cls） */
	private static Activity clickOpen(Activity from, int id, Class<?> cls, long settleMs) {
		// The Intent's target is checked against cls first, so wrong navigation fails here rather
		// than at a later findViewById; settleMs is passed on to Screens.open.
		from.findViewById(id).performClick();
		Intent intent = Screens.nextStarted(3000);
		assertNotNull(intent);
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Screens.open(intent, settleMs);
	}

	/** 从首页的测评列表点 name 那一行，打开它的详情，等详情的数据回来 */
	private static Activity openDetail(String name) {
		// A fresh home screen every time, since the detail page is reached only from its
		// evaluation list.
		Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		ListView lv = main.findViewById(R.id.main_content_listview);
		// A one-element array lets the lambda record the index; the scan skips items that are not
		// EvaluateBean and keeps the last matching row.
		int[] row = {-1};
		assertTrue(Screens.waitFor(8000, () -> {
			for (int i = 0; i < lv.getAdapter().getCount(); i++) {
				Object o = lv.getAdapter().getItem(i);
				if (o instanceof EvaluateBean && ((EvaluateBean) o).getsName().equals(name)) row[0] = i;
			}
			return row[0] >= 0;
		}));
		// Goes through the list's item-click listener with no row view, using the adapter position
		// found above.
		lv.performItemClick(null, row[0], 0);
		Intent intent = Screens.nextStarted(3000);
		assertEquals(NewHouseDetailActivity_.class.getName(), intent.getComponent().getClassName());
		Activity detail = Screens.open(intent, 300);
		// 楼盘详情回来后才有户型
		assertTrue(Screens.waitFor(8000, () -> ((ViewGroup) detail.findViewById(R.id.ll_houseType)).getChildCount() > 0));
		return detail;
	}

	/** "1,234万" → 1234 */
	private static int wan(String s) {
		// Removes every non-digit, so the grouping comma and the unit go: "1,234万" → "1234" →
		// 1234. A decimal point is dropped too, so "12.5万" gives 125.
		return Integer.parseInt(s.replaceAll("[^0-9]", ""));
	}

	private static List<Map<String, Object>> submits() {
		// Reads the running stub's mDp field by reflection and returns its mSubmits list, the
		// submissions the stub recorded; both field names must match the stub's code.
		return ReflectionHelpers.getField(ReflectionHelpers.getField(StubServer.current(), "mDp"), "mSubmits");
	}

	// ---------------- J7 ----------------

	@Test
	public void j7DetailShowsTheBuildingAndChoosingTypeAndRoomChangesTheLoan() {
		JsonObject b = building(BUILDING);
		int price = b.get("price").getAsInt();
		JsonArray types = b.getAsJsonArray("types");
		JsonArray album = b.getAsJsonArray("album");
		Activity detail = openDetail(BUILDING);
		System.out.println("[detail] " + Screens.allText(detail));

		assertEquals(BUILDING, text(detail, R.id.tv_build_name));
		assertEquals(String.valueOf(price), text(detail, R.id.tv_price));
		assertEquals(b.get("addr").getAsString(), text(detail, R.id.tv_address));
		assertEquals(b.getAsJsonArray("adv").get(0).getAsString(), text(detail, R.id.tv_advantage1));
		assertEquals(b.getAsJsonObject("eval").get("rate").getAsString(), text(detail, R.id.lp_mark_value));
		assertEquals("户型(" + types.size() + ")", text(detail, R.id.tv_house_type_num));
		assertTrue(text(detail, R.id.price_desc).contains(price + "元/㎡"));
		// The price trend chart must hold exactly 3 data sets.
		assertEquals(3, ((com.db.chart.view.LineChartView) detail.findViewById(R.id.newhouse_price_trend_chart)).getData().size());
		// 图片数与相册里的张数一致
		int sum = types.size() + data().getAsJsonArray("chapters").size();
		// sum starts at one image per house type plus one per chapters entry, and each album
		// number is added to it; e.g. 3 types, 2 chapters and album [5,4] give 14. The total is
		// copied to a final local so the lambda can use it.
		for (JsonElement n : album) sum += n.getAsInt();
		final int imgs = sum;
		assertEquals("共" + imgs + "张", text(detail, R.id.tv_images_num));
		Activity albumPage = clickOpen(detail, R.id.tv_build_num_wrap, AlbumForNewHouseActivity_.class, 300);
		// The album pager fills in asynchronously, so wait until its page count reaches the same
		// total.
		assertTrue(Screens.waitFor(5000, () -> ((android.support.v4.view.ViewPager) albumPage.findViewById(R.id.album_viewpager)).getAdapter().getCount() == imgs));
		// The index label starts on the first section and counts out of album[0] images.
		assertEquals("效果图 1/" + album.get(0).getAsInt(), text(albumPage, R.id.album_index_tv));

		// 选户型：第二种户型，首个楼栋首个房间的贷款
		String firstTotal = text(detail, R.id.tv_total_price);
		Activity typePage = clickOpen(detail, R.id.ll_choose_house_type_area, HouseTypeAreaActicity_.class, 300);
		clickRow(typePage.findViewById(R.id.lv_content), 1);
		// Picking a row must close the type page; the detail then recomputes, so wait until the
		// total differs from firstTotal.
		assertTrue(typePage.isFinishing());
		assertTrue(Screens.waitFor(5000, () -> !text(detail, R.id.tv_total_price).equals(firstTotal)));
		// Each type entry is an array whose index 2 is its area in ㎡.
		int area = types.get(1).getAsJsonArray().get(2).getAsInt();
		assertEquals("3室2厅" + area + "㎡", text(detail, R.id.tv_choose_house_area));
		assertTrue(text(detail, R.id.tv_choose_house_unit).startsWith("1号楼 "));
		int total = wan(text(detail, R.id.tv_total_price));
		// 楼层差价在 ±2% 之内
		assertTrue(total + " vs " + price * area, Math.abs(total * 10000L - (long) price * area) <= price * area * 0.021 + 5000);
		String firstPay = text(detail, R.id.tv_total_price);

		// 选楼栋与房间：最后一栋的最后一个房间（最高层），总价更高
		Activity unitPage = clickOpen(detail, R.id.ll_choose_house_type_unit, ChooseBuildingUnitActivity_.class, 300);
		// The left list has one group per block and the right list holds the rooms of the chosen
		// group.
		ListView groups = unitPage.findViewById(R.id.ui_select_group_lv), rooms = unitPage.findViewById(R.id.ui_select_lv);
		int blocks = b.get("blocks").getAsInt();
		assertEquals(blocks, groups.getAdapter().getCount());
		// The last block is chosen so that its rooms load into the right-hand list.
		clickRow(groups, blocks - 1);
		// Lets the room list refill for that block before its rows are counted.
		Screens.settle(100);
		int last = rooms.getAdapter().getCount() - 1;
		clickRow(rooms, last);
		assertTrue(unitPage.isFinishing());
		assertTrue(Screens.waitFor(5000, () -> !text(detail, R.id.tv_total_price).equals(firstPay)));
		// The unit label must begin with the last block number, "号楼 ", and the fixture's floor
		// count, i.e. the top floor.
		assertTrue(text(detail, R.id.tv_choose_house_unit).startsWith(blocks + "号楼 " + b.get("floors").getAsInt()));
		// A top-floor room must cost more than the first room of block 1 that was chosen above.
		assertTrue(wan(text(detail, R.id.tv_total_price)) > total);
		String loan = Screens.allText(detail);
		System.out.println("[loan] " + loan);
		assertTrue(loan.contains("首付："));
	}

	/** 底栏：加对比（游客记在本机，重复的不再加）、收藏要先登录 */
	@Test
	public void j7CompareAndCollectFromTheBottomBar() {
		Activity detail = openDetail(BUILDING);
		detail.findViewById(R.id.itt_join_compare).performClick();
		assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
		// A second tap on the same building is refused, so compare entries never repeat.
		detail.findViewById(R.id.itt_join_compare).performClick();
		assertEquals("您已经添加过该楼盘", ShadowToast.getTextOfLatestToast());

		detail.findViewById(R.id.itt_collect).performClick();
		// As a guest, collecting only shows the log-in prompt, and the button stays enabled.
		assertEquals(detail.getString(R.string.setting_login_first), ShadowToast.getTextOfLatestToast());
		assertTrue(detail.findViewById(R.id.itt_collect).isEnabled());
	}

	// ---------------- J8 ----------------

	@Test
	public void j8PostedRemarkIsListedAndAnalystRemarksAreListed() {
		Activity detail = openDetail(BUILDING);
		// Kept so the test can show the see-all link text changes once a remark is posted.
		String before = text(detail, R.id.tv_see_all_user_remark);
		// Text is set on the inner EditText that the IconEditText returns.
		EditText box = ((IconEditText) detail.findViewById(R.id.icon_edt_user_remark)).getEditext();
		box.setText("样板间很用心，准备去看房");
		detail.findViewById(R.id.comment_submit).performClick();
		// Posting completes asynchronously; the success toast marks the end of the round trip.
		assertTrue(Screens.waitFor(5000, () -> "评论成功！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("样板间很用心，准备去看房", text(detail, R.id.tv_user_remark_text));
		assertNotEquals(before, text(detail, R.id.tv_see_all_user_remark));
		// A successful post clears the input box.
		assertEquals("", box.getText().toString());

		Activity remarks = clickOpen(detail, R.id.tv_see_all_user_remark, UserRemarkActivity_.class, 300);
		ListView lv = remarks.findViewById(R.id.lv_content);
		assertTrue(Screens.waitFor(5000, () -> rows(lv).getCount() > 1));
		// The new remark must come first and carry the guest name, since no user is logged in.
		RemarkItem first = (RemarkItem) rows(lv).getItem(0);
		assertEquals("样板间很用心，准备去看房", first.getsContent());
		assertEquals("游客", first.getsName());
		System.out.println("[remarks] " + Screens.allText(remarks));

		Activity analysts = clickOpen(detail, R.id.tv_see_all_analyst_remark, AnalystRemarkActivity_.class, 300);
		ListView alv = analysts.findViewById(R.id.lv_content);
		assertTrue(Screens.waitFor(5000, () -> rows(alv).getCount() > 0));
		int id = building(BUILDING).get("id").getAsInt();
		// Expected analyst remarks are comments entries whose index 1 is this building's ID,
		// taking the text at index 3 in file order; the list must match that order exactly.
		List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
		for (JsonElement e : data().getAsJsonArray("comments")) {
			if (e.getAsJsonArray().get(1).getAsInt() == id) expected.add(e.getAsJsonArray().get(3).getAsString());
		}
		for (int i = 0; i < rows(alv).getCount(); i++) shown.add(((AnalystlistItem) rows(alv).getItem(i)).getsText());
		assertEquals(expected, shown);
	}

	// ---------------- J9 ----------------

	@Test
	public void j9BuildingNewsListsGuidesAndEvaluationsAndOpensTheArticle() {
		Activity detail = openDetail(BUILDING);
		int id = building(BUILDING).get("id").getAsInt();
		Activity info = clickOpen(detail, R.id.layout_id_see_all_building_info, BuildingInfoActivity_.class, 300);
		// Both fragments contain a view with the id lv_content, so each list is looked up inside
		// its own container.
		ListView guides = info.findViewById(R.id.fragment_content1).findViewById(R.id.lv_content);
		assertTrue(Screens.waitFor(5000, () -> rows(guides).getCount() > 0));
		// Guides are the type-1 articles of city "12" for this building.
		assertEquals(articles("12", id, 1), titles(guides));

		// 第二段：评测文章
		tap(info.findViewById(R.id.segment_control), 0.75f);
		// The tap at three-quarter width lands on the second segment, whose list exists only after
		// the switch, so wait until it can be found.
		assertTrue(Screens.waitFor(5000, () -> info.findViewById(R.id.fragment_content2).findViewById(R.id.lv_content) != null));
		// Switching hides the first segment's container.
		assertEquals(View.GONE, info.findViewById(R.id.fragment_content1).getVisibility());
		ListView evals = info.findViewById(R.id.fragment_content2).findViewById(R.id.lv_content);
		assertTrue(Screens.waitFor(5000, () -> evals.getAdapter() != null && rows(evals).getCount() > 0));
		assertEquals(articles("12", id, 2), titles(evals));

		clickRow(evals, 0);
		Intent intent = Screens.nextStarted(2000);
		assertEquals(EvaluationArticleTouchWebViewActivity.class.getName(), intent.getComponent().getClassName());
		// The row's jump URL must travel in the ACTIVITY_EXTRA_KEY_URL extra and be the last URL
		// loaded by the WebView found under the new page's decor view.
		String url = ((SellguidelistItem) rows(evals).getItem(0)).getsJumpToUrl();
		assertEquals(url, intent.getStringExtra("ACTIVITY_EXTRA_KEY_URL"));
		Activity page = Screens.open(intent, 500);
		assertEquals(url, shadowOf(findWebView(page.getWindow().getDecorView())).getLastLoadedUrl());
	}

	/** 首页菜单“楼盘资讯”：全市的导购，点开是导购页 */
	@Test
	public void j9HomeMenuListsTheWholeCitysGuides() {
		Activity main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		// The menu entry shows only once the home screen has loaded, so wait for it before
		// clicking.
		assertTrue(Screens.waitFor(8000, () -> main.findViewById(R.id.menu_recommend) != null && main.findViewById(R.id.menu_recommend).getVisibility() == View.VISIBLE));
		Activity info = clickOpen(main, R.id.menu_recommend, BuildingInfoActivity_.class, 300);
		ListView guides = info.findViewById(R.id.fragment_content1).findViewById(R.id.lv_content);
		assertTrue(Screens.waitFor(5000, () -> rows(guides).getCount() > 0));
		// With -1 every type-1 article of the city counts; order is not compared, only the size
		// and that every expected title appears.
		List<String> expected = articles("12", -1, 1);
		assertEquals(expected.size(), titles(guides).size());
		assertTrue(titles(guides).containsAll(expected));

		clickRow(guides, 0);
		Intent intent = Screens.nextStarted(2000);
		assertEquals(SellGuideArticleTouchWebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(((SellguidelistItem) rows(guides).getItem(0)).getsJumpToUrl(), intent.getStringExtra("ACTIVITY_EXTRA_KEY_URL"));
	}

	/** 在 view 横向 fx 处点一下 */
	private static void tap(View v, float fx) {
		// A view that was never laid out has zero size, so it gets 600x80 first; otherwise x and y
		// below would both be 0.
		if (v.getWidth() == 0) {
			v.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
			v.layout(0, 0, 600, 80);
		}
		// With that fallback size, fx 0.75 gives x 450 and y 40.
		float x = v.getWidth() * fx, y = v.getHeight() / 2f;
		// A DOWN and an UP at the same point, 10 ms apart, so the view sees a tap rather than a
		// drag.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	private static List<String> titles(ListView lv) {
		List<String> l = new ArrayList<>();
		// Both the guide list and the evaluation list are read as SellguidelistItem rows.
		for (int i = 0; i < rows(lv).getCount(); i++) l.add(((SellguidelistItem) rows(lv).getItem(i)).getsText());
		return l;
	}

	/**
	 * Depth-first search that returns the first WebView in the tree, the root included, or null
	 * when there is none.
	 */
	private static WebView findWebView(View v) {
		if (v instanceof WebView) return (WebView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = findWebView(((ViewGroup) v).getChildAt(i));
				if (w != null) return w;
			}
		}
		return null;
	}

	// ---------------- J11 ----------------

	@Test
	public void j11LowestPriceIsSentForTheBuildingAndABadPhoneIsRefused() {
		Activity detail = openDetail(BUILDING);
		Activity dream = clickOpen(detail, R.id.btn_get_low_price, DreamerActivity_.class, 300);
		// The form shows the name of the building it was opened from.
		assertEquals(BUILDING, text(dream, R.id.dream_lp_name));

		// 空姓名：页面自己拦下，不发请求
		((EditText) dream.findViewById(R.id.dream_cell_phone)).setText("13912345678");
		// No name has been entered, so the page stops the submission itself.
		dream.findViewById(R.id.dream_btn).performClick();
		assertEquals("请填写相关信息！", ShadowToast.getTextOfLatestToast());

		// 错的手机号：服务器拒绝，页面留着
		((TextView) dream.findViewById(R.id.dream_user_name)).setText("周先生");
		((EditText) dream.findViewById(R.id.dream_cell_phone)).setText("12345");
		// The phone number is malformed, and the test waits for the refusal toast.
		dream.findViewById(R.id.dream_btn).performClick();
		assertTrue(Screens.waitFor(5000, () -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(dream.isFinishing());
		// The refused request leaves the stub's recorded submissions empty.
		assertTrue(submits().isEmpty());

		((EditText) dream.findViewById(R.id.dream_cell_phone)).setText("13912345678");
		// With a valid number the form is sent; success closes the page, so the toast is checked
		// only after it finishes.
		dream.findViewById(R.id.dream_btn).performClick();
		assertTrue(Screens.waitFor(5000, dream::isFinishing));
		assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
		// The first recorded submission carries kind "dreamer", the entered name and phone, and
		// the building's ID as a string.
		Map<String, Object> sent = submits().get(0);
		assertEquals("dreamer", sent.get("kind"));
		assertEquals("周先生", sent.get("name"));
		assertEquals("13912345678", sent.get("phoneNum"));
		assertEquals(building(BUILDING).get("id").getAsString(), sent.get("buildingID"));
	}
}
