/*
 * Mutable holder that pairs a sale progress ID with a visit plan time, both ints that stay 0 until
 * their setters are called.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class ChangeVisitPlanBean {
    private int iSaleProgressID;
    /**
     * Stored as an int, so whatever time value it carries must fit in 32 signed bits.
     */
    private int iVisitPlanTime;

    public int getiSaleProgressID() {
        return iSaleProgressID;
    }

    public void setiSaleProgressID(int iSaleProgressID) {
        this.iSaleProgressID = iSaleProgressID;
    }

    public int getiVisitPlanTime() {
        return iVisitPlanTime;
    }

    public void setiVisitPlanTime(int iVisitPlanTime) {
        this.iVisitPlanTime = iVisitPlanTime;
    }
}
