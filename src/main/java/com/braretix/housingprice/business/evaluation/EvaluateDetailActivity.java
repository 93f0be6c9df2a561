/*
 * Shows an evaluation report split into chapters, one web page per tab, with share and collect
 * actions. After the views bind, init sets the icons and the title from the mShareBeanForWeb extra
 * and starts getTabData on a worker thread. getTabData fetches the building's chapters, then
 * queues initTab to build the pager and updateShareWebData to fill missing share fields and
 * rebuild the share content. mChapters is shared by the pager, the chapter popup and
 * setDefaultIndex. userInfo is refreshed on each onResume and checked before collecting, and back
 * presses step through web history before leaving the screen.
 */
package com.braretix.housingprice.business.evaluation;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.ShareBaseProjectActivity;
import com.braretix.housingprice.business.evaluation.adapter.EvaludateDetailAdapter;
import com.braretix.housingprice.business.share.ShareBeanForWeb;
import com.braretix.housingprice.business.usercenter.utils.UserManager;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.housingprice.widget.EvaluateTab;
import com.braretix.housingprice.widget.ViewPagerForWebView;
import com.braretix.library.api.FangjiaDpUCApi;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.BaseApiEntity;
import com.braretix.library.api.entity.evaluate.Chapter;
import com.braretix.library.api.entity.evaluate.EvaluateTabEntity;
import com.braretix.library.api.entity.usercenter.CollectedEntity;
import com.braretix.library.api.entity.usercenter.UserInfo;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.widget.pageIndicator.TabPageIndicator;
import com.melbetor.library.widget.webview.LibWebViewFragment;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 房地产评测详情
 */
@EActivity(R.layout.activity_evaluate_detail)
public class EvaluateDetailActivity extends ShareBaseProjectActivity {

    @Extra
    ShareBeanForWeb mShareBeanForWeb;

    /**
     * Chapter code to open once the tabs load; the default -1 leaves the first page showing.
     */
    @Extra
    int sChapterCode = -1;

    /**
     * Filled only by getTabData and null until the first successful load, so chooseChapter does
     * nothing before then.
     */
    ArrayList<Chapter> mChapters;

    @ViewById(R.id.rv_page_title)
    RelativeLayout mRvPageTitle;

    @ViewById(R.id.lp_title)
    TextView mTv_title;//长标题

    @ViewById(R.id.tv_chapter_tab)
    TextView mTVChapterTab;//章节选择

    @ViewById(R.id.tv_collect)
    TextView mTv_collect;//收藏

    @ViewById(R.id.tv_share)
    TextView mTv_share;//分享

    @ViewById(R.id.view_pop)
    View mView_pop;//蒙层

    @ViewById(R.id.pager_content)
    ViewPagerForWebView mViewPager;

    @ViewById(R.id.pager_indicator)
    TabPageIndicator mTitlePageIndicator;

    private String title;

    private UserInfo userInfo;

    private EvaluateTab mEvaluateTab;

    @Click(R.id.rv_page_title)
    void chooseChapter() {
        // Guards against taps on the title before any chapters have arrived.
        if (mChapters != null && mChapters.size() > 0) {
            // The popup is created on the first tap and reused on later ones. Picking a chapter in
            // it moves the pager through setDefaultIndex.
            if (mEvaluateTab == null) {
                mEvaluateTab = new EvaluateTab(mContext, mChapters);
                mEvaluateTab.setClickTabListener(new EvaluateTab.clickTabListener() {
                    @Override
                    public void clickTab(int chapterCode) {
                        setDefaultIndex(chapterCode);
                    }
                });
            }
            mEvaluateTab.showAsDropDown(mRvPageTitle);
            //tab内容滑动  联动 选中tab
            int position = mViewPager.getCurrentItem();
            // Pager pages map one-to-one to mChapters, so the current page index picks the chapter
            // to highlight; for example, page 2 highlights the code of mChapters.get(2).
            Chapter chapter = mChapters.get(position);
            if (chapter != null) {
                mEvaluateTab.selectTabByCode(chapter.getsChapterCode());
            }
        }
    }

