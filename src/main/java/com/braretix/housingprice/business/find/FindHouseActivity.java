/*
 * Opens a screen whose only job is to host the find-house fragment. Once the views are bound, it
 * places the fragment in the fragment_content container through the base class's add-or-switch
 * helper.
 */
package com.braretix.housingprice.business.find;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.find.fragment.FindHouseFragmentForAc_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_ananlyst_detail)
public class FindHouseActivity extends BaseProjectActivity {

    @AfterViews
    void init() {
        FindHouseFragmentForAc_ mFindHouseFragment = new FindHouseFragmentForAc_();
        libAddOrSwitchFragment(R.id.fragment_content, mFindHouseFragment);
    }

}
