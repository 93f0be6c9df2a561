/*
 * Maps three sale states to the int codes 1, 2 and 3, which value() returns.
 */
package com.braretix.library.api.entity.newhouse;

/**
 * 销售状态
 * 1为售罄
 * 2为在售
 * 3为预售
 */
public enum LpSaleStatus {
    SALE_OUT(1),ON_SALING(2),UNDER_SALING(3);

    private LpSaleStatus(int value) {
        this.value = value;

    }

    /**
     * The initializer runs before the constructor body, so the 0 is always replaced by the
     * constructor argument.
     */
    private int value = 0;

    public int value() {
        return this.value;
    }

}
