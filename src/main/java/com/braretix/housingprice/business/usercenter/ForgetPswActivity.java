/*
 * Lets a user reset a forgotten password by phone number. A TimerButton requests a verification
 * code for the typed number, and the submit handler checks the number, code and new password
 * before posting them. Both network calls run as AndroidAnnotations @Background tasks under ids,
 * so onDestroy can cancel them by id. Results are shown as toasts, and resetTimer returns to the
 * UI thread to reset the button when a code request is refused or fails.
 */
package com.braretix.housingprice.business.usercenter;

import android.widget.EditText;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.usercenter.CaptchaBean;
import com.braretix.library.api.entity.usercenter.CaptchaEntity;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ValidateUtil;
import com.melbetor.library.widget.TimerButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/***
 * 忘记密码
 */
@EActivity(R.layout.activity_forget_psw)
public class ForgetPswActivity extends BaseProjectActivity {

    /**
     * Countdown button whose listener drives the code request; resetTimer resets it on every path
     * where no code was sent.
     */
    @ViewById(R.id.get_auth_code_btn)
    TimerButton mBtnGetAuthCode;

    @ViewById(R.id.forget_psw_edit_account)
    EditText mEtAccount;

    @ViewById(R.id.forget_psw_edit_password)
    EditText mEtPassword;

    @ViewById(R.id.forget_psw_edit_text_auth_code)
    EditText mEtAuthCode;

    @ViewById(R.id.forget_psw_label_phone_num)
    TextView mAccountLabel;

    @ViewById(R.id.forget_psw_label_password)
    TextView mPwdLabel;

    /**
     * Runs once after view injection, so the labels and the button are non-null here.
     */
    @AfterViews
    void init() {
        initTitle(R.string.forget_psw_title);
        // The label must be measured first, because getMeasuredWidth is 0 before layout; the
        // password label then gets the same width as the account label.
        UIUtil.measureView(mAccountLabel);
        mPwdLabel.setWidth(mAccountLabel.getMeasuredWidth());

        mBtnGetAuthCode.setNormalDisplay(R.string.lib_verification_code_get_again);

        mBtnGetAuthCode.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                String mobileNum = mEtAccount.getText().toString();
                // An input that fails isChinesePhoneNumber never reaches the server: the field
                // shows an error and the button is reset instead.
                if (checkMobilePhone(mobileNum)) {
                    getRegisterAuthCode(mobileNum);
                } else {
                    resetTimer();
                }
            }

            @Override
            public void onTiming(final int remainTime) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Returns true only when isChinesePhoneNumber accepts the text; on false it also focuses the
     * account field and shows the format error.
     */
    private boolean checkMobilePhone(String mobile) {
        boolean isValid = true;
        if (!ValidateUtil.isChinesePhoneNumber(mobile)) {
            isValid = false;
            mEtAccount.requestFocus();
            mEtAccount.setError(getString(R.string.login_account_format_erro));
        }
        return isValid;
    }

    /**
     * Runs off the UI thread under the id cancelled in onDestroy, and asks for a code of type
     * FIND_PSW.
     */
    @Background(id = "get_forget_psw_authcode")
    void getRegisterAuthCode(String mobileNum) {
        CaptchaEntity entity = FangjiaDpUCApi.getInstance(mContext).getAuthcode(mobileNum, CaptchaBean.CaptchType.FIND_PSW.value());
        if (commonDealWithNetData(entity)) {
            libShowToast(getString(R.string.auth_code_sent));
        } else {
            // The button is reset before the failure toast, so the user can ask for a code again.
            resetTimer();
            libShowToast(getString(R.string.auth_code_sent_fail));
        }
    }

    /**
     * REUSE runs the reset at once when already on the UI thread and posts it otherwise, so both
     * the listener and the background task can call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void resetTimer() {
        mBtnGetAuthCode.reset();
    }

    /**
     * Hides the keyboard, reads the three fields and submits only when validateAccountAndPassword
     * passes.
     */
    @Click(2131558557)
    void onClickFindPsw() {
        toggleSoftInput(mEtAccount);
        String phoneNum = mEtAccount.getText().toString();
        String password = mEtPassword.getText().toString();
        String authCode = mEtAuthCode.getText().toString();
        if (validateAccountAndPassword(phoneNum, password, authCode)) {
            findPswRequest(phoneNum, password, authCode);
        }
    }

    @Background(id = "forget_psw")
    void findPswRequest(String phoneNum, String password, String authCode) {
        // The progress dialog is closed as soon as the call returns and before the result is
        // checked, so it closes on success and failure alike.
        libShowLoadingProgress();
        BaseApiEntity mEntity = FangjiaDpUCApi.getInstance(mContext).postFindPsw(phoneNum, authCode, password);
        libCloseLoadingProgress();
        if (commonDealWithNetData(mEntity)) {
            libShowToast(R.string.forget_psw_reset_psw_success);
            // The screen closes only on success; on failure the typed input stays in place.
            onUiFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops any pending or running request started by this screen before the activity is torn
        // down.
        BackgroundExecutor.cancelAll("forget_psw", true);
        BackgroundExecutor.cancelAll("get_forget_psw_authcode", true);
        super.onDestroy();
    }

    /**
     * Checks the phone, then the code, then the password, and stops at the first failure, so only
     * one field shows an error; for example, a 5-character code fails here even when the password
     * is fine.
     */
    private boolean validateAccountAndPassword(String name, String password, String authcode) {
        boolean isValid = true;
        if (!ValidateUtil.isPhoneNumber(name)) {
            isValid = false;
            mEtAccount.setError(getString(R.string.login_account_format_erro));
            mEtAccount.requestFocus();
        } else if (null == authcode || authcode.length() < 6) {
            isValid = false;
            mEtAuthCode.setError(getString(R.string.modify_pwd_auth_code_rule));
            mEtAuthCode.requestFocus();
        } else if (!ValidateUtil.pswValid(password)) {
            isValid = false;
            mEtPassword.setError(getString(R.string.password_rule));
            mEtPassword.requestFocus();
        }
        return isValid;
    }
}
