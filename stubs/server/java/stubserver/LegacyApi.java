// 应用服务器的替身（app 的服务器无法获得）：旧版 DataService/NetAide 的接口
// （api.housingprice.example/app_1_0/mobile/api/<方法>?parameterStr=<JSON>，api.housing.example/.../allcity 与 suggest/），
// 键名即旧 bean 的 PascalCase 字段名，状态码 dataCode（1 成功）与 ErrorMessage（"成功"）
package stubserver;

import stubserver.Data.Analyst;
import stubserver.Data.Building;
import stubserver.Data.City;
import stubserver.Data.Esf;
import stubserver.Data.Region;
import stubserver.StubServer.P;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.m;

class LegacyApi {

	private static final String OK = "成功";
	private final Data mData;
	private final Map<String, Integer> mGood = new HashMap<>();				// 分析师 → 点赞数
	private final Map<String, List<Object>> mComments = new HashMap<>();	// 楼盘/小区 → 评论
	final List<Map<String, String>> mPosts = new ArrayList<>();			// 反馈、纠错、报价、留言

	LegacyApi(StubServer server) {
		mData = server.mData;
		for (Analyst a : mData.analysts) mGood.put(a.id, a.zan);
		for (String[] r : mData.remarks) comments(r[0]).add(0, m("UserType", r[1], "Comment", r[2], "CreateTime", r[3]));
	}

	private List<Object> comments(String unitID) {
		return mComments.computeIfAbsent(unitID, k -> new ArrayList<>());
	}

	private static Map<String, Object> done() {
		return m("dataCode", 1, "ErrorMessage", OK);
	}

	synchronized Object handle(String method, P p) {
		switch (method) {
			case "unitnearby": return m("units", nearby(p, false), "esfs", nearby(p, true));
			case "unitnearbyEsf": return m("esfs", nearby(p, true));
			case "getesfrexiao": return esfList(p, true);
			case "allregion": return regions(p);
			case "unitbyfilter": return m("Units", newList(p, 0));
			case "unitbyrank": return m("Units", newList(p, p.i("ranktype", 2)));
			case "unitbydiscount": return m("Units", newList(p, 6));
			case "unitbyid": return unitById(p.s("id"));
			case "getxy": return xy(p);
			case "getshowfen": return showFen(p);
			case "getunitsaleinfo": return saleInfo(p.s("UnitID"));
			case "getroomtypeinfo": return roomTypes(p.s("UnitID"));
			case "analysis": return analysts(p.s("unitId"));
			case "analystmessage": return post(p, "mess");
			case "goodcount": return good(p.s("analystsId"));
			case "getunitcomment": return m("dataCode", 1, "data", comments(String.valueOf(p.s("unitId"))));
			case "savaunitcomment": return addComment(p);
			case "getesfunitbyfilter": return m("Units", esfList(p, false));
			case "getrexiao": return recommend(p);
			case "getpicture": return pictures(p.s("unitId"));
			case "getesfallpic": return esfPics(p.s("unitId"));
			case "savafeedback": return post(p, "Userfeedback");
			case "getquick": return quick(p);
			case "getesfblocks": return blocks(p.s("unitId"));
			case "getesfrooms": return rooms(p);
			case "map": return map(p);
			case "unitbybatchtypes": return batches(p.s("unitId"));
			case "analysisbycity": return analystsByCity(p);
			case "getanalyslist": return m("analysts", mainAnalysts(city(p)));
			case "getunitevaluation": return evaluation(p.s("unitId"));
			case "getlevellist": return levels(p);
			case "savepageerr": return post(p, "unitId");
			case "savauserquote": return post(p, "unitName");
			case "esfpriceanalyze": return assess(p);
			case "getesfunitbyid": return esfDetail(p);
			case "getpriceanalyzt": return priceAnalysis(p);
			default: return null;
		}
	}

	// api.housing.example：allcity、suggest/{城市}/{关键字}/{条数}
	synchronized Object handleD(String rest) {
		if (rest.equals("allcity")) {
			List<Object> l = new ArrayList<>();
			for (City c : mData.cities) l.add(m("CityName", c.name, "Pinyin", c.py, "X", String.valueOf(c.lng), "Y", String.valueOf(c.lat)));
			return l;
		}
		String[] s = rest.split("/");
		if (s.length != 4 || !s[0].equals("suggest")) return null;
		City c = mData.city(StubServer.dec(s[1]));
		String key = StubServer.dec(s[2]);
		int num = Integer.parseInt(s[3]);
		List<Object> l = new ArrayList<>();
		for (Building b : mData.buildings) {
			if (c != null && b.city.equals(c.id) && b.name.contains(key) && l.size() < num) {
				l.add(m("Category", 1, "UnitId", String.valueOf(b.id), "UnitName", b.name, "X8", String.valueOf(b.lng), "Y8", String.valueOf(b.lat), "EvaluationFlag", b.eval == null ? 0 : 1));
			}
		}
		for (Esf e : mData.esf) {
			if (c != null && e.city.equals(c.id) && e.name.contains(key) && l.size() < num) {
				l.add(m("Category", 0, "UnitId", e.id, "UnitName", e.name, "X8", String.valueOf(e.lng), "Y8", String.valueOf(e.lat), "EvaluationFlag", 0));
			}
		}
		return m("result", l);
	}

