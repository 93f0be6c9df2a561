/*
 * Shows the analyst remarks for one building as a pull-to-refresh list that loads more as it
 * scrolls. The class binds three views and supplies what the shared list base class asks for. That
 * is an adapter over mDataItems, the API request keyed by mBuildingID, and the way to read the
 * total count and the current page of items from the returned entity.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.view.View;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.adapter.AnalystRemarkAdapter;
import com.braretix.housingprice.business.newhouse.base.BaseApiDataListFragment;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.detail.AnalystlistEntity;
import com.braretix.library.api.entity.newhouse.detail.AnalystlistItem;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 分析师点评Fragment
 * 
 */
@EFragment(R.layout.fragment_analyst_remark)
public class AnalystRemarkFragment extends BaseApiDataListFragment<AnalystlistItem> {
	@ViewById(R.id.lv_content)
	AutoMoreLoadListview LvContent;
	@ViewById(R.id.content_swipeRefreshLayout)
	PtrClassicFrameLayout PullRefreshLayout;
	@ViewById(R.id.ll_empty)
	View EmptyView;

	/**
	 * Runs after the three annotated fields have been assigned, so init() never sees them unbound.
	 */
	@AfterViews
	void afterViews() {
		init();
	}
	
	@Override
	protected void initView() {
		// Copies the views declared here into the inherited fields mEmptyView, mLvContent and
		// mPullRefreshLayout.
		mEmptyView = EmptyView;
		mLvContent = LvContent;
		mPullRefreshLayout = PullRefreshLayout;
	}
	
	@Override
	protected void initData() {
		initParam();
	}
	
	@Override
	protected HBaseAdapter<AnalystlistItem> getAdapter() {
		// The adapter is given mDataItems itself, so it shows whatever that list holds.
		return new AnalystRemarkAdapter(mContext, mDataItems);
	}

	@Override
	protected BaseApiEntity getApiEntity() {
		return FangjiadpApi.getInstance(mContext).getAnalystlist(mBuildingID);
	}

	@Override
	protected int getTotalNum() {
		// mEntity must hold the AnalystlistEntity built from getApiEntity(). Any other type makes
		// this cast throw ClassCastException.
		return ((AnalystlistEntity)mEntity).getData().getiTotalNum();
	}

	@Override
	protected ArrayList<AnalystlistItem> getDataList() {
		// Uses the same cast as getTotalNum, so it has the same precondition on mEntity.
		return ((AnalystlistEntity)mEntity).getData().getList();
	}

	
}
