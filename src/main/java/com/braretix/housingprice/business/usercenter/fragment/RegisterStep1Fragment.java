/*
 * First registration step, which collects a phone number and a verification code, asks the server
 * for a code on a background thread and stores both values on the hosting RegisterActivity before
 * moving to step 2. The host is cast and kept in onAttach, so every click handler and the
 * background request depend on it. The TimerButton's click runs the phone check; an invalid number
 * or a failed send resets the button through resetTimer, which always runs on the UI thread.
 */
package com.braretix.housingprice.business.usercenter.fragment;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.business.touchweb.AppAgreementTouchWebActivity;
import com.braretix.housingprice.business.usercenter.LoginActivity_;
import com.braretix.housingprice.business.usercenter.RegisterActivity;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.usercenter.CaptchaBean;
import com.braretix.library.api.entity.usercenter.CaptchaEntity;
import com.melbetor.library.util.ValidateUtil;
import com.melbetor.library.widget.TimerButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 输入手机号 、验证码界面
 */
@EFragment(R.layout.fragment_register_step1)
public class RegisterStep1Fragment extends BaseProjectFragment {

    /**
     * Views are injected by AndroidAnnotations after the layout is inflated, so they are only
     * usable from init onwards.
     */
    @ViewById(R.id.register_edit_account)
    EditText mMobileEt;

    @ViewById(R.id.register_psw_edit_text_auth_code)
    EditText mAuthCodeEt;

    @ViewById(R.id.get_auth_code_btn)
    TimerButton mBtnGetAuthCode;

    @ViewById(R.id.right_tv)
    TextView mRegister;

    /**
     * Set in onAttach; it is where step values are written and through which toasts, navigation
     * and network results are handled.
     */
    private RegisterActivity mRegisterActivity;

    @AfterViews
    void init() {
        initTitle(R.string.register_title);
        mRegister.setTextColor(getResources().getColor(R.color.default_orange_color));
        mRegister.setText(R.string.login_login);
        // The normal label is the get-again text, set before any countdown has run.
        mBtnGetAuthCode.setNormalDisplay(R.string.lib_verification_code_get_again);
        mBtnGetAuthCode
                .setOnTimerListener(new TimerButton.OnTimerListener() {

                    @Override
                    public void onTiming(int remainSecond) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onClick() {
                        // Only a valid number is stored as mobileNum and sent; otherwise the
                        // button is reset so the countdown started by the click does not keep
                        // running.
                        String mobilePhoneText = mMobileEt.getText().toString();
                        if (checkMobilePhone(mobilePhoneText)) {
                            mRegisterActivity.mobileNum = mobilePhoneText;
                            getRegisterAuthCode(mobilePhoneText);
                        }else {
                            resetTimer();
                        }
                    }
                });
    }

    @Click(R.id.register_license)
    void onClickAgrement() {

        // The agreement page URL is built from the relative path and the host activity.
        String url = FangJiaDpConfig.getInstance().getTouchWebUrlWithCityId(
                "/h5/About/agreement", mRegisterActivity);
        // Extra keys and values are paired by index: the URL goes under ACTIVITY_EXTRA_KEY_URL and
        // the title under ACTIVITY_EXTRA_KEY_TITLE.
        libStartActivity(
                AppAgreementTouchWebActivity.class,
                new String[]{"ACTIVITY_EXTRA_KEY_URL",
                        "ACTIVITY_EXTRA_KEY_TITLE"}, new String[]{url, "条款协议"});
    }

    /**
     * REUSE runs the body at once when already on the main thread and posts it there otherwise,
     * which matters because getRegisterAuthCode calls this from a background thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void resetTimer() {
        mBtnGetAuthCode.reset();
    }

    private boolean checkMobilePhone(String mobilePhoneText) {
        // On failure the phone field gets focus and an error message, and the caller skips the
        // request.
        if (!ValidateUtil.isChinesePhoneNumber(mobilePhoneText)) {
            mMobileEt.requestFocus();
            mMobileEt
                    .setError(getString(R.string.login_account_format_erro));
            return false;
        }
        return true;
    }

    //  登录入口
    @Click(R.id.right_tv)
    void onClicklogin() {
        // The register screen is finished first and the login screen is then started from the same
        // activity.
        mRegisterActivity.finish();
        LoginActivity_.intent(mRegisterActivity).start();
    }

    //  下一步
    @Click(R.id.register_next)
    void onClickNext() {
        String mobile = mMobileEt.getText().toString();
        String authCode = mAuthCodeEt.getText().toString();
        // Values reach the activity only after both checks pass, and then nextStep switches to
        // TAB_STEP_2.
        if (validateInfo(authCode, mobile)) {
            mRegisterActivity.mobileNum = mobile;
            mRegisterActivity.authcode = authCode;
            mRegisterActivity
                    .nextStep(RegisterActivity.TAB_STEP_2, null);

        }
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mRegisterActivity = (RegisterActivity) activity;
    }

    // 获取验证码接口
    @Background(id = "getregister_authcode")
    void getRegisterAuthCode(String mobilePhoneText) {
        CaptchaEntity captchaEntity = FangjiaDpUCApi.getInstance(mRegisterActivity)
                .getAuthcode(mobilePhoneText, CaptchaBean.CaptchType.REGISTER.value());
        // The activity's commonDealWithNetData decides success; on failure a toast is shown and
        // the timer reset so the user can ask for a code again.
        if(mRegisterActivity.commonDealWithNetData(captchaEntity)){
            mRegisterActivity.libShowToast(mRegisterActivity.getString(R.string.auth_code_sent));
        } else {
            mRegisterActivity.libShowToast(mRegisterActivity.getString(R.string.auth_code_sent_fail));
            resetTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The phone field is handed to the activity's toggleSoftInput each time the fragment
        // pauses.
        mRegisterActivity.toggleSoftInput(mMobileEt);
    }

    /**
     * The phone is checked first, so only the first failing field gets an error; the code must be
     * non-null and at least 6 characters, so "12345" fails and "123456" or longer passes.
     */
    private boolean validateInfo(String authCode, String mobileNum) {
        if (!ValidateUtil.isChinesePhoneNumber(mobileNum)) {
            mMobileEt.requestFocus();
            mMobileEt
                    .setError(getString(R.string.login_account_format_erro));
            return false;
        } else if (authCode == null || authCode.length() < 6) {// 验证码长度不正确
            mAuthCodeEt.requestFocus();
            mAuthCodeEt
                    .setError(getString(R.string.modify_pwd_auth_code_rule));
            return false;
        }
        return true;
    }
}
