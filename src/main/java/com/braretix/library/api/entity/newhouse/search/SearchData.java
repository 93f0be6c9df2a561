/*
 * Represents one search hit with an integer ID, a name and an address, through plain accessors. A
 * two-argument constructor builds a hit with no ID, and toString prints all three fields for
 * debugging.
 */
package com.braretix.library.api.entity.newhouse.search;

public class SearchData {
    private int iLpID;
    private String sLpAddr;
    private String sLpName;

    public SearchData() {
    }

    /**
     * The ID is fixed at 0 here, so objects built this way hold no real ID until setiLpID is
     * called. Note that the name comes before the address in the argument order.
     */
    public SearchData(String lpName, String lpAddr) {
        iLpID = 0;
        sLpAddr = lpAddr;
        sLpName = lpName;
    }

    public void setsLpName(String sLpName) {
        this.sLpName = sLpName;
    }

    public String getsLpName() {
        return sLpName;
    }

    public String getsLpAddr() {
        return sLpAddr;
    }

    public void setsLpAddr(String sLpAddr) {
        this.sLpAddr = sLpAddr;
    }

    public int getiLpID() {
        return iLpID;
    }

    public void setiLpID(int iLpID) {
        this.iLpID = iLpID;
    }


    /**
     * Prints the ID, then the name, then the address. String concatenation shows null fields as
     * "null".
     */
    @Override
    public String toString() {
        return "SearchData{" +
                "iLpID=" + iLpID +
                ", sLpName='" + sLpName + '\'' +
                ", sLpAddr='" + sLpAddr + '\'' +
                '}';
    }
}
