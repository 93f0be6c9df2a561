/*
 * Binds evaluation chapter items to rows, picking each row's label and icon from the chapter code
 * and filling description, image count and cover. Tapping a row opens the chapter's page in
 * LibWebViewActivity through the hosting BaseProjectActivity.
 */
package com.braretix.housingprice.business.newhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.entity.newhouse.detail.ChapterItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.widget.webview.LibWebViewActivity;

import java.util.ArrayList;

public class EvaluateChapterAdapter extends HBaseAdapter<ChapterItem> {

	public EvaluateChapterAdapter(Context context, ArrayList<ChapterItem> list) {
		super(context, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_entrance_layout, null);
		}
		TextView tvChapterIcon = ViewHolder.get(convertView, R.id.tv_chapter_icon);
		TextView tvChapterName = ViewHolder.get(convertView, R.id.tv_chapter_name);
		TextView tvChapterDescribe = ViewHolder.get(convertView, R.id.tv_chapter_describe);
		TextView tvImagsNum = ViewHolder.get(convertView, R.id.tv_images_num);
		ImageView ivCover = ViewHolder.get(convertView, R.id.iv_cover);
		final ChapterItem item = getItem(position);
		// Only codes 1 to 6 set a label and icon; any other code leaves what the view already had,
		// which in a recycled row is the earlier chapter's label and icon.
		switch (item.getsChapterCode()) {
			case 1:
				tvChapterName.setText(mContext.getString(R.string.label_house_analy));
				IconfontUtil.setIcon(mContext, tvChapterIcon, FangjiadpIcon.EVALUATE_HOUSE_TYPE_IC);
				break;
			case 2:
				tvChapterName.setText(mContext.getString(R.string.label_decorate_standard));
				IconfontUtil.setIcon(mContext, tvChapterIcon, FangjiadpIcon.EVALUATE_DECORATE_IC);
				break;
			case 3:
				tvChapterName.setText(mContext.getString(R.string.label_quality));
				IconfontUtil.setIcon(mContext, tvChapterIcon, FangjiadpIcon.EVALUATE_QUALITY_IC);
				break;
			case 4:
				tvChapterName.setText(mContext.getString(R.string.label_estate_service));
				IconfontUtil.setIcon(mContext, tvChapterIcon, FangjiadpIcon.EVALUATE_ESATE_IC);
				break;
			case 5:
				tvChapterName.setText(mContext.getString(R.string.label_supporting_facilities));
				IconfontUtil.setIcon(mContext, tvChapterIcon, FangjiadpIcon.EVALUATE_FACILITIES_IC);
				break;
			case 6:
				tvChapterName.setText(mContext.getString(R.string.label_adverse_factor));
				IconfontUtil.setIcon(mContext, tvChapterIcon, FangjiadpIcon.EVALUATE_FACTOR_IC);
				break;
		}
		tvChapterDescribe.setText(TextUtils.isEmpty(item.getsDescribe()) ? "" : item.getsDescribe());
		// The image count is formatted into the label_images_total_num resource pattern.
		tvImagsNum.setText(String.format(mContext.getString(R.string.label_images_total_num), item.getsImgCount()));
		ImageLoader.getInstance(mContext).loadImage(ivCover, item.getsCoverImgUrl(), R.drawable.lp_default);
		// The listener is replaced on each bind, so the captured final item always matches the
		// row's current position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((BaseProjectActivity) mContext).libStartActivity(LibWebViewActivity.class, new String[] {"ACTIVITY_EXTRA_KEY_URL", "ACTIVITY_EXTRA_KEY_TITLE"},
						new String[] {item.getsPageUrl(), "导购详情"} );
			}
		});
		return convertView;
	}
}
