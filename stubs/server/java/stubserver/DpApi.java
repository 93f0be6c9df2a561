// 应用服务器的替身（app 的服务器无法获得）：cms.api.example 的 /mapi/...（FangjiadpApi、FangjiaDpUCApi）与百度逆地理编码，
// 回答为 {code, msg, data}，键名即实体类字段名；用户、收藏、对比、点评、关注等状态只在本实例内存中
package stubserver;

import stubserver.Data.Analyst;
import stubserver.Data.Building;
import stubserver.Data.City;
import stubserver.Data.Region;
import stubserver.StubServer.P;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

class DpApi {

	private static final String UNIT = "元/㎡";

	static class User {
		int id;
		String mobile, pwd, city;
	}

	private final StubServer mServer;
	private final Data mData;
	private final Map<String, Integer> mFans = new HashMap<>();				// 分析师 → 粉丝数
	private final List<String[]> mRemarks = new ArrayList<>();				// 楼盘点评
	private final Map<String, User> mUsers = new LinkedHashMap<>();			// 手机号 → 用户
	private final Map<String, Integer> mTokens = new HashMap<>();			// token → 用户ID
	private final Map<Integer, List<String[]>> mFavs = new HashMap<>();		// 用户 → [type, buildingID, evaluationID]
	private final Map<Integer, List<String>> mCompares = new HashMap<>();	// 用户 → 对比楼盘ID
	final List<Map<String, Object>> mSubmits = new ArrayList<>();			// 提问、口碑募集、梦想家报名

	DpApi(StubServer server) {
		mServer = server;
		mData = server.mData;
		for (Analyst a : mData.analysts) mFans.put(a.id, a.fans);
		mRemarks.addAll(mData.remarks);
		for (Data.User u : mData.users) addUser(u.mobile, u.pwd, null);
	}

	private User addUser(String mobile, String pwd, String city) {
		User u = new User();
		u.id = 10001 + mUsers.size();
		u.mobile = mobile;
		u.pwd = pwd;
		u.city = city;
		mUsers.put(mobile, u);
		return u;
	}

	synchronized Object handle(String ep, P p) {
		User u = null;
		if (ep.equals("common/logout") || ep.startsWith("user/") && !ep.equals("user/forgetpwd") && !(ep.equals("user/compareList") && p.s("userID") == null)) {
			u = user(p, ep.equals("user/changepwd") ? "userid" : "userID");
			if (u == null) return err(20000, "登录已失效，请重新登录");
		}
		switch (ep) {
			case "common/city": return city();
			case "common/maininfos": return mainInfos(p);
			case "common/maintime_infos": return nearbyPrice(p);
			case "analyst/detail": return analystDetail(p.s("analystID"));
			case "analyst/comments": return analystComments(p);
			case "analyst/fans": return fans(p.s("analystID"));
			case "analyst/sendquestion": return submit(p, "question", "content", "mobile");
			case "evaluation/list": return evaluationList(p);
			case "evaluation/chapterlist": return chapterList(p.s("buildingID"));
			case "newbuilding/filter": return filter(p.s("cityID"));
			case "newbuilding/filterfeatures": return features(p.s("cityID"));
			case "newbuilding/list": return newList(p);
			case "newbuilding/monthlist": return monthList(p);
			case "newbuilding/searchAuto": return searchAuto(p);
			case "newbuilding/detail": return detail(p);
			case "newbuilding/remarklist": return remarkList(p);
			case "newbuilding/commitremark": return commitRemark(p);
			case "newbuilding/sellguidelist": return sellGuide(p);
			case "newbuilding/housetypedetail": return houseTypes(p.s("buildingID"));
			case "newbuilding/getunitinfo": return unitInfo(p.s("buildingID"), p.s("houseTypeCode"));
			case "newbuilding/getloaninfo": return loanInfo(p.s("buildingID"), p.s("roomID"));
			case "newbuilding/getanalystlist": return analystList(p.s("buildingID"));
			case "newbuilding/buildimages": return album(p.s("buildingID"));
			case "map/search": return mapSearch(p);
			case "idea/commit": return ideaJoin(p);
			case "idea/commitbuilding": return dreamer(p);
			case "user/compareList": return compareList(p, u);
			case "user/addCompare": return addCompare(p, u);
			case "user/delcompare": return delCompare(p, u);
			case "common/verifycode": return verifyCode(p);
			case "common/register": return register(p);
			case "common/login": return login(p);
			case "common/logout": return logout(p);
			case "user/changepwd": return changePwd(p, u);
			case "user/forgetpwd": return forgetPwd(p);
			case "user/favbuildings": return favList(p, u);
			case "user/addfav": return addFav(p, u);
			case "user/removefav": return removeFav(p, u, false);
			case "user/removeallfav": return removeFav(p, u, true);
			default: return null;
		}
	}

	// ---------------- 城市、首页 ----------------

	// 百度逆地理编码：离 location 最近的城市与区域
	Object geocoder(P p) {
		String[] ll = String.valueOf(p.s("location")).split(",");
		double lat, lng;
		try {
			lat = Double.parseDouble(ll[0]);
			lng = Double.parseDouble(ll[1]);
		} catch (Exception e) {
			return m("status", 2, "message", "Parameter Invalid");
		}
		// Unlike Baidu's reverse geocoder, which resolves the real address at the given point,
		// this picks the region whose centre is nearest among the data file's cities. Any
		// location, even one far from all of them, therefore comes back as one of those cities,
		// with a district built from that region's name.
		Region best = null;
		City city = null;
		for (City c : mData.cities) for (Region r : c.regions) {
			if (best == null || Data.dist(lat, lng, r.lat, r.lng) < Data.dist(lat, lng, best.lat, best.lng)) {
				best = r;
				city = c;
			}
		}
		String district = best.name.equals("浦东") ? "浦东新区" : best.name + "区";
		return m("status", 0, "result", m("location", m("lng", lng, "lat", lat), "formatted_address", city.name + "市" + district,
				"addressComponent", m("country", "中国", "province", city.name + "市", "city", city.name + "市", "district", district), "cityCode", Integer.parseInt(city.id)));
	}

