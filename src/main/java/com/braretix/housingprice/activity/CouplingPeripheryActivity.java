/*
 * Shows nearby amenities for one property. The intent's "type" extra picks which serialized bean
 * supplies the title and coordinates, and init builds a centre point from it. poiSearch then
 * starts thirteen asynchronous AMap POI category searches, one per amenity, each bounded to a
 * radius of 1000 around that point, and all reporting to one shared listener. The listener tells
 * results apart by comparing the returned query with the stored Query fields. It flattens each POI
 * list into comma-separated text and shows or hides that category's row.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.AssessResultBean;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.bean.SecondDetailBean;

import java.util.regex.Matcher;

/**
 * 配套周边
 * */
public class CouplingPeripheryActivity extends Activity {
	/**
	 * Row containers, one per category; the listener sets each to GONE when its search returns no
	 * POIs and VISIBLE otherwise.
	 */
	private View lin_college, lin_subway, lin_bus, lin_middle,
			lin_pri, lin_kind, lin_bank, lin_shopping, lin_post,
			lin_hos, lin_fitness, lin_wesfood, lin_chfood;
	private ImageView coupling_title_back;
	private TextView coupling_title_tv;
	/**
	 * Source of title and coordinates when type is 0.
	 */
	private SecondDetailBean bean;
	/**
	 * Source of title and coordinates when type is 1.
	 */
	private NewLongBean detailBean;
	/*
	 * 大学
	 */
	private TextView college_tv;
	/**
	 * Each category keeps its Query in a field so onPoiSearched can map a result back to it with
	 * equals; reassigning one of these before its result arrives would leave that result
	 * unmatched.
	 */
	private PoiSearch.Query querycollege;
	private PoiSearch poicollege;
	/*
	 * 地铁
	 */
	private TextView subway_tv;
	private PoiSearch.Query querysubway;
	private PoiSearch poisubway;
	/*
	 * 公交
	 */
	private TextView bus_tv;
	private PoiSearch.Query querybus;
	private PoiSearch poibus;
	/*
	 * 中学
	 */
	private TextView middle_school_tv;
	private PoiSearch.Query querymiddlesch;
	private PoiSearch poimiddlesch;
	/*
	 * 小学
	 */
	private TextView primary_schoo_tv;
	private PoiSearch.Query queryprimarysch;
	private PoiSearch poiprimarysch;
	/*
	 * 幼儿园
	 */
	private TextView kindergarten_tv;
	private PoiSearch.Query querykindersch;
	private PoiSearch poikindersch;
	/*
	 * 银行
	 */
	private TextView bank_tv;
	private PoiSearch.Query querybank;
	private PoiSearch poibank;
	/*
	 * 购物
	 */
	private TextView shopping_tv;
	private PoiSearch.Query queryshopping;
	private PoiSearch poishopping;
	/*
	 * 邮局
	 */
	private TextView post_office_tv;
	private PoiSearch.Query querypost;
	private PoiSearch poipost;
	/*
	 * 医院
	 */
	private TextView hospital_tv;
	private PoiSearch.Query queryhos;
	private PoiSearch poihos;
	/*
	 * 健身
	 */
	private TextView fitness_tv;
	private PoiSearch.Query queryfitness;
	private PoiSearch poifitness;
	/*
	 * 西餐厅
	 */
	private TextView western_food_tv;
	private PoiSearch.Query querywesfood;
	private PoiSearch poiwesfood;
	/*
	 * 中餐厅
	 */
	private TextView chinese_food_tv;
	private PoiSearch.Query querychfood;
	private PoiSearch poichfood;
	/*
	 * 经纬度
	 */
	private LatLonPoint lp;

