/*
 * Holds the markers drawn for the region layer and the building layer, plus a stored zoom level.
 * Setters replace the list references and may store null, which the clear methods tolerate.
 */
package com.braretix.housingprice.business.map.amap.data;

import com.amap.api.maps.model.Marker;

import java.util.ArrayList;

public class MapMakersStatus {

    private ArrayList<Marker> RegionMarkers = new ArrayList<Marker>();
    private ArrayList<Marker> BuildMarkers = new ArrayList<Marker>();
    /**
     * Starts at 0, below the lowest zoom bound of 10 in MapConfig.
     */
    private float zoomLevel = 0;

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
     * Only empties the two lists; nothing here touches the markers themselves.
     */
    public void clearAllMarker() {
        clearRegionMarker();
        clearBuildMarker();
    }

    public void clearRegionMarker() {
        if (RegionMarkers != null) {
            RegionMarkers.clear();
        }
    }

    public void clearBuildMarker() {
        if (BuildMarkers != null) {
            BuildMarkers.clear();
        }
    }

    public float getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
