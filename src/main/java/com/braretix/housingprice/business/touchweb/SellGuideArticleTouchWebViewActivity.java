package com.braretix.housingprice.business.touchweb;

import com.braretix.housingprice.base.BaseTouchWebViewActivity;

/***
 * @description 卖房导读文章(房价地图)TouchWeb acitivity
 */
public class SellGuideArticleTouchWebViewActivity extends BaseTouchWebViewActivity {
}
