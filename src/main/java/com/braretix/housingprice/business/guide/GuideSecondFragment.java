/*
 * Second guide page: inflates its layout and, once views are injected, writes a verbose log line
 * through DevUtil; it holds no other state.
 */
package com.braretix.housingprice.business.guide;

import com.braretix.housingprice.R;
import com.melbetor.library.base.BaseFragment;
import com.melbetor.library.util.DevUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_second_guide)
public class GuideSecondFragment extends BaseFragment {
    @AfterViews
    void init(){
        DevUtil.v("dale","GuideSecondFragment---->");
    }
}
