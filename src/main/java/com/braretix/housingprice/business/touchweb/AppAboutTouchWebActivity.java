package com.braretix.housingprice.business.touchweb;

import com.braretix.housingprice.base.BaseTouchWebViewActivity;

/***
 * @description 关于房价地图 TouchWebActivity
 */
public class AppAboutTouchWebActivity extends BaseTouchWebViewActivity {

}
