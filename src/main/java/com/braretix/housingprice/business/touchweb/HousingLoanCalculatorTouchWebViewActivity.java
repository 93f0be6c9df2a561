package com.braretix.housingprice.business.touchweb;

import com.braretix.housingprice.base.BaseTouchWebViewActivity;

/***
 * @description 房贷计算器TouchWeb activity
 */
public class HousingLoanCalculatorTouchWebViewActivity extends BaseTouchWebViewActivity {
}
