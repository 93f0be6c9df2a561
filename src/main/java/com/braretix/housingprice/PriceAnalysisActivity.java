/*
 * Shows a price analysis screen for the housing unit passed in the "bean" intent extra. onCreate
 * reads the extra, and init starts a background fetch through DataService. The worker stores the
 * result in item and posts message 1. The handler then fills three sections in order: the two
 * six-point trend charts, the rent section (a paged view when the bean's BLOCK_TOTAL is positive)
 * and the sale figures. Fields such as item, rentBeans, views, img and mMonth are shared between
 * these steps and the pager callbacks.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.braretix.housingprice.adapter.AgentAdapter;
import com.braretix.housingprice.bean.AgencyBean;
import com.braretix.housingprice.bean.PriceAnalysisBean;
import com.braretix.housingprice.bean.RentPriceBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.OverScrollView;
import com.braretix.housingprice.wight.SmoothLineChartEquallySpaced;

import java.util.Arrays;

public class PriceAnalysisActivity extends Activity {
	private PriceAnalysisBean item;
	private View[] views;
	private RentPriceBean[] rentBeans;
	private SecondDetailBean bean;
	private ImageButton back;
	private String unitId;
	private String cityName, unitName;
	private LatLonPoint lp;
	private TextView for_your_info;// 参考均
	private TextView month_price;// 月
	private TextView region_tv;
	private TextView unit_tv;
	private LinearLayout spline_linear;
	private LinearLayout agent_linear;
	private TextView up_tv;// 环
	private TextView updown_tv;// 同
	private TextView compare_tv;
	private TextView rent_region_tv;
	private TextView rate_tv;
	private TextView sort_tv;
	private TextView max_tv;
	private TextView min_tv;
	private TextView unit_price_tv;
	private ListView agent_list;
	private TextView y_axis1;
	private TextView y_axis2;
	private TextView y_axis3;
	private TextView x_axis2;
	private TextView x_axis3;
	private TextView x_axis4;
	private TextView x_axis5;
	private TextView x_axis6;
	private TextView x_axis7;
	private OverScrollView over_scroll_view;
	/**
	 * Month of the latest price time. Only initChart sets it and initSale reads it; it stays 0
	 * when the chart section is hidden.
	 */
	private int mMonth;
	private ImageView img[];
	private Context context = this;
	/**
	 * Created on the main thread while the activity is built, so handleMessage runs there and may
	 * touch views. Message 1 comes once from the fetch thread, and a null item leaves every
	 * section at its layout defaults. initChart must run before initSale because it sets mMonth.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				if (item != null) {
					initChart();
					initRent();
					initSale();
					agent_list = (ListView) findViewById(R.id.agent_list);
					AgencyBean[] agentBeans = item.getAgency();
					agent_linear = (LinearLayout) findViewById(R.id.agent_linear);
					// The agent list is filled only when at least one agency came back; otherwise
					// the whole agent block is hidden.
					if (agentBeans != null && agentBeans.length > 0) {
						agent_list.setAdapter(new AgentAdapter(context, item
								.getAgency()));
					} else {
						agent_linear.setVisibility(View.GONE);
					}

				}

				break;
			default:
				break;
			}
		}
	};
	/**
	 * Serves the pre-inflated pages in views, one per rent bean. It is attached only after
	 * initRent has built views, so getCount never sees a null array.
	 */
	private PagerAdapter pagerAdapter = new PagerAdapter() {

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public int getCount() {
			return views.length;
		}

		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views[position]);
			return views[position];

		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views[position]);
		}
	};
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		// Clears every dot, then highlights the selected one and shows that bean's room type above
		// the pager.
		public void onPageSelected(int position) {
			setDot();
			img[position].setImageResource(R.drawable.page_now1);
			mTypeTv.setText(rentBeans[position].getRoom_Type());

		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

	};
	private TextView mTypeTv;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_analysis);
		Intent data = getIntent();
		bean = (SecondDetailBean) data.getSerializableExtra("bean");
		init();
	}

	/**
	 * The unit id and city are copied from the intent bean before the worker starts, and the
	 * thread reads these copies. Without a network only a toast appears and no message is posted,
	 * so every section stays as laid out.
	 */
	private void init() {
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
		unitId = bean.getUNIT_ID();
		cityName = bean.getCITY_NAME();
		unitName = bean.getUnitName();
		lp = new LatLonPoint(bean.getX(), bean.getY());
		over_scroll_view = (OverScrollView) findViewById(R.id.over_scroll_view);
		if (NetAide.isNetworkAvailable(context)) {
			new Thread(new Runnable() {

				public void run() {
					item = new DataService().getPriceAnalysis(unitId, cityName);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			ToastUtil.show(context, "请检查网络连接");
		}
	}

	protected void onResume() {
		super.onResume();

	}

	/**
	 * Needs both series to hold at least 25 entries, or the chart block is hidden. It takes six
	 * values from each series, four entries apart, counting back from the newest end. It scales
	 * them to 0–100 percentages of one shared price axis, then labels both axes.
	 */
	private void initChart() {
		region_tv = (TextView) findViewById(R.id.region_tv);
		unit_tv = (TextView) findViewById(R.id.unit_tv);
		spline_linear = (LinearLayout) findViewById(R.id.spline_linear);
		String[] unitStr = item.getPriceListArr();// 该小区价格走势
		String[] regionStr = item.getRegionpriceListArr();// 该区域价格走势
		if (unitStr != null && unitStr.length >= 25 && regionStr != null
				&& regionStr.length >= 25) {
			region_tv.setText(item.getRegionName());
			unit_tv.setText(unitName);
			SmoothLineChartEquallySpaced unitChart = (SmoothLineChartEquallySpaced) findViewById(R.id.unit_chart);
			unitChart.setStrokeColor(android.graphics.Color.parseColor("#89b949"));
			SmoothLineChartEquallySpaced region_chart = (SmoothLineChartEquallySpaced) findViewById(R.id.region_chart);
			region_chart.setStrokeColor(android.graphics.Color.parseColor("#7c7e7d"));
			y_axis1 = (TextView) findViewById(R.id.y_axis1);
			y_axis2 = (TextView) findViewById(R.id.y_axis2);
			y_axis3 = (TextView) findViewById(R.id.y_axis3);
			x_axis2 = (TextView) findViewById(R.id.x_axis2);
			x_axis3 = (TextView) findViewById(R.id.x_axis3);
			x_axis4 = (TextView) findViewById(R.id.x_axis4);
			x_axis5 = (TextView) findViewById(R.id.x_axis5);
			x_axis6 = (TextView) findViewById(R.id.x_axis6);
			x_axis7 = (TextView) findViewById(R.id.x_axis7);
			float[] unitx = new float[6];
			// unitx is newest first: index 0 is the last entry and index 5 is the entry 20 places
			// before it.
			for (int i = 0; i < 6; i++) {
				unitx[i] = Float.parseFloat(unitStr[unitStr.length - 1
						- i * 4]);
			}
			float[] regionX = new float[6];
			for (int i = 0; i < 6; i++) {
				// The region series is sampled from the newest end like the unit series, stored
				// oldest first to match the reversed unit samples.
				regionX[i] = Float.parseFloat(regionStr[regionStr.length - 1
						- (5 - i) * 4]);
				Log.e("regionX", "regionX" + i + "----->" + regionX[i]);
			}
			// 反转房价走势线图的数据
			float[] reverseunitx = new float[6];
			for (int i = 0; i < 6; i++) {
				reverseunitx[i] = unitx[unitx.length - 1 - i];
				Log.e("------length------", unitStr.length + "");
				Log.e("reverseunitx", "reverseunitx" + i + "----->"
						+ reverseunitx[i]);
			}
			float[] allx = concat(unitx, regionX);
			// allx comes back sorted, so index 11 holds the largest of all twelve samples and
			// index 0 the smallest, before the loop compares the unit samples against them.
			float highest = allx[11];
			float lowest = allx[0];
			for (float i : unitx) {
				if (i > highest) {
					highest = i;
				}
				if (i < lowest) {
					lowest = i;
				}
			}

			// The floor rounds down to a hundred; the ceiling rounds down to a hundred and then
			// adds 200. Example: lowest 8765.4 gives 8700 and highest 9432 gives 9400 + 200 =
			// 9600, so count is 900. Count is always at least 200, so the divisions below never
			// divide by zero.
			int lowestPrice = (int) (lowest / 100) * 100;
			int highPrice = (int) (highest / 100) * 100 + 100 + 100;
			int count = highPrice - lowestPrice;
			Log.i("----high------", highPrice + "");
			Log.i("-----lowest-----", lowestPrice + "");

			float[] unitData = new float[6];
			float[] regionData = new float[6];
			// Each point becomes its percent position on the axis: with the example above, a price
			// of 9000 maps to (300 / 900) * 100 = 33.3.
			for (int i = 0; i < unitData.length; i++) {
				unitData[i] = (((reverseunitx[i] - lowestPrice) / count) * 100);// 根据取到的值计算出相应的比例

				Log.e("UnitData", "unitData" + i + "-->" + unitData[i]);
				Log.e("-----unitcount-------", count + "");

			}
			for (int i = 0; i < regionData.length; i++) {
				regionData[i] = (((regionX[i] - lowestPrice) / count) * 100);
				Log.e("RegionData", "regionData" + i + "-->" + regionData[i]);
				Log.e("-----regioncount-------", count + "");

			}
			unitChart.setData(unitData);
			region_chart.setData(regionData);
			String[] xStr = new String[7];
			y_axis3.setText(lowestPrice + "");
			y_axis1.setText(highPrice + "");
			// The middle label is the integer midpoint, 9150 for an 8700–9600 axis.
			y_axis2.setText((lowestPrice + highPrice) / 2 + "");
			// Expects the price time to start with a four-digit year, one separator character and
			// a two-digit month, all within its first seven characters.
			String temp = item.getPriceTime().substring(0, 7);
			int year = Integer.parseInt(temp.substring(0, 4));
			int month = Integer.parseInt(temp.substring(5));
			mMonth = month;
			// Labels are filled from the newest month backwards, so xStr[6] is the latest month
			// and each earlier slot is one month before it. A step back from month 1 rolls to
			// month 12 of the previous year. Only slots 1 to 6 are shown.
			for (int w = 6; w >= 0; w--) {
				xStr[w] = year + "/" + month;
				if (month == 1) {
					--year;
					month = 12;
				} else {
					--month;
				}
			}
			x_axis2.setText(xStr[1]);
			x_axis3.setText(xStr[2]);
			x_axis4.setText(xStr[3]);
			x_axis5.setText(xStr[4]);
			x_axis6.setText(xStr[5]);
			x_axis7.setText(xStr[6]);

		} else {
			spline_linear.setVisibility(View.GONE);
		}

	}

	/**
	 * Joins the two arrays and sorts the result ascending, which lets initChart read the overall
	 * minimum and maximum from the two ends.
	 */
	private float[] concat(float[] unitx, float[] regionX) {
		float[] allx = new float[unitx.length + regionX.length];
		System.arraycopy(unitx, 0, allx, 0, unitx.length);
		System.arraycopy(regionX, 0, allx, unitx.length, regionX.length);
		Arrays.sort(allx);
		return allx;
	}

	/**
	 * Chooses one of three layouts. With no rent data the rent block is hidden. With a positive
	 * BLOCK_TOTAL a pager gets one page and one dot per rent bean. Otherwise one line shows the
	 * first bean's room type and price.
	 */
	private void initRent() {
		LinearLayout rent_linear = (LinearLayout) findViewById(R.id.rent_linear);
		LinearLayout complicated_liear = (LinearLayout) findViewById(R.id.complicated_liear);
		LinearLayout simple_liear = (LinearLayout) findViewById(R.id.simple_liear);
		LinearLayout pager_linear = (LinearLayout) findViewById(R.id.pager_linear);
		TextView rent_tv1 = (TextView) findViewById(R.id.rent_tv1);
		TextView rent_tv2 = (TextView) findViewById(R.id.rent_tv2);
		mTypeTv = (TextView) findViewById(R.id.type_tv);
		ViewPager mRentPager = (ViewPager) findViewById(R.id.rent_pager);
		rentBeans = item.getRentPriceList();
		Log.e("count", (rentBeans == null ? 0 : rentBeans.length) + "");
		if (rentBeans != null && rentBeans.length > 0) {
			if (bean.getBLOCK_TOTAL() > 0) {
				simple_liear.setVisibility(View.GONE);
				int count = rentBeans.length;
				LayoutInflater inflater = LayoutInflater.from(context);
				views = new View[count];
				img = new ImageView[count];
				// Each page is inflated without a parent, and the adapter adds it to the pager
				// when it is shown. The first dot starts highlighted and the type label starts
				// with the first bean's room type, matching the pager's first page.
				for (int i = 0; i < count; i++) {
					views[i] = inflater.inflate(R.layout.rent_grid_item, null);
					RentPriceBean rentBean = rentBeans[i];
					TextView rent1 = (TextView) views[i]
							.findViewById(R.id.rent1);
					TextView rent2 = (TextView) views[i]
							.findViewById(R.id.rent2);
					TextView rent3 = (TextView) views[i]
							.findViewById(R.id.rent3);
					TextView rent4 = (TextView) views[i]
							.findViewById(R.id.rent4);
					TextView rent5 = (TextView) views[i]
							.findViewById(R.id.rent5);
					TextView rent6 = (TextView) views[i]
							.findViewById(R.id.rent6);
					TextView rent7 = (TextView) views[i]
							.findViewById(R.id.rent7);
					TextView rent8 = (TextView) views[i]
							.findViewById(R.id.rent8);
					rent1.setText("简装简配(元/月)");
					rent2.setText(rentBean.getRentPrice4());
					rent3.setText("简装全配(元/月)");
					rent4.setText(rentBean.getRentPrice5());
					rent5.setText("精装简配(元/月)");
					rent6.setText(rentBean.getRentPrice5());
					rent7.setText("精装全配(元/月)");
					rent8.setText(rentBean.getRentPrice6());
					img[i] = new ImageView(context);
					img[i].setScaleType(ImageView.ScaleType.MATRIX);
					img[i].setPadding(10, 0, 0, 0);
					if (i == 0) {
						mTypeTv.setText(rentBeans[i].getRoom_Type());
						img[i].setImageResource(R.drawable.page_now1);
					} else {
						img[i].setImageResource(R.drawable.page1);
					}
					pager_linear.addView(img[i]);
				}
				// A single page needs no dot indicator.
				if (rentBeans.length == 1) {
					pager_linear.setVisibility(View.GONE);
				}
				mRentPager.setAdapter(pagerAdapter);
				mRentPager.setOnPageChangeListener(onPageChangeListener);
			} else {
				complicated_liear.setVisibility(View.GONE);
				rent_tv1.setText(rentBeans[0].getRoom_Type() + "(元/月)");
				rent_tv2.setText(rentBeans[0].getRentPrice5());
			}
		} else {
			rent_linear.setVisibility(View.GONE);
		}

	}

	/**
	 * Resets every dot to the unselected image before onPageSelected highlights one.
	 */
	private void setDot() {
		for (int i = 0; i < img.length; i++) {
			img[i].setImageResource(R.drawable.page1);
		}
	}

	/**
	 * Fills the sale figures from item. A huangbi or tongbi value that starts with an up arrow is
	 * shown red. Any other value uses the unit trend line's green (#89b949 is rgb 137, 185, 73).
	 */
	private void initSale() {
		String huangbi = item.getHuangbi();
		String tongbi = item.getTongbi();
		for_your_info = (TextView) findViewById(R.id.for_your_info);
		month_price = (TextView) findViewById(R.id.month_price);
		up_tv = (TextView) findViewById(R.id.up_tv);
		updown_tv = (TextView) findViewById(R.id.updown_tv);
		compare_tv = (TextView) findViewById(R.id.compare_tv);
		rent_region_tv = (TextView) findViewById(R.id.rent_region_tv);
		rate_tv = (TextView) findViewById(R.id.rate_tv);
		sort_tv = (TextView) findViewById(R.id.sort_tv);
		max_tv = (TextView) findViewById(R.id.max_tv);
		min_tv = (TextView) findViewById(R.id.min_tv);
		unit_price_tv = (TextView) findViewById(R.id.unit_price_tv);
		// mMonth is 0 here when the chart block was hidden.
		for_your_info.setText(mMonth + "月参考均价(元/m²)");
		month_price.setText(item.getPrice());
		if (huangbi.indexOf("↑") == 0) {
			up_tv.setText(huangbi);
			up_tv.setTextColor(Color.RED);
		} else {
			up_tv.setText(huangbi);
			up_tv.setTextColor(Color.rgb(137, 185, 73));
		}
		if (tongbi.indexOf("↑") == 0) {
			updown_tv.setText(tongbi);
			updown_tv.setTextColor(Color.RED);
		} else {
			updown_tv.setText(tongbi);
			updown_tv.setTextColor(Color.rgb(137, 185, 73));
		}
		compare_tv.setText(item.getUnitStatement());
		rent_region_tv.setText(item.getRegionName() + "二手房均价");
		rate_tv.setText(item.getRegionRate());
		sort_tv.setText(item.getRegionRank());
		unit_price_tv.setText(item.getRegionName() + "区二手房均价"
				+ item.getRegionAvgPrice() + "     参与排名的二手房小区数"
				+ item.getRegionUnitTotal() + "个");
		max_tv.setText(item.getLastYearRegionMaxPrice());
		min_tv.setText(item.getLastYearRegionMixPrice());
	}

}
