/*
 * Shows one analyst's profile and a paged list of their reviews. init wires the adapter and
 * load-more callbacks and starts getDetailAnalystInfo. When an analyst ID is configured, that
 * method clears the list and queues the first comments page as a separate background task while it
 * fetches the profile itself. Network calls run on background threads, and list and profile view
 * updates are handed to the UI thread through @UiThread methods; currentPage, itotalNum and
 * isLoading are shared between the two sides. EventBus follow events and reload() refresh the
 * screen when the follow count or the configured analyst changes.
 */
package com.braretix.housingprice.business.analyst.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.base.envetbus.entity.FollowAnanlyst;
import com.braretix.housingprice.business.analyst.ConsultOnlineActivity;
import com.braretix.housingprice.business.analyst.adapter.AnalystCommentsAdapter;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.Analyst.AnalystBean;
import com.braretix.library.api.entity.Analyst.AnalystCommentBean;
import com.braretix.library.api.entity.Analyst.AnalystCommentsEntity;
import com.braretix.library.api.entity.Analyst.AnalystDetailEntity;
import com.braretix.library.api.entity.BaseApiEntity;
import com.mugen.MugenCallbacks;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.widget.AutoMoreLoadListview;
import com.melbetor.library.widget.CircleImageView;
import com.melbetor.library.widget.observablescrollview.ObservableScrollViewCallbacks;
import com.melbetor.library.widget.observablescrollview.ScrollState;
import com.melbetor.library.widget.stikkyheader.core.animator.AnimatorBuilder;
import com.melbetor.library.widget.stikkyheader.core.animator.HeaderStikkyAnimator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_analyst_info)
public class AnalystFragment extends BaseProjectFragment implements ObservableScrollViewCallbacks {
    /**
     * Page size sent with every comments request; loading stops once the adapter count reaches the
     * server's total.
     */
    private static int DEFAULT_PAGE_SIZE = 15;

    @ViewById(R.id.analyst_brief)
    View mAnalystBrief;

    @ViewById(R.id.analyst_evaluated_listview)
    AutoMoreLoadListview mCommentsListView;

    @ViewById(R.id.loading)
    View loading;


    @ViewById(R.id.analyst_content_des)
    View mAnalystIntroduction;

    @ViewById(R.id.analyst_cover_bg)
    ImageView mAnalystCoverBg;

    @ViewById(R.id.analyst_ic)
    CircleImageView mAnalystAvatar;

    @ViewById(R.id.analyst_follow_ic)
    TextView mAnalystFollowIc;

    @ViewById(R.id.analyst_introduction)
    TextView mAnalystIntroductionTv;

    @ViewById(R.id.analyst_name)
    TextView mAnalystName;

    @ViewById(R.id.analyst_level)
    TextView mAnalystLevel;

    @ViewById(R.id.analyst_zan_num)
    TextView mAnalystZanNum;


    private AnalystBean analystBean;

    private AnalystCommentsAdapter mCommentsListAdapter;
    private ArrayList<AnalystCommentBean> mAnalystCommentBeans;
    private String analystID, imageUrl;
    /**
     * Set by updateUi from the profile; telQuery does nothing while it is empty.
     */
    private String phoneNum;

    /**
     * A 1-based page index. onLoadMore increments it before fetching, and getCommentsList steps it
     * back when the fetch fails, so a failed page is requested again next time.
     */
    private int currentPage = 1;

    private boolean isLoading = false;



    BaseProjectActivity mContext;

    /**
     * Total review count from the last response. While it is still 0, hasLoadedAllItems reports
     * true, so load-more cannot fire before the first page arrives.
     */
    private int itotalNum = 0;

    /**
     * Becomes true only after the profile was fetched and applied; reload uses it to decide
     * whether a retry is needed.
     */
    private boolean isLoadedData=false;

    @AfterViews
    void init() {
        mAnalystCommentBeans = new ArrayList<>();
        mCommentsListAdapter = new AnalystCommentsAdapter(mContext, mAnalystCommentBeans);
        mCommentsListView.setAdapter(mCommentsListAdapter);
        hiddenCommList();
        initLoadMore();
        getDetailAnalystInfo();
    }

    private void hiddenCommList() {
        mCommentsListView.setVisibility(View.GONE);
        loading.setVisibility(View.GONE);
    }

