/*
 * Pairs a list of RegionItem with a list of BuildItem and serves as the data of
 * SearchHouseByMapEntity.
 */
package com.braretix.library.api.entity.map;

import java.util.ArrayList;

public class SearchHouseByMapBean {

    private ArrayList<RegionItem> regionList;
    private ArrayList<BuildItem> buildList;

    /**
     * Both getters return the stored lists as is, including null when none was set.
     */
    public ArrayList<RegionItem> getRegionList() {
        return regionList;
    }

    public void setRegionList(ArrayList<RegionItem> regionList) {
        this.regionList = regionList;
    }

    public ArrayList<BuildItem> getBuildList() {
        return buildList;
    }

    public void setBuildList(ArrayList<BuildItem> buildList) {
        this.buildList = buildList;
    }

}