	private Object city() {
		List<Object> l = new ArrayList<>();
		for (City c : mData.cities) l.add(m("sName", c.name, "sPinyin", c.py, "sPinyinShort", c.pys, "sLat", c.lat, "sLon", c.lng, "iCodeID", c.id));
		return ok(m("list", l));
	}

	private City cityOf(P p) {
		City c = mData.city(p.s("cityID"));
		return c == null ? mData.city("12") : c;
	}

	private static String avg(List<Building> l) {
		long s = 0;
		for (Building b : l) s += b.price;
		return l.isEmpty() ? "0" : String.valueOf(Math.round(s / (double) l.size()));
	}

	private Object mainInfos(P p) {
		City c = cityOf(p);
		List<Building> all = mData.buildingsOf(c.id);
		List<String> opened = new ArrayList<>();
		for (Building b : all) if (b.open.startsWith(mData.month)) opened.add(b.name);
		List<Object> evals = new ArrayList<>();
		for (Building b : evaluated(all)) if (evals.size() < 5) evals.add(evalBean(b));
		// 热门点评：本城分析师点评中赞最多的三条
		List<String[]> hot = new ArrayList<>();
		for (String[] cm : mData.comments) if (mData.building(cm[1]).city.equals(c.id)) hot.add(cm);
		hot.sort(Comparator.comparingInt(cm -> -Integer.parseInt(cm[5])));
		List<Object> hl = new ArrayList<>();
		for (String[] cm : hot.subList(0, Math.min(3, hot.size()))) {
			Building b = mData.building(cm[1]);
			hl.add(m("iEvaluateID", b.eval == null ? 0 : Integer.parseInt(b.eval.id), "iCommonID", mData.comments.indexOf(cm) + 1, "sBuildName", b.name,
					"sBuildImgUrl", Data.img("lp", b.id, 0), "sRegion", mData.regionName(b.region), "sRateNum", cm[2], "sCommentText", cm[3],
					"sAvatarImgUrl", Data.img("analyst", cm[0], 0), "sPrice", String.valueOf(b.price), "sUnit", UNIT,
					"sEvaluateUrl", b.eval == null ? "" : Data.H5 + "evaluation/index?evaluationID=" + b.eval.id));
		}
		Analyst a = mData.analyst(p.s("analystID"));
		if (a == null || !a.city.equals(c.id)) a = null;
		for (Analyst x : mData.analysts) if (a == null && x.city.equals(c.id)) a = x;
		return ok(m("ideaPhoneNumber", c.tel, "sAvePrice", avg(all) + UNIT, "sBuildNum", String.valueOf(opened.size()), "bNewsCity", c.news,
				"sBuildName", opened, "sCityImgUrl", Data.img("city", c.py, 0), "newCommentList", evals, "hotCommentList", hl,
				"analyst", a == null ? null : m("iAnalystID", a.id, "sName", a.name, "sLevel", a.level, "sImgUrl", Data.img("analyst", a.id, 0),
						"sTel", a.tel, "iFans", mFans.get(a.id))));
	}

	// 附近 5 公里楼盘均价，附近没有则全市
	private Object nearbyPrice(P p) {
		List<Building> all = mData.buildingsOf(cityOf(p).id), near = new ArrayList<>();
		for (Building b : all) if (p.s("lat") != null && Data.dist(p.d("lat"), p.d("lon"), b.lat, b.lng) <= 5000) near.add(b);
		return ok(m("sAvePrice", avg(near.isEmpty() ? all : near) + UNIT));
	}

	// ---------------- 分析师 ----------------

	// 应用关注后把好评数加一（AnalystFragment.onEvent），所以好评数也算上新增的关注
	private Object analystDetail(String id) {
		Analyst a = mData.analyst(id);
		if (a == null) return err(1, "分析师不存在");
		return ok(m("analystID", a.id, "sName", a.name, "sAvataImg", Data.img("analyst", a.id, 0), "sTitle", a.title, "sDescribe", a.desc,
				"sMessage", a.msg, "sTel", a.tel, "sFollows", mFans.get(a.id), "sZanCount", a.zan + mFans.get(a.id) - a.fans));
	}

	private Object analystComments(P p) {
		List<Object> l = new ArrayList<>();
		List<String[]> cs = new ArrayList<>(mData.comments);
		cs.sort(Comparator.comparing((String[] c) -> c[4]).reversed());
		for (String[] c : cs) {
			if (!c[0].equals(p.s("analystID"))) continue;
			Building b = mData.building(c[1]);
			List<String> imgs = new ArrayList<>();
			for (int i = 0; i < Integer.parseInt(c[6]); i++) imgs.add(Data.img("comment", mData.comments.indexOf(c) + 1, i));
			l.add(m("iCommentID", String.valueOf(mData.comments.indexOf(c) + 1), "iBuildingID", c[1], "sBuildingTitle", b.name, "sScore", c[2],
					"sComment", c[3], "sDate", c[4], "sLikeNum", c[5], "images", imgs));
		}
		return ok(page(l, p, "分析师点评"));
	}

