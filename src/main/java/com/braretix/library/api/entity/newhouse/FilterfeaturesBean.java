/*
 * Wraps the list of feature filter options that NewHouseFilterfeaturesEntity carries as its data;
 * unlike FilterBean it is not Serializable.
 */
package com.braretix.library.api.entity.newhouse;

import java.util.ArrayList;

public class FilterfeaturesBean {


    private ArrayList<FilterfeaturesItem> features;

    public ArrayList<FilterfeaturesItem> getFeatures() {
        return features;
    }

    public void setFeatures(ArrayList<FilterfeaturesItem> features) {
        this.features = features;
    }
}
