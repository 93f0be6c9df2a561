/*
 * Lists the signed-in user's saved items of the NEWHOUSE collect type, with pull-to-refresh, paged
 * load-more, tap to open the new-house detail screen, and long-press or clear-all removal. Network
 * calls run in @Background methods and pass their results to @UiThread methods. Posted from one
 * background thread, those methods run in the order queued, so clearing, appending, redrawing and
 * ending the refresh happen in sequence. Paging state in currentPage, isLoading and itotalNum is
 * shared between the pull handler, the load-more callbacks and getListData.
 */
package com.braretix.housingprice.business.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity;
import com.braretix.housingprice.business.usercenter.adapter.CollectLpAdapter;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.usercenter.CollectBean;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.mugen.MugenCallbacks;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.widget.AutoMoreLoadListview;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_collect_lp)
public class MyCollectedLPActivity extends BaseProjectActivity {
    private CollectLpAdapter mCollectAdapter;
    @ViewById(R.id.collect_lp_listView)
    AutoMoreLoadListview mCollectLpListView;
    @ViewById(R.id.list_emty_view)
    View emptyView;
    @ViewById(R.id.collect_lp_swipeRefreshLayout)
    PtrClassicFrameLayout mPullRefreshLayout;
    @ViewById(R.id.empty_img)
    ImageView mEmptyImg;
    @ViewById(R.id.right_tv)
    TextView mClear;
    /**
     * The rows shown by the adapter; changed only on the UI thread and followed by updateListUi so
     * the adapter is notified.
     */
    private ArrayList<CollectBean> mCollectLpList;
    /**
     * Page size sent with each request; a total of 40 items takes pages of 15, 15 and 10.
     */
    private final static int DEFAULT_PAGE_SIZE = 15;
    /**
     * Page index starting at 1 for the next request: set to 1 by a pull, raised by load-more,
     * lowered again when load-more fails.
     */
    private int currentPage = 1;
    /**
     * Returned by the load-more widget's isLoading() callback so it does not start a second page
     * while one is in flight.
     */
    private boolean isLoading = false;
    //总条数
    private int itotalNum = 0;
    /**
     * Loaded in init and sent with each request to identify the user.
     */
    private UserInfo userInfo;

    @AfterViews
    void init(){
        userInfo = UserManager.getInstance().getUserInfo(app);
        mClear.setTextColor(getResources().getColor(R.color.color_of_333333));
        mClear.setText(R.string.collected_lp_clear);
        // Stays hidden until updateListUi sees at least one row.
        mClear.setVisibility(View.GONE);
        mEmptyImg.setBackgroundResource(R.drawable.lp_empty);
        // Without a valid user the screen shows a login hint and closes; finish() does not return,
        // so the rest of init still executes.
        if(!checkUserInfo(userInfo)){
            finish();
            libShowToast(R.string.setting_login_first);
        }

        initTitle(R.string.collected_lp_title);
        // Must exist before initViews, which builds the adapter over it.
        mCollectLpList = new ArrayList<CollectBean>();
        initViews();
    }

    /**
     * 清除所有的收藏
     */
    @Click(R.id.right_tv)
    void onClickLpList(){
        clearAllMyCollectLp();
    }

