/*
 * Collects a user name and phone number for a building and submits them through
 * FangjiadpApi.postDreamer. The building ID and building name arrive as AndroidAnnotations @Extra
 * fields, and the name is shown in mLpNameTv. On submit, both extras and both inputs must be
 * non-empty; the click then shows a loading indicator and runs the post on a background thread.
 * When commonDealWithNetData accepts the result, a success toast appears and the screen finishes.
 */
package com.braretix.housingprice.business.newhouse;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_dream_home)
public class DreamerActivity extends BaseProjectActivity {
    @ViewById(R.id.dream_cell_phone_ic)
    TextView mCellPhoneIc;

    @ViewById(R.id.dream_user_name_ic)
    TextView mUserNameIc;

    @ViewById(R.id.dream_lp_name_ic)
    TextView mLpNameIc;

    @ViewById(R.id.dream_lp_name)
    TextView mLpNameTv;

    @ViewById(R.id.dream_cell_phone)
    EditText mCellPhoneTv;

    @ViewById(R.id.dream_user_name)
    TextView mUserNameTv;

    /**
     * Injected from the launch intent; both this and mLpName must be non-empty for a submit to
     * proceed.
     */
    @Extra
    String iBuildingID;

    @Extra
    String mLpName;

    @AfterViews
    void afterViews() {
        // Each label gets its icon-font glyph; the building name is filled in only when the extra
        // is non-empty.
        IconfontUtil.setIcon(mContext, mCellPhoneIc, new Icon[]{FangjiadpIcon.DREAM_CELL_PHONE_IC});
        IconfontUtil.setIcon(mContext, mLpNameIc, new Icon[]{FangjiadpIcon.DREAM_LP_NAME_IC});
        IconfontUtil.setIcon(mContext, mUserNameIc, new Icon[]{FangjiadpIcon.DREAM_USER_NAME_IC});

        if(!TextUtils.isEmpty(mLpName)){
            mLpNameTv.setText(mLpName);
        }
    }

    @Click(R.id.dream_btn)
    void onClickDreamer(){
        // Missing extras and empty inputs give the same toast; the loading indicator and request
        // start only when all four values are present.
        if(!TextUtils.isEmpty(mLpName) && !TextUtils.isEmpty(iBuildingID)){
            String name = mUserNameTv.getText().toString();
            String cellPhone = mCellPhoneTv.getText().toString();
            if(TextUtils.isEmpty(name) || TextUtils.isEmpty(cellPhone)){
                libShowToast("请填写相关信息！");
                return;
            }

            libShowLoadingProgress();
            postDreamer(name, cellPhone);
        }else{
            libShowToast("请填写相关信息！");
        }
    }

    /**
     * Runs off the UI thread under the id "post_dreamer", so the network call does not block the
     * click.
     */
    @Background(id = "post_dreamer")
    void postDreamer(String userName, String cellPhone){
        BaseApiEntity dreamer = FangjiadpApi.getInstance(mContext).postDreamer(userName, cellPhone, iBuildingID);

        if(commonDealWithNetData(dreamer)){
            libShowToast("提交成功！");
            onUiFinish();
        }

        // Reached on both outcomes of commonDealWithNetData, so the indicator shown in
        // onClickDreamer is closed whether or not the post succeeded.
        libCloseLoadingProgress();
    }
}
