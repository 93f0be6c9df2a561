/*
 * Second registration step, where the password is checked with ValidateUtil.pswValid and, when
 * valid, stored as psw on the hosting RegisterActivity before its registerUser call is made. The
 * host is cast and kept in onAttach.
 */
package com.braretix.housingprice.business.usercenter.fragment;

import android.app.Activity;
import android.widget.EditText;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.business.usercenter.RegisterActivity;
import com.melbetor.library.util.ValidateUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 设置密码界面
 *
 */
@EFragment(R.layout.fragment_register_step2)
public class RegisterStep2Fragment extends BaseProjectFragment {

    /**
     * Injected after inflation; read only in the register click handler.
     */
    @ViewById(R.id.register_psw_edit_text_password)
    EditText mEdtPsw;

    /**
     * Set in onAttach; the cast throws ClassCastException if the host is not a RegisterActivity.
     */
    private RegisterActivity mRegisterActivity;

    //  提交注册
    @Click(R.id.register_register)
    void onClickRegister() {
        String psw = mEdtPsw.getText().toString();
        if (validatePsw(psw)) {
            mRegisterActivity.psw = psw;
            // psw is assigned before registerUser is called, so the activity holds the entered
            // password when registration starts.
            mRegisterActivity.registerUser();// 注册接口
        }
    }

    @AfterViews
    void init() {
        initTitle(R.string.register_title);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mRegisterActivity = (RegisterActivity) activity;
    }

    private boolean validatePsw(String psw) {
        // An invalid password focuses the field and shows the password rule, and nothing is
        // stored.
        if (!ValidateUtil.pswValid(psw)) {
            mEdtPsw.requestFocus();
            mEdtPsw.setError(getString(R.string.password_rule));
            return false;
        }
        return true;
    }
}
