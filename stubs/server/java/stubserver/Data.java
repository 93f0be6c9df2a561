// 应用服务器的替身（app 的服务器无法获得）：数据文件 stubserver/data.json 的模型，以及由它推算的价格、房间、贷款
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class Data {

	static final String IMG = "http://img.api.example/";
	static final String H5 = "http://m.touchweb.example/h5/";

	String month;							// 数据所在月份 yyyy-MM
	List<String> chapters, layouts, agencies;
	List<String[]> features;				// [sCode, sName]
	List<String[]> comments;				// 分析师点评 [analystID, buildingID, score, text, date, likes, imgCount]
	List<String[]> remarks;					// 网友点评 [buildingID, name, content, time]
	List<String[]> articles;				// 导购/评测文章 [newsID, cityID, buildingID(0=全市), type, title, date]
	List<City> cities;
	List<Analyst> analysts;
	List<Building> buildings;
	List<Esf> esf;							// 二手房小区（旧版）
	List<User> users;

	static class City {
		String id, name, py, pys, tel;
		double lat, lng;
		int news;
		int[] prices;						// 均价档位下限
		List<Region> regions;
	}

	static class Region {
		String id, name;
		double lat, lng;
		List<String> plates;
	}

	static class Building {
		int id, plate, price, trend, flag, sale, villa, blocks, floors;
		String city, name, region, addr, fit, open, deliver, dev, mgr, fee, ratio, green;
		double lat, lng;
		List<String> tags, adv, dis;
		int[][] types;						// [室, 厅, 面积]
		Eval eval;
		List<String[]> disc;				// 优惠 [名称, 渠道, 类型, 联系人, 开始, 结束]
		int[] album;						// 效果图, 实景图, 总平图, 周边图
	}

	static class Eval {
		String id, rate, date, analyst;
		double[] scores;					// 性价比, 户型, 规划, 地段, 景观配套, 品质
		int[] off;							// 关闭的章节
	}

	static class Analyst {
		String id, city, name, level, title, tel, desc, msg;
		int fans, zan;
	}

	static class Esf {
		String id, city, name, region, addr, dev, mgr, fee, ratio, green;
		double lat, lng;
		int price, trend, built, blocks, floors, rent, hot;
		int[][] types;
	}

	static class User {
		String mobile, pwd;
	}

	static Data load() {
		try (Reader r = new InputStreamReader(Data.class.getResourceAsStream("/stubserver/data.json"), StandardCharsets.UTF_8)) {
			return new Gson().fromJson(r, Data.class);
		} catch (Exception e) {
			throw new RuntimeException("stubserver/data.json", e);
		}
	}

	// 城市：按 id、中文名（可带“市”）或拼音
	City city(String key) {
		if (key == null) return null;
		for (City c : cities) {
			if (c.id.equals(key) || c.py.equalsIgnoreCase(key) || key.startsWith(c.name) || c.name.startsWith(key) && !key.isEmpty()) return c;
		}
		return null;
	}

	Region region(String id) {
		for (City c : cities) for (Region r : c.regions) if (r.id.equals(id)) return r;
		return null;
	}

	Building building(String id) {
		for (Building b : buildings) if (String.valueOf(b.id).equals(id)) return b;
		return null;
	}

	Building buildingOfEval(String evalID) {
		for (Building b : buildings) if (b.eval != null && b.eval.id.equals(evalID)) return b;
		return null;
	}

	List<Building> buildingsOf(String cityID) {
		List<Building> l = new ArrayList<>();
		for (Building b : buildings) if (b.city.equals(cityID)) l.add(b);
		return l;
	}

	Analyst analyst(String id) {
		for (Analyst a : analysts) if (a.id.equals(id)) return a;
		return null;
	}

	Esf esf(String id) {
		for (Esf e : esf) if (e.id.equals(id)) return e;
		return null;
	}

	// 楼盘的分析师：测评作者，或点评过它的，或本城第一位
	Analyst analystOf(Building b) {
		if (b.eval != null) return analyst(b.eval.analyst);
		for (String[] c : comments) if (c[1].equals(String.valueOf(b.id))) return analyst(c[0]);
		for (Analyst a : analysts) if (a.city.equals(b.city)) return a;
		return null;
	}

	String regionName(String id) {
		Region r = region(id);
		return r == null ? "" : r.name;
	}

	String plateName(Building b) {
		Region r = region(b.region);
		return r == null ? "" : r.plates.get(b.plate);
	}

	static String img(String kind, Object id, int n) {
		return IMG + kind + "/" + id + "_" + n + ".jpg";
	}

	// 两点距离（米）
	static double dist(double lat1, double lng1, double lat2, double lng2) {
		double r1 = Math.toRadians(lat1), r2 = Math.toRadians(lat2);
		double a = Math.sin((r2 - r1) / 2), b = Math.sin(Math.toRadians(lng2 - lng1) / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(a * a + Math.cos(r1) * Math.cos(r2) * b * b));
	}

	// n 个月的价格，旧在前，末项为本月；trend 为每月涨跌百分点
	static List<Integer> series(int price, double trend, int n) {
		List<Integer> l = new ArrayList<>();
		for (int i = 0; i < n; i++) l.add((int) Math.round(price * (1 + trend * 0.01 * (i - n + 1))));
		return l;
	}

	// n 个月的月份，旧在前
	List<int[]> months(int n) {
		int y = Integer.parseInt(month.substring(0, 4)), m = Integer.parseInt(month.substring(5, 7));
		List<int[]> l = new ArrayList<>();
		for (int i = n - 1; i >= 0; i--) {
			int k = y * 12 + m - 1 - i;
			l.add(new int[]{k / 12, k % 12 + 1});
		}
		return l;
	}

	static List<String> strs(List<Integer> l) {
		List<String> s = new ArrayList<>();
		for (Integer i : l) s.add(String.valueOf(i));
		return s;
	}

	static String typeName(int[] t) {
		return t[0] + "室" + t[1] + "厅";
	}

	static String typeCode(int k) {
		return String.valueOf((char) ('A' + k));
	}

	// 每栋楼每个户型所在的楼层
	static List<Integer> floorsOf(Building b) {
		List<Integer> l = new ArrayList<>();
		for (int f : new int[]{b.floors / 4, b.floors / 2, b.floors * 3 / 4, b.floors}) if (f > 0 && !l.contains(f)) l.add(f);
		return l;
	}

	// 房间编号 楼盘-楼栋-房号，房号 = 楼层*100 + 户型序号
	static String roomID(Building b, int block, int floor, int k) {
		return b.id + "-" + block + "-" + (floor * 100 + k + 1);
	}

	// 楼层越高单价越高（±2%）
	static long roomTotal(Building b, int k, int floor) {
		double unit = b.price * (1 + 0.04 * ((double) floor / b.floors - 0.5));
		return Math.round(unit * b.types[k][2]);
	}

	// 商业贷款30年、年利率4.9%、首付三成；金额单位元
	static long[] loan(long total) {
		long first = Math.round(total * 0.3), loan = total - first;
		double r = 0.049 / 12, p = Math.pow(1 + r, 360);
		long month = Math.round(loan * r * p / (p - 1));
		return new long[]{first, loan, month, month * 360 - loan};
	}

	int level(Building b) {
		if (b.eval == null) return 3;
		double r = Double.parseDouble(b.eval.rate);
		return r >= 8.5 ? 5 : r >= 8 ? 4 : r >= 7 ? 3 : 2;
	}

	static int cric(int price) {
		return (int) Math.round(price * 0.97 / 100) * 100;
	}
}
