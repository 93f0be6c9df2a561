/*
 * Binds each collected evaluation to a recycled list row: cover image, name, region, price,
 * rating, analyst avatar and six chapter entries. The constructor fixes the cover geometry once
 * from the screen width, and getView fills a row in three passes: basic data, icon colours, then
 * click tags and listeners. Each enabled chapter whose code matches an entry is stored as that
 * entry's tag and turns its icon orange, while the row's bean sits on each entry's parent. The
 * adapter is also the click listener: onClick reads those tags back and opens the chapter page, or
 * shows a placeholder toast when the entry has no chapter.
 */
package com.braretix.housingprice.business.usercenter.adapter;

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
import com.braretix.library.api.entity.usercenter.CollectBean;
import com.melbetor.library.base.BaseActivity;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 点评收藏列表Adapter
 * 
 */
public class CollectEvaluateAdapter extends HBaseAdapter<CollectBean> implements View.OnClickListener{

	/**
	 * Computed once in the constructor and shared by every row.
	 */
	private int width = 0;
	private int height = 0;
	private int marginTop = 0;
	private int defautColor = 0;
	private int orangeColor = 0;

	public CollectEvaluateAdapter(Context context, ArrayList<CollectBean> list) {
		super(context, list);
		// Width is the window width less 20dp, and height keeps a 300:168 ratio. Example: on a
		// 1080px-wide screen at density 3, width = 1080-60 = 1020, height = 1020*168/300 = 571
		// after integer division, and marginTop = 571-90 = 481.
		width = UIUtil.getWindowWidth(context) - UIUtil.dip2px(context, 20f);
		height = width * 168 / 300;
		marginTop = height - UIUtil.dip2px(context, 30f);
		orangeColor = mContext.getResources().getColor(R.color.default_orange_color);
		defautColor = mContext.getResources().getColor(R.color.default_text_focus_color);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so each pass below resets what it sets instead of relying on inflated
		// defaults.
		if (convertView == null) {  
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_lp_layout,null);
        }
		CollectBean evaluateBean = (CollectBean) getItem(position);
		initBasicData(evaluateBean,convertView);
		initIconfont(evaluateBean,convertView);
		initMenuClick(evaluateBean,convertView);
		return convertView;
	}
	
	private void initMenuClick(CollectBean evaluateBean,View convertView){
		LinearLayout houseAnalyWrap = (LinearLayout)ViewHolder.get(convertView, R.id.house_type_analy_wrap);
		LinearLayout stardWrap = (LinearLayout)ViewHolder.get(convertView, R.id.decorate_standard_wrap);
		LinearLayout qulityWrap = (LinearLayout)ViewHolder.get(convertView, R.id.quality_wrap);
		LinearLayout estateWrap = (LinearLayout)ViewHolder.get(convertView, R.id.estate_service_wrap);
		LinearLayout supportFacilitiestWrap = (LinearLayout)ViewHolder.get(convertView, R.id.supporting_facilities_wrap);
		LinearLayout adverseFactorWrap = (LinearLayout)ViewHolder.get(convertView, R.id.adverse_factor_wrap);
		initClickData(evaluateBean, houseAnalyWrap, stardWrap, qulityWrap, estateWrap, supportFacilitiestWrap, adverseFactorWrap);
		houseAnalyWrap.setOnClickListener(this);
		stardWrap.setOnClickListener(this);
		qulityWrap.setOnClickListener(this);
		estateWrap.setOnClickListener(this);
		supportFacilitiestWrap.setOnClickListener(this);
		adverseFactorWrap.setOnClickListener(this);
	}

	private void initClickData(CollectBean evaluateBean,
			LinearLayout houseAnalyWrap, LinearLayout stardWrap,
			LinearLayout qulityWrap, LinearLayout estateWrap,
			LinearLayout supportFacilitiestWrap, LinearLayout adverseFactorWrap) {
		// Tags are cleared first so a recycled row never keeps a chapter from a bean it showed
		// earlier. The parent tag lets onClick find the bean for whichever entry was tapped.
		houseAnalyWrap.setTag(null);
		((View)houseAnalyWrap.getParent()).setTag(evaluateBean);
		stardWrap.setTag(null);
		((View)stardWrap.getParent()).setTag(evaluateBean);
		qulityWrap.setTag(null);
		((View)qulityWrap.getParent()).setTag(evaluateBean);
		estateWrap.setTag(null);
		((View)estateWrap.getParent()).setTag(evaluateBean);
		supportFacilitiestWrap.setTag(null);
		((View)supportFacilitiestWrap.getParent()).setTag(evaluateBean);
		adverseFactorWrap.setTag(null);
		((View)adverseFactorWrap.getParent()).setTag(evaluateBean);
		ArrayList<Chapter> mChapters = evaluateBean.getChapter();
		// Only enabled chapters with one of the six codes are attached, and if two enabled
		// chapters share a code the later one wins. An exception while checking a chapter is
		// swallowed and the loop moves on, leaving that entry as it was.
		if(mChapters != null && mChapters.size()>0){
			for (int i = 0; i < mChapters.size(); i++) {
				Chapter chapter = mChapters.get(i);
				try {
					if(chapter.getsChapterCode() == Chapter.ChapterType.HOUSE_TYPE_ANALY.value() && chapter.isEnable()){
						houseAnalyWrap.setTag(chapter);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.DECORATE_STANDARD.value() && chapter.isEnable()){
						stardWrap.setTag(chapter);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.COMMUNITY_QAULITY.value() && chapter.isEnable()){
						qulityWrap.setTag(chapter);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.ESTATE_MANAGEMENT.value() && chapter.isEnable()){
						estateWrap.setTag(chapter);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.NEARBY.value() && chapter.isEnable()){
						supportFacilitiestWrap.setTag(chapter);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.BAD_FACTOR.value() && chapter.isEnable()){
						adverseFactorWrap.setTag(chapter);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	@Override
	public void onClick(View view) {
		Chapter evaluateBean = null;
		CollectBean bean = null;
		// A null tag means the entry has no enabled chapter, so both values stay null and
		// jumpToWebView shows the placeholder toast.
		if(view.getTag()!= null){
			evaluateBean = (Chapter)view.getTag();
			bean = (CollectBean)((View)view.getParent()).getTag();
		}
		
		// Every case does the same thing; the switch only limits the action to the six chapter
		// entries.
		switch (view.getId()) {
			//户型解析
			case R.id.house_type_analy_wrap: 
				jumpToWebView(evaluateBean, bean);
				break;
			//装修标准
			case R.id.decorate_standard_wrap: 
				jumpToWebView(evaluateBean, bean);
				break;
			//社区品质
			case R.id.quality_wrap: 
				jumpToWebView(evaluateBean, bean);
				break;
			//物业服务
			case R.id.estate_service_wrap: 
				jumpToWebView(evaluateBean, bean);
				break;
			//周边配套
			case R.id.supporting_facilities_wrap: 
				jumpToWebView(evaluateBean, bean);
				break;
			//购房不利因素
			case R.id.adverse_factor_wrap: 
				jumpToWebView(evaluateBean, bean);
				break;
		}
	}

	/**
	 * Builds the share data from both objects. Page url, description and cover come from the
	 * chapter; title, evaluation id and building id come from the bean. An empty page url does
	 * nothing, and the null-chapter branch requires mContext to be a BaseActivity for the cast.
	 */
	private void jumpToWebView(Chapter evaluateBean, CollectBean bean) {
		if(evaluateBean != null){
			String url = evaluateBean.getsPageUrl();
			if (!TextUtils.isEmpty(url)) {
				ShareBeanForWeb mShareImtem = new ShareBeanForWeb();
				mShareImtem.setWebUrl(url);
				mShareImtem.setTitle(bean.getsName());
				mShareImtem.setsTargetID(bean.getiEvaluationID());
				mShareImtem.setsBuidingID(bean.getiBuildingID());
				mShareImtem.setShareContent(evaluateBean.getsDescribe());
				mShareImtem.setShareTarget(evaluateBean.getsPageUrl());
				mShareImtem.setShareTitle(bean.getsName());
				mShareImtem.setShareImageUrl(evaluateBean.getsCoverImgUrl());
				
				EvaluateDetailActivity_.intent(mContext)
					.mShareBeanForWeb(mShareImtem)
					.sChapterCode(evaluateBean.getsChapterCode())
					.start();
			}
		}else{
			((BaseActivity) mContext).libShowToast(R.string.app_todo);
		}
	}
	
	private void initIconfont(CollectBean evaluateBean,View convertView) {
		TextView houseAnalyIC = (TextView)ViewHolder.get(convertView, R.id.house_type_analy_ic);
		// Each icon starts in the default colour so a recycled row loses the orange from a
		// previous bean; initIconColor then colours enabled chapters before the glyphs are set.
		houseAnalyIC.setTextColor(defautColor);
		TextView stardIC = (TextView)ViewHolder.get(convertView, R.id.decorate_standard_ic);
		stardIC.setTextColor(defautColor);
		TextView qulityIC = (TextView)ViewHolder.get(convertView, R.id.quality_ic);
		qulityIC.setTextColor(defautColor);
		TextView estateIC = (TextView)ViewHolder.get(convertView, R.id.estate_service_ic);
		estateIC.setTextColor(defautColor);
		TextView supportFacilitiestIC = (TextView)ViewHolder.get(convertView, R.id.supporting_facilities_ic);
		supportFacilitiestIC.setTextColor(defautColor);
		TextView adverseFactoIC = (TextView)ViewHolder.get(convertView, R.id.adverse_factor_ic);
		adverseFactoIC.setTextColor(defautColor);
		initIconColor(evaluateBean, houseAnalyIC, stardIC, qulityIC, estateIC, supportFacilitiestIC, adverseFactoIC);
		IconfontUtil.setIcon(mContext, houseAnalyIC, FangjiadpIcon.EVALUATE_HOUSE_TYPE_IC);
		IconfontUtil.setIcon(mContext, stardIC, FangjiadpIcon.EVALUATE_DECORATE_IC);
		IconfontUtil.setIcon(mContext, qulityIC, FangjiadpIcon.EVALUATE_QUALITY_IC);
		IconfontUtil.setIcon(mContext, estateIC, FangjiadpIcon.EVALUATE_ESATE_IC);
		IconfontUtil.setIcon(mContext, supportFacilitiestIC, FangjiadpIcon.EVALUATE_FACILITIES_IC);
		IconfontUtil.setIcon(mContext, adverseFactoIC, FangjiadpIcon.EVALUATE_FACTOR_IC);
	}

	private void initIconColor(CollectBean evaluateBean,
			TextView houseAnalyIC, TextView stardIC, TextView qulityIC,
			TextView estateIC, TextView supportFacilitiestIC,
			TextView adverseFactoIC) {
		// Applies the same enabled-and-code test as initClickData, so orange icons line up with
		// entries that carry a chapter tag.
		ArrayList<Chapter> mChapters = evaluateBean.getChapter();
		if(mChapters != null && mChapters.size()>0){
			for (int i = 0; i < mChapters.size(); i++) {
				Chapter chapter = mChapters.get(i);
				try {
					if(chapter.getsChapterCode() == Chapter.ChapterType.HOUSE_TYPE_ANALY.value() && chapter.isEnable()){
						houseAnalyIC.setTextColor(orangeColor);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.DECORATE_STANDARD.value() && chapter.isEnable()){
						stardIC.setTextColor(orangeColor);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.COMMUNITY_QAULITY.value() && chapter.isEnable()){
						qulityIC.setTextColor(orangeColor);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.ESTATE_MANAGEMENT.value() && chapter.isEnable()){
						estateIC.setTextColor(orangeColor);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.NEARBY.value() && chapter.isEnable()){
						supportFacilitiestIC.setTextColor(orangeColor);
					}else if(chapter.getsChapterCode() == Chapter.ChapterType.BAD_FACTOR.value() && chapter.isEnable()){
						adverseFactoIC.setTextColor(orangeColor);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	private void initBasicData(CollectBean evaluateBean,View convertView) {
		ImageView lpCover = (ImageView)ViewHolder.get(convertView, R.id.lp_cover);
		TextView lpName = (TextView)ViewHolder.get(convertView, R.id.lp_name);
		TextView lpRegion = (TextView)ViewHolder.get(convertView, R.id.lp_region);
		TextView lpPrice = (TextView)ViewHolder.get(convertView, R.id.lp_price);
		View shadow = ViewHolder.get(convertView, R.id.lp_shadow);
		CircleImageView analyAvatar = (CircleImageView)ViewHolder.get(convertView, R.id.analyst_ic);
		RatingBar lpMarkRater = (RatingBar)ViewHolder.get(convertView, R.id.lp_mark_ratingbar);
		TextView lpMarkValue = (TextView)ViewHolder.get(convertView, R.id.lp_mark_value);
		LinearLayout analystWrap = (LinearLayout)ViewHolder.get(convertView, R.id.analyst_ic_wrap);
		
		// Pins the analyst block to the right with a top margin of marginTop, so its top sits 30dp
		// short of the cover height; the right margin of 20 is in raw pixels.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);  
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);  
		layoutParams.setMargins(0, marginTop, 20, 0);
		analystWrap.setLayoutParams(layoutParams);
		
		RelativeLayout.LayoutParams imagParams = new RelativeLayout.LayoutParams(width, height);
		lpCover.setLayoutParams(imagParams);
		// The shadow spans the full width and half the cover height.
		RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, height/2);
		shadow.setLayoutParams(shadowParams);
		
		String buildPath = evaluateBean.getsImgUrl();
		// Null or empty urls are passed as an empty string, along with a default drawable for each
		// image.
		ImageLoader.getInstance(mContext).loadImage(lpCover, TextUtils.isEmpty(buildPath)?"":buildPath, R.drawable.default_comment);
		String avatarImgUrl = evaluateBean.getAnalystHead();
		ImageLoader.getInstance(mContext).loadImage(analyAvatar, TextUtils.isEmpty(avatarImgUrl)?"":avatarImgUrl, R.drawable.default_avatar);

		String lpNameValue = evaluateBean.getsName();
		lpName.setText(TextUtils.isEmpty(lpNameValue)?"":lpNameValue);
		String lpRegionValue = evaluateBean.getsRegion();
		// The region is bracketed only when present; for example, region X shows as [X].
		lpRegion.setText(TextUtils.isEmpty(lpRegionValue)?"":"["+lpRegionValue+"]");
		String lpPriceValue = evaluateBean.getsPrice();
		lpPrice.setText(TextUtils.isEmpty(lpPriceValue)?"":lpPriceValue);
		String rateBarValue = evaluateBean.getsRate();
		// A missing rate counts as 0.0 for both the stars and the text. Otherwise the string is
		// parsed as a float and converted by RateBarMarkUtils for the bar, while the text shows
		// the raw string.
		lpMarkRater.setRating(RateBarMarkUtils.getCovertMark(Float.parseFloat(TextUtils.isEmpty(rateBarValue)?"0.0":rateBarValue)));
		lpMarkValue.setText(TextUtils.isEmpty(rateBarValue)?"0.0":rateBarValue);
	}
}
