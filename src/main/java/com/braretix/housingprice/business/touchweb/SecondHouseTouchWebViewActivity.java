package com.braretix.housingprice.business.touchweb;

import com.braretix.housingprice.base.BaseTouchWebViewActivity;

/**
 * 二手房网页地址
 */
public class SecondHouseTouchWebViewActivity extends BaseTouchWebViewActivity {
}
