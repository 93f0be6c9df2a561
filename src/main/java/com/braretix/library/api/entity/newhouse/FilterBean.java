/*
 * Holds three filter option lists, one each for layout, price and region items, each wrapped in a
 * ListBaseBean. NewHouseFilterEntity carries one of these as its data. Each field stays null until
 * its setter runs.
 */
package com.braretix.library.api.entity.newhouse;

import java.io.Serializable;

public class FilterBean implements Serializable {


    private ListBaseBean<FilterLayoutItem> layout;
    private ListBaseBean<FilterPriceItem> price;
    private ListBaseBean<FilterRegionItem> region;


    public ListBaseBean<FilterRegionItem> getRegion() {
        return region;
    }

    public void setRegion(ListBaseBean<FilterRegionItem> region) {
        this.region = region;
    }

    public ListBaseBean<FilterPriceItem> getPrice() {
        return price;
    }

    public void setPrice(ListBaseBean<FilterPriceItem> price) {
        this.price = price;
    }

    public ListBaseBean<FilterLayoutItem> getLayout() {
        return layout;
    }

    public void setLayout(ListBaseBean<FilterLayoutItem> layout) {
        this.layout = layout;
    }

}
