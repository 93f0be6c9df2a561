/*
 * Lists buildings newly opened this month for the current city, page by page through the base list
 * activity, and shows how many buildings are in the user's comparison list. Tapping an item opens
 * its detail page. Long-pressing opens a reused dialog fragment for adding the building to the
 * comparison list, and a successful add refreshes the count. The count is recomputed on every
 * onResume, from the server for a logged-in user (a background request followed by a UI-thread
 * update) or from the locally stored list otherwise. Tapping the comparison entry opens
 * LpCompareListActivity.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.adapter.MothListAdapter;
import com.braretix.housingprice.business.newhouse.base.BaseApiDataListActivity;
import com.braretix.housingprice.business.newhouse.fragment.LongClickHouseItemDialogFragment;
import com.braretix.housingprice.business.newhouse.fragment.LongClickHouseItemDialogFragment_;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.housingprice.widget.HouseCompareEntranceView;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.LpCmpChooseListEntity;
import com.braretix.library.api.entity.newhouse.MothListEntity;
import com.braretix.library.api.entity.newhouse.MothListItem;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_moth_list)
public class MothListActivity extends BaseApiDataListActivity<MothListItem> {
    @ViewById(R.id.ll_empty)
    View EmptyView;

    @ViewById(R.id.lv_content)
    AutoMoreLoadListview LvContent;

    @ViewById(R.id.content_swipeRefreshLayout)
    PtrClassicFrameLayout PullRefreshLayout;

    @ViewById(R.id.hcev_house_compare)
    HouseCompareEntranceView mHouseCompareEntranceView;

    private LongClickHouseItemDialogFragment_ mLongClickHouseItemDialogFragment_;

    @Click(R.id.cl_house_compare)
    void jumpToHouseCompareList() {
        LpCompareListActivity_.intent(mContext).start();
    }

    /**
     * Targets the generated MothListActivity_, the class in which the AndroidAnnotations injection
     * happens.
     */
    public static void jumpToself(Context context) {
        Intent intent = new Intent(context, MothListActivity_.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // userInfo is read again on each resume, so a login or logout done on another screen is
        // reflected in the count.
        userInfo = UserManager.getInstance().getUserInfo(app);
        refreshCompareLpNums();
    }

    private void refreshCompareLpNums() {
        if (checkUserInfo(userInfo)) {
            getCompareLpList();
        } else {
            int total = 0;
            // A null local list counts as 0.
            if (FangJiaDpConfig.getInstance().getCmpList() != null) {
                total = FangJiaDpConfig.getInstance().getCmpList().size();
            }
            mHouseCompareEntranceView.setHouseCompareNum(total);
        }
    }


    private UserInfo userInfo;

    @Background(id = "getCompareLpList")
    void getCompareLpList() {
        // Only the total count is used from this response. The request passes this activity's
        // pageIndex, a page size of 15 and an empty ID string.
        LpCmpChooseListEntity entity = FangjiadpApi.getInstance(mContext).getLpCmpListData(userInfo, "", pageIndex, 15);
        // A failed request or missing data leaves the count that is shown unchanged.
        if (commonDealWithNetData(entity) && entity.getData() != null) {
            int total = entity.getData().getiTotalNum();
            updateHouseCompareNum(total);
        }
    }

    /**
     * Needed because getCompareLpList runs in the background and views may only be touched on the
     * UI thread.
     */
    @UiThread
    void updateHouseCompareNum(int total) {
        mHouseCompareEntranceView.setHouseCompareNum(total);
    }

    @AfterViews
    void afterViews() {
        displayPageTitle("本月新开楼盘");
        init();
        // Uses mLvContent, so it runs after init(). initView is what assigns mLvContent from the
        // injected list view.
        setItemlistener();
    }

    private void setItemlistener() {
        mLvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MothListItem item = (MothListItem) mAdapter.getItem(position);
                // The list item has no values for the remaining detail fields, so they are passed
                // as empty strings.
                NewHouseDetailBean detailBean = new NewHouseDetailBean(item.getiBuildingID(), "", item.getsName(),
                        item.getsPrice(), item.getsUnit(), item.getsRegion(), item.getsImgUrl(), "", "");
                NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, detailBean);
            }
        });
        mLvContent.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                MothListItem item = (MothListItem) mAdapter.getItem(position);
                showLongClickHouseItemDialogFragment(item.getiBuildingID());
                return true;
            }
        });
    }

    protected void showLongClickHouseItemDialogFragment(final String xfID) {
        // The fragment and its listener are created only once. Later long presses reuse it and
        // only change the building ID before showing it again.
        if (mLongClickHouseItemDialogFragment_ == null) {
            mLongClickHouseItemDialogFragment_ = new LongClickHouseItemDialogFragment_();
            mLongClickHouseItemDialogFragment_.setAddCompareListener(new LongClickHouseItemDialogFragment.addCompareListener() {
                @Override
                public void addCompareSuccess() {
                    refreshCompareLpNums();
                }
            });
        }
        mLongClickHouseItemDialogFragment_.setBuildingID(xfID);
        mLongClickHouseItemDialogFragment_.show(getSupportFragmentManager(), "itemlongclick");
    }

    @Override
    protected void initView() {
        mEmptyView = EmptyView;
        mLvContent = LvContent;
        mPullRefreshLayout = PullRefreshLayout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected HBaseAdapter<MothListItem> getAdapter() {
        return new MothListAdapter(mContext, mDataItems);
    }

    @Override
    protected BaseApiEntity getApiEntity() {
        // Requests this month's list for mCityCode from the base class, 15 items per page.
        return FangjiadpApi.getInstance(mContext).postMothList(mCityCode, pageIndex, 15);
    }

    @Override
    protected int getTotalNum() {
        // postMothList yields a MothListEntity, which this cast and getDataList both rely on.
        return ((MothListEntity) mEntity).getData().getiTotalNum();
    }

    @Override
    protected ArrayList getDataList() {
        return ((MothListEntity) mEntity).getData().getList();
    }

    @Override
    protected void freashList() {

    }
}
