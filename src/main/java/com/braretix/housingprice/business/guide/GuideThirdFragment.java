/*
 * Last guide page, whose button ends the guide through the hosting GuideActivity's endActivity.
 */
package com.braretix.housingprice.business.guide;

import android.app.Activity;

import com.braretix.housingprice.R;
import com.melbetor.library.base.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_third_guide)
public class GuideThirdFragment extends BaseFragment {
    /**
     * Set only when attached to a GuideActivity; under any other host it stays null and the button
     * does nothing.
     */
    private GuideActivity mGuideActivity;

    @Click(R.id.button_jump_to_main_activity)
    void jumpToMainActivity(){
        if(null != mGuideActivity){
            mGuideActivity.endActivity();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof GuideActivity){
            mGuideActivity = (GuideActivity) activity;
        }
    }
}
