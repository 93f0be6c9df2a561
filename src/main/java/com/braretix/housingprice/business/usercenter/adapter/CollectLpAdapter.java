/*
 * Binds each collected listing (CollectBean) into a row of a list, inflating the row layout only
 * when no recycled view is supplied and then filling image, name, region, advantages, a flag
 * badge, a top/score badge and a price. The flag id picks one of four tag drawables by matching
 * HouseRate codes, while the rate string either picks one of three top backgrounds ("1" to "3") or
 * is shown as a formatted score. The GPS icon and distance are hidden on every row.
 */
package com.braretix.housingprice.business.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.data.HouseRate;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.entity.usercenter.CollectBean;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;

import java.util.ArrayList;

/**
 * Items come from the list handed to the base adapter; getItem(position) returns the CollectBean
 * bound in getView.
 */
public class CollectLpAdapter extends HBaseAdapter<CollectBean> {

    //  标签图片
    private int[] aTagImges = {R.drawable.tag_jkrs, R.drawable.tag_tjgm,
            R.drawable.tag_jsgm, R.drawable.tag_cbgw};
    //顶1-3
    private int[] aTop;
    /**
     * The rate string is compared to these with equals, so only the exact strings "1", "2" and "3"
     * select a top badge; any other non-empty rate is treated as a score.
     */
    private final String TOP1 = "1";
    private final String TOP2 = "2";
    private final String TOP3 = "3";
    //  评分标签
    private final int res_tag_score = R.drawable.tag_score;

    public CollectLpAdapter(Context context, ArrayList<CollectBean> list) {
        super(context, list);
        // Index 0 to 2 of aTop matches TOP1 to TOP3, which the rate branch in getView relies on.
        this.aTop = new int[]{R.drawable.top1, R.drawable.top2, R.drawable.top3};
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps every property set on an earlier item, so each branch below sets
        // visibility, text or background again instead of relying on the layout defaults.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_new_house_list_layout, null);
        }
        ImageView iv_list_item = ViewHolder.get(convertView,
                R.id.iv_list_item_img);
        ImageView iv_list_item_tag = ViewHolder.get(convertView,
                R.id.iv_list_item_tag);
        TextView tv_gps_icon = ViewHolder.get(convertView, R.id.tv_gps_icon);
        // The icon is set on each bind even though the view is hidden further down.
        IconfontUtil.setIcon(mContext, tv_gps_icon, new Icon[]{FangjiadpIcon.MAP_GPS_ICON});

        TextView tv_distance = ViewHolder.get(convertView, R.id.tv_distance);
        TextView tv_house_tag = ViewHolder.get(convertView, R.id.tv_house_tag);
        TextView tv_house_name = ViewHolder
                .get(convertView, R.id.tv_house_name);
        TextView tv_region_name = ViewHolder.get(convertView, R.id.tv_region_name);
        TextView tv_advantages_des = ViewHolder.get(convertView, R.id.tv_advantages_description);
        TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
        //重设name 最大宽度
        int maxWidth = UIUtil.getWindowWidth(mContext) / 3 + UIUtil.dip2px(mContext, 10);
        tv_house_name.setMaxWidth(maxWidth);

        CollectBean collect = getItem(position);
        // The flag id is checked against four HouseRate codes in order; for example, a value equal
        // to HouseRate.RECOMMEND.getCode() shows aTagImges[1], and a value matching none of them
        // hides the badge.
        int tag = collect.getiFlagID();
        if (tag == HouseRate.QUICK.getCode()) {
            //快速认筹
            iv_list_item_tag.setImageResource(aTagImges[0]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else if (tag == HouseRate.RECOMMEND.getCode()) {
            //推荐购买
            iv_list_item_tag.setImageResource(aTagImges[1]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else if (tag == HouseRate.CAREFUL.getCode()) {
            //谨慎购买
            iv_list_item_tag.setImageResource(aTagImges[2]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else if (tag == HouseRate.WAIT.getCode()) {
            //持币观望
            iv_list_item_tag.setImageResource(aTagImges[3]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else {
            // Hiding here clears a badge left visible by the item a recycled row showed before.
            iv_list_item_tag.setVisibility(View.GONE);
        }

        // A null or empty URL is replaced by "" so the loader never receives null, with
        // R.drawable.default_comment as its third argument.
        ImageLoader.getInstance(mContext).loadImage(iv_list_item,
                TextUtils.isEmpty(collect.getsImgUrl()) ? "" : collect.getsImgUrl(),
                R.drawable.default_comment);
        // Null or empty values become "", so setText never gets null and stale text from a
        // recycled row is cleared.
        tv_house_name.setText(TextUtils.isEmpty(collect.getsName()) ? "" : collect.getsName());
        tv_region_name.setText((TextUtils.isEmpty(collect.getsRegion())) ? "" : collect.getsRegion());
        tv_advantages_des.setText((TextUtils.isEmpty(collect.getsAdvantages())) ? "" : collect.getsAdvantages());

        if (TextUtils.isEmpty(collect.getsRate())) {
            // A null or empty rate hides the badge altogether.
            tv_house_tag.setVisibility(View.GONE);
        } else {
            tv_house_tag.setVisibility(View.VISIBLE);
            //顶
            if (collect.getsRate().equals(TOP1)) {
                tv_house_tag.setBackgroundResource(aTop[0]);
                // Text is cleared because a recycled row may still carry score text.
                tv_house_tag.setText("");
            } else if (collect.getsRate().equals(TOP2)) {
                tv_house_tag.setBackgroundResource(aTop[1]);
                tv_house_tag.setText("");
            } else if (collect.getsRate().equals(TOP3)) {
                tv_house_tag.setBackgroundResource(aTop[2]);
                tv_house_tag.setText("");
            } else {
                tv_house_tag.setBackgroundResource(res_tag_score);
                //评分
                String sCount = String.format(mContext.getString(R.string.text_new_house_tag_score), collect.getsRate());
                tv_house_tag.setText(sCount);
            }
        }

        // Replaces the layout's own params for the region text on every bind with wrap-content
        // size, weight 1.0 and zero margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        lp.setMargins(0, 0, 0, 0);
        tv_region_name.setLayoutParams(lp);

        // 设置gps及距离不显示
        tv_gps_icon.setVisibility(View.GONE);
        tv_distance.setVisibility(View.GONE);

        // Price is shown only when both price and unit are non-empty; price "15000" with unit
        // "/m2" gives "15000/m2", and a missing part shows the price-to-be-confirmed label.
        if (TextUtils.isEmpty(collect.getsPrice())
                || TextUtils.isEmpty(collect.getsUnit())) {
            tv_price.setText(mContext
                    .getString(R.string.label_price_to_be_confirmed));
        } else {
            tv_price.setText(collect.getsPrice() + collect.getsUnit());
        }
        return convertView;
    }
}