    /**
     * 更新界面，清除自己的数据
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void clearListviewData(){
        // REUSE propagation runs this directly on the UI thread and posts it when called from a
        // background method.
        mCollectLpList.clear();
        updateListUi();
    }

    private void initViews(){
        mCollectAdapter = new CollectLpAdapter(mContext, mCollectLpList);
        mCollectLpListView.setAdapter(mCollectAdapter);
        // The adapter gets the empty view, which updateListUi reveals through the EMPTY view
        // state.
        mCollectAdapter.setListviewEmptyView(emptyView);
        initPullToRefreah();
        initLoadMore();
    }

    private void initPullToRefreah() {
        MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Top padding 15 dp and bottom padding 10 dp, converted to pixels.
        header.setPadding(0, UIUtil.dip2px(mContext, 15), 0, UIUtil.dip2px(mContext, 10));
        header.setPtrFrameLayout(mPullRefreshLayout);
        mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
        mPullRefreshLayout.setHeaderView(header);
        mPullRefreshLayout.addPtrUIHandler(header);
        mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
        // Delayed 100 ms on the UI thread, so the PtrHandler set below is in place before
        // autoRefresh calls onRefreshBegin.
        firstAutoRefreash();
        mPullRefreshLayout.setLastUpdateTimeRelateObject(this);
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull starts again from page 1, and getListData(true) swaps the whole list.
                currentPage = 1;
                getListData(true);
                DevUtil.v("ptrlog", "onRefreshBegin---->>>");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull begin only when the list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @UiThread(delay = 100)
    void firstAutoRefreash(){
        // CONTENT is set first so the empty view stays hidden during the first load.
        mCollectAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        mPullRefreshLayout.autoRefresh();
    }


    private void initLoadMore() {
        mCollectLpListView.setCallBack(new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                //设置正在加载更多
                mCollectLpListView.setStartLoadMore(true);
                // Raised here too so the widget sees a load in progress before the background task
                // begins.
                isLoading = true;
                // Raised before the request; getListData lowers it if the call fails, so the same
                // page is retried.
                currentPage++;
                getListData(false);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Paging ends when the adapter holds the server total: with a total of 40, counts
                // 15 and 30 keep loading and 40 stops. Until fillData sets a total, both are 0 and
                // this returns true.
                if (mCollectAdapter.getCount() >= itotalNum) {
                    //停止正在加载更多
                    mCollectLpListView.setStartLoadMore(false);
                    return true;
                }
                return false;
            }
        });
        mCollectLpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is past the last bean and is skipped. Other
                // rows open the new-house detail screen with the bean's building ID, name, price,
                // unit, region and image, and empty strings elsewhere.
                if(position != mCollectLpList.size()){
                    CollectBean bean = (CollectBean) mCollectAdapter.getItem(position);
                    NewHouseDetailBean item = new NewHouseDetailBean(String.valueOf(bean.getiBuildingID()),"",bean.getsName(),
                            bean.getsPrice(),bean.getsUnit(),bean.getsRegion(),bean.getsImgUrl(),"","");
                    NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, item);
                }
            }
        });
        mCollectLpListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MyCollectedLPActivity.this);
                // Back and outside touches cannot cancel the dialog; the negative button confirms
                // removal and the positive button just closes it.
                builder.setCancelable(false);
                builder.setMessage(R.string.collected_lp_cancle_collect_hint);
                builder.setNegativeButton(R.string.setting_logout_comform, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The bean is taken from the list by the long-pressed position when the
                        // user confirms.
                        clearCollectLpByTargetID(mCollectLpList.get(position));
                    }
                });
                builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();

                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
    }


    @Background(id="clear_all_collect_lp")
    void clearAllMyCollectLp(){
        libShowLoadingProgress();
        // Clears all NEWHOUSE items for this user on the server; the local list is emptied only
        // when the call succeeds.
        BaseApiEntity mEntity = FangjiaDpUCApi.getInstance(mContext).postClearAllMyCollect(userInfo, CollectedEntity.CollectType.NEWHOUSE.value());
        if(commonDealWithNetData(mEntity))
            clearListviewData();

        // Hides the progress whether or not the call succeeded.
        libCloseLoadingProgress();
    }

    @Background(id="clear_all_collect_lp")
    void clearCollectLpByTargetID(CollectBean bean){
        libShowLoadingProgress();
        // Cancels one saved item on the server by building ID; the row is removed locally only on
        // success.
        BaseApiEntity mEntity = FangjiaDpUCApi.getInstance(mContext).postCancleMyCollectByTargetID(userInfo, CollectedEntity.CollectType.NEWHOUSE.value(),bean.getiBuildingID());
        if(commonDealWithNetData(mEntity))
            cancelCollect(bean);

        libCloseLoadingProgress();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void cancelCollect(CollectBean bean){
        // Drops the first element equal to the bean taken from the list in the long-press handler.
        mCollectLpList.remove(bean);
        updateListUi();
    }

    @Background(id="get_list_data")
    void getListData(boolean isRefreash){
        isLoading = true;
        // Requests page currentPage of NEWHOUSE items, DEFAULT_PAGE_SIZE at a time.
        CollectedEntity collectedEntity = FangjiaDpUCApi.getInstance(mContext).postMyCollectData(userInfo, CollectedEntity.CollectType.NEWHOUSE.value(), currentPage, DEFAULT_PAGE_SIZE);
        if(commonDealWithNetData(collectedEntity)){
            // A successful refresh empties the list before fillData adds page 1; a successful
            // load-more stops the footer spinner.
            if(isRefreash)
                clearListviewData();
            else if(!isRefreash)
                completeLoadMore();
            if(collectedEntity.getData() != null)
                fillData(collectedEntity);
        }else if(!isRefreash){
            // A failed load-more lowers the page number and stops the footer spinner; a failed
            // refresh keeps the existing rows.
            currentPage--;
            completeLoadMore();
        }
        // Runs after success or failure so the view state and clear button match the list.
        updateListUi();
        isLoading = false;
        // Posted for both refresh and load-more to close the pull-to-refresh header.
        completeRefreash();
    }

    @UiThread
    void fillData(CollectedEntity collectedEntity){
        // Stores the server's total, which hasLoadedAllItems compares with the adapter count.
        itotalNum = collectedEntity.getData().getiTotalNum();
        ArrayList<CollectBean> beanArrayList = collectedEntity.getData().getList();
        // Nothing is added for a null or empty page.
        if(beanArrayList != null && beanArrayList.size() > 0){
            mCollectLpList.addAll(beanArrayList);
        }
    }


    @UiThread(propagation = UiThread.Propagation.REUSE)
    void completeRefreash(){
        mPullRefreshLayout.refreshComplete();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void completeLoadMore(){
        mCollectLpListView.setStartLoadMore(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateListUi(){
        libCloseLoadingProgress();
        // One or more rows shows the clear button and the CONTENT state; none shows the EMPTY
        // state.
        if(mCollectAdapter.getCount() > 0){
            mClear.setVisibility(View.VISIBLE);
            mCollectAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        }else{
            mClear.setVisibility(View.GONE);
            mCollectAdapter.setViewState(HBaseAdapter.ViewState.EMPTY);
        }
        // Done last so the redraw reflects both the new rows and the new view state.
        mCollectAdapter.notifyDataSetChanged();
    }
}
