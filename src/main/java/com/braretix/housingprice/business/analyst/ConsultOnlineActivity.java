/*
 * Lets a user send a question to one analyst. jumpToself starts the activity with the analyst ID
 * as an Intent extra, and afterViews sets the title and reads that ID back. The commit button runs
 * three field checks before postQuestion sends everything on a background thread. Each check marks
 * its own field with an error and focus, and returns true when the input is rejected.
 */
package com.braretix.housingprice.business.analyst;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.melbetor.library.util.ValidateUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Description:在线咨询
 */

@EActivity(R.layout.activity_consult_online)
public class ConsultOnlineActivity extends BaseProjectActivity {
    /**
     * Extra key shared by jumpToself, which writes the ID, and getAnalystID, which reads it.
     */
    public static String KEY_ANALYSTID = "analystID";

    @ViewById(R.id.etn_mobile)
    EditText mEtnMobile;

    @ViewById(R.id.etn_user_name)
    EditText mEtnUserName;

    @ViewById(R.id.etn_question_content)
    EditText mEtnQuestionConten;

    @ViewById(R.id.btn_commit)
    Button mBtnCommit;

    String mAnalystID;

    public static void jumpToself(Context context, String analystID) {
        Intent intent = new Intent(context, ConsultOnlineActivity_.class);
        intent.putExtra(KEY_ANALYSTID, analystID);
        context.startActivity(intent);
    }

    @AfterViews
    void afterViews() {
        displayPageTitle("在线咨询");
        mAnalystID = getAnalystID();
    }

    @Click(R.id.btn_commit)
    void sendQuestion() {
        String mobile = mEtnMobile.getText().toString();
        String username = mEtnUserName.getText().toString();
        String questionContent = mEtnQuestionConten.getText().toString();
        // The checks run left to right and && stops at the first rejected field, so at most one
        // error is shown per tap. The request is sent only when mobile, name and content all pass.
        if(!validateMobile(mobile)&&!validateUserName(username)&&!isContentEmpty(questionContent)){
            postQuestion(mAnalystID,questionContent,username,mobile);
        }
    }

    @Background(id = "sendQuestion")
    void postQuestion(String id, String content, String userName, String mobile){
        // Runs off the UI thread; the toast appears only when the base activity's result handling
        // accepts the response.
        BaseApiEntity baseApiEntity=FangjiadpApi.getInstance(mContext).postSendQuestion(id, content, userName, mobile);
        if(commonDealWithNetData(baseApiEntity)){
            libShowToast("您的咨询已经提交成功");
        }
    }

    private String getAnalystID() {

        // Returns null when the activity was started without the extra, and the request then
        // carries a null ID.
        if (getIntent() != null && getIntent().hasExtra(KEY_ANALYSTID)) {
            try {
                return getIntent().getStringExtra(KEY_ANALYSTID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;

    }

    private boolean validateUserName(String userName){
        boolean isErrorInput=false;
        if(TextUtils.isEmpty(userName)){
            mEtnUserName.setError("您还没输入您的姓名哦");
            mEtnUserName.requestFocus();
            isErrorInput=true;
        }

        return isErrorInput;
    }

    private boolean isContentEmpty(String content){
        boolean isErrorInput=false;
        if(TextUtils.isEmpty(content)){
            mEtnQuestionConten.setError("咨询内容不能为空哦");
            mEtnQuestionConten.requestFocus();
            isErrorInput=true;
        }

        return isErrorInput;
    }

    private boolean validateMobile(String account) {

        boolean isErrorInput = false;

        if(!ValidateUtil.isChinesePhoneNumber(account)){
            mEtnMobile.setError(getString(R.string.login_account_format_erro));
            mEtnMobile.requestFocus();
            isErrorInput = true;
        }
        return isErrorInput;
    }


}
