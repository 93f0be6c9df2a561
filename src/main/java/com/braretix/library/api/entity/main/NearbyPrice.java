/*
 * Carries a single average-price string, null until set, as the data of NearbyPriceEntity.
 */
package com.braretix.library.api.entity.main;

public class NearbyPrice {
    private String sAvePrice;

    public String getsAvePrice() {
        return sAvePrice;
    }

    public void setsAvePrice(String sAvePrice) {
        this.sAvePrice = sAvePrice;
    }
}
