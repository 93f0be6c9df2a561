/*
 * Lists guide articles by reusing RelateGuideListFragment with its data type set to GUIDE. The
 * class binds the three list views and copies them into the inherited fields.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.view.View;

import com.braretix.housingprice.R;
import com.braretix.library.api.entity.newhouse.detail.SellguidelistItem;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_sellguide)
public class GuideListFragment extends RelateGuideListFragment {

	@ViewById(R.id.lv_content)
	AutoMoreLoadListview LvContent;
	@ViewById(R.id.content_swipeRefreshLayout)
	PtrClassicFrameLayout PullRefreshLayout;
	@ViewById(R.id.ll_empty)
	View EmptyView;

	/**
	 * Runs after the annotated views are assigned and starts the shared init().
	 */
	@AfterViews
	void afterViews() {
		init();
	}
	
	protected void initView() {
		mEmptyView = EmptyView;
		mLvContent = LvContent;
		mPullRefreshLayout = PullRefreshLayout;		
	}
	
	protected void initData() {
		super.initData();
		// Assigned after super.initData(), so GUIDE is the value left once initialization ends.
		this.mDataType = SellguidelistItem.DataType.GUIDE;
	}

}
