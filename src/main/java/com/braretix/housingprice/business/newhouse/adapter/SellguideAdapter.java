/*
 * Lists guide or review articles, each row with an image, text and time, and opens the article's
 * page when a row is tapped. The data type given to the constructor applies to every row. It
 * decides which web-view activity a tap starts and which title is passed along with the item's
 * jump URL.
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
import com.braretix.housingprice.business.touchweb.EvaluationArticleTouchWebViewActivity;
import com.braretix.housingprice.business.touchweb.SellGuideArticleTouchWebViewActivity;
import com.braretix.library.api.entity.newhouse.detail.SellguidelistItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.ViewHolder;

import java.util.ArrayList;

public class SellguideAdapter extends HBaseAdapter<SellguidelistItem> {

    /**
     * Fixed for the adapter's life; it must be non-null, because the click handler reads its code
     * on every tap.
     */
    private SellguidelistItem.DataType mDataType;

    public SellguideAdapter(Context context, ArrayList<SellguidelistItem> list, SellguidelistItem.DataType dataType) {
        super(context, list);
        mDataType = dataType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_sellguidelist_layout, null);
        }

        // 查找视图
        ImageView ivSellGuideImg = (ImageView) ViewHolder.get(convertView, R.id.iv_sellguide_img);
        TextView tvText = (TextView) ViewHolder.get(convertView, R.id.tv_text);
        TextView tvTime = (TextView) ViewHolder.get(convertView, R.id.tv_time);

        // 数据
        final SellguidelistItem item = (SellguidelistItem) getItem(position);
        // Empty text or time shows blank, so recycled rows do not keep the previous item's values.
        tvText.setText(TextUtils.isEmpty(item.getsText()) ? "" : item.getsText());
        tvTime.setText(TextUtils.isEmpty(item.getsTime()) ? "" : item.getsTime());

        // 加载图片
        ImageLoader.getInstance(mContext).loadImage(ivSellGuideImg,
                item.getsImgUrl(),
                R.drawable.lp_default, 300, 200, true);
        // The listener is replaced on each bind and captures this row's item, so tapping a
        // recycled row opens the current article. mContext must be a BaseProjectActivity, or the
        // cast throws ClassCastException on tap. Extras are passed as parallel key and value
        // arrays, and a type whose code matches neither branch does nothing on click.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 导购
                if (mDataType.getCode() == SellguidelistItem.DataType.GUIDE.getCode()) {
                    ((BaseProjectActivity) mContext).libStartActivity(SellGuideArticleTouchWebViewActivity.class,
                            new String[]{"ACTIVITY_EXTRA_KEY_URL", "ACTIVITY_EXTRA_KEY_TITLE"},
                            new String[]{item.getsJumpToUrl(), "导购详情"});
                }
                // 评测
                if (mDataType.getCode() == SellguidelistItem.DataType.EVALUATE.getCode()) {
                    ((BaseProjectActivity) mContext).libStartActivity(EvaluationArticleTouchWebViewActivity.class,
                            new String[]{"ACTIVITY_EXTRA_KEY_URL", "ACTIVITY_EXTRA_KEY_TITLE"},
                            new String[]{item.getsJumpToUrl(), "评测详情"});
                }
            }
        });

        return convertView;
    }
}