	// ---------------- 公用 ----------------

	private City city(P p) {
		for (String k : new String[]{"CityName", "cityName", "City", "city"}) if (p.s(k) != null) return mData.city(p.s(k));
		return null;
	}

	// 用户位置（X 经度，Y 纬度），没有则 null
	private static double[] loc(P p) {
		return p.d("X") == 0 || p.d("Y") == 0 ? null : new double[]{p.d("Y"), p.d("X")};
	}

	private static int dist(double[] loc, double lat, double lng) {
		return loc == null ? 0 : (int) Data.dist(loc[0], loc[1], lat, lng);
	}

	private static <T> List<T> page(List<T> l, int page, int size) {
		page = Math.max(page, 1);
		size = size < 1 ? 10 : size;
		return new ArrayList<>(l.subList(Math.min(l.size(), (page - 1) * size), Math.min(l.size(), page * size)));
	}

	private static boolean priceIn(int price, int band) {
		int[][] bands = {{0, 1 << 30}, {0, 10000}, {10000, 20000}, {20000, 30000}, {30000, 50000}, {50000, 1 << 30}, {0, 1 << 30}, {0, 20000}};
		int[] r = band >= 0 && band < bands.length ? bands[band] : bands[0];
		return price >= r[0] && price < r[1];
	}

	// 旧版分析师头像：文件名带原图尺寸（_宽X高），客户端按它换算大图地址
	private static String anaImg(Analyst a) {
		return Data.IMG + "analyst/" + a.id + "_60X80_0_0_0.jpg";
	}

	// 旧版推荐等级：0 尽快入手，1 推荐购买，2 谨慎购买，3 持币观望（测评分越高越前）
	private static final String[] LEVELS = {"尽快入手", "推荐购买", "谨慎购买", "持币观望"};

	private int code(Building b) {
		return 5 - mData.level(b);
	}

	private String opinion(Building b) {
		for (String[] c : mData.comments) if (c[1].equals(String.valueOf(b.id))) return c[3];
		return "";
	}

	private static String ongoingDisc(Building b, String month) {
		if (b.disc != null) for (String[] d : b.disc) if (d[5].compareTo(month) >= 0) return d[0];
		return "";
	}

	// 新房条目：NewHouseLBean / IndexBean / MainDiscountBean / RecommendUnitBean 的字段合在一起（列表以 Tip 为楼盘名）
	private Map<String, Object> newItem(Building b, double[] loc) {
		int[] t = b.types[0];
		String endSale = "";
		int saleCount = 0;
		if (b.disc != null) for (String[] d : b.disc) if (d[5].compareTo(mData.month) >= 0) {
			endSale = d[5];
			saleCount++;
		}
		return m("id", b.id, "UnitId", String.valueOf(b.id), "Tip", b.name, "Distance", dist(loc, b.lat, b.lng),
				"PictureUrl", Data.img("lp", b.id, 0), "pic", Data.img("lp", b.id, 0), "AnalystOpinion", opinion(b), "Price", String.valueOf(b.price),
				"SalePrice", String.valueOf(b.price), "bachtypeSort", b.villa == 1 ? 2 : 1, "TotalScore", b.eval == null ? 0 : Double.parseDouble(b.eval.rate),
				"Region", mData.regionName(b.region), "RegionName", mData.regionName(b.region), "ManualLevelCode", code(b), "EvaluationFlag", b.eval == null ? 0 : 1,
				"CricPrice", String.valueOf(Data.cric(b.price)), "EvaluationTitle", b.eval == null ? "" : b.name + "测评报告",
				"RTypeTitle", Data.typeName(t) + " " + t[2] + "㎡", "cityName", mData.city(b.city).name, "X", b.lng, "Y", b.lat,
				"SaleEndTime", endSale, "SaleCount", saleCount);
	}

	// 二手房条目：SecondHandBean / SecondRecommendBean 的字段合在一起
	private Map<String, Object> esfItem(Esf e, double[] loc) {
		return m("unit_id", e.id, "unit_name", e.name, "UnitId", e.id, "UnitName", e.name, "Address", e.addr, "DIS", dist(loc, e.lat, e.lng),
				"MaxPrice", String.valueOf(e.price * 11 / 1000 * 100), "MinPrice", String.valueOf(e.price * 9 / 1000 * 100), "PicUrl", Data.img("esf", e.id, 0),
				"Url", Data.img("esf", e.id, 0), "Price", String.valueOf(e.price), "Region", mData.regionName(e.region), "RoomTotal", e.blocks * e.floors * 2);
	}