	/**
	 * Passed as the city argument of every Query; nothing in this class assigns it, so it holds
	 * its default null.
	 */
	private String city;
	/**
	 * 0 reads a SecondDetailBean under "bean", 1 a NewLongBean under "bean", 2 an AssessResultBean
	 * under "item".
	 */
	private  int type;
	/**
	 * Source of title and coordinates when type is 2, read from the "item" extra.
	 */
	private AssessResultBean item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupling_periphery);
		init();

	}

	private void init() {
		lin_college = findViewById(R.id.lin_college);
		lin_subway = findViewById(R.id.lin_subway);
		lin_bus = findViewById(R.id.lin_bus);
		lin_middle = findViewById(R.id.lin_middle);
		lin_pri = findViewById(R.id.lin_pri);
		lin_kind = findViewById(R.id.lin_kind);
		lin_bank = findViewById(R.id.lin_bank);
		lin_shopping = findViewById(R.id.lin_shopping);
		lin_post = findViewById(R.id.lin_post);
		lin_hos = findViewById(R.id.lin_hos);
		lin_fitness = findViewById(R.id.lin_fitness);
		lin_wesfood = findViewById(R.id.lin_wesfood);
		lin_chfood = findViewById(R.id.lin_chfood);

		coupling_title_back = (ImageView) findViewById(R.id.coupling_title_back);
		coupling_title_back
				.setOnClickListener(onClickListener);
		coupling_title_tv = (TextView) findViewById(R.id.coupling_title_tv);
		// Defaults to 0 when the extra is absent, so the SecondDetailBean path is taken.
		type = getIntent().getIntExtra("type", 0);
	
		college_tv = (TextView) findViewById(R.id.college_tv);
		subway_tv = (TextView) findViewById(R.id.subway_tv);
		bus_tv = (TextView) findViewById(R.id.bus_tv);
		middle_school_tv = (TextView) findViewById(R.id.middle_school_tv);
		primary_schoo_tv = (TextView) findViewById(R.id.primary_schoo_tv);
		kindergarten_tv = (TextView) findViewById(R.id.kindergarten_tv);
		bank_tv = (TextView) findViewById(R.id.bank_tv);
		shopping_tv = (TextView) findViewById(R.id.shopping_tv);
		post_office_tv = (TextView) findViewById(R.id.post_office_tv);
		hospital_tv = (TextView) findViewById(R.id.hospital_tv);
		fitness_tv = (TextView) findViewById(R.id.fitness_tv);
		western_food_tv = (TextView) findViewById(R.id.western_food_tv);
		chinese_food_tv = (TextView) findViewById(R.id.chinese_food_tv);
		// The cast must match the type sent by the caller; any other type value leaves the title
		// as laid out and all three beans null.
		if (type == 1) {
			detailBean = (NewLongBean) getIntent().getSerializableExtra("bean");
			coupling_title_tv.setText(detailBean.getUnitName());
		}else if(type == 0) {
			bean = (SecondDetailBean) getIntent().getSerializableExtra("bean");
			coupling_title_tv.setText(bean.getUnitName());
		}else if(type == 2){
			item = (AssessResultBean) getIntent().getSerializableExtra("item");
			// The title for type 2 joins project name, block number, the character 楼 and room
			// number, so project P, block 3, room 101 gives "P3楼101".
			coupling_title_tv.setText(item.getDISPLAY_PROJECT_NAME()+item.getBLOCK_NUMBER()+"楼"+item.getROOM_NUMBER());
		}

		// A type outside 0 to 2 sets no point and starts no search, so every row stays as the
		// layout defines it.
		if (type == 1) {
			// LatLonPoint takes latitude then longitude, so for types 0 and 1 the bean's Y is used
			// as latitude and X as longitude.
			lp = new LatLonPoint(detailBean.getY(), detailBean.getX());
			poiSearch();
		}else if(type == 0){			
			lp = new LatLonPoint(bean.getY(), bean.getX());
			poiSearch();
		}else if(type == 2){
			// Type 2 passes X first and Y second, so here X becomes the latitude.
			lp = new LatLonPoint(item.getX(), item.getY());
			poiSearch();
		}
	
	}

	/*
	 * 需要搜索13个 大学 地铁 公交 中学 小学 幼儿园 银行 购物 邮局 医院 健身 餐厅西 餐厅中
	 */
	private void poiSearch() {
		// 地铁
		querysubway = new PoiSearch.Query("", "地铁", city);
		// Every category uses the same setup: an empty keyword with the category string as type,
		// in city, first page (0) of at most 100 results.
		querysubway.setPageSize(100);// 设置每页最多返回多少条的结果
		querysubway.setPageNum(0);// 设置查询页码
		// Each search object registers the one shared listener, so the listener's query comparison
		// is what tells the thirteen results apart.
		poisubway = new PoiSearch(this, querysubway);
		poisubway.setOnPoiSearchListener(onPoiSearchListener);
		// A circle of radius 1000 around lp; the true flag asks for distance-sorted results, so
		// the nearest POIs come first in the joined text.
		poisubway.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		// Searches run asynchronously, so all thirteen are in flight together and their results
		// can arrive in any order; each result updates only its own row.
		poisubway.searchPOIAsyn();// 异步搜索

		// 搜索附近大学
		querycollege = new PoiSearch.Query("", "大学", city);
		querycollege.setPageSize(100);// 设置每页最多返回多少条的结果
		querycollege.setPageNum(0);// 设置查询页码

		// Same pattern as the subway search; only the category string and the fields it fills
		// differ.
		poicollege = new PoiSearch(this, querycollege);
		poicollege.setOnPoiSearchListener(onPoiSearchListener);
		poicollege.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poicollege.searchPOIAsyn();// 异步搜索
		// 公交
		querybus = new PoiSearch.Query("", "公交", city);
		querybus.setPageSize(100);// 设置每页最多返回多少条的结果
		querybus.setPageNum(0);// 设置查询页码
		poibus = new PoiSearch(this, querybus);
		poibus.setOnPoiSearchListener(onPoiSearchListener);
		poibus.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poibus.searchPOIAsyn();// 异步搜索
		// 中学
		querymiddlesch = new PoiSearch.Query("", "中学", city);
		querymiddlesch.setPageSize(100);// 设置每页最多返回多少条的结果
		querymiddlesch.setPageNum(0);// 设置查询页码
		poimiddlesch = new PoiSearch(this, querymiddlesch);
		poimiddlesch.setOnPoiSearchListener(onPoiSearchListener);
		poimiddlesch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poimiddlesch.searchPOIAsyn();// 异步搜索
		// 小学
		queryprimarysch = new PoiSearch.Query("", "小学", city);
		queryprimarysch.setPageSize(100);// 设置每页最多返回多少条的结果
		queryprimarysch.setPageNum(0);// 设置查询页码
		poiprimarysch = new PoiSearch(this, queryprimarysch);
		poiprimarysch.setOnPoiSearchListener(onPoiSearchListener);
		poiprimarysch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poiprimarysch.searchPOIAsyn();// 异步搜索
		// 幼儿园
		querykindersch = new PoiSearch.Query("", "幼儿园", city);
		querykindersch.setPageSize(100);// 设置每页最多返回多少条的结果
		querykindersch.setPageNum(0);// 设置查询页码
		poikindersch = new PoiSearch(this, querykindersch);
		poikindersch.setOnPoiSearchListener(onPoiSearchListener);
		poikindersch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poikindersch.searchPOIAsyn();// 异步搜索
		// 银行
		querybank = new PoiSearch.Query("", "银行", city);
		querybank.setPageSize(100);// 设置每页最多返回多少条的结果
		querybank.setPageNum(0);// 设置查询页码
		poibank = new PoiSearch(this, querybank);
		poibank.setOnPoiSearchListener(onPoiSearchListener);
		poibank.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poibank.searchPOIAsyn();// 异步搜索
		// 购物
		queryshopping = new PoiSearch.Query("", "购物", city);
		queryshopping.setPageSize(100);// 设置每页最多返回多少条的结果
		queryshopping.setPageNum(0);// 设置查询页码
		poishopping = new PoiSearch(this, queryshopping);
		poishopping.setOnPoiSearchListener(onPoiSearchListener);
		poishopping.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poishopping.searchPOIAsyn();// 异步搜索
		// 邮局
		querypost = new PoiSearch.Query("", "邮局", city);
		querypost.setPageSize(100);// 设置每页最多返回多少条的结果
		querypost.setPageNum(0);// 设置查询页码
		poipost = new PoiSearch(this, querypost);
		poipost.setOnPoiSearchListener(onPoiSearchListener);
		poipost.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poipost.searchPOIAsyn();// 异步搜索
		// 医院
		queryhos = new PoiSearch.Query("", "医院", city);
		queryhos.setPageSize(100);// 设置每页最多返回多少条的结果
		queryhos.setPageNum(0);// 设置查询页码
		poihos = new PoiSearch(this, queryhos);
		poihos.setOnPoiSearchListener(onPoiSearchListener);
		poihos.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poihos.searchPOIAsyn();// 异步搜索
		// 健身
		queryfitness = new PoiSearch.Query("", "健身", city);
		queryfitness.setPageSize(100);// 设置每页最多返回多少条的结果
		queryfitness.setPageNum(0);// 设置查询页码
		poifitness = new PoiSearch(this, queryfitness);
		poifitness.setOnPoiSearchListener(onPoiSearchListener);
		poifitness.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poifitness.searchPOIAsyn();// 异步搜索
		// 西餐厅
		querywesfood = new PoiSearch.Query("", "西餐厅", city);
		querywesfood.setPageSize(100);// 设置每页最多返回多少条的结果
		querywesfood.setPageNum(0);// 设置查询页码
		poiwesfood = new PoiSearch(this, querywesfood);
		poiwesfood.setOnPoiSearchListener(onPoiSearchListener);
		poiwesfood.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		poiwesfood.searchPOIAsyn();// 异步搜索
		// 中餐厅
		querychfood = new PoiSearch.Query("", "中餐厅", city);
		querychfood.setPageSize(100);// 设置每页最多返回多少条的结果
		querychfood.setPageNum(0);// 设置查询页码
		poichfood = new PoiSearch(this, querychfood);
		poichfood.setOnPoiSearchListener(onPoiSearchListener);
		poichfood.setBound(new PoiSearch.SearchBound(lp, 1000, true));
		// Start order has no effect on what is shown, since each category writes to its own fixed
		// row in the layout.
		poichfood.searchPOIAsyn();// 异步搜索
	}

	/**
	 * One callback for all thirteen searches; rCode 0 is treated as success, and any other code,
	 * or a null result or query, leaves every row unchanged.
	 */
	private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			if (rCode == 0) {
				if (result != null && result.getQuery() != null) {
					// 地铁
					if (result.getQuery().equals(querysubway)) {
						result.getPois();
						// The list's toString gives "[A(地铁站), B(地铁站)]". The regex, with its
						// parentheses escaped, removes each "(地铁站)" suffix, and the two literal
						// replaces strip the brackets, leaving "A, B". Matcher.quoteReplacement
						// only escapes backslash and dollar, so it returns "[" and "]" unchanged.
						String substring = result.getPois().toString()
								.replaceAll("\\(地铁站\\)", "")
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("--------地铁----------", substring);
						// An empty POI list prints as "[]", which becomes an empty string, so the
						// row is hidden.
						if (substring.isEmpty()) {
							lin_subway.setVisibility(View.GONE);
						} else {
							lin_subway.setVisibility(View.VISIBLE);
							subway_tv.setText(substring);
						}
					}
					// 公交
					if (result.getQuery().equals(querybus)) {
						result.getPois();
						// Same treatment as subway, except each entry's "(公交站)" suffix is removed.
						String substring = result.getPois().toString()
								.replaceAll("\\(公交站\\)", "")
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("--------公交----------", substring);
						if (substring.isEmpty()) {
							lin_bus.setVisibility(View.GONE);
						} else {
							lin_bus.setVisibility(View.VISIBLE);
							bus_tv.setText(substring);
						}
					}
					// 大学
					if (result.getQuery().equals(querycollege)) {
						result.getPois();
						// From here on the categories only strip the brackets, so each entry keeps
						// its full text.
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("-------大学--------", substring);
						if (substring.isEmpty()) {
							lin_college.setVisibility(View.GONE);
						} else {
							lin_college.setVisibility(View.VISIBLE);
							college_tv.setText(substring);
						}
					}
					// 中学
					if (result.getQuery().equals(querymiddlesch)) {
						result.getPois();
						// The text is the POI list as the list's toString prints it, joined with
						// ", ".
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("-------中学--------", substring);
						if (substring.isEmpty()) {
							lin_middle.setVisibility(View.GONE);
						} else {
							lin_middle.setVisibility(View.VISIBLE);
							middle_school_tv.setText(substring);
						}
					}
					// 小学
					if (result.getQuery().equals(queryprimarysch)) {
						result.getPois();
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("-------小学--------", substring);
						if (substring.isEmpty()) {
							// Hidden rows take no space because GONE rather than INVISIBLE is
							// used.
							lin_pri.setVisibility(View.GONE);
						} else {
							lin_pri.setVisibility(View.VISIBLE);
							primary_schoo_tv.setText(substring);
						}
					}
					// 幼儿园
					if (result.getQuery().equals(querykindersch)) {
						result.getPois();
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("-----幼儿园------", substring);
						if (substring.isEmpty()) {
							lin_kind.setVisibility(View.GONE);
						} else {
							lin_kind.setVisibility(View.VISIBLE);
							kindergarten_tv.setText(substring);
						}
					}
					// 银行
					if (result.getQuery().equals(querybank)) {
						result.getPois();
						// A single POI such as "[X]" becomes "X" with no separator.
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("-------银行---------", substring);
						if (substring.isEmpty()) {
							lin_bank.setVisibility(View.GONE);
						} else {
							lin_bank.setVisibility(View.VISIBLE);
							bank_tv.setText(substring);
						}
					}
					// 购物
					if (result.getQuery().equals(queryshopping)) {
						result.getPois();
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("-----购物-------", substring);
						if (substring.isEmpty()) {
							lin_shopping.setVisibility(View.GONE);
						} else {
							lin_shopping.setVisibility(View.VISIBLE);
							shopping_tv.setText(substring);
						}
					}
					// 邮局
					if (result.getQuery().equals(querypost)) {
						result.getPois();
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("------邮局--------", substring);
						if (substring.isEmpty()) {
							lin_post.setVisibility(View.GONE);
						} else {
							lin_post.setVisibility(View.VISIBLE);
							post_office_tv.setText(substring);
						}
					}
					// 医院
					if (result.getQuery().equals(queryhos)) {
						result.getPois();
						// With a page size of 100, at most 100 names can appear in one row.
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("----------医院------------", substring);
						if (substring.isEmpty()) {
							lin_hos.setVisibility(View.GONE);
						} else {
							lin_hos.setVisibility(View.VISIBLE);
							hospital_tv.setText(substring);
						}
					}
					// 健身
					if (result.getQuery().equals(queryfitness)) {
						result.getPois();
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("---------健身--------", substring);
						if (substring.isEmpty()) {
							lin_fitness.setVisibility(View.GONE);
						} else {
							lin_fitness.setVisibility(View.VISIBLE);
							fitness_tv.setText(substring);
						}
					}
					// 西餐厅
					if (result.getQuery().equals(querywesfood)) {
						result.getPois();
						// Both restaurant searches use separate category strings, so a place
						// listed under both would appear in both rows.
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("-----西餐-----------", substring);
						if (substring.isEmpty()) {
							lin_wesfood.setVisibility(View.GONE);
						} else {
							lin_wesfood.setVisibility(View.VISIBLE);
							western_food_tv.setText(substring);
						}
					}
					// 中餐厅
					if (result.getQuery().equals(querychfood)) {
						result.getPois();
						String substring = result.getPois().toString()
								.replace(Matcher.quoteReplacement("["), "")
								.replace(Matcher.quoteReplacement("]"), "");
						Log.i("------中餐--------", substring);
						if (substring.isEmpty()) {
							lin_chfood.setVisibility(View.GONE);
						} else {
							lin_chfood.setVisibility(View.VISIBLE);
							chinese_food_tv.setText(substring);
						}
					}
				}
			}

		}

		// Only list searches are started in poiSearch, so this detail callback has nothing to
		// handle.
		@Override
		public void onPoiItemDetailSearched(PoiItemDetail data, int rCode) {

		}
	};

	/**
	 * Only the title back image registers this listener, so only its id reaches finish.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.coupling_title_back:
				finish();
				break;

			// Any other id falls through and does nothing.
			default:
				break;
			}
		}
	};
	
}
