/*
 * Shows the list of house-type areas by hosting a single fragment and passing it the house-type
 * items received from the launching intent. jumpToSelf packs the list from a HouseTypeBean into
 * the intent under the fragment's key. afterViews reads it back under the same key and forwards it
 * in a Bundle to the fragment.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.newhouse.fragment.HouseTypeAreaFragment;
import com.braretix.housingprice.business.newhouse.fragment.HouseTypeAreaFragment_;
import com.braretix.library.api.entity.newhouse.detail.HouseTypeBean;
import com.braretix.library.api.entity.newhouse.detail.HouseTypeItem;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 功能：楼盘户型面积列表
 */
@EActivity(R.layout.activity_house_type_area)
public class HouseTypeAreaActicity extends BaseProjectActivity {

    private ArrayList<HouseTypeItem> mHouseTypeItems;

    @AfterViews
    void afterViews() {
        displayPageTitle("选择户型面积");
        mHouseTypeItems = getHouseType();
        HouseTypeAreaFragment_ areaFragment = new HouseTypeAreaFragment_();
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList(HouseTypeAreaFragment.KEY_HOUSE_TYPE_DATA, mHouseTypeItems);
        libAddOrSwitchFragment(R.id.fragment_content, areaFragment, mBundle);
    }

    /**
     * 获取传入户型数据列表
     */
    private ArrayList<HouseTypeItem> getHouseType() {
        if (getIntent() != null && getIntent().hasExtra(HouseTypeAreaFragment.KEY_HOUSE_TYPE_DATA)) {
            try {
                // Any exception while reading the extra is printed, and the method falls through
                // to return null, so the fragment then gets null under the key.
                return getIntent().getParcelableArrayListExtra(HouseTypeAreaFragment.KEY_HOUSE_TYPE_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void jumpToSelf(Context context, HouseTypeBean mHouseTypeBeans) {
        Intent in = new Intent(context, HouseTypeAreaActicity_.class);
        Bundle mBundle = new Bundle();
        // Uses the same key the fragment and getHouseType read, so sender and reader must stay in
        // step.
        mBundle.putParcelableArrayList(HouseTypeAreaFragment.KEY_HOUSE_TYPE_DATA, mHouseTypeBeans.getList());
        in.putExtras(mBundle);
        context.startActivity(in);
    }
}
