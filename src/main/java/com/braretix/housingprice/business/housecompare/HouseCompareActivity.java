/*
 * Shows a side-by-side comparison of two buildings passed in as a parcelable list under
 * KEY_LP_COMPARE_LIST. afterView reads that list first, fills two header cards with name and
 * image, builds a vertical tab of eight chapters driving a pager of web fragments, and finally
 * configures share content for several platforms. Tapping a card, or a link reported back by a web
 * fragment, opens the matching building's detail or evaluation screen. The building list and the
 * chapter list are held in fields shared by the setup steps and the callbacks.
 */
package com.braretix.housingprice.business.housecompare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.ShareBaseProjectActivity;
import com.braretix.housingprice.business.evaluation.EvaluateDetailActivity_;
import com.braretix.housingprice.business.housecompare.adapter.HouseCompareDetailAdapter;
import com.braretix.housingprice.business.housecompare.fragment.HouseCompareWebviewFragment;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity;
import com.braretix.housingprice.business.share.ShareBeanForWeb;
import com.braretix.housingprice.widget.HouseCompareVerticalTab.HouseCompareChapterData;
import com.braretix.housingprice.widget.HouseCompareVerticalTab.HouseCompareVerticalTab;
import com.braretix.housingprice.widget.ViewPagerForWebView;
import com.braretix.library.api.entity.newhouse.LpCmpItem;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_house_compare)
public class HouseCompareActivity extends ShareBaseProjectActivity {

    /**
     * Intent extra key for the building list; jumpToSelf writes it and getLpCmpItems reads it.
     */
    public static String KEY_LP_COMPARE_LIST = "KEY_LP_COMPARE_LIST";

    @ViewById(R.id.vertical_tab)
    HouseCompareVerticalTab mHouseCompareVerticalTab;

    @ViewById(R.id.iv_house_first)
    ImageView mIvHouseFirst;

    @ViewById(R.id.rv_house_first)
    RelativeLayout mRvHouseFirst;

    @ViewById(R.id.iv_house_second)
    ImageView mIvHouseSecond;

    @ViewById(R.id.rv_house_second)
    RelativeLayout mRvHouseSecond;

    @ViewById(R.id.pager_content)
    ViewPagerForWebView mViewPagerForWebView;

    @ViewById(R.id.tv_house_first)
    TextView mTvHouseFirst;


    @ViewById(R.id.tv_house_second)
    TextView mTvHouseSecond;

    private HouseCompareDetailAdapter mHouseCompareDetailAdapter;
    /**
     * Built in initHouseCompareTab; the same list is later handed to the detail adapter, so tab
     * positions and page positions line up.
     */
    private ArrayList<HouseCompareChapterData> mHouseCompareChapterDatas;
    /**
     * Null when the extra is missing or unreadable; index 0 feeds the first card and index 1 the
     * second.
     */
    private ArrayList<LpCmpItem> mLpCmpItems;

