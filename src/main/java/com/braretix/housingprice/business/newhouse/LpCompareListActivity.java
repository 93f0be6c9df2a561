/*
 * Shows the buildings queued for comparison and opens the comparison screen with the selected ones
 * once exactly MAX_CHOOSE are ticked. Loading goes through the base list activity: getApiEntity
 * picks the source, which is the server list for a logged-in user or the building IDs kept locally
 * by FangJiaDpConfig otherwise, and getTotalNum and getDataList read the returned entity. The
 * adapter reports each change in the selection through ChooseListener, which keeps chooseCount and
 * the start button in step. freashList clears the count. Long-pressing an item asks for
 * confirmation, deletes it on the server or locally, and then removes it from the adapter on the
 * UI thread.
 */
package com.braretix.housingprice.business.newhouse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.housecompare.HouseCompareActivity;
import com.braretix.housingprice.business.newhouse.adapter.LpChooseListAdapter;
import com.braretix.housingprice.business.newhouse.base.BaseApiDataListActivity;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.ListBaseBean;
import com.braretix.library.api.entity.newhouse.LpCmpChooseListEntity;
import com.braretix.library.api.entity.newhouse.LpCmpItem;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: LpCompareListActivity
 * @Description: 楼盘比较列表界面
 */
@EActivity(R.layout.activity_lp_compare_list_choose)
public class LpCompareListActivity extends BaseApiDataListActivity<LpCmpItem> {

    // ---------------------------------------------------------
    // view
    // ---------------------------------------------------------
    /** 空视图 */
    @ViewById(R.id.ll_empty)
    View EmptyView;

    /** 流视图，例如listview,gridview */
    @ViewById(R.id.lv_content)
    AutoMoreLoadListview LvContent;

    /** 下拉刷新layout */
    @ViewById(R.id.content_swipeRefreshLayout)
    PtrClassicFrameLayout PullRefreshLayout;

    /** empty view img */
    @ViewById(R.id.empty_img)
    ImageView mEmptyViewImg;

    /** 开始比较按钮 */
    @ViewById(R.id.btn_start_cmp)
    Button mStartCmp;

    /** 点击开始比较的监听事件 */
    @Click(R.id.btn_start_cmp)
    void onClickStartCmp() {
        // The button is enabled from MAX_CHOOSE selections upward, but comparing needs exactly
        // MAX_CHOOSE. With 3 selected the button is enabled, yet this toast asks for 2.
        if (chooseCount != MAX_CHOOSE) {
            libShowToast(String.format("%s%s%s", "请选择", MAX_CHOOSE, "个进行比较"));
            return;
        }
        // This checks again against the adapter's own selection, because chooseCount is only as
        // current as the last onCheckNum callback.
        ArrayList<LpCmpItem> lpCmpItems = ((LpChooseListAdapter) mAdapter).getSelectedData();
        if (lpCmpItems != null && lpCmpItems.size() == MAX_CHOOSE) {
            HouseCompareActivity.jumpToSelf(mContext, lpCmpItems);
        } else {
            libShowToast(String.format("%s%s%s", "请选择", MAX_CHOOSE, "个进行比较"));
        }
    }

    // ---------------------------------------------------------
    // data
    // ---------------------------------------------------------
    /** 默认最大选择数量为2个 */
    private int MAX_CHOOSE = 2;

    /** 选中数量 */
    private int chooseCount = 0;

    // ---------------------------------------------------------
    // life
    // ---------------------------------------------------------
    @AfterViews
    void afterViews() {
        init();
    }

