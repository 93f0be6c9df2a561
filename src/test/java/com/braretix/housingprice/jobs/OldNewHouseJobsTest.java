/*
 * Robolectric tests drive the older app's new-home screens and check each one against a seeded
 * data file. OldApp.begin() returns the data file that every expected value is recomputed from, so
 * rows on screen are compared with lists built from the same JSON rather than with fixed lists. A
 * screen is reached either by clicking through from an earlier one, or by opening it directly with
 * the extras a caller would pass. When clicking through, Screens.nextStarted catches the intent
 * and Screens.open launches it. Screens.waitFor then polls until the asynchronous load has shown
 * up before anything is asserted. The helpers at the end filter the data by kind and city and read
 * the local databases and the server's like counters.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.braretix.housingprice.jobs.OldApp.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.braretix.housingprice.AnalystSuggestionActivity;
import com.braretix.housingprice.EnvaluationReportActivity;
import com.braretix.housingprice.MainDiscountActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.UnitRankActivity;
import com.braretix.housingprice.activity.AddressActivity;
import com.braretix.housingprice.activity.AnalystActivity;
import com.braretix.housingprice.activity.CouplingPeripheryActivity;
import com.braretix.housingprice.activity.CricPriceActivity;
import com.braretix.housingprice.activity.DiscountDetailActivity;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.activity.NewHouseActivity;
import com.braretix.housingprice.activity.PictureActivity;
import com.braretix.housingprice.activity.SearchCommunityActivity;
import com.braretix.housingprice.activity.UnitConmitmentActivity;
import com.braretix.housingprice.activity.UnitTypeAnalysisActivity;
import com.braretix.housingprice.bean.LoveBean;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.bean.ShowBean;
import com.braretix.housingprice.bean.UnitSearchBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.AndroidShare;
import com.google.gson.JsonElement;
import com.iflytek.cloud.SpeechRecognizer;
import com.google.gson.JsonObject;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/**
 * 旧版：新房列表与楼盘搜索（O4），新房详情及其图片、户型、测评、分析师、评论、周边（O5），分析师与点赞（O11），
 * 优惠（O12），CRIC 指导价（O13），涨跌榜（O14），地址周边（O15）。
 * 没有页面启动的几页按 Android 的方式带上调用方会给的 extra 启动。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldNewHouseJobsTest {

	private Application mApp;
	/**
	 * Data file from OldApp.begin(), set again before every test; all(), building() and
	 * regionName() read only this object.
	 */
	private JsonObject mData;

	@Before
	public void setUp() throws Exception {
		// begin() must run first, because mData is what every helper and expectation reads.
		mData = OldApp.begin();
		mApp = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		OldApp.end();
	}

	@Test
	public void newHouseListFollowsSortAndRegionAndATypedNameSuggestsEstatesKeptInHistory() throws Exception {
		// The position is set before start() so the app already has it when the home screen opens.
		locate(31.1950, 121.4400);
		Activity home = tab(start(), R.id.radio_button0);
		home.findViewById(R.id.new_house_price_btn).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(NewHouseActivity.class, intent);
		Activity list = Screens.open(intent, 0);
		AdapterView<?> rows = list.findViewById(R.id.city_list);
		// The list fills asynchronously, so the test waits for a first row before sorting.
		assertTrue(Screens.waitFor(10000, () -> count(rows) > 0));

		// 按价格由低到高：本城最便宜的 6 个楼盘
		List<JsonObject> sh = all("buildings", "12");
		// The copy is sorted the way the app should sort, and names(sh, 6) keeps only the first
		// six, so only that many leading rows are compared.
		sh.sort(Comparator.comparingInt(b -> b.get("price").getAsInt()));
		choose(list, R.id.sort_btn, "价格由低到高");
		assertTrue(Screens.waitFor(10000, () -> names(sh, 6).equals(rows(rows, R.id.unit_name))));
		// 再选区域“徐汇”：只剩该区的，仍按价格
		sh.removeIf(b -> !b.get("region").getAsString().equals("1202"));
		choose(list, R.id.region_btn, "徐汇");
		assertTrue(Screens.waitFor(10000, () -> names(sh, 6).equals(rows(rows, R.id.unit_name))));
		assertEquals("徐汇", text(list, R.id.region_btn));

		// 搜索框打开楼盘搜索；输入的字提示本城名字含它的楼盘和小区
		list.findViewById(R.id.search_et).performClick();
		Intent search = Screens.nextStarted(5000);
		assertStarted(SearchCommunityActivity.class, search);
		Activity find = Screens.open(search, 0);
		AdapterView<?> found = find.findViewById(R.id.search_listview);
		((EditText) find.findViewById(R.id.input_et)).setText("苑");
		// New-home names come before second-hand names, and the comparison is List.equals, so both
		// the order and the content of the suggestions matter.
		List<String> expected = names(all("buildings", "12"), 99);
		expected.addAll(names(all("esf", "12"), 99));
		expected.removeIf(n -> !n.contains("苑"));
		assertTrue(Screens.waitFor(10000, () -> expected.equals(rows(found, 0))));
		// Because the rows equal expected, the index in expected is also the row position to
		// click.
		int k = expected.indexOf("华泾绿苑");
		found.performItemClick(found.getChildAt(k), k, k);
		Intent detail = Screens.nextStarted(5000);
		assertStarted(NewDetailActivity.class, detail);
		// The detail screen receives the estate id in the todetail extra; for this name the id is
		// 1008.
		assertEquals("1008", detail.getStringExtra("todetail"));
		// 点过的进了搜索记录，再开搜索页时列出
		assertEquals(List.of("华泾绿苑"), historyNames());
		// Reopening the same intent gives a fresh screen that must list the stored history instead
		// of suggestions.
		Activity again = Screens.open(search, 0);
		assertEquals(List.of("华泾绿苑"), rows(again.findViewById(R.id.search_listview), 0));
		assertEquals("删除搜索记录", text(again, R.id.clear_log_tv));
		again.findViewById(R.id.clear_log_tv).performClick();
		assertEquals("无搜索记录", text(again, R.id.clear_log_tv));
		// Clearing empties the table and switches the label to the empty-history text.
		assertEquals(List.of(), historyNames());

		// 说出的名字同样搜索
		SpeechRecognizer.setNextText("滨江");
		// With 滨江 set as the next recognised text, the voice button must produce the same
		// suggestions that typing it would.
		again.findViewById(R.id.voice_input_btn).performClick();
		List<String> spoken = names(all("buildings", "12"), 99);
		spoken.addAll(names(all("esf", "12"), 99));
		spoken.removeIf(n -> !n.contains("滨江"));
		AdapterView<?> heard = again.findViewById(R.id.search_listview);
		assertTrue(Screens.waitFor(10000, () -> spoken.equals(rows(heard, 0))));
	}

	@Test
	public void detailShowsPicturesUnitTypesReportAnalystsAndNearbyAndIsCollectedAndShared() throws Exception {
		NewDetailActivity detail = openDetail("北京", "国贸公馆");
		JsonObject b = building(2002);
		assertEquals("国贸公馆", text(detail, R.id.tip_tv));
		assertEquals(b.get("addr").getAsString(), text(detail, R.id.address_tv));
		assertEquals(b.get("price").getAsString(), text(detail, R.id.true_price_net_tv));
		// 价格趋势持平：推荐等级与上期相同
		assertEquals(0, b.get("trend").getAsInt());
		assertEquals("VS上期持平", text(detail, R.id.compare_tv));
		int[] album = toInts(b.getAsJsonArray("album"));
		// The pager holds effect pictures plus real pictures, so an album of [3, 4, 7] would need
		// 7 pages.
		assertEquals(album[0] + album[1], ((ViewPager) detail.findViewById(R.id.detail_viewpager)).getAdapter().getCount());
		// 测评过的楼盘用长详情：优劣势来自数据文件
		assertEquals(join(b.getAsJsonArray("adv")), text(detail, R.id.superiority_tv));
		assertEquals(join(b.getAsJsonArray("dis")), text(detail, R.id.weakness_tv));
		// 周边（高德兴趣点替身）1 公里内的数目
		assertTrue(Screens.waitFor(5000, () -> text(detail, R.id.discribe_tv).equals("交通(2)、教育(5)、生活(6)、健康(2)、餐饮(2)")));

		// 收藏，浏览记录
		detail.findViewById(R.id.save_btn).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Each database must hold exactly the one id 2002 after this single visit and collect.
		assertEquals(List.of("2002"), unitIds("collect.db"));
		assertEquals(List.of("2002"), unitIds("history.db"));
		// 截图分享：存下图片，弹出分享框
		detail.findViewById(R.id.share_btn).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AndroidShare);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Exactly one .png must be in the public pictures directory after the single share tap,
		// and it must not be empty.
		java.io.File[] shots = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES).listFiles((d, n) -> n.endsWith(".png"));
		assertEquals(1, shots.length);
		assertTrue(shots[0].length() > 0);

		// 图片：效果图一栏，换到实景图一栏，点一张看大图
		detail.findViewById(R.id.pic_re).performClick();
		Activity pics = Screens.open(started(PictureActivity.class), 0);
		AdapterView<?> grid = pics.findViewById(R.id.gridview);
		// The grid opens on the effect-picture tab, whose size is album[0]; album[2] is the count
		// for all pictures.
		assertTrue(Screens.waitFor(10000, () -> count(grid) == album[0]));
		pics.findViewById(R.id.all_pic_btn).performClick();
		assertEquals(album[2], count(grid));
		pics.findViewById(R.id.actual_btn).performClick();
		assertEquals(album[1], count(grid));
		// Position 1 is the second picture, so the 1-based counter reads "2/" followed by the
		// real-picture total.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		assertEquals(View.VISIBLE, pics.findViewById(R.id.view_pager).getVisibility());
		assertEquals("2/" + album[1], text(pics, R.id.tip_tv));

		// 户型分析
		detail.findViewById(R.id.rana_re).performClick();
		Activity types = Screens.open(started(UnitTypeAnalysisActivity.class), 0);
		AdapterView<?> typeList = types.findViewById(R.id.ana_listview);
		assertTrue(Screens.waitFor(10000, () -> count(typeList) > 0));
		List<String> typeRows = new ArrayList<>();
		for (int k = 0; k < b.getAsJsonArray("types").size(); k++) {
			int[] t = toInts(b.getAsJsonArray("types").get(k).getAsJsonArray());
			typeRows.add("户型:" + (char) ('A' + k) + "　　房型:" + t[0] + "室" + t[1] + "厅　　面积:" + t[2]);
		}
		assertEquals(typeRows, rows(typeList, R.id.unit_title_tv));

		// 测评报告
		detail.findViewById(R.id.unit_sum).performClick();
		Activity report = Screens.open(started(EnvaluationReportActivity.class), 0);
		assertTrue(Screens.waitFor(10000, () -> text(report, R.id.title2).equals("国贸公馆测评报告")));
		// The score comes from the estate's eval object and is wrapped in the full-width indent
		// and a unit.
		assertEquals("　　综合评分" + b.getAsJsonObject("eval").get("rate").getAsString() + "分", text(report, R.id.content));
		report.findViewById(R.id.envalu_btn).performClick();
		// The report button fires an ACTION_VIEW intent whose URL holds the city and the estate
		// id.
		Intent web = Screens.nextStarted(2000);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.house-report.example/beijing/2002_evaluation", web.getDataString());

		// 分析师建议：点评过本盘的分析师
		detail.findViewById(R.id.analyst_re).performClick();
		Activity suggest = Screens.open(started(AnalystSuggestionActivity.class), 0);
		AdapterView<?> anaList = suggest.findViewById(R.id.ana_listview);
		assertTrue(Screens.waitFor(10000, () -> count(anaList) > 0));
		List<String> said = new ArrayList<>();
		// Each comments entry is an array: index 1 is the estate id and index 3 is the remark
		// text, kept in file order.
		for (JsonElement c : mData.getAsJsonArray("comments")) {
			if (c.getAsJsonArray().get(1).getAsInt() == 2002) said.add(c.getAsJsonArray().get(3).getAsString());
		}
		assertEquals(said, rows(anaList, R.id.analyst_point_tv));

		// 周边配套
		detail.findViewById(R.id.address_linear).performClick();
		Activity around = Screens.open(started(CouplingPeripheryActivity.class), 0);
		assertEquals("国贸公馆", text(around, R.id.coupling_title_tv));
		// The subway line fills in last, so the test waits on it before checking the school and
		// hospital lines.
		assertTrue(Screens.waitFor(5000, () -> text(around, R.id.subway_tv).contains("国贸")));
		assertTrue(text(around, R.id.primary_schoo_tv).contains("建外实验小学"));
		assertTrue(text(around, R.id.hospital_tv).contains("建外社区医院"));
	}

	@Test
	public void anUnevaluatedEstateShowsTheShortDetailAndAnUnknownOneShowsNoResult() {
		// Opened directly with the same todetail extra that the search screen passes.
		NewDetailActivity detail = Screens.open(new Intent(mApp, NewDetailActivity.class).putExtra("todetail", "1009"), 0);
		// An enabled save button is the sign that loading has finished, the same check openDetail
		// uses.
		assertTrue(Screens.waitFor(10000, () -> detail.findViewById(R.id.save_btn).isEnabled()));
		JsonObject b = building(1009);
		assertTrue(text(detail, R.id.basic_info_tv).startsWith("开  发  商： " + b.get("dev").getAsString() + "\n"));
		// 户型按室数归类：每类一个名字和它的户型数
		List<String> layouts = new ArrayList<>();
		for (JsonElement l : mData.getAsJsonArray("layouts")) layouts.add(l.getAsString());
		// These are the room counts of the first two unit types; layouts is indexed by rooms minus
		// one, so a 2-room type shows layouts[1].
		int[] rooms = {b.getAsJsonArray("types").get(0).getAsJsonArray().get(0).getAsInt(), b.getAsJsonArray("types").get(1).getAsJsonArray().get(0).getAsInt()};
		assertEquals("　" + layouts.get(rooms[0] - 1) + "　", text(detail, R.id.title1));
		// Each group here holds one unit type.
		assertEquals("(1种户型)", text(detail, R.id.num1));
		assertEquals("　" + layouts.get(rooms[1] - 1) + "　", text(detail, R.id.title2));

		// An id absent from the data must show the no-result panel and hide the save button.
		NewDetailActivity none = Screens.open(new Intent(mApp, NewDetailActivity.class).putExtra("todetail", "9999"), 0);
		assertTrue(Screens.waitFor(10000, () -> none.findViewById(R.id.no_result_rl).isShown()));
		assertEquals(View.GONE, none.findViewById(R.id.save_btn).getVisibility());
	}

	@Test
	public void aPostedCommentIsListedAndAnUnfinishedOrEmptyOneIsRefused() throws Exception {
		Intent intent = new Intent(mApp, UnitConmitmentActivity.class).putExtra("id", "1001").putExtra("city", "上海").putExtra("type", 1);
		Activity screen = Screens.open(intent, 0);
		AdapterView<?> list = screen.findViewById(R.id.commit_listview);
		List<String> seeded = new ArrayList<>();
		for (JsonElement r : mData.getAsJsonArray("remarks")) {
			// remarks entries hold the estate id at index 0 and the text at index 2; inserting at
			// 0 reverses file order, so the list is expected newest first.
			if (r.getAsJsonArray().get(0).getAsInt() == 1001) seeded.add(0, r.getAsJsonArray().get(2).getAsString());
		}
		assertTrue(Screens.waitFor(10000, () -> count(list) > 0));
		assertEquals(seeded, rows(list, R.id.comment_tv));

		// Sending with nothing typed is refused before any dialog is involved.
		screen.findViewById(R.id.aprove_btn).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		screen.findViewById(R.id.msg_et).performClick();
		// Typing in the dialog and dismissing it without sending leaves the screen's field unset,
		// so sending reports unfinished editing.
		Dialog box = ShadowDialog.getLatestDialog();
		((EditText) box.findViewById(R.id.say_et)).setText("样板间采光很好");
		box.dismiss();
		screen.findViewById(R.id.aprove_btn).performClick();
		assertEquals("您还没有完成编辑", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.msg_et).performClick();
		box = ShadowDialog.getLatestDialog();
		// Reopening shows the earlier draft still in the box.
		assertEquals("样板间采光很好", ((EditText) box.findViewById(R.id.say_et)).getText().toString());
		// The send button copies the text into msg_et, which is what the approve button posts.
		box.findViewById(R.id.tosend_btn).performClick();
		assertEquals("样板间采光很好", text(screen, R.id.msg_et));
		screen.findViewById(R.id.aprove_btn).performClick();
		assertTrue(Screens.waitFor(10000, () -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
		// The new comment must appear on top under the visitor name, and the field resets to its
		// prompt text.
		assertTrue(Screens.waitFor(10000, () -> count(list) == seeded.size() + 1));
		assertEquals("样板间采光很好", rows(list, R.id.comment_tv).get(0));
		assertEquals("访客", rows(list, R.id.name_tv).get(0));
		assertEquals("发表评论", text(screen, R.id.msg_et));

		// 再取评论失败：已列出的评论留着
		StubServer.stop();
		ReflectionHelpers.callInstanceMethod(screen, "getComment");
		assertTrue(Screens.waitFor(10000, () -> "无结果".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(seeded.size() + 1, count(list));

		// 评论发出后就离开：回来的结果不在关掉的页面上重取列表
		StubServer.start();
		screen.findViewById(R.id.msg_et).performClick();
		Dialog last = ShadowDialog.getLatestDialog();
		((EditText) last.findViewById(R.id.say_et)).setText("离开前的评论");
		last.findViewById(R.id.tosend_btn).performClick();
		screen.findViewById(R.id.aprove_btn).performClick();
		screen.findViewById(R.id.back).performClick();
		assertTrue(Screens.waitFor(10000, () -> "评论成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void analystsOfTheCityAreListedAndALikeIsCountedOnce() throws Exception {
		Activity screen = Screens.open(new Intent(mApp, AnalystActivity.class).putExtra("city", "上海"), 0);
		AdapterView<?> list = screen.findViewById(R.id.ana_listview);
		assertTrue(Screens.waitFor(10000, () -> count(list) > 0));
		// The first ten analysts of this city, in file order, are the expected rows.
		List<JsonObject> analysts = all("analysts", "12");
		assertEquals(names(analysts, 10), rows(list, R.id.name_tv));
		int zan = analysts.get(0).get("zan").getAsInt();
		assertEquals(String.valueOf(zan), rows(list, R.id.love_num).get(0));

		View first = list.getChildAt(0);
		first.findViewById(R.id.love_btn).performClick();
		// The count on the row rises at once, before the server has confirmed the like.
		assertEquals(String.valueOf(zan + 1), ((TextView) first.findViewById(R.id.love_num)).getText().toString());
		String id = analysts.get(0).get("id").getAsString();
		// The server's counter is updated asynchronously, so the test polls it.
		assertTrue(Screens.waitFor(5000, () -> goodCount(id) == zan + 1));
		// The like is also stored locally as a single LoveBean row holding the analyst id.
		List<LoveBean> loves = DbUtils.create(mApp).<LoveBean>findAll(Selector.from(LoveBean.class));
		assertEquals(1, loves.size());
		assertEquals(id, loves.get(0).getAnalystId());

		// 再开一次：已点过的不能再点
		Activity again = Screens.open(new Intent(mApp, AnalystActivity.class).putExtra("city", "上海"), 0);
		AdapterView<?> list2 = again.findViewById(R.id.ana_listview);
		assertTrue(Screens.waitFor(10000, () -> list2.getChildCount() > 0));
		assertEquals(String.valueOf(zan + 1), rows(list2, R.id.love_num).get(0));
		list2.getChildAt(0).findViewById(R.id.love_btn).performClick();
		Screens.settle(300);
		assertEquals(zan + 1, goodCount(id));
	}

	@Test
	public void discountsListTheOngoingOffersAndTheDetailShowsThem() {
		Activity screen = Screens.open(new Intent(mApp, MainDiscountActivity.class).putExtra("city", "上海"), 0);
		AdapterView<?> list = screen.findViewById(R.id.ana_listview);
		assertTrue(Screens.waitFor(10000, () -> count(list) > 0));
		// 本城有进行中优惠的楼盘（结束日期不早于本月）
		String month = mData.get("month").getAsString();
		List<String> expected = new ArrayList<>();
		for (JsonObject b : all("buildings", "12")) {
			if (!b.has("disc")) continue;
			String row = "[" + regionName(b) + "]" + b.get("name").getAsString();
			for (JsonElement d : b.getAsJsonArray("disc")) {
				// The contains check keeps one row per estate even when several of its offers are
				// still running.
				if (d.getAsJsonArray().get(5).getAsString().compareTo(month) >= 0 && !expected.contains(row)) expected.add(row);
			}
		}
		List<String> shown = rows(list, R.id.name_title);
		// Compared as sets, so row order is not checked and duplicate rows would collapse.
		assertEquals(new java.util.HashSet<>(expected), new java.util.HashSet<>(shown));

		// getChildAt(k) only works while that row has a view laid out.
		int k = shown.indexOf("[浦东]张江晶座");
		list.getChildAt(k).findViewById(R.id.discount_re).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(DiscountDetailActivity.class, intent);
		Activity detail = Screens.open(intent, 0);
		AdapterView<?> offers = detail.findViewById(R.id.discount_detail_lv);
		assertTrue(Screens.waitFor(10000, () -> count(offers) > 0));
		// 进行中的在前，已结束的在后
		List<String> offered = new ArrayList<>();
		// The expected names are index 0 of each of estate 1002's offers, in file order, which
		// puts running offers before ended ones.
		for (JsonElement d : building(1002).getAsJsonArray("disc")) offered.add(d.getAsJsonArray().get(0).getAsString());
		assertEquals(offered, rows(offers, R.id.name_tv));
	}

	@Test
	public void cricPriceShowsTheGuidePriceOfEachUnitType() {
		// The bean comes from DataService the same way the detail screen would pass it in the bean
		// extra.
		NewLongBean bean = new DataService().getLongDetail("2001", 1);
		Activity screen = Screens.open(new Intent(mApp, CricPriceActivity.class).putExtra("bean", bean), 0);
		JsonObject b = building(2001);
		int price = b.get("price").getAsInt();
		assertEquals("CRIC指导价" + cric(price) + "元/m²", text(screen, R.id.last_price));
		assertEquals("实际售价" + price + "元/m²", text(screen, R.id.sale_price));
		assertEquals(b.getAsJsonArray("disc").get(0).getAsJsonArray().get(0).getAsString(), text(screen, R.id.discount_tv));
		AdapterView<?> list = screen.findViewById(R.id.listview);
		assertTrue(Screens.waitFor(10000, () -> count(list) > 0));
		List<String> guide = new ArrayList<>();
		// Type k gets cric(price + 2000·k); at price 60000, k = 1 gives 62000·0.97 = 60140, which
		// shows as 60100.
		for (int k = 0; k < b.getAsJsonArray("types").size(); k++) guide.add(cric(price + 2000 * k) + "元/m²");
		assertEquals(guide, rows(list, R.id.room_tv1));
	}

	@Test
	public void rankingListsRisingThenFallingEstatesOfTheCity() {
		Activity screen = Screens.open(new Intent(mApp, UnitRankActivity.class).putExtra("city", "北京"), 0);
		AdapterView<?> up = screen.findViewById(R.id.ana_listview), down = screen.findViewById(R.id.ana_listview1);
		assertTrue(Screens.waitFor(10000, () -> count(up) > 0));
		List<String> rise = new ArrayList<>(), fall = new ArrayList<>();
		for (String kind : new String[]{"buildings", "esf"}) {
			for (JsonObject o : all(kind, "11")) {
				int t = o.get("trend").getAsInt();
				// The sign of the trend picks the list and zero is left out; buildings come before
				// second-hand homes, in file order.
				if (t != 0) (t > 0 ? rise : fall).add("[" + regionName(o) + "]" + o.get("name").getAsString());
			}
		}
		assertEquals(rise, rows(up, R.id.tip));
		assertEquals(fall, rows(down, R.id.tip));
		assertEquals("1", rows(up, R.id.number).get(0));
		// Numbering runs on across both lists, so the first falling row is numbered one past the
		// last rising row.
		assertEquals(String.valueOf(rise.size() + 1), rows(down, R.id.number).get(0));
		// 等级标记：测评 8.5 分以上“尽快入手”，未测评的“谨慎购买”
		assertEquals("[朝阳]望京阳光园", rise.get(0));
		assertEquals(R.drawable.ico_jkrs, badge(up, 0));
		assertEquals("[海淀]中关村学府苑", rise.get(1));
		assertEquals(R.drawable.ico_jsgm, badge(up, 1));
	}

	@Test
	public void addressShowsSchoolsHospitalsShopsAndBanksNearTheEstate() {
		NewLongBean bean = new DataService().getLongDetail("2002", 1);
		Activity screen = Screens.open(new Intent(mApp, AddressActivity.class).putExtra("type", 1).putExtra("bean", bean), 500);
		assertEquals("国贸公馆", text(screen, R.id.address_show_tv));
		// Markers are read from the map's mMarkers field and counted by the iResId of each icon.
		List<Marker> markers = ReflectionHelpers.getField(((MapView) screen.findViewById(R.id.map)).getMap(), "mMarkers");
		Map<Integer, Integer> byIcon = new HashMap<>();
		for (Marker m : markers) byIcon.merge(ReflectionHelpers.<Integer>getField(m.getIcon(), "iResId"), 1, Integer::sum);
		// 1 公里内：学校 5、医院 1、商场超市 3、银行 2，外加楼盘自己
		assertEquals(Integer.valueOf(5), byIcon.get(R.drawable.xuexiao_icon));
		assertEquals(Integer.valueOf(1), byIcon.get(R.drawable.yiyuan_icon));
		assertEquals(Integer.valueOf(3), byIcon.get(R.drawable.gouwu_icon));
		assertEquals(Integer.valueOf(2), byIcon.get(R.drawable.yinghang_icon));
		// 5 + 1 + 3 + 2 nearby places plus the estate itself gives 12 markers.
		assertEquals(12, markers.size());
	}

	// ---------------- 帮手 ----------------

	/** 从楼盘搜索页（城市 city）搜 name，点中它，打开新房详情并等它载完 */
	private NewDetailActivity openDetail(String city, String name) {
		// isNew limits the search to new-home estates.
		Activity find = Screens.open(new Intent(mApp, SearchCommunityActivity.class).putExtra("city", city).putExtra("isNew", true), 0);
		AdapterView<?> found = find.findViewById(R.id.search_listview);
		((EditText) find.findViewById(R.id.input_et)).setText(name);
		// The test waits until the name is among the suggestions, then clicks the row at that
		// index.
		assertTrue(Screens.waitFor(10000, () -> rows(found, 0).contains(name)));
		int k = rows(found, 0).indexOf(name);
		found.performItemClick(found.getChildAt(k), k, k);
		NewDetailActivity detail = Screens.open(started(NewDetailActivity.class), 0);
		assertTrue(Screens.waitFor(10000, () -> detail.findViewById(R.id.save_btn).isEnabled()));
		return detail;
	}

	/** 点下拉按钮，在弹出的选项里点 option */
	private void choose(Activity a, int button, String option) {
		a.findViewById(button).performClick();
		// The dropdown opens as the application's latest popup; its option list is clicked by
		// position with no view.
		PopupWindow pop = shadowOf(mApp).getLatestPopupWindow();
		AdapterView<?> options = pop.getContentView().findViewById(R.id.house_list_select);
		int k = rows(options, 0).indexOf(option);
		options.performItemClick(null, k, k);
	}

	private static int badge(AdapterView<?> list, int row) {
		// The row view is built fresh from the adapter instead of being taken from the laid-out
		// children, and its background is traced back to the drawable resource it came from.
		return shadowOf(items(list).getView(row, null, list).findViewById(R.id.ju).getBackground()).getCreatedFromResId();
	}

	private Intent started(Class<?> cls) {
		Intent intent = Screens.nextStarted(5000);
		assertStarted(cls, intent);
		return intent;
	}

	private List<String> historyNames() throws Exception {
		List<String> out = new ArrayList<>();
		for (UnitSearchBean b : DbUtils.create(mApp).<UnitSearchBean>findAll(Selector.from(UnitSearchBean.class))) out.add(b.getUnitName());
		return out;
	}

	private List<String> unitIds(String db) throws Exception {
		List<String> out = new ArrayList<>();
		// Collected and viewed estates live in separate database files, so the file name picks
		// which list is read.
		for (ShowBean b : DbUtils.create(mApp, db).<ShowBean>findAll(Selector.from(ShowBean.class))) out.add(b.getUnitId());
		return out;
	}

	private static int goodCount(String analystID) {
		// Reads the mGood map inside the server's mLegacy object; get returns null for an unknown
		// analyst, and unboxing that null throws NullPointerException.
		Map<String, Integer> good = ReflectionHelpers.getField(ReflectionHelpers.getField(StubServer.current(), "mLegacy"), "mGood");
		// The read holds mLegacy's monitor, so it waits for any code synchronized on that object.
		synchronized (ReflectionHelpers.getField(StubServer.current(), "mLegacy")) {
			return good.get(analystID);
		}
	}

	// ---------------- 数据文件 ----------------

	private List<JsonObject> all(String kind, String cityId) {
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : mData.getAsJsonArray(kind)) {
			JsonObject o = e.getAsJsonObject();
			// A null cityId keeps every entry; otherwise the city field must match the id as a
			// string.
			if (cityId == null || o.get("city").getAsString().equals(cityId)) out.add(o);
		}
		return out;
	}

	private JsonObject building(int id) {
		// findFirst().get() throws NoSuchElementException when no building has the id.
		return all("buildings", null).stream().filter(b -> b.get("id").getAsInt() == id).findFirst().get();
	}

	private String regionName(JsonObject o) {
		for (JsonObject c : all("cities", null)) {
			for (JsonElement r : c.getAsJsonArray("regions")) {
				// Every region of every city is scanned and the first name whose id matches is
				// returned; null means no region matched.
				if (r.getAsJsonObject().get("id").getAsString().equals(o.get("region").getAsString())) return r.getAsJsonObject().get("name").getAsString();
			}
		}
		return null;
	}

	private static List<String> names(List<JsonObject> l, int max) {
		List<String> out = new ArrayList<>();
		// Keeps the first max names in list order; callers pass 99 to take a whole city's list.
		for (JsonObject o : l) if (out.size() < max) out.add(o.get("name").getAsString());
		return out;
	}

	private static int[] toInts(com.google.gson.JsonArray a) {
		int[] out = new int[a.size()];
		for (int i = 0; i < out.length; i++) out[i] = a.get(i).getAsInt();
		return out;
	}

	private static String join(com.google.gson.JsonArray a) {
		List<String> out = new ArrayList<>();
		for (JsonElement e : a) out.add(e.getAsString());
		// Joined with a full-width semicolon, the separator the detail text is expected to use.
		return String.join("；", out);
	}

	/** CRIC 指导价：售价的 97%，取整到百 */
	private static int cric(int price) {
		// Rounds 97% of the price to the nearest hundred; 51234 gives 49696.98, which is 496.97
		// hundreds, rounded to 497, so the result is 49700.
		return (int) Math.round(price * 0.97 / 100) * 100;
	}
}