	// ---------------- 列表 ----------------

	private Object nearby(P p, boolean esf) {
		City c = city(p);
		double[] loc = loc(p);
		int rang = p.i("Rang", 10000);
		List<Object[]> l = new ArrayList<>();
		if (esf) {
			for (Esf e : mData.esf) if (c != null && e.city.equals(c.id) && (loc == null || dist(loc, e.lat, e.lng) <= rang)) l.add(new Object[]{dist(loc, e.lat, e.lng), esfItem(e, loc)});
		} else {
			for (Building b : mData.buildings) if (c != null && b.city.equals(c.id) && (loc == null || dist(loc, b.lat, b.lng) <= rang)) l.add(new Object[]{dist(loc, b.lat, b.lng), newItem(b, loc)});
		}
		l.sort(Comparator.comparingInt(o -> (Integer) o[0]));
		List<Object> r = new ArrayList<>();
		for (Object[] o : page(l, p.i("PageNo", 1), p.i("PageSize", 10))) r.add(o[1]);
		return r;
	}

	private Object regions(P p) {
		List<Object> l = new ArrayList<>();
		City c = city(p);
		if (c == null) return m("Data", l);
		for (Region r : c.regions) l.add(m("RegionName", r.name));
		l.add(m("RegionName", c.name + "周边"));	// 旧接口的区域表以"<城市>周边"结尾
		return m("Data", l);
	}

	// ranktype 0 条件查找，2 按测评分，4 新盘推荐，6 优惠
	private List<Object> newList(P p, int rank) {
		City c = city(p);
		double[] loc = loc(p);
		String region = p.s("region");
		List<Building> l = new ArrayList<>();
		for (Building b : mData.buildings) {
			if (c == null || !b.city.equals(c.id)) continue;
			if (region != null && !region.equals("0") && !mData.regionName(b.region).equals(region)) continue;
			if (!priceIn(b.price, p.i("priceSort", 0))) continue;
			int type = p.i("bachtypeSort", 0);
			if (type > 0 && (b.villa == 1 ? 2 : 1) != type) continue;
			if (p.i("evaluationFlag", 0) == 1 && b.eval == null) continue;
			if (rank == 2 && b.eval == null || rank == 4 && b.flag != 1 || rank == 6 && ongoingDisc(b, mData.month).isEmpty()) continue;
			l.add(b);
		}
		Comparator<Building> cmp;
		switch (rank == 2 ? -1 : p.i("typeSort", 0)) {
			case -1: cmp = Comparator.comparingDouble(b -> -Double.parseDouble(b.eval.rate)); break;
			case 1: cmp = Comparator.comparingInt(b -> (b.flag == 1 ? 0 : 10) - mData.level(b)); break;
			case 2: cmp = Comparator.comparingInt(b -> -b.price); break;
			case 3: cmp = Comparator.comparingInt(b -> b.price); break;
			case 4: cmp = Comparator.comparing((Building b) -> b.open).reversed(); break;
			case 5: cmp = Comparator.comparing(b -> b.open); break;
			default: cmp = Comparator.comparingInt(b -> dist(loc, b.lat, b.lng));
		}
		l.sort(cmp);
		List<Object> r = new ArrayList<>();
		for (Building b : page(l, p.i("page", 1), p.i("pageSize", 10))) r.add(newItem(b, loc));
		return r;
	}

	// listType 1 热门；typeSort 0 价格升，1 价格降，2 距离（附近），3 房龄，4 默认（按距离）
	private List<Object> esfList(P p, boolean hotOnly) {
		City c = city(p);
		double[] loc = loc(p);
		String region = p.s("region");
		List<Esf> l = new ArrayList<>();
		for (Esf e : mData.esf) {
			if (c == null || !e.city.equals(c.id) || (hotOnly || p.i("listType", 0) == 1) && e.hot != 1) continue;
			if (region != null && !region.equals("0") && !mData.regionName(e.region).equals(region)) continue;
			if (priceIn(e.price, p.i("priceSort", 0))) l.add(e);
		}
		int sort = p.i("typeSort", 4);
		Comparator<Esf> cmp = sort == 0 ? Comparator.comparingInt(e -> e.price) : sort == 1 ? Comparator.comparingInt(e -> -e.price)
				: sort == 3 ? Comparator.comparingInt(e -> -e.built) : Comparator.comparingInt(e -> dist(loc, e.lat, e.lng));
		l.sort(cmp);
		List<Object> r = new ArrayList<>();
		for (Esf e : hotOnly ? l : page(l, p.i("page", 1), p.i("pageSize", 10))) r.add(esfItem(e, loc));
		return r;
	}

	private Object recommend(P p) {
		List<Object> l = new ArrayList<>();
		City c = city(p);
		for (Building b : mData.buildings) if (c != null && b.city.equals(c.id) && b.flag == 1) l.add(newItem(b, null));
		return l;
	}