    private void initLoadMore() {
        mCommentsListView.setCallBack(new MugenCallbacks() {
            @Override
            public void onLoadMore() {
                mCommentsListView.setStartLoadMore(true);
                isLoading = true;
                currentPage++;
                getCommentsList();
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            public boolean hasLoadedAllItems() {

                boolean isLoaded = false;
                // Example with 40 reviews: pages of 15 give counts of 15, 30, then 40. At 40 the
                // check turns true and the footer spinner is switched off.
                if (mCommentsListAdapter.getCount() >= itotalNum) {
                    mCommentsListView.setStartLoadMore(false);
                    isLoaded = true;
                }
                return isLoaded;
            }
        });


        mCommentsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @UiThread
    void setLoadingView(int viewVisbility) {
        loading.setVisibility(viewVisbility);
    }

    @Background(id = "get_anaylst_detail_info")
    void getDetailAnalystInfo() {
        libShowLoadingProgress();
        isLoadedData = false;
        // The config returns a number; "0" means no analyst is assigned, and then only a toast is
        // shown.
        analystID = String.valueOf(FangJiaDpConfig.getInstance().getAnalystID(mContext));
        if (!analystID.equals("0")) {

            clearListView();

            setLoadingView(View.VISIBLE);

            // Calling this @Background method queues its own task, so the comments and profile
            // requests run in parallel and either may finish first.
            getCommentsList();


            AnalystDetailEntity analystDetailEntity = FangjiadpApi.getInstance(mContext).postAnanlystDetailInfo(analystID);
            if (mContext.commonDealWithNetData(analystDetailEntity)) {
                analystBean = analystDetailEntity.getData();
                if (analystBean != null) {
                    updateUi(analystBean);

                    isLoadedData = true;

                }
            }
        } else {
            mContext.libShowToast("当前无专属分析师");
        }

        // Marks that the first attempt is over, whatever its outcome, so reload may retry from now
        // on when the data did not load.
        isFirstLoad = false;
        libCloseLoadingProgress();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cover background is set again on each resume rather than once in init.
        ImageLoader.getInstance(mContext).loadImageRes(mAnalystCoverBg, R.drawable.analyst_detail_bg);

    }

    @UiThread
    void clearListView() {
        if (mAnalystCommentBeans.size() > 0) {
            mAnalystCommentBeans.clear();
            mCommentsListAdapter.notifyDataSetChanged();
        }
        // Drops the cached image pager adapters too, since they are keyed by row position and
        // would otherwise show the old reviews' images.
        mCommentsListAdapter.clearVpAdapter();
    }

    @Background(id = "get_anaylst_comments_list")
    void getCommentsList() {
        isLoading = true;
        FangJiaDpConfig mconfig = FangJiaDpConfig.getInstance();
        AnalystCommentsEntity analystCommentsEntity = FangjiadpApi.getInstance(mContext).postAnalystCommentsList(analystID, currentPage, DEFAULT_PAGE_SIZE, mconfig.getAnalystCommentImgWidth(mContext), mconfig.getAnalystCommentImgHeight(mContext));
        setLoadingView(View.GONE);
        // completeLoadMore is called before the data check so the footer spinner stops on every
        // successful response, even one with no data.
        if (mContext.commonDealWithNetData(analystCommentsEntity)) {

            completeLoadMore();

            if (analystCommentsEntity.getData() != null) {
                // fillData and updateListUi are both posted to the UI thread's queue in this
                // order, so the items are appended before the adapter is notified.
                fillData(analystCommentsEntity);

                updateListUi();
            } else if (currentPage > 1) {
                // Undoes the increment made by onLoadMore; page 1 is never decremented.
                currentPage--;
            }
        } else if (currentPage > 1) {
            currentPage--;
        }
        isLoading = false;
    }

    @UiThread
    void fillData(AnalystCommentsEntity analystCommentsEntity) {
        itotalNum = analystCommentsEntity.getData().getiTotalNum();
        ArrayList<AnalystCommentBean> beanArrayList = analystCommentsEntity.getData().getList();
        if (beanArrayList != null && beanArrayList.size() > 0) {
            mAnalystCommentBeans.addAll(beanArrayList);
        }
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void completeLoadMore() {
        mCommentsListView.setStartLoadMore(false);
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateListUi() {
        mCommentsListView.setVisibility(View.VISIBLE);
        mCommentsListAdapter.notifyDataSetChanged();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateUi(AnalystBean analystBean) {
        // The avatar is reloaded only when its URL is new or differs from the one last shown. This
        // lets updateUi run again after a follow without refetching the image.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = analystBean.getsAvataImg();
            ImageLoader.getInstance(mContext).loadImage(mAnalystAvatar, imageUrl, R.drawable.default_avatar);
        } else if (!imageUrl.equals(analystBean.getsAvataImg())) {
            imageUrl = analystBean.getsAvataImg();
            ImageLoader.getInstance(mContext).loadImage(mAnalystAvatar, imageUrl, R.drawable.default_avatar);
        }


        IconfontUtil.setIcon(mContext, mAnalystFollowIc, new Icon[]{FangjiadpIcon.FOLLOW_IC});

        mAnalystIntroductionTv.setText(analystBean.getsDescribe());
        mAnalystName.setText(analystBean.getsName());
        mAnalystLevel.setText(analystBean.getsTitle());
        mAnalystZanNum.setText(String.format("%s个好评", analystBean.getsZanCount()));

        phoneNum = analystBean.getsTel();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseProjectActivity; the cast fails with ClassCastException for any
        // other activity.
        mContext = (BaseProjectActivity) activity;
    }

    private boolean isFirstLoad = true;

    /**
     * Restarts from page 1 and refetches the profile and comments unless the skip check below
     * holds. With an unchanged ID it also returns early while the first attempt has not yet
     * finished.
     */
    public void reload() {

        String analystIDTemp = String.valueOf(FangJiaDpConfig.getInstance().getAnalystID(mContext));

        boolean skipReload=false;

        // same analyst and nothing failed to load since the first attempt
        if((isFirstLoad||isLoadedData)&&analystIDTemp.equals(analystID)){
            skipReload=true;
        }

        if(skipReload){
            return;
        }

        analystID = analystIDTemp;
        currentPage = 1;
        getDetailAnalystInfo();
    }

    @Click(R.id.analyst_online_query)
    void onLineQuery() {
        // Passes the current analyst ID to the consult screen, which sends it with the question.
        ConsultOnlineActivity.jumpToself(mContext, analystID);
    }

    @Click(R.id.analyst_phone_query)
    void telQuery() {
        if (!TextUtils.isEmpty(phoneNum)) {
            Intent intent = new Intent();
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            intent.setAction(Intent.ACTION_DIAL);
            String tel = "tel:";
            tel += phoneNum;
            DevUtil.v("tracer", tel);
            intent.setData(Uri.parse(tel));
            mContext.startActivity(intent);
        }
    }

    @Click(R.id.analyst_follow_layout)
    void followAnalyst() {
        // A follow is attempted only once the profile is loaded and the config does not already
        // mark the user as following; otherwise the follow tip toast is shown.
        if (analystBean != null&&!FangJiaDpConfig.getInstance().isFollowed()) {
            postFollowApi();
        } else {
            mContext.libShowToast(R.string.main_follow_tip);
        }
    }

    @Background
    void postFollowApi(){
        BaseApiEntity baseApiEntity= FangjiadpApi.getInstance(mContext).postAnalystFollow(analystID);
        if(mContext.commonDealWithNetData(baseApiEntity)){
            // The event reaches onEvent in this fragment, which raises the shown count by one. The
            // config flag then blocks further follow requests.
            EventBus.getDefault().post(new FollowAnanlyst());
            FangJiaDpConfig.getInstance().setIsFollowed(true);
        }
    }

    /**
     * EventBus calls this on the posting thread, here postFollowApi's background thread; updateUi
     * then moves the view changes to the UI thread.
     */
    public void onEvent(FollowAnanlyst bean) {
        if (bean != null && analystBean != null) {
            int count = analystBean.getsZanCount();
            analystBean.setsZanCount(++count);
            updateUi(analystBean);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Header animator that applies vertical parallax to the introduction view while the header
     * scrolls.
     */
    private class ParallaxStikkyAnimator extends HeaderStikkyAnimator {

        @Override
        public AnimatorBuilder getAnimatorBuilder() {

            return AnimatorBuilder.create()
                    .applyVerticalParallax(mAnalystIntroduction);
        }
    }
}
