/*
 * Shows a paged, pull-to-refresh list of user remarks for one building, with an empty-state view.
 * The list, empty view and refresh layout are injected by id from fragment_user_remark. After
 * injection, afterViews starts the inherited init. The overrides below give
 * BaseApiDataListFragment these views, an adapter, the page request and the way to unpack each
 * response.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.view.View;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.adapter.UserRemarkAdapter;
import com.braretix.housingprice.business.newhouse.base.BaseApiDataListFragment;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.detail.RemarkItem;
import com.braretix.library.api.entity.newhouse.detail.RemarklistEntity;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_user_remark)
public class UserRemarkFragment extends BaseApiDataListFragment<RemarkItem> {

    /**
     * Package-visible so the subclass can assign the bound views before afterViews runs.
     */
    @ViewById(R.id.lv_content)
    AutoMoreLoadListview LvContent;
    @ViewById(R.id.ll_empty)
    View EmptyView;
    @ViewById(R.id.content_swipeRefreshLayout)
    PtrClassicFrameLayout PullRefreshLayout;

    @AfterViews
    void afterViews() {
        // Must run only after the ViewById fields are set, since initView copies them into the
        // base fields.
        init();
    }

    @Override
    protected void initView() {
        // If this runs before view injection, the base class receives null views.
        mEmptyView = EmptyView;
        mLvContent = LvContent;
        mPullRefreshLayout = PullRefreshLayout;
    }

    @Override
    protected void initData() {
        initParam();
    }

    @Override
    protected HBaseAdapter<RemarkItem> getAdapter() {
        // The adapter wraps the inherited mDataItems list, so items the base class adds to that
        // list are what the adapter shows.
        return new UserRemarkAdapter(mContext, mDataItems);

    }

    @Override
    protected BaseApiEntity getApiEntity() {
        // Requests 15 remarks per page for mBuildingID at pageIndex, with no city or type filter.
        return new FangjiadpApi().getRemarklist(mBuildingID, pageIndex, 15);
    }

    @Override
    protected int getTotalNum() {
        // The cast assumes mEntity holds the RemarklistEntity from getApiEntity; getDataList
        // relies on the same.
        return ((RemarklistEntity) mEntity).getData().getiTotalNum();
    }

    @Override
    protected ArrayList<RemarkItem> getDataList() {
        return ((RemarklistEntity) mEntity).getData().getList();
    }

}
