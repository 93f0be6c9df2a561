/*
 * Holds the token-invalid error code and a broadcast key built by prefixing DeviceInfo.AppName.
 */
package com.braretix.library.api.constant;

import com.melbetor.library.DeviceInfo;

public interface Keys {

    int TOKEN_INVALID_ERROR_CODE = 20000;
    String TOKEN_INVALID_BROADCAST_KEY = DeviceInfo.AppName + "TOKEN_INVALID";
}
