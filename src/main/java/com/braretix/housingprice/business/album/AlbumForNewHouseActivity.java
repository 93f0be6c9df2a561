/*
 * Shows one swipeable gallery built from several picture categories of a building. After the views
 * bind, a background task fetches the album. On the UI thread, the category lists are flattened
 * into mUrls, each non-empty category's first index is kept in mCategoryStarts, and one tab is
 * added per category. The pager adapter reads mUrls, and every page change calls updateIndex,
 * which maps the position back to its category for the counter and tab colours. onDestroy cancels
 * the fetch by the same id that @Background uses.
 */
package com.braretix.housingprice.business.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.album.AlbumBean;
import com.braretix.library.api.entity.album.AlbumEntity;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

import uk.co.senab.photoview.PhotoView;

/**
 * 新房相册：所有分类的图片连成一个可左右滑动的图集，下方分类标签点击跳到该类第一张
 */
@EActivity(R.layout.activity_album_for_new_house)
public class AlbumForNewHouseActivity extends BaseProjectActivity {

	/**
	 * Intent key for the building id; jumpToSelf writes it and afterViews reads it back.
	 */
	public static final String ACTIVITY_EXTRA_KEY_BUILDING_ID = "ACTIVITY_EXTRA_KEY_BUILDING_ID";

	private static final int COLOR_SELECTED = Color.parseColor("#ff8a00");
	private static final int COLOR_NORMAL = Color.parseColor("#999999");

	@ViewById(R.id.album_viewpager)
	ViewPager mViewPager;

	@ViewById(R.id.album_index_tv)
	TextView mTvIndex;

	@ViewById(R.id.album_category_ll)
	LinearLayout mLlCategory;

	/** 所有图片地址 */
	private final ArrayList<String> mUrls = new ArrayList<String>();
	/** 各分类名称和第一张图片在mUrls中的位置 */
	private final ArrayList<String> mCategoryNames = new ArrayList<String>();
	/**
	 * Kept index-aligned with mCategoryNames and with the tabs in mLlCategory. The values strictly
	 * increase because empty categories are never added.
	 */
	private final ArrayList<Integer> mCategoryStarts = new ArrayList<Integer>();

	/**
	 * Starts the AndroidAnnotations subclass, which applies the layout and view bindings, rather
	 * than this class itself.
	 */
	public static void jumpToSelf(Activity activity, String buildingID) {
		Intent intent = new Intent(activity, AlbumForNewHouseActivity_.class);
		intent.putExtra(ACTIVITY_EXTRA_KEY_BUILDING_ID, buildingID);
		activity.startActivity(intent);
	}

	@AfterViews
	void afterViews() {
		displayPageTitle("楼盘相册");
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndex(position);
			}
		});
		getAlbumData(libGetExtraOptInt(ACTIVITY_EXTRA_KEY_BUILDING_ID));
	}

	/**
	 * Runs off the UI thread, and its id must match the one cancelled in onDestroy. The UI is
	 * touched only when commonDealWithNetData accepts the entity and its data is non-null;
	 * otherwise the pager keeps its current pages.
	 */
	@Background(id = "getAlbumData")
	void getAlbumData(int buildingID) {
		libShowLoadingProgress();
		FangJiaDpConfig config = FangJiaDpConfig.getInstance();
		AlbumEntity entity = FangjiadpApi.getInstance(mContext).getXfAlbumData(buildingID,
				config.getAlumbWidth(mContext), config.getAlumHeight(mContext));
		libCloseLoadingProgress();
		if (commonDealWithNetData(entity) && entity.getData() != null) {
			updateAlbumUI(entity.getData());
		}
	}

	@UiThread
	void updateAlbumUI(AlbumBean album) {
		mUrls.clear();
		mCategoryNames.clear();
		mCategoryStarts.clear();
		addCategory("效果图", album.getXiaoguoUrl());
		addCategory("户型图", album.getHuxingUrl());
		addCategory("实景图", album.getShijingUrl());
		addCategory("总平图", album.getZongpingUrl());
		addCategory("周边配套", album.getZhoubianUrl());
		addCategory("评测图", album.getPingceUrl());
		// The adapter must be told right after mUrls changes, because ViewPager checks that
		// getCount still matches the count it last saw.
		mAdapter.notifyDataSetChanged();

		mLlCategory.removeAllViews();
		for (int i = 0; i < mCategoryNames.size(); i++) {
			// Copied into a final local so that each click listener jumps to its own category's
			// first page.
			final int start = mCategoryStarts.get(i);
			TextView tab = new TextView(this);
			tab.setText(mCategoryNames.get(i));
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			int padding = UIUtil.dip2px(this, 10);
			tab.setPadding(padding, padding, padding, padding);
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mViewPager.setCurrentItem(start, false);
				}
			});
			mLlCategory.addView(tab);
		}
		// onPageSelected does not fire when the pager is already on page 0, so the counter and tab
		// colours are refreshed directly on the next line.
		mViewPager.setCurrentItem(0, false);
		updateIndex(0);
	}

	/**
	 * Skips null or empty lists, so every recorded category spans at least one page.
	 */
	private void addCategory(String name, ArrayList<String> urls) {
		if (urls != null && urls.size() > 0) {
			mCategoryNames.add(name);
			mCategoryStarts.add(mUrls.size());
			mUrls.addAll(urls);
		}
	}

	/**
	 * 显示"分类 第几张/该类张数"，并高亮当前分类标签
	 */
	private void updateIndex(int position) {
		// This also keeps the code below from reading mCategoryStarts when it is empty.
		if (mUrls.isEmpty()) {
			mTvIndex.setText("暂无图片");
			return;
		}
		// Picks the last category whose start is at or before position, which relies on the starts
		// ascending. With starts [0, 3] and position 4, category becomes 1, start is 3 and end is
		// 5, so the text shows the second name followed by 2/2.
		int category = 0;
		for (int i = 0; i < mCategoryStarts.size(); i++) {
			if (position >= mCategoryStarts.get(i)) {
				category = i;
			}
		}
		int start = mCategoryStarts.get(category);
		int end = category + 1 < mCategoryStarts.size() ? mCategoryStarts.get(category + 1) : mUrls.size();
		mTvIndex.setText(String.format("%s %d/%d", mCategoryNames.get(category), position - start + 1, end - start));
		// Tab i matches category i because the tabs were added in the same loop order.
		for (int i = 0; i < mLlCategory.getChildCount(); i++) {
			((TextView) mLlCategory.getChildAt(i)).setTextColor(i == category ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	/**
	 * Builds each page on demand from mUrls as a zoomable PhotoView loading that URL, and removes
	 * it again in destroyItem.
	 */
	private final PagerAdapter mAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			ImageLoader.getInstance(container.getContext()).loadImage(photoView, mUrls.get(position));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// 数据更换后重建所有页
			return POSITION_NONE;
		}
	};

	@Override
	protected void onDestroy() {
		BackgroundExecutor.cancelAll("getAlbumData", true);
		super.onDestroy();
	}
}
