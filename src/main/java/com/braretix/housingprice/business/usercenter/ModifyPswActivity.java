/*
 * Changes the signed-in user's password using a verification code. The confirm button is enabled
 * only while both the code field and the password field are non-empty. This is tracked as two bits
 * in mSubmitFlag, which the text watchers set and clear through afterInput. A TimerButton requests
 * a MODIFY_PSW code in the background; confirm validates the input, then posts the change and
 * closes on success.
 */
package com.braretix.housingprice.business.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.usercenter.CaptchaBean;
import com.braretix.library.api.entity.usercenter.CaptchaEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ValidateUtil;
import com.melbetor.library.widget.TimerButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 修改密码
 */
@EActivity(R.layout.activity_modify_psw)
public class ModifyPswActivity extends BaseProjectActivity {

    /**
     * Minimum code length checked by validateInfo.
     */
    public static final int AUTH_CODE_NUM = 6;
    /**
     * Bit flags: the code is 1, the password is 2, and FLAG_FINISH is 3, the value meaning both
     * fields have text.
     */
    private final static int FLAG_AUTH_CODE = 1;
    private final static int FLAG_PSW = FLAG_AUTH_CODE << 1;
    private final static int FLAG_FINISH = FLAG_AUTH_CODE | FLAG_PSW;

    @ViewById(R.id.get_auth_code_btn)
    TimerButton mBtnGetAuthCode;

    @ViewById(R.id.modify_psw_edit_text_password)
    EditText mEdtPsw;

    @ViewById(R.id.modify_psw_edit_text_auth_code)
    EditText mEdtAuthCode;

    @ViewById(R.id.modify_psw_btn_confirm)
    Button mBtnOk;

    @ViewById(R.id.text_label)
    TextView mMobileLabel;

    @ViewById(R.id.label_password)
    TextView mPswLabel;

    @ViewById(R.id.label_auth_code)
    TextView mAuthcodeLabel;


    /**
     * Starts at 0, so the confirm button begins disabled; only afterInput changes it.
     */
    private int mSubmitFlag;

    @Click(R.id.modify_psw_btn_confirm)
    void onClickConfirm() {
        toggleSoftInput(mEdtPsw);
        String psw = mEdtPsw.getText().toString();
        String authcode = mEdtAuthCode.getText().toString();
        if (validateInfo(authcode, psw)) {
            modifyPsw(authcode, psw);
        }
    }


    @AfterViews
    void init() {
        // Both labels get the auth-code label's measured width, so the fields line up.
        UIUtil.measureView(mAuthcodeLabel);
        int width = mAuthcodeLabel.getMeasuredWidth();
        mPswLabel.setWidth(width);
        mAuthcodeLabel.setWidth(width);


        displayPageTitle(R.string.modify_pwd_title);
        final UserInfo userInfo = UserManager.getInstance().getUserInfo(app);
        // Without a stored user there is no account to send a code to, so the activity finishes
        // and the rest of setup is skipped.
        if (!checkUserInfo(userInfo)) {
            finish();
            return;
        }
        mMobileLabel.setText(String.format("请输入%s收到的验证码", userInfo.getsUserName(true)));
        // Clears the code bit and applies the disabled state before any typing.
        afterInput(FLAG_AUTH_CODE, false);

        mEdtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit; for example, with the password filled (flag 2),
                // typing a code makes it 3 and enables confirm, and clearing the code drops it
                // back to 2.
                afterInput(FLAG_AUTH_CODE, !TextUtils.isEmpty(s.toString()));
            }
        });

        mEdtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                afterInput(FLAG_PSW, !TextUtils.isEmpty(s.toString()));
            }
        });

        mBtnGetAuthCode.setNormalDisplay(R.string.lib_verification_code_get_again);
        // The code is requested for the stored user's name, captured when the screen was set up.
        mBtnGetAuthCode.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                //获取验证码
                getAuthCode(userInfo.getsUserName());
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
     * Reads the stored user again at call time rather than using the one read in init.
     */
    @Background(id = "modify_password")
    void modifyPsw(String authcode, String newPsw) {
        libShowLoadingProgress();
        UserInfo user = UserManager.getInstance().getUserInfo(app);
        BaseApiEntity entity = FangjiaDpUCApi.getInstance(mContext).postChangePsw(user, authcode, newPsw);
        if (commonDealWithNetData(entity)) {
            libShowToast(R.string.modify_pwd_success);
            onUiFinish();
        }
        // Progress is closed only after the result is handled, including after onUiFinish on
        // success.
        libCloseLoadingProgress();
    }

    /**
     * Asks for a code of type MODIFY_PSW; on failure the button is reset so another request can be
     * made.
     */
    @Background(id = "get_auth_code")
    void getAuthCode(String mobile) {
        CaptchaEntity entity = FangjiaDpUCApi.getInstance(mContext).getAuthcode(mobile, CaptchaBean.CaptchType.MODIFY_PSW.value());
        if (commonDealWithNetData(entity)) {
            libShowToast(getString(R.string.auth_code_sent));
        } else {
            resetTimer();
            libShowToast(getString(R.string.auth_code_sent_fail));
        }
    }

    /**
     * REUSE runs at once on the UI thread and posts otherwise, so the background task can call it.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void resetTimer() {
        mBtnGetAuthCode.reset();
    }


    /**
     * Sets or clears one bit, then enables confirm only when both bits are set; for example, flag
     * 1 with true on a value of 2 gives 3 (enabled), and flag 2 with false on 3 gives 1
     * (disabled).
     */
    private void afterInput(int flag, boolean isValidate) {
        if (isValidate) {
            mSubmitFlag |= flag;
        } else {
            mSubmitFlag &= ~flag;
        }
        mBtnOk.setEnabled(mSubmitFlag == FLAG_FINISH);
    }

    /**
     * The code length is checked before the password rule, so a code shorter than 6 hides any
     * password error until it is corrected; the watchers only require non-empty text.
     */
    private boolean validateInfo(String authCode, String psw) {
        boolean isValid = true;
        if (null == authCode || authCode.length() < AUTH_CODE_NUM) {
            isValid = false;
            mEdtAuthCode.requestFocus();
            mEdtAuthCode.setError(getString(R.string.modify_pwd_auth_code_rule));
        } else if (!ValidateUtil.pswValid(psw)) {
            isValid = false;
            mEdtPsw.requestFocus();
            mEdtPsw.setError(getString(R.string.password_rule));
        }
        return isValid;
    }
}