	private Object fans(String id) {
		if (mData.analyst(id) == null) return err(1, "分析师不存在");
		mFans.merge(id, 1, Integer::sum);
		return ok(m("sFollows", mFans.get(id)));
	}

	// 提问、梦想家报名：必填项为空则拒绝，否则记下
	private Object submit(P p, String kind, String text, String phone) {
		if (p.s(text) == null || p.s(phone) == null) return err(1, "请填写完整信息");
		Map<String, Object> e = new LinkedHashMap<>(p);
		e.put("kind", kind);
		mSubmits.add(e);
		return ok(m("iSuccess", 1));
	}

	// 梦想家报名（获取最低价）：手机号须为 11 位手机号码，楼盘须存在
	private Object dreamer(P p) {
		if (p.s("phoneNum") != null && !p.s("phoneNum").matches("1\\d{10}")) return err(1, "请输入正确的手机号");
		if (mData.building(p.s("buildingID")) == null) return err(1, "楼盘不存在");
		return submit(p, "dreamer", "name", "phoneNum");
	}

	// ---------------- 筛选、列表 ----------------

	private static String wan(int yuan) {
		return yuan % 10000 == 0 ? String.valueOf(yuan / 10000) : String.valueOf(yuan / 10000.0);
	}

	private Object filter(String cityID) {
		City c = mData.city(cityID);
		if (c == null) return err(1, "城市不存在");
		List<Object> regions = new ArrayList<>(), prices = new ArrayList<>(), layouts = new ArrayList<>();
		regions.add(m("iCodeID", "", "sName", "不限", "children", new ArrayList<>()));
		for (Region r : c.regions) {
			List<Object> ch = new ArrayList<>();
			ch.add(m("iCodeID", r.id, "sName", "全部" + r.name));
			for (int i = 0; i < r.plates.size(); i++) ch.add(m("iCodeID", r.id + String.format("%02d", i + 1), "sName", r.plates.get(i)));
			regions.add(m("iCodeID", r.id, "sName", r.name, "children", ch));
		}
		prices.add(m("iCodeID", "", "sName", "不限"));
		for (int i = 0; i < c.prices.length; i++) {
			String n = i == 0 ? wan(c.prices[1]) + "万以下" : i == c.prices.length - 1 ? wan(c.prices[i]) + "万以上" : wan(c.prices[i]) + "-" + wan(c.prices[i + 1]) + "万";
			prices.add(m("iCodeID", String.valueOf(i + 1), "sName", n));
		}
		layouts.add(m("iCodeID", "", "sName", "不限"));
		for (int i = 0; i < mData.layouts.size(); i++) layouts.add(m("iCodeID", String.valueOf(i + 1), "sName", mData.layouts.get(i)));
		return ok(m("region", page(regions, "区域"), "price", page(prices, "均价"), "layout", page(layouts, "户型")));
	}

	// 本城楼盘用到的特色
	private Object features(String cityID) {
		List<Object> l = new ArrayList<>();
		for (String[] f : mData.features) {
			for (Building b : mData.buildingsOf(cityID)) {
				if (b.tags.contains(f[0])) {
					l.add(m("sCode", f[0], "sName", f[1]));
					break;
				}
			}
		}
		return ok(m("features", l));
	}

	private boolean match(Building b, P p, String cityID) {
		if (!b.city.equals(cityID)) return false;
		String rid = p.s("regionID");
		if (rid != null) {
			boolean ok = false;
			for (String id : rid.split(",")) ok |= id.equals(b.region) || id.equals(b.region + String.format("%02d", b.plate + 1));
			if (!ok) return false;
		}
		int pi = p.i("priceID", 0);
		City c = mData.city(cityID);
		if (pi > 0 && pi <= c.prices.length && (b.price < c.prices[pi - 1] || pi < c.prices.length && b.price >= c.prices[pi])) return false;
		int li = p.i("layoutID", 0);
		if (li > 0) {
			boolean ok = false;
			for (int[] t : b.types) ok |= t[0] == li || li == mData.layouts.size() && t[0] > li;
			if (!ok) return false;
		}
		if (p.s("featureID") != null && !b.tags.contains(p.s("featureID"))) return false;
		String k = p.s("keyword");
		return k == null || b.name.contains(k) || b.addr.contains(k) || mData.regionName(b.region).contains(k) || mData.plateName(b).contains(k);
	}

	private Map<String, Object> listItem(Building b, P p) {
		String dist = "";
		if (p.s("lat") != null && p.s("lon") != null) dist = String.format("%.1fkm", Data.dist(p.d("lat"), p.d("lon"), b.lat, b.lng) / 1000);
		return m("iBuildingID", b.id, "sName", b.name, "sListName", b.name, "sRegion", mData.regionName(b.region) + " " + mData.plateName(b),
				"sAdvantages", String.join(";", b.adv), "sPrice", String.valueOf(b.price), "sUnit", UNIT, "sRate", b.eval == null ? "" : b.eval.rate,
				"sImgUrl", Data.img("lp", b.id, 0), "sLat", String.valueOf(b.lat), "sLon", String.valueOf(b.lng), "distance", dist,
				"sOnSellHouseNum", String.valueOf(b.sale == 1 ? 0 : b.blocks * Data.floorsOf(b).size() * b.types.length), "iFlagType", b.flag, "iPriceTrend", b.trend);
	}

	private Object newList(P p) {
		City c = cityOf(p);
		List<Object> l = new ArrayList<>();
		for (Building b : mData.buildings) if (match(b, p, c.id)) l.add(listItem(b, p));
		return ok(page(l, p, "新房"));
	}

