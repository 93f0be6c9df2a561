/*
 * Robolectric tests drive the old second-hand housing screens by clicking views, catching the
 * intent each screen starts and opening it, then checking shown figures against values recomputed
 * from the JSON data that OldApp.begin() returns. Each test starts from a located user on a tab
 * page and follows one chain: estate list, detail, price analysis, room grid and assessment;
 * correction, message and quote forms; quick valuation; or the price map. Asynchronous loads are
 * awaited with Screens.waitFor before any assertion. The private helpers at the bottom repeat the
 * pricing rules, so expected strings are derived rather than hard-coded. tearDown calls
 * OldApp.end() and empties the shared history and collect tables.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.braretix.housingprice.jobs.OldApp.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.braretix.housingprice.AssessResultActivity;
import com.braretix.housingprice.CorrectActivity;
import com.braretix.housingprice.LeaveMsgActivity;
import com.braretix.housingprice.OneHouseOnePriceActivity;
import com.braretix.housingprice.PriceAnalysisActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.activity.MapActivity;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.activity.QuickEvaluateActivity;
import com.braretix.housingprice.activity.SearchActivity;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.activity.SecondHouseActivity;
import com.braretix.housingprice.bean.MapBean;
import com.braretix.housingprice.bean.ShowBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.lidroid.xutils.DbUtils;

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
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/**
 * 旧版二手房：小区列表、详情、一房一价与单房估价、纠错（O6），快速估价（O7），房价地图（O8）。
 * 标签页的子页面按该标签的 intent 起（同 OldStartJobsTest）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OldSecondHandJobsTest {

	// 用户在上海徐汇
	private static final double LAT = 31.1950, LNG = 121.4400;

	private Application mApp;
	/**
	 * Data set with "esf" and "buildings" arrays whose entries carry city, region, lat, lng, name,
	 * price and other fields; every expected value in the tests is computed from it.
	 */
	private JsonObject mData;

	@Before
	public void setUp() throws Exception {
		// Reassigned before every test, so tests never see each other's data object.
		mData = OldApp.begin();
		mApp = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() throws Exception {
		// Pairs with OldApp.begin() in setUp.
		OldApp.end();
		// DbUtils 按库名留着连接，看过的小区不留给别的测试
		for (String db : new String[]{"history.db", "collect.db"}) DbUtils.create(mApp, db).deleteAll(ShowBean.class);
	}

	@Test
	public void secondHandListSortsByPriceAndTheEstateShowsItsAnalysisRoomPricesAndOneRoomsAssessment() {
		locate(LAT, LNG);
		Activity list = secondHandList(false);
		AdapterView<?> rows = list.findViewById(R.id.city_list);
		// The list loads asynchronously, so the test waits for the first rows before comparing.
		assertTrue(Screens.waitFor(10000, () -> count(rows) > 0));
		// 默认由近及远
		List<JsonObject> esf = all("12");
		// The default order is nearest first, so the expected names are sorted by great-circle
		// distance from the user's position.
		esf.sort(Comparator.comparingDouble(e -> dist(e, LAT, LNG)));
		assertEquals(names(esf), rows(rows, R.id.unit_name));
		// 本城只有这几个小区：下一页为空，底部显示没有更多
		rows.setSelection(rows.getAdapter().getCount() - 1);
		footer(rows).performClick();
		assertTrue(Screens.waitFor(10000, () -> "没有更多了".equals(footer(rows).getText().toString())));
		assertEquals(esf.size(), count(rows));

		// 排序选“价格由高到低”
		list.findViewById(R.id.sort_btn).performClick();
		pick(popupList(R.id.house_list_select), "价格由高到低");
		// Negating the price gives a descending order. List.sort is stable, so estates with equal
		// prices keep their distance order, which the exact list comparison relies on.
		esf.sort(Comparator.comparingInt(e -> -e.get("price").getAsInt()));
		assertTrue(Screens.waitFor(10000, () -> names(esf).equals(rows(rows, R.id.unit_name))));

		JsonObject top = esf.get(0);
		int price = top.get("price").getAsInt(), floors = top.get("floors").getAsInt();
		row(rows, 0).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(SecondDetatilActivity.class, intent);
		Activity detail = Screens.open(intent, 0);
		// The save button is enabled only once the detail has loaded, so it serves as the ready
		// signal.
		assertTrue(Screens.waitFor(10000, () -> detail.findViewById(R.id.save_btn).isEnabled()));
		assertEquals(top.get("name").getAsString(), text(detail, R.id.tip_tv));
		// The range is 90% to 110% of the average price, cut to whole hundreds by integer
		// division. For 78000: 78000*9/1000 = 702, times 100 = 70200; 78000*11/1000 = 858, times
		// 100 = 85800; shown as "70200-85800".
		assertEquals(price * 9 / 1000 * 100 + "-" + price * 11 / 1000 * 100, text(detail, R.id.cric_price));
		assertEquals(String.valueOf(top.get("blocks").getAsInt()), text(detail, R.id.one_tv1));
		int area1 = type(top, 0), area2 = type(top, 1);
		assertEquals(price + "元/㎡", text(detail, R.id.month_price));
		// Monthly rent is the per-square-metre rent times the area of the first room type.
		assertEquals(top.get("rent").getAsInt() * area1 + "元/月", text(detail, R.id.rent2));

		// 价格走势进房价分析
		detail.findViewById(R.id.spline_linear).performClick();
		Intent analysis = Screens.nextStarted(2000);
		assertStarted(PriceAnalysisActivity.class, analysis);
		Activity ana = Screens.open(analysis, 0);
		// The analysis screen shows the bare average price with no unit suffix.
		assertTrue(Screens.waitFor(10000, () -> String.valueOf(price).equals(text(ana, R.id.month_price))));

		// 一房一价：1 号楼每层 2 户，按楼层定单价
		detail.findViewById(R.id.one_linear).performClick();
		Intent one = Screens.nextStarted(2000);
		assertStarted(OneHouseOnePriceActivity.class, one);
		Activity rooms = Screens.open(one, 0);
		AdapterView<?> grid = rooms.findViewById(R.id.gridview);
		// Two rooms per floor, so a building with 18 floors gives 36 cells.
		assertTrue(Screens.waitFor(10000, () -> count(grid) == floors * 2));
		List<String> numbers = rows(grid, R.id.block_num), totals = rows(grid, R.id.house_num);
		assertEquals("101", numbers.get(0));
		// Room "101" sits on the first floor, so its unit price carries the 0.97 factor.
		assertEquals(total(unit(price, 1, floors), area1), totals.get(0));
		// Picks room 02 on the middle floor, e.g. "902" for 18 floors. Floors must be at least 2,
		// or indexOf returns -1 and get(-1) throws.
		int mid = numbers.indexOf((floors / 2) + "02");
		assertEquals(total(unit(price, floors / 2, floors), area2), totals.get(mid));

		row(grid, mid).performClick();
		Intent assess = Screens.nextStarted(2000);
		assertStarted(AssessResultActivity.class, assess);
		Activity result = Screens.open(assess, 0);
		// The assessment's headline total must match the total shown in the grid cell that was
		// tapped.
		assertTrue(Screens.waitFor(10000, () -> text(result, R.id.head_total_tv).equals(totals.get(mid))));
		long u = unit(price, floors / 2, floors);
		assertEquals(String.valueOf(u), text(result, R.id.head_price_tv));
		// The upper and lower bounds are the unit price plus and minus 5%, rounded.
		assertEquals(String.valueOf(Math.round(u * 1.05)), text(result, R.id.max_price_tv));
		assertEquals(String.valueOf(Math.round(u * 0.95)), text(result, R.id.min_price_tv));

		// 选了 2 层再换 2 号楼：房间表列出新楼的所有房间
		rooms.findViewById(R.id.floor_btn).performClick();
		pick(popupList(R.id.quick_listview), "2");
		row(rooms.findViewById(R.id.listView), 1).performClick();
		assertTrue(Screens.waitFor(10000, () -> "请选择层数".equals(text(rooms, R.id.floor_btn))));
		rooms.findViewById(R.id.room_btn).performClick();
		// The room list holds one more entry than the building's rooms.
		assertEquals(floors * 2 + 1, count(popupList(R.id.quick_listview)));
	}

	@Test
	public void aCorrectionIsSentOnlyWithAValidPhoneAnEmptyMessageIsRefusedAndAQuoteIsSent() {
		Activity detail = Screens.open(new Intent(mApp, SecondDetatilActivity.class).putExtra("todetail", "E1203").putExtra("city", "上海"), 0);
		assertTrue(Screens.waitFor(10000, () -> detail.findViewById(R.id.save_btn).isEnabled()));
		// A live reference to the stub server's recorded form posts, read once. Later size checks
		// see every post made after this line.
		List<Map<String, String>> posts = ReflectionHelpers.getField(ReflectionHelpers.getField(StubServer.current(), "mLegacy"), "mPosts");

		detail.findViewById(R.id.correct_btn).performClick();
		Intent intent = Screens.nextStarted(2000);
		assertStarted(CorrectActivity.class, intent);
		Activity correct = Screens.open(intent, 0);
		correct.findViewById(R.id.please_num_btn).performClick();
		pick(popupList(R.id.quick_listview), "小区价格信息错误");
		edit(correct, R.id.sigle_price_et, "72000");
		edit(correct, R.id.msg_et, "挂牌价偏高");
		edit(correct, R.id.phone_et, "2380000111");
		correct.findViewById(R.id.submit).performClick();
		// A ten-digit number is refused by the form before anything is sent, as the empty post
		// list confirms after settling.
		assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
		Screens.settle(300);
		assertEquals(0, posts.size());

		edit(correct, R.id.phone_et, "13800001111");
		correct.findViewById(R.id.submit).performClick();
		assertTrue(Screens.waitFor(10000, () -> "纠错成功".equals(ShadowToast.getTextOfLatestToast())));
		// A successful correction closes the form.
		assertTrue(correct.isFinishing());
		assertEquals(1, posts.size());
		// The posted fields carry the estate id and city from the detail intent together with the
		// values typed into the form.
		assertEquals("E1203", posts.get(0).get("unitId"));
		assertEquals("徐汇苑", posts.get(0).get("unitName"));
		assertEquals("上海", posts.get(0).get("cityName"));
		assertEquals("72000", posts.get(0).get("price"));
		assertEquals("0", posts.get(0).get("cid"));
		assertEquals("挂牌价偏高", posts.get(0).get("description"));
		assertEquals("13800001111", posts.get(0).get("tel"));

		// 留言：没写内容不发
		detail.findViewById(R.id.leave_msg_btn).performClick();
		Intent msg = Screens.nextStarted(2000);
		assertStarted(LeaveMsgActivity.class, msg);
		Activity leave = Screens.open(msg, 0);
		edit(leave, R.id.phone_et, "13800001111");
		leave.findViewById(R.id.submit).performClick();
		// With no message text the form shows a prompt, and the post count stays at 1.
		assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
		Screens.settle(300);
		assertEquals(1, posts.size());

		// 报价：小区名、楼栋、房号、面积、总价
		detail.findViewById(R.id.quote_btn).performClick();
		// The quote form's class is not checked; only its posted fields are.
		Activity quote = Screens.open(Screens.nextStarted(2000), 0);
		edit(quote, R.id.room_et, "3号楼");
		edit(quote, R.id.type_et, "1202");
		edit(quote, R.id.area_et, "110");
		edit(quote, R.id.total_price_et, "860");
		quote.findViewById(R.id.submit).performClick();
		assertTrue(Screens.waitFor(10000, () -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(2, posts.size());
		// The quote post takes the estate name from the detail screen and the building, room, area
		// and total from the form.
		assertEquals(List.of("徐汇苑", "3号楼", "1202", "110", "860"), List.of(posts.get(1).get("unitName"), posts.get(1).get("blockName"), posts.get(1).get("roomName"),
				posts.get(1).get("area"), posts.get(1).get("totalPrice")));
	}

	@Test
	public void quickValuationPricesTwoFlatsOfAnEstateWithoutBlockData() {
		// 用户在北京朝阳：找没有楼栋数据的小区
		locate(39.9300, 116.4700);
		Activity list = secondHandList(false);
		AdapterView<?> rows = list.findViewById(R.id.city_list);
		assertTrue(Screens.waitFor(10000, () -> count(rows) > 0));
		// findFirst().get() throws if this city has no estate with zero blocks, so the data must
		// contain one.
		JsonObject e = all("11").stream().filter(o -> o.get("blocks").getAsInt() == 0).findFirst().get();
		// Assumes the chosen estate is already on the loaded page; otherwise indexOf gives -1.
		row(rows, rows(rows, R.id.unit_name).indexOf(e.get("name").getAsString())).performClick();
		Activity detail = Screens.open(Screens.nextStarted(5000), 0);
		assertTrue(Screens.waitFor(10000, () -> detail.findViewById(R.id.save_btn).isEnabled()));
		detail.findViewById(R.id.quick_re).performClick();
		Intent intent = Screens.nextStarted(2000);
		assertStarted(QuickEvaluateActivity.class, intent);
		Activity quick = Screens.open(intent, 0);
		assertEquals(e.get("name").getAsString(), text(quick, R.id.unit_name_tv));

		quick.findViewById(R.id.direction_btn).performClick();
		pick(popupList(R.id.quick_listview), "南");
		edit(quick, R.id.bulding_num, "3");
		edit(quick, R.id.room_num, "502");
		edit(quick, R.id.layer_total, "6");
		edit(quick, R.id.area_edit, "60");
		// 楼层高于总楼层：不估
		edit(quick, R.id.layer_edit, "7");
		// Floor 7 of 6 is rejected before any valuation is attempted.
		quick.findViewById(R.id.sure_btn).performClick();
		assertEquals("您的楼层不能高于总楼层", ShadowToast.getTextOfLatestToast());
		Screens.settle(300);
		edit(quick, R.id.layer_edit, "-");
		quick.findViewById(R.id.sure_btn).performClick();
		assertEquals("楼层数必须是数字", ShadowToast.getTextOfLatestToast());
		Screens.settle(300);
		// The result area stays hidden after both rejected inputs.
		assertEquals(View.GONE, quick.findViewById(R.id.linear1).getVisibility());

		edit(quick, R.id.layer_edit, "5");
		quick.findViewById(R.id.sure_btn).performClick();
		// Expected value for floor 5 of 6 and 60 square metres, facing south.
		String first = value(e, 5, 6, 60);
		assertTrue(Screens.waitFor(10000, () -> first.equals(text(quick, R.id.reference_tv))));
		// Rent is the per-square-metre rent times 60, times the 1.03 south factor, rounded.
		assertEquals(String.valueOf(Math.round(e.get("rent").getAsInt() * 60 * 1.03)), text(quick, R.id.rent_tv));

		// 另一套：一楼，78 平
		edit(quick, R.id.room_num, "101");
		edit(quick, R.id.layer_edit, "1");
		edit(quick, R.id.area_edit, "78");
		quick.findViewById(R.id.sure_btn).performClick();
		String second = value(e, 1, 6, 78);
		// The two estimates must differ; otherwise the wait below could pass on the first result
		// still on screen.
		assertNotEquals(first, second);
		assertTrue(Screens.waitFor(10000, () -> second.equals(text(quick, R.id.reference_tv))));
	}

	@Test
	public void priceMapMarksTheEstatesAroundTheUserATappedMarkerOpensItAndAVoiceSearchMarksTheFoundOne() {
		locate(LAT, LNG);
		Activity home = tab(start(), R.id.radio_button0);
		home.findViewById(R.id.price_map_btn).performClick();
		Intent intent = Screens.nextStarted(2000);
		assertStarted(MapActivity.class, intent);
		Activity screen = Screens.open(intent, 0);
		MapView view = screen.findViewById(R.id.map);
		AMap map = view.getMap();
		// Only markers whose object is a MapBean count, so any other markers on the map are
		// ignored.
		assertTrue(Screens.waitFor(10000, () -> beans(map).size() > 0));
		// 用户周围经纬度各 0.1 度内的新房和小区，标着名称与均价
		Set<String> expected = new HashSet<>();
		for (String kind : new String[]{"buildings", "esf"}) {
			for (JsonElement el : mData.getAsJsonArray(kind)) {
				JsonObject o = el.getAsJsonObject();
				// The area is a box of 0.1 degree on each axis, not a circle. The key "name price"
				// matches the marker unit name, which holds both, as "徐汇苑 78000" shows.
				if (o.get("city").getAsString().equals("12") && Math.abs(o.get("lat").getAsDouble() - LAT) <= 0.1
						&& Math.abs(o.get("lng").getAsDouble() - LNG) <= 0.1) expected.add(o.get("name").getAsString() + " " + o.get("price").getAsInt());
			}
		}
		Set<String> shown = new HashSet<>();
		for (Marker m : beans(map)) shown.add(((MapBean) m.getObject()).getUnitName());
		assertEquals(expected, shown);

		// 点徐汇苑的标记，再点信息窗：开这个小区
		Marker xh = beans(map).stream().filter(m -> ((MapBean) m.getObject()).getUnitId().equals("E1203")).findFirst().get();
		// The info window is only reachable through the map view after tapping its marker.
		View window = tap(view, xh);
		assertEquals("徐汇苑 78000", ((TextView) window.findViewById(R.id.content)).getText().toString());
		window.performClick();
		Intent estate = Screens.nextStarted(2000);
		assertStarted(SecondDetatilActivity.class, estate);
		assertEquals("E1203", estate.getStringExtra("todetail"));

		// 说出“康城”，选中结果：地图只标这个小区
		voiceSearch(screen, "康城");
		pick(popupList(R.id.house_list_select), "上海康城");
		// Picking a search result clears the other estate markers.
		assertEquals(1, beans(map).size());
		JsonObject kc = all("12").stream().filter(o -> o.get("name").getAsString().equals("上海康城")).findFirst().get();
		// Coordinates must match the data to within 1e-9 degrees.
		assertEquals(kc.get("lat").getAsDouble(), beans(map).get(0).getPosition().latitude, 1e-9);
		assertEquals(kc.get("lng").getAsDouble(), beans(map).get(0).getPosition().longitude, 1e-9);

		// 说出“华泾”，选中新房华泾绿苑，点它的标记和信息窗：开新房详情
		voiceSearch(screen, "华泾");
		pick(popupList(R.id.house_list_select), "华泾绿苑");
		tap(view, beans(map).get(0)).performClick();
		Intent house = Screens.nextStarted(2000);
		assertStarted(NewDetailActivity.class, house);
		// A new-house marker opens the new-house detail screen with that building's id.
		assertEquals("1008", house.getStringExtra("todetail"));
	}

	@Test
	public void theLastRegionChosenInTheSearchTabListsItsEstates() {
		locate(LAT, LNG);
		AdapterView<?> rows = secondHandList(true).findViewById(R.id.city_list);
		List<JsonObject> jiading = all("12");
		// Keeps only estates of region "1204", the last region option. The expected order is the
		// data file's order, with no re-sort.
		jiading.removeIf(e -> !e.get("region").getAsString().equals("1204"));
		assertTrue(Screens.waitFor(10000, () -> names(jiading).equals(rows(rows, R.id.unit_name))));
	}

	// ---------------- 帮手 ----------------

	/** 查房价标签的二手房页开始搜索：不选条件，或选区域表的最后一项 */
	private Activity secondHandList(boolean lastRegion) {
		// The search tab's second fragment is the second-hand page.
		SearchActivity search = (SearchActivity) tab(start(), R.id.radio_button1);
		Fragment esf = search.getSupportFragmentManager().getFragments().get(1);
		if (lastRegion) {
			// The region dialog lists regionsSecond, so the test waits until that field is filled
			// before opening it.
			assertTrue(Screens.waitFor(10000, () -> ReflectionHelpers.getField(esf, "regionsSecond") != null));
			esf.getView().findViewById(R.id.region_btn).performClick();
			AdapterView<?> options = ShadowDialog.getLatestDialog().findViewById(R.id.bottom_listview);
			int last = count(options) - 1;
			assertEquals("嘉定", rows(options, 0).get(last));
			// Position and id are both passed as the row index.
			options.performItemClick(row(options, last), last, last);
		}
		esf.getView().findViewById(R.id.start_search_btn).performClick();
		Intent intent = Screens.nextStarted(5000);
		assertStarted(SecondHouseActivity.class, intent);
		return Screens.open(intent, 0);
	}

	private static AdapterView<?> popupList(int id) {
		// Reads the application's latest popup window, so it must be called right after the click
		// that opens the popup.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** 点下拉表里文字为 label 的一行 */
	private static void pick(AdapterView<?> list, String label) {
		// The row labels are read through rows(list, 0).
		int i = rows(list, 0).indexOf(label);
		// On failure the message names the missing label.
		assertTrue(label, i >= 0);
		list.performItemClick(row(list, i), i, i);
		// Lets the click's handlers run before the caller continues.
		Screens.settle(100);
	}

	private static void edit(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** 语音说出 text，等搜索结果的下拉表弹出 */
	private static void voiceSearch(Activity screen, String text) {
		// The recognizer text must be set before the voice button is clicked.
		SpeechRecognizer.setNextText(text);
		screen.findViewById(R.id.voice_input_btn).performClick();
		assertTrue(Screens.waitFor(10000, () -> {
			PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return w != null && w.isShowing() && w.getContentView().findViewById(R.id.house_list_select) != null;
		}));
	}

	/** 点地图上的标记，返回弹出的信息窗 */
	private static View tap(MapView view, Marker m) {
		Screens.tapMarker(view, m);
		// The info window is not exposed publicly, so the view's mInfoWindow field is read by
		// reflection.
		return ReflectionHelpers.getField(view, "mInfoWindow");
	}

	/** 地图上带小区/楼盘的标记 */
	private static List<Marker> beans(AMap map) {
		List<Marker> out = new ArrayList<>();
		// Reads the map's internal marker list by reflection.
		for (Marker m : ReflectionHelpers.<List<Marker>>getField(map, "mMarkers")) if (m.getObject() instanceof MapBean) out.add(m);
		return out;
	}

	// ---------------- 数据文件 ----------------

	private List<JsonObject> all(String cityId) {
		// Estates of one city, in data-file order.
		List<JsonObject> out = new ArrayList<>();
		for (JsonElement e : mData.getAsJsonArray("esf")) {
			if (e.getAsJsonObject().get("city").getAsString().equals(cityId)) out.add(e.getAsJsonObject());
		}
		return out;
	}

	private static List<String> names(List<JsonObject> l) {
		List<String> out = new ArrayList<>();
		for (JsonObject o : l) out.add(o.get("name").getAsString());
		return out;
	}

	private static int type(JsonObject e, int k) {
		// Takes the third value of the k-th room type, used by the tests as that room type's area.
		return e.getAsJsonArray("types").get(k).getAsJsonArray().get(2).getAsInt();
	}

	/** 楼层系数：首层、顶层打 97 折，其余越高越贵（上下浮动 2%） */
	private static double floorFactor(int floor, int total) {
		// Floor 1 and the top floor get 0.97. Other floors get 1 + 0.04 * (floor/total - 0.5), so
		// floor 3 of 6 gives 1.0, floor 5 of 6 about 1.0133, and floor 2 of 6 about 0.9933.
		return floor == 1 || floor == total ? 0.97 : 1 + 0.04 * ((double) floor / total - 0.5);
	}

	private static long unit(int price, int floor, int total) {
		// Rounded unit price: 78000 on floor 5 of 6 gives 78000 * 1.01333, which is 79040.
		return Math.round(price * floorFactor(floor, total));
	}

	private static String total(long unit, int area) {
		// Total in units of 10000 to one decimal: 79040 times 90 square metres is 7113600, divided
		// by 10000 gives 711.36, shown as "711.4万".
		return String.format("%.1f万", unit * area / 10000.0);
	}

	/** 快速估价：均价 × 楼层系数 × 朝南 1.03 × 面积 */
	private static String value(JsonObject e, int floor, int total, int area) {
		// Unlike unit(), the unit price is not rounded first. Price 50000 on floor 5 of 6 with 60
		// square metres gives 50000 * 1.01333 * 1.03 * 60 / 10000 = 313.12, shown as "313.1万".
		return String.format("%.1f万", e.get("price").getAsInt() * floorFactor(floor, total) * 1.03 * area / 10000);
	}

	private static double dist(JsonObject o, double lat, double lng) {
		// Haversine formula with an Earth radius of 6371000, giving metres; only used to order
		// estates by distance.
		double r1 = Math.toRadians(lat), r2 = Math.toRadians(o.get("lat").getAsDouble());
		double a = Math.sin((r2 - r1) / 2), b = Math.sin(Math.toRadians(o.get("lng").getAsDouble() - lng) / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(r1) * Math.cos(r2) * b * b));
	}
}
