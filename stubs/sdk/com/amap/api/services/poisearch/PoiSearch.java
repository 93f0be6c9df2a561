// 替身：高德搜索 SDK 的 PoiSearch（周边兴趣点搜索），非高德原库；不联网，从下面内嵌的兴趣点表里查
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 兴趣点搜索：关键字须出现在名称或类别里，类别（可用 | 分隔多个）须有一个出现在名称或类别里；
 * 设了范围时取中心半径内的点（可按距离由近到远），没设范围时按城市取；分页后在主线程回调 onPoiSearched(result, 0)。
 */
public class PoiSearch {

	public interface OnPoiSearchListener {
		void onPoiSearched(PoiResult result, int rCode);

		void onPoiItemDetailSearched(PoiItemDetail detail, int rCode);
	}

	/** 搜索条件：关键字、类别、城市、每页条数、页码（从 0 起） */
	public static class Query {

		private String sQuery;
		private String sCategory;
		private String sCity;
		private int iPageSize = 20;
		private int iPageNum = 0;

		public Query(String query, String ctgr, String city) {
			sQuery = query;
			sCategory = ctgr;
			sCity = city;
		}

		public void setPageSize(int size) { iPageSize = size; }

		public void setPageNum(int num) { iPageNum = num; }

		public String getQueryString() { return sQuery; }

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Query)) {
				return false;
			}
			Query q = (Query) o;
			return TextUtils.equals(sQuery, q.sQuery) && TextUtils.equals(sCategory, q.sCategory)
					&& TextUtils.equals(sCity, q.sCity) && iPageSize == q.iPageSize && iPageNum == q.iPageNum;
		}

		@Override
		public int hashCode() { return (sQuery + "|" + sCategory + "|" + sCity + "|" + iPageSize + "|" + iPageNum).hashCode(); }
	}

	/** 周边范围：中心点、半径（米）、是否按距离排序 */
	public static class SearchBound {

		private LatLonPoint mCenter;
		private int iRange;
		private boolean bDistanceSort;

		public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
			mCenter = center;
			iRange = radiusInMeters;
			bDistanceSort = isDistanceSort;
		}
	}

	/** 类别，下表第二列的字母是这里的下标 */
	private static final String[] TYPES = {"交通设施服务;地铁站", "交通设施服务;公交车站", "科教文化服务;学校;小学",
			"科教文化服务;学校;中学", "科教文化服务;学校;幼儿园", "科教文化服务;学校;大学", "金融保险服务;银行",
			"购物服务;超级市场;超市", "购物服务;商场", "生活服务;邮局", "医疗保健服务;综合医院", "体育休闲服务;健身中心",
			"餐饮服务;中餐厅", "餐饮服务;西餐厅"};

	/** 城市|类别|名称|地址|纬度|经度 */
	private static final String[] PLACES = {
			"上海|a|人民广场(地铁站)|1号线;2号线;8号线|31.2331|121.4752",
			"上海|a|新闸路(地铁站)|1号线|31.2412|121.4665",
			"上海|a|大世界(地铁站)|14号线|31.2296|121.4781",
			"上海|b|成都北路北京西路(公交站)|23路;48路|31.2370|121.4668",
			"上海|b|新闸路成都北路(公交站)|19路;36路|31.2403|121.4679",
			"上海|b|黄河路凤阳路(公交站)|24路|31.2356|121.4721",
			"上海|c|新闸路第一小学|新闸路|31.2422|121.4628",
			"上海|c|北京西路小学|北京西路|31.2349|121.4713",
			"上海|d|大田路中学|大田路|31.2410|121.4619",
			"上海|d|山海关路中学|山海关路|31.2390|121.4610",
			"上海|e|凤阳路幼儿园|凤阳路|31.2361|121.4652",
			"上海|f|开放大学(新闸路校区)|新闸路|31.2425|121.4702",
			"上海|g|中国工商银行(成都北路支行)|成都北路|31.2375|121.4681",
			"上海|g|招商银行(南京西路支行)|南京西路|31.2338|121.4649",
			"上海|g|交通银行(黄河路支行)|黄河路|31.2358|121.4735",
			"上海|h|联华超市(新闸路店)|新闸路|31.2409|121.4651",
			"上海|h|联华超市(凤阳路店)|凤阳路|31.2366|121.4698",
			"上海|i|来福士广场|西藏中路268号|31.2335|121.4744",
			"上海|i|新世界城|南京西路2-68号|31.2350|121.4760",
			"上海|j|新闸路邮政所|新闸路|31.2415|121.4691",
			"上海|k|长征医院|凤阳路415号|31.2348|121.4704",
			"上海|k|南京西路社区医院|大田路|31.2395|121.4630",
			"上海|l|一兆韦德健身(新闸路店)|新闸路|31.2398|121.4663",
			"上海|l|威尔士健身(来福士店)|西藏中路268号|31.2333|121.4740",
			"上海|m|老正兴菜馆(黄河路店)|黄河路|31.2362|121.4728",
			"上海|m|佳家汤包(黄河路店)|黄河路90号|31.2359|121.4731",
			"上海|n|必胜客(来福士店)|西藏中路268号|31.2336|121.4746",
			"上海|n|麦当劳(成都北路店)|成都北路|31.2391|121.4677",
			"北京|a|国贸(地铁站)|1号线;10号线|39.9088|116.4610",
			"北京|b|大北窑南(公交站)|1路;28路|39.9071|116.4612",
			"北京|c|建外实验小学|建国门外大街|39.9065|116.4560",
			"北京|d|光华路中学|光华路|39.9132|116.4589",
			"北京|g|中国银行(国贸支行)|建国门外大街1号|39.9093|116.4590",
			"北京|h|华润超市(国贸店)|建国门外大街1号|39.9095|116.4600",
			"北京|i|国贸商城|建国门外大街1号|39.9094|116.4598",
			"北京|k|建外社区医院|建外大街|39.9058|116.4575",
			"北京|l|浩沙健身(国贸店)|光华路|39.9080|116.4570",
			"北京|m|全聚德(国贸店)|建国门外大街|39.9100|116.4620",
			"北京|n|必胜客(国贸店)|建国门外大街1号|39.9092|116.4603"};

	private Query mQuery;
	private SearchBound mBound;
	private OnPoiSearchListener mListener;

	public PoiSearch(Context context, Query query) { mQuery = query; }

	public void setOnPoiSearchListener(OnPoiSearchListener listener) { mListener = listener; }

	public void setBound(SearchBound bound) { mBound = bound; }

	public void searchPOIAsyn() {
		final PoiResult result = new PoiResult(mQuery, search(mQuery, mBound));
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mListener != null) {
				mListener.onPoiSearched(result, 0);
			}
		});
	}

	private static ArrayList<PoiItem> search(Query query, SearchBound bound) {
		ArrayList<PoiItem> found = new ArrayList<>();
		String keyword = query.sQuery == null ? "" : query.sQuery.trim();
		String category = query.sCategory == null ? "" : query.sCategory.trim();
		if (keyword.isEmpty() && category.isEmpty()) {
			return found;
		}
		float[] dist = new float[1];
		for (String row : PLACES) {
			String[] cols = row.split("\\|");
			String text = cols[2] + ";" + TYPES[cols[1].charAt(0) - 'a'];
			if (!keyword.isEmpty() && !text.contains(keyword) || !category.isEmpty() && !anyIn(category.split("\\|"), text)) {
				continue;
			}
			double lat = Double.parseDouble(cols[4]), lon = Double.parseDouble(cols[5]);
			PoiItem item = new PoiItem(String.valueOf(row.hashCode()), new LatLonPoint(lat, lon), cols[2], cols[3]);
			if (bound != null) {
				Location.distanceBetween(bound.mCenter.getLatitude(), bound.mCenter.getLongitude(), lat, lon, dist);
				if (dist[0] > bound.iRange) {
					continue;
				}
				item.setDistance(Math.round(dist[0]));
			} else if (!TextUtils.isEmpty(query.sCity) && !query.sCity.contains(cols[0]) && !cols[0].contains(query.sCity)) {
				continue;
			}
			found.add(item);
		}
		if (bound != null && bound.bDistanceSort) {
			Collections.sort(found, (a, b) -> a.getDistance() - b.getDistance());
		}
		int from = Math.min(found.size(), query.iPageNum * query.iPageSize);
		return new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.iPageSize)));
	}

	private static boolean anyIn(String[] words, String text) {
		for (String word : words) {
			if (!word.isEmpty() && text.contains(word)) {
				return true;
			}
		}
		return false;
	}
}
