package com.braretix.housingprice.business.touchweb;

import com.braretix.housingprice.base.BaseTouchWebViewActivity;

/***
 * @description 评估导读文章(房价地图)TouchWeb activity
 */
public class EvaluationArticleTouchWebViewActivity extends BaseTouchWebViewActivity {
}
