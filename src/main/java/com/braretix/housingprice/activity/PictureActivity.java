/*
 * Shows a housing unit's pictures, first as a grid and then, after a tap, as a swipeable pager of
 * zoomable full-size images. The intent extra "type" picks the source. With 1, five picture lists
 * keyed 1 to 5 are loaded behind five tab buttons. With 0, one flat array of URLs is loaded and
 * the tab bar is hidden. Worker threads fill map or pics and then post message 1 or 2 to handler,
 * which fills the grid on the main thread. A grid tap sets isUnfolded and swaps the grid for the
 * pager; the back button or Back key reverses this before finishing.
 */
package com.braretix.housingprice.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.adapter.BigPicAdapter;
import com.braretix.housingprice.adapter.NewGridAdapter;
import com.braretix.housingprice.bean.NewPicBean;
import com.braretix.housingprice.service.DataService;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.NetAide;
import com.braretix.housingprice.utils.ToastUtil;
import com.braretix.housingprice.wight.HackyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PictureActivity extends Activity {
	/**
	 * Kept as a field so the anonymous listeners and the handler can pass the activity to
	 * adapters, dialogs and toasts.
	 */
	private Context context = this;

	private ViewPager mViewPager;
	private LayoutInflater mFlater;
	private ImageLoader mImageLoader;

	private String cityName;
	private PhotoViewAttacher mAttacher;
	private String id;
	private String unitname;
	private String[] pics;
	private TextView tip_tv;
	private Button back;
	private TextView no_pic_tv;

	/**
	 * Copied from the intent extra in init; it stays -1 when the extra is missing, and then
	 * nothing is loaded.
	 */
	private int type = -1;
	private GridView gridview;
	/**
	 * Index 0 to 4 of the selected tab button, mapping to beans1 through beans5; showBigPIc
	 * switches on it.
	 */
	private int tab = 0;
	private LinearLayout bottom;
	private Button effect_btn;
	private Button all_pic_btn;
	private Button actual_btn;
	private Button mode_btn;
	private Button house_type_btn;
	/**
	 * True while the pager is shown instead of the grid; the back handling, tab clicks and
	 * onPageSelected all branch on it.
	 */
	private boolean isUnfolded = false;
	private NewGridAdapter adapter;
	/**
	 * Pages of the current pager; showBigPic replaces the whole list, so onPageSelected indexes
	 * the pages now on screen.
	 */
	private ArrayList<View> views;
	/**
	 * Integer arithmetic on the screen width, e.g. 1080 px gives 1080 * 240 / 308 = 841.
	 */
	private static int height;
	/**
	 * Replaced wholesale by the worker thread in getPic with the service result; keys 1 to 5 feed
	 * beans1 to beans5.
	 */
	private Map<Integer, ArrayList<NewPicBean>> map = new HashMap<Integer, ArrayList<NewPicBean>>();
	private ArrayList<NewPicBean> beans1 = new ArrayList<NewPicBean>();
	private ArrayList<NewPicBean> beans2 = new ArrayList<NewPicBean>();
	private ArrayList<NewPicBean> beans3 = new ArrayList<NewPicBean>();
	private ArrayList<NewPicBean> beans4 = new ArrayList<NewPicBean>();
	private ArrayList<NewPicBean> beans5 = new ArrayList<NewPicBean>();

	/**
	 * Created during construction on the main thread, so handleMessage runs there and may touch
	 * views; message 1 comes from getPic and message 2 from getSecondPic.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				MUtils.dismissProgressDialog();
				if (map != null && map.size() > 0) {
					// Only the first list is put in the grid now; the others wait until their tab
					// button is clicked.
					beans1 = map.get(1);
					if (beans1 != null && beans1.size() > 0) {
						adapter = new NewGridAdapter(context, beans1, 1);
						gridview.setAdapter(adapter);
					}
					// A key missing from the map leaves that list null, since Map.get returns
					// null.
					beans2 = map.get(2);
					beans3 = map.get(3);
					beans4 = map.get(4);
					beans5 = map.get(5);
				} else {
					no_pic_tv.setVisibility(View.VISIBLE);
				}
				break;
			case 2:
				MUtils.dismissProgressDialog();
				if (pics != null && pics.length > 0) {
					// Third argument 0 goes with the URL array and 1 with bean lists, matching the
					// type extra.
					adapter = new NewGridAdapter(context, pics, 0);
					gridview.setAdapter(adapter);
				} else {
					no_pic_tv.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
		};
	};
	/**
	 * Shared by the back button and the five tab buttons.
	 */
	private OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				if (isUnfolded) {
					mViewPager.setVisibility(View.GONE);
					gridview.setVisibility(View.VISIBLE);
					isUnfolded = false;
					tip_tv.setText(unitname);
				} else {
					finish();
				}
				break;
			case R.id.effect_btn:
				// Each tab case colours its own button orange and the other four white, swaps the
				// grid to its list and records tab.
				effect_btn.setTextColor(getResources().getColor(R.color.orange));
				all_pic_btn.setTextColor(Color.WHITE);
				actual_btn.setTextColor(Color.WHITE);
				mode_btn.setTextColor(Color.WHITE);
				house_type_btn.setTextColor(Color.WHITE);
				adapter = new NewGridAdapter(context, beans1, 1);
				gridview.setAdapter(adapter);
				tab = 0;
				// When the pager is open, it is rebuilt for the new tab at its first page; the
				// hidden grid is still updated so closing the pager shows the new tab.
				if (isUnfolded) {
					showBigPIc(tab, 0);
				}
				break;
			case R.id.all_pic_btn:
				effect_btn.setTextColor(Color.WHITE);
				all_pic_btn.setTextColor(getResources().getColor(R.color.orange));
				actual_btn.setTextColor(Color.WHITE);
				mode_btn.setTextColor(Color.WHITE);
				house_type_btn.setTextColor(Color.WHITE);
				adapter = new NewGridAdapter(context, beans2, 1);
				gridview.setAdapter(adapter);
				tab = 1;
				if (isUnfolded) {
					showBigPIc(tab, 0);
				}
				break;
			case R.id.actual_btn:
				effect_btn.setTextColor(Color.WHITE);
				all_pic_btn.setTextColor(Color.WHITE);
				actual_btn.setTextColor(getResources().getColor(R.color.orange));
				mode_btn.setTextColor(Color.WHITE);
				house_type_btn.setTextColor(Color.WHITE);
				adapter = new NewGridAdapter(context, beans3, 1);
				gridview.setAdapter(adapter);
				tab = 2;
				if (isUnfolded) {
					showBigPIc(tab, 0);
				}
				break;
			case R.id.mode_btn:
				effect_btn.setTextColor(Color.WHITE);
				all_pic_btn.setTextColor(Color.WHITE);
				actual_btn.setTextColor(Color.WHITE);
				mode_btn.setTextColor(getResources().getColor(R.color.orange));
				house_type_btn.setTextColor(Color.WHITE);
				adapter = new NewGridAdapter(context, beans4, 1);
				gridview.setAdapter(adapter);
				tab = 3;
				if (isUnfolded) {
					showBigPIc(tab, 0);
				}
				break;
			case R.id.house_type_btn:
				effect_btn.setTextColor(Color.WHITE);
				all_pic_btn.setTextColor(Color.WHITE);
				actual_btn.setTextColor(Color.WHITE);
				mode_btn.setTextColor(Color.WHITE);
				house_type_btn.setTextColor(getResources().getColor(R.color.orange));
				adapter = new NewGridAdapter(context, beans5, 1);
				gridview.setAdapter(adapter);
				tab = 4;
				if (isUnfolded) {
					showBigPIc(tab, 0);
				}
				break;

			default:
				break;
			}

		}
	};
	/**
	 * A grid position equals the pager page index, because both are built from the same list in
	 * the same order.
	 */
	private OnItemClickListener onItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			isUnfolded = true;
			mViewPager.setVisibility(View.VISIBLE);
			gridview.setVisibility(View.GONE);
			if (type == 1) {
				showBigPIc(tab, position);
			} else if (type == 0 && pics != null && pics.length > 0) {
				showBigPic(null, pics, 0);
				// E.g. tapping position 2 of 7 pictures shows "3/7".
				tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(pics.length).toString());
				mViewPager.setCurrentItem(position);
			}
		}
	};

	/**
	 * Rebuilds the pager from the list chosen by tab and sets the counter to position + 1 over the
	 * list size. When that list is null or empty, the pager keeps its old adapter, but
	 * setCurrentItem is still called.
	 */
	private void showBigPIc(int tab, int position) {
		switch (tab) {
		case 0:
			if (beans1 != null && beans1.size() > 0) {
				showBigPic(beans1, null, 1);
				tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(beans1.size()).toString());
			}
			break;
		case 1:
			if (beans2 != null && beans2.size() > 0) {
				showBigPic(beans2, null, 1);
				tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(beans2.size()).toString());
			}
			break;
		case 2:
			if (beans3 != null && beans3.size() > 0) {
				showBigPic(beans3, null, 1);
				tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(beans3.size()).toString());
			}
			break;
		case 3:
			if (beans4 != null && beans4.size() > 0) {
				showBigPic(beans4, null, 1);
				tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(beans4.size()).toString());
			}
			break;
		case 4:
			if (beans5 != null && beans5.size() > 0) {
				showBigPic(beans5, null, 1);
				tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(beans5.size()).toString());
			}
			break;

		default:
			break;
		}
		// Called after showBigPic has set the new adapter, so position refers to the new pages.
		mViewPager.setCurrentItem(position);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pic);
		init();
	}

	/**
	 * Reads the intent extras, wires every listener and then starts loading according to type.
	 */
	private void init() {
		mFlater = LayoutInflater.from(context);
		mImageLoader = ((BaseApplication) getApplication()).getImageLoader();
		cityName = getIntent().getStringExtra("city");
		type = getIntent().getIntExtra("type", -1);
		id = getIntent().getStringExtra("id");
		unitname = getIntent().getStringExtra("unitname");
		height = getResources().getDisplayMetrics().widthPixels * 240 / 308;

		tip_tv = (TextView) findViewById(R.id.tip_tv);
		tip_tv.setText(unitname);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		back = (Button) findViewById(R.id.back);
		back.setOnClickListener(onClickListener);
		no_pic_tv = (TextView) findViewById(R.id.no_pic_tv);
		mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
		mViewPager.setOnPageChangeListener(onPageChangeListener);

		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setOnItemClickListener(onItemClickListener);

		effect_btn = (Button) findViewById(R.id.effect_btn);
		// Tab 0 is the default, so its button starts highlighted.
		effect_btn.setTextColor(getResources().getColor(R.color.orange));
		effect_btn.setOnClickListener(onClickListener);
		all_pic_btn = (Button) findViewById(R.id.all_pic_btn);
		all_pic_btn.setOnClickListener(onClickListener);
		actual_btn = (Button) findViewById(R.id.actual_btn);
		actual_btn.setOnClickListener(onClickListener);
		mode_btn = (Button) findViewById(R.id.mode_btn);
		mode_btn.setOnClickListener(onClickListener);
		house_type_btn = (Button) findViewById(R.id.house_type_btn);
		house_type_btn.setOnClickListener(onClickListener);

		// Only type 1 shows the tab bar; type 0 hides it, and any other value loads nothing.
		if (type == 1) {
			bottom.setVisibility(View.VISIBLE);
			getPic(id);
		} else if (type == 0) {
			getSecondPic(id, cityName);
			bottom.setVisibility(View.GONE);
		}

	}

	/**
	 * Only onPageSelected does work.
	 */
	private OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Type 1 counts the views list. Otherwise the counter uses pics.length and changes
			// only while unfolded.
			if (type == 1) {
				// Every tab (0 to 4) counts the pages the pager holds.
				tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(views.size()).toString());
			} else {
				if (isUnfolded) {
					tip_tv.setText(new StringBuilder().append(position + 1).append("/").append(pics.length).toString());
				}
			}

			// After the counter, a fresh PhotoViewAttacher is put on the selected page's image
			// with FIT_CENTER, so mAttacher ends on the current page.
			ImageView photoView = (ImageView) views.get(position).findViewById(R.id.item_image);
			photoView.setScaleType(ScaleType.FIT_CENTER);
			mAttacher = new PhotoViewAttacher(photoView);
			mAttacher.update();
		}
	};

	/**
	 * The parameter type shadows the field: 1 builds pages from beans, anything else from pics.
	 */
	private void showBigPic(ArrayList<NewPicBean> beans, String[] pics, int type) {
		views = new ArrayList<View>();
		if (type == 1) {
			for (int i = 0; i < beans.size(); i++) {
				// Each page comes from big_pic_item. Its image is loaded through ImageLoader with
				// the normal options and wrapped in a PhotoViewAttacher.
				View v = mFlater.inflate(R.layout.big_pic_item, null);
				ImageView mImageView = (ImageView) v.findViewById(R.id.item_image);
				mImageView.setScaleType(ScaleType.FIT_CENTER);
				mImageLoader.displayImage(beans.get(i).getPicUrl(), mImageView, ImageLoderUtil.getNomalImageOptions());
				// Each pass overwrites mAttacher, so the field keeps only the last page's
				// attacher.
				mAttacher = new PhotoViewAttacher(mImageView);
				mAttacher.update();
				views.add(v);
			}
			mViewPager.setAdapter(new BigPicAdapter(views));
		} else {
			for (int i = 0; i < pics.length; i++) {
				View v = mFlater.inflate(R.layout.big_pic_item, null);
				ImageView mImageView = (ImageView) v.findViewById(R.id.item_image);
				mImageView.setScaleType(ScaleType.FIT_CENTER);
				mImageLoader.displayImage(pics[i], mImageView, ImageLoderUtil.getNomalImageOptions());
				mAttacher = new PhotoViewAttacher(mImageView);
				mAttacher.update();
				views.add(v);
			}
			mViewPager.setAdapter(new BigPicAdapter(views));
		}
	}

	/**
	 * Checks the network first, then shows the progress dialog and fetches on a new thread,
	 * because DataService is called off the main thread. Message 1 later dismisses the dialog.
	 */
	private void getPic(final String id) {
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {

				@Override
				public void run() {
					DataService service = new DataService();
					map = service.getNewPic(id);
					handler.sendEmptyMessage(1);
				}
			}).start();
		} else {
			// The toast says the network is unavailable and asks the user to check the connection.
			// In this case no dialog is shown, and the grid and the no-picture text stay as they
			// were.
			ToastUtil.show(context, "网络不通，请检查网络连接");
		}
	}

	/**
	 * Same flow as getPic for the flat URL array, which is fetched by id and city and ends with
	 * message 2.
	 */
	private void getSecondPic(final String id, final String cityName) {
		if (NetAide.isNetworkAvailable(context)) {
			MUtils.showPd(context);
			new Thread(new Runnable() {

				@Override
				public void run() {
					DataService service = new DataService();
					pics = service.getSecondPic(id, cityName);
					handler.sendEmptyMessage(2);
				}
			}).start();
		} else {
			ToastUtil.show(context, "网络不通，请检查网络连接");
		}
	}

	/**
	 * Cleans up only the attacher still held in mAttacher.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mAttacher != null) {
			mAttacher.cleanup();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back on key-down behaves like the back button: it closes the pager first, then finishes.
		// The event is consumed by returning true.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (isUnfolded) {
				mViewPager.setVisibility(View.GONE);
				gridview.setVisibility(View.VISIBLE);
				isUnfolded = false;
				tip_tv.setText(unitname);
			} else {
				finish();
			}
		} else {
			// Keys other than Back go to the default handling.
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
