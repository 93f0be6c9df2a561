/*
 * Signs a user in by phone number and password, and leaves the screen when a user is already
 * stored. The submit handler validates the input, then loginToServer posts the credentials in the
 * background. On success the returned UserInfo is stored through UserManager and posted on
 * EventBus. It is also used to upload any comparison list held in FangJiaDpConfig before the
 * screen closes.
 */
package com.braretix.housingprice.business.usercenter;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.braretix.library.api.entity.usercenter.UserInfoEntity;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ValidateUtil;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.api.BackgroundExecutor;

/**
 * 登陆界面
 */
@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseProjectActivity {

    @ViewById(R.id.right_tv)
    TextView mRegister;

    @ViewById(R.id.login_edit_account)
    EditText mEtAccount;

    @ViewById(R.id.login_edit_password)
    EditText mEtPassword;

    @ViewById(R.id.login_label_phone_num)
    TextView mAccountLabel;

    @ViewById(R.id.login_label_password)
    TextView mPwdLabel;

    @AfterViews
    void init() {
        // The title bar's right text view is turned into an orange register link.
        mRegister.setTextColor(getResources().getColor(R.color.default_orange_color));
        mRegister.setText(R.string.login_register);
        initTitle(R.string.login_login);

        // Measuring first gives getMeasuredWidth a real value before layout, so the password label
        // can match the account label's width.
        UIUtil.measureView(mAccountLabel);
        mPwdLabel.setWidth(mAccountLabel.getMeasuredWidth());
    }

    @Click(R.id.login_btn_submit)
    void loginToSever() {
        toggleSoftInput(mEtAccount);
        String phoneNum = mEtAccount.getText().toString();
        String password = mEtPassword.getText().toString();
        if (validateAccountAndPassword(phoneNum, password)) {
            loginToServer(phoneNum, password);
        }
    }

    @Click(R.id.right_tv)
    void quickRegister() {
        // 跳转到快速注册界面
        RegisterActivity_.intent(this).start();
    }

    @Click(R.id.login_tv_forget_psw)
    void forgetPasswd() {
        // 跳转到找回密码界面
        ForgetPswActivity_.intent(this).start();
    }

    /**
     * Background task under the id cancelled in onDestroy.
     */
    @Background(id = "login")
    void loginToServer(String phoneNum, String password) {
        // Progress is closed before the result is checked, so it closes on both outcomes.
        libShowLoadingProgress();
        UserInfoEntity mUserInfoEntity = FangjiaDpUCApi.getInstance(mContext).postUserInfo(phoneNum, password);
        libCloseLoadingProgress();
        if (commonDealWithNetData(mUserInfoEntity)) {
            UserInfo info = mUserInfoEntity.getData();
            // A successful response with no data still counts as a failure: the user is told, and
            // the screen stays open.
            if (null == info) {
                libShowToast("返回的用户信息出错！");
            } else {
                // The user is stored before the event is posted, so a subscriber that reads
                // UserManager on the event finds the new login.
                UserManager.getInstance().login(app, info);
                EventBus.getDefault().post(info);
                asyUpdateAddLpData(info);
                libShowToast("登录成功！");
                onUiFinish();
            }
        }
    }

    /**
     * A separate background task with no id, so onDestroy does not cancel it. The stored list is
     * cleared only when it was non-empty, after the post call returns, whatever that call
     * returned.
     */
    @Background
    void asyUpdateAddLpData(UserInfo info) {
        String lpIDs = FangJiaDpConfig.getInstance().getCmpListData();
        if (!TextUtils.isEmpty(lpIDs)) {
            FangjiadpApi.getInstance(mContext).postAddLpCmp(info, lpIDs);
            FangJiaDpConfig.getInstance().clearCmpListData();
        }
    }

    /**
     * Runs on every return to the screen: if checkUserInfo accepts the stored user, the login page
     * closes at once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfo userInfo = UserManager.getInstance().getUserInfo(app);
        if (checkUserInfo(userInfo)) {
            onUiFinish();
        }
    }

    @Override
    protected void onDestroy() {
        BackgroundExecutor.cancelAll("login", true);
        super.onDestroy();
    }

    /**
     * Checks the phone number first, then that the password is non-empty; only the first failing
     * field gets the error and focus.
     */
    private boolean validateAccountAndPassword(String name, String password) {
        boolean isValid = true;
        if (!ValidateUtil.isPhoneNumber(name)) {
            isValid = false;
            mEtAccount.setError(getString(R.string.login_account_format_erro));
            mEtAccount.requestFocus();
        } else if (TextUtils.isEmpty(password)) {
            isValid = false;
            mEtPassword.setError(getString(R.string.login_password_format_null));
            mEtPassword.requestFocus();
        }
        return isValid;
    }
}
