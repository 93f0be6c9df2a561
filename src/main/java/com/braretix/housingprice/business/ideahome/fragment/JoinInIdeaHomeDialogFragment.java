/*
 * A dialog form with name, mobile and verification code fields, a timer button that requests a
 * code and a join button. Each check shows a toast and returns true for bad input, so callers go
 * ahead only on false. Valid requests leave through JoinIdeaHomeClickListener, and the dialog
 * sends nothing itself; without a listener, valid taps are dropped.
 */
package com.braretix.housingprice.business.ideahome.fragment;

import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.melbetor.library.util.ValidateUtil;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.widget.TimerButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.layout_join_idea_home)
public class JoinInIdeaHomeDialogFragment extends DialogFragment {

    @ViewById(R.id.tv_close)
    TextView mTvClose;

    @ViewById(R.id.edt_name)
    EditText mEtnName;

    @ViewById(R.id.edt_mobile)
    EditText mEdtMobile;

    @ViewById(R.id.btn_get_verify_code)
    TimerButton mBtngetVerifyCode;

    @ViewById(R.id.edt_verify_code)
    EditText mEdtVerifyCode;

    @ViewById(R.id.btn_join_idea_home)
    Button mBtnJoinInIdeaHome;


    private BaseProjectActivity mContext;

    private JoinIdeaHomeClickListener mListener;

    @AfterViews
    void afterviews() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taps outside do not close the dialog; the close icon dismisses it and tells the
        // listener.
        getDialog().setCanceledOnTouchOutside(false);
        // The validators show their toasts through mContext, so they depend on this assignment
        // having run first.
        mContext = (BaseProjectActivity) getActivity();
        IconfontUtil.setIcon(mContext, mTvClose, new Icon[]{FangjiadpIcon.CLOSE_IC});
        mTvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                if (mListener != null) {
                    mListener.closePopWindow();
                }
            }
        });
        mBtngetVerifyCode.setOnTimerListener(new TimerButton.OnTimerListener() {
            @Override
            public void onClick() {
                // validateMobile returns true on error, hence the negation: a valid number
                // requests a code, while an invalid one such as "123" shows a toast and resets the
                // timer so the button works again.
                if (!validateMobile(mEdtMobile.getText().toString(), mEdtMobile)) {
                    if (mListener != null) {
                        mListener.getVerfityCode(mEdtMobile.getText().toString());
                    }
                } else {
                    resetTimer(mBtngetVerifyCode);
                }
            }

            @Override
            public void onTiming(int i) {

            }

            @Override
            public void onFinish() {

            }
        });

        mBtnJoinInIdeaHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The checks run in order (name, mobile, code) and stop at the first failure, so
                // each tap shows at most one toast; an empty name with a bad mobile only reports
                // the name.
                if (validateUserName(mEtnName.getText().toString(), mEtnName)) {

                } else if (validateMobile(mEdtMobile.getText().toString(), mEdtMobile)) {

                } else if (isVertifyCodeEmpty(mEdtVerifyCode.getText().toString(), mEdtVerifyCode)) {

                } else {
                    if (mListener != null) {
                        mListener.joinIdeaHome(mEtnName.getText().toString(), mEdtMobile.getText().toString(), mEdtVerifyCode.getText().toString());
                    }
                }
            }
        });
    }


    /**
     * Returns true when the name is null or empty; any other text passes.
     */
    private boolean validateUserName(String name, EditText editText) {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(name)) {
            mContext.libShowToast("请输入正确的姓名");
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Returns true when the code is null or empty; its format is left to the server.
     */
    private boolean isVertifyCodeEmpty(String code, EditText editText) {
        boolean isEmpty = false;
        if (TextUtils.isEmpty(code)) {
            mContext.libShowToast("请输入正确的验证码");
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Returns true when ValidateUtil rejects the number, the opposite of what the name suggests.
     */
    private boolean validateMobile(String mobile, EditText editText) {
        boolean isError = false;
        if (!ValidateUtil.isChinesePhoneNumber(mobile)) {
            mContext.libShowToast("请输入正确的手机号");
            isError = true;
        }
        return isError;
    }


    /**
     * Resets the button so that a rejected mobile number does not start a countdown.
     */
    private void resetTimer(TimerButton timerButton) {
        timerButton.reset();
    }


    public void setClickListener(JoinIdeaHomeClickListener joinIdeaHomeClickListener) {
        mListener = joinIdeaHomeClickListener;
    }

    public interface JoinIdeaHomeClickListener {
        void closePopWindow();

        void getVerfityCode(String mobile);

        void joinIdeaHome(String name, String mobile, String code);
    }

}