	private Object monthList(P p) {
		City c = cityOf(p);
		List<Object> l = new ArrayList<>();
		for (Building b : mData.buildingsOf(c.id)) {
			if (!b.open.startsWith(mData.month)) continue;
			Map<String, Object> e = listItem(b, new P());
			e.remove("distance");
			e.remove("iFlagType");
			e.put("iBuildingID", String.valueOf(b.id));
			e.put("iPriceTrend", String.valueOf(b.trend));
			e.put("iFlagID", String.valueOf(b.flag));
			l.add(e);
		}
		return ok(page(l, p, mData.month + "开盘"));
	}

	private Object searchAuto(P p) {
		City c = cityOf(p);
		List<Object> l = new ArrayList<>();
		if (p.s("keyword") != null) for (Building b : mData.buildings) if (match(b, p, c.id)) l.add(m("iLpID", b.id, "sLpName", b.name, "sLpAddr", b.addr));
		return ok(page(l, "搜索"));
	}

	// ---------------- 测评 ----------------

	private static List<Building> evaluated(List<Building> all) {
		List<Building> l = new ArrayList<>();
		for (Building b : all) if (b.eval != null) l.add(b);
		l.sort(Comparator.comparing((Building b) -> b.eval.date).reversed());
		return l;
	}

	List<Object> chapters(Building b) {
		List<Object> l = new ArrayList<>();
		for (int k = 1; k <= mData.chapters.size(); k++) {
			String name = mData.chapters.get(k - 1);
			String desc = k == 1 ? b.types.length + "种户型，" + Data.typeName(b.types[0]) + b.types[0][2] + "㎡起" : k == 5 ? b.adv.get(b.adv.size() - 1) : k == 7 ? String.join("，", b.dis) : b.name + name;
			final int code = k;
			boolean off = b.eval.off != null && Arrays.stream(b.eval.off).anyMatch(x -> x == code);
			l.add(m("sChapterCode", k, "sChapterName", name, "sDescribe", desc, "sPageUrl", Data.H5 + "evaluation/chapter?evaluationID=" + b.eval.id + "&chapterCode=" + k,
					"iEnable", off ? 0 : 1, "sImgCount", String.valueOf(k == 1 ? b.types.length : 2 + (b.id + k) % 3), "sCoverImgUrl", Data.img("chapter/" + b.eval.id, k, 0)));
		}
		return l;
	}

	private Map<String, Object> evalBean(Building b) {
		Analyst a = mData.analyst(b.eval.analyst);
		return m("iEvaluateID", b.eval.id, "iBuildingID", String.valueOf(b.id), "sName", b.name, "sRegion", mData.regionName(b.region),
				"sPrice", String.valueOf(b.price), "sUnit", UNIT, "sRate", b.eval.rate, "sImgUrl", Data.img("lp", b.id, 0),
				"sAnylistAvatarImgUrl", a == null ? "" : Data.img("analyst", a.id, 0), "sCompletePageUrl", Data.H5 + "evaluation/index?evaluationID=" + b.eval.id,
				"chapter", chapters(b));
	}

	private Object evaluationList(P p) {
		City c = cityOf(p);
		List<Object> l = new ArrayList<>();
		for (Building b : evaluated(mData.buildings)) if (match(b, p, c.id)) l.add(evalBean(b));
		return ok(page(l, p, "测评"));
	}

	private Object chapterList(String buildingID) {
		Building b = mData.building(buildingID);
		if (b == null || b.eval == null) return err(1, "该楼盘暂无测评");
		return ok(m("iEvaluationID", b.eval.id, "chapter", chapters(b)));
	}

	// ---------------- 楼盘详情 ----------------

	private static String[] flag(int f) {
		switch (f) {
			case 1: return new String[]{"推荐购买", "#FF3229"};
			case 2: return new String[]{"快速认筹", "#FF8A00"};
			case 3: return new String[]{"持币观望", "#999999"};
			case -1: return new String[]{"谨慎购买", "#4A90E2"};
			default: return new String[]{"", ""};
		}
	}

	private List<String[]> articlesOf(Building b, int type) {
		List<String[]> l = new ArrayList<>();
		for (String[] a : mData.articles) if (a[2].equals(String.valueOf(b.id)) && a[3].equals(String.valueOf(type))) l.add(a);
		return l;
	}

	private List<String[]> remarksOf(String buildingID) {
		List<String[]> l = new ArrayList<>();
		for (String[] r : mRemarks) if (r[0].equals(buildingID)) l.add(r);
		l.sort(Comparator.comparing((String[] r) -> r[3]).reversed());
		return l;
	}

	private List<String[]> commentsOn(Building b) {
		List<String[]> l = new ArrayList<>();
		for (String[] c : mData.comments) if (c[1].equals(String.valueOf(b.id))) l.add(c);
		return l;
	}

