/*
 * Shows building news in two tabs switched by a SegmentControl: index 0 shows the guide list and
 * index 1 the evaluation article list. Each list has its own FrameLayout, and its fragment is
 * created and added only the first time its tab is shown. Later switches only change which
 * container is visible. The guide tab is shown before the click listener is registered, and both
 * fragments get the building ID read from the launch intent.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.newhouse.fragment.EvaluateArticleListFragment_;
import com.braretix.housingprice.business.newhouse.fragment.GuideListFragment_;
import com.braretix.housingprice.constant.Constant;
import com.melbetor.library.widget.sevenheaven.segmentcontrol.SegmentControl;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_building_info)
public class BuildingInfoActivity extends BaseProjectActivity {
    public static String ACTIVITY_EXTRA_KEY_BUILDING_ID = "ACTIVITY_EXTRA_KEY_BUILDING_ID";

    @ViewById(R.id.segment_control)
    SegmentControl mSegmentControlTab;

    @ViewById(R.id.fragment_content1)
    FrameLayout mFrameLayout1;

    @ViewById(R.id.fragment_content2)
    FrameLayout mFrameLayout2;

    private int mBuildingID;
    /**
     * Each fragment stays null until its tab is first displayed; these null checks are what limit
     * creation to once per tab.
     */
    private GuideListFragment_ fragment1;
    private EvaluateArticleListFragment_ fragment2;

    @AfterViews
    void afterViews() {
        displayPageTitle("楼盘资讯");

        mBuildingID = libGetExtraOptInt(ACTIVITY_EXTRA_KEY_BUILDING_ID);

        displayGuideList();
        registerSegmentControlSelect();
    }

    private void registerSegmentControlSelect(){
        mSegmentControlTab.setOnSegmentControlClickListener(new SegmentControl.OnSegmentControlClickListener() {
            @Override
            public void onSegmentControlClick(int index) {
                // Indices other than 0 and 1 change nothing.
                if(index==0){
                    displayGuideList();
                }
                if (1 == index) {
                    displayEvaluateList();
                }
            }
        });
    }

    private void displayGuideList(){
        if(fragment1== null) {
            fragment1 = new GuideListFragment_();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.KEY_BUILDING_ID, mBuildingID);
            libAddOrSwitchFragment(R.id.fragment_content1, fragment1, bundle);
        }

        // Hiding the other container instead of replacing its fragment keeps both fragments added
        // while the user switches tabs.
        mFrameLayout2.setVisibility(View.GONE);
        mFrameLayout1.setVisibility(View.VISIBLE);
    }

    private void displayEvaluateList(){
        if(fragment2 == null) {
            fragment2 = new EvaluateArticleListFragment_();
            Bundle bundle = new Bundle();
            bundle.putInt(Constant.KEY_BUILDING_ID, mBuildingID);
            libAddOrSwitchFragment(R.id.fragment_content2, fragment2, bundle);
        }

        mFrameLayout1.setVisibility(View.GONE);
        mFrameLayout2.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the generated BuildingInfoActivity_ with the ID under the key afterViews reads.
     */
    public static void jumpToSelf(Context context, String buildingID) {
        Intent intent = new Intent(context, BuildingInfoActivity_.class);
        intent.putExtra(ACTIVITY_EXTRA_KEY_BUILDING_ID, buildingID);
        context.startActivity(intent);
    }
}