    @Click(R.id.rv_house_first)
    void jumpToFirstBuild() {
        // Returns when the list is absent or its first slot is null; the detail bean is then built
        // from the item's fields, with empty strings in the remaining arguments.
        if (mLpCmpItems == null || mLpCmpItems.get(0) == null)
            return;
        LpCmpItem lpCmpItem = mLpCmpItems.get(0);
        NewHouseDetailBean item = new NewHouseDetailBean(String.valueOf(lpCmpItem.getiBuildingID()),
                "", lpCmpItem.getsName(), lpCmpItem.getsPrice(),
                lpCmpItem.getsPriceUnit(),
                lpCmpItem.getsRegion(),
                lpCmpItem.getsImgUrl(),
                "",
                "");
        NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, item);
    }

    @Click(R.id.rv_house_second)
    void jumpToSecondBuild() {
        // Same as jumpToFirstBuild, for the building at index 1.
        if (mLpCmpItems == null || mLpCmpItems.get(1) == null)
            return;
        LpCmpItem lpCmpItem = mLpCmpItems.get(1);
        NewHouseDetailBean item = new NewHouseDetailBean(String.valueOf(lpCmpItem.getiBuildingID()),
                "", lpCmpItem.getsName(), lpCmpItem.getsPrice(),
                lpCmpItem.getsPriceUnit(),
                lpCmpItem.getsRegion(),
                lpCmpItem.getsImgUrl(),
                "",
                "");
        NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, item);
    }

    @Click(R.id.tvRight)
    void share() {
        // Delegates to the base class; what gets shared is what setShareContent registered on
        // mController during afterView.
        postShare();
    }

    public static void jumpToSelf(Context context, ArrayList<LpCmpItem> lpCmpItems) {
        // Targets the generated HouseCompareActivity_ subclass, which carries the injected layout
        // and views; the list travels as a parcelable array list extra.
        Intent intent = new Intent(context, HouseCompareActivity_.class);
        intent.putExtra(KEY_LP_COMPARE_LIST, lpCmpItems);
        context.startActivity(intent);
    }

    @AfterViews
    void afterView() {
        // Order matters: the list is read before anything that uses it, and initHouseCompareTab
        // fills mHouseCompareChapterDatas before initHouseCompareChapterWeb passes it to the
        // adapter.
        displayPageTitle("楼盘对比");
        mLpCmpItems = getLpCmpItems();
        initShareIconUI();
        setHouseCoverUI();
        initHouseCompareTab();
        initHouseCompareChapterWeb();
        setShareContent();
    }

    private ArrayList<LpCmpItem> getLpCmpItems() {
        // Returns null when there is no intent or no extra; any exception while reading the
        // parcelables is printed and also ends in null.
        if (getIntent() == null || !getIntent().hasExtra(KEY_LP_COMPARE_LIST))
            return null;
        try {
            return getIntent().getParcelableArrayListExtra(KEY_LP_COMPARE_LIST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void showCompareHead() {
        // Needs both buildings; each slot is then filled only if its item is not null, so a null
        // slot leaves that card's text and image untouched.
        if (mLpCmpItems == null || mLpCmpItems.size() < 2)
            return;
        if (mLpCmpItems.get(0) != null) {
            mTvHouseFirst.setText(mLpCmpItems.get(0).getsName());
            ImageLoader.getInstance(mContext).loadImage(mIvHouseFirst, mLpCmpItems.get(0).getsImgUrl(), R.drawable.lp_default);
        }
        if (mLpCmpItems.get(1) != null) {
            mTvHouseSecond.setText(mLpCmpItems.get(1).getsName());
            ImageLoader.getInstance(mContext).loadImage(mIvHouseSecond, mLpCmpItems.get(1).getsImgUrl(), R.drawable.lp_default);
        }
    }

    private void initHouseCompareTab() {
        mHouseCompareChapterDatas = new ArrayList<>();
        mHouseCompareChapterDatas.add(HouseCompareChapterData.BASE_INFO);
        mHouseCompareChapterDatas.add(HouseCompareChapterData.HOUSE_TYPE_ANALY);
        mHouseCompareChapterDatas.add(HouseCompareChapterData.DECORATE_STANDARD);
        mHouseCompareChapterDatas.add(HouseCompareChapterData.COMMUNITY_QAULITY);
        mHouseCompareChapterDatas.add(HouseCompareChapterData.ESTATE_MANAGEMENT);
        mHouseCompareChapterDatas.add(HouseCompareChapterData.TRAFFIC);
        mHouseCompareChapterDatas.add(HouseCompareChapterData.NEARBY);
        mHouseCompareChapterDatas.add(HouseCompareChapterData.BAD_FACTOR);
        mHouseCompareVerticalTab.setTabDataToChangeUI(mHouseCompareChapterDatas);
        // The first tab is marked selected to match the pager, which initHouseCompareChapterWeb
        // sets to page 0.
        mHouseCompareVerticalTab.getmHouseCompareTabItems().get(0).selectItem();
        mHouseCompareVerticalTab.setTabSelectListener(new HouseCompareVerticalTab.tabSelectListener() {
            @Override
            public void tabSelectClick(int code) {
                if (mViewPagerForWebView != null) {
                    // The tab's code is used directly as the page index, with no animation;
                    // chapter i maps to page i because the adapter receives this same list.
                    mViewPagerForWebView.setCurrentItem(code, false);
                }
            }
        });
    }

    private void initShareIconUI() {
        // tvRight comes from the base activity and is only styled when present.
        if (tvRight != null) {
            tvRight.setText("分享");
            tvRight.setTextColor(Color.parseColor("#222222"));
        }
    }

    private void setHouseCoverUI() {
        showCompareHead();
        // Each card gets half of the window width not taken by the tab, minus its left and right
        // margins, and a fifth of the window height, minus top and bottom margins; with a 30 px
        // margin, a 270 px tab and a 1080 x 1920 window, width = (1080 - 270) / 2 - 60 = 345 and
        // height = 1920 / 5 - 60 = 324.
        int margin = UIUtil.dip2px(mContext, 10);
        float tabWidth = getResources().getDimension(R.dimen.house_compare_tab_width);
        int width = (UIUtil.getWindowWidth(mContext) - (int) tabWidth) / 2 - margin * 2;
        int height = UIUtil.getWindowHeight(mContext) / 5 - margin * 2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.setMargins(margin, margin, margin, margin);
        // Both cards share one LayoutParams instance and so get the same size.
        mRvHouseFirst.setLayoutParams(lp);
        mRvHouseSecond.setLayoutParams(lp);
    }

    private void initHouseCompareChapterWeb() {
        // The adapter gets both building ids; the callbacks below look a reported id up again in
        // mLpCmpItems.
        mHouseCompareDetailAdapter = new HouseCompareDetailAdapter(getSupportFragmentManager(), this, mLpCmpItems.get(0).getiBuildingID(), mLpCmpItems.get(1).getiBuildingID());
        mViewPagerForWebView.setAdapter(mHouseCompareDetailAdapter);
        mHouseCompareDetailAdapter.setJumpToAppActivity(new HouseCompareWebviewFragment.JumpToAppActivity() {
            @Override
            public void jumpToHouseDetail(int xfID) {
                if (mLpCmpItems == null || mLpCmpItems.size() < 2)
                    return;
                // Opens detail for the first item whose building id equals the reported one; an id
                // matching neither building does nothing.
                for (LpCmpItem lpCmpItem : mLpCmpItems) {
                    if (xfID == lpCmpItem.getiBuildingID()) {
                        NewHouseDetailBean item = new NewHouseDetailBean(String.valueOf(lpCmpItem.getiBuildingID()),
                                "", lpCmpItem.getsName(), lpCmpItem.getsPrice(),
                                lpCmpItem.getsPriceUnit(),
                                lpCmpItem.getsRegion(),
                                lpCmpItem.getsImgUrl(),
                                "",
                                "");
                        NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, item);
                        break;
                    }
                }
            }

            @Override
            public void jumpToEvaluateDetail(int xfID, int iChapterCode) {
                if (mLpCmpItems == null || mLpCmpItems.size() < 2)
                    return;
                for (LpCmpItem lpCmpItem : mLpCmpItems) {
                    if (xfID == lpCmpItem.getiBuildingID()) {
                        // The bean carries the building's name as title, its region as content and
                        // its image, with empty strings for web URL, target id and share target;
                        // the chapter code is passed on as sChapterCode.
                        ShareBeanForWeb mShareImtem = new ShareBeanForWeb();
                        mShareImtem.setWebUrl("");
                        mShareImtem.setTitle(lpCmpItem.getsName());
                        mShareImtem.setsTargetID("");
                        mShareImtem.setShareContent(lpCmpItem.getsRegion());
                        mShareImtem.setsBuidingID(String.valueOf(xfID));
                        mShareImtem.setShareTarget("");
                        mShareImtem.setShareTitle(lpCmpItem.getsName());
                        mShareImtem.setShareImageUrl(lpCmpItem.getsImgUrl());
                        EvaluateDetailActivity_
                                .intent(mContext)
                                .mShareBeanForWeb(mShareImtem)
                                .sChapterCode(iChapterCode)
                                .start();
                        break;
                    }
                }
            }
        });
        mHouseCompareDetailAdapter.setData(mHouseCompareChapterDatas);
        // Paging is turned off and the pager starts at page 0, matching the first tab selected in
        // initHouseCompareTab.
        mViewPagerForWebView.setPagingEnabled(false);
        mViewPagerForWebView.setCurrentItem(0, false);
    }

    @Override
    protected void setShareContent() {
        // Nothing is configured when no list arrived; otherwise both entries feed the URL and the
        // texts.
        if (mLpCmpItems == null)
            return;
        UMImage urlImage = new UMImage(this, R.drawable.img_housecompare_share);
        // The config builds the compare page URL from both building ids and a trailing 0; replace
        // then turns isApp=1 into isApp=0 in the shared link.
        String targeUrl = FangJiaDpConfig.getInstance().getTouchWebUrlForHouseCompare("/h5/compare/index", mLpCmpItems.get(0).getiBuildingID(),mLpCmpItems.get(1).getiBuildingID(),0).replace("isApp=1","isApp=0"); // 要分享的targeurl;

        //网页标题+分享内容
        String shareContent = String.format("%sVS%s 涵盖价格、户型、社区、物业、交通等多方面信息。 ", mLpCmpItems.get(0).getsName(), mLpCmpItems.get(1).getsName());
        String shareTitle = "哪个楼盘更适合我，大家帮我比比看";
        // Registers the Sina single sign-on handler on the controller's config before per-platform
        // content is set.
        mController.getConfig().setSsoHandler(new SinaSsoHandler());

        // shareContent joins the two names around VS, so names A and B give AVSB followed by the
        // fixed summary; it and the image also become the controller's defaults.
        mController.setShareContent(shareContent);
        mController.setShareImage(urlImage);


        //设置微信好友的分享内容
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        // WeChat, Moments, QQ Zone and QQ each get the same text, title, target URL and image.
        weixinContent.setShareContent(shareContent);
        weixinContent.setTitle(shareTitle);
        weixinContent.setTargetUrl(targeUrl);
        weixinContent.setShareMedia(urlImage);
        mController.setShareMedia(weixinContent);

        //设置朋友圈分享内容
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(shareContent);
        circleMedia.setTitle(shareTitle);
        circleMedia.setShareMedia(urlImage);
        circleMedia.setTargetUrl(targeUrl);
        mController.setShareMedia(circleMedia);

        //设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(shareContent);
        qzone.setTargetUrl(targeUrl);
        qzone.setTitle(shareTitle);
        qzone.setShareMedia(urlImage);
        mController.setShareMedia(qzone);

        //设置QQ好友分享内容
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(shareContent);
        qqShareContent.setTitle(shareTitle);
        qqShareContent.setShareMedia(urlImage);
        qqShareContent.setTargetUrl(targeUrl);
        mController.setShareMedia(qqShareContent);

        //xinlang fenxiang
        SinaShareContent sinaContent = new SinaShareContent();
        sinaContent.setShareMedia(urlImage);
        // Sina gets no separate title or target URL; the link is appended to the end of the text,
        // after both building names.
        String targetUrl2 = String.format("我在Zenith房产测评网将%s与%s进行了对比，涵盖价格、户型、社区、物业、交通等多方面信息。%s", mLpCmpItems.get(0).getsName(), mLpCmpItems.get(1).getsName(), targeUrl);
        sinaContent.setShareContent(targetUrl2);
        mController.setShareMedia(sinaContent);
    }

}
