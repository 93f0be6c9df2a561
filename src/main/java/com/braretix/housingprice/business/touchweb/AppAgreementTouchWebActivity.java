package com.braretix.housingprice.business.touchweb;

import com.braretix.housingprice.base.BaseTouchWebViewActivity;

/***
 * @description 用户协议 TouchWebActivity
 */
public class AppAgreementTouchWebActivity extends BaseTouchWebViewActivity {

}
