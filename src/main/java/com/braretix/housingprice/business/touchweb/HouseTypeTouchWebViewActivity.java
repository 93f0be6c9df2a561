package com.braretix.housingprice.business.touchweb;

import com.braretix.housingprice.base.BaseTouchWebViewActivity;

/***
 * @description 楼盘详情  户型Touchweb
 */
public class HouseTypeTouchWebViewActivity extends BaseTouchWebViewActivity {
}
