/*
 * Feeds a view pager with one brief-info fragment per map marker, each built from the BuildItem
 * attached to that marker. setData swaps in a new marker list and notifies the pager. Because
 * getItemPosition always answers POSITION_NONE, every existing page is then dropped and rebuilt
 * through getItem. setPrimaryItem keeps a reference to the page now shown, which
 * getmCurrentFragment hands out.
 */
package com.braretix.housingprice.business.map.amap.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.amap.api.maps.model.Marker;
import com.braretix.housingprice.business.map.amap.fragment.HouseBriefInfoFragment;
import com.braretix.housingprice.business.map.amap.fragment.HouseBriefInfoFragment_;
import com.braretix.library.api.entity.map.BuildItem;

import java.util.ArrayList;
import java.util.List;

public class HouseBriefInfoAdapter extends FragmentStatePagerAdapter {

    /**
     * Never reassigned, so getMarkers hands out this same live list; editing it directly skips
     * notifyDataSetChanged.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private HouseBriefInfoFragment_ mCurrentFragment;
    private HouseBriefInfoFragment.ClickListener mClickListener;

    public HouseBriefInfoAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        HouseBriefInfoFragment_ f = new HouseBriefInfoFragment_();
        // A marker whose attached object is not a BuildItem fails this cast; a null object leaves
        // the fragment without item or listener, so it draws nothing.
        BuildItem buildItem= (BuildItem) mMarkers.get(position).getObject();
        if(buildItem!=null) {
            f.setBuildItem(buildItem);
            // The listener is passed only when a fragment is created, so setClickListener must
            // come before pages are built.
            if (mClickListener != null) {
                f.setClickListener(mClickListener);
            }
        }
        return f;
    }

    public HouseBriefInfoFragment_ getmCurrentFragment() {
        return mCurrentFragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        mCurrentFragment = (HouseBriefInfoFragment_) object;
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mMarkers != null ? mMarkers.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setData(List<Marker> datas){
       if(datas!=null&&datas.size()>0){
           mMarkers.clear();
           mMarkers.addAll(datas);
       }else{
           mMarkers.clear();
       }
        notifyDataSetChanged();
    }

    public void setClickListener(HouseBriefInfoFragment.ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    public List<Marker> getMarkers() {
        return mMarkers;
    }

}
