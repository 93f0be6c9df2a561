/*
 * Subclasses the social library's callback activity without adding any behavior.
 */
package com.braretix.housingprice;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
