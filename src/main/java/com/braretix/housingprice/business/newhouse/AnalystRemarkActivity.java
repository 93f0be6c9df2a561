/*
 * Hosts the analyst-remark list for one building. After views are bound it sets the page title,
 * reads the building ID extra as an int and hands it to a new AnalystRemarkFragment_ under
 * Constant.KEY_BUILDING_ID in fragment_content. jumpToSelf starts the generated
 * AnalystRemarkActivity_ with the ID under the same extra key.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.newhouse.fragment.AnalystRemarkFragment_;
import com.braretix.housingprice.constant.Constant;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_analyst_remark)
public class AnalystRemarkActivity extends BaseProjectActivity {
    public static String ACTIVITY_EXTRA_KEY_BUILDING_ID = "ACTIVITY_EXTRA_KEY_BUILDING_ID";
    private int mBuildingID;

    @AfterViews
    void afterViews() {
        displayPageTitle("分析师点评");

        mBuildingID = libGetExtraOptInt(ACTIVITY_EXTRA_KEY_BUILDING_ID);

        AnalystRemarkFragment_ fragment = new AnalystRemarkFragment_();
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.KEY_BUILDING_ID, mBuildingID);
        // The fragment gets the ID through its arguments bundle rather than from the activity's
        // intent.
        libAddOrSwitchFragment(R.id.fragment_content, fragment, bundle);
    }

    public static void jumpToSelf(Context context, String buildingID) {
        Intent intent = new Intent(context, AnalystRemarkActivity_.class);
        intent.putExtra(ACTIVITY_EXTRA_KEY_BUILDING_ID, buildingID);
        context.startActivity(intent);
    }
}
