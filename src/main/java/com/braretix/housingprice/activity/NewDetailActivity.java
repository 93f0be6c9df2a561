/*
 * Shows one housing project's evaluation. initView starts a background fetch using the id passed
 * as the "todetail" extra. The handler then runs on the main thread and fills in the price,
 * address, comparison text, level icon, picture pager and thumbnails. It also attaches a long or
 * short evaluation fragment, records the project in a browsing history database and starts five
 * nearby POI searches, whose shared listener rewrites one summary line of counts. The save button
 * toggles the project in a favourites database, and the share button puts a screenshot of the page
 * into a share dialog.
 */
package com.braretix.housingprice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.poisearch.PoiSearch.Query;
import com.amap.api.services.poisearch.PoiSearch.SearchBound;
import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.NewLongBean;
import com.braretix.housingprice.bean.ShowBean;
import com.braretix.housingprice.fragment.NewLongFragment;
import com.braretix.housingprice.fragment.NewShortFragment;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.AndroidShare;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.SaveBeanUtils;
import com.braretix.housingprice.utils.ScreenShot;
import com.braretix.housingprice.utils.ToastUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/** 
 * 点评详情
 */
public class NewDetailActivity extends FragmentActivity {

	private TextView cricPrice, address_tv, discribe_tv, compare_tv;
	private TextView this_time_tv, tip_tv, mTip;
	private ImageButton back;
	/**
	 * Keeps the activity as a Context that the anonymous listeners and the handler can pass on.
	 */
	private Context context = this;
	private TextView true_price_net_tv;
	/**
	 * Set on the worker thread in initView; it is null until the fetch returns, and stays null if
	 * the fetch yields nothing.
	 */
	private NewLongBean detailBean;
	/**
	 * Favourites store (collect.db); isSaved and the save button read and write ShowBean rows
	 * here.
	 */
	private DbUtils dbUtils;
	private ImageLoader mImageLoader;
	private LinearLayout linear;
	private PullToRefreshScrollView scroll_view;
	private TextView loading_tv;
	private ImageView loading_img;
	private AnimationDrawable animationDrawable;
	private ViewPager detail_viewpager;
	private LinearLayout pager_linear;
	/**
	 * views holds one ImageView per picture for the pager and dots the matching page indicators.
	 * Both are sized to the picture count and stay null when there are no pictures.
	 */
	private ImageView[] views, dots;
	private Button save_btn, share_btn;
	/**
	 * Record built from detailBean by SaveBeanUtils.saveNew; its unitId is the key that both
	 * databases are matched on.
	 */
	private ShowBean showBean;
	/**
	 * Row id of this project in collect.db, or -1 when it is not saved, as returned by isSaved.
	 */
	private int id;
	private RelativeLayout address_linear;
	private RelativeLayout no_result_rl;
	private ImageView img1, img2, img3;
	private RelativeLayout pic_re;
	/**
	 * Project id from the "todetail" extra, used for the detail request and passed to
	 * PictureActivity.
	 */
	private String fromList;

	// 查询地铁、公交的query
	private PoiSearch.Query querytraffic;
	// 周边交通、教育、生活、健康、餐饮的poi搜索
	private PoiSearch poiBus, poiSearchSch, poiHos, poiMart, poiBank;
	/**
	 * Search centre, built as latitude getY and longitude getX of the bean, the order LatLonPoint
	 * expects.
	 */
	private LatLonPoint lp;
	// 围绕地址点发起的poi查询
	private PoiSearch.Query querySch, queryHos, queryMart, queryBank;
	private ArrayList<PoiItem> item1, item2, item3, item4, item5;
	private String city;
	/**
	 * Browsing history store (history.db), kept apart from the favourites in dbUtils.
	 */
	private DbUtils dbUtils2;
	private ImageView recomm_level_img;
	/**
	 * Per-category counts shown in discribe_tv. They start at 0 and keep it for any search that
	 * fails or finds nothing.
	 */
	private int str1 = 0,str2 = 0,str3 = 0,str4 = 0,str5 = 0;

