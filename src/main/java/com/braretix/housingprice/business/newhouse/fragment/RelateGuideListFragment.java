/*
 * Lists sales guides related to one building by filling in the hooks of
 * BaseRelateGuideListFragment. The inherited list flow asks getApiEntity for one page, keeps the
 * response in mEntity, and then reads the total count and the page's items back through
 * getTotalNum and getDataList. This class builds its adapter from the inherited context, item list
 * and data type.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.adapter.SellguideAdapter;
import com.braretix.housingprice.business.newhouse.base.BaseRelateGuideListFragment;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.detail.SellguidelistEntity;
import com.braretix.library.api.entity.newhouse.detail.SellguidelistItem;

import java.util.ArrayList;

import org.androidannotations.annotations.EFragment;

@EFragment
public class RelateGuideListFragment extends BaseRelateGuideListFragment {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // No views are set up here; data setup is only the inherited parameter initialisation.
        initParam();
    }

    @Override
    protected HBaseAdapter<SellguidelistItem> getAdapter() {
        return new SellguideAdapter(mContext, mDataItems, mDataType);
    }

    @Override
    protected BaseApiEntity getApiEntity() {
        // Requests one page of 15 items for mBuildingID at pageIndex, filtered by the city code
        // and the current data type's code.
        return FangjiadpApi.getInstance(mContext).postSellguidelist(mBuildingID, pageIndex, 15,mCityCode, mDataType.getCode());
    }

    @Override
    protected int getTotalNum() {
        // The cast assumes mEntity holds the response from getApiEntity, so any change to that
        // request's type must be matched here and in getDataList.
        return ((SellguidelistEntity)mEntity).getData().getiTotalNum();
    }

    @Override
    protected ArrayList getDataList() {
        return ((SellguidelistEntity)mEntity).getData().getList();
    }
}
