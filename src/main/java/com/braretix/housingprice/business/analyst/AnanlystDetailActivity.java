/*
 * Hosts the analyst detail screen: once the layout is inflated, it places a new AnalystFragment_
 * into the fragment_content container through the base activity's add-or-switch helper.
 */
package com.braretix.housingprice.business.analyst;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.analyst.fragment.AnalystFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Description:分析师
 */
@EActivity(R.layout.activity_ananlyst_detail)
public class AnanlystDetailActivity extends BaseProjectActivity {

    @AfterViews
    void init() {
        AnalystFragment_ analystFragment_=new AnalystFragment_();
        libAddOrSwitchFragment(R.id.fragment_content,analystFragment_);
    }

}