	/**
	 * Returns the loaded detail; the fragments are only attached once it is non-null.
	 */
	public NewLongBean getBean() {
		return detailBean;
	}

	/**
	 * Resets every indicator to the inactive image so that onPageSelected can highlight a single
	 * one.
	 */
	private void setDot() {

		for (int i = 0; i < dots.length; i++) {

			dots[i].setImageResource(R.drawable.page1);
		}
	}

	/**
	 * Created on the main thread, so messages posted from the loader thread are handled where
	 * views may be touched. Message 1 with a bean renders the page; message 1 with a null bean
	 * skips the inner block and falls through to the no-result state further down.
	 */
	private Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:

				if (detailBean != null) {
					scroll_view.setVisibility(View.VISIBLE);
					animationDrawable.stop();
					loading_img.setVisibility(View.GONE);
					loading_tv.setVisibility(View.GONE);
					save_btn.setEnabled(true);
					share_btn.setEnabled(true);
					// showBean must exist before isSaved and the history update, since both
					// compare its unitId.
					showBean = SaveBeanUtils.saveNew(detailBean);
					setDefaultFragment();
					// xfproject_sc_up marks a saved project and xfproject_sc_on an unsaved one,
					// the same mapping the save button uses.
					id=isSaved();
					if(id!=-1){
						save_btn.setBackgroundResource(R.drawable.xfproject_sc_up);
					}else{
						save_btn.setBackgroundResource(R.drawable.xfproject_sc_on);
					}
					city = detailBean.getCityName();
					lp=new LatLonPoint(detailBean.getY(),detailBean.getX());	
					
					// Each query has an empty keyword, a '|'-separated list of POI types and the
					// project's city, and asks for up to 100 items on the first page. As a result,
					// no category count can exceed 100.
					querytraffic=new Query("","地铁|公交",city);
					querytraffic.setPageSize(100);
					querytraffic.setPageNum(0);
					
					querySch=new Query("", "小学|中学|幼儿园|大学", city);
					querySch.setPageSize(100);
					querySch.setPageNum(0);
					
					queryHos = new Query("", "银行|购物|邮局", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
					queryHos.setPageSize(100);// 设置每页最多返回多少条poiitem
					queryHos.setPageNum(0);// 设置查第一页
					
					queryMart = new Query("", "医院|健身", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
					queryMart.setPageSize(100);// 设置每页最多返回多少条poiitem
					queryMart.setPageNum(0);// 设置查第一页
					
					queryBank=new Query("","餐饮",city);
					queryBank.setPageSize(100);// 设置每页最多返回多少条poiitem
					queryBank.setPageNum(0);// 设置查第一页
					
					// The five searches share onPoiSearchListener and run asynchronously within
					// 1000 metres of lp. Results may arrive in any order, and the listener tells
					// them apart by comparing result.getQuery() with these stored queries.
					poiBus = new PoiSearch(context,querytraffic);
					poiBus.setOnPoiSearchListener(onPoiSearchListener);
					poiBus.setBound(new SearchBound(lp, 1000, true));// 设置搜索区域,以搜索中心点为坐标中心，1000米范围内的poiitem
					poiBus.searchPOIAsyn();
					
					poiSearchSch=new PoiSearch(context, querySch);
					poiSearchSch.setOnPoiSearchListener(onPoiSearchListener);
					poiSearchSch.setBound(new SearchBound(lp, 1000, true));
					poiSearchSch.searchPOIAsyn();
					
					poiHos = new PoiSearch(context, queryHos);// 传入PoiSearch.Query对象
					poiHos.setOnPoiSearchListener(onPoiSearchListener);// 设置回调数据的监听器
					poiHos.setBound(new SearchBound(lp, 1000, true));// 设置搜索区域,以搜索中心点为坐标中心，1000米范围内的poiitem
					poiHos.searchPOIAsyn();// 开始搜索

					poiMart = new PoiSearch(context, queryMart);
					poiMart.setOnPoiSearchListener(onPoiSearchListener);
					poiMart.setBound(new SearchBound(lp, 1000, true));// 设置搜索区域,以搜索中心点为坐标中心，1000米范围内的poiitem
					poiMart.searchPOIAsyn();
					
					poiBank=new PoiSearch(context, queryBank);
					poiBank.setOnPoiSearchListener(onPoiSearchListener);
					poiBank.setBound(new SearchBound(lp, 1000, true));// 设置搜索区域,以搜索中心点为坐标中心，1000米范围内的poiitem
					poiBank.searchPOIAsyn();
					

					mTip.setText(detailBean.getUnitName());
					DecimalFormat df = new DecimalFormat("###,###,###.##");
					String score = df.format(detailBean.getTotalScore());
					DecimalFormat df1 = new DecimalFormat("###,###,###");
					true_price_net_tv.setText(detailBean.getSalePrice());
					cricPrice.setText(detailBean.getCricPrice());
					 

					// Builds one pager page and one indicator dot per picture URL, with the first
					// dot starting as current. With no pictures the adapter is never set.
					final String[] pics = detailBean.getPics();
					if (pics != null && pics.length >= 1) {
						views = new ImageView[pics.length];
						dots = new ImageView[pics.length];// 定义跟views数目相同的图片数组，以便切换时更改图片
						for (int i = 0; i < pics.length; i++) {
							views[i] = new ImageView(context);
							views[i].setScaleType(ScaleType.CENTER_CROP);
							mImageLoader.displayImage(
									pics[i],
									views[i],
									ImageLoderUtil.getNomalImageOptions());

							dots[i] = new ImageView(context);

							dots[i].setScaleType(ScaleType.CENTER_CROP);
							// The 10 px left padding spaces the dots apart.
							dots[i].setPadding(10, 0, 0, 0);
							if (i == 0) {
								dots[i].setImageResource(R.drawable.page_now1);
							} else {
								dots[i].setImageResource(R.drawable.page1);
							}
							pager_linear.addView(dots[i]);

						}

						// Attached only after views is filled, because getCount reads
						// views.length.
						detail_viewpager.setAdapter(mAdapter);

						detail_viewpager
								.setOnPageChangeListener(onPageChangeListener);

						// The thumbnails show the first pictures in order: one picture fills only
						// img1, two fill img1 and img2.
						mImageLoader.displayImage(pics[0], img1,
								ImageLoderUtil.getNomalImageOptions());
						if (pics.length >= 2) {

							mImageLoader.displayImage(pics[1], img2,
									ImageLoderUtil.getNomalImageOptions());

							if (pics.length >= 3) {

								mImageLoader.displayImage(pics[2], img3,
										ImageLoderUtil.getNomalImageOptions());
							}
						}

					}
					// 地址
					address_tv.setText(detailBean.getAddress());
					// 本次评测时间
					String newPrice = "本次评测时间   "
							+ detailBean.getNewTime();
					// 变化幅度

					int caompare = detailBean.getCompareManualLevelCode();

					// Comparison text is set only when an evaluation time exists; a null last time
					// means there is no earlier evaluation to compare with.
					if (detailBean.getNewTime() != null ) {
						this_time_tv.setText(newPrice);
						if (detailBean.getLastTime() == null) {
							compare_tv.setText("该楼盘暂无历史测评数据");
						} else {
							// A positive code reads as a downgrade and a negative one as an
							// upgrade by its absolute value: 2 gives "VS上期下调2级" and -1 gives
							// "VS上期上调1级".
							if (caompare > 0) {
								compare_tv.setText("VS上期下调" + caompare + "级");
							} else if (caompare == 0) {
								compare_tv.setText("VS上期持平");
							} else {
								compare_tv.setText("VS上期上调" + -caompare + "级");
							}
						}
						
					}

					// Codes 0 to 3 each pick a recommendation icon; any other code leaves
					// recomm_level_img as laid out.
					switch (detailBean.getManualLevelCode()) {
					case 0:
						recomm_level_img.setBackgroundResource(R.drawable.ico_jkrs);
						break;
					case 1:
						recomm_level_img.setBackgroundResource(R.drawable.ico_tjgm);
						break;
					case 2:
						recomm_level_img.setBackgroundResource(R.drawable.ico_jsgm);
						break;
					case 3:
						recomm_level_img.setBackgroundResource(R.drawable.ico_cbgw);
						break;

					default:
						break;
					}
					
					// An entry with the same unitId is removed so the project appears only once,
					// the list is trimmed and the new record saved. beans and its size are read
					// before either deletion, so a history holding 20 rows also loses
					// beans.get(0).
					try {
						List<ShowBean> beans = dbUtils2
								.findAll(Selector.from(ShowBean.class));
						if (beans != null && beans.size() > 0) {
							for (int i = 0; i < beans.size(); i++) {
								if (beans.get(i).getUnitId()
										.equals(showBean.getUnitId())) {
									
									dbUtils2.delete(beans.get(i));
									break;
								}
							}
							// 浏览记录达到20条时删除最早的一条
							if(beans.size() >=20){
								dbUtils2.delete(beans.get(0));
							}
							
							dbUtils2.save(showBean);
						} else {
							dbUtils2.save(showBean);
						}

					}catch (DbException e) {
						// A database error is only logged; the page stays visible.
						e.printStackTrace();
					}
					// Ends the success path, so the no-result layout below is reached only when
					// detailBean is null.
					break;

				}
				// No-result state: hides the actions, the content and the loading indicator, then
				// shows no_result_rl.
				share_btn.setVisibility(View.GONE);
				save_btn.setVisibility(View.GONE);
				scroll_view.setVisibility(View.GONE);
				loading_img.setVisibility(View.GONE);
				loading_tv.setVisibility(View.GONE);
				no_result_rl.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_detail);

		initView();

	}

