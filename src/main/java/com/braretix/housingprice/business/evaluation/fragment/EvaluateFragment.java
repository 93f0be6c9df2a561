/*
 * Shows a paged, pull-to-refresh list of evaluated properties for the current city, narrowed by
 * the region, price and layout picked in an embedded filter bar. A pull-to-refresh, a confirmed
 * filter choice or a city-change event restarts at page one, while scrolling to the end advances
 * the page. Both routes call getListData, which fetches on a background task and hands the results
 * to UI-thread methods that append beans, close the progress indicator and set the adapter's empty
 * or content state. The fields currentPage, isLoading and itotalNum are shared between those
 * callbacks and the background task. onAttach must run before init, because every setup step uses
 * mContext.
 */
package com.braretix.housingprice.business.evaluation.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.evaluation.adapter.EvaluateLpAdapter;
import com.braretix.housingprice.business.evaluation.filter.EvaluateLpFilterFragment_;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity;
import com.braretix.housingprice.business.newhouse.data.FilterData;
import com.braretix.housingprice.business.newhouse.filter.FilterSelectedBarFragment;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.evaluate.EvaluateBean;
import com.braretix.library.api.entity.evaluate.EvaluateEntity;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.mugen.MugenCallbacks;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.widget.AutoMoreLoadListview;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 估价界面的房产列表Fragment
 *
 */
@EFragment(R.layout.fragment_evaluate)
public class EvaluateFragment extends BaseProjectFragment {
	@ViewById(R.id.evaluate_listView)
	AutoMoreLoadListview mEvaluateListView;

	@ViewById(R.id.evaluate_swipeRefreshLayout)
	PtrClassicFrameLayout mPullRefreshLayout;
	@ViewById(R.id.list_emty_view)
	View emptyView;

	/**
	 * The same list instance given to the adapter, assigned only in init and afterwards only
	 * cleared or appended in place.
	 */
	private ArrayList<EvaluateBean> mEvaluateBeansList;

	private EvaluateLpAdapter mEvaluateLpAdapter;

	/**
	 * One-based page for the next request; reset to 1 on every refresh and stepped back when a
	 * load-more gets no usable data.
	 */
	private int currentPage = 1;
	/**
	 * Read by the load-more callback to block a second page request while one is in flight.
	 */
	private boolean isLoading = false;
	/**
	 * Total item count from the last response. It starts at 0, so before any response
	 * hasLoadedAllItems already reports true.
	 */
	private int itotalNum = 0;

	private static int DEFAULT_PAGE_SIZE = 15;

	private BaseProjectActivity mContext;

	/**
	 * Sent with every request. The region, price and layout ids start as null and become empty
	 * strings after a city change.
	 */
	private String mCityID;
	private String mRegionID;
	private String mPriceID;
	private String mLayoutID;

