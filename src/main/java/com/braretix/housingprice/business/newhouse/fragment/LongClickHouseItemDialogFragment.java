/*
 * Dialog shown after a long press on a building, offering to add it to the comparison list or to
 * the user's collection. setBuildingID must be called before either action. The host must be a
 * BaseProjectActivity, which supplies login checks, toasts and network-result handling. Collecting
 * needs a logged-in user and runs as a background request. Adding to comparison goes to the server
 * for a logged-in user and to local storage otherwise. Both actions close the dialog right away,
 * while any background request finishes later.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.ProjectApp;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @description 用于楼盘搜索列表长按之后显示的对话框
 */
@EFragment(R.layout.fragment_longclick_houselist_item)
public class LongClickHouseItemDialogFragment extends DialogFragment {

    @ViewById(R.id.tv_add_compare)
    TextView mTvAddCompare;
    @ViewById(R.id.tv_icon_add_compare)
    TextView mTvIconAddCompare;
    @ViewById(R.id.tv_collect)
    TextView mTvCollect;
    @ViewById(R.id.tv_icon_collect)
    TextView mTvIconCollect;
    @App
    protected ProjectApp app;
    /**
     * Cached in onResume and used by collect. addCmpData reads the user afresh instead.
     */
    private UserInfo userInfo;

    private BaseProjectActivity mContext;
    private String mBuildingID;
    private addCompareListener mAddCompareListener;


    @Click(R.id.tv_add_compare)
    void addCompare() {
        //加入对比
        addCmpData(mBuildingID);
        // The dialog closes as soon as the action starts. Background work and its toast continue
        // after dismissal.
        closeDialog();
    }


    @Click(R.id.tv_collect)
    void collect() {
        // Without a logged-in user only a toast is shown, and no request is made.
        if (mContext.checkUserInfo(userInfo)) {
            onClickCollectLp(mBuildingID);
        } else {
            mContext.libShowToast(R.string.setting_login_first);
        }
        closeDialog();


    }

    private void closeDialog() {
        if (getDialog().isShowing()) {
            getDialog().dismiss();
        }
    }

    @AfterViews
    void afterView() {
        getDialog().requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        IconfontUtil.setIcon(mContext, mTvIconAddCompare, new Icon[]{FangjiadpIcon.JOIN_COMPARE});
        IconfontUtil.setIcon(mContext, mTvIconCollect, new Icon[]{FangjiadpIcon.COLLECTION_IC});
    }

    @Background(id = "user_collect_lp")
    void onClickCollectLp(String xfID) {
        BaseApiEntity ent = FangjiaDpUCApi.getInstance(mContext).postAddCollect(userInfo, CollectedEntity.CollectType.NEWHOUSE.value(), xfID);
        // The success toast appears only when commonDealWithNetData accepts the response; any
        // other outcome is left to that method.
        if (mContext.commonDealWithNetData(ent)) {
            mContext.libShowToast("收藏成功！");
        }

    }


    /**
     * 添加至自己的楼盘对比
     */
    private void addCmpData(String lpID) {
        UserInfo useInfo = UserManager.getInstance().getUserInfo(app);


        // Logged-in users go to the server. Others use the local list, where addCmpLp returning
        // false means the building is already stored, and the listener is not called.
        if (mContext.checkUserInfo(useInfo)) {
            requestSeverAddCmpLp(useInfo, lpID);
        } else {

            if (FangJiaDpConfig.getInstance().addCmpLp(lpID)) {
                mContext.libShowToast("添加成功！");
                if (mAddCompareListener != null) {
                    mAddCompareListener.addCompareSuccess();
                }
            } else {
                mContext.libShowToast("您已经添加过该楼盘");
            }
        }
    }

    /**
     * 添加楼盘对比
     */
    @Background(id = "requestSeverAddCmpLp")
    void requestSeverAddCmpLp(UserInfo useInfo, String xfId) {
        BaseApiEntity ent = FangjiadpApi.getInstance(mContext).postAddLpCmp(useInfo, xfId);
        if (mContext.commonDealWithNetData(ent)) {
            // A message of "ok" gets the standard success toast, and any other message is shown as
            // is. Either way the listener is still called, because the response was accepted.
            if ("ok".equals(ent.getMsg())) {
                mContext.libShowToast("添加成功！");
            } else {
                mContext.libShowToast(ent.getMsg());
            }
            // Runs on the background thread, so in this path the listener is called off the main
            // thread, unlike the local path in addCmpData.
            if (mAddCompareListener != null) {
                mAddCompareListener.addCompareSuccess();
            }
        } else {
            mContext.libShowToast(ent.getMsg());
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails for any host that is not a BaseProjectActivity.
        mContext = (BaseProjectActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        userInfo = UserManager.getInstance().getUserInfo(app);
    }

    public void setBuildingID(String buildingID) {
        mBuildingID = buildingID;
    }

    public void setAddCompareListener(addCompareListener addCompareListener) {
        this.mAddCompareListener = addCompareListener;
    }

    /**
     * 添加对比成功回调
     */
    public interface addCompareListener {
        /**
         * Called once a building has been added to the comparison list, through either the server
         * path or the local path.
         */
        public void addCompareSuccess();
    }
}
