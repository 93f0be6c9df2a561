/*
 * Holds a single tip message string, null until setsTipMsg is called.
 */
package com.braretix.library.api.entity.fangjiaassistant.usercenter;

public class CaptchaBean {
    private String sTipMsg;

    public String getsTipMsg() {
        return sTipMsg;
    }

    public void setsTipMsg(String sTipMsg) {
        this.sTipMsg = sTipMsg;
    }
}