	/**
	 * Cleared after the first fetch finishes, whether it succeeded or not; reload only rebuilds a
	 * filter bar with no bean once this is false.
	 */
	private boolean isFirstLoaded = true;
	protected EvaluateLpFilterFragment_ mFilterSelectedBarFragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Subscribes onEvent to city-change events; onDestroy unregisters it.
		EventBus.getDefault().register(this);

	}

	@AfterViews
	void init() {
		initTitle(R.string.evaluate_list_title);
		// Created before initViews, because the adapter is built around this list.
		mEvaluateBeansList = new ArrayList<EvaluateBean>();
		mCityID = FangJiaDpConfig.getInstance().getCurrentCityCode(mContext);
		initViews();
		initFilter();

	}

	private void initViews() {
		mEvaluateLpAdapter = new EvaluateLpAdapter(mContext, mEvaluateBeansList);
		mEvaluateListView.setAdapter(mEvaluateLpAdapter);
		mEvaluateLpAdapter.setListviewEmptyView(emptyView);
		initPullToRefreah();
		initLoadMore();
	}

	/**
	 * Handles a city chosen elsewhere. It reloads the filter bar's options for that city, drops
	 * the old filters and rows, then triggers a pull refresh that fetches page 1.
	 */
	public void onEvent(CityListApiEntity.CityBean cityBean) {
		mCityID = cityBean.getiCodeID();

		mFilterSelectedBarFragment.updateFilterData(mCityID);
		mRegionID = "";
		mPriceID = "";
		mLayoutID = "";
		if (mEvaluateBeansList.size() != 0) {
			mEvaluateBeansList.clear();
			mEvaluateLpAdapter.notifyDataSetChanged();
		}
		firstAutoRefreash();
	}

	private void initLoadMore() {
		mEvaluateListView.setCallBack(new MugenCallbacks() {
			@Override
			public void onLoadMore() {
				// isLoading is set here, before the background task starts, so repeated scroll
				// callbacks cannot queue the same page twice.
				mEvaluateListView.setStartLoadMore(true);
				isLoading = true;
				// The page advances before the request and is stepped back if the load-more
				// fails, so the next attempt asks for that page again.
				currentPage++;
				getListData(false);
			}

			@Override
			public boolean isLoading() {
				return isLoading;
			}

			@Override
			public boolean hasLoadedAllItems() {
				// 是否加载完成
				boolean hasLoadedAll = false;
				// With itotalNum 40 and pages of 15, adapter counts of 15 and 30 allow further
				// loads. Once the third page brings the count to 40, the footer spinner stops.
				if (mEvaluateLpAdapter.getCount() >= itotalNum) {
					hasLoadedAll = true;
					mEvaluateListView.setStartLoadMore(false);
				}
				return hasLoadedAll;

			}
		});
		mEvaluateListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position equal to the bean count has no bean behind it, so the click is
				// ignored.
				if (position == mEvaluateBeansList.size()) {
					return;
				}

				EvaluateBean mEvaluateBean = (EvaluateBean) mEvaluateLpAdapter.getItem(position);
				if (mEvaluateBean != null) {
					// Copies the evaluation fields into a detail bean, passing empty strings for
					// the fields the list doesn't carry, and opens the new-house detail screen.
					NewHouseDetailBean newHouseDetailBean = new NewHouseDetailBean(mEvaluateBean.getiBuildingID(), "",
							mEvaluateBean.getsName(), mEvaluateBean.getsPrice(), mEvaluateBean.getsUnit(),
							mEvaluateBean.getsRegion(), mEvaluateBean.getsImgUrl(), "", "");
					NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, newHouseDetailBean);
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels queued or running fetches that carry the id used by getListData.
		BackgroundExecutor.cancelAll("get_list_data", true);
		EventBus.getDefault().unregister(this);
	}

	/** 估价首页列表下拉刷新初始化 */
	private void initPullToRefreah() {
		MaterialHeader header = new MaterialHeader(mContext);
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
		header.setPadding(0, UIUtil.dip2px(mContext, 15), 0, UIUtil.dip2px(mContext, 10));
		header.setPtrFrameLayout(mPullRefreshLayout);
		mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
		mPullRefreshLayout.setHeaderView(header);
		mPullRefreshLayout.addPtrUIHandler(header);
		// ========== 列表第一次初始化自动刷新 ==========
		firstAutoRefreash();
		// 添加最后刷新时间
		mPullRefreshLayout.setLastUpdateTimeRelateObject(this);
		// A pull resets to page 1 and fetches with isRefreash true, so the shown rows are cleared
		// before the new page is added.
		mPullRefreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				currentPage = 1;
				getListData(true);
				DevUtil.v("dale", "onRefreshBegin---->>>");
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Lets the pull start only when the list content can be pulled down.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}
		});
	}

	/**
	 * Starts the header's refresh animation, which calls onRefreshBegin and so fetches page 1. The
	 * call runs on the UI thread after a 100 ms delay.
	 */
	@UiThread(delay = 100)
	void firstAutoRefreash() {
		mEvaluateLpAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		mPullRefreshLayout.autoRefresh();
	}

	/**
	 * Refetches page 1 directly, with the activity's loading progress instead of the pull header.
	 * Used after a filter choice or a reload.
	 */
	@UiThread(delay = 100)
	void quickAutoRefreash() {
		mContext.libShowLoadingProgress();
		mEvaluateLpAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		// 重置列表page
		currentPage = 1;
		isLoading = true;
		getListData(true);
	}

	/**
	 * Places a new filter bar in selected_bar_rl. Each confirmed selection clears the list, stores
	 * the three filter ids and refetches page 1.
	 */
	private void initFilter() {
		mFilterSelectedBarFragment = new EvaluateLpFilterFragment_();
		mContext.libAddOrSwitchFragment(R.id.selected_bar_rl, mFilterSelectedBarFragment);
		mFilterSelectedBarFragment.setOnFilterSelectListener(new FilterSelectedBarFragment.FilterSelectListener() {
			@Override
			public void OnFilterSelectSucces(FilterData filterData) {
				if(mEvaluateBeansList.size()>0){
					mEvaluateBeansList.clear();
					mEvaluateLpAdapter.notifyDataSetChanged();
				}
				mRegionID = filterData.getRegionID();
				mPriceID = filterData.getPriceID();
				mLayoutID = filterData.getLayoutID();

				quickAutoRefreash();
			}
		});

	}

	/**
	 * 获取列表数据
	 */
	@Background(id = "get_list_data")
	void getListData(boolean isRefreash) {
		// Runs off the UI thread and fetches one page for the current city, page and filters. On a
		// refresh the list is cleared first; on a load-more the footer spinner is stopped.
		isLoading = true;
		FangJiaDpConfig config = FangJiaDpConfig.getInstance();
		EvaluateEntity mEvaluateEntity = FangjiadpApi.getInstance(mContext).postEvaluateListData(mCityID, currentPage,
				DEFAULT_PAGE_SIZE, mRegionID, mPriceID, mLayoutID, config.getEvaluateLpCoverHeight(mContext),
				config.getEvaluateLpCoverWidth(mContext), config.getAvatarHeight(mContext),
				config.getAvatarWidth(mContext));
		if (mContext.commonDealWithNetData(mEvaluateEntity)) {
			if (isRefreash) {
				// The clear is posted to the main thread before fillData posts its append, so old
				// rows are removed before the new page is added.
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mEvaluateBeansList.clear();
					}
				});
			} else if (!isRefreash) {
				completeLoadMore();
			}
			if (mEvaluateEntity.getData() != null) {
				fillData(mEvaluateEntity);
			} else if (currentPage > 1) {
				currentPage--;
			}
		} else if (currentPage > 1) {
			currentPage--;
		}

		{
			// Runs whatever the outcome, so the progress indicator is closed and the view state is
			// refreshed even after a failure.
			isFirstLoaded = false;
			updateListUi();
		}
		isLoading = false;
		// Called after both refreshes and load-mores to end any running pull animation.
		completeRefreash();
	}

	@UiThread
	void fillData(EvaluateEntity mEvaluateEntity) {
		// The total is updated even when the page holds no beans, so an empty result sets
		// itotalNum to whatever the server reports.
		itotalNum = mEvaluateEntity.getData().getiTotalNum();
		ArrayList<EvaluateBean> beanArrayList = mEvaluateEntity.getData().getList();
		if (beanArrayList != null && beanArrayList.size() > 0) {
			mEvaluateBeansList.addAll(beanArrayList);
		}
	}

	/** 下拉刷新请求数据完毕，停止下拉刷新 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	void completeRefreash() {
		mPullRefreshLayout.refreshComplete();
	}

	/** 底部加载更多请求数据完毕，停止加载更多动画 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	void completeLoadMore() {
		mEvaluateListView.setStartLoadMore(false);
	}

	/** 更新列表Ui，根据数据变化列表Adapter的ViewState */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	void updateListUi() {
		mContext.libCloseLoadingProgress();
		// This runs after the posted fillData, so the count already includes the new page when
		// EMPTY or CONTENT is chosen.
		if (mEvaluateLpAdapter.getCount() > 0) {
			mEvaluateLpAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
		} else {
			mEvaluateLpAdapter.setViewState(HBaseAdapter.ViewState.EMPTY);
		}
		mEvaluateLpAdapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must be a BaseProjectActivity, or this cast throws.
		mContext = (BaseProjectActivity) activity;
	}

	public void dismissFilter(){
		if (mFilterSelectedBarFragment != null){
			mFilterSelectedBarFragment.closeSeclectBar();
		}
	}

	public boolean isFilterShowing(){
		if (mFilterSelectedBarFragment != null){
			return mFilterSelectedBarFragment.isSelectBarShowing();
		}
		return false;
	}

	public void reload() {
		// Rebuilds the filter bar and refetches only if no bar exists yet, or if a fetch has
		// completed and the bar still holds no filter bean.
		if (mFilterSelectedBarFragment == null
				||  !isFirstLoaded && mFilterSelectedBarFragment != null && mFilterSelectedBarFragment.getFilterBean() == null) {// 不是第一次加载且筛选数据为空时,重新初始化数据
			initFilter();// 初始化筛选条
			quickAutoRefreash(); // 重刷列表数据
		}
	}
}
