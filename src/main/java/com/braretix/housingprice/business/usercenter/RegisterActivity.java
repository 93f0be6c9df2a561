/*
 * Runs a two-step sign-up flow in which each step is a fragment swapped into one container, and
 * the activity holds the mobile number, auth code and password in public fields that registerUser
 * sends to the server. init shows step 1, and nextStep moves to another step, passing a Bundle on
 * to that fragment. Every switch goes on the back stack. After a successful registration, the same
 * credentials log the user in, store them and broadcast them.
 */
package com.braretix.housingprice.business.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.usercenter.fragment.RegisterStep1Fragment_;
import com.braretix.housingprice.business.usercenter.fragment.RegisterStep2Fragment_;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.usercenter.UserCommonBean;
import com.braretix.library.api.entity.usercenter.UserCommonEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.braretix.library.api.entity.usercenter.UserInfoEntity;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.api.BackgroundExecutor;

@EActivity(R.layout.activity_register)
public class RegisterActivity extends BaseProjectActivity {
    private FragmentManager mFManager;

    public static final int TAB_STEP_1 = 0;
    public static final int TAB_STEP_2 = 1;

    public String psw, mobileNum, authcode;

    @AfterViews
    void init() {
        mFManager = getSupportFragmentManager();
        // Step 1 is added to the back stack too, which is why onBackPressed needs more than one
        // entry before it pops.
        switchFragment(TAB_STEP_1, null);
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = mFManager.getFragments();
        // With only step 1 showing, popping would empty the container, so the activity finishes
        // instead; with step 2 on top the count is 2 and Back returns to step 1.
        if (fragments != null && mFManager.getBackStackEntryCount() > 1) {
            mFManager.popBackStack();
        } else {
            finish();
        }
    }

    public void nextStep(int step, Bundle values){
        switchFragment(step, values);
    }

    private void switchFragment(int which, Bundle values){
        Fragment f;
        // Reuses the fragment at index which in the manager's list when one is there; otherwise
        // getFragment builds a new one.
        List<Fragment> fragments = mFManager.getFragments();
        if (fragments != null && fragments.size() > which) {
            f = mFManager.getFragments().get(which);
            if (f == null) {
                f = getFragment(which);
            }
        } else {
            f = getFragment(which);
        }
        if (f != null) {
            if (values != null) {
                f.setArguments(values);
            }
            FragmentTransaction ft = mFManager.beginTransaction();
            ft.addToBackStack(String.valueOf(which));
            ft.setCustomAnimations(R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out);
            ft.replace(R.id.register_container, f, String.valueOf(which));
            ft.commit();
        }
    }

    private Fragment getFragment(int which) {
        Fragment f = null;
        switch (which) {
            case TAB_STEP_1:
                f = new RegisterStep1Fragment_();
                break;
            case TAB_STEP_2:
                f = new RegisterStep2Fragment_();
                break;
        }
        f.setRetainInstance(true);
        f.onAttach(this);
        return f;
    }


    /**
     * Runs on an AndroidAnnotations background thread under the id that onDestroy cancels. On
     * success the loading indicator stays up until login closes it; each failure branch closes it
     * here.
     */
    @Background(id = "register")
    public void registerUser() {
        libShowLoadingProgress();
        String cityId = FangJiaDpConfig.getInstance().getCurrentCityCode(this);
        UserCommonEntity entity = FangjiaDpUCApi.getInstance(mContext).postRegister(mobileNum, authcode, psw, cityId);

        if (commonDealWithNetData(entity)) {
            if (entity.getData() != null && entity.getData().getiSuccess() == UserCommonBean.LogoutStatus.SUCCESS.value()) {
                libShowToast(R.string.register_success);
                login();
            } else {
                libShowToast(R.string.register_fail);
                libCloseLoadingProgress();
            }
        } else {
            libCloseLoadingProgress();
        }
    }

    /**
     * Called on the registerUser thread after registration succeeds. A returned user is stored in
     * UserManager and posted on the EventBus before onUiFinish; a missing data object only shows
     * an error toast.
     */
    private void login(){
        UserInfoEntity mUserInfoEntity = FangjiaDpUCApi.getInstance(mContext).postUserInfo(mobileNum, psw);
        libCloseLoadingProgress();
        if (commonDealWithNetData(mUserInfoEntity)) {
            UserInfo info = mUserInfoEntity.getData();
            if (info == null) {
                libShowToast("返回的用户信息出错！");
                return;
            }

            UserManager.getInstance().login(app, info);
            EventBus.getDefault().post(info);
            libShowToast("登录成功！");
            onUiFinish();
        }
        libCloseLoadingProgress();
    }

    @Override
    protected void onDestroy() {
        BackgroundExecutor.cancelAll("register", true);
        BackgroundExecutor.cancelAll("getregister_authcode", true);
        super.onDestroy();
    }
}