    @Override
    protected void initView() {
        this.mEmptyViewImg.setBackgroundResource(R.drawable.cmp_lp_list_none);
        // Hands the injected views to the base class fields that the shared list logic works with.
        this.mEmptyView = EmptyView;
        this.mLvContent = LvContent;
        this.mPullRefreshLayout = PullRefreshLayout;
        this.LvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mAdapter is only set once getAdapter has been used, so a tap before that does
                // nothing.
                if (mAdapter != null) {
                    LpChooseListAdapter adapter = (LpChooseListAdapter) mAdapter;
                    if (adapter != null) {
                        adapter.updateChooseStatus(position);
                    }
                }
            }
        });
        LvContent.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final LpCmpItem bean = (LpCmpItem) mAdapter.getItem(position);
                if (bean != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // The negative button carries the confirm label and deletes the item, while
                    // the positive button is cancel. Because the dialog is not cancelable, one of
                    // the two must be pressed.
                    builder.setCancelable(false).setMessage(R.string.lp_cmp_list_del_cmp_lp_hint)
                            .setNegativeButton(R.string.setting_logout_comform, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                    LpCmpItem item = bean;
                                    delCmpLp(item);
                                }
                            }).setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).create().show();
                }
                // Returning true consumes the long press, so the item click listener does not also
                // toggle the selection.
                return true;
            }

            // A logged-in user's item is deleted on the server in the background. A guest's item
            // is removed from the local ID store and from the list at once.
            private void delCmpLp(LpCmpItem bean) {
                // The ID is turned into a string so that the local store, the API and
                // adapter.delLp all receive the same form.
                String lpID = String.valueOf(bean.getiBuildingID());
                UserInfo useInfo = UserManager.getInstance().getUserInfo(app);
                if (checkUserInfo(useInfo)) {
                    requestSeverDelCmpLp(useInfo, lpID);
                } else {
                    FangJiaDpConfig.getInstance().removeLpID(lpID);
                    renderListUI(lpID);
                    libShowToast("删除成功！");
                }
            }
        });
    }

    /**
     * Runs off the UI thread. renderListUI is called whether the request succeeded or not, so the
     * item leaves the list in both cases.
     */
    @Background(id = "requestSeverDelCmpLp")
    void requestSeverDelCmpLp(UserInfo info, String lpID) {
        BaseApiEntity baseApiEntity = FangjiadpApi.getInstance(mContext).postDelLpCmp(info, lpID);
        if (commonDealWithNetData(baseApiEntity)) {
            libShowToast("删除成功！");
        } else {
            libShowToast("删除失败！");
        }
        renderListUI(lpID);
    }

    /**
     * With REUSE, a call already on the UI thread, such as the guest path in delCmpLp, runs
     * directly, while the call from the background request is posted to the UI thread.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void renderListUI(String lpID) {
        LpChooseListAdapter adapter = (LpChooseListAdapter) mAdapter;
        if (adapter != null) {
            adapter.delLp(lpID);
        }
    }

    @Click(R.id.right_tv)
    void onClickSearch() {
        libShowToast("todo--->>>");
    }

    @Override
    protected void initData() {
        // 中部标题
        this.displayPageTitle(R.string.lp_cmp_list_title);
        // 右侧搜索
        tvRight.setText(R.string.search);
        tvRight.setVisibility(View.GONE);
        tvRight.setTextColor(getResources().getColor(R.color.color_of_666666));
        // Stays disabled until onCheckNum reports at least MAX_CHOOSE selections.
        this.mStartCmp.setEnabled(false);
    }

    @Override
    protected HBaseAdapter<LpCmpItem> getAdapter() {
        LpChooseListAdapter adapter = new LpChooseListAdapter(mContext, mDataItems);
        adapter.setOnChooseListener(new ChooseListener() {
            @Override
            public void onCheckNum(int num) {
                chooseCount = num;
                // For example, num 1 leaves the button disabled with the label followed by "(1)",
                // num 2 enables it with "(2)", and num 0 disables it and shows the plain label.
                if (num >= MAX_CHOOSE) {
                    mStartCmp.setEnabled(true);
                } else {
                    mStartCmp.setEnabled(false);
                }
                if (num > 0) {
                    mStartCmp.setText(String.format("%s%s%s%s", getString(R.string.lp_cmp_list_start_cmp), "(", num, ")"));
                } else {
                    mStartCmp.setText(R.string.lp_cmp_list_start_cmp);
                }
            }
        });
        return adapter;
    }

    @Override
    protected BaseApiEntity getApiEntity() {
        BaseApiEntity entity;
        UserInfo userInfo = UserManager.getInstance().getUserInfo(app);
        // Stays empty for a logged-in user, whose list the server finds from the user info.
        String sBuildingIDs = "";
        if (checkUserInfo(userInfo)) {
            entity = FangjiadpApi.getInstance(mContext).getLpCmpListData(userInfo, sBuildingIDs, pageIndex, 15);
        } else {
            // userInfo is set to null so that the guest request identifies the list by the stored
            // IDs alone.
            userInfo = null;
            sBuildingIDs = FangJiaDpConfig.getInstance().getCmpListData();
            // With no stored IDs, no request is made. Instead an entity is built here with code 0
            // and an empty ListBaseBean, so the rest of the loading reads an empty list.
            if (TextUtils.isEmpty(sBuildingIDs)) {
                LpCmpChooseListEntity temp = new LpCmpChooseListEntity("");
                temp.setCode(0);
                ListBaseBean<LpCmpItem> lListBaseBean = new ListBaseBean<>();
                temp.setData(lListBaseBean);
                entity = temp;
            } else {
                DevUtil.v("dale", "本地添加的数据是" + sBuildingIDs);
                entity = FangjiadpApi.getInstance(mContext).getLpCmpListData(userInfo, sBuildingIDs, pageIndex, 15);
            }

        }
        return entity;
    }

    @Override
    protected int getTotalNum() {
        // Both branches of getApiEntity yield an LpCmpChooseListEntity, so this cast holds.
        return ((LpCmpChooseListEntity) mEntity).getData().getiTotalNum();
    }

    @Override
    protected ArrayList getDataList() {
        return ((LpCmpChooseListEntity) mEntity).getData().getList();
    }

    @Override
    protected void freashList() {
        // Resets the count here and in the adapter together, so the button logic and the adapter
        // agree on a fresh list.
        chooseCount = 0;
        ((LpChooseListAdapter) mAdapter).resetNum();
    }

    // ===========================================================
    // 类及接口
    // ===========================================================
    public interface ChooseListener {
        /**
         * The adapter calls this with the number of items currently selected.
         */
        public void onCheckNum(int num);
    }
}