	private Object xy(P p) {
		City c = city(p);
		return c == null ? m("dataCode", 0) : m("dataCode", 1, "X", String.valueOf(c.lng), "Y", String.valueOf(c.lat));
	}

	private Object showFen(P p) {
		City c = city(p);
		if (c == null) return m("dataCode", 0);
		List<Object> nh = new ArrayList<>();
		for (Building b : mData.buildingsOf(c.id)) if (nh.size() < 3) nh.add(newItem(b, null));
		return m("dataCode", 1, "result", nh, "esf", page(esfList(p, false), 1, 3), "analysts", mainAnalysts(c));
	}

	// ---------------- 新房详情 ----------------

	private Object unitById(String id) {
		Building b = mData.building(id);
		if (b == null) return m("dataCode", 0);
		Analyst a = mData.analystOf(b);
		City c = mData.city(b.city);
		int[] al = b.album != null ? b.album : new int[]{2, 2, 1, 1};
		List<Object> pics = new ArrayList<>();
		for (int i = 0; i < al[0] + al[1]; i++) pics.add(m("PicUrl", Data.img("lp", b.id, i)));
		List<String> names = new ArrayList<>();
		List<Integer> counts = new ArrayList<>();
		for (int[] t : b.types) {
			String n = mData.layouts.get(Math.min(t[0], 5) - 1);
			if (!names.contains(n)) {
				names.add(n);
				counts.add(0);
			}
			counts.set(names.indexOf(n), counts.get(names.indexOf(n)) + 1);
		}
		int total = 0, area = 0;
		for (int[] t : b.types) area += t[2];
		total = b.blocks * Math.max(1, b.floors) * 2 * b.types.length;
		int last = Data.series(b.price, b.trend, 2).get(0);
		int[] t0 = b.types[0];
		Map<String, Object> unit = new LinkedHashMap<>(newItem(b, null));
		unit.putAll(m("UnitName", b.name, "SalePrice", String.valueOf(b.price), "Address", b.addr, "X8", String.valueOf(b.lng), "Y8", String.valueOf(b.lat),
				"PicCode", Data.img("lp", b.id, 0), "PicUrl", Data.img("lp", b.id, 0), "AnalystsTitle", a.title, "Opinion", a.msg, "AnalystName", a.name,
				"AnalystPicUrl", Data.img("analyst", a.id, 0), "Phone", a.tel, "AnalystCount", countComments(b), "RTypeInfo", b.types.length + "种户型",
				"Discount", ongoingDisc(b, mData.month), "UnitSuperiority", String.join("；", b.adv), "UnitWeaknesses", String.join("；", b.dis),
				"CityName", c.name, "CompareManualLevelCode", -Integer.signum(b.trend), "PicCount", pics.size(), "Dis", 0, "Category", 1,
				"LastTime", mData.months(2).get(0)[0] + "-" + String.format("%02d", mData.months(2).get(0)[1]), "LastTimePrice", String.valueOf(last),
				"LastTimeManualLevelCode", String.valueOf(code(b) + Integer.signum(b.trend)), "NewTime", mData.month,
				"RoomTypeName", Data.typeName(t0), "RoomTypeArea", String.valueOf(t0[2]), "unitUrl", "/" + c.py + "/" + b.id, "RtypePic", Data.img("huxing/" + b.id, 0, 0)));
		List<String> infos = List.of(b.dev, String.valueOf(total * area / b.types.length), b.villa == 1 ? "别墅" : "普通住宅",
				b.villa == 1 ? "独栋" : b.floors > 18 ? "高层" : "小高层", String.valueOf(total), b.villa == 1 ? "70年" : "70年住宅产权", b.open, b.deliver);
		return m("dataCode", 1, "unit", unit, "infos", infos, "roomtypes", b.types.length, "piclist", pics, "roomTypeNames", names, "roomTypeNamesCount", counts);
	}

	private int countComments(Building b) {
		int n = 0;
		for (String[] c : mData.comments) if (c[1].equals(String.valueOf(b.id))) n++;
		return n;
	}

	private Object saleInfo(String id) {
		Building b = mData.building(id);
		if (b == null || b.disc == null) return m("dataCode", 0);
		List<Object> start = new ArrayList<>();
		Object end = null;
		for (String[] d : b.disc) {
			Map<String, Object> e = m("SaleName", d[0], "SaleChannel", d[1], "SaleType", d[2], "SalePeople", d[3], "SaleStartTime", d[4], "SaleEndTime", d[5]);
			if (d[5].compareTo(mData.month) >= 0) start.add(e);
			else end = e;
		}
		return m("dataCode", 1, "startlist", start, "endlist", end);
	}

