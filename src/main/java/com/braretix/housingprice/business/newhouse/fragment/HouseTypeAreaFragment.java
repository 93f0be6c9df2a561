/*
 * Lists the house-type items passed in the arguments under KEY_HOUSE_TYPE_DATA and lets the user
 * pick one. Tapping an item posts that item on the default EventBus and finishes the host
 * activity, so HouseTypeItem subscribers receive the choice. initView hands the injected views to
 * the inherited list machinery, and getDataItems supplies the list read from the arguments.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.view.View;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.adapter.HouseTypeAreaAdapter;
import com.braretix.housingprice.business.newhouse.base.BaseLocalDataListFragment;
import com.braretix.library.api.entity.newhouse.detail.HouseTypeItem;
import com.melbetor.library.widget.AutoMoreLoadListview;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 户型面积列表 <br/>
 */
@EFragment(R.layout.fragment_house_type_area_list)
public class HouseTypeAreaFragment extends BaseLocalDataListFragment<HouseTypeItem> {


    public static String KEY_HOUSE_TYPE_DATA = "key_house_type_data";

    @ViewById(R.id.ll_empty)
    View EmptyView;
    @ViewById(R.id.lv_content)
    AutoMoreLoadListview LvContent;
    @ViewById(R.id.content_swipeRefreshLayout)
    PtrClassicFrameLayout PullRefreshLayout;


    @AfterViews
    void afterViews() {

        init();
    }

    @Override
    protected void initView() {

        // Copies the injected views into the inherited fields, so the base list class works on
        // this layout's views.
        mEmptyView = EmptyView;
        mLvContent = LvContent;
        mPullRefreshLayout = PullRefreshLayout;

    }

    @Override
    protected void initData() {


    }

    @Override
    protected HBaseAdapter<HouseTypeItem> getAdapter() {
        return new HouseTypeAreaAdapter(mContext, mDataItems, new HouseTypeAreaAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HouseTypeItem item) {

                // The item object itself is the event. Finishing the host closes the picker right
                // after posting.
                EventBus.getDefault().post(item);
                mContext.finish();

            }
        });
    }

    @Override
    protected ArrayList<HouseTypeItem> getDataItems() {
        return getHouseTypeItems();
    }


    /**
     * 获得户型数据
     */
    private ArrayList<HouseTypeItem> getHouseTypeItems() {
        if (getArguments() != null) {
            try {
                return getArguments().getParcelableArrayList(KEY_HOUSE_TYPE_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns null when no arguments were set, when the key is absent, or when reading fails.
        return null;
    }
}
