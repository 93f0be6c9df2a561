/*
 * Binds each evaluation bean to a list row: a cover image sized from the screen width, name,
 * region, price, rating, analyst avatar and six chapter menu entries. getView fills the basic
 * data, then the icon colours, then the click tags, and each step resets the row first because
 * rows are reused. An entry whose chapter is present and enabled turns orange and carries that
 * chapter as its tag; every other entry stays in the default colour with a null tag. The adapter
 * is the click listener for all entries: it reads the chapter from the clicked entry and the bean
 * from its parent, then opens the detail screen, or shows a toast when no chapter is tagged.
 */
package com.braretix.housingprice.business.evaluation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.evaluation.EvaluateDetailActivity_;
import com.braretix.housingprice.business.share.ShareBeanForWeb;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.housingprice.util.iconfont.RateBarMarkUtils;
import com.braretix.library.api.entity.evaluate.Chapter;
import com.braretix.library.api.entity.evaluate.Chapter.ChapterType;
import com.braretix.library.api.entity.evaluate.EvaluateBean;
import com.melbetor.library.base.BaseActivity;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.widget.CircleImageView;

import java.util.ArrayList;

public class EvaluateLpAdapter extends HBaseAdapter<EvaluateBean> implements View.OnClickListener {
    /**
     * Cover width in px: the window width minus 20dp of side margin, computed once in the
     * constructor and reused for every row.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Top margin for the analyst avatar block, placing it 30dp above the cover's bottom edge.
     */
    private int marginTop = 0;
    private int defautColor = 0;
    private int orangeColor = 0;

