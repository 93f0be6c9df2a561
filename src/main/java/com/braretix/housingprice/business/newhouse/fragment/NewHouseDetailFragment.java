/*
 * Shows one new-housing project's detail page: a cover, price and rating, evaluation chapters,
 * building facts, house types, price-trend chart, comments and loan data, plus actions for
 * compare, collect, share, loan calculator and nearby search. afterViews first renders the
 * NewHouseDetailBean passed in the arguments, then fetches the full detail on a background thread
 * and renders it again through updatePageUI, which fans out to the section renderers. Picking a
 * house type or a unit comes back through EventBus events, which chain the unit-info and loan-info
 * requests. mNewHouseDetailBean, mBuildingID and userInfo are shared by the click handlers and the
 * background calls, and most handlers do nothing until the bean is set.
 */
package com.braretix.housingprice.business.newhouse.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.ShareBaseProjectFragment;
import com.braretix.housingprice.business.album.AlbumForNewHouseActivity;
import com.braretix.housingprice.business.evaluation.EvaluateDetailActivity_;
import com.braretix.housingprice.business.map.amap.MapNearByActivity;
import com.braretix.housingprice.business.map.amap.data.MapConfig;
import com.braretix.housingprice.business.map.amap.data.MapPoiItem;
import com.braretix.housingprice.business.newhouse.AnalystRemarkActivity;
import com.braretix.housingprice.business.newhouse.BuildingInfoActivity;
import com.braretix.housingprice.business.newhouse.ChooseBuildingUnitActivity;
import com.braretix.housingprice.business.newhouse.DreamerActivity_;
import com.braretix.housingprice.business.newhouse.HouseTypeAreaActicity;
import com.braretix.housingprice.business.newhouse.LpCompareListActivity_;
import com.braretix.housingprice.business.newhouse.UserRemarkActivity;
import com.braretix.housingprice.business.newhouse.data.BuildUnitParam;
import com.braretix.housingprice.business.newhouse.data.ChapterCode;
import com.braretix.housingprice.business.newhouse.data.HouseRate;
import com.braretix.housingprice.business.share.ShareBeanForWeb;
import com.braretix.housingprice.business.touchweb.EvaluationArticleTouchWebViewActivity;
import com.braretix.housingprice.business.touchweb.HouseTypeTouchWebViewActivity;
import com.braretix.housingprice.business.touchweb.HousingLoanCalculatorTouchWebViewActivity;
import com.braretix.housingprice.business.touchweb.SellGuideArticleTouchWebViewActivity;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.housingprice.util.iconfont.RateBarMarkUtils;
import com.braretix.housingprice.widget.HouseCompareEntranceView;
import com.braretix.housingprice.widget.IconTopTextView;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.Analyst.AnalystBean;
import com.braretix.library.api.entity.Analyst.AnalystDetailEntity;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.evaluate.Chapter;
import com.braretix.library.api.entity.map.CustomLatLng;
import com.braretix.library.api.entity.newhouse.LpCmpChooseListEntity;
import com.braretix.library.api.entity.newhouse.detail.CommentBean;
import com.braretix.library.api.entity.newhouse.detail.DetailInfoBean;
import com.braretix.library.api.entity.newhouse.detail.HouseTypeBean;
import com.braretix.library.api.entity.newhouse.detail.HouseTypeItem;
import com.braretix.library.api.entity.newhouse.detail.LoanInfoBean;
import com.braretix.library.api.entity.newhouse.detail.LoaninfoEntity;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailEntity;
import com.braretix.library.api.entity.newhouse.detail.PriceTrendBean;
import com.braretix.library.api.entity.newhouse.detail.UnitinfoBean;
import com.braretix.library.api.entity.newhouse.detail.UnitinfoEntity;
import com.braretix.library.api.entity.newhouse.detail.UserRemarkBean;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.db.chart.Tools;
import com.db.chart.model.LineSet;
import com.db.chart.view.AxisController;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.DevUtil;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.widget.CircleImageView;
import com.melbetor.library.widget.IconEditText;
import com.melbetor.library.widget.horizontallistview.HorizontalListView;
import com.melbetor.library.widget.observablescrollview.ObservableScrollView;
import com.melbetor.library.widget.observablescrollview.ObservableScrollViewCallbacks;
import com.melbetor.library.widget.observablescrollview.ScrollState;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_newhouse_detail)
public class NewHouseDetailFragment extends ShareBaseProjectFragment implements
        ObservableScrollViewCallbacks, GestureDetector.OnGestureListener {

    /**
     * Bundle key under which getBuildingData expects a Parcelable NewHouseDetailBean. The field is
     * public static and not final, so other code could reassign it.
     */
    public static String KEY_BUILDING = "KEY_BUILDING";
    /**
     * Full-opacity orange for the region-average price series in the trend chart, used for its
     * line, dots and dot strokes.
     */
    public static final int LINE_COLOR_ORANGE = Color.argb(255, 241, 191, 95);
    /**
     * Start and end colours of the gradient under the orange series: the same RGB, fading from
     * alpha 229 to alpha 25 so the fill fades out toward its far end.
     */
    public static final int LINE_COLOR_ORANGE_START = Color.argb(229, 241, 191, 95);
    public static final int LINE_COLOR_ORANGE_END = Color.argb(25, 241, 191, 95);

    /**
     * Red draws the project's own price series and green draws the villa price series; neither of
     * them gets a gradient fill.
     */
    public static final int LINE_COLOR_RED = Color.argb(255, 228, 45, 37);
    public static final int LINE_COLOR_GREEN = Color.argb(255, 164, 205, 50);
    /**
     * Injected views stay null until AndroidAnnotations binds them after the layout is inflated,
     * so nothing may touch them before afterViews runs.
     */
    @ViewById(R.id.itt_collect)
    IconTopTextView mIttCollect;

    @ViewById(R.id.itt_calculate)
    IconTopTextView mIttCalculate;

    @ViewById(R.id.iv_price_tag)
    ImageView mIvPriceTag;

    @ViewById(R.id.tv_advantage1)
    TextView mTvAdvantage1;

    @ViewById(R.id.tv_advantage2)
    TextView mTvAdvantage2;

    @ViewById(R.id.tv_disadvantage1)
    TextView mTvDisadvantage1;

    @ViewById(R.id.tv_total_price)
    TextView mTvTotalPrice;

    /**
     * Container into which updateLoanInfoUI adds or switches a LoanPieFragment_. It is hidden when
     * the loan figures contain a zero.
     */
    @ViewById(R.id.loan_content)
    View mLoanView;

    @ViewById(R.id.tv_address)
    TextView mTvAddress;

    @ViewById(R.id.tv_distance)
    TextView mTvDistance;

    @ViewById(R.id.tv_build_name)
    TextView mTv_build_name;

    @ViewById(R.id.tv_album_tag)
    TextView mTv_album_tag;

    @ViewById(R.id.tv_images_num)
    TextView mTv_images_num;

    @ViewById(R.id.tv_price)
    TextView mTv_price;

    @ViewById(R.id.tv_price_unit)
    TextView mTv_price_unit;

    @ViewById(R.id.tv_build_description)
    TextView mTv_build_description;

    @ViewById(R.id.tv_suggest_price)
    TextView mTv_suggest_price;

    @ViewById(R.id.tv_suggest_price_unit)
    TextView mTv_suggest_price_unit;

    @ViewById(R.id.lp_mark_ratingbar)
    RatingBar mRbLpMark;

    @ViewById(R.id.lp_mark_value)
    TextView mTvLpMarkValue;

    @ViewById(R.id.ll_chapter)
    LinearLayout mLlChapter;

    @ViewById(R.id.ll_layout_id_chapter)
    LinearLayout mLlLayoutChapter;

    @ViewById(R.id.tv_user_remark_text)
    TextView mTvUserRemarkText;

    @ViewById(R.id.tv_see_all_analyst_remark)
    TextView mTvTotalAnalystRemark;

    @ViewById(R.id.tv_see_all_user_remark)
    TextView mTvTotalUserRemark;

    /**
     * Comment input box; updateUserRemark sets its icons, listeners and delete mode, and
     * submitComment reads its text.
     */
    @ViewById(R.id.icon_edt_user_remark)
    IconEditText mIconEdtUserRemark;

    @ViewById(R.id.ll_houseType)
    LinearLayout mLlHouseType;

    /**
     * The cover image is also handed to the scroll view together with the gesture detector, so a
     * horizontal fling on it can reach onFling.
     */
    @ViewById(R.id.fl_head_image)
    ImageView mLpCover;

    @ViewById(R.id.lp_shadow)
    View mLpCoverShadow;

    @ViewById(R.id.iv_analyst_ic)
    CircleImageView mIvAnalystIc;

    @ViewById(R.id.tv_analyst_name)
    TextView mTvAnalystName;

    @ViewById(R.id.tv_analyst_title)
    TextView mTvAnalystTitle;

    @ViewById(R.id.tv_analyst_content)
    TextView mTvAnalystContent;

    @ViewById(R.id.itt_join_compare)
    IconTopTextView mIttJoinCompare;

    @ViewById(R.id.hcev_house_compare)
    HouseCompareEntranceView mHouseCompareEntranceView;

    @ViewById(R.id.itt_share)
    IconTopTextView mIttShare;

    @ViewById(R.id.hll_housetype)
    HorizontalListView mHllHouseType;

    @ViewById(R.id.ll_shopping_guide_info)
    LinearLayout mLlShoppingGuideInfo;

    @ViewById(R.id.ll_evaluate_info)
    LinearLayout mLlEvaluateInfo;

    @ViewById(R.id.ll_building_info)
    LinearLayout mLlBuildingInfo;

    @ViewById(R.id.tv_shopping_guid_title)
    TextView mTvShoppingGuidTitle;

    @ViewById(R.id.tv_shopping_guid_text)
    TextView mTvShoppingGuidText;

    @ViewById(R.id.tv_evaluate_title)
    TextView mTvEvaluateTitle;

    @ViewById(R.id.tv_evaluate_text)
    TextView mTvEvaluateText;

    @ViewById(R.id.tv_house_type_num)
    TextView mTvHouseTypeNum;

    @ViewById(R.id.lp_title)
    TextView mLpTitle;

    @ViewById(R.id.layout_id_house_type)
    LinearLayout mLlHousetypeMod;

    /**
     * Holds the TextViews built by generateTextview. Lines past the first few are hidden until one
     * of the two expand handlers reveals them.
     */
    @ViewById(R.id.lp_detail_info_desc)
    LinearLayout mDetailWrap;

    @ViewById(R.id.detail_scrollview)
    ObservableScrollView mObservableScrollView;

    /**
     * Expand arrow; updateBuildingDetailInfo shows it only when there are more detail lines than
     * VISIBLE_COUNT.
     */
    @ViewById(R.id.lp_detail_info_arrow)
    TextView mLpDetailArrowDown;

    @ViewById(R.id.layout_id_analyst_remark)
    LinearLayout mLlAnalystRemark;

    @ViewById(R.id.layout_id_choose_house_online)
    LinearLayout mLlChooseHouseOnline;

    /**
     * Submit button; the TextWatcher in updateUserRemark keeps it disabled while the input box is
     * empty.
     */
    @ViewById(R.id.comment_submit)
    TextView mCommentSubmit;

    @ViewById(R.id.tv_choose_house_area)
    TextView mTvChooseHouseTypeArea;

    @ViewById(R.id.tv_choose_house_unit)
    TextView mTvChooseHouseUnit;

    /**
     * Text for the remaining-unit count; updateChooseHouseOnlineUI makes it invisible rather than
     * gone, so it keeps its space.
     */
    @ViewById(R.id.tv_house_left)
    TextView mTvHouseLeft;

    @Click(R.id.itt_join_compare)
    void joinCompare() {
        // Without detail data there is no building ID to add, so the tap is ignored.
        if (mNewHouseDetailBean != null)
            addCmpData(mNewHouseDetailBean.getiBuildingID());
    }

    private void addCmpData(String lpID) {
        // A logged-in user's compare list is kept on the server; otherwise it is kept locally in
        // FangJiaDpConfig.
        UserInfo useInfo = UserManager.getInstance().getUserInfo(app);
        if (mContext.checkUserInfo(useInfo)) {
            requestSeverAddCmpLp(useInfo, lpID);
        } else {
            // addCmpLp returns false for a building already in the local list, which produces the
            // "already added" toast instead of a recount.
            if (FangJiaDpConfig.getInstance().addCmpLp(lpID)) {
                mContext.libShowToast("添加成功！");
                refreshCompareLpNums();// 刷新数据
            } else
                mContext.libShowToast("您已经添加过该楼盘");
        }
    }

    /**
     * Runs on the AndroidAnnotations background thread named by the id. It calls
     * refreshCompareLpNums from there; for a logged-in user that leads to another background call.
     */
    @Background(id = "requestSeverAddCmpLp")
    void requestSeverAddCmpLp(UserInfo useInfo, String lpID) {
        BaseApiEntity entity = FangjiadpApi.getInstance(mContext).postAddLpCmp(useInfo, lpID);
        if (mContext.commonDealWithNetData(entity)) {
            // A literal "ok" message gets the fixed success toast. Any other message from an
            // accepted response is shown verbatim, and the count is still refreshed.
            if ("ok".equals(entity.getMsg())) {
                mContext.libShowToast("添加成功！");
            } else {
                mContext.libShowToast(entity.getMsg());
            }
            refreshCompareLpNums();// 刷新数据
        } else {
            mContext.libShowToast(entity.getMsg());
        }
    }

    @Click(R.id.itt_collect)
    void joinCollect() {
        collectBuild();
    }

    @Click(R.id.itt_calculate)
    void calculate() {
        calculateHouseLoan();
    }

    @Click(R.id.hcev_house_compare)
    void jumpToHouseCompareList() {
        // Opens the compare list on every tap, with no check on login or list size.
        LpCompareListActivity_.intent(mContext).start();
    }

    @Click(R.id.comment_submit)
    void onClickSubmitComment() {
        // submitComment reads the building ID from the bean, so the tap is ignored until detail
        // data exists.
        if (mNewHouseDetailBean != null)
            submitComment();
    }

    @Click(R.id.lp_detail_info_arrow)
    void onClickExpandAllDetailInfo(View view) {
        // Hidden lines start at child index 5, because generateTextview hides any line added when
        // four or more children already exist.
        int count = mDetailWrap.getChildCount();
        // With 8 children, 8 > 4, so indices 3 to 7 are set visible; the already visible index 3
        // is a no-op.
        if (count > VISIBLE_COUNT) {
            for (int index = VISIBLE_COUNT - 1; index < count; index++) {
                mDetailWrap.getChildAt(index).setVisibility(View.VISIBLE);
            }
        }
        // The arrow hides itself, and no handler collapses the list again.
        view.setVisibility(View.GONE);
    }

    /**
     * Tapping anywhere on the detail block expands it in the same way as the arrow.
     */
    @Click(R.id.lp_detail_info_desc)
    void onClickExpandAllDetailInfoWrap() {
        int count = mDetailWrap.getChildCount();
        if (count > VISIBLE_COUNT) {
            for (int index = VISIBLE_COUNT - 1; index < count; index++) {
                mDetailWrap.getChildAt(index).setVisibility(View.VISIBLE);
            }
        }
        // The clicked view here is the wrapper, so the arrow is hidden through its field instead.
        mLpDetailArrowDown.setVisibility(View.GONE);
    }

    @Click(R.id.ll_shopping_guide_info)
    void onClickIdeaInstrument() {
        // Opens the same DreamerActivity_ screen as getLowPrice, keyed by the project name and
        // building ID.
        if (mNewHouseDetailBean != null)
            DreamerActivity_.intent(mContext)
                    .mLpName(mNewHouseDetailBean.getsBuildName())
                    .iBuildingID(mNewHouseDetailBean.getiBuildingID()).start();
    }

    @AfterViews
    void afterViews() {
        // Must run first: it sets mNewHouseDetailBean and mBuildingID, which getNewHouseDetailData
        // sends at the end of this method.
        initParam();
        // The detector must exist before initImageCover, which calls setIsLongpressEnabled on it.
        detector = new GestureDetector(mContext, this);
        mObservableScrollView.setGestureDetector(detector,mLpCover);
        initImageCover();
        // 50dp in pixels, used as the divisor in onScrollChanged: at density 3 this gives 150px of
        // scroll to reach full title opacity.
        titleHeigth = UIUtil.dip2px(mContext, 50);
        IconfontUtil.setIcon(mContext, mLpDetailArrowDown,
                FangjiadpIcon.ARROW_DOWN_IC);
        int trendWidth = UIUtil.getWindowWidth(mContext);
        // The chart keeps a 320:230 aspect ratio; a 1080px-wide window gives 1080 * 230 / 320 =
        // 776px high after integer truncation.
        int trendHeight = trendWidth * 230 / 320;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                trendWidth, trendHeight);
        int margin = UIUtil.dip2px(mContext, 16);
        // Only a 16dp top margin is applied; the chart spans the full window width.
        params.setMargins(0, margin, 0, 0);
        mPriceTrendWrap.setLayoutParams(params);

        mObservableScrollView.setScrollViewCallbacks(this);
        initBottomUI();
        // Starts the network refresh, which re-renders over whatever initParam drew from the
        // arguments.
        getNewHouseDetailData();
    }

    /**
     * Labels, icons and a shared grey tint for the three bottom-bar actions.
     */
    private void initBottomUI() {
        mIttJoinCompare.initItem("加对比", FangjiadpIcon.JOIN_COMPARE);
        mIttCollect.initItem("收藏", FangjiadpIcon.COLLECTION_IC);
        mIttCalculate.initItem("算房贷", FangjiadpIcon.BUILD_CALCULATE);
        mIttJoinCompare.setItemColor(Color.parseColor("#858585"));
        mIttCollect.setItemColor(Color.parseColor("#858585"));
        mIttCalculate.setItemColor(Color.parseColor("#858585"));
    }

    /**
     * EventBus handler for a house-type selection. The item is stored before the request because
     * updateChooseHouseOnlineUI reads mChooseHouseTypeItem when the unit info arrives.
     */
    public void onEvent(HouseTypeItem houseTypeItem) {
        this.mChooseHouseTypeItem = houseTypeItem;
        getUnitInfo(mBuildingID, houseTypeItem.getsTypeCode());
    }

    /**
     * EventBus handler for a chosen floor and room. It shows their names and requests the loan
     * figures for that room code, which then replace the loan section.
     */
    public void onEvent(BuildUnitParam buildUnitParam) {
        if (buildUnitParam != null) {
            mTvChooseHouseUnit.setText(buildUnitParam.getFoorName() + " "
                    + buildUnitParam.getRoomName());
            getloanInfo(mBuildingID, buildUnitParam.getRoomCode());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy confines event delivery to the
        // fragment's lifetime. Once unregistered, the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the user on every resume, so a login or logout done on another screen changes
        // which compare-count source is used.
        userInfo = UserManager.getInstance().getUserInfo(app);
        refreshCompareLpNums();
    }

    // 刷新数据
    private void refreshCompareLpNums() {

        // Logged-in users get the total from the server; guests get the size of the local list,
        // and a null list counts as 0.
        if (mContext.checkUserInfo(userInfo)) {
            getCompareLpList();
        } else {
            int total = 0;
            if (FangJiaDpConfig.getInstance().getCmpList() != null) {
                total = FangJiaDpConfig.getInstance().getCmpList().size();
            }
            mHouseCompareEntranceView.setHouseCompareNum(total);
        }
    }

    /**
     * Requests the first page of 15 rows with an empty second argument and uses only iTotalNum
     * from the response, not the rows.
     */
    @Background(id = "getCompareLpList")
    void getCompareLpList() {
        LpCmpChooseListEntity entity = FangjiadpApi.getInstance(mContext)
                .getLpCmpListData(userInfo, "", pageIndex, ROWSNUM);
        if (mContext.commonDealWithNetData(entity)) {
            if (entity.getData() != null) {
                int total = entity.getData().getiTotalNum();
                // The request can outlive the screen; a finished activity or detached fragment
                // means the UI is not touched.
                if (mContext.isActivityFinished(mContext)
                        || getActivity() == null) {
                    return;
                }
                updateHouseCompareNum(total);
            }
        }
    }

    /**
     * Hands the server total to the main thread, where the compare-entrance badge is updated.
     */
    @UiThread
    void updateHouseCompareNum(int total) {
        mHouseCompareEntranceView.setHouseCompareNum(total);
    }

    @Click(R.id.itt_share)
    void share() {
        // Sharing needs the detail bean, because setShareContent builds all share data from it.
        if (mNewHouseDetailBean != null) {
            postShare();
        }
    }

    private void collectBuild() {
        // Disabling the button while the collect request is pending blocks repeated taps. It is
        // re-enabled after the request, or at once for a user who is not logged in.
        changeViewEnable(mIttCollect, false);
        if (mContext.checkUserInfo(userInfo)) {
            if (mNewHouseDetailBean != null) {
                onClickCollectLp();
            }
        } else {
            mContext.libShowToast(R.string.setting_login_first);
            changeViewEnable(mIttCollect, true);
        }
    }

    private void calculateHouseLoan() {
        String curl = FangJiaDpConfig.getInstance()
                .getTouchWebUrlWithCityIdWithNoHeader("/h5/houseloancal/index",
                        this.getActivity());
        // The total price is added only when loan info carries a non-empty total price; otherwise
        // the calculator opens with just the base URL.
        if (mNewHouseDetailBean != null
                && mNewHouseDetailBean.getLoanInfo() != null
                && !TextUtils.isEmpty(mNewHouseDetailBean.getLoanInfo()
                .getsTotalPrice())) {
            String price = mNewHouseDetailBean.getLoanInfo().getsTotalPrice();
            // Thousands separators are removed so the parameter is a plain number: "1,250,000"
            // becomes "1250000".
            curl = String.format("%s&totalloan=%s", curl, price.replace(",", ""));
        }

        DevUtil.v("detail.dev", "curl: " + curl);

        // Extras are passed as parallel key and value arrays, so the flag is the string "true",
        // not a boolean.
        libStartActivity(HousingLoanCalculatorTouchWebViewActivity.class,
                new String[]{"ACTIVITY_EXTRA_KEY_URL", "ACTIVITY_EXTRA_KEY_TITLE",
                        "ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG"},
                new String[]{curl, "房贷计算器", "true"});
    }

    /**
     * Sends the collect request for this building as the new-house collect type. The button is
     * re-enabled whether or not the server accepted it.
     */
    @Background(id = "user_collect_lp")
    void onClickCollectLp() {
        BaseApiEntity entity = FangjiaDpUCApi
                .getInstance(mContext)
                .postAddCollect(userInfo,
                        CollectedEntity.CollectType.NEWHOUSE.value(),
                        mNewHouseDetailBean.getiBuildingID());
        if (mContext.commonDealWithNetData(entity)) {
            mContext.libShowToast("收藏成功！");
        }
        changeViewEnable(mIttCollect, true);
    }

    /**
     * Also reached from onFling when the user swipes left.
     */
    @Click(R.id.tv_build_num_wrap)
    void onClickXfAlbum() {

        if (mNewHouseDetailBean != null)
            AlbumForNewHouseActivity.jumpToSelf(mContext,
                    mNewHouseDetailBean.getiBuildingID());
    }

    /**
     * REUSE runs the body at once when already on the main thread and posts it there otherwise.
     * This lets collectBuild call it directly and onClickCollectLp call it from the background.
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void changeViewEnable(View view, boolean enable) {
        view.setEnabled(enable);
    }

    @Click(R.id.ll_traffic)
    void searchNearbyTraffic() {
        // Each nearby entrance passes its own POI category code to searchNearBy.
        searchNearBy(MapConfig.POIType.TRAFFIC.getCode());
    }

    @Click(R.id.ll_education)
    void searchNearbyEducation() {
        searchNearBy(MapConfig.POIType.EDUCATION.getCode());
    }

    @Click(R.id.ll_life)
    void searchNearbyLife() {
        searchNearBy(MapConfig.POIType.LIFE.getCode());
    }

    @Click(R.id.ll_health)
    void searchNearbyHealth() {
        searchNearBy(MapConfig.POIType.HEALTH.getCode());
    }

    @Click(R.id.ll_food)
    void searchNearbyFood() {
        searchNearBy(MapConfig.POIType.FOOD.getCode());
    }

    @Click(R.id.tv_see_near_by)
    void seeNearByDefault() {
        // The generic "see nearby" link opens the map on the traffic category.
        searchNearBy(MapConfig.POIType.TRAFFIC.getCode());
    }

    /**
     * 查看评测详情
     */
    @Click(R.id.layout_id_evaluate_info)
    void seeEvaluateInfo() {
        if (mNewHouseDetailBean != null) {
            // The article URL is the evaluation info's jump URL, shown with a fixed title.
            mContext.libStartActivity(
                    EvaluationArticleTouchWebViewActivity.class,
                    new String[]{"ACTIVITY_EXTRA_KEY_URL", "ACTIVITY_EXTRA_KEY_TITLE"},
                    new String[]{mNewHouseDetailBean.getEvaluationInfo()
                            .getsJumpUrl(), "评测详情"});
        }
    }

    /**
     * 查看导购详情
     */
    @Click(R.id.layout_id_shopping_guide_info)
    void seeShoppingGuideInfo() {
        if (mNewHouseDetailBean != null) {
            // Opens the shopping-guide article from the guide's jump URL, shown with a fixed
            // title.
            mContext.libStartActivity(SellGuideArticleTouchWebViewActivity.class,
                    new String[]{"ACTIVITY_EXTRA_KEY_URL", "ACTIVITY_EXTRA_KEY_TITLE"},
                    new String[]{mNewHouseDetailBean.getShoppingGuide()
                            .getsJumpUrl(), "导购详情"});
        }
    }

    @Click(R.id.layout_id_see_all_building_info)
    void seeAllBuildingInfo() {
        // Uses mBuildingID, which is 0 when no bean was passed and -1 when the ID would not parse.
        BuildingInfoActivity.jumpToSelf(mContext, String.valueOf(mBuildingID));
    }

    @Click(R.id.tv_see_all_analyst_remark)
    void seeAllAnalystRemark() {
        AnalystRemarkActivity.jumpToSelf(mContext, String.valueOf(mBuildingID));
    }

    @Click(R.id.tv_see_all_user_remark)
    void seeAllUserRemark() {
        jumpToallComments();
    }

    private void jumpToallComments() {
        // A project with no user-remark block shows a hint toast instead of opening an empty list.
        if (mNewHouseDetailBean != null
                && mNewHouseDetailBean.getUserRemark() != null)
            UserRemarkActivity.jumpToSelf(mContext, String.valueOf(mBuildingID));
        else {
            mContext.libShowToast(R.string.user_remark_tip);
        }
    }

    @Click(R.id.tv_see_all_user_remark2)
    void seeAllUserRemark2() {
        jumpToallComments();
    }

    @Click(R.id.ll_choose_house_type_area)
    void chooseHouseArea() {
        // The whole HouseTypeBean is handed to the area picker; onEvent(HouseTypeItem) is where a
        // posted selection is handled.
        if (mNewHouseDetailBean != null
                && mNewHouseDetailBean.getHouseType() != null && mNewHouseDetailBean.getHouseType().getList() != null) {
            HouseTypeBean houseType = mNewHouseDetailBean.getHouseType();
            HouseTypeAreaActicity.jumpToSelf(mContext, houseType);
        }
    }

    @Click(R.id.ll_choose_house_type_unit)
    void chooseHouseUnit() {
        // mUnitinfoBean exists only after getUnitInfo has answered for a chosen house type; before
        // that, a toast asks the user to choose an area first.
        if (mUnitinfoBean != null) {
            ChooseBuildingUnitActivity.jumpToSelf(mContext, mUnitinfoBean.getBuildUnit());
        } else {
            mContext.libShowToast("请先选择户型面积");
        }
    }

    @Click(R.id.btn_get_low_price)
    void getLowPrice() {
        if (mNewHouseDetailBean != null)
            DreamerActivity_.intent(mContext)
                    .mLpName(mNewHouseDetailBean.getsBuildName())
                    .iBuildingID(mNewHouseDetailBean.getiBuildingID()).start();
    }

    private void searchNearBy(int poiType) {
        // Without both latitude and longitude the tap does nothing, because the map screen needs a
        // point to search around.
        if (mNewHouseDetailBean != null
                && !TextUtils.isEmpty(mNewHouseDetailBean.getsLat())
                && !TextUtils.isEmpty(mNewHouseDetailBean.getsLon())) {
            MapPoiItem mapPoiItem = new MapPoiItem(mBuildingID,
                    mNewHouseDetailBean.getsBuildName(),
                    mNewHouseDetailBean.getsLat(), mNewHouseDetailBean.getsLon());
            MapNearByActivity.jumpToMapNearByActivity(mContext, poiType,
                    mapPoiItem);
        }
    }

    private void initImageCover() {
        int screenWidth = UIUtil.getWindowWidth(mContext);
        // The cover keeps a 640:420 ratio: 1080px wide gives 1080 * 420 / 640 = 708px high, and
        // the shadow is 708 / 5 = 141px.
        int height = screenWidth * 420 / 640;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                screenWidth, height);
        mLpCover.setLayoutParams(params);
        // 封面底部阴影，高度为封面的五分之一
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                screenWidth, height / 5);
        // Pinning the shadow to the parent's bottom lays it over the lower edge of the cover.
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mLpCoverShadow.setLayoutParams(shadowParams);
        detector.setIsLongpressEnabled(true);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIttShare
                .getTvLabel().getLayoutParams();
        // Keeps the label's existing side and bottom margins but sets a -4dp top margin, pulling
        // the share label up toward its icon.
        labelParams.setMargins(lp.leftMargin, -UIUtil.dip2px(mContext, 4),
                lp.rightMargin, lp.bottomMargin);
        labelParams.gravity = Gravity.CENTER_HORIZONTAL;
        mIttShare.getTvLabel().setLayoutParams(labelParams);
        mIttShare.initItem("分享", FangjiadpIcon.SHARE_IC);
        mIttShare.setIconSize(24);
        mIttShare.setLabelSize(10);
        IconfontUtil.setIcon(mContext, mTv_album_tag, FangjiadpIcon.ALBUM_IC);
    }

    /**
     * Threshold for collapsing detail lines. generateTextview compares against a literal 4 instead
     * of this field, so both must change together.
     */
    private int VISIBLE_COUNT = 4;
    /**
     * pageIndex and ROWSNUM are sent unchanged with the detail and compare-list requests; nothing
     * here pages further.
     */
    private int pageIndex = 1;
    private final int ROWSNUM = 15;
    /**
     * 0 until initParam runs on a bean with an ID, and -1 when that ID is not an integer; it is
     * used in every building-scoped request.
     */
    private int mBuildingID;
    /**
     * Set by getUnitInfo on a background thread and read by chooseHouseUnit to open the unit
     * picker.
     */
    private UnitinfoBean mUnitinfoBean;
    private HouseTypeItem mChooseHouseTypeItem;
    /**
     * First taken from the arguments, then replaced on a background thread by the network result.
     * Click handlers therefore see whichever version arrived last.
     */
    private NewHouseDetailBean mNewHouseDetailBean;
    /**
     * Set in onAttach by casting the host, so the fragment may only be hosted in a
     * BaseProjectActivity.
     */
    private BaseProjectActivity mContext;
    /**
     * Filled by getDetailAnalystInfo in the background. updatePageUI uses it only if it has
     * arrived by the time that render runs.
     */
    private AnalystBean mAnalystBean;
    private GestureDetector detector;
    private UserInfo userInfo;

    private int titleHeigth;

    @ViewById(R.id.title_wrap)
    View mTitleWrap;

    /**
     * Both fields bind the same price_trend_wrap view: this one is used for visibility, and
     * mPriceTrendWrap for its layout params.
     */
    @ViewById(R.id.price_trend_wrap)
    View mPriceParentView;

    @ViewById(R.id.price_trend_wrap_tip)
    View mPriceParentViewTip;

    @ViewById(R.id.price_desc)
    TextView mPriceDes;

    @ViewById(R.id.price_trend_wrap)
    View mPriceTrendWrap;

    @ViewById(R.id.region_price_wrap)
    View regionPriceWrap;

    @ViewById(R.id.building_price_wrap)
    View buildingPriceWrap;

    @ViewById(R.id.villa_price_wrap)
    View villaPriceWrap;

    @ViewById(R.id.newhouse_price_trend_chart)
    LineChartView mTrendChart;

    /**
     * 处理滚动时的透明度
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll,
                                boolean dragging) {
        // Opacity grows with scroll and stops at 0.8. With titleHeigth 150, scrollY 60 gives 0.4,
        // and 120 or more gives 0.8.
        float alpha = Math.min(0.8F, (float) scrollY / titleHeigth);
        mTitleWrap.setAlpha(alpha);
        mLpTitle.setAlpha(alpha);
    }

    /**
     * The remaining scroll callbacks are required by the interface and have no effect here.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    protected NewHouseDetailBean getBuildingData() {
        // Returns null when there are no arguments or the stored value is not a
        // NewHouseDetailBean; the exception is printed and not rethrown.
        if (getArguments() != null) {
            try {
                return (NewHouseDetailBean) getArguments().getParcelable(
                        KEY_BUILDING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void initParam() {
        // Renders the passed bean at once, so the page shows something before the network detail
        // returns.
        mNewHouseDetailBean = getBuildingData();

        if (mNewHouseDetailBean != null) {
            try {
                mBuildingID = Integer.parseInt(mNewHouseDetailBean
                        .getiBuildingID());
            } catch (Exception e) {
                // A non-numeric ID becomes -1, and that value is then sent in the later requests.
                mBuildingID = -1;
            }
            updatePageUI(mNewHouseDetailBean);
        }
        // Device coordinates from config are used only when either coordinate is still unset, and
        // only if config has a location.
        if (this.mLat == null || this.mLon == null) {
            CustomLatLng latLng = FangJiaDpConfig.getInstance().getLatLng(
                    mContext);
            if (latLng != null) {
                this.mLat = latLng.getmLat();
                this.mLon = latLng.getmLng();
            }
        }
        // Starts the analyst request in parallel with the detail request; whichever finishes first
        // decides whether the hotline block can be drawn.
        getDetailAnalystInfo();

    }

    @Background(id = "getNewHouseDetailData")
    void getNewHouseDetailData() {
        FangJiaDpConfig config = FangJiaDpConfig.getInstance();
        // Sends the building ID, paging, location and the cover and house-type image sizes taken
        // from FangJiaDpConfig.
        NewHouseDetailEntity entity = FangjiadpApi.getInstance(mContext)
                .postNewHouseDetail(mBuildingID, pageIndex, ROWSNUM, mLat, mLon,
                        config.getLpCoverWidth(mContext),
                        config.getLpCoverHeight(mContext),
                        config.getHouseTypeWidth(mContext),
                        config.getHouseTypeHeight(mContext));
        if (mContext.commonDealWithNetData(entity)) {
            if (entity.getData() != null) {
                NewHouseDetailBean detail = entity.getData();
                // The bean is replaced before the liveness check, so later clicks use the fresh
                // data even if the page is not re-rendered.
                mNewHouseDetailBean = entity.getData();
                if (mContext.isActivityFinished(mContext)
                        || getActivity() == null) {
                    return;
                }
                updatePageUI(detail);
            }
        }
    }

    @Background(id = "getUnitInfo")
    void getUnitInfo(int buildingID, String houseTypeCode) {
        // Fetches units for the chosen house type; a failed or empty response leaves the previous
        // mUnitinfoBean in place.
        UnitinfoEntity entity = FangjiadpApi.getInstance(mContext).getUnitinfo(
                buildingID, houseTypeCode);
        if (mContext.commonDealWithNetData(entity)) {
            if (entity.getData() != null) {
                UnitinfoBean unitinfo = entity.getData();
                mUnitinfoBean = unitinfo;
                updateChooseHouseOnlineUI(unitinfo);
            }
        }

    }

    @Background(id = "getloanInfo")
    void getloanInfo(int buildingID, String roomID) {
        // The room ID goes to the loan endpoint; only a response with data updates the loan
        // section.
        LoaninfoEntity entity = FangjiadpApi.getInstance(mContext).getLoaninfo(
                buildingID, roomID);
        if (mContext.commonDealWithNetData(entity)) {
            if (entity.getData() != null) {
                LoanInfoBean loanInfo = entity.getData();
                updateLoanInfoUI(loanInfo);
            }
        }

    }

    @Background(id = "getAnalystInfo")
    void getDetailAnalystInfo() {

        // An analyst ID of 0 means none is configured, and no request is made.
        int analystID = FangJiaDpConfig.getInstance().getAnalystID(mContext);
        if (analystID != 0) {
            AnalystDetailEntity analystDetailEntity = FangjiadpApi
                    .getInstance(mContext).postAnanlystDetailInfo(
                            String.valueOf(analystID));
            if (mContext.commonDealWithNetData(analystDetailEntity)) {
                mAnalystBean = analystDetailEntity.getData();
            }

        }

    }

    @UiThread
    void updateChooseHouseOnlineUI(UnitinfoBean unitinfo) {
        // Reads the item stored by onEvent(HouseTypeItem), so this must follow that handler and
        // not run on its own.
        mTvChooseHouseTypeArea.setText(mChooseHouseTypeItem.getsTypeName()
                + mChooseHouseTypeItem.getsArea());
        if (!TextUtils.isEmpty(unitinfo.getsHouseLeft())) {
            mTvHouseLeft.setVisibility(View.VISIBLE);
            // The remaining count fills the "only %s left" template, for example "3" gives the
            // text for three units left.
            mTvHouseLeft.setText(String.format("仅剩%s套", unitinfo.getsHouseLeft()));
        } else {
            mTvHouseLeft.setVisibility(View.INVISIBLE);
        }
        // Selects the first building unit and its first room by default; both lists must be
        // non-empty.
        mTvChooseHouseUnit.setText(unitinfo.getBuildUnit().get(0).getsName()
                + " "
                + unitinfo.getBuildUnit().get(0).getRoom().get(0).getsName());

        // Chains the loan request for that default room, so choosing an area refreshes the loan
        // section as well.
        getloanInfo(
                mBuildingID,
                unitinfo.getBuildUnit().get(0).getRoom().get(0)
                        .getiCodeID());
    }

    @UiThread
    void updatePageUI(NewHouseDetailBean detail) {
        // Runs twice per page: once from initParam with the passed bean and once with the network
        // result. Each section renderer clears or overwrites its views.
        if (mContext.isActivityFinished(mContext)) {
            return;
        }
        // The hotline needs a loaded analyst with an image and phone; the project's own avatar URL
        // is preferred over the analyst's image when present.
        if (mAnalystBean != null
                && !TextUtils.isEmpty(mAnalystBean.getsAvataImg())
                && !TextUtils.isEmpty(mAnalystBean.getsTel())) {
            if (!TextUtils.isEmpty(detail.getsAvatarHeadUrl())) {
                updateHotlineCall(detail.getsAvatarHeadUrl(),
                        mAnalystBean.getsTel());
            } else {
                updateHotlineCall(mAnalystBean.getsAvataImg(),
                        mAnalystBean.getsTel());
            }
        }
        // 基本信息
        updateBaseUI(detail);
        // 评分
        updateCommentUI(detail);
        // 楼盘信息
        updateBulidingInfo(detail);
        // 在线选房
        updateChooseHouseOnlice(detail);
        // 楼盘趋势
        updatePriceTrendInfo(detail);
        // 楼盘详情
        updateBuildingDetailInfo(detail);
        // 楼盘户型
        updateHouseType(detail);
        // 顾问点评
        updateAnalystRemark(detail);
        // 网友点评
        updateUserRemark(detail);
        // 贷款信息
        updateLoanInfoUI(detail.getLoanInfo());
        // Rebuilt on each render, so the share payload always follows the most recent bean.
        setShareContent();

    }

    @UiThread
    void updateChooseHouseOnlice(NewHouseDetailBean detail) {
        // The online house-picking block appears only when the house-type list has at least one
        // item.
        if (detail != null && detail.getHouseType() != null && detail.getHouseType().getList() != null && detail.getHouseType().getList().size() > 0 && !detail.getHouseType().getList().isEmpty()) {
            mLlChooseHouseOnline.setVisibility(View.VISIBLE);
        } else {
            mLlChooseHouseOnline.setVisibility(View.GONE);
        }
    }

    @UiThread
    void updateLoanInfoUI(LoanInfoBean loanInfo) {
        if (mContext.isActivityFinished(mContext)) {
            return;
        }
        if (loanInfo != null) {
            // The total price with its unit is always shown when loan info exists, even when the
            // pie chart is hidden.
            mTvTotalPrice.setText(loanInfo.getsTotalPrice()
                    + loanInfo.getsTotalPriceUnit());
            // Any zero among down payment, total loan or interest hides the pie, because a
            // breakdown with a missing part cannot be drawn.
            if (loanInfo.getiFirstPay() == 0
                    || loanInfo.getiTotalLoan() == 0
                    || loanInfo.getiInterest() == 0) {
                mLoanView.setVisibility(View.GONE);
            } else {
                mLoanView.setVisibility(View.VISIBLE);
                // Each call builds a new pie fragment and adds or switches it into loan_content,
                // with the loan data in its bundle.
                LoanPieFragment_ fragment = new LoanPieFragment_();
                Bundle bundle = new Bundle();
                bundle.putParcelable("loan_info_key", loanInfo);
                mContext.libAddOrSwitchFragment(R.id.loan_content, fragment,
                        bundle);
            }
        }
    }

    private void updateBaseUI(NewHouseDetailBean detail) {
        mLpTitle.setText(detail.getsBuildName());
        ImageLoader.getInstance(mContext).loadImage(mLpCover,
                detail.getsHeadImgUrl());
        mTv_build_name.setText(detail.getsBuildName());
        // The description view is always hidden, whatever the bean holds.
        mTv_build_description.setVisibility(View.GONE);
        mTv_images_num.setText(String.format(
                mContext.getString(R.string.label_images_total_num),
                TextUtils.isEmpty(detail.getsImgNum()) ? "" : detail.getsImgNum()));
        mTv_price.setText(detail.getsPrice());
        mTv_price_unit.setText(detail.getsPriceUnit());

        mTv_suggest_price.setText(detail.getSuggestPrice());
        mTv_suggest_price_unit.setText(detail.getSuggestPriceUnit());
        mTvAddress.setText(detail.getsAddress());
        mTvDistance.setText(detail.getsDistance());
    }

    /**
     * The four entries line up with the QUICK, RECOMMEND, CAREFUL and WAIT branches in
     * updateCommentUI, in that order.
     */
    private int[] aTagImages = {R.drawable.estate_rating1,
            R.drawable.estate_rating2, R.drawable.estate_rating3,
            R.drawable.estate_rating4};

    private void updateCommentUI(NewHouseDetailBean detail) {
        // Without a comment block the rating, tags, price tag and chapters all keep their current
        // state.
        if (detail.getComment() != null) {
            CommentBean commentBean = detail.getComment();
            // An empty rate is treated as "0.0" both for the converted star value and for the
            // text. A non-numeric rate would throw from parseFloat.
            mRbLpMark.setRating(RateBarMarkUtils.getCovertMark(Float
                    .parseFloat(TextUtils.isEmpty(commentBean.getsRate()) ? "0.0"
                            : commentBean.getsRate())));
            mTvLpMarkValue.setText(TextUtils.isEmpty(commentBean.getsRate()) ? "0.0"
                    : commentBean.getsRate());
            if (detail.getAdvantages() != null
                    && detail.getAdvantages().size() > 0
                    && !detail.getAdvantages().isEmpty()) {
                // Two or more advantages show the first two; one shows it alone and hides the
                // second slot; none hides both.
                if (detail.getAdvantages().size() >= 2) {
                    mTvAdvantage1.setText(detail.getAdvantages().get(0));
                    mTvAdvantage2.setText(detail.getAdvantages().get(1));
                }
                if (detail.getAdvantages().size() == 1) {
                    mTvAdvantage2.setVisibility(View.GONE);
                    mTvAdvantage1.setText(detail.getAdvantages().get(0));
                }
            } else {
                mTvAdvantage1.setVisibility(View.GONE);
                mTvAdvantage2.setVisibility(View.GONE);
            }
            if (detail.getDisAdvantages() != null
                    && detail.getDisAdvantages().size() > 0
                    && !detail.getDisAdvantages().isEmpty()) {
                // Only the first disadvantage is shown, whatever the list's length.
                mTvDisadvantage1.setText(detail.getDisAdvantages().get(0));
            } else {
                mTvDisadvantage1.setVisibility(View.GONE);
            }
            // The flag code picks a tag image from aTagImages; a code matching none of the four
            // hides the tag.
            int houseTag = commentBean.getiFlagType();
            if (houseTag == HouseRate.QUICK.getCode()) {
                mIvPriceTag.setImageResource(aTagImages[0]);
                mIvPriceTag.setVisibility(View.VISIBLE);
            } else if (houseTag == HouseRate.RECOMMEND.getCode()) {
                mIvPriceTag.setImageResource(aTagImages[1]);
                mIvPriceTag.setVisibility(View.VISIBLE);
            } else if (houseTag == HouseRate.CAREFUL.getCode()) {
                mIvPriceTag.setImageResource(aTagImages[2]);
                mIvPriceTag.setVisibility(View.VISIBLE);
            } else if (houseTag == HouseRate.WAIT.getCode()) {
                mIvPriceTag.setImageResource(aTagImages[3]);
                mIvPriceTag.setVisibility(View.VISIBLE);
            } else {
                mIvPriceTag.setVisibility(View.GONE);
            }
            updateChapter(detail);
        }
    }

    private void updateChapter(NewHouseDetailBean detail) {
        // Cleared first because updatePageUI runs more than once and each run would otherwise
        // append duplicate cards.
        mLlChapter.removeAllViews();
        boolean isDataOk = false;
        final CommentBean commentBean = detail.getComment();
        if (commentBean != null) {
            LayoutInflater mInflater = LayoutInflater.from(mContext);
            ArrayList<Chapter> ChapterItems = commentBean.getChapter();
            for (final Chapter chapterItem : ChapterItems) {
                View page = mInflater.inflate(
                        R.layout.item_evaluate_entrance_layout, null);
                TextView tvChapterIcon = (TextView) page
                        .findViewById(R.id.tv_chapter_icon);
                TextView tvChapterName = (TextView) page
                        .findViewById(R.id.tv_chapter_name);
                TextView tvChapterDescribe = (TextView) page
                        .findViewById(R.id.tv_chapter_describe);
                TextView tvImagsNum = (TextView) page
                        .findViewById(R.id.tv_images_num);
                ImageView ivCover = (ImageView) page.findViewById(R.id.iv_cover);

                // Each card is two-thirds of the window wide and half that high: 1080px gives 720
                // by 360, with a 10dp right gap.
                int width = UIUtil.getWindowWidth(mContext) * 2 / 3;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        width, width / 2);
                int margin = UIUtil.dip2px(mContext, 10);
                lp.setMargins(0, 0, margin, 0);

                if (chapterItem != null) {

                    // Disabled chapters add no card. A TRAFFIC chapter does add a card but gets no
                    // name or icon.
                    if (chapterItem.isEnable()) {
                        int chapterCode = chapterItem.getsChapterCode();
                        if (chapterCode == ChapterCode.HOUSE_ANALY.code()) {
                            tvChapterName.setText(ChapterCode.HOUSE_ANALY
                                    .getText());
                            IconfontUtil.setIcon(mContext, tvChapterIcon,
                                    FangjiadpIcon.EVALUATE_HOUSE_TYPE_IC);
                        } else if (chapterCode == ChapterCode.DECORATE_STANDARD
                                .code()) {
                            tvChapterName.setText(ChapterCode.DECORATE_STANDARD
                                    .getText());

                            IconfontUtil.setIcon(mContext, tvChapterIcon,
                                    FangjiadpIcon.EVALUATE_DECORATE_IC);

                        } else if (chapterCode == ChapterCode.QUALITY.code()) {
                            tvChapterName.setText(ChapterCode.QUALITY.getText());
                            IconfontUtil.setIcon(mContext, tvChapterIcon,
                                    FangjiadpIcon.EVALUATE_QUALITY_IC);

                        } else if (chapterCode == ChapterCode.ESTATE_SERVICE
                                .code()) {
                            tvChapterName.setText(ChapterCode.ESTATE_SERVICE
                                    .getText());
                            IconfontUtil.setIcon(mContext, tvChapterIcon,
                                    FangjiadpIcon.EVALUATE_ESATE_IC);

                        } else if (chapterCode == ChapterCode.TRAFFIC.code()) {
                        } else if (chapterCode == ChapterCode.SUPPORTING_FACILITIES
                                .code()) {
                            tvChapterName
                                    .setText(ChapterCode.SUPPORTING_FACILITIES
                                            .getText());
                            IconfontUtil.setIcon(mContext, tvChapterIcon,
                                    FangjiadpIcon.EVALUATE_FACILITIES_IC);

                        } else if (chapterCode == ChapterCode.DISADVERSE_FACTOR
                                .code()) {
                            tvChapterName
                                    .setText(ChapterCode.DISADVERSE_FACTOR
                                            .getText());
                            IconfontUtil.setIcon(mContext, tvChapterIcon,
                                    FangjiadpIcon.EVALUATE_FACTOR_IC);

                        }
                        tvChapterDescribe
                                .setText(TextUtils.isEmpty(chapterItem
                                        .getsDescribe()) ? "" : chapterItem
                                        .getsDescribe());
                        tvImagsNum.setText(String.format(mContext
                                        .getString(R.string.label_images_total_num),
                                chapterItem.getsImgCount()));
                        ImageLoader.getInstance(mContext).loadImage(ivCover, chapterItem.getsCoverImgUrl(), R.drawable.lp_default);
                        page.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // A chapter with no page URL has a card that ignores taps.
                                String url = chapterItem.getsPageUrl();
                                if (!TextUtils.isEmpty(url)) {
                                    // Packs the chapter's URL, description and cover with the
                                    // project's name and IDs, so the evaluation detail screen can
                                    // show the page and share it.
                                    ShareBeanForWeb mShareImtem = new ShareBeanForWeb();
                                    mShareImtem.setWebUrl(url);
                                    mShareImtem.setTitle(mNewHouseDetailBean
                                            .getsBuildName());
                                    mShareImtem.setsTargetID(commentBean
                                            .getiEvaluateID());
                                    mShareImtem
                                            .setShareContent(chapterItem
                                                    .getsDescribe());
                                    mShareImtem.setShareTarget(chapterItem
                                            .getsPageUrl());
                                    mShareImtem
                                            .setsBuidingID(mNewHouseDetailBean
                                                    .getiBuildingID());
                                    mShareImtem
                                            .setShareTitle(mNewHouseDetailBean
                                                    .getsBuildName());
                                    mShareImtem.setShareImageUrl(chapterItem
                                            .getsCoverImgUrl());

                                    EvaluateDetailActivity_.intent(mContext)
                                            .mShareBeanForWeb(mShareImtem)
                                            .sChapterCode(chapterItem.getsChapterCode())
                                            .start();
                                }
                            }
                        });
                        mLlChapter.addView(page, lp);
                        // Set only when a card is added; with no enabled chapters the whole
                        // chapter section is hidden.
                        isDataOk = true;
                    }
                }
            }
        }
        if (!isDataOk) {
            mLlLayoutChapter.setVisibility(View.GONE);
        } else {
            mLlLayoutChapter.setVisibility(View.VISIBLE);
        }
    }

    private void updateBulidingInfo(NewHouseDetailBean detail) {
        // The building-info block is hidden only when both the evaluation and shopping-guide
        // entries are absent.
        if (detail.getEvaluationInfo() == null
                && detail.getShoppingGuide() == null) {
            mLlBuildingInfo.setVisibility(View.GONE);
        } else {
            mLlBuildingInfo.setVisibility(View.VISIBLE);
            // A sub-block is filled if any of its URL, title or text is non-empty; otherwise only
            // that sub-block is hidden.
            if (detail.getShoppingGuide() != null
                    && (!TextUtils.isEmpty(detail.getShoppingGuide()
                    .getsJumpUrl()) || !TextUtils.isEmpty(detail
                    .getShoppingGuide().getsTitle())
                    || !TextUtils.isEmpty(detail.getShoppingGuide().getsText()))) {
                mTvShoppingGuidTitle.setText(detail.getShoppingGuide()
                        .getsTitle());
                mTvShoppingGuidText.setText(detail.getShoppingGuide().getsText());
            } else {
                mLlShoppingGuideInfo.setVisibility(View.GONE);
            }
            if (detail.getEvaluationInfo() != null
                    && (!TextUtils.isEmpty(detail.getEvaluationInfo()
                    .getsJumpUrl())
                    || !TextUtils.isEmpty(detail.getEvaluationInfo()
                    .getsText()) || !TextUtils.isEmpty(detail
                    .getEvaluationInfo().getsTitle()))) {
                mTvEvaluateTitle.setText(detail.getEvaluationInfo().getsTitle());
                mTvEvaluateText.setText(detail.getEvaluationInfo().getsText());
            } else {
                mLlEvaluateInfo.setVisibility(View.GONE);
            }
        }

    }

    private void updateHouseType(NewHouseDetailBean detail) {
        if (detail != null) {
            HouseTypeBean houseTypeBean = detail.getHouseType();
            if (houseTypeBean != null) {
                mTvHouseTypeNum.setText(String.format("户型(%s)",
                        houseTypeBean.getsTotalNum()));
                LayoutInflater mInflater = LayoutInflater.from(mContext);
                ArrayList<HouseTypeItem> houseTypeItems = houseTypeBean
                        .getList();
                // Each image is half the window minus 20dp wide and two-thirds of that high:
                // 1080px at density 3 gives 540 - 60 = 480 by 320.
                int width = UIUtil.getWindowWidth(mContext) / 2 - UIUtil.dip2px(mContext, 20);
                int height = width * 2 / 3;
                // One params object is shared by every image, which works because all images have
                // the same size.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        width, height);

                // Cleared so the second render does not duplicate the cards from the first.
                mLlHouseType.removeAllViews();
                for (final HouseTypeItem item : houseTypeItems) {
                    View page = mInflater.inflate(
                            R.layout.item_house_type_layout, null);
                    TextView tvHouseTypeName = (TextView) page
                            .findViewById(R.id.tv_house_type_name);
                    ImageView ivHouseTypeImg = (ImageView) page.findViewById(R.id.iv_house_type);
                    tvHouseTypeName
                            .setText(TextUtils.isEmpty(item.getsName()) ? ""
                                    : item.getsName());

                    ivHouseTypeImg.setLayoutParams(params);

                    ImageLoader.getInstance(mContext).loadImage(ivHouseTypeImg, item.getsImgUrl(), R.drawable.lp_default);
                    page.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Each card opens the house-type web page for its type code and this
                            // building ID, shown with a fixed title.
                            String url = FangJiaDpConfig.getInstance()
                                    .getTouchWebUrlNoHeader(
                                            "/h5/buildinfo/hxinfo", mContext);
                            url = String.format("%s&typeCode=%s&buildingID=%s",
                                    url, item.getsTypeCode(),
                                    String.valueOf(mBuildingID));

                            libStartActivity(
                                    HouseTypeTouchWebViewActivity.class,
                                    new String[]{"ACTIVITY_EXTRA_KEY_URL",
                                            "ACTIVITY_EXTRA_KEY_TITLE",
                                            "ACTIVITY_EXTRA_KEY_ISHTMLHASDIALOG"},
                                    new String[]{url, "户型详情", "true"});
                        }
                    });
                    mLlHouseType.addView(page);
                    // The module is made visible inside the loop, so an empty list leaves it as it
                    // was; a null bean hides it.
                    mLlHousetypeMod.setVisibility(View.VISIBLE);
                }
            } else {
                mLlHousetypeMod.setVisibility(View.GONE);
            }
        }

    }

    private void updatePriceTrendInfo(NewHouseDetailBean detail) {

        combineTrendPriceData(detail);
    }

    private void combineTrendPriceData(NewHouseDetailBean detail) {

        // Hidden first, so any return below leaves the chart off, and it is shown only after the
        // data passes the checks.
        mPriceParentView.setVisibility(View.GONE);
        mPriceParentViewTip.setVisibility(View.GONE);
        PriceTrendBean mTrendBean = null;
        if (detail != null) {
            mTrendBean = detail.getPriceTrend();
        }
        if (mTrendBean == null) {
            return;
        }
        // 有值，显示大盘价格走势图
        mPriceParentView.setVisibility(View.VISIBLE);
        mPriceParentViewTip.setVisibility(View.VISIBLE);
        int max = 0;
        int min = 0;
        int step = 0;

        // The current month's price is set in red between grey labels, followed by the price
        // description.
        String htmlStr = String.format("<font color=#333333>本月楼盘价格 </font><font color=#FF3229>%s</font><font color=#333333> %s</font>", mTrendBean.getsCurrentMonthPrice(), mTrendBean.getsPriceDescribe());
        mPriceDes.setText(Html.fromHtml(htmlStr));

        ArrayList<String> sMonths = mTrendBean.getMonthUnit();
        if (sMonths != null && sMonths.size() > 0) {
            String[] xLabel = sMonths.toArray(new String[sMonths.size()]);
            boolean isNeedShowRegionPrice = true;
            boolean isNeedShowBuildingPrice = true;
            boolean isNeedShowVillaPrice = true;

            ArrayList<String> sPrices = mTrendBean.getPriceUnit();

            // 取合理显示的y轴的最大，最小，间隔
            Collections.sort(sPrices, new Comparator<String>() {

                @Override
                public int compare(String s, String t1) {
                    int i = -1;
                    try {
                        i = Integer.parseInt(s) - Integer.parseInt(t1);
                    } catch (Exception e) {
                    }
                    return i;
                }

            });
            if (sPrices.size() > 0) {
                try {
                    max = Integer.parseInt(sPrices.get(sPrices.size() - 1));
                } catch (Exception e) {
                }
                try {
                    min = Integer.parseInt(sPrices.get(0));
                } catch (Exception e) {
                }
                // For ["5000", "6200", "5600", "7000"] the sort gives 5000..7000, so max 7000, min
                // 5000 and step 2000 / 4 = 500.
                step = Math.abs(max - min) / sPrices.size();
            }

            // Equal prices give a step of 0, for example ["6000", "6000"], and the chart is hidden
            // instead of drawing a flat axis.
            if (max == 0 || step == 0) {
                // 最大值或间隔为0，隐藏价格走势图
                mPriceParentView.setVisibility(View.GONE);
                mPriceParentViewTip.setVisibility(View.GONE);
                return;
            }

            ArrayList<String> mRegionPrices = mTrendBean.getRegionPrice();
            // A series longer than the month labels is skipped. A shorter one is padded: get(i)
            // past its end throws, and the catch stores 0.
            if (mRegionPrices != null
                    && (mRegionPrices.size() <= sMonths.size())) {
                float[] sRegionPrices = new float[mTrendBean.getMonthUnit()
                        .size()];
                int needNum = 0;
                for (int i = 0; i < mTrendBean.getMonthUnit().size(); i++) {
                    try {
                        sRegionPrices[i] = Float.parseFloat(mRegionPrices
                                .get(i));
                    } catch (Exception e) {
                        sRegionPrices[i] = 0f;
                    }

                    if (sRegionPrices[i] == 0) {
                        needNum++;
                    }
                }
                // 均没有值，则不显示区域均价
                if (needNum == sRegionPrices.length) {
                    isNeedShowRegionPrice = false;
                } else {
                    isNeedShowRegionPrice = true;
                }
                if (isNeedShowRegionPrice) {
                    LineSet dataset = new LineSet(xLabel, sRegionPrices);
                    dataset.setColor(LINE_COLOR_ORANGE)
                            .setGradientFill(
                                    new int[]{LINE_COLOR_ORANGE_START,
                                            LINE_COLOR_ORANGE_END}, null)
                            .setDotsColor(LINE_COLOR_ORANGE)
                            .setDotsStrokeColor(LINE_COLOR_ORANGE)
                            .setSmooth(false);
                    mTrendChart.addData(dataset);
                }
            }

            ArrayList<String> mBuildPrice = mTrendBean.getBuildPrice();
            // The project's own price series follows the same length, parse and all-zero rules,
            // drawn in red without a gradient.
            if (mBuildPrice != null && (mBuildPrice.size() <= sMonths.size())) {
                float[] sBuildPrices = new float[mTrendBean.getMonthUnit()
                        .size()];
                int needNum = 0;
                for (int i = 0; i < mTrendBean.getMonthUnit().size(); i++) {
                    try {
                        sBuildPrices[i] = Float.parseFloat(mBuildPrice.get(i));
                    } catch (Exception e) {
                        sBuildPrices[i] = 0f;
                    }
                    if (sBuildPrices[i] == 0) {
                        needNum++;
                    }

                }
                if (needNum == sBuildPrices.length) {
                    isNeedShowBuildingPrice = false;
                } else {
                    isNeedShowBuildingPrice = true;
                }

                if (isNeedShowBuildingPrice) {
                    LineSet dataset = new LineSet(xLabel, sBuildPrices);
                    dataset.setColor(LINE_COLOR_RED).setDotsColor(LINE_COLOR_RED)
                            .setDotsStrokeColor(LINE_COLOR_RED).setSmooth(false);
                    mTrendChart.addData(dataset);
                }

            }
            ArrayList<String> mVillaPrice = mTrendBean.getVillaPrice();
            // The villa series applies the same rules and is drawn in green.
            if (mVillaPrice != null && (mVillaPrice.size() <= sMonths.size())) {
                float[] sVillaPrices = new float[mTrendBean.getMonthUnit()
                        .size()];
                int needNum = 0;
                for (int i = 0; i < mTrendBean.getMonthUnit().size(); i++) {

                    try {
                        sVillaPrices[i] = Float.parseFloat(mVillaPrice.get(i));
                    } catch (Exception e) {
                        sVillaPrices[i] = 0;
                    }
                    if (sVillaPrices[i] == 0) {
                        needNum++;
                    }
                }
                if (needNum == sVillaPrices.length) {
                    isNeedShowVillaPrice = false;
                } else {
                    isNeedShowVillaPrice = true;
                }
                if (isNeedShowVillaPrice) {
                    LineSet dataset = new LineSet(xLabel, sVillaPrices);
                    dataset.setColor(LINE_COLOR_GREEN)
                            .setDotsColor(LINE_COLOR_GREEN)
                            .setDotsStrokeColor(LINE_COLOR_GREEN)
                            .setSmooth(false);
                    mTrendChart.addData(dataset);
                }
            }

            // If no series was added the chart stays hidden; otherwise each legend row matches
            // whether its series was drawn.
            if (!isNeedShowBuildingPrice && !isNeedShowRegionPrice
                    && !isNeedShowVillaPrice) {
                mPriceParentView.setVisibility(View.GONE);
                mPriceParentViewTip.setVisibility(View.GONE);
            } else {
                if (isNeedShowBuildingPrice) {
                    buildingPriceWrap.setVisibility(View.VISIBLE);
                } else {
                    buildingPriceWrap.setVisibility(View.GONE);
                }
                if (isNeedShowRegionPrice) {
                    regionPriceWrap.setVisibility(View.VISIBLE);
                } else {
                    regionPriceWrap.setVisibility(View.GONE);
                }
                if (isNeedShowVillaPrice) {
                    villaPriceWrap.setVisibility(View.VISIBLE);
                } else {
                    villaPriceWrap.setVisibility(View.GONE);
                }
                // Axis setup and show happen after the series are added, so the chart draws them
                // with these bounds.
                setTrendChartParam(min, max, step);
            }
        }
    }

    private void setTrendChartParam(int min, int max, int step) {
        Paint paint = new Paint();
        // The grid uses a grey paint and the labels a darker grey; borders are 0dp, so lines meet
        // the axes.
        paint.setColor(getResources().getColor(R.color.color_of_999999));

        // The y axis runs from the smallest to the largest sorted price in steps from
        // combineTrendPriceData.
        mTrendChart.setBorderSpacing(Tools.fromDpToPx(0))
                .setAxisBorderValues(min, max, step)
                .setGrid(ChartView.GridType.FULL, paint)
                .setXLabels(AxisController.LabelPosition.OUTSIDE)
                .setYLabels(AxisController.LabelPosition.OUTSIDE).setLabelsColor(getResources().getColor(R.color.color_of_333333)).setXAxis(true)
                .setYAxis(true);
        mTrendChart.show();
    }

    private void updateAnalystRemark(NewHouseDetailBean detail) {
        // The analyst remark section is always hidden, whatever the detail holds.
        mLlAnalystRemark.setVisibility(View.GONE);
    }

    private void updateUserRemark(NewHouseDetailBean detail) {
        IconfontUtil.setIcon(mContext, mIconEdtUserRemark.getLeftIcon(),
                FangjiadpIcon.WITE_WORDS_ICON);
        IconfontUtil.setIcon(mContext, mIconEdtUserRemark.getRightIcon(),
                FangjiadpIcon.CANCEL_IC);
        // A new watcher is added on every call, including after each comment submit. They all set
        // the same enabled state, so the result is the same.
        mIconEdtUserRemark.getEditext().addTextChangedListener(
                new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // 输入字符时
                        if (TextUtils.isEmpty(s.toString())) {
                            // An empty box disables submit; this also fires when
                            // resetInputViewOnUi clears the text.
                            mCommentSubmit.setEnabled(false);
                        } else {
                            mCommentSubmit.setEnabled(true);
                        }
                    }
                });
        mIconEdtUserRemark.getEditext().setOnFocusChangeListener(
                new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // 设置editText的背景高亮
                        if (hasFocus) { // 得到焦点
                            // The border is highlighted while the box has focus and goes back to
                            // the plain background when it loses focus.
                            mIconEdtUserRemark
                                    .setBackgroundResource(R.drawable.shape_rounded_corners_gray_stoke_n);
                        } else { // 失去焦点
                            mIconEdtUserRemark
                                    .setBackgroundResource(R.drawable.shape_rounded_corners_light_gray);
                        }
                    }
                });
        mIconEdtUserRemark.setMode(IconEditText.Mode.DELETE);
        // With no remark block, placeholder text and a generic "see all" label are shown.
        if (detail.getUserRemark() != null) {
            UserRemarkBean userRemark = detail.getUserRemark();
            mTvUserRemarkText.setText(userRemark.getsText());
            // sTotal is put into the "see all" template as-is, for example "12条".
            mTvTotalUserRemark.setText(String.format(
                    getString(R.string.label_see_all_user_remark),
                    userRemark.getsTotal()));
        } else {
            mTvUserRemarkText.setText("该楼盘尚无点评");
            mTvTotalUserRemark.setText("查看全部点评");
        }

    }

    private void updateBuildingDetailInfo(NewHouseDetailBean detail) {
        // Cleared each render; if the detail info is null the list stays empty and the arrow keeps
        // its last state.
        mDetailWrap.removeAllViews();
        if (detail != null) {
            DetailInfoBean mDetailInfoBean = detail.getDetailInfo();
            if (mDetailInfoBean != null) {
                // Each non-empty field adds one line from its format resource, in this fixed
                // order, so line positions depend on which fields are present.
                String value = mDetailInfoBean.getsOpenTime();
                if (!TextUtils.isEmpty(value)) {

                    generateTextview(String.format(
                            getString(R.string.formater_open_time), value));
                }
                value = mDetailInfoBean.getsDeliverTime();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_deliver_time), value));
                }
                value = mDetailInfoBean.getiPlanCount();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_plan_count), value));
                }
                value = mDetailInfoBean.getsAcreage();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_acrage), value));
                }
                value = mDetailInfoBean.getsEstateType();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_estate_type), value));
                }
                value = mDetailInfoBean.getsBuildType();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_build_type), value));
                }
                value = mDetailInfoBean.getsFitmentDesign();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_fitment_design), value));
                }
                value = mDetailInfoBean.getiFitmentPrice();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_fitment_price), value));
                }
                value = mDetailInfoBean.getsGreenRate();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_green_rate), value));
                }
                value = mDetailInfoBean.getiPlotRatio();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_plot_ratio), value));
                }
                value = mDetailInfoBean.getiParkCount();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_park_count), value));
                }
                value = mDetailInfoBean.getsParking();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_parking), value));
                }
                value = mDetailInfoBean.getsManageCorp();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_manage_crop), value));
                }
                value = mDetailInfoBean.getsManageFee();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_manage_free), value));
                }
                value = mDetailInfoBean.getsName();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_name), value));
                }
                value = mDetailInfoBean.getsSaleAddress();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_sale_address), value));
                }
                value = mDetailInfoBean.getsSalePhone();
                if (!TextUtils.isEmpty(value)) {
                    generateTextview(String.format(
                            getString(R.string.formater_sale_phone), value));
                }
                if (mDetailWrap.getChildCount() > VISIBLE_COUNT) {
                    mLpDetailArrowDown.setVisibility(View.VISIBLE);
                } else {
                    mLpDetailArrowDown.setVisibility(View.GONE);
                }
            }
        }

    }

    private void generateTextview(String value) {
        // Empty text adds no view, so child indices only count real lines.
        if (!TextUtils.isEmpty(value)) {
            TextView textView = new TextView(mContext);
            textView.setSingleLine(false);
            textView.setTextColor(getResources().getColor(R.color.color_of_666666));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

            textView.setLineSpacing(3, 1);
            textView.setText(value);
            int count = mDetailWrap.getChildCount();
            // The first line has no top padding and the lines after it get 5dp, so the list starts
            // flush.
            if (count == 0) {
                textView.setPadding(0, UIUtil.dip2px(mContext, 0), 0, 0);
            } else {
                textView.setPadding(0, UIUtil.dip2px(mContext, 5), 0, 0);
            }
            // Compared with the child count before adding: with 7 lines, indices 0 to 4 are
            // visible and 5 and 6 start hidden.
            if (count > 4) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
            }
            mDetailWrap.addView(textView);
        }

    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateHotlineCall(String avataImg, String tel) {
        // Passes the image URL and phone number in the bundle and adds or switches the hotline
        // fragment into its container.
        HotLineFragment_ fragment = new HotLineFragment_();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_IMG_URL", avataImg);
        bundle.putString("KEY_HOT_LINE_NUM", tel);
        mContext.libAddOrSwitchFragment(R.id.fragment_hot_line_fl, fragment,
                bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Cached before any view or background work, which all go through mContext.
        mContext = (BaseProjectActivity) activity;
    }

    @Override
    protected void setShareContent() {
        if (mNewHouseDetailBean != null) {
            UMImage urlImage = new UMImage(mContext,
                    mNewHouseDetailBean.getsHeadImgUrl());
            // The share link is the host plus the detail path, app flags and building ID, and is
            // used for every platform.
            String targetUrl = String.format("%s/h5/xf/xfdetail%s&id=%s",
                    FangJiaDpConfig.getInstance().getTouchWebHost(),
                    "?isApp=1&noFooter=1&noHeader=0",
                    mNewHouseDetailBean.getiBuildingID());
            String shareContent = mNewHouseDetailBean.getsHouseRemark();

            // The bracketed district prefix is copied with its brackets and a space: "[District]
            // 12 Some Rd" gives "[District] ".
            int start = mNewHouseDetailBean.getsAddress().indexOf("[");
            int end = mNewHouseDetailBean.getsAddress().indexOf("]");
            String address = "";
            if (start >= 0 && end >= 0) {
                address = mNewHouseDetailBean.getsAddress().substring(start,
                        end + 1)
                        + " ";
            }

            // Title form: optional district prefix, then project name, a space, then price and
            // unit.
            String shareTitle = address + mNewHouseDetailBean.getsBuildName()
                    + " " + mNewHouseDetailBean.getsPrice()
                    + mNewHouseDetailBean.getsPriceUnit();
            // 设置新浪SSO handler
            mController.getConfig().setSsoHandler(new SinaSsoHandler());

            /* 设置分享内容 */
            mController.setShareContent(shareContent);
            /* 设置分享图片，参数2为图片的url地址 */
            mController.setShareImage(urlImage);

            // 设置微信分享
            WeiXinShareContent weixinContent = new WeiXinShareContent();
            // The WeChat, Circle, QZone and QQ payloads share one text, title, image and link.
            weixinContent.setShareContent(shareContent);
            weixinContent.setTitle(shareTitle);
            weixinContent.setTargetUrl(targetUrl);
            weixinContent.setShareMedia(urlImage);
            mController.setShareMedia(weixinContent);
            // 朋友圈分享
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(shareContent);
            circleMedia.setTitle(shareTitle);
            circleMedia.setShareMedia(urlImage);
            circleMedia.setTargetUrl(targetUrl);
            mController.setShareMedia(circleMedia);
            // 设置QQ空间分享内容
            QZoneShareContent qzone = new QZoneShareContent();
            qzone.setTargetUrl(targetUrl);
            qzone.setTitle(shareTitle);
            qzone.setShareMedia(urlImage);
            qzone.setShareContent(shareContent);
            mController.setShareMedia(qzone);
            // QQ好友分享
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setTitle(shareTitle);
            qqShareContent.setShareMedia(urlImage);
            qqShareContent.setShareContent(shareContent);
            qqShareContent.setTargetUrl(targetUrl);
            mController.setShareMedia(qqShareContent);
            // 设置新浪微博的分享内容
            SinaShareContent sinaContent = new SinaShareContent();
            sinaContent.setShareMedia(urlImage);
            // 推荐理由截取至最长20字
            if (shareContent != null && shareContent.length() > 20) {
                shareContent = shareContent.substring(0, 20);
            }

            // The Sina text runs together the fixed lead-in, project name, price, short remark and
            // the link.
            String content = "我在示例房产平台发现了一个不错的楼盘。" + mNewHouseDetailBean.getsBuildName()
                    + "，" + mNewHouseDetailBean.getsPrice()
                    + mNewHouseDetailBean.getsPriceUnit() + "，" + shareContent
                    + targetUrl;
            sinaContent.setShareContent(content);
            mController.setShareMedia(sinaContent);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false from onDown and the other gesture callbacks leaves the touch to the
        // scroll view.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        if (e1 != null && e2 != null) {
            // A fling counts as a left swipe when it moves more than 100px leftward: 600 to 450
            // gives 150 and opens the album, while a rightward fling never does.
            if (e1.getX() - e2.getX() > 100) {
                onClickXfAlbum();
            }
        }
        // Returns false even after opening the album, so the fling is not marked as consumed.
        return false;
    }

    @Background(id = "commit_comment")
    void submitComment() {
        // Reads the input on the background thread; empty text returns at once without showing a
        // loading indicator.
        String commentContent = mIconEdtUserRemark.getEditext().getEditableText()
                .toString();
        if (!TextUtils.isEmpty(commentContent)) {
            // The loading indicator shown here is closed at the end of resetInputViewOnUi, on both
            // success and failure.
            mContext.libShowLoadingProgress();
            BaseApiEntity entity = null;
            // Logged-in users post under their user ID; others post with an empty ID string.
            if (mContext.checkUserInfo(userInfo)) {
                entity = FangjiaDpUCApi
                        .getInstance(mContext)
                        .postCommentLp(String.valueOf(userInfo.getiUserID()),
                                commentContent,
                                mNewHouseDetailBean.getiBuildingID());
            } else {
                entity = FangjiaDpUCApi
                        .getInstance(mContext)
                        .postCommentLp("",
                                commentContent,
                                mNewHouseDetailBean.getiBuildingID());
            }
            resetInputViewOnUi(entity);
        }
    }

    @UiThread
    void resetInputViewOnUi(BaseApiEntity entity) {
        if (mContext.commonDealWithNetData(entity)) {
            // The stored total is updated by hand instead of reloading: "12条" loses "条", parses to
            // 12, and becomes "13条".
            if (mNewHouseDetailBean.getUserRemark() != null) {
                UserRemarkBean bean = mNewHouseDetailBean.getUserRemark();
                String num = bean.getsTotal();
                if (num.contains("条")) {
                    num = num.replace("条", "");
                }
                try {
                    int count = Integer.parseInt(num) + 1;
                    mNewHouseDetailBean.getUserRemark().setsTotal(count
                            + "条");
                    mNewHouseDetailBean.getUserRemark().setsText(
                            mIconEdtUserRemark.getEditext().getEditableText()
                                    .toString());
                } catch (Exception e) {
                }
            } else {
                // The first comment for a project creates a remark block with a total of "1条" and
                // the submitted text.
                UserRemarkBean bean = new UserRemarkBean();
                bean.setsText(mIconEdtUserRemark.getEditext().getEditableText()
                        .toString());
                bean.setsTotal("1条");
                mNewHouseDetailBean.setUserRemark(bean);
            }
            // Clearing the box also disables submit through the watcher; re-rendering then shows
            // the updated text and count.
            mIconEdtUserRemark.getEditext().setText("");
            updateUserRemark(mNewHouseDetailBean);
            mContext.libShowToast("评论成功！");
        } else {
            mContext.libShowToast("评论失败！");
        }
        mContext.libCloseLoadingProgress();
    }

}
