/*
 * Tracks marker state in building mode: one currently selected marker and a list of markers that
 * were selected before. Moving to a new marker through updateMarkerCheckedList first appends the
 * old selection to that list, skipping duplicates. addSelectedToCheckedList does the same but
 * leaves nothing selected. Selection and membership tests compare the iCodeID of each marker's
 * BuildItem rather than the Marker objects.
 */
package com.braretix.housingprice.business.map.amap.data;

import com.amap.api.maps.model.Marker;
import com.braretix.library.api.entity.map.BuildItem;

import java.util.List;

/**
 * 楼盘模式下记录的墨墨的各个状态
 */

public class BuildMakersStatus {

    private Marker mMarkerSelected;
    private List<Marker> mMarkerCheckedList;

    /**
     * Keeps the caller's list itself, so entries added here appear in it; a null list turns off
     * recording of checked markers.
     */
    public BuildMakersStatus(Marker mMarkerSelected, List<Marker> mMarkerCheckedList) {
        this.mMarkerSelected = mMarkerSelected;
        this.mMarkerCheckedList = mMarkerCheckedList;
    }

    public Marker getmMarkerSelected() {
        return mMarkerSelected;
    }

    public void setmMarkerSelected(Marker mMarkerSelected) {
        this.mMarkerSelected = mMarkerSelected;
    }

    public List<Marker> getmMarkerCheckedList() {
        return mMarkerCheckedList;
    }

    public void setmMarkerCheckedList(List<Marker> mMarkerCheckedList) {
        this.mMarkerCheckedList = mMarkerCheckedList;
    }


    /**
     * 更新地图上的标志的选择
     *
     * @param marker
     */
    public void updateSelectedMaker(Marker marker) {
        mMarkerSelected = marker;
    }

    /**
     * 清空之前被选复选标志,加入到被选复选标志列表中
     *
     * @param marker
     */
    public void updateMarkerCheckedList(Marker marker) {
        //清空之前被选复选标志
        if (mMarkerSelected != null && mMarkerCheckedList != null && !mMarkerCheckedList.contains(mMarkerSelected)) {
            Marker markerTemp = mMarkerSelected;
            if (markerTemp != null) {
                mMarkerCheckedList.add(markerTemp);//加入到被选复选标志列表中
            }
        }
        mMarkerSelected = marker;//更新选中的标志
    }

    public void addSelectedToCheckedList() {
        if (mMarkerSelected != null && mMarkerCheckedList != null && !mMarkerCheckedList.contains(mMarkerSelected)) {
            Marker markerTemp = mMarkerSelected;
            if (markerTemp != null) {
                mMarkerCheckedList.add(markerTemp);//加入到被选复选标志列表中
            }
        }
        mMarkerSelected = null;//reset mMarkerSelected
    }


    /**
     * 判断是否是已被选择的点
     *
     * @param fItem
     * @return
     */
    public boolean isCheckedMaker(BuildItem fItem) {
        boolean checked = false;
        if (mMarkerCheckedList != null && fItem != null) {
            // Stops at the first marker with no attached object and answers false, so later
            // entries go unchecked: for ids [5, none, 7] a lookup of 7 returns false.
            for (Marker checkedMarker : mMarkerCheckedList) {
                if (checkedMarker.getObject() != null) {
                    BuildItem buildItemChecked = (BuildItem) checkedMarker.getObject();
                    if (buildItemChecked != null && buildItemChecked.getiCodeID() == fItem.getiCodeID()) {
                        return true;
                    }
                } else {
                    return checked;
                }
            }
        }
        return checked;
    }

    /**
     * marker选中状态
     *
     * @param marker
     * @return
     */
    public boolean isSelected(Marker marker) {
        // Needs a positive id, so markers without a BuildItem (id -1) or with id 0 never count as
        // selected, even against themselves.
        return mMarkerSelected != null && marker != null && getMarkerId(mMarkerSelected) > 0 && getMarkerId(mMarkerSelected) == getMarkerId(marker);
    }

    /**
     * Returns the BuildItem's iCodeID, or -1 when no object is attached; the marker itself must
     * not be null.
     */
    public int getMarkerId(Marker marker) {
        if (marker.getObject() != null) {
            BuildItem fitem = (BuildItem) marker.getObject();
            if (fitem != null) {
                return fitem.getiCodeID();
            }
        }
        return -1;
    }
}
