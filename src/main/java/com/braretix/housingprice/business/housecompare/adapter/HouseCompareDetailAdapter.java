/*
 * Feeds a pager with one web-view page per comparison chapter, and each page loads the compare
 * page for the two building IDs given at construction plus that chapter's code. setData replaces
 * the chapter list and refreshes the pager. getItem builds a fresh fragment for a position, while
 * instantiateItem hands the jump listener to every page it returns, whether built new or restored.
 * A listener set through setJumpToAppActivity therefore reaches any page instantiated after that
 * call.
 */
package com.braretix.housingprice.business.housecompare.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.business.housecompare.fragment.HouseCompareWebviewFragment;
import com.braretix.housingprice.widget.HouseCompareVerticalTab.HouseCompareChapterData;

import java.util.ArrayList;

public class HouseCompareDetailAdapter extends FragmentStatePagerAdapter {
    private Context mContext;
    private int mBuildingID1;
    private int mBuildingID2;
    private ArrayList<HouseCompareChapterData> mHouseCompareChapterDatas = new ArrayList<>();

    public HouseCompareDetailAdapter(FragmentManager fm, Context context, int xfID1, int xfID2) {
        super(fm);
        mContext = context;
        mBuildingID1 = xfID1;
        mBuildingID2 = xfID2;
    }

    private HouseCompareWebviewFragment currentFragment;

    public HouseCompareWebviewFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Fragment getItem(int position) {
        HouseCompareWebviewFragment viewFragment = new HouseCompareWebviewFragment();
        // Position is always below getCount, so get cannot go out of range; a null chapter entry
        // yields a page with no URL and no listener from this method.
        HouseCompareChapterData mHouseCompareChapterData = mHouseCompareChapterDatas.get(position);
        if (mHouseCompareChapterData != null) {
            // Each page gets its own URL, so two chapters with codes A and B load the same path
            // and buildings but differ only in the chapter code passed in.
            String url = FangJiaDpConfig.getInstance().
                    getTouchWebUrlForHouseCompare("/h5/compare/index", mBuildingID1, mBuildingID2, mHouseCompareChapterData.getCode());
            viewFragment.setUrl(url);
            viewFragment.setLazyLoad(true);
            viewFragment.setJumpToAppActivity(mJumpToAppActivity);
        }
        return viewFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page the pager restored from saved state was not made by getItem, so it gets the
        // listener here.
        HouseCompareWebviewFragment viewFragment = (HouseCompareWebviewFragment) super.instantiateItem(container, position);
        viewFragment.setJumpToAppActivity(mJumpToAppActivity);
        return viewFragment;
    }

    @Override
    public int getCount() {
        // The count stays 0 until setData receives a non-empty list, so the pager shows no pages
        // before that.
        return mHouseCompareChapterDatas != null ? mHouseCompareChapterDatas.size() : 0;
    }

    public void setData(ArrayList<HouseCompareChapterData> houseCompareChapterDatas) {
        // A null or empty list is ignored: the previous chapters stay and the pager is not
        // refreshed. For example, after three chapters, setData(empty) still leaves three pages.
        if (houseCompareChapterDatas != null && houseCompareChapterDatas.size() > 0) {
            mHouseCompareChapterDatas.clear();
            mHouseCompareChapterDatas.addAll(houseCompareChapterDatas);
            notifyDataSetChanged();
        }
    }

    /**
     * Stored here and copied into each page in getItem and instantiateItem; a null value leaves
     * pages unable to navigate into the app.
     */
    private HouseCompareWebviewFragment.JumpToAppActivity mJumpToAppActivity;

    public void setJumpToAppActivity(final HouseCompareWebviewFragment.JumpToAppActivity jumpToAppActivity) {
        mJumpToAppActivity = jumpToAppActivity;
    }


}
