/*
 * Holds one avatar URL string, returned exactly as set, null until assigned.
 */
package com.braretix.library.api.entity.fangjiaassistant.usercenter;

public class AvatarBean {
    private String sAvatarUrl;

    public String getsAvatarUrl() {
        return sAvatarUrl;
    }

    public void setsAvatarUrl(String sAvatarUrl) {
        this.sAvatarUrl = sAvatarUrl;
    }
}
