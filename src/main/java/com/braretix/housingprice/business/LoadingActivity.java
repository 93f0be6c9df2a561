/*
 * Splash screen that waits one second after its views are ready and then opens the guide, the city
 * list or the main screen, depending on stored preferences.
 */
package com.braretix.housingprice.business;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.guide.GuideActivity_;
import com.braretix.housingprice.business.main.MainActivity_;
import com.melbetor.library.helper.SharedPreferencesHelper;
import com.melbetor.library.util.DevUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_loading)
public class LoadingActivity extends BaseProjectActivity{

    @AfterViews
    void init(){
        // Timer runs the task on its own background thread, so the next screen is started from
        // there.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // isFirstIn defaults to true, so a fresh install goes to the guide.
                if (SharedPreferencesHelper.getInstance(mContext).getBoolean("isFirstIn", true)) {
                    GuideActivity_.intent(LoadingActivity.this).start();
                } else {
                    int curVersionCode = DevUtil.getAppVersionCode(mContext);
                    // The default -100 means a missing stored code counts as a version change and
                    // sends the user to the guide.
                    int preVersionCode = SharedPreferencesHelper.getInstance(mContext).getInteger("versionCode", -100);
                    if (curVersionCode == preVersionCode) {
                        // On the same version, the city list is shown until it has been closed
                        // once; after that, the main screen opens.
                        if(SharedPreferencesHelper.getInstance(mContext).getBoolean("IS_FIRST_SHOW_CITYLIST",true)){
                            CitySelectActivity_.intent(LoadingActivity.this).start();
                        }else{
                            MainActivity_.intent(LoadingActivity.this).start();
                        }
                    } else {
                        GuideActivity_.intent(LoadingActivity.this).start();
                    }
                    finish();
                }
            }
        }, 1000);
    }
}