	/**
	 * Binds views and listeners and starts the loading animation, keeping save and share disabled
	 * until data arrives. It then opens both databases and starts the fetch.
	 */
	private void initView() {
		tip_tv = (TextView) findViewById(R.id.tip_tv);
		no_result_rl = (RelativeLayout) findViewById(R.id.no_result_rl);
		mImageLoader = ((BaseApplication) getApplication()).getImageLoader();
		scroll_view = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
		scroll_view.setMode(Mode.BOTH);
		// INVISIBLE keeps the scroll view laid out while it stays hidden until the detail arrives.
		scroll_view.setVisibility(View.INVISIBLE);
		loading_tv = (TextView) findViewById(R.id.loading_tv);
		loading_img = (ImageView) findViewById(R.id.loading_img);
		// Expects the loading image's drawable to be an AnimationDrawable; the handler stops it
		// once data is shown.
		animationDrawable = (AnimationDrawable) loading_img.getDrawable();
		mTip = (TextView) findViewById(R.id.tip_tv);
		linear = (LinearLayout) findViewById(R.id.linear);

		save_btn = (Button) findViewById(R.id.save_btn);

		save_btn.setOnClickListener(onClickListener);
		share_btn = (Button) findViewById(R.id.share_btn);
		share_btn.setOnClickListener(onClickListener);
		save_btn.setEnabled(false);
		share_btn.setEnabled(false);
		loading_img.setVisibility(View.VISIBLE);
		animationDrawable.start();
		this_time_tv = (TextView) findViewById(R.id.this_time_tv);
		
		recomm_level_img = (ImageView) findViewById(R.id.recomm_level_img);
		discribe_tv = (TextView) findViewById(R.id.discribe_tv);
		address_tv = (TextView) findViewById(R.id.address_tv);
		back = (ImageButton) findViewById(R.id.back);
		address_linear = (RelativeLayout) findViewById(R.id.address_linear);
		address_linear.setOnClickListener(onClickListener);
		back.setOnClickListener(onClickListener);
		true_price_net_tv = (TextView) findViewById(R.id.true_price_net_tv);
		cricPrice = (TextView) findViewById(R.id.cric_price);
		pic_re = (RelativeLayout) findViewById(R.id.pic_re);
		pic_re.setOnClickListener(onClickListener);
		img1 = (ImageView) findViewById(R.id.img1);
		img2 = (ImageView) findViewById(R.id.img2);
		img3 = (ImageView) findViewById(R.id.img3);

		fromList = getIntent().getStringExtra("todetail");

		dbUtils = DbUtils.create(context, "collect.db");
		dbUtils2 = DbUtils.create(context, "history.db");

		detail_viewpager = (ViewPager) findViewById(R.id.detail_viewpager);
		pager_linear = (LinearLayout) findViewById(R.id.pager_linear);

		compare_tv = (TextView) findViewById(R.id.compare_tv);

		// Without the "todetail" extra nothing is fetched and the loading animation keeps running.
		if (fromList != null) {
			if (NetAide.isNetworkAvailable(context)) {
				// The network call runs off the main thread; detailBean is assigned there and
				// message 1 hands control back to the handler.
				new Thread(new Runnable() {

					@Override
					public void run() {
						detailBean = new DataService().getLongDetail(fromList,1);
						handler.sendEmptyMessage(1);
					}
				}).start();
			} else {
				handler.sendEmptyMessage(2);
				ToastUtil.show(context, "请检查网络连接");
			}
		}
	}

