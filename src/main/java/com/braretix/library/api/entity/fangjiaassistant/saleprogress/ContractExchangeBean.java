/*
 * Mutable holder for a contract exchange code and a process ID, both ints, with a helper that
 * resets the code.
 */
package com.braretix.library.api.entity.fangjiaassistant.saleprogress;

public class ContractExchangeBean {
    private int iContractExchangeCode;
    private int iProcessID;

    public int getiContractExchangeCode() {
        return iContractExchangeCode;
    }

    public void setiContractExchangeCode(int iContractExchangeCode) {
        this.iContractExchangeCode = iContractExchangeCode;
    }

    public int getiProcessID() {
        return iProcessID;
    }

    public void setiProcessID(int iProcessID) {
        this.iProcessID = iProcessID;
    }

    /**
     * Sets the code to -1, a value a fresh instance does not hold because int fields start at 0.
     * iProcessID is left unchanged.
     */
    public void initCode(){
        this.iContractExchangeCode = -1;
    }
}