	// 6 个月走势：本楼盘、同区域均值、本城别墅均值
	private Map<String, Object> priceTrend(Building b) {
		List<Integer> build = Data.series(b.price, b.trend, 6), region = new ArrayList<>(), villa = new ArrayList<>();
		List<Building> rs = new ArrayList<>(), vs = new ArrayList<>();
		for (Building x : mData.buildingsOf(b.city)) {
			if (x.region.equals(b.region)) rs.add(x);
			if (x.villa == 1) vs.add(x);
		}
		for (int i = 0; i < 6; i++) {
			int s = 0, v = 0;
			for (Building x : rs) s += Data.series(x.price, x.trend, 6).get(i);
			for (Building x : vs) v += Data.series(x.price, x.trend, 6).get(i);
			region.add(s / rs.size());
			if (!vs.isEmpty()) villa.add(v / vs.size());
		}
		int min = Integer.MAX_VALUE, max = 0;
		for (List<Integer> l : List.of(build, region, villa)) for (int x : l) {
			min = Math.min(min, x);
			max = Math.max(max, x);
		}
		min = min / 1000 * 1000;
		max = (max + 999) / 1000 * 1000 + 1000;
		List<String> axis = new ArrayList<>(), months = new ArrayList<>();
		for (int i = 0; i < 4; i++) axis.add(String.valueOf(min + (max - min) * i / 3 / 100 * 100));
		for (int[] ym : mData.months(6)) months.add(ym[1] + "月");
		String desc = b.trend > 0 ? "较上月上涨" + b.trend + "%" : b.trend < 0 ? "较上月下跌" + -b.trend + "%" : "与上月持平";
		return m("sPriceDescribe", desc, "sCurrentMonthPrice", b.price + UNIT, "regionPrice", Data.strs(region), "buildPrice", Data.strs(build),
				"villaPrice", Data.strs(villa), "monthUnit", months, "priceUnit", axis);
	}

	private Object detail(P p) {
		Building b = mData.building(p.s("buildingID"));
		if (b == null) return err(1, "楼盘不存在");
		Analyst a = mData.analystOf(b);
		List<String[]> cs = commentsOn(b), guides = articlesOf(b, 1), evs = articlesOf(b, 2), rm = remarksOf(String.valueOf(b.id));
		List<Object> tags = new ArrayList<>(), types = new ArrayList<>();
		for (String[] f : mData.features) if (b.tags.contains(f[0])) tags.add(m("sTagName", f[1]));
		if (!b.tags.contains("3") || !b.fit.equals("精装修")) tags.add(m("sTagName", b.fit));
		for (int k = 0; k < b.types.length; k++) {
			types.add(m("sTypeName", Data.typeName(b.types[k]), "sTypeCode", Data.typeCode(k), "sName", Data.typeCode(k) + "户型",
					"sArea", b.types[k][2] + "㎡", "sImgUrl", Data.img("huxing/" + b.id, k, 0)));
		}
		int plan = 0, area = 0;
		for (int[] t : b.types) area += t[2];
		plan = b.blocks * Math.max(1, b.floors) * 2 * b.types.length;
		String dist = p.s("lat") == null || p.s("lon") == null ? "" : String.format("%.1f", Data.dist(p.d("lat"), p.d("lon"), b.lat, b.lng) / 1000);
		int[] al = album(b);
		Map<String, Object> d = m("iBuildingID", String.valueOf(b.id), "sBuildName", b.name, "sBuildDescribe", String.join(" ", b.adv), "sAddress", b.addr,
				"sLat", String.valueOf(b.lat), "sLon", String.valueOf(b.lng), "sDistance", dist, "sPrice", String.valueOf(b.price), "sPriceUnit", UNIT,
				"suggestPrice", String.valueOf(Data.cric(b.price)), "suggestPriceUnit", UNIT, "sImgNum", String.valueOf(al[0] + al[1] + al[2] + al[3] + b.types.length + (b.eval == null ? 0 : mData.chapters.size())),
				"sHeadImgUrl", Data.img("lp", b.id, 0), "sAvatarHeadUrl", a == null ? "" : Data.img("analyst", a.id, 0),
				"sHouseRemark", b.villa == 1 ? "别墅均价" + b.price + UNIT : "", "sCircleLocation", mData.regionName(b.region) + "-" + mData.plateName(b),
				"advantages", b.adv, "disAdvantages", b.dis, "tagList", tags, "loanInfo", loan(b, 0, 1, Data.floorsOf(b).get(0)), "priceTrend", priceTrend(b),
				"analyst", a == null ? null : m("iAnalystID", Integer.parseInt(a.id), "iTotalAnalyst", cs.size(), "sName", a.name, "sTitle", a.title,
						"sText", cs.isEmpty() ? a.msg : cs.get(0)[3], "sAvatarImgUrl", Data.img("analyst", a.id, 0)),
				"houseType", m("sTotalNum", String.valueOf(b.types.length), "list", types),
				"detailInfo", m("sName", b.name, "sSaleAddress", b.addr, "sSalePhone", mData.city(b.city).tel + "转" + b.id,
						"sBuildType", b.villa == 1 ? "独栋别墅" : b.floors > 18 ? "高层" : "小高层", "sEstateType", b.villa == 1 ? "别墅" : "普通住宅",
						"sOpenTime", b.open, "sDeliverTime", b.deliver, "sAcreage", Math.round(plan * area / (double) b.types.length / Double.parseDouble(b.ratio)) + "平方米",
						"sGreenRate", b.green, "sManageCorp", b.mgr, "sManageFee", b.fee + "元/㎡·月", "sParking", "车位比1:" + (b.villa == 1 ? "2" : "1.2"),
						"sFitmentDesign", b.fit, "iParkCount", String.valueOf(Math.round(plan * (b.villa == 1 ? 2 : 1.2))), "iPlanCount", String.valueOf(plan),
						"iPlotRatio", b.ratio, "iFitmentPrice", b.fit.equals("精装修") ? "3000元/㎡" : "0"),
				"shoppingGuide", guides.isEmpty() ? null : m("total", guides.size(), "sTitle", guides.get(0)[4], "sText", guides.get(0)[5], "sJumpUrl", newsUrl(guides.get(0))),
				"evaluationInfo", evs.isEmpty() ? null : m("sTitle", evs.get(0)[4], "sText", evs.get(0)[5], "sJumpUrl", newsUrl(evs.get(0))),
				"userRemark", m("sText", rm.isEmpty() ? "" : rm.get(0)[2], "sTotal", rm.size() + "条"));
		if (b.eval != null) {
			double[] s = b.eval.scores;
			String[] f = flag(b.flag);
			d.put("comment", m("iEvaluateID", b.eval.id, "iFlagType", b.flag, "sFlagText", f[0], "sFlagColor", f[1], "sRate", b.eval.rate,
					"sCPRatio", String.valueOf(s[0]), "sRateRoomType", String.valueOf(s[1]), "sRateDesign", String.valueOf(s[2]), "sRateLocation", String.valueOf(s[3]),
					"sRatePark", String.valueOf(s[4]), "sRateHouse", String.valueOf(s[5]), "sCompletePageUrl", Data.H5 + "evaluation/index?evaluationID=" + b.eval.id,
					"chapter", chapters(b)));
		}
		return ok(d);
	}