	/**
	 * Picks the evaluation fragment by the bean's flag: 1 gives NewLongFragment and anything else
	 * NewShortFragment, placed in container_linear. commitAllowingStateLoss is used because this
	 * runs from a handler message that may arrive after the activity saved its state, when a plain
	 * commit would throw.
	 */
	private void setDefaultFragment()  { 
		FragmentManager fm = getSupportFragmentManager();  
		FragmentTransaction transaction = fm.beginTransaction();  
		
			
			if(detailBean.getEvaluationFlag() == 1){
			transaction.replace(R.id.container_linear, new NewLongFragment());
			}else{
				transaction.replace(R.id.container_linear, new NewShortFragment());
			}
			
			
		
		transaction.commitAllowingStateLoss();  
		}
	
	/**
	 * Draws linear to a bitmap and writes it as a PNG named by the current time in milliseconds in
	 * the public Pictures directory. It then opens the share dialog with that path at the bottom,
	 * cancelable by an outside tap, and widens it to the parent width once shown.
	 */
	private void showBottomDialog() {
		File file = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				System.currentTimeMillis() + ".png");
		String photoPath = file.getAbsolutePath();

		Bitmap bm = ScreenShot.getBitmapByView(linear);
		ScreenShot.savePicByPNG(bm, photoPath);
		AndroidShare as = new AndroidShare(context, "来自房价点评的分享",
				photoPath);
		Window win = as.getWindow();
		win.setGravity(Gravity.BOTTOM);
		win.setWindowAnimations(R.style.dialogWindowAnim);
		as.setCanceledOnTouchOutside(true);
		as.show();
		win.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Serves the prebuilt views array. Each page object is the ImageView itself, which is why
	 * isViewFromObject compares by identity and destroyItem removes views[position].
	 */
	private PagerAdapter mAdapter = new PagerAdapter() {

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getCount() {
			return views.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(views[position]);
			return views[position];
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views[position]);
		}

	};

	private OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		// Clears all dots, then marks the dot of the selected page as current.
		@Override
		public void onPageSelected(int position) {
			setDot();
			dots[position].setImageResource(R.drawable.page_now1);
		}

	};

	/**
	 * Receives every search result. Each branch stores items and a count only when the code is 0
	 * and the list is non-empty, then rewrites the whole summary with all five counts, so
	 * categories not yet answered read 0.
	 */
	private PoiSearch.OnPoiSearchListener onPoiSearchListener = new PoiSearch.OnPoiSearchListener() {

		@Override
		public void onPoiItemDetailSearched(PoiItemDetail arg0, int arg1) {
			
		}

		@Override
		public void onPoiSearched(PoiResult result, int rCode) {
			if (result!=null&&result.getQuery()!=null) {
				if (result.getQuery().equals(querytraffic)) {	
					if (rCode == 0) {				
						item1 = result.getPois();	
						if(item1!=null&&item1.size()>0){
							str1 = item1.size();
						}
					}
					discribe_tv.setText("交通(" + str1+")、教育("+str2+")、生活("+str3+")、健康("+str4+")、餐饮("+str5+")");
				} else if (result.getQuery().equals(querySch)) {
					if (rCode == 0) {				
						item2=result.getPois();
						if(item2!=null&&item2.size()>0){
							str2 =  item2.size();
						}
					}
					discribe_tv.setText("交通(" + str1+")、教育("+str2+")、生活("+str3+")、健康("+str4+")、餐饮("+str5+")");
				} else if (result.getQuery().equals(queryHos)) {
					
					if (rCode == 0) {
						item3=result.getPois();
						if(item3!=null&&item3.size()>0){
							str3 = item3.size();
						}
					}
					discribe_tv.setText("交通(" + str1+")、教育("+str2+")、生活("+str3+")、健康("+str4+")、餐饮("+str5+")");
				} else if (result.getQuery().equals(queryMart)) {
					if (rCode == 0) {
						item4=result.getPois();
						if(item4!=null&&item4.size()>0){
							str4 =  item4.size();
						}
					}
					discribe_tv.setText("交通(" + str1+")、教育("+str2+")、生活("+str3+")、健康("+str4+")、餐饮("+str5+")");
				}else if (result.getQuery().equals(queryBank)) {
					if (rCode == 0) {
						item5=result.getPois();
						if(item5!=null&&item5.size()>0){
							str5 =  item5.size();
						}
					}
					discribe_tv.setText("交通(" + str1+")、教育("+str2+")、生活("+str3+")、健康("+str4+")、餐饮("+str5+")");
				}
			}
			
		}
	};

	/**
	 * Handles back, the favourite toggle, share, and the address and picture rows; the last two
	 * read detailBean.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.save_btn:
				// -1 from isSaved means not stored, so showBean is saved; otherwise the row found
				// is deleted by its id, and in both cases the button image is swapped to match.
				int id = isSaved();
				if (id == -1) {
					try {
						dbUtils.save(showBean);
						ToastUtil.show(context, "收藏成功");
						save_btn.setBackgroundResource(R.drawable.xfproject_sc_up);
					} catch (DbException e) {
						e.printStackTrace();
						ToastUtil.show(context, "收藏失败");

					}

				} else {
					try {
						dbUtils.deleteById(ShowBean.class, id);
						ToastUtil.show(context, "取消收藏成功");
						save_btn.setBackgroundResource(R.drawable.xfproject_sc_on);
					} catch (Exception e) {
					}
				}

				break;
			case R.id.share_btn:
				showBottomDialog();
				break;
			case R.id.address_linear:
				// Opens the surroundings screen with type 1, the project name and the whole detail
				// bean.
				startActivity(new Intent(context, CouplingPeripheryActivity.class).putExtra("type", 1)
						.putExtra("unitname", detailBean.getUnitName()).putExtra("bean", detailBean));
				break;

			case R.id.pic_re:
				// Opens the picture screen with the same project id that was used for the detail
				// request.
				startActivity(new Intent(context,
						PictureActivity.class)
						.putExtra("id", fromList)
						.putExtra("unitname", detailBean.getUnitName())
						.putExtra("type", 1));
				break;
			default:
				break;
			}
		}
	};

	private Context getContext() {
		return null;
	}

	/**
	 * Scans every favourite row and returns the id of the first whose unitId equals that of
	 * showBean. It returns -1 when none matches, the table is empty or the query fails, and needs
	 * showBean, which the handler sets before the first call.
	 */
	private int isSaved() {
		int id = -1;
		try {
			List<ShowBean> beans = dbUtils.findAll(Selector.from(ShowBean.class));
			if (beans != null && beans.size() > 0) {
				for (ShowBean newLongBean : beans) {
					if (newLongBean.getUnitId().equals(showBean.getUnitId())) {
						id = newLongBean.getId();
						break;
					}
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return id;

	}
}