    public EvaluateLpAdapter(Context context, ArrayList<EvaluateBean> list) {
        super(context, list);
        width = UIUtil.getWindowWidth(context) - UIUtil.dip2px(context, 20);
        // Keeps the cover at a 300:169 ratio with integer division, e.g. width 1020 gives
        // 1020*169/300 = 172380/300 = 574 (574.6 truncated).
        height = width * 169 / 300;
        // With a density of 3, 30dp is 90px, so a 574px cover gives a margin of 574 - 90 = 484.
        marginTop = height - UIUtil.dip2px(context, 30);
        // Both colours are read once here rather than on every bind; orange marks an enabled
        // chapter and the focus colour is the reset state.
        orangeColor = mContext.getResources().getColor(R.color.default_orange_color);
        defautColor = mContext.getResources().getColor(R.color.default_text_focus_color);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled row is passed in, so every bind below must
            // overwrite all state left by the previous item.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_lp_layout, null);
        }
        EvaluateBean evaluateBean = (EvaluateBean) getItem(position);
        initBasicData(evaluateBean, convertView);
        initIconfont(evaluateBean, convertView);
        initMenuClick(evaluateBean, convertView);
        return convertView;
    }

    /**
     * Looks up the six menu entries, tags them through initClickData, and registers this adapter
     * as their single listener; onClick tells them apart by view id.
     */
    private void initMenuClick(EvaluateBean evaluateBean, View convertView) {
        LinearLayout houseAnalyWrap = ViewHolder.get(convertView, R.id.house_type_analy_wrap);
        LinearLayout stardWrap = ViewHolder.get(convertView, R.id.decorate_standard_wrap);
        LinearLayout qulityWrap = ViewHolder.get(convertView, R.id.quality_wrap);
        LinearLayout estateWrap = ViewHolder.get(convertView, R.id.estate_service_wrap);
        LinearLayout supportFacilitiestWrap = ViewHolder.get(convertView, R.id.supporting_facilities_wrap);
        LinearLayout adverseFactorWrap = ViewHolder.get(convertView, R.id.adverse_factor_wrap);
        initClickData(evaluateBean, houseAnalyWrap, stardWrap, qulityWrap, estateWrap, supportFacilitiestWrap, adverseFactorWrap);
        houseAnalyWrap.setOnClickListener(this);
        stardWrap.setOnClickListener(this);
        qulityWrap.setOnClickListener(this);
        estateWrap.setOnClickListener(this);
        supportFacilitiestWrap.setOnClickListener(this);
        adverseFactorWrap.setOnClickListener(this);
    }

    // Each menu entry's parent holds the bean; the entry itself holds its enabled chapter, if any.
    private void initClickData(EvaluateBean evaluateBean, LinearLayout houseAnalyWrap, LinearLayout stardWrap, LinearLayout qulityWrap, LinearLayout estateWrap,
                               LinearLayout supportFacilitiestWrap, LinearLayout adverseFactorWrap) {
        // The tag is cleared first because a recycled row may still hold another item's chapter;
        // without the reset, a click could open the previous building's chapter.
        houseAnalyWrap.setTag(null);
        ((View) houseAnalyWrap.getParent()).setTag(evaluateBean);
        stardWrap.setTag(null);
        ((View) stardWrap.getParent()).setTag(evaluateBean);
        qulityWrap.setTag(null);
        ((View) qulityWrap.getParent()).setTag(evaluateBean);
        estateWrap.setTag(null);
        ((View) estateWrap.getParent()).setTag(evaluateBean);
        supportFacilitiestWrap.setTag(null);
        ((View) supportFacilitiestWrap.getParent()).setTag(evaluateBean);
        adverseFactorWrap.setTag(null);
        ((View) adverseFactorWrap.getParent()).setTag(evaluateBean);
        ArrayList<Chapter> mChapters = evaluateBean.getChapter();
        // Disabled chapters and chapters with any other code leave the entry's tag null. If two
        // enabled chapters share a code, the later one in the list wins.
        if (mChapters != null && mChapters.size() > 0) {
            for (int i = 0; i < mChapters.size(); i++) {
                Chapter chapter = mChapters.get(i);
                try {
                    if (chapter.getsChapterCode() == ChapterType.HOUSE_TYPE_ANALY.value() && chapter.isEnable()) {
                        houseAnalyWrap.setTag(chapter);
                    } else if (chapter.getsChapterCode() == ChapterType.DECORATE_STANDARD.value() && chapter.isEnable()) {
                        stardWrap.setTag(chapter);
                    } else if (chapter.getsChapterCode() == ChapterType.COMMUNITY_QAULITY.value() && chapter.isEnable()) {
                        qulityWrap.setTag(chapter);
                    } else if (chapter.getsChapterCode() == ChapterType.ESTATE_MANAGEMENT.value() && chapter.isEnable()) {
                        estateWrap.setTag(chapter);
                    } else if (chapter.getsChapterCode() == ChapterType.NEARBY.value() && chapter.isEnable()) {
                        supportFacilitiestWrap.setTag(chapter);
                    } else if (chapter.getsChapterCode() == ChapterType.BAD_FACTOR.value() && chapter.isEnable()) {
                        adverseFactorWrap.setTag(chapter);
                    }

                } catch (Exception e) {

                }
            }

        }

    }

    @Override
    public void onClick(View view) {
        Chapter chapterBean = null;
        EvaluateBean bean = null;
        // The bean is read only when the entry has a chapter tag; with no tag both stay null, and
        // jumpToWebView shows the toast.
        if (view.getTag() != null) {
            chapterBean = (Chapter) view.getTag();
            bean = (EvaluateBean) ((View) view.getParent()).getTag();
        }
        // All six entries take the same path; clicks on any other id do nothing.
        switch (view.getId()) {
            case R.id.house_type_analy_wrap:
                jumpToWebView(chapterBean, bean);
                break;
            case R.id.decorate_standard_wrap:
                jumpToWebView(chapterBean, bean);
                break;
            case R.id.quality_wrap:
                jumpToWebView(chapterBean, bean);
                break;
            case R.id.estate_service_wrap:
                jumpToWebView(chapterBean, bean);
                break;
            case R.id.supporting_facilities_wrap:
                jumpToWebView(chapterBean, bean);
                break;
            case R.id.adverse_factor_wrap:
                jumpToWebView(chapterBean, bean);
                break;
        }
    }

    /**
     * A null chapter shows a toast and needs mContext to be a BaseActivity for the cast. A chapter
     * with an empty page URL does nothing at all.
     */
    private void jumpToWebView(Chapter chapterBean, EvaluateBean bean) {
        if (chapterBean != null) {
            String url = chapterBean.getsPageUrl();
            if (!TextUtils.isEmpty(url)) {
                ShareBeanForWeb mShareImtem = new ShareBeanForWeb();
                mShareImtem.setWebUrl(url);
                // The building name is used both as the page title and as the share title. The
                // chapter page URL is both the loaded URL and the share target, and the chapter
                // cover is the share image.
                mShareImtem.setTitle(bean.getsName());
                mShareImtem.setsTargetID(bean.getiEvaluateID());
                mShareImtem.setShareContent(chapterBean.getsDescribe());
                mShareImtem.setsBuidingID(bean.getiBuildingID());
                mShareImtem.setShareTarget(chapterBean.getsPageUrl());
                mShareImtem.setShareTitle(bean.getsName());
                mShareImtem.setShareImageUrl(chapterBean.getsCoverImgUrl());

                // Opens the detail screen through its intent builder, passing the share bean and
                // the chapter code.
                EvaluateDetailActivity_.intent(mContext).mShareBeanForWeb(mShareImtem).sChapterCode(chapterBean.getsChapterCode()).start();
            }
        } else {
            ((BaseActivity) mContext).libShowToast(R.string.app_todo);
        }
    }

    /**
     * Resets all six icons to the default colour, lets initIconColor turn the enabled ones orange,
     * then sets each glyph.
     */
    private void initIconfont(EvaluateBean evaluateBean, View convertView) {


        TextView houseAnalyIC = ViewHolder.get(convertView, R.id.house_type_analy_ic);
        houseAnalyIC.setTextColor(defautColor);
        TextView stardIC = ViewHolder.get(convertView, R.id.decorate_standard_ic);
        stardIC.setTextColor(defautColor);
        TextView qulityIC = ViewHolder.get(convertView, R.id.quality_ic);
        qulityIC.setTextColor(defautColor);
        TextView estateIC = ViewHolder.get(convertView, R.id.estate_service_ic);
        estateIC.setTextColor(defautColor);
        TextView supportFacilitiestIC = ViewHolder.get(convertView, R.id.supporting_facilities_ic);
        supportFacilitiestIC.setTextColor(defautColor);
        TextView adverseFactoIC = ViewHolder.get(convertView, R.id.adverse_factor_ic);
        adverseFactoIC.setTextColor(defautColor);
        initIconColor(evaluateBean, houseAnalyIC, stardIC, qulityIC, estateIC, supportFacilitiestIC, adverseFactoIC);

        IconfontUtil.setIcon(mContext, houseAnalyIC, FangjiadpIcon.EVALUATE_HOUSE_TYPE_IC);
        IconfontUtil.setIcon(mContext, stardIC, FangjiadpIcon.EVALUATE_DECORATE_IC);
        IconfontUtil.setIcon(mContext, qulityIC, FangjiadpIcon.EVALUATE_QUALITY_IC);
        IconfontUtil.setIcon(mContext, estateIC, FangjiadpIcon.EVALUATE_ESATE_IC);
        IconfontUtil.setIcon(mContext, supportFacilitiestIC, FangjiadpIcon.EVALUATE_FACILITIES_IC);
        IconfontUtil.setIcon(mContext, adverseFactoIC, FangjiadpIcon.EVALUATE_FACTOR_IC);
    }

    /**
     * Uses the same matching as initClickData, so the orange entries are exactly the entries with
     * a chapter tag. Keep the two in step when a chapter type is added.
     */
    private void initIconColor(EvaluateBean evaluateBean, TextView houseAnalyIC, TextView stardIC, TextView qulityIC, TextView estateIC, TextView supportFacilitiestIC, TextView adverseFactoIC) {
        ArrayList<Chapter> mChapters = evaluateBean.getChapter();
        if (mChapters != null && mChapters.size() > 0) {
            for (int i = 0; i < mChapters.size(); i++) {
                Chapter chapter = mChapters.get(i);
                try {
                    if (chapter.getsChapterCode() == ChapterType.HOUSE_TYPE_ANALY.value() && chapter.isEnable()) {
                        houseAnalyIC.setTextColor(orangeColor);
                    } else if (chapter.getsChapterCode() == ChapterType.DECORATE_STANDARD.value() && chapter.isEnable()) {
                        stardIC.setTextColor(orangeColor);
                    } else if (chapter.getsChapterCode() == ChapterType.COMMUNITY_QAULITY.value() && chapter.isEnable()) {
                        qulityIC.setTextColor(orangeColor);
                    } else if (chapter.getsChapterCode() == ChapterType.ESTATE_MANAGEMENT.value() && chapter.isEnable()) {
                        estateIC.setTextColor(orangeColor);
                    } else if (chapter.getsChapterCode() == ChapterType.NEARBY.value() && chapter.isEnable()) {
                        supportFacilitiestIC.setTextColor(orangeColor);
                    } else if (chapter.getsChapterCode() == ChapterType.BAD_FACTOR.value() && chapter.isEnable()) {
                        adverseFactoIC.setTextColor(orangeColor);
                    }

                } catch (Exception e) {

                }
            }

        }

    }


    private void initBasicData(EvaluateBean evaluateBean, View convertView) {
        ImageView lpCover = ViewHolder.get(convertView, R.id.lp_cover);
        TextView lpName = ViewHolder.get(convertView, R.id.lp_name);
        TextView lpRegion = ViewHolder.get(convertView, R.id.lp_region);
        TextView lpPrice = ViewHolder.get(convertView, R.id.lp_price);
        View shadow = ViewHolder.get(convertView, R.id.lp_shadow);
        CircleImageView analyAvatar = ViewHolder.get(convertView, R.id.analyst_ic);
        RatingBar lpMarkRater = ViewHolder.get(convertView, R.id.lp_mark_ratingbar);
        TextView lpMarkValue = ViewHolder.get(convertView, R.id.lp_mark_value);

        LinearLayout analystWrap = ViewHolder.get(convertView, R.id.analyst_ic_wrap);
        // Fresh params are built on every bind: aligned to the parent's right, with a top margin
        // of marginTop and a right margin of 20 raw pixels, not dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0, marginTop, 20, 0);
        analystWrap.setLayoutParams(layoutParams);

        // Fixes the cover to the computed width and height so every row has the same image box.
        RelativeLayout.LayoutParams imagParams = new RelativeLayout.LayoutParams(width, height);
        lpCover.setLayoutParams(imagParams);

        // New params carry no rules, so any alignment from the layout file is replaced; the shadow
        // is full width and half the cover height.
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height / 2);
        shadow.setLayoutParams(shadowParams);

        String buildPath = evaluateBean.getsImgUrl();
        // A null or empty URL is passed as an empty string, with the default drawable given
        // alongside it.
        ImageLoader.getInstance(mContext).loadImage(lpCover, TextUtils.isEmpty(buildPath) ? "" : buildPath, R.drawable.default_comment);

        String avatarImgUrl = evaluateBean.getsAnylistAvatarImgUrl();
        ImageLoader.getInstance(mContext).loadImage(analyAvatar, TextUtils.isEmpty(avatarImgUrl) ? "" : avatarImgUrl, R.drawable.default_avatar);

        String lpNameValue = evaluateBean.getsName();
        lpName.setText(TextUtils.isEmpty(lpNameValue) ? "" : lpNameValue);
        String lpRegionValue = evaluateBean.getsRegion();
        // The region is shown in brackets, e.g. "Downtown" becomes "[Downtown]"; an empty region
        // shows nothing, without brackets.
        lpRegion.setText(TextUtils.isEmpty(lpRegionValue) ? "" : "[" + lpRegionValue + "]");
        String lpPriceValue = evaluateBean.getsPrice();
        lpPrice.setText(TextUtils.isEmpty(lpPriceValue) ? "" : lpPriceValue);

        String rateBarValue = evaluateBean.getsRate();
        // A missing rate is parsed as "0.0", i.e. 0f, before RateBarMarkUtils converts the score
        // into the rating bar's value.
        lpMarkRater.setRating(RateBarMarkUtils.getCovertMark(Float.parseFloat(TextUtils.isEmpty(rateBarValue) ? "0.0" : rateBarValue)));
        // The text shows the raw rate string as received, not the converted bar value.
        lpMarkValue.setText(TextUtils.isEmpty(rateBarValue) ? "0.0" : rateBarValue);
    }
}
