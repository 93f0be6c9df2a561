/*
 * Shows the signed-in user's saved items of the EVALUATE collect type as a paged list with
 * pull-to-refresh, load-more, tap-to-open and long-press removal. Each request runs in a
 * @Background method that calls FangjiaDpUCApi and then hands the result to @UiThread methods,
 * which change mCollectLpList and redraw through updateListUi. These UI methods are posted from
 * the same background thread, so they run in the order queued, and a refresh clears the list
 * before fillData appends the new page. The refresh handler, the load-more callbacks and
 * getListData share currentPage, isLoading and itotalNum to drive paging.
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
import com.braretix.housingprice.business.usercenter.adapter.CollectEvaluateAdapter;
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
public class MyCollectedEvaluateActivity extends BaseProjectActivity {
    private CollectEvaluateAdapter mCollectAdapter;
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
    private ArrayList<CollectBean> mCollectLpList;
    /**
     * Rows asked for per page; with 32 saved items, pages 1, 2 and 3 return 15, 15 and 2.
     */
    private final static int DEFAULT_PAGE_SIZE = 15;
    /**
     * Page index starting at 1: reset to 1 on refresh, raised before each load-more request, and
     * lowered again if that request fails.
     */
    private int currentPage = 1;
    /**
     * Reported to the load-more widget through isLoading(); cleared once getListData has queued
     * its UI updates.
     */
    private boolean isLoading = false;
    //总条数
    private int itotalNum = 0;
    /**
     * Read once in init and passed to every API call to identify the user.
     */
    private UserInfo userInfo;

    @AfterViews
    void init(){
        userInfo = UserManager.getInstance().getUserInfo(app);
        mClear.setTextColor(getResources().getColor(R.color.color_of_333333));
        mClear.setText(R.string.collected_lp_clear);
        // Hidden until updateListUi finds at least one item.
        mClear.setVisibility(View.GONE);
        mEmptyImg.setBackgroundResource(R.drawable.evaluate_empty);
        // With no valid stored user the screen closes with a login hint; finish() only schedules
        // the close, so the setup below still runs.
        if(!checkUserInfo(userInfo)){
            finish();
            libShowToast(R.string.setting_login_first);
        }

        initTitle(R.string.collected_evaluate_title);
        // Created before initViews because the adapter is built over this list.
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
        // REUSE runs this at once on the UI thread; from a background method it is posted, ahead
        // of any fillData queued after it.
        mCollectLpList.clear();
        updateListUi();
    }

    private void initViews(){
        mCollectAdapter = new CollectEvaluateAdapter(mContext, mCollectLpList);
        mCollectLpListView.setAdapter(mCollectAdapter);
        // The adapter gets the empty view; updateListUi later switches it between the CONTENT and
        // EMPTY states.
        mCollectAdapter.setListviewEmptyView(emptyView);
        initPullToRefreah();
        initLoadMore();
    }

    private void initPullToRefreah() {
        MaterialHeader header = new MaterialHeader(mContext);
        int[] colors = getResources().getIntArray(R.array.google_colors);
        header.setColorSchemeColors(colors);
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(PtrFrameLayout.LayoutParams.MATCH_PARENT, PtrFrameLayout.LayoutParams.WRAP_CONTENT));
        // Puts 15 dp above and 10 dp below the spinner, converted to pixels for this screen.
        header.setPadding(0, UIUtil.dip2px(mContext, 15), 0, UIUtil.dip2px(mContext, 10));
        header.setPtrFrameLayout(mPullRefreshLayout);
        mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
        mPullRefreshLayout.setHeaderView(header);
        mPullRefreshLayout.addPtrUIHandler(header);
        mPullRefreshLayout.setEnabledNextPtrAtOnce(true);
        // Runs 100 ms later on the UI thread, so the PtrHandler set below is already attached when
        // autoRefresh triggers onRefreshBegin.
        firstAutoRefreash();
        mPullRefreshLayout.setLastUpdateTimeRelateObject(this);
        mPullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at the first page, and getListData(true) replaces the
                // list with it.
                currentPage = 1;
                getListData(true);
                DevUtil.v("ptrlog", "onRefreshBegin---->>>");
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @UiThread(delay = 100)
    void firstAutoRefreash(){
        // CONTENT is set first so the empty view is not shown while the first page loads.
        mCollectAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        mPullRefreshLayout.autoRefresh();
    }


    private void initLoadMore() {
        mCollectLpListView.setCallBack(new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                //设置正在加载更多
                mCollectLpListView.setStartLoadMore(true);
                // Set here as well as in getListData so isLoading() already reports true before
                // the background task starts.
                isLoading = true;
                // The page is raised before the request; if the request fails getListData lowers
                // it, so the next attempt asks for the same page.
                currentPage++;
                getListData(false);
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {
                // Paging stops once the adapter holds the server total from fillData: with a total
                // of 32, counts 15 and 30 keep loading and 32 stops. Before any data arrives both
                // are 0, so this returns true.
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
                // A position equal to the list size lies past the last bean and is ignored. Other
                // rows open the new-house detail screen with the bean's building ID, name, price,
                // unit, region and image, and the other fields empty.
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
                // The dialog cannot be cancelled by back or an outside touch; its negative button
                // confirms the removal and its positive button only closes it.
                AlertDialog.Builder builder = new AlertDialog.Builder(MyCollectedEvaluateActivity.this);
                builder.setCancelable(false);
                builder.setMessage(R.string.collected_lp_cancle_collect_hint);
                builder.setNegativeButton(R.string.setting_logout_comform, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        // The bean is looked up by the long-pressed position at the moment of
                        // confirming.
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
        // Clears every EVALUATE item for this user on the server; the local list is emptied only
        // if the call succeeds.
        BaseApiEntity mEntity = FangjiaDpUCApi.getInstance(mContext).postClearAllMyCollect(userInfo, CollectedEntity.CollectType.EVALUATE.value());
        if(commonDealWithNetData(mEntity))
            clearListviewData();

        // Runs whatever the response, hiding the progress shown above.
        libCloseLoadingProgress();
    }

    @Background(id="clear_all_collect_lp")
    void clearCollectLpByTargetID(CollectBean bean){
        libShowLoadingProgress();
        // Removes one saved item on the server by its building ID; the row is dropped locally only
        // on success.
        BaseApiEntity mEntity = FangjiaDpUCApi.getInstance(mContext).postCancleMyCollectByTargetID(userInfo, CollectedEntity.CollectType.EVALUATE.value(),bean.getiBuildingID());
        if(commonDealWithNetData(mEntity))
            cancelCollect(bean);

        libCloseLoadingProgress();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void cancelCollect(CollectBean bean){
        // Removes the first element equal to the bean passed from the long-press handler.
        mCollectLpList.remove(bean);
        updateListUi();
    }

    @Background(id="get_list_data")
    void getListData(boolean isRefreash){
        isLoading = true;
        // Asks for page currentPage of EVALUATE items, DEFAULT_PAGE_SIZE per page.
        CollectedEntity collectedEntity = FangjiaDpUCApi.getInstance(mContext).postMyCollectData(userInfo, CollectedEntity.CollectType.EVALUATE.value(), currentPage, DEFAULT_PAGE_SIZE);
        if(commonDealWithNetData(collectedEntity)){
            // On a successful refresh the list is cleared before fillData appends page 1; on a
            // successful load-more the footer spinner is stopped.
            if(isRefreash)
                clearListviewData();
            else if(!isRefreash)
                completeLoadMore();
            if(collectedEntity.getData() != null)
                fillData(collectedEntity);
        }else if(!isRefreash){
            // A failed load-more lowers the page number again; a failed refresh keeps the current
            // rows.
            currentPage--;
        }
        // Runs on success and failure alike, so the empty or content state and the clear button
        // match the list.
        updateListUi();
        isLoading = false;
        // Called after both refresh and load-more to end the pull-to-refresh animation.
        completeRefreash();
    }

    @UiThread
    void fillData(CollectedEntity collectedEntity){
        // The server's total count, which hasLoadedAllItems compares against.
        itotalNum = collectedEntity.getData().getiTotalNum();
        ArrayList<CollectBean> beanArrayList = collectedEntity.getData().getList();
        // A null or empty page adds nothing.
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
        // The clear button and content state need at least one row; with none the adapter shows
        // its empty state.
        if(mCollectAdapter.getCount() > 0){
            mClear.setVisibility(View.VISIBLE);
            mCollectAdapter.setViewState(HBaseAdapter.ViewState.CONTENT);
        }else{
            mClear.setVisibility(View.GONE);
            mCollectAdapter.setViewState(HBaseAdapter.ViewState.EMPTY);
        }
        // Called last so the list redraws with both the new rows and the new view state.
        mCollectAdapter.notifyDataSetChanged();
    }
}
