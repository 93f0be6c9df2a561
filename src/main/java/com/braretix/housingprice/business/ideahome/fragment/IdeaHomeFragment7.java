/*
 * On the last page the consult button opens the dialer with the number the activity read from its
 * intent; it does not place the call itself. The tap does nothing when the fragment is detached or
 * the number is null or empty.
 */
package com.braretix.housingprice.business.ideahome.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Button;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.business.ideahome.IdeaHomeActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_idea_home_page7)
public class IdeaHomeFragment7 extends BaseProjectFragment {

    @ViewById(R.id.btn_consult)
    Button mBtnConsult;

    @AfterViews
    void afterViews() {
    }


    @Click(R.id.btn_consult)
    void consultIeaHome() {
        if (getActivity() != null) {
            // Read from the activity's static field, which holds the number from the most recent
            // launch intent.
            String mobile = IdeaHomeActivity.mIdeaHomeMobile;
            if (!TextUtils.isEmpty(mobile)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                String url = "tel:" + mobile;
                intent.setData(Uri.parse(url));
                // With no app that handles ACTION_DIAL, startActivity throws; the exception is
                // caught and printed, so the tap simply has no effect.
                try {
                    getActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