	private Object roomTypes(String id) {
		Building b = mData.building(id);
		if (b == null) return m("dataCode", 0);
		List<Object> l = new ArrayList<>();
		for (int k = 0; k < b.types.length; k++) {
			List<String> as = new ArrayList<>(b.adv);
			as.add(0, Data.typeName(b.types[k]) + "，建筑面积约" + b.types[k][2] + "㎡");
			l.add(m("TypeName", Data.typeName(b.types[k]), "PicCode", Data.img("huxing/" + b.id, k, 0), "TypeCode", Data.typeCode(k),
					"Area", b.types[k][2], "AssessA", as));
		}
		return m("dataCode", 1, "data", l);
	}

	private Object analysts(String id) {
		List<Object> l = new ArrayList<>();
		for (String[] c : mData.comments) {
			if (!c[1].equals(id)) continue;
			Analyst a = mData.analyst(c[0]);
			l.add(m("UpdateTime", c[4], "AnalystsTitle", a.title, "AnalystsName", a.name, "AnalystsID", a.id, "AnalystImageUrl", anaImg(a),
					"Opinion", c[3], "OpinionSummary", c[3].split("[，。]")[0], "GoodCount", mGood.get(a.id), "Phone", a.tel));
		}
		return m("dataCode", l.isEmpty() ? 0 : 1, "data", l);
	}

	private Object good(String id) {
		if (!mGood.containsKey(id)) return m("ErrorMessage", "分析师不存在");
		mGood.merge(id, 1, Integer::sum);
		return m("dataCode", 1, "ErrorMessage", OK, "GoodCount", mGood.get(id));
	}

	// 反馈、纠错、报价、留言：必填项为空则拒绝，否则记下
	private Object post(P p, String required) {
		if (p.s(required) == null) return m("dataCode", 0, "ErrorMessage", "内容不能为空");
		mPosts.add(new HashMap<>(p));
		return done();
	}

