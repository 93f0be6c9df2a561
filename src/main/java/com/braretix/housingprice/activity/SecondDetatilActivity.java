/*
 * Shows the detail screen for one second-hand housing unit. onCreate runs initView, which binds
 * the views, opens a favourites database (collect.db) and a history database (history.db), and
 * starts a loading animation. When a network is available, initView fetches the unit and its block
 * list on a worker thread and then posts message 1. The handler does all UI work on the main
 * thread: it reveals the content, fills price and image, attaches fragments and records the unit
 * in history. Fragments can read the loaded data through getSecondBean, and the save button
 * toggles the favourite through isSaved.
 */
package com.braretix.housingprice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.braretix.housingprice.CorrectActivity;
import com.braretix.housingprice.LeaveMsgActivity;
import com.braretix.housingprice.OneHouseOnePriceActivity;
import com.braretix.housingprice.QuotePriceActivity;
import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.BlockBean;
import com.braretix.housingprice.bean.SecondDetailBean;
import com.braretix.housingprice.bean.ShowBean;
import com.braretix.housingprice.fragment.SecondCommenFragment;
import com.braretix.housingprice.fragment.SecondOneFragment;
import com.braretix.housingprice.fragment.SecondQuickFragment;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.AndroidShare;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.SaveBeanUtils;
import com.braretix.housingprice.utils.ScreenShot;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.BlockMarkerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SecondDetatilActivity extends FragmentActivity{

	private BaseApplication baseApplication;
	private AMap		   aMap;
    /**
     * The activity itself, used as the Context for databases, toasts and intents.
     */
    private Context 	   context	= this;
    private ImageLoader    mImageLoader;
    private RelativeLayout quote_btn,correct_btn,leave_msg_btn;
    private ImageButton    back;
    private FragmentTransaction fs;
    private FragmentTransaction fs1;
    /**
     * Written by the worker thread and read by the handler, the click listeners and the fragments;
     * it stays null until the fetch finishes.
     */
    private SecondDetailBean    bean;
    private PullToRefreshScrollView 	second_scroll;
    private LinearLayout				linear;
    private TextView 					cric_price,loading_tv;
    private ImageView 					grid_img,loading_img;
    private Button						save_btn,share_btn;
    private DbUtils         dbUtils,dbUtils2;
    /**
     * Database form of bean built by SaveBeanUtils; it is the row saved to both databases and the
     * unit id that isSaved compares against.
     */
    private ShowBean        showBean;
    private String          todetail;
    private ArrayList<BlockBean> blockBeans;
    private String						cityName;
    private TextView					tip_tv;
    private AnimationDrawable animationDrawable;
    /**
     * Set in onDestroy so that a fetch finishing after the screen is gone does not run fragment
     * transactions.
     */
    private boolean destroyed = false;
    /**
     * Only what 1 is handled, so message 2 (sent when offline) changes nothing and the loading
     * animation keeps showing.
     */
    private Handler handler = new Handler(){
    	public void handleMessage(Message msg) {
    		switch(msg.what){
    		  case 1:
    			  // A null bean from DataService leaves the screen in its loading state with save
    			  // and share still disabled.
    			  if(this!=null && bean!=null){
    				  second_scroll.setVisibility(View.VISIBLE);
    				  animationDrawable.stop();
    				  loading_img.setVisibility(View.GONE);
    				  loading_tv.setVisibility(View.GONE);
    				  save_btn.setEnabled(true);
    				  share_btn.setEnabled(true);
    				  // showBean must be assigned before isSaved runs, because isSaved matches
    				  // rows by its unit id.
    				  showBean = SaveBeanUtils.saveSecond(bean);
    				  // The xfproject_sc_up background marks a saved unit and xfproject_sc_on an
    				  // unsaved one, matching the toggle in the click listener.
    				  if(isSaved()!=-1){
    					  save_btn.setBackgroundResource(R.drawable.xfproject_sc_up);
    				  }else{
    					  save_btn.setBackgroundResource(R.drawable.xfproject_sc_on);
    				  }
    				  mImageLoader.displayImage(bean.getPicUrl(),grid_img, ImageLoderUtil.getNomalImageOptions());
    				  // Equal bounds show a single value; otherwise a range, e.g. min "8000" and
    				  // max "9000" give "8000-9000".
    				  if(bean.getMaxPrice().equals(bean.getMinPrice())){
    					  cric_price.setText(bean.getMaxPrice());
    				  }else{
    					  cric_price.setText(bean.getMinPrice()+"-"+bean.getMaxPrice());
    				  }
    				  tip_tv.setText(bean.getUnitName());
    				  if(!destroyed){
    					  setDefaultFragmnet();
    					  setFragmnet();
    				  }
  					  // Keeps the browsing history unique per unit and near twenty rows: any older
  					  // row for the same unit is removed first, then the new row is saved.
  					  try {
						List<ShowBean> beans = dbUtils2.findAll(Selector.from(ShowBean.class));
						  if(beans!=null && beans.size()>0){
  							  for(int i=0;i<beans.size();i++){
  								  // Only the first row with the same unit id is deleted; the loop
  								  // stops there.
  								  if(beans.get(i).getUnitId().equals(showBean.getUnitId())){
  									  dbUtils2.delete(beans.get(i));
  									  break;
  								  }
  							  }
  							  // The check uses the list size read before the duplicate was
  							  // deleted; with 20 rows, the first row in the returned list is
  							  // removed before saving.
  							  if(beans.size()>=20){
  								dbUtils2.delete(beans.get(0));  
  							  }
  							  dbUtils2.save(showBean);
  						  }else{
  							dbUtils2.save(showBean);
  						  }
					  } catch (DbException e) {
		    				e.printStackTrace();
		    			}
    			  }
    			  break;
    		}
    	};
    };
    /**
     * The buttons are only enabled after a successful load, so these branches can rely on bean and
     * showBean being set.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			  case R.id.back:
				  finish();
				  break;
			  case R.id.save_btn:
				  int tag = isSaved();
				  // tag is the stored row id; deleting by it removes the favourite, and any
				  // failure is ignored without changing the icon.
				  if(tag!=-1){
					  try {
							dbUtils.deleteById(ShowBean.class, tag);
							ToastUtil.show(context, "取消收藏成功");
							save_btn.setBackgroundResource(R.drawable.xfproject_sc_on);
						} catch (Exception e) {
						}
				  }else{
					  // No favourite row exists, so showBean is inserted and the icon switches to
					  // its saved form.
					  try {
						dbUtils.save(showBean);
						 ToastUtil.show(context, "收藏成功");
						 save_btn.setBackgroundResource(R.drawable.xfproject_sc_up);
					} catch (DbException e) {
						e.printStackTrace();
						ToastUtil.show(context, "收藏失败");
					}
				  }
				  break;
			  case R.id.share_btn:
				  showBottomDialog();
				  break;
			  case R.id.grid_img:
				  // unitname is the first element of getEsfInfo(), so that array must be non-empty
				  // here.
				  startActivity(new Intent(context,PictureActivity.class).putExtra("type", 0).
						                                                  putExtra("unitname", bean.getEsfInfo()[0]).
						                                                  putExtra("id", bean.getUNIT_ID()).
						                                                  putExtra("city", cityName));
				  break;
			  case R.id.correct_btn:
				  startActivity(new Intent(context, CorrectActivity.class).putExtra("bean",bean));
				  break;
			  case R.id.quote_btn:
				  startActivity(new Intent(context,QuotePriceActivity.class).putExtra("bean",bean));
				  break;
			  case R.id.leave_msg_btn:
				  startActivity(new Intent(context, LeaveMsgActivity.class).putExtra("bean",bean));
				  break;
			}
		}
    };
    /**
     * The marker object holds the block id set in setUpMarker and is passed on as blockId.
     */
    private AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
		@Override
		public boolean onMarkerClick(Marker mark) {
			startActivity(new Intent(context, OneHouseOnePriceActivity.class).putExtra("id", bean.getUNIT_ID()).
					                                                          putExtra("bean", bean).
																			  putExtra("blockId", (String) mark.getObject()).
					                                                          putExtra("city", bean.getCITY_NAME()));
			return false;
		}
    };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("onCreate", "onCreate is excuted!");
		setContentView(R.layout.activity_second_detatil);
		baseApplication = (BaseApplication) getApplication();
		initView();
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that a handler message arriving afterwards skips the
		// fragment transactions.
		destroyed = true;
		super.onDestroy();
	}

    /**
     * commitAllowingStateLoss lets this run from the handler even after the activity state has
     * been saved, at the cost of the transaction possibly being lost on restore.
     */
    protected void setDefaultFragmnet() {
		 fs=getSupportFragmentManager().beginTransaction();
			 fs.replace(R.id.commen_container, new SecondCommenFragment());
			 fs.commitAllowingStateLoss();
	}
    private void setFragmnet(){
    	fs1=getSupportFragmentManager().beginTransaction();
    	// A positive block total shows SecondOneFragment in one_container; zero or less shows
    	// SecondQuickFragment in quick_container instead.
    	if(bean.getBLOCK_TOTAL()>0){
   		  fs1.replace(R.id.one_container, new SecondOneFragment());
		 }else{
			 fs1.replace(R.id.quick_container, new SecondQuickFragment());
		 }
			 fs1.commitAllowingStateLoss();
    }

     private void initView(){
    	DisplayMetrics metric = new DisplayMetrics();
 		getWindowManager().getDefaultDisplay().getMetrics(metric);
    	// The todetail extra is the key passed to both DataService fetches, together with the city
    	// extra.
    	todetail = getIntent().getStringExtra("todetail");
    	dbUtils = DbUtils.create(context,"collect.db");
    	dbUtils2 = DbUtils.create(context,"history.db");
    	mImageLoader = baseApplication.getImageLoader();
		cityName = getIntent().getStringExtra("city");
		cric_price = (TextView) findViewById(R.id.cric_price);
    	second_scroll = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
    	second_scroll.setMode(PullToRefreshBase.Mode.BOTH);
    	second_scroll.setVisibility(View.GONE);
    	linear = (LinearLayout) findViewById(R.id.linear);
    	share_btn = (Button) findViewById(R.id.share_btn);
    	share_btn.setOnClickListener(onClickListener);
    	save_btn = (Button) findViewById(R.id.save_btn);
    	save_btn.setOnClickListener(onClickListener);
    	loading_tv = (TextView) findViewById(R.id.loading_tv);
    	loading_img = (ImageView) findViewById(R.id.loading_img);
    	// The loading image's drawable must be an AnimationDrawable, or this cast fails; the
    	// handler stops it once data arrives.
    	animationDrawable = (AnimationDrawable) loading_img.getDrawable();
    	loading_img.setVisibility(View.VISIBLE);
    	animationDrawable.start();
    	// Save and share stay disabled until the handler has built showBean, since both depend on
    	// it.
    	save_btn.setEnabled(false);
    	share_btn.setEnabled(false);
		tip_tv = (TextView) findViewById(R.id.tip_tv);
    	quote_btn = (RelativeLayout) findViewById(R.id.quote_btn);
    	quote_btn.setOnClickListener(onClickListener);
    	leave_msg_btn = (RelativeLayout) findViewById(R.id.leave_msg_btn);
    	leave_msg_btn.setOnClickListener(onClickListener);
    	correct_btn = (RelativeLayout) findViewById(R.id.correct_btn);
    	correct_btn.setOnClickListener(onClickListener);
    	grid_img = (ImageView) findViewById(R.id.grid_img);
    	grid_img.setOnClickListener(onClickListener);
    	back = (ImageButton) findViewById(R.id.back);
    	back.setOnClickListener(onClickListener);
		// Without a network, no fetch runs and bean stays null.
		if(NetAide.isNetworkAvailable(context)){
			//子线程
			new Thread(new Runnable(){
				@Override
				public void run() {
					// Both calls run off the main thread; the results are handed to the UI thread
					// only through the handler message that follows.
					bean = new DataService().getSecondDetai(todetail,cityName);
					blockBeans = new DataService().getBlocks(todetail,cityName);
					handler.sendEmptyMessage(1);
				}
			}).start();
		}else{
			handler.sendEmptyMessage(2);;
			ToastUtil.show(context, "请检查网络连接");
		}

    }
     private void setUpListener() {
 		// Needs aMap to be assigned first; map-loaded centres the camera and marker clicks open
 		// the per-block page.
 		aMap.setOnMapLoadedListener(onMapLoadedListener);// 设置地图加载完成事件监听器
 		aMap.setOnMarkerClickListener(markerClickListener);
 	}
     /**
      * 设置楼栋Marker
      */
     private void setUpMarker() {
 		// Blocks with a Y of 0 are treated as having no position and get no marker; Y is used as
 		// latitude and X as longitude.
 		if(blockBeans !=null && blockBeans.size()>0){
 			for (BlockBean element : blockBeans) {
 				if(element.getY()!=0){
 					MarkerOptions markerOption = new MarkerOptions();
 					markerOption.position(new LatLng(element.getY(), element.getX()));
 					markerOption.perspective(true);
 					markerOption.draggable(false);
 					BlockMarkerView myPriceMarker = new BlockMarkerView(context,element.getBlockNum());
 					markerOption.icon(BitmapDescriptorFactory.fromView(myPriceMarker));
 					Marker currentMarker = aMap.addMarker(markerOption);
 					// Storing the block id on the marker is what lets markerClickListener know
 					// which block was tapped.
 					currentMarker.setObject(element.getBLOCK_ID());
 					currentMarker.hideInfoWindow();
 				}
 			}
 		}
 	}
 	AMap.OnMapLoadedListener onMapLoadedListener = new AMap.OnMapLoadedListener() {
 		@Override
 		public void onMapLoaded() {
 			// Centres on the unit's own coordinates at zoom 18 with no tilt and no bearing.
 			aMap.moveCamera(CameraUpdateFactory
 					.newCameraPosition(new CameraPosition(
 							new LatLng(bean.getY(), bean.getX()), 18, 0, 0)));
 		}
 	};
 	/**
     * 截图并弹出分享 
     */
   private void showBottomDialog(){
 	   // Each share writes a new PNG named by the current millisecond time into the public
 	   // Pictures directory.
 	   File file = new File(Environment.getExternalStoragePublicDirectory(      
 			   Environment.DIRECTORY_PICTURES),System.currentTimeMillis()+".png"); 
 	  String photoPath = file.getAbsolutePath(); 
 	  // Only the linear layout is captured, not the whole window.
 	  Bitmap bitmap = ScreenShot.getBitmapByView(linear);
 	  ScreenShot.savePicByPNG(bitmap, photoPath);
 	  AndroidShare shre = new AndroidShare(context,"来自房价点评的分享",photoPath);
 		  Window window  = shre.getWindow();  
 	      window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
 	      window.setWindowAnimations(R.style.dialogWindowAnim);
 	      shre.setCanceledOnTouchOutside(true);
 	      shre.show(); 
 	      // setLayout comes after show() so that the full-width size applies to the displayed
 	      // dialog window.
 	      window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
   }
   /**
    * 点击数判断是否收藏过
    * @return        如果已经被收藏，返回数据库id，否则为-1
    */
   private int isSaved(){
	  // Returns -1 when bean is null, when no row matches, or when the query throws. Otherwise it
	  // returns the id of the last matching row, since the loop does not stop at the first match.
	  try {
			List<ShowBean> beans = null;
			int savedId = -1;
			if(null!=bean){
				beans = dbUtils.findAll(Selector.from(ShowBean.class));
				if (beans!=null && beans.size()>0) {
					for (ShowBean sbean : beans) {
						if(sbean.getUnitId().equals(showBean.getUnitId())){
							savedId=sbean.getId();
						}
					}
				}
			}
			return savedId;
		} catch (DbException e) {
			e.printStackTrace();
			return -1;
		}
	   
   }

   /**
    * Lets the fragments read the loaded unit; this returns null before the fetch completes.
    */
   public SecondDetailBean getSecondBean(){
	   return bean;
   }
}
