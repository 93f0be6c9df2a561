/*
 * Shows a paged list of new housing projects for the current city, fetched with the filters held
 * in one NewHouseFilterParam. The filter panel fragment, the feature chip row, keyword search
 * events and launch extras each rewrite that object before forcing a reload from page one. Loading
 * runs on background threads through AndroidAnnotations: getNewHouseList fetches a page, then
 * posts the list changes, the empty/content state and the end of the refresh back to the UI
 * thread. Pull-to-refresh and scroll-to-bottom callbacks decide when it runs. The screen also
 * keeps a compare-count badge and the location coordinates up to date.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.base.envetbus.entity.SearchKeyWordData;
import com.braretix.housingprice.business.map.amap.SearchHouseByMapActivity_;
import com.braretix.housingprice.business.map.amap.data.MapConfig;
import com.braretix.housingprice.business.map.amap.utils.MapUtils;
import com.braretix.housingprice.business.newhouse.adapter.NewHouseListAdapter;
import com.braretix.housingprice.business.newhouse.data.FilterData;
import com.braretix.housingprice.business.newhouse.data.FilterDataCode;
import com.braretix.housingprice.business.newhouse.data.FilterType;
import com.braretix.housingprice.business.newhouse.data.NewHouseFilterParam;
import com.braretix.housingprice.business.newhouse.filter.FilterSelectedBarFragment;
import com.braretix.housingprice.business.newhouse.filter.NewHouseFilterFragment_;
import com.braretix.housingprice.business.newhouse.fragment.LongClickHouseItemDialogFragment;
import com.braretix.housingprice.business.newhouse.fragment.LongClickHouseItemDialogFragment_;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.housingprice.widget.HouseCompareEntranceView;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.braretix.library.api.entity.newhouse.FilterfeaturesItem;
import com.braretix.library.api.entity.newhouse.LpCmpChooseListEntity;
import com.braretix.library.api.entity.newhouse.NewHouseFilterfeaturesEntity;
import com.braretix.library.api.entity.newhouse.NewHouseListEntity;
import com.braretix.library.api.entity.newhouse.NewHouseListItem;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.mugen.MugenCallbacks;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.widget.AutoMoreLoadListview;
import com.melbetor.library.widget.IconEditText;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_new_house_list)
public class NewHouseListActivity extends BaseProjectActivity {

	/**
	 * Intent extra keys written by jumpToNewHouseListActivity and read back by judgeSource; both
	 * must be present for the extras to be used.
	 */
	public static final String KEY_FILTER_PARAM = "key_filter_param";
	public static final String KEY_FILTER_TYPE = "key_filter_type";

	@ViewById(R.id.tv_map)
	TextView mTv_map_icon;
	@ViewById(R.id.icon_edt_search)
	IconEditText mIcon_edt_search;
	@ViewById(R.id.lv_new_house)
	AutoMoreLoadListview mLv_new_house;
	@ViewById(R.id.new_house_swipeRefreshLayout)
	PtrClassicFrameLayout mPullRefreshLayout;
	@ViewById(R.id.hcev_house_compare)
	HouseCompareEntranceView mHouseCompareEntranceView;
	@ViewById(R.id.ll_empty)
	View mEmptyView;
	@ViewById(R.id.ll_filterfeatures)
	LinearLayout mLl_filterfeatures;
	@ViewById(R.id.hscrollview_feature)
	HorizontalScrollView mHscrollviewFeature;

	/**
	 * Created in initConfig before judgeSource and initFilter use it, so afterview must keep that
	 * order.
	 */
	protected NewHouseFilterFragment_ mNewHouseFilterFragment_;

	/**
	 * Code of the highlighted feature chip; null or empty means no chip is selected, and each
	 * other filter path resets it to null.
	 */
	private String mClickTable;
	private LongClickHouseItemDialogFragment_ mLongClickHouseItemDialogFragment_;

	private String mCityCode = null;
	private Context mContext;

	private ArrayList<NewHouseListItem> mNewHouseListItems;
	private NewHouseListAdapter mNewHouseListAdapter;
	/**
	 * One-based page number of the last requested page; every reload path sets it back to 1.
	 */
	private int pageIndex = 1;
	/**
	 * Page size sent with every list request.
	 */
	private final int ROWSNUM = 15;
	/**
	 * Written on both the UI thread and the background thread; MugenCallbacks reads it to avoid
	 * starting a second load while one is running.
	 */
	private boolean isLoading = false;
	/**
	 * Total item count reported by the server; stays 0 until the first successful response.
	 */
	private int itotalNum = 0;
	private UserInfo userInfo;

	/**
	 * Passed with minDistance to the location request.
	 */
	private final long minTime = 10000;
	private final float minDistance = 15;
	private MapUtils mMapTool;

	/**
	 * The live query sent by getNewHouseList; the handlers clear and refill it before each reload.
	 */
	private NewHouseFilterParam mNewHouseFilterParam;

	private ArrayList<FilterfeaturesItem> mFilterfeaturesItems;
	private ArrayList<TextView> mFilterfeaturesTextViews;

	private String mKeyWord = "";
	
	/**
	 * Launch filter read from the intent; filterType stays ERROR when the activity was started
	 * without both extras.
	 */
	private NewHouseFilterParam filterParam;
	private int filterType = FilterType.ERROR.getCode();

	/**
	 * Launches the generated NewHouseListActivity_ subclass with a preset filter that judgeSource
	 * applies during afterview.
	 */
	public static void jumpToNewHouseListActivity(Context context, NewHouseFilterParam filterParam, FilterType filterType) {
		Intent intent = new Intent(context, NewHouseListActivity_.class);
		Bundle bundle = new Bundle();
		bundle.putParcelable(KEY_FILTER_PARAM, filterParam);
		bundle.putInt(KEY_FILTER_TYPE, filterType.getCode());
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on each resume, so the badge follows a login or logout done on another screen.
		userInfo = UserManager.getInstance().getUserInfo(app);
		refreshCompareLpNums();
	}

	private void refreshCompareLpNums() {
		// Logged-in users get the count from the server; otherwise it is the size of the locally
		// stored compare list, or 0 when that list is null.
		if (checkUserInfo(userInfo)) {
			getCompareLpList();
		} else {
			int total = 0;
			if (FangJiaDpConfig.getInstance().getCmpList() != null) {
				total = FangJiaDpConfig.getInstance().getCmpList().size();
			}
			mHouseCompareEntranceView.setHouseCompareNum(total);
		}
	}

	@Background(id = "getCompareLpList")
	void getCompareLpList() {
		// Runs on a background thread and reads only the total count; the badge update is posted
		// back through updateHouseCompareNum.
		LpCmpChooseListEntity entity = FangjiadpApi.getInstance(mContext)
				.getLpCmpListData(userInfo, "", pageIndex, ROWSNUM);
		if (commonDealWithNetData(entity) && entity.getData() != null) {
			int total = entity.getData().getiTotalNum();
			updateHouseCompareNum(total);
		}
	}

	protected void showLongClickHouseItemDialogFragment(String xfID) {
		// The dialog is created once and reused, so its compare listener is registered only once;
		// later long clicks only change the building ID.
		if (mLongClickHouseItemDialogFragment_ == null) {
			mLongClickHouseItemDialogFragment_ = new LongClickHouseItemDialogFragment_();
			mLongClickHouseItemDialogFragment_
					.setAddCompareListener(new LongClickHouseItemDialogFragment.addCompareListener() {

						@Override
						public void addCompareSuccess() {
							refreshCompareLpNums();
						}
					});
		}
		mLongClickHouseItemDialogFragment_.setBuildingID(xfID);
		mLongClickHouseItemDialogFragment_.show(
				getSupportFragmentManager(), "itemlongclick");
	}

	@UiThread
	void updateHouseCompareNum(int total) {
		mHouseCompareEntranceView.setHouseCompareNum(total);
	}

	@AfterViews
	void afterview() {
		initConfig();
		requestLocation();
		initFilterParam();
		initFilter();
		initFeatureFilter();
		initTitle();
		initListView();
	}

	@Click(R.id.tv_map)
	void searchHouseByMap() {
		libStartActivity(SearchHouseByMapActivity_.class);
	}

	@Click(R.id.hcev_house_compare)
	void jumpToHouseCompareList() {
		LpCompareListActivity_.intent(mContext).start();
	}

	@Override
	public void onBackPressed() {
		// A back press first closes an open filter drop-down and only leaves the screen when none
		// is showing.
		if (mNewHouseFilterFragment_.isSelectBarShowing()) {
			mNewHouseFilterFragment_.closeSeclectBar();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Called by EventBus for posted SearchKeyWordData; registration lasts from onCreate to
	 * onDestroy.
	 */
	public void onEvent(SearchKeyWordData data) {

		// The chip selection is dropped even when data is null.
		mClickTable = null;

		if (data == null) {
			return;
		}

		String keyword = data.keyword;
		if (keyword != null) {
			// Only xinfang-type keywords are handled: the whole query is cleared, including
			// region, price, layout and feature, and replaced by the keyword plus the current
			// coordinates.
			if (data.type == SearchKeyWordData.TYPE_OF_XF) {
				mKeyWord = keyword;
				mIcon_edt_search.setText(mKeyWord);
				resetFilterConfig(false);
				mNewHouseFilterParam.clearAll();
				mNewHouseFilterParam.setKeyword(keyword);
				mNewHouseFilterParam.setLat(mLat);
				mNewHouseFilterParam.setLon(mLon);

				quickAutoRefreash();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private void initConfig() {
		mContext = this;
		mMapTool = new MapUtils(mContext);
		mCityCode = FangJiaDpConfig.getInstance().getCurrentCityCode(this);
		mNewHouseFilterFragment_ = new NewHouseFilterFragment_();
	}

	private void initTitle() {

		IconfontUtil.setIcon(mContext, mIcon_edt_search.getLeftIcon(),
				FangjiadpIcon.SEARCH_IC);
		IconfontUtil.setIcon(mContext, mTv_map_icon,
				FangjiadpIcon.MAP_FIND_HOUSE_ICON);

		// The field is never edited here; it only acts as a button that opens SearchActivity with
		// TYPE_OF_XF, the same type onEvent accepts.
		mIcon_edt_search.getEditext().clearFocus();
		mIcon_edt_search.getEditext().setCursorVisible(false);

		mIcon_edt_search.getEditext().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toggleSoftInput(mIcon_edt_search.getEditext());
				SearchActivity_.intent(mContext).mJumpFlage(
						SearchKeyWordData.TYPE_OF_XF).start();
			}
		});

	}

	private void initListView() {
		mNewHouseListItems = new ArrayList<NewHouseListItem>();
		mNewHouseListAdapter = new NewHouseListAdapter(mContext,
				mNewHouseListItems);
		mLv_new_house.setAdapter(mNewHouseListAdapter);
		setItemListener();
		// initPullToRefreah is called last because its delayed first refresh uses the adapter
		// created above.
		mNewHouseListAdapter.setListviewEmptyView(mEmptyView);

		initPullToRefreah();
		initLoadMore();
	}

	private void setItemListener() {

		mLv_new_house.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row data feeds a NewHouseDetailBean with the building ID as a string and
				// empty strings for the fields the list item does not carry.
				NewHouseListItem item = (NewHouseListItem) mNewHouseListAdapter
						.getItem(position);

				NewHouseDetailBean detailBean = new NewHouseDetailBean(
						String.valueOf(item.getiBuildingID()), "",
						item.getsName(), item.getsPrice(), item.getsUnit(),
						item.getsRegion(), item.getsImgUrl(), "", "");
				NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext,
						detailBean);

			}
		});

		mLv_new_house
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						NewHouseListItem item = (NewHouseListItem) mNewHouseListAdapter
								.getItem(position);
						showLongClickHouseItemDialogFragment(String
								.valueOf(item.getiBuildingID()));
						// Returning true consumes the long click, so the item click listener does
						// not also open the detail screen.
						return true;
					}
				});

	}

	private void initFilterParam() {
		mNewHouseFilterParam = new NewHouseFilterParam();
		mNewHouseFilterParam.clearAll();

		// Location is requested asynchronously just before this, so when mLat or mLon is still
		// null the last stored coordinates are used; they stay null if none were stored.
		if (mLat == null || mLon == null) {
			CustomLatLng LatLng = FangJiaDpConfig.getInstance().getLatLng(
					mContext);
			if (LatLng != null) {
				mLat = LatLng.getmLat();
				mLon = LatLng.getmLng();
			}

		}

		mNewHouseFilterParam.setLat(mLat);
		mNewHouseFilterParam.setLon(mLon);
		// Runs after the defaults so launch extras can override region, price, layout, keyword,
		// feature and the city code.
		judgeSource();

	}

	private void initFeatureFilter() {
		mFilterfeaturesItems = new ArrayList<FilterfeaturesItem>();
		mFilterfeaturesTextViews = new ArrayList<TextView>();
		getFeatureFilterData();
	}

	private void initFilter() {
		// Adds the filter panel fragment to the selected_bar_rl container.
		libAddOrSwitchFragment(R.id.selected_bar_rl,mNewHouseFilterFragment_);
		
		
		mNewHouseFilterFragment_.setOnFilterSelectListener(new FilterSelectedBarFragment.FilterSelectListener() {
			
			@Override
			public void OnFilterSelectSucces(FilterData filterData) {
				mClickTable = null;
				resetFilterConfig(false);
				// Keeps any searched keyword but replaces the region, price, layout and feature
				// choices with the panel's selection; the feature chip highlight is cleared
				// through resetFilterConfig.
				mNewHouseFilterParam.clearAllWithOutKeyWord();
				mNewHouseFilterParam.setRegionID(filterData.getRegionID());
				mNewHouseFilterParam.setPriceID(filterData.getPriceID());
				mNewHouseFilterParam.setLayoutID(filterData.getLayoutID());
				mNewHouseFilterParam.setLat(mLat);
				mNewHouseFilterParam.setLon(mLon);
				quickAutoRefreash();
				
			}
		});
	}

	private void initLoadMore() {

		mLv_new_house.setCallBack(new MugenCallbacks() {

			@Override
			public boolean isLoading() {
				return isLoading;
			}

			@Override
			public boolean hasLoadedAllItems() {
				// All items are loaded once the adapter holds at least itotalNum rows; with
				// itotalNum 40 and 15 rows per page, pages 1, 2 and 3 give 15, 30 and 40 rows, so
				// loading stops after page 3.
				if (mNewHouseListAdapter.getCount() >= itotalNum) {
					mLv_new_house.setStartLoadMore(false);
					return true;
				}
				return false;
			}

			@Override
			public void onLoadMore() {
				mLv_new_house.setStartLoadMore(true);
				isLoading = true;
				// pageIndex is advanced before the request and is rolled back if the request
				// fails, so the next scroll asks for the same page again.
				pageIndex++;
				getNewHouseList(false);
			}
		});

	}

	private void initPullToRefreah() {
		MaterialHeader header = new MaterialHeader(mContext);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, UIUtil.dip2px(mContext, 15), 0,
				UIUtil.dip2px(mContext, 10));
		header.setPtrFrameLayout(mPullRefreshLayout);
		mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
		mPullRefreshLayout.setHeaderView(header);
		mPullRefreshLayout.addPtrUIHandler(header);
		// Posted with a 100 ms delay, so it runs after setPtrHandler below has been set and the
		// handler's onRefreshBegin receives the refresh.
		firstAutoRefreash();
		mPullRefreshLayout.setLastUpdateTimeRelateObject(this);
		mPullRefreshLayout.setPtrHandler(new PtrHandler() {

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
					View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull always restarts from page 1; the old rows are replaced only if the
				// request succeeds.
				pageIndex = 1;
				isLoading = true;
				getNewHouseList(true);
			}

		});
	}

	@UiThread(delay = 100)
	void firstAutoRefreash() {
		// Sets the content state so the empty view is not shown during the first load.
		mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		mPullRefreshLayout.autoRefresh(false);
	}

	@UiThread(delay = 100)
	void quickAutoRefreash() {
		// Reloads without the pull header, showing a loading dialog that updateListUI closes.
		libShowLoadingProgress();
		pageIndex = 1;
		mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		isLoading = true;
		getNewHouseList(true);
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void completeRefreash() {
		mPullRefreshLayout.refreshComplete();
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void completeLoadMore() {
		mLv_new_house.setStartLoadMore(false);
	}

	@Background(id = "getFeatureFilterData")
	void getFeatureFilterData() {
		NewHouseFilterfeaturesEntity entity = FangjiadpApi.getInstance(mContext)
				.getNewHouseFilterfeatures(mCityCode);

		// A successful response shows the chip row even when it has no features; a failed one
		// hides the row.
		if (entity != null && entity.isOk() && entity.getData() != null) {
			ArrayList<FilterfeaturesItem> filterfeaturesItems = entity
					.getData().getFeatures();
			if (filterfeaturesItems != null && filterfeaturesItems.size() > 0
					&& !filterfeaturesItems.isEmpty()) {
				// Items are appended to the list created in initFeatureFilter, so a second
				// successful call would add duplicates.
				mFilterfeaturesItems.addAll(filterfeaturesItems);
			}
			setFeatureFilterVisble(true);
			updateFeatureFilterUI();
		} else {
			setFeatureFilterVisble(false);
		}

	}

	@Background(id = "getNewHouseList")
	void getNewHouseList(boolean isRefreash) {
		// Runs on a background thread; the entity is read from the shared query at call time, so a
		// filter change during the request affects only the next request.
		NewHouseListEntity entity = FangjiadpApi
				.getInstance(mContext)
				.postNewHouseList(mCityCode, pageIndex, ROWSNUM,
						mNewHouseFilterParam.getRegionID(),
						mNewHouseFilterParam.getPriceID(),
						mNewHouseFilterParam.getLayoutID(),
						mNewHouseFilterParam.getFeatureID(),
						mNewHouseFilterParam.getKeyword(),
						mNewHouseFilterParam.getLat(),
						mNewHouseFilterParam.getLon());
		if (entity != null && entity.isOk() && entity.getData() != null) {
			if (isRefreash) {
				// clearAllData and addAllData are posted to the UI thread in this order, so the
				// old rows are removed before the new page is appended.
				clearAllData();
			} else if (!isRefreash) {
				completeLoadMore();
			}

			itotalNum = entity.getData().getiTotalNum();
			ArrayList<NewHouseListItem> newHouseListItems = entity.getData()
					.getList();
			if (newHouseListItems != null && newHouseListItems.size() > 0
					&& !newHouseListItems.isEmpty()) {
				addAllData(newHouseListItems);
			}
		} else if (!isRefreash) {
			// On a failed refresh the current rows stay in place; on a failed load-more the page
			// number is rolled back.
			pageIndex--;
		}
		// These run on every outcome so the loading dialog, the pull header and the isLoading flag
		// are always released.
		updateListUI();
		isLoading = false;
		completeRefreash();
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void updateListUI() {
		libCloseLoadingProgress();
		// The empty view is shown only when no rows are present after the update.
		if (mNewHouseListAdapter.getCount() > 0) {
			mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		} else {
			mNewHouseListAdapter.setViewState(HBaseAdapter.ViewState.EMPTY);
		}
		mNewHouseListAdapter.notifyDataSetChanged();
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void updateFeatureFilterUI() {

		if (mFilterfeaturesItems == null || mFilterfeaturesItems.size() <= 0
				|| mFilterfeaturesItems.isEmpty()) {
			return;
		}

		// One chip is inflated per feature and its TextView is kept so resetFilterConfig can
		// restore its colour.
		for (int i = 0; i < mFilterfeaturesItems.size(); i++) {
			final FilterfeaturesItem item = mFilterfeaturesItems.get(i);
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.item_new_house_filterfeatures_layout, null);
			final TextView tv_feature_name = (TextView) view
					.findViewById(R.id.tv_features_name);
			tv_feature_name.setText(item.getsName());

			tv_feature_name.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Tapping the already selected chip does nothing; any other chip resets the
					// filter panel, clears the whole query including the keyword, searches by that
					// feature alone and empties the search box.
					if (TextUtils.isEmpty(mClickTable) || !mClickTable.equals(item.getsCode())) {
						resetFilterConfig(true);
						tv_feature_name.setTextColor(getResources().getColor(R.color.color_new_house_red));
						mNewHouseFilterParam.clearAll();
						mNewHouseFilterParam.setFeatureID(item.getsCode());
						mNewHouseFilterParam.setLat(mLat);
						mNewHouseFilterParam.setLon(mLon);
						quickAutoRefreash();
						mClickTable = item.getsCode();
						mIcon_edt_search.setText("");
					}
				}
			});

			// When the screen was launched with a FEATURE filter, the chip whose code matches the
			// launch feature ID is highlighted and recorded as selected, matching the query
			// judgeSource already built.
			if (filterType == FilterType.FEATURE.getCode()) {
				if (filterParam != null) {
					if (!TextUtils.isEmpty(filterParam.getFeatureID())) {
						if (item.getsCode().equals(filterParam.getFeatureID())) {
							tv_feature_name.setTextColor(getResources().getColor(R.color.color_new_house_red));
							mClickTable = filterParam.getFeatureID();
							autoScroll(i);
						}
					}
				}
			}

			mLl_filterfeatures.addView(view);
			mFilterfeaturesTextViews.add(tv_feature_name);

		}
	}
	
	@UiThread(delay = 300)
	void autoScroll(int index) {
		// Posted 300 ms after the call, by which time the loop has added the chips.
		mHscrollviewFeature.smoothScrollTo(0, index);
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void clearAllData() {
		mNewHouseListItems.clear();
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void addAllData(ArrayList<NewHouseListItem> items) {
		mNewHouseListItems.addAll(items);
	}

	@UiThread(propagation = UiThread.Propagation.REUSE)
	void setFeatureFilterVisble(boolean isShow) {
		if (mLl_filterfeatures != null) {
			mLl_filterfeatures.setVisibility(isShow ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 重置FilterPanel 和 featureFilter的条目的Data
	 */
	private void resetFilterConfig(boolean isResetFilter) {

		// Empties the list right away so stale rows are not shown while the reload runs, and
		// returns every chip to the default colour. Only the feature chip path passes true to also
		// reset the filter panel; the search and panel paths keep the panel state.
		pageIndex = 1;
		if (mNewHouseListItems.size() > 0) {
			mNewHouseListItems.clear();
			mNewHouseListAdapter.notifyDataSetChanged();
		}

		if (mFilterfeaturesTextViews != null) {
			for (TextView textView : mFilterfeaturesTextViews) {
				textView.setTextColor(getResources().getColor(R.color.color_new_house_des_black));
			}
		}
		
		if (isResetFilter) {
			mNewHouseFilterFragment_.resetFilterData();
		}
	}

	private void judgeSource() {

		if (getIntent() == null) {
			return;
		}

		// Without both extras the screen keeps the default query and filterType stays ERROR.
		if (!getIntent().hasExtra(KEY_FILTER_PARAM) || !getIntent().hasExtra(KEY_FILTER_TYPE)) {
			return;
		}
		
		filterParam = (NewHouseFilterParam) getIntent()
				.getParcelableExtra(KEY_FILTER_PARAM);
		
		// filterType is stored even when the parcel is null, but every later use also checks
		// filterParam.
		filterType = getIntent().getIntExtra(KEY_FILTER_TYPE, FilterType.ERROR.getCode());
		
		if (filterParam == null) {
			return;
		}
		
		// MULTY copies region, price, layout and keyword; a non-empty city ID also replaces the
		// city code and is handed to the filter panel together with the selected IDs.
		if (filterType == FilterType.MULTY.getCode()) {

			mNewHouseFilterParam.setRegionID(filterParam.getRegionID());
			mNewHouseFilterParam.setPriceID(filterParam.getPriceID());
			mNewHouseFilterParam.setLayoutID(filterParam.getLayoutID());
			mNewHouseFilterParam.setKeyword(filterParam.getKeyword());
			if (!TextUtils.isEmpty(filterParam.getKeyword())) {
				mIcon_edt_search.setText(filterParam.getKeyword());
			}
			
			if (!TextUtils.isEmpty(filterParam.getCityID())) {
				mCityCode = filterParam.getCityID();
				mNewHouseFilterFragment_.needChangeFilter(filterParam.getCityID(), new FilterData(filterParam.getRegionID(),
						filterParam.getPriceID(), filterParam.getLayoutID()));
				mNewHouseFilterFragment_.setFilterDataCode(new FilterDataCode(filterParam.getRegionID(),
						filterParam.getPriceID(), filterParam.getLayoutID()));
			}
		
		}
		
		// FEATURE needs a non-empty feature ID; the matching chip is highlighted later in
		// updateFeatureFilterUI.
		if ( (filterType == FilterType.FEATURE.getCode()) && !TextUtils.isEmpty(filterParam.getFeatureID())) {
			mNewHouseFilterParam.setFeatureID(filterParam.getFeatureID());
			if (!TextUtils.isEmpty(filterParam.getCityID())) {
				mCityCode = filterParam.getCityID();
				mNewHouseFilterFragment_.needChangeFilter(filterParam.getCityID(), new FilterData(filterParam.getRegionID(),
						filterParam.getPriceID(), filterParam.getLayoutID()));
			}
		}
		
	}

	private void requestLocation() {
		mMapTool.requestLocation(this, MapConfig.LocationMODE.MULTY,
				MapConfig.LocationTIME.ONE, minTime, minDistance,
				new MapUtils.OnLocationListener() {

					@Override
					public void OnLocationSuccess(AMapLocation aMapLocation) {
						// New coordinates are saved for later launches but are not written into
						// the current query; they take effect at the next filter or keyword
						// change.
						mLat = Double.toString(aMapLocation.getLatitude());
						mLon = Double.toString(aMapLocation.getLongitude());
						FangJiaDpConfig.getInstance().setLatLng(
								new CustomLatLng(mLat, mLon), mContext);
					}

					// A failure is ignored and the stored coordinates stay in use.
					@Override
					public void OnLocationFail() {
					}
				});
	}

}