	private static String newsUrl(String[] a) {
		return Data.H5 + "news/detail?newsID=" + a[0];
	}

	private Object remarkList(P p) {
		List<Object> l = new ArrayList<>();
		for (String[] r : remarksOf(p.s("buildingID"))) {
			l.add(m("iRemarkID", mRemarks.indexOf(r) + 1, "sName", r[1], "sContent", r[2], "sTime", r[3], "sAvatorImgUrl", Data.img("avatar", mRemarks.indexOf(r) + 1, 0)));
		}
		return ok(page(l, p, "网友点评"));
	}

	private Object commitRemark(P p) {
		if (mData.building(p.s("buildingID")) == null) return err(1, "楼盘不存在");
		if (p.s("content") == null) return err(1, "请输入点评内容");
		String name = "游客";
		for (User u : mUsers.values()) if (String.valueOf(u.id).equals(p.s("userID"))) name = u.mobile.substring(0, 3) + "****" + u.mobile.substring(7);
		mRemarks.add(new String[]{p.s("buildingID"), name, p.s("content"), new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())});
		return ok(null);
	}

	private Object sellGuide(P p) {
		List<Object> l = new ArrayList<>();
		String bid = p.s("buildingID"), type = String.valueOf(p.i("type", 0));
		for (String[] a : mData.articles) {
			if (bid != null ? !a[2].equals(bid) : !a[1].equals(cityOf(p).id)) continue;
			if (!type.equals("0") && !a[3].equals(type)) continue;
			l.add(m("iNewsID", Integer.parseInt(a[0]), "sText", a[4], "sTime", a[5], "sImgUrl", Data.img("news", a[0], 0), "sJumpToUrl", newsUrl(a)));
		}
		l.sort(Comparator.comparing((Object o) -> (String) ((Map<?, ?>) o).get("sTime")).reversed());
		return ok(page(l, p, type.equals("2") ? "评测文章" : "购房导购"));
	}

	private Object houseTypes(String buildingID) {
		Building b = mData.building(buildingID);
		if (b == null) return err(1, "楼盘不存在");
		List<Object> l = new ArrayList<>();
		for (int k = 0; k < b.types.length; k++) {
			l.add(m("sName", Data.typeCode(k) + "户型", "sHouseType", Data.typeName(b.types[k]), "sTypeCode", Data.typeCode(k), "sAcreage", b.types[k][2] + "㎡",
					"sPrice", Math.round(b.price * b.types[k][2] / 10000.0) + "万", "imageUrlList", Data.img("huxing/" + b.id, k, 0),
					"advantages", b.adv, "disadvantages", b.dis));
		}
		return ok(page(l, "户型"));
	}

	private Object unitInfo(String buildingID, String code) {
		Building b = mData.building(buildingID);
		if (b == null) return err(1, "楼盘不存在");
		int k = code == null || code.length() != 1 ? -1 : code.charAt(0) - 'A';
		if (k < 0 || k >= b.types.length) return err(1, "户型不存在");
		List<Object> units = new ArrayList<>();
		for (int n = 1; n <= b.blocks; n++) {
			List<Object> rooms = new ArrayList<>();
			for (int f : Data.floorsOf(b)) rooms.add(m("iCodeID", Data.roomID(b, n, f, k), "sName", (f * 100 + k + 1) + "室"));
			units.add(m("sName", n + "号楼", "room", rooms));
		}
		return ok(m("sHouseLeft", String.valueOf(b.sale == 1 ? 0 : b.blocks * Data.floorsOf(b).size()), "buildUnit", units));
	}

	private Map<String, Object> loan(Building b, int k, int block, int floor) {
		long total = Data.roomTotal(b, k, floor);
		long[] l = Data.loan(total);
		return m("typeName", Data.typeName(b.types[k]), "typeCode", Data.typeCode(k), "roomNumber", String.valueOf(floor * 100 + k + 1), "blockNumber", block + "号楼",
				"area", b.types[k][2] + "㎡", "sTotalPrice", String.format("%,d", Math.round(total / 10000.0)), "sTotalPriceUnit", "万",
				"sFirstPay", Math.round(l[0] / 10000.0) + "万", "iFirstPay", (int) Math.round(l[0] / 10000.0), "sTotalLoan", Math.round(l[1] / 10000.0) + "万",
				"iTotalLoan", (int) Math.round(l[1] / 10000.0), "sMonthPay", String.format("%,d", l[2]), "sInterest", Math.round(l[3] / 10000.0) + "万",
				"iInterest", (int) Math.round(l[3] / 10000.0), "sLoanInfo", "首付3成，商业贷款30年，年利率4.9%");
	}

	private Object loanInfo(String buildingID, String roomID) {
		Building b = mData.building(buildingID);
		try {
			String[] r = roomID.split("-");
			int no = Integer.parseInt(r[2]), k = no % 100 - 1, block = Integer.parseInt(r[1]);
			if (b != null && r[0].equals(buildingID) && k >= 0 && k < b.types.length && block >= 1 && block <= b.blocks && Data.floorsOf(b).contains(no / 100)) {
				return ok(loan(b, k, block, no / 100));
			}
		} catch (Exception e) {
			// 房号不对
		}
		return err(1, "房间不存在");
	}

	private Object analystList(String buildingID) {
		Building b = mData.building(buildingID);
		if (b == null) return err(1, "楼盘不存在");
		List<Object> l = new ArrayList<>();
		for (String[] c : commentsOn(b)) {
			Analyst a = mData.analyst(c[0]);
			l.add(m("sName", a.name, "sTitle", a.title, "sText", c[3], "sAvatarImgUrl", Data.img("analyst", a.id, 0)));
		}
		return ok(page(l, "顾问点评"));
	}

	private static int[] album(Building b) {
		return b.album != null ? b.album : new int[]{2, 2, 1, 1};
	}

	private Object album(String buildingID) {
		Building b = mData.building(buildingID);
		if (b == null) return err(1, "楼盘不存在");
		int[] al = album(b);
		String[] kinds = {"xiaoguo", "shijing", "zongping", "zhoubian"};
		Map<String, Object> d = new LinkedHashMap<>();
		for (int i = 0; i < 4; i++) {
			List<String> l = new ArrayList<>();
			for (int n = 0; n < al[i]; n++) l.add(Data.img(kinds[i] + "/" + b.id, n, 0));
			d.put(kinds[i] + "Url", l);
		}
		List<String> hx = new ArrayList<>(), pc = new ArrayList<>();
		for (int k = 0; k < b.types.length; k++) hx.add(Data.img("huxing/" + b.id, k, 0));
		if (b.eval != null) for (int k = 1; k <= mData.chapters.size(); k++) pc.add(Data.img("chapter/" + b.eval.id, k, 0));
		d.put("huxingUrl", hx);
		d.put("pingceUrl", pc);
		return ok(d);
	}

	// ---------------- 地图找房 ----------------

	// zoomLevel 是应用发的标记级别（MapConfig）：10 区域（地图缩放 10～14），3 楼盘（缩放 14 以上）；取可见范围内的
	private Object mapSearch(P p) {
		City c = cityOf(p);
		double a = p.d("minLat"), b = p.d("maxLat"), x = p.d("minLon"), y = p.d("maxLon");
		List<Object> regions = new ArrayList<>(), builds = new ArrayList<>();
		if (p.i("zoomLevel", 10) == 10) {
			for (Region r : c.regions) {
				if (r.lat < a || r.lat > b || r.lng < x || r.lng > y) continue;
				List<Building> in = new ArrayList<>();
				int onSale = 0, trend = 0;
				for (Building bd : mData.buildingsOf(c.id)) if (bd.region.equals(r.id)) {
					in.add(bd);
					onSale += bd.sale == 2 ? 1 : 0;
					trend += bd.trend;
				}
				regions.add(m("iCodeID", Integer.parseInt(r.id), "sName", r.name, "sNum", String.valueOf(in.size()), "sOnSaleNum", String.valueOf(onSale),
						"sPrice", avg(in), "sPriceUnit", UNIT, "iPriceTrend", Integer.signum(trend), "sLat", String.valueOf(r.lat), "sLon", String.valueOf(r.lng)));
			}
		} else {
			for (Building bd : mData.buildingsOf(c.id)) {
				if (bd.lat < a || bd.lat > b || bd.lng < x || bd.lng > y) continue;
				Analyst an = mData.analystOf(bd);
				builds.add(m("iCodeID", bd.id, "sName", bd.name, "sAddress", bd.addr, "sLat", String.valueOf(bd.lat), "sLon", String.valueOf(bd.lng),
						"sPrice", String.valueOf(bd.price), "sPriceUnit", UNIT, "sHeadImgUrl", Data.img("lp", bd.id, 0), "iFlagType", bd.flag,
						"sAnalystName", an.name, "sAnalystTitle", an.title, "sAnalystTel", an.tel, "sAnalystImgUrl", Data.img("analyst", an.id, 0)));
			}
		}
		return ok(m("regionList", regions, "buildList", builds));
	}

	private Object ideaJoin(P p) {
		if (p.s("name") == null || p.s("phoneNum") == null) return err(1, "请填写完整信息");
		if (!mServer.useCode(p.s("phoneNum"), "3", p.s("verifyCode"))) return err(1, "验证码错误");
		return submit(p, "ideahome", "name", "phoneNum");
	}

	// ---------------- 用户 ----------------

	// userID + token 对得上则返回用户，否则 null（回答 20000）
	private User user(P p, String idKey) {
		Integer id = mTokens.get(p.get("token"));
		if (id == null || !String.valueOf(id).equals(p.s(idKey))) return null;
		for (User u : mUsers.values()) if (u.id == id) return u;
		return null;
	}

	private Object verifyCode(P p) {
		String mobile = p.s("mobile"), type = p.s("type");
		if (mobile == null || !mobile.matches("1\\d{10}")) return err(1, "请输入正确的手机号");
		if ("1".equals(type) && mUsers.containsKey(mobile)) return err(1, "该手机号已注册");
		if (("2".equals(type) || "4".equals(type)) && !mUsers.containsKey(mobile)) return err(1, "该手机号未注册");
		mServer.newCode(mobile, type);
		return ok(m("sVerifyCode", ""));
	}

	private Object register(P p) {
		String mobile = p.s("mobile");
		if (mobile == null || p.s("pwd") == null) return err(1, "请填写手机号和密码");
		if (mUsers.containsKey(mobile)) return err(1, "该手机号已注册");
		if (!mServer.useCode(mobile, "1", p.s("code"))) return err(1, "验证码错误");
		addUser(mobile, p.s("pwd"), p.s("city"));
		return ok(m("iSuccess", 1));
	}

	private Object login(P p) {
		User u = mUsers.get(p.s("mobile"));
		if (u == null || !u.pwd.equals(p.s("pwd"))) return err(1, "手机号或密码错误");
		String token = UUID.randomUUID().toString().replace("-", "");
		mTokens.put(token, u.id);
		return ok(m("iUserID", u.id, "sUserName", u.mobile, "sToken", token, "sHeadImg", Data.img("avatar", "u" + u.id, 0)));
	}

	private Object logout(P p) {
		mTokens.remove(p.get("token"));
		return ok(m("iSuccess", 1));
	}

	private Object changePwd(P p, User u) {
		if (p.s("newPwd") == null) return err(1, "请输入新密码");
		if (!mServer.useCode(u.mobile, "4", p.s("verifyCode"))) return err(1, "验证码错误");
		u.pwd = p.s("newPwd");
		return ok(null);
	}

	private Object forgetPwd(P p) {
		User u = mUsers.get(p.s("mobile"));
		if (u == null) return err(1, "该手机号未注册");
		if (p.s("newPwd") == null) return err(1, "请输入新密码");
		if (!mServer.useCode(u.mobile, "2", p.s("verifyCode"))) return err(1, "验证码错误");
		u.pwd = p.s("newPwd");
		return ok(null);
	}

	private Object favList(P p, User u) {
		List<Object> l = new ArrayList<>();
		for (String[] f : mFavs.getOrDefault(u.id, new ArrayList<>())) {
			if (!f[0].equals(p.s("type"))) continue;
			Building b = mData.building(f[1]);
			Analyst a = mData.analystOf(b);
			String[] fl = flag(b.flag);
			Map<String, Object> e = listItem(b, new P());
			e.putAll(m("iBuildingID", f[1], "iEvaluationID", f[2], "sAdvantages", String.join(" ", b.adv), "sCompletePageUrl", b.eval == null ? "" : Data.H5 + "evaluation/index?evaluationID=" + b.eval.id,
					"sFlagText", fl[0], "sFlagColor", fl[1], "iFlagID", b.flag, "iCssNum", b.trend, "analystsName", a == null ? "" : a.name,
					"analystHead", a == null ? "" : Data.img("analyst", a.id, 0), "chapter", b.eval == null ? new ArrayList<>() : chapters(b)));
			l.add(0, e);
		}
		return ok(page(l, p, "收藏"));
	}

	private Object addFav(P p, User u) {
		String type = p.s("type"), id = p.s("targetID");
		Building b = "3".equals(type) ? mData.buildingOfEval(id) : mData.building(id);
		if (b == null) return err(1, "收藏的内容不存在");
		List<String[]> l = mFavs.computeIfAbsent(u.id, x -> new ArrayList<>());
		for (String[] f : l) if (f[0].equals(type) && f[1].equals(String.valueOf(b.id))) return m("code", 0, "msg", "已收藏过");
		l.add(new String[]{type, String.valueOf(b.id), b.eval == null ? "" : b.eval.id});
		return ok(null);
	}

	// 按楼盘ID或测评ID删除
	private Object removeFav(P p, User u, boolean all) {
		String id = p.s("targetID");
		mFavs.getOrDefault(u.id, new ArrayList<>()).removeIf(f -> f[0].equals(p.s("type")) && (all || f[1].equals(id) || f[2].equals(id)));
		return ok(null);
	}

	// 登录用户用服务器上的列表，游客用 sBuildingID
	private Object compareList(P p, User u) {
		List<String> ids = u != null ? mCompares.getOrDefault(u.id, new ArrayList<>())
				: p.s("sBuildingID") == null ? new ArrayList<>() : Arrays.asList(p.s("sBuildingID").split(","));
		List<Object> l = new ArrayList<>();
		String[] status = {"", "已售罄", "在售", "待售"};
		for (String id : ids) {
			Building b = mData.building(id.trim());
			if (b == null) continue;
			l.add(m("iBuildingID", b.id, "sName", b.name, "sRegion", mData.regionName(b.region), "sPrice", String.valueOf(b.price), "sPriceUnit", UNIT,
					"sImgUrl", Data.img("lp", b.id, 0), "iSaleStatus", b.sale, "sSaleStatus", status[b.sale]));
		}
		return ok(page(l, p, "楼盘对比"));
	}

	private Object addCompare(P p, User u) {
		List<String> l = mCompares.computeIfAbsent(u.id, x -> new ArrayList<>());
		int added = 0;
		for (String id : String.valueOf(p.s("sBuildingID")).split(",")) {
			if (mData.building(id.trim()) != null && !l.contains(id.trim())) {
				l.add(id.trim());
				added++;
			}
		}
		return added > 0 ? ok(null) : m("code", 0, "msg", "已在对比列表中");
	}

	private Object delCompare(P p, User u) {
		mCompares.getOrDefault(u.id, new ArrayList<>()).remove(p.s("buildingID"));
		return ok(null);
	}
}