    @AfterViews
    void init() {
        //收藏
        IconfontUtil.setIcon(mContext, mTv_collect, new Icon[]{FangjiadpIcon.COLLECTION_IC});
        //分享
        IconfontUtil.setIcon(mContext, mTv_share, new Icon[]{FangjiadpIcon.SHARE_IC});

        // mShareBeanForWeb must be supplied as an extra, because it is dereferenced here without a
        // null check.
        title = mShareBeanForWeb.getTitle();
        //滑动tab 图标
        IconfontUtil.setIcon(mContext, mTVChapterTab, new Icon[]{FangjiadpIcon.ARROW_DOWN_IC});
        mTv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postShare();
            }
        });
        mTv_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断登陆，然后调用收藏接口
                if (checkUserInfo(userInfo)) {
                    // The button stays disabled until collect finishes and re-enables it.
                    changeViewEnable(v, false);//防止重复点击
                    collect();
                } else {
                    libShowToast(R.string.setting_login_first);
                }

            }
        });

        mTv_title.setText(title);
        //获取 tab 数据  章节导航
        getTabData();

    }


    private EvaludateDetailAdapter mEvaludateDetailAdapter;

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void initTab() {
        // The adapter is handed mChapters itself, so the pages follow the order of the fetched
        // chapters.
        mEvaludateDetailAdapter = new EvaludateDetailAdapter(getSupportFragmentManager(), mContext);
        mEvaludateDetailAdapter.setData(mChapters);
        mViewPager.setAdapter(mEvaludateDetailAdapter);

        mTitlePageIndicator.setViewPager(mViewPager);

        mTitlePageIndicator.setVisibility(View.VISIBLE);
        // Swiping is disabled, so pages change only through the indicator or the chapter popup.
        mViewPager.setPagingEnabled(false);

        // Keeps every chapter page alive. With 5 chapters, for example, all 5 web pages stay
        // loaded instead of being rebuilt when revisited.
        mViewPager.setOffscreenPageLimit(mChapters.size());

        // Applies the code from the extra; -1 or a code that matches no chapter leaves the pager
        // on its first page.
        setDefaultIndex(sChapterCode);

    }


    /**
     * 按章节编号选中对应页，-1 表示不切换
     */
    private void setDefaultIndex(int index) {
        if (index == -1) {
            return;
        } else {
            // Searches by chapter code, not by index. With codes [10, 20, 30], passing 20 selects
            // page 1; if nothing matches, the page stays unchanged.
            for (int i = 0; i < mChapters.size(); i++) {
                if (mChapters.get(i).getsChapterCode() == index) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //每次onResume都判断用户登陆的状态。
        userInfo = UserManager.getInstance().getUserInfo(app);
    }

    @Background
    void collect() {
        // Runs on a worker thread. The target is the share bean's target ID, which
        // updateShareWebData may have filled in from the tab response.
        BaseApiEntity baseApiEntity = FangjiaDpUCApi.getInstance(mContext).
                postAddCollect(userInfo, CollectedEntity.CollectType.EVALUATE.value(), mShareBeanForWeb.getsTargetID());
        // The success toast shows only when commonDealWithNetData returns true.
        if (commonDealWithNetData(baseApiEntity)) {
            libShowToast("收藏成功！");
        }
        // The button is re-enabled once the request returns, whatever its result.
        changeViewEnable(mTv_collect, true);
    }

    /**
     * 更改是否可点击，用于控制对按钮多次快速点击。
     */
    @UiThread(propagation = UiThread.Propagation.REUSE)
    void changeViewEnable(View view, boolean flag) {
        view.setEnabled(flag);
    }

    @Override
    protected void setShareContent() {

        // Called again from updateShareWebData after missing fields are filled, so the share
        // targets pick up the completed values.
        if (mShareBeanForWeb != null) {
            UMImage urlImage = new UMImage(mContext, mShareBeanForWeb.getShareImageUrl());
            String targetUrl = mShareBeanForWeb.getShareTarget();
            // Flips noHeader=1 to noHeader=0 in the link given to the four targets below; for
            // example, ...?id=7&noHeader=1 becomes ...?id=7&noHeader=0. getShareTarget must be
            // non-null at this point.
            targetUrl = targetUrl.replace("noHeader=1", "noHeader=0");//微信分享web 特殊处理。

            String shareContent = mShareBeanForWeb.getShareContent();
            String shareTitle = mShareBeanForWeb.getShareTitle();
            mController.getConfig().setSsoHandler(new SinaSsoHandler());//必须加入。
            mController.setShareContent(shareContent);
            mController.setShareImage(urlImage);
            //------------微信好友------------
            WeiXinShareContent weiXinShareContent = new WeiXinShareContent();
            weiXinShareContent.setShareContent(shareContent);
            weiXinShareContent.setTitle(shareTitle);
            weiXinShareContent.setTargetUrl(targetUrl);
            weiXinShareContent.setShareMedia(urlImage);
            mController.setShareMedia(weiXinShareContent);
            //-------------微信朋友圈----------------
            CircleShareContent circleMedia = new CircleShareContent();
            circleMedia.setShareContent(shareContent);
            circleMedia.setTitle(shareTitle);
            circleMedia.setShareMedia(urlImage);
            circleMedia.setTargetUrl(targetUrl);
            mController.setShareMedia(circleMedia);
            //---------QQ空间---------------
            QZoneShareContent qzone = new QZoneShareContent();
            qzone.setShareContent(shareContent);
            qzone.setTargetUrl(targetUrl);
            qzone.setTitle(shareTitle);
            qzone.setShareMedia(urlImage);
            mController.setShareMedia(qzone);
            //---------qq---------------
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setShareContent(shareContent);
            qqShareContent.setTitle(shareTitle);
            qqShareContent.setShareMedia(urlImage);
            qqShareContent.setTargetUrl(targetUrl);
            mController.setShareMedia(qqShareContent);
            //-----------新浪微博----------------
            SinaShareContent sinaShareContent = new SinaShareContent();
            sinaShareContent.setShareMedia(urlImage);
            // The Sina text is built from the title and the raw share target, so it keeps the
            // unmodified noHeader value.
            String sinaShare = "我在Acme房产测评网看到了一篇关于" + mShareBeanForWeb.getTitle() + "的评测报告，从价格，户型，装修，配套，不利因素多个方面进行了分析，对买房有帮助！"
                    + mShareBeanForWeb.getShareTarget();
            sinaShareContent.setShareContent(sinaShare);
            mController.setShareMedia(sinaShareContent);
        }

    }


    /**
     * 获取 tab 数据
     */
    @Background
    void getTabData() {
        // Loading is shown before the request and closed after it, whether or not any chapters
        // came back.
        libShowLoadingProgress();
        EvaluateTabEntity evaluateTabEntity = FangjiadpApi.getInstance(mContext)
                .postTabData(mShareBeanForWeb.getsBuidingID());
        if (commonDealWithNetData(evaluateTabEntity)) {
            if (evaluateTabEntity.getData() != null) {
                ArrayList<Chapter> mChapterArrayList = evaluateTabEntity.getData().getChapter();
                if (mChapterArrayList != null && mChapterArrayList.size() > 0) {
                    //第一次获取 ,注意接口被重复调用。
                    if (mChapters == null) {
                        mChapters = new ArrayList<Chapter>();
                    }
                    //否则重复添加数据
                    mChapters.clear();
                    // Clearing first means a repeated call replaces the chapters rather than
                    // appending a second copy.
                    mChapters.addAll(mChapterArrayList);
                    // Both calls are queued to the UI thread in this order, so the pager exists
                    // before the share fields are filled.
                    initTab();//填充 tab
                    updateShareWebData(evaluateTabEntity);//更新分享相关数据
                }
            }
        }
        libCloseLoadingProgress();
    }

    @UiThread
    void updateShareWebData(EvaluateTabEntity evaluateTabEntity) {
        //列表页可能没有这些字段，这里用第一章节的数据赋值
        ArrayList<Chapter> mChapterArrayList = evaluateTabEntity.getData().getChapter();
        // Only blank fields are filled, so values passed in by the caller take priority, and the
        // first chapter's page URL stands in for both URLs. getTabData calls this only with a
        // non-empty chapter list, so index 0 exists.
        if (TextUtils.isEmpty(mShareBeanForWeb.getWebUrl())) {//为空那么填充第一章节的url
            mShareBeanForWeb.setWebUrl(mChapterArrayList.get(0).getsPageUrl());
        }
        if (TextUtils.isEmpty(mShareBeanForWeb.getShareTarget())) {//分享不带参数
            mShareBeanForWeb.setShareTarget(mChapterArrayList.get(0).getsPageUrl());
        }

        if (TextUtils.isEmpty(mShareBeanForWeb.getsTargetID())) {
            // The evaluation ID from the response becomes the target ID that collect sends.
            mShareBeanForWeb.setsTargetID(String.valueOf(evaluateTabEntity.getData().getiEvaluationID()));
        }
        //内容更新，那么分享会改变
        setShareContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before the tabs load there is no adapter, so back goes straight to the default handling.
        if (mEvaludateDetailAdapter != null) {
            LibWebViewFragment mLibWebViewFragment = mEvaludateDetailAdapter.getCurrentFragment();
            if (keyCode == KeyEvent.KEYCODE_BACK && mLibWebViewFragment != null) {// tab 不为空，并且能够返回
                boolean isBackWebview = mLibWebViewFragment.canGoBack();
                // Back first walks the current tab's web history; only when that history is
                // exhausted does the activity handle the key.
                if (isBackWebview) {
                    // 当前webview，跳到上一html
                    mLibWebViewFragment.goBack();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
