/*
 * One row in a contract exchange list: an int ID plus two descriptive Strings, each with a plain
 * getter and setter. Unset Strings read as null and the unset ID reads as 0.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class ContractExchangeListItem {

    private int iContractExchangeDataID;
    private String sContractExchangeDes;
    /**
     * A ready-made text value held as a String, so no date parsing or formatting happens in this
     * class.
     */
    private String sUpdateTimeDes;

    public String getsUpdateTimeDes() {
        return sUpdateTimeDes;
    }

    public void setsUpdateTimeDes(String sUpdateTimeDes) {
        this.sUpdateTimeDes = sUpdateTimeDes;
    }

    public int getiContractExchangeDataID() {
        return iContractExchangeDataID;
    }

    public void setiContractExchangeDataID(int iContractExchangeDataID) {
        this.iContractExchangeDataID = iContractExchangeDataID;
    }

    public String getsContractExchangeDes() {
        return sContractExchangeDes;
    }

    public void setsContractExchangeDes(String sContractExchangeDes) {
        this.sContractExchangeDes = sContractExchangeDes;
    }
}
