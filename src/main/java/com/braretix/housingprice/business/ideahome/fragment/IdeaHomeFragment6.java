/*
 * On this page the join button opens a dialog form and wires its callbacks to two background
 * network calls. The first requests a verification code for a mobile number. The second submits
 * name, mobile and code to join. Each result passes through the host activity's common handler,
 * and a success or failure toast follows. The host is captured in onAttach and must be a
 * BaseProjectActivity, or the cast throws.
 */
package com.braretix.housingprice.business.ideahome.fragment;

import android.app.Activity;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.ideahome.JoinIdeaHomeEntity;
import com.braretix.library.api.entity.usercenter.CaptchaBean;
import com.braretix.library.api.entity.usercenter.CaptchaEntity;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_idea_home_page6)
public class IdeaHomeFragment6 extends BaseProjectFragment {


    /**
     * Set in onAttach and used by both background calls for the API instances, the result check
     * and the toasts.
     */
    private BaseProjectActivity mContext;

    private JoinInIdeaHomeDialogFragment_ mJoinInIdeaHomeDialogFragment_;

    @Click(R.id.btn_join)
    void showJoinIdeaHome() {
        showJoinIdeaHomeDialog();
    }


    /**
     * Runs on a background thread under this id, so the network request never blocks the UI
     * thread.
     */
    @Background(id = "getVerfityCode")
    void getVerfityCodeMsg(String mobile) {
        // Asks for a code of the type tied to this join flow, so the server issues it for this
        // use.
        CaptchaEntity entity = FangjiaDpUCApi.getInstance(mContext).getAuthcode(mobile, CaptchaBean.CaptchType.IDEAL_HOME_COMMIT.value());
        if (mContext.commonDealWithNetData(entity)) {
            mContext.libShowToast(mContext.getString(R.string.auth_code_sent));
        } else {
            mContext.libShowToast(mContext.getString(R.string.auth_code_sent_fail));
        }
    }


    /**
     * A second background task with its own id; the dialog only calls it after its local checks
     * pass.
     */
    @Background(id = "joinInIdeaHome")
    void joinInIdeaHome(String name, String mobile, String code) {
        JoinIdeaHomeEntity entity = FangjiadpApi.getInstance(mContext).postJoinIdeaHome(name, mobile, code);
        if (mContext.commonDealWithNetData(entity)) {
            mContext.libShowToast("恭喜您成功加入理想家聚乐部");
        } else {
            mContext.libShowToast("加入理想家聚乐部失败");
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must extend BaseProjectActivity; any other host makes this cast throw
        // ClassCastException.
        mContext = (BaseProjectActivity) activity;
    }

    private void showJoinIdeaHomeDialog() {
        // One dialog instance is reused across taps, while its listener is replaced each time
        // before show.
        if (mJoinInIdeaHomeDialogFragment_ == null) {
            mJoinInIdeaHomeDialogFragment_ = new
                    JoinInIdeaHomeDialogFragment_();
        }
        mJoinInIdeaHomeDialogFragment_.setClickListener(new JoinInIdeaHomeDialogFragment.JoinIdeaHomeClickListener() {
            @Override
            public void closePopWindow() {

            }

            @Override
            public void getVerfityCode(String mobile) {
                getVerfityCodeMsg(mobile);
            }

            @Override
            public void joinIdeaHome(String name, String mobile, String code) {
                joinInIdeaHome(name, mobile, code);
            }
        });
        mJoinInIdeaHomeDialogFragment_.show(getFragmentManager(), "joinInIdeahome");
    }


}
