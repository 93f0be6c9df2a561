/*
 * Hosts the evaluation list screen: once the views bind, init creates a new EvaluateFragment_ and
 * places it in the layout's fragment_content container.
 */
package com.braretix.housingprice.business.evaluation;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.evaluation.fragment.EvaluateFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 评测列表页
 */
@EActivity(R.layout.activity_ananlyst_detail)
public class EvaluateListActivity extends BaseProjectActivity {


    @AfterViews
    void init() {
        EvaluateFragment_ mAnalystFragment = new EvaluateFragment_();
        libAddOrSwitchFragment(R.id.fragment_content, mAnalystFragment);
    }
}
