/*
 * Mutable holder for the map's current view: zoom level, the two corners of the view box, the
 * center point, and separate region and building lists, each of items and of their markers. Each
 * list starts empty, and the getters and setters pass list references directly, so a caller and
 * this object work on the same list. The clear methods empty the lists in place and call nothing
 * on the Marker objects themselves. clearAllMarker runs both clear methods.
 */
package com.braretix.housingprice.business.map.amap;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.braretix.library.api.entity.map.BuildItem;
import com.braretix.library.api.entity.map.RegionItem;

import java.util.ArrayList;

public class MapStatus {

    /**
     * 当前地图缩放值
     */
    private int zoomLevel;

    /**
     * 当前地图视图框最小坐标
     */
    private LatLng minLatlng;

    /**
     * 当前地图视图框最大坐标
     */
    private LatLng maxLatlng;

    /**
     * 当前地图中心点坐标
     */
    private LatLng centerLatlng;

    /**
     * 当前地图小区ITEM对象集合
     */
    private ArrayList<RegionItem> RegionItems = new ArrayList<RegionItem>();

    /**
     * 当前地图小区MAKER对象集合
     */
    private ArrayList<Marker> RegionMarkers = new ArrayList<Marker>();

    /**
     * 当前地图楼盘ITEM对象集合
     */
    private ArrayList<BuildItem> BuildItems = new ArrayList<BuildItem>();

    /**
     * 当前地图楼盘MAKER对象集合
     */
    private ArrayList<Marker> BuildMarkers = new ArrayList<Marker>();

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public LatLng getMinLatlng() {
        return minLatlng;
    }

    public void setMinLatlng(LatLng minLatlng) {
        this.minLatlng = minLatlng;
    }

    public LatLng getMaxLatlng() {
        return maxLatlng;
    }

    public void setMaxLatlng(LatLng maxLatlng) {
        this.maxLatlng = maxLatlng;
    }

    public LatLng getCenterLatlng() {
        return centerLatlng;
    }

    public void setCenterLatlng(LatLng centerLatlng) {
        this.centerLatlng = centerLatlng;
    }

    /**
     * Returns the live list rather than a copy, so items a caller adds here are also cleared by
     * clearRegionMarker.
     */
    public ArrayList<RegionItem> getRegionItems() {
        return RegionItems;
    }

    /**
     * Stores the caller's list, which may be null; the clear methods check for null before use.
     */
    public void setRegionItems(ArrayList<RegionItem> regionItems) {
        RegionItems = regionItems;
    }

    public ArrayList<BuildItem> getBuildItems() {
        return BuildItems;
    }

    public void setBuildItems(ArrayList<BuildItem> buildItems) {
        BuildItems = buildItems;
    }

    public ArrayList<Marker> getRegionMarkers() {
        return RegionMarkers;
    }

    public void setRegionMarkers(ArrayList<Marker> regionMarkers) {
        RegionMarkers = regionMarkers;
    }

    public ArrayList<Marker> getBuildMarkers() {
        return BuildMarkers;
    }

    public void setBuildMarkers(ArrayList<Marker> buildMarkers) {
        BuildMarkers = buildMarkers;
    }

    /**
     * 清除当前地区所有Marker数据
     */
    public void clearAllMarker() {

        // Regions are cleared before buildings, but the two sets of lists are independent, so the
        // order has no effect.
        clearRegionMarker();
        clearBuildMarker();
    }

    /**
     * 清除地区{@link com.braretix.library.api.entity.map.RegionItem}
     */
    public void clearRegionMarker() {

        // The null check is needed because a setter may have stored null. The isEmpty test only
        // skips clearing a list that is already empty.
        if (RegionMarkers != null && !RegionMarkers.isEmpty()) {
            RegionMarkers.clear();
        }
        if (RegionItems != null && !RegionItems.isEmpty()) {
            RegionItems.clear();
        }
    }

    /**
     * 清除楼盘{@link BuildItem}
     */
    public void clearBuildMarker() {

        // The null check here is needed for the same reason, since setBuildMarkers and
        // setBuildItems accept null.
        if (BuildMarkers != null && !BuildMarkers.isEmpty()) {
            BuildMarkers.clear();
        }

        if (BuildItems != null && !BuildItems.isEmpty()) {
            BuildItems.clear();
        }
    }
}