	private Object addComment(P p) {
		if (p.s("unitId") == null || p.s("comment") == null) return m("dataCode", 0, "ErrorMessage", "评论不能为空");
		comments(p.s("unitId")).add(0, m("UserType", p.s("userType") == null ? "访客" : p.s("userType"), "Comment", p.s("comment"),
				"CreateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
		return done();
	}

	private Object pictures(String id) {
		Building b = mData.building(id);
		List<Object> l = new ArrayList<>();
		if (b != null) {
			int[] al = b.album != null ? b.album : new int[]{2, 2, 1, 1};
			String[] kinds = {"xgt", "sjt", "zpt", "other"};
			for (int i = 0; i < 4; i++) for (int n = 0; n < al[i]; n++) l.add(m("Id", b.id + kinds[i] + n, "PicUrl", Data.img(kinds[i] + "/" + b.id, n, 0), "PictureType", kinds[i]));
			if (b.fit.equals("精装修")) for (int n = 0; n < b.types.length; n++) l.add(m("Id", b.id + "ybft" + n, "PicUrl", Data.img("ybft/" + b.id, n, 0), "PictureType", "ybft"));
		}
		return m("data", l);
	}

	private Object esfPics(String id) {
		Esf e = mData.esf(id);
		List<Object> l = new ArrayList<>();
		if (e != null) for (int i = 0; i < 3 + e.blocks % 3; i++) l.add(m("picUrl", Data.img("esf", e.id, i)));
		return m("result", l);
	}

	private Object map(P p) {
		City c = city(p);
		double x = p.d("X"), y = p.d("Y"), x2 = p.d("X2"), y2 = p.d("Y2");
		List<Object> l = new ArrayList<>();
		if (c != null) {
			for (Building b : mData.buildingsOf(c.id)) if (b.lng >= x && b.lng <= x2 && b.lat >= y && b.lat <= y2) {
				l.add(m("UnitId", String.valueOf(b.id), "UnitName", b.name + " " + b.price, "X8", String.valueOf(b.lng), "Y8", String.valueOf(b.lat), "Category", 1,
						"EvaluationFlag", b.eval == null ? 0 : 1, "Zoom", p.d("Zoom")));
			}
			for (Esf e : mData.esf) if (e.city.equals(c.id) && e.lng >= x && e.lng <= x2 && e.lat >= y && e.lat <= y2) {
				l.add(m("UnitId", e.id, "UnitName", e.name + " " + e.price, "X8", String.valueOf(e.lng), "Y8", String.valueOf(e.lat), "Category", 0,
						"EvaluationFlag", 0, "Zoom", p.d("Zoom")));
			}
		}
		return m("data", l);
	}

	private Object batches(String id) {
		Building b = mData.building(id);
		List<Object> l = new ArrayList<>();
		if (b != null) {
			List<String> bl = new ArrayList<>();
			for (int n = 1; n <= b.blocks; n++) bl.add(n + "号楼");
			for (int k = 0; k < b.types.length; k++) {
				l.add(m("date", b.open, "RoomCount", b.blocks * Data.floorsOf(b).size(), "CricPrice", String.valueOf(Data.cric(b.price + 2000 * k)),
						"BatchTypeCode", Data.typeCode(k) + "户型 " + Data.typeName(b.types[k]), "blocks", String.join("、", bl), "FitmentDesign", b.fit));
			}
		}
		return m("data", l);
	}

	// ---------------- 分析师 ----------------

	private List<Building> unitsOf(Analyst a) {
		List<Building> l = new ArrayList<>();
		for (String[] c : mData.comments) if (c[0].equals(a.id) && !l.contains(mData.building(c[1]))) l.add(mData.building(c[1]));
		for (Building b : mData.buildingsOf(a.city)) if (l.size() < 3 && !l.contains(b)) l.add(b);
		return l;
	}

	private Object analystsByCity(P p) {
		City c = city(p);
		List<Object> l = new ArrayList<>();
		for (Analyst a : mData.analysts) {
			if (c == null || !a.city.equals(c.id)) continue;
			List<Object> units = new ArrayList<>();
			for (Building b : unitsOf(a)) {
				units.add(m("UnitID", String.valueOf(b.id), "UnitName", b.name, "Price", String.valueOf(b.price), "RecommandLevel", code(b) == 0 ? "强烈推荐" : LEVELS[code(b)],
						"EvaluationFlag", b.eval == null ? 0 : 1, "ZongPingXQ", Data.img("lp", b.id, 0)));
			}
			l.add(m("AnalystsID", a.id, "AnalystsName", a.name, "AnalystLevel", a.level, "AnalystImageUrl", anaImg(a), "Phone", a.tel,
					"BriefIntroduction", a.desc, "GoodCount", mGood.get(a.id), "unitlist", units));
		}
		return m("data", l);
	}

	private List<Object> mainAnalysts(City c) {
		List<Object> l = new ArrayList<>();
		for (Analyst a : mData.analysts) {
			if (c == null || !a.city.equals(c.id)) continue;
			Building b = unitsOf(a).get(0);
			l.add(m("AnalystsID", a.id, "AnalystsName", a.name, "AnalystLevel", a.level, "imgurl", anaImg(a), "BriefIntroduction", a.desc,
					"ZongPingXQ", Data.img("lp", b.id, 0), "AnalystsOpinions", a.msg, "UnitName", b.name, "UnitId", String.valueOf(b.id), "Price", String.valueOf(b.price),
					"EvaluationFlag", b.eval == null ? 0 : 1, "ManualLevel", String.valueOf(code(b)), "GoodCount", mGood.get(a.id)));
		}
		return l;
	}

	private Object evaluation(String id) {
		Building b = mData.building(id);
		if (b == null || b.eval == null) return m("dataCode", 0);
		return m("dataCode", 1, "data", m("Title", b.name + "测评报告", "Title2", "综合评分" + b.eval.rate + "分", "UnitUrl", "/" + mData.city(b.city).py + "/" + b.id,
				"Pic1", Data.img("chapter/" + b.eval.id, 1, 0), "Pic2", Data.img("chapter/" + b.eval.id, 2, 0), "Pic3", Data.img("chapter/" + b.eval.id, 3, 0)));
	}

	// 涨跌榜：本城新房与二手房按价格趋势
	private Object levels(P p) {
		City c = city(p);
		List<Object> up = new ArrayList<>(), down = new ArrayList<>();
		if (c != null) {
			for (Building b : mData.buildingsOf(c.id)) {
				if (b.trend == 0) continue;
				(b.trend > 0 ? up : down).add(m("UnitID", String.valueOf(b.id), "UnitName", b.name, "RegionName", mData.regionName(b.region), "Price", String.valueOf(b.price),
						"PicUrl", Data.img("lp", b.id, 0), "ManualLevel", LEVELS[code(b)], "AnalystsOpinion", opinion(b), "Category", 1, "EvaluationFlag", b.eval == null ? 0 : 1));
			}
			for (Esf e : mData.esf) {
				if (!e.city.equals(c.id) || e.trend == 0) continue;
				(e.trend > 0 ? up : down).add(m("UnitID", e.id, "UnitName", e.name, "RegionName", mData.regionName(e.region), "Price", String.valueOf(e.price),
						"PicUrl", Data.img("esf", e.id, 0), "ManualLevel", LEVELS[2], "AnalystsOpinion", "", "Category", 0, "EvaluationFlag", 0));
			}
		}
		return m("resultUp", up, "resultDown", down);
	}

	// ---------------- 二手房 ----------------

	private static double floorFactor(int floor, int total) {
		return floor == 1 || floor == total ? 0.97 : 1 + 0.04 * ((double) floor / total - 0.5);
	}

	private static double dirFactor(String d) {
		if (d == null) return 1;
		switch (d) {
			case "南": case "南北": return 1.03;
			case "东南": case "西南": return 1.01;
			case "东北": case "西北": return 0.98;
			case "北": return 0.97;
			default: return 1;
		}
	}

	// 房间：每栋每层 2 户，户型轮换；ROOM_ID = 小区-楼栋-房号
	private static Map<String, Object> room(Esf e, int block, int floor, int n) {
		int[] t = e.types[(n - 1) % e.types.length];
		int unit = (int) Math.round(e.price * floorFactor(floor, e.floors));
		return m("ROOM_ID", e.id + "-" + block + "-" + (floor * 100 + n), "ROOM_NUMBER", String.valueOf(floor * 100 + n), "ROOM_TYPE", Data.typeName(t),
				"AREA", (double) t[2], "PRICE", unit, "FLOOR_NUMBER", floor, "FLOOR_TOTAL", e.floors, "TOTALPRICE", String.format("%.1f万", unit * t[2] / 10000.0));
	}

	private Object quick(P p) {
		Esf e = mData.esf(p.s("unitId"));
		double area = p.d("area");
		int total = p.i("floorTotal", 0), floor = p.i("floorNum", 0);
		if (e == null || area <= 0) return m("dataCode", 0);
		double f = total > 0 && floor > 0 && floor <= total ? floorFactor(floor, total) : 1, d = dirFactor(p.s("direction"));
		double price = e.price * f * d * area / 10000;
		return m("dataCode", 1, "price", String.format("%.1f万", price), "rentPrice", (int) Math.round(e.rent * area * d));
	}

	private Object blocks(String id) {
		Esf e = mData.esf(id);
		List<Object> l = new ArrayList<>();
		if (e != null) for (int n = 1; n <= e.blocks; n++) {
			l.add(m("BLOCK_ID", e.id + "-" + n, "blockNum", n + "号楼", "blockNumber", n, "BLOCK_ADDRESS", e.addr + n + "号楼", "floorTotal", e.floors,
					"roomTotal", e.floors * 2, "X", e.lng + n * 0.0003, "Y", e.lat));
		}
		return m("result", l);
	}

	private Object rooms(P p) {
		Esf e = mData.esf(p.s("unitId"));
		List<Object> l = new ArrayList<>();
		String[] bl = String.valueOf(p.s("blockId")).split("-");
		int block = bl.length == 2 ? Integer.parseInt(bl[1]) : 0;
		if (e == null || block < 1 || block > e.blocks) return m("result", l);
		for (int f = 1; f <= e.floors; f++) for (int n = 1; n <= 2; n++) l.add(room(e, block, f, n));
		return m("result", l, "RENT_PRICE", e.rent * e.types[0][2]);
	}

	private List<String> esfInfo(Esf e) {
		int[] t = e.types[0];
		return List.of(e.name, e.dev, e.blocks * e.floors * 2 * t[2] + "㎡", e.ratio, e.blocks * e.floors * 2 + "套", Data.typeName(t) + " " + t[2] + "㎡",
				(Integer.parseInt(mData.month.substring(0, 4)) - e.built) + "年", e.mgr, e.fee + "元/㎡·月", e.green);
	}

	private List<Integer> regionSeries(Esf e, int n) {
		List<Integer> s = new ArrayList<>();
		List<Esf> rs = new ArrayList<>();
		for (Esf x : mData.esf) if (x.region.equals(e.region)) rs.add(x);
		for (int i = 0; i < n; i++) {
			int sum = 0;
			for (Esf x : rs) sum += Data.series(x.price, x.trend * 0.5, n).get(i);
			s.add(sum / rs.size());
		}
		return s;
	}

	private List<Object> agencies(Esf e) {
		List<Object> l = new ArrayList<>();
		for (int k = 0; k < mData.agencies.size(); k++) {
			double dev = (k - 1.5) * 0.02;
			l.add(m("AgencyName", mData.agencies.get(k), "Price", String.valueOf(Math.round(e.price * (1 + dev))), "RoomTotal", e.blocks * 2 + k * 3,
					"EffectiveRoomRate", (80 + k * 4) + "%", "PriceDeviationRate", String.format("%+.1f%%", dev * 100), "PicUrl", Data.img("agency", k, 0)));
		}
		return l;
	}

	private static String pct(double v) {
		return v > 0 ? String.format("↑%.1f%%", v) : v < 0 ? String.format("↓%.1f%%", -v) : "持平";
	}

	private Object esfDetail(P p) {
		Esf e = mData.esf(p.s("unitId"));
		if (e == null) return m("dataCode", 0, "ErrorMessage", "小区不存在");
		// 每月涨跌为 trend*0.5 个百分点
		List<Integer> s = Data.series(e.price, e.trend * 0.5, 25);
		List<Object> pics = new ArrayList<>(), rents = new ArrayList<>();
		for (int i = 0; i < 3 + e.blocks % 3; i++) pics.add(m("picUrl", Data.img("esf", e.id, i)));
		for (int[] t : e.types) rents.add(m("RoomType", Data.typeName(t), "rentPrice", e.rent * t[2] + "元/月"));
		Map<String, Object> r = done();
		r.putAll(esfItem(e, null));
		r.putAll(m("id", mData.esf.indexOf(e) + 1, "UNIT_ID", e.id, "unitName", e.name, "PRICE", String.valueOf(e.price), "ROOM_TOTAL", e.blocks * e.floors * 2,
				"BLOCK_TOTAL", e.blocks, "REGION", mData.regionName(e.region), "picUrl", Data.img("esf", e.id, 0), "category", 0, "pricetime", mData.month,
				"address", e.addr, "X", e.lng, "Y", e.lat, "picCount", pics.size(), "CITY_NAME", mData.city(e.city).name,
				"unitUrl", "/" + mData.city(e.city).py + "/" + e.id, "Infos", List.of("本月均价", e.price + "元/㎡", "环比", pct(e.trend * 0.5), "同比", pct((s.get(24) - s.get(12)) * 100.0 / s.get(12))),
				"price_list_arr", Data.strs(s), "regionprice_list_arr", Data.strs(regionSeries(e, 25)), "EsfInfo", esfInfo(e), "agencyPrice", agencies(e),
				"piclist", pics, "rentAnalyze", rents));
		return r;
	}

	private Object priceAnalysis(P p) {
		Esf e = mData.esf(p.s("unitId"));
		if (e == null) return m("dataCode", 0);
		List<Integer> s = Data.series(e.price, e.trend * 0.5, 25), rs = regionSeries(e, 25);
		List<Esf> same = new ArrayList<>();
		for (Esf x : mData.esf) if (x.region.equals(e.region)) same.add(x);
		same.sort(Comparator.comparingInt(x -> -x.price));
		int max = 0, min = Integer.MAX_VALUE;
		for (int i = 12; i < 25; i++) {
			max = Math.max(max, rs.get(i));
			min = Math.min(min, rs.get(i));
		}
		List<Object> rents = new ArrayList<>();
		for (int[] t : e.types) {
			List<Integer> r = Data.series(e.rent * t[2], e.trend * 0.5, 3);
			rents.add(m("Room_Type", Data.typeName(t), "RentPrice4", String.valueOf(r.get(0)), "RentPrice5", String.valueOf(r.get(1)), "RentPrice6", String.valueOf(r.get(2))));
		}
		double yoy = (s.get(24) - s.get(12)) * 100.0 / s.get(12);
		return m("dataCode", 1, "priceTime", mData.month, "price", String.valueOf(e.price), "huangbi", pct(e.trend * 0.5), "tongbi", pct(yoy),
				"unitStatement", e.name + "本月均价" + e.price + "元/㎡，较去年同期" + (yoy >= 0 ? "上涨" : "下跌") + String.format("%.1f%%", Math.abs(yoy)),
				"UnitName", e.name, "UNIT_ID", e.id, "cityName", mData.city(e.city).name, "regionName", mData.regionName(e.region),
				"regionRank", (same.indexOf(e) + 1) + "/" + same.size(), "regionRate", pct(e.trend * 0.5), "regionAvgPrice", String.valueOf(rs.get(24)),
				"regionUnitTotal", String.valueOf(same.size()), "lastYearRegionMaxPrice", String.valueOf(max), "lastYearRegionMixPrice", String.valueOf(min),
				"priceListArr", Data.strs(s), "regionpriceListArr", Data.strs(rs), "agency", agencies(e), "rentPriceList", rents);
	}

	// 一房一价：按房间算估价
	private Object assess(P p) {
		Esf e = mData.esf(p.s("unitId"));
		String[] r = String.valueOf(p.s("roomId")).split("-");
		try {
			int block = Integer.parseInt(r[r.length - 2]), no = Integer.parseInt(r[r.length - 1]), floor = no / 100, n = no % 100;
			if (e == null || block < 1 || block > e.blocks || floor < 1 || floor > e.floors || n < 1 || n > 2) return m("dataCode", 0);
			Map<String, Object> room = room(e, block, floor, n);
			int unit = (Integer) room.get("PRICE");
			double area = (Double) room.get("AREA");
			long[] loan = Data.loan(Math.round(unit * area));
			room.putAll(m("DISPLAY_PROJECT_NAME", e.name, "ADDRESS", e.addr, "BLOCK_NUMBER", String.valueOf(block), "BUILD_TYPE", e.floors > 7 ? "高层" : "多层",
					"MaxPrice", String.valueOf(Math.round(unit * 1.05)), "MinPrice", String.valueOf(Math.round(unit * 0.95)), "X", e.lng, "Y", e.lat,
					"payment", Math.round(loan[0] / 10000.0) + "万", "monthPayment", String.valueOf(loan[2]), "PRICE_TIME", mData.month.replace("-", "") + "01",
					"price_list_arr", Data.strs(Data.series(unit, e.trend * 0.5, 25))));
			return m("dataCode", 1, "ErrorMessage", OK, "result", room, "EsfUnitInfo", esfInfo(e));
		} catch (RuntimeException x) {
			return m("dataCode", 0);
		}
	}
}
