/*
 * Fills a housing detail page from the SecondDetailBean held by the hosting SecondDetatilActivity:
 * price-change labels, a six-point price trend chart with axis labels, up to four rent entries,
 * the address, a community info block and up to three photos. It also starts five asynchronous
 * AMap POI searches around the bean's coordinates. One shared listener tells the results apart by
 * comparing each result's query with the stored query fields, and rewrites the nearby-facility
 * summary as each result arrives. A click listener opens other activities for the tapped section,
 * passing the bean and city name along.
 */
package com.braretix.housingprice.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.braretix.housingprice.PriceAnalysisActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.CouplingPeripheryActivity;
import com.braretix.housingprice.activity.PictureActivity;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.bean.RentBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.wight.SmoothLineChartEquallySpaced;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecondCommenFragment extends Fragment {

	private View v;
	private RelativeLayout address_linear, title_re,
			pic_re;
	private LinearLayout spline_linear, rent_linear, rent_2_linear,
			rent_right1_linear, rent_right2_linear;

	private TextView address_tv,for_your_info, month_price, up_tv, updown_tv, discribe_tv,
			rent1, rent2, rent3, rent4, rent5, rent6, rent7, rent8,
			y_axis1, y_axis2, y_axis3, x_axis2, x_axis3, x_axis4, x_axis5,
			x_axis6, x_axis7,basic_info_tv;
	private ImageView img1,img2,img3;
	private List<RentBean> rentBeans;
	private Context context;
	private SecondDetailBean bean;
	private String cityName;
	private ImageLoader mImageLoader;
	
	/**
	 * Centre of all five POI searches; built in initView with the bean's Y as latitude and X as
	 * longitude, the order LatLonPoint's constructor expects.
	 */
	private LatLonPoint lp ;
	/**
	 * Per-category POI counts shown in discribe_tv. Each stays 0 until its search returns a
	 * successful, non-empty page.
	 */
	private int str1 = 0;
	private int str2 = 0;
	private int str3 = 0;
	
	private int str4 = 0;
	private int str5 = 0;
	
	/**
	 * Last POI page received for each query, in the same order as str1..str5.
	 */
	private ArrayList<PoiItem> item1;
	private ArrayList<PoiItem> item2;
	private ArrayList<PoiItem> item3;
	private ArrayList<PoiItem> item4;
	private ArrayList<PoiItem> item5;
	private HashMap<Double, Double> map;
	
	/**
	 * Kept as fields because onPoiSearched identifies which search finished by calling equals
	 * against these objects.
	 */
	private PoiSearch.Query querytraffic;// Poi查询条件类
	private PoiSearch.Query querySch;// Poi查询条件类
	private PoiSearch.Query queryHos;// Poi查询条件类
	private PoiSearch.Query queryMart;// Poi查询条件类
	private PoiSearch.Query queryBank;// Poi查询条件类
	private PoiSearch poiBus;// POI搜索
	private PoiSearch poiSearchSch;// POI搜索
	private PoiSearch poiHos;// POI搜索
	private PoiSearch poiMart;// POI搜索
	private PoiSearch poiBank;// POI搜索
	
	/**
	 * The cast needs the host to be a SecondDetatilActivity, or it throws ClassCastException. With
	 * no activity or a null bean, the inflated layout is returned unfilled and every view field
	 * stays null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		v = inflater.inflate(R.layout.fragment_second_commen, container, false);
		if (getActivity() != null) {
			context = getActivity();
			bean = ((SecondDetatilActivity)context).getSecondBean();
			if (bean != null) {
				initView();
			}
		}
		
		return v;
	}

	/**
	 * initAddress must run before the searches start, because their callbacks write to
	 * discribe_tv. title_re, pic_re and mImageLoader must be set before initPics, which hides or
	 * fills them.
	 */
	private void initView() {
		initUpDown();
		initChart();
		initRent();
		initAddress();
		title_re = (RelativeLayout) v.findViewById(R.id.title_re);
		pic_re = (RelativeLayout) v.findViewById(R.id.pic_re);
		pic_re.setOnClickListener(onClickListener);
		
		cityName = bean.getCITY_NAME();
		lp = new LatLonPoint(bean.getY(), bean.getX());
		// An empty keyword with '|'-separated type names limits results to those categories in
		// cityName. Page size 100 and page 0 mean each count shown is at most 100.
		querytraffic = new PoiSearch.Query("", "地铁|公交", cityName);
        querytraffic.setPageSize(100);// 设置每页最多返回多少条poiitem
        querytraffic.setPageNum(0);// 设置查第一页
        querySch = new PoiSearch.Query("", "小学|中学|幼儿园|大学", cityName);
        querySch.setPageSize(100);// 设置每页最多返回多少条poiitem
        querySch.setPageNum(0);// 设置查第一页
        // Despite the field names, queryHos searches bank/shopping/post and is labelled 生活,
        // queryMart searches hospital/fitness (健康), and queryBank searches dining (餐饮).
        queryHos = new PoiSearch.Query("", "银行|购物|邮局", cityName);
        queryHos.setPageSize(100);// 设置每页最多返回多少条poiitem
        queryHos.setPageNum(0);// 设置查第一页
        queryMart = new PoiSearch.Query("", "医院|健身", cityName);
        queryMart.setPageSize(100);// 设置每页最多返回多少条poiitem
        queryMart.setPageNum(0);// 设置查第一页
        queryBank = new PoiSearch.Query("", "餐饮", cityName);
        queryBank.setPageSize(100);// 设置每页最多返回多少条poiitem
        queryBank.setPageNum(0);// 设置查第一页
        
        poiBus = new PoiSearch(context, querytraffic);
        poiBus.setOnPoiSearchListener(onPoiSearchListener);
        // Limits the search to a 1000-metre circle around lp.
        poiBus.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        poiBus.searchPOIAsyn();
        
        poiSearchSch = new PoiSearch(context, querySch);
        poiSearchSch.setOnPoiSearchListener(onPoiSearchListener);
        poiSearchSch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        poiSearchSch.searchPOIAsyn();

        poiHos = new PoiSearch(context, queryHos);
        poiMart = new PoiSearch(context, queryMart);
        poiBank = new PoiSearch(context, queryBank);

        poiHos.setOnPoiSearchListener(onPoiSearchListener);
        poiMart.setOnPoiSearchListener(onPoiSearchListener);
        poiBank.setOnPoiSearchListener(onPoiSearchListener);
        poiHos.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        poiMart.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        poiBank.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        poiHos.searchPOIAsyn();
        poiMart.searchPOIAsyn();
        poiBank.searchPOIAsyn();
        
        initBasicMsg();
        
        mImageLoader = ((BaseApplication) getActivity().getApplication()).getImageLoader();
        initPics();
        
	}
	
	/**
	 * Needs at least six entries in getInfos(): 0 is the info text, 1 the monthly price, and 3 and
	 * 5 the two change strings.
	 */
	private void initUpDown(){
		// 加载涨跌
		String[] info = bean.getInfos();
		String a = info[3];
		String b = info[5];

		for_your_info = (TextView) v.findViewById(R.id.for_your_info);
		month_price = (TextView) v.findViewById(R.id.month_price);
		up_tv = (TextView) v.findViewById(R.id.up_tv);
		updown_tv = (TextView) v.findViewById(R.id.updown_tv);

		for_your_info.setText(info[0]);
		month_price.setText(info[1]);
		// Only a string that starts with ↑ is red. "↑2.1%" turns red, while "↓0.5%", or text with
		// ↑ later in it, gets the green also used for the chart line.
		if (a.indexOf("↑") == 0) {
			up_tv.setText(a);
			up_tv.setTextColor(Color.RED);
		} else {
			up_tv.setText(a);
			up_tv.setTextColor(Color.rgb(137, 185, 73));
		}

		if (b.indexOf("↑") == 0) {
			updown_tv.setText(b);
			updown_tv.setTextColor(Color.RED);
		} else {
			updown_tv.setText(b);
			updown_tv.setTextColor(Color.rgb(137, 185, 73));
		}
	}
	
	/**
	 * Rent cells form two rows of two. The first row's left cell always shows when there is at
	 * least one entry, the right cells start INVISIBLE so the row keeps its width, and the second
	 * row starts GONE. For example, 3 entries show both cells of row one and the left cell of row
	 * two. Entries past the fourth are ignored, and a null or empty list hides the whole section.
	 */
	private void initRent(){
		rent_linear = (LinearLayout) v.findViewById(R.id.rent_linear);
		rent_linear.setOnClickListener(onClickListener);
		rentBeans = bean.getRentBean();
		if (rentBeans != null) {
			int count = rentBeans.size();
			if (count > 0) {
				rent_2_linear = (LinearLayout) v
						.findViewById(R.id.rent_2_linear);
				rent_right1_linear = (LinearLayout) v
						.findViewById(R.id.rent_right1_linear);
				rent_right2_linear = (LinearLayout) v
						.findViewById(R.id.rent_right2_linear);

				rent1 = (TextView) v.findViewById(R.id.rent1);
				rent2 = (TextView) v.findViewById(R.id.rent2);
				rent3 = (TextView) v.findViewById(R.id.rent3);
				rent4 = (TextView) v.findViewById(R.id.rent4);
				rent5 = (TextView) v.findViewById(R.id.rent5);
				rent6 = (TextView) v.findViewById(R.id.rent6);
				rent7 = (TextView) v.findViewById(R.id.rent7);
				rent8 = (TextView) v.findViewById(R.id.rent8);

				rent1.setText(rentBeans.get(0).getRoomType() + "(元/月)");
				rent2.setText(rentBeans.get(0).getRentPrice());
				rent_2_linear.setVisibility(View.GONE);
				rent_right1_linear.setVisibility(View.INVISIBLE);
				rent_right2_linear.setVisibility(View.INVISIBLE);
				if (count > 1) {
					rent_right1_linear.setVisibility(View.VISIBLE);
					rent3.setText(rentBeans.get(1).getRoomType() + "(元/月)");
					rent4.setText(rentBeans.get(1).getRentPrice());
					if (count > 2) {
						rent_2_linear.setVisibility(View.VISIBLE);
						rent5.setText(rentBeans.get(2).getRoomType() + "(元/月)");
						rent6.setText(rentBeans.get(2).getRentPrice());
						if (count > 3) {
							rent_right2_linear.setVisibility(View.VISIBLE);
							rent7.setText(rentBeans.get(3).getRoomType() + "(元/月)");
							rent8.setText(rentBeans.get(3).getRentPrice());
						}
					}
				}
			} else {
				rent_linear.setVisibility(View.GONE);
			}
		} else {
			rent_linear.setVisibility(View.GONE);
		}
	}

	/**
	 * Draws the trend only when getPrice_list_arr() has at least 25 entries; otherwise the whole
	 * chart block is hidden.
	 */
	private void initChart(){
		spline_linear = (LinearLayout) v.findViewById(R.id.spline_linear);
		spline_linear.setOnClickListener(onClickListener);
		String[] unitStr = bean.getPrice_list_arr();
		if (unitStr != null && unitStr.length >= 25) {
			SmoothLineChartEquallySpaced chartES = (SmoothLineChartEquallySpaced) v
					.findViewById(R.id.smoothChartES);
			chartES.setStrokeColor(Color.parseColor("#89b949"));
			y_axis1 = (TextView) v.findViewById(R.id.y_axis1);
			y_axis2 = (TextView) v.findViewById(R.id.y_axis2);
			y_axis3 = (TextView) v.findViewById(R.id.y_axis3);
			x_axis2 = (TextView) v.findViewById(R.id.x_axis2);
			x_axis3 = (TextView) v.findViewById(R.id.x_axis3);
			x_axis4 = (TextView) v.findViewById(R.id.x_axis4);
			x_axis5 = (TextView) v.findViewById(R.id.x_axis5);
			x_axis6 = (TextView) v.findViewById(R.id.x_axis6);
			x_axis7 = (TextView) v.findViewById(R.id.x_axis7);

			float[] unitx = new float[6];

			for (int i = 0; i < 6; i++) {
				// 从末尾每隔4个取一个值，顺序为由新到旧
				unitx[i] = Float.parseFloat(unitStr[unitStr.length - 1 - i * 4]);
				Log.i("-------length-------", unitStr.length + "");
				Log.i("Unitx", "unitx" + i + "--------->" + unitx[i]);
			}
			float[] all = new float[6];

			for (int i = 0; i < 6; i++) {
				// 倒序，得到由旧到新的顺序
				all[i] = unitx[unitx.length - 1 - i];
				Log.i("all", "all" + i + "--------->" + all[i]);
			}
			float high = unitx[0];
			float lowest = unitx[0];
			for (int j = 0; j < 6; j++) {
				if (unitx[j] > high) {
					high = unitx[j];
				}
				if (unitx[j] < lowest) {
					lowest = unitx[j];
				}
			}
			// 设置Y轴的刻度标准
			int lowestPrice = ((int) (lowest / 100)) * 100;
			int highPrice = ((int) (high / 100)) * 100 + 100 + 100;
			int count = highPrice - lowestPrice;
			float[] data = new float[6];
			for (int j = 0; j < data.length; j++) {
				// Each point becomes a 0–100 percentage of the axis range. With values from 8350
				// to 9120, lowestPrice is 8300, highPrice is 9200 and count is 900, so 8750 maps
				// to (8750-8300)/900*100 = 50.
				data[j] = (float) (all[j] - lowestPrice) / count * 100;
				Log.i("-------count--------", count + "");
				Log.e("Data", "data" + j + "-->" + data[j]);
				Log.i("------high------", highPrice + "");
				Log.i("------lowest-------", lowestPrice + "");
			}
			chartES.setData(data);
			String[] xStr = new String[7];
			y_axis3.setText(lowestPrice + "");
			y_axis1.setText(highPrice + "");
			// The middle label uses integer division: 8300 and 9200 give 8750.
			y_axis2.setText(((lowestPrice + highPrice) / 2) + "");
			// pricetime must have at least 7 characters, with the year in chars 0–3 and the month
			// from char 5. parseInt drops a leading zero, so "03" prints as 3.
			String temp = bean.getPricetime().substring(0, 7);
			int year = Integer.parseInt(temp.substring(0, 4));
			int month = Integer.parseInt(temp.substring(5));
			// Fills the month labels backwards, newest in xStr[6], stepping one month each time
			// and wrapping January to December of the prior year. Month 2 of year Y gives Y/2, Y/1
			// and then (Y-1)/12. xStr[0] is computed but not shown.
			for (int w = 6; w >= 0; w--) {

				xStr[w] = year + "/" + month;
				if (month == 1) {
					year--;
					month = 12;
				} else {
					month--;
				}
			}
			x_axis2.setText(xStr[1]);
			x_axis3.setText(xStr[2]);
			x_axis4.setText(xStr[3]);
			x_axis5.setText(xStr[4]);
			x_axis6.setText(xStr[5]);
			x_axis7.setText(xStr[6]);
		} else {
			// 没有数据
			spline_linear.setVisibility(View.GONE);
		}
		
		
	}
	
	private void initAddress(){
		address_linear = (RelativeLayout) v.findViewById(R.id.address_linear);
		address_linear.setOnClickListener(onClickListener);
		
		address_tv = (TextView) v.findViewById(R.id.address_tv);
		discribe_tv = (TextView) v.findViewById(R.id.discribe_tv);
		address_tv.setText(bean.getAddress());
	}

	/**
	 * getEsfInfo() must have at least ten entries. Only the developer (1) and property company (7)
	 * fall back to "-" when MUtils.isEmpty reports them empty or they equal the text "null"; other
	 * entries are printed as they are.
	 */
	private void initBasicMsg() {
		basic_info_tv = (TextView) v.findViewById(R.id.basic_info_tv);
		String[] unitInfo = bean.getEsfInfo();
		StringBuilder sb = new StringBuilder();

		sb.append("小区名称：").append(unitInfo[0]).append("\n").append("开  发  商：")
				.append((!MUtils.isEmpty(unitInfo[1]) && !unitInfo[1]
						.equals("null")) ? unitInfo[1] : "-").append("\n")
				.append("建筑面积：").append(unitInfo[2]).append("\n").append("容  积  率：")
				.append(unitInfo[3]).append("\n").append("小区房源：")
				.append(unitInfo[4]).append("\n").append("主力户型：")
				.append(unitInfo[5]).append("\n").append("小区房龄：")
				.append(unitInfo[6]).append("\n").append("物业公司：")
				.append((!MUtils.isEmpty(unitInfo[7]) && !unitInfo[7]
						.equals("null")) ? unitInfo[7] : "-").append("\n")
				.append("物  业  费：").append(unitInfo[8]).append("\n")
				.append("绿  化  率：").append(unitInfo[9]).append("\n");
		
		basic_info_tv.setText(sb.toString());

	}
	
	/**
	 * Loads up to three photo URLs in order, ignores any extras and leaves unused image views
	 * unchanged. A null or empty array hides both the photo title and the photo area.
	 */
	private void initPics(){
		img1 = (ImageView) v.findViewById(R.id.img1);
		img2 = (ImageView) v.findViewById(R.id.img2);
		img3 = (ImageView) v.findViewById(R.id.img3);
		String[] pics = bean.getPics();
		if (pics!=null&&pics.length>0) {
			mImageLoader.displayImage(
					pics[0], img1, ImageLoderUtil.getNomalImageOptions());
			if (pics.length>=2) {
				mImageLoader.displayImage(
						pics[1], img2, ImageLoderUtil.getNomalImageOptions());
				if (pics.length>=3) {
					mImageLoader.displayImage(
							pics[2], img3, ImageLoderUtil.getNomalImageOptions());
				}
			}
		}else{
			title_re.setVisibility(View.GONE);
			pic_re.setVisibility(View.GONE);
			
		}
		
		
		
	}
	
	/**
	 * POI搜索回调监听
	 */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {
		// Any callback with a null result or null query is ignored. Only rCode 0 updates a count,
		// so a failed or empty search keeps the previous count, 0 at first, but still redraws the
		// summary.
		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			if (result != null) {
				if(result.getQuery()!=null){
					if(result.getQuery().equals(querytraffic)){
						if(rCode ==0){
							item1 = result.getPois();
							if(item1!=null&&item1.size()>0){
								str1 = item1.size();
							}
						}
						// All five counts are rewritten on every callback, so the text is correct
						// whatever order the searches finish in.
						discribe_tv.setText("交通("+str1+")"+
								"、教育("+str2+")"+
								"、生活("+str3+")"+
								"、健康("+str4+")"+
								"、餐饮("+str5+")");
					}else if(result.getQuery().equals(querySch)){
						if(rCode ==0){
							item2 = result.getPois();
							if(item2!=null&&item2.size()>0){
								str2 = item2.size();
							}
						}
						discribe_tv.setText("交通("+str1+")"+
								"、教育("+str2+")"+
								"、生活("+str3+")"+
								"、健康("+str4+")"+
								"、餐饮("+str5+")");
					}else if(result.getQuery().equals(queryHos)){
						if(rCode ==0){
							item3 = result.getPois();
							if(item3!=null&&item3.size()>0){
								str3 = item3.size();
							}
						}
						discribe_tv.setText("交通("+str1+")"+
								"、教育("+str2+")"+
								"、生活("+str3+")"+
								"、健康("+str4+")"+
								"、餐饮("+str5+")");
					}else if(result.getQuery().equals(queryMart)){
						if(rCode ==0){
							item4 = result.getPois();
							if(item4!=null&&item4.size()>0){
								str4 = item4.size();
							}
						}
						discribe_tv.setText("交通("+str1+")"+
								"、教育("+str2+")"+
								"、生活("+str3+")"+
								"、健康("+str4+")"+
								"、餐饮("+str5+")");
					}else if(result.getQuery().equals(queryBank)){
						if(rCode ==0){
							item5 = result.getPois();
							if(item5!=null&&item5.size()>0){
								str5 = item5.size();
							}
						}
						discribe_tv.setText("交通("+str1+")"+
								"、教育("+str2+")"+
								"、生活("+str3+")"+
								"、健康("+str4+")"+
								"、餐饮("+str5+")");
					}
				}
			}
		}

		// No detail searches are started here, so this callback does nothing.
		@Override
		public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {

		}

	};
	
	/**
	 * 按钮点击事件
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener(){

		// The chart and rent sections open the same PriceAnalysisActivity with the same extras.
		// The address opens CouplingPeripheryActivity with type 0 and the unit name, and the
		// photos open PictureActivity with the community name from esfInfo[0] and the unit ID.
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.spline_linear:
				startActivity(new Intent(context,PriceAnalysisActivity.class)
				.putExtra("bean", bean).putExtra("city", cityName));
				break;
			case R.id.address_linear:
				startActivity(new Intent(context, CouplingPeripheryActivity.class)
				.putExtra("type", 0).putExtra("city", cityName).putExtra("unitname", bean.getUnitName()).putExtra("bean", bean));
				break;
			case R.id.pic_re:
				startActivity(new Intent(context, PictureActivity.class)
				.putExtra("type", 0).putExtra("unitname", bean.getEsfInfo()[0]).putExtra("id", bean.getUNIT_ID())
				.putExtra("city", cityName));
				break;
			case R.id.rent_linear:
				startActivity(new Intent(context,PriceAnalysisActivity.class)
				.putExtra("bean", bean).putExtra("city", cityName));
				break;
			default:
				break;
			}
		}
		
	};
	
	
	/**
	 * 数组倒序
	 */
	public static float[] paixu(float[] arg) {
		// Returns a new reversed array and leaves arg unchanged: {1,2,3} gives {3,2,1}, an empty
		// array gives an empty array, and a null argument throws.
		float[] paixuhou = new float[arg.length];
		// i walks down from the last index while j walks up from 0, so each element moves to the
		// mirrored slot.
		for (int i = arg.length - 1, j = 0; i >= 0; i--, j++) {
			paixuhou[j] = arg[i];

		}
		return paixuhou;
	}

}
