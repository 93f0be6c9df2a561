/*
 * Shows the user-center tab. On every resume it reads the current UserInfo from UserManager and
 * switches between a logged-in panel (account name, avatar) and a login prompt; it also refreshes
 * when a UserInfo is posted on the EventBus while its views exist. Click handlers open login,
 * password change, settings and the loan calculator web page directly. The two collection lists
 * open only when checkUserInfo accepts the cached user; otherwise a login-first toast appears.
 * mContext, set in onAttach, backs every handler except the calculator.
 */
package com.braretix.housingprice.business.my.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.business.setting.SettingActivity_;
import com.braretix.housingprice.business.touchweb.HousingLoanCalculatorTouchWebViewActivity;
import com.braretix.housingprice.business.usercenter.LoginActivity_;
import com.braretix.housingprice.business.usercenter.ModifyPswActivity_;
import com.braretix.housingprice.business.usercenter.MyCollectedEvaluateActivity_;
import com.braretix.housingprice.business.usercenter.MyCollectedLPActivity_;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.widget.CircleImageView;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 我的
 */
@EFragment(R.layout.fragment_my)
public class MyFragment extends BaseProjectFragment {
    @ViewById(R.id.user_head_cover)
    ImageView mCoverBg;

    @ViewById(R.id.user_avatar)
    CircleImageView mAvatar;

    @ViewById(R.id.user_logined)
    View viewLogined;

    @ViewById(R.id.user_unlogin)
    View viewUnlogin;

    @ViewById(R.id.user_account)
    TextView userAccount;

    /**
     * Assigned by a cast in onAttach, so the host must be a BaseProjectActivity or attaching
     * throws ClassCastException.
     */
    private BaseProjectActivity mContext;

    /**
     * Refreshed only in onResume; onEvent updates the views from its own parameter without storing
     * it here, so the collection checks use the user read at the last resume.
     */
    private UserInfo userInfo = null;

    @Click(R.id.user_unlogin)
    void loginNow(){
        LoginActivity_.intent(mContext).start();
    }

    @Click(R.id.user_logined)
    void changePsw(){
        ModifyPswActivity_.intent(mContext).start();
    }

    @Click(R.id.collect_hourse)
    void onClickMyCollectedList(){
        // When checkUserInfo rejects the cached userInfo, a toast asks the user to log in first
        // instead of opening the list.
        if(mContext.checkUserInfo(userInfo)){
            MyCollectedLPActivity_.intent(mContext).start();
        }else{
            mContext.libShowToast(R.string.setting_login_first);
        }
    }

    @Click(R.id.collect_evaluate)
    void onClickMyCollectedEvaluateList(){
        if (mContext.checkUserInfo(userInfo)) {
            MyCollectedEvaluateActivity_.intent(mContext).start();
        }else{
            mContext.libShowToast(R.string.setting_login_first);
        }
    }

    @Click(R.id.user_set)
    void onclickSetting(){
        SettingActivity_.intent(mContext).start();
    }

    @Click(R.id.house_calculator)
    void houseCaculator(){
        // Builds the calculator URL from the path and the current city without the page header;
        // the key and value arrays below are paired by index, so their order must match.
        String url = FangJiaDpConfig.getInstance().getTouchWebUrlWithCityIdWithNoHeader("/h5/houseloancal/index", getActivity());
        libStartActivity(HousingLoanCalculatorTouchWebViewActivity.class,
                new String[]{
                        "ACTIVITY_EXTRA_KEY_URL",
                        "ACTIVITY_EXTRA_KEY_TITLE",
                        "ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG"
                },
                new String[]{url, "房贷计算器","true"});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, which outlives the views; that is why onEvent
        // checks a view for null before touching it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * REUSE runs the body at once when the event is posted on the UI thread and otherwise posts it
     * there, since it changes views.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    public void onEvent(UserInfo userInfo) {
        // 标签不在前台时控件已被清空（onDestroyView），回到标签时onResume会重读用户
        if (viewUnlogin != null) {
            dealWithUserInfo(userInfo);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext= (BaseProjectActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-read on every resume, so changes made on the login, password or settings screens
        // appear when the user comes back to this tab.
        userInfo = UserManager.getInstance().getUserInfo(app);
        dealWithUserInfo(userInfo);

        ImageLoader.getInstance(mContext).loadImageRes(mCoverBg, R.drawable.user_bg);
    }

    private void dealWithUserInfo(UserInfo userInfo){
        if(mContext.checkUserInfo(userInfo)){
            viewUnlogin.setVisibility(View.GONE);
            viewLogined.setVisibility(View.VISIBLE);

            // The account text comes from getsUserName(true); the avatar is requested with an
            // empty URL and default_logined_avatar as its placeholder.
            userAccount.setText(userInfo.getsUserName(true));

            ImageLoader.getInstance(mContext).loadImage(mAvatar, "", R.drawable.default_logined_avatar);

        }else{
            // Not logged in: the login prompt is shown in place of the account panel.
            viewUnlogin.setVisibility(View.VISIBLE);
            viewLogined.setVisibility(View.GONE);
        }
    }

    public void refreashUserStatus() {

    }
}
