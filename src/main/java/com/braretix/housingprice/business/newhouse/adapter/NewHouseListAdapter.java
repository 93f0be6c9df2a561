/*
 * Renders the main new-building list. For each row, getView picks a flag image from the item's
 * flag type and either a top-three badge or a formatted score from its rate string. It then shows
 * or hides the distance block depending on whether a distance is present, and sets the region's
 * left margin to match. Name, region, advantages and price are filled in last, with empty or
 * fallback values when data is missing. Every element is set again on each bind, so a row the list
 * reuses carries only the current item's data.
 */
package com.braretix.housingprice.business.newhouse.adapter;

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
import com.braretix.library.api.entity.newhouse.NewHouseListItem;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.util.iconfont.IconfontUtil;

import java.util.ArrayList;

public class NewHouseListAdapter extends HBaseAdapter<NewHouseListItem> {

    /**
     * Flag images in the order of the flag branches below: QUICK, RECOMMEND, CAREFUL, WAIT;
     * reordering this array changes which flag shows which image.
     */
    private int[] aTagImges = {R.drawable.tag_jkrs, R.drawable.tag_tjgm, R.drawable.tag_jsgm, R.drawable.tag_cbgw};
    /**
     * Rate strings that select a ranking badge instead of a score; they are compared with equals,
     * so "01" or " 1" fall through to the score tag.
     */
    private final String TOP1 = "1";
    private final String TOP2 = "2";
    private final String TOP3 = "3";
    private final int res_tag_score;
    /**
     * Badges for ranks 1, 2 and 3, at indexes 0, 1 and 2.
     */
    private int[] aTop = new int[]{R.drawable.top1, R.drawable.top2, R.drawable.top3};

    public NewHouseListAdapter(Context context, ArrayList<NewHouseListItem> list) {
        super(context, list);
        res_tag_score = R.drawable.tag_score;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_new_house_list_layout, null);
        }

        // 查找视图
        ImageView iv_list_item = (ImageView) ViewHolder.get(convertView,
                R.id.iv_list_item_img);
        ImageView iv_list_item_tag = (ImageView) ViewHolder.get(convertView,
                R.id.iv_list_item_tag);
        TextView tv_gps_icon = (TextView) ViewHolder.get(convertView,
                R.id.tv_gps_icon);
        // The GPS glyph is set on every bind, even when the icon is hidden further down.
        IconfontUtil.setIcon(mContext, tv_gps_icon, FangjiadpIcon.MAP_GPS_ICON);
        TextView tv_distance = (TextView) ViewHolder.get(convertView,
                R.id.tv_distance);
        TextView tv_house_tag = (TextView) ViewHolder.get(convertView,
                R.id.tv_house_tag);
        TextView tv_house_name = (TextView) ViewHolder.get(convertView,
                R.id.tv_house_name);
        TextView tv_region_name = (TextView) ViewHolder.get(convertView,
                R.id.tv_region_name);
        TextView tv_advantages_des = (TextView) ViewHolder.get(convertView,
                R.id.tv_advantages_description);
        TextView tv_price = (TextView) ViewHolder
                .get(convertView, R.id.tv_price);

        // 楼盘名称长度
        int maxNameWidth = UIUtil.getWindowWidth(mContext) / 3 + UIUtil.dip2px(mContext, 10);
        // As in the monthly list, the cap is a third of getWindowWidth plus dip2px for 10, e.g.
        // 360 + 30 = 390 for returns of 1080 and 30.
        tv_house_name.setMaxWidth(maxNameWidth);

        // 列表数据
        NewHouseListItem item = (NewHouseListItem) getItem(position);

        // Any flag code outside the four known ones hides the flag image.
        int houseTag = item.getiFlagType();
        if (houseTag == HouseRate.QUICK.getCode()) {
            iv_list_item_tag.setImageResource(aTagImges[0]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else if (houseTag == HouseRate.RECOMMEND.getCode()) {
            iv_list_item_tag.setImageResource(aTagImges[1]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else if (houseTag == HouseRate.CAREFUL.getCode()) {
            iv_list_item_tag.setImageResource(aTagImges[2]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else if (houseTag == HouseRate.WAIT.getCode()) {
            iv_list_item_tag.setImageResource(aTagImges[3]);
            iv_list_item_tag.setVisibility(View.VISIBLE);
        } else {
            iv_list_item_tag.setVisibility(View.GONE);
        }


        // 加载图片
        ImageLoader.getInstance(mContext).loadImage(iv_list_item,
                TextUtils.isEmpty(item.getsImgUrl()) ? "" : item.getsImgUrl(),
                R.drawable.lp_default);
        tv_house_name.setText(TextUtils.isEmpty(item.getsName()) ? ""
                : item.getsName());
        tv_region_name.setText(TextUtils.isEmpty(item.getsRegion()) ? ""
                : item.getsRegion());
        tv_advantages_des
                .setText(TextUtils.isEmpty(item.getsAdvantages()) ? ""
                        : item.getsAdvantages().replace(";", " "));
        if (TextUtils.isEmpty(item.getsRate())) {
            tv_house_tag.setVisibility(View.GONE);
        } else {
            tv_house_tag.setVisibility(View.VISIBLE);
            // The badge branches clear the text so a recycled row does not keep a score string
            // over the badge. E.g. rate "2" uses aTop[1] with no text, while rate "8.5" uses the
            // score background with the formatted text.
            if (item.getsRate().equals(TOP1)) {
                tv_house_tag.setBackgroundResource(aTop[0]);
                tv_house_tag.setText("");
            } else if (item.getsRate().equals(TOP2)) {
                tv_house_tag.setBackgroundResource(aTop[1]);
                tv_house_tag.setText("");
            } else if (item.getsRate().equals(TOP3)) {
                tv_house_tag.setBackgroundResource(aTop[2]);
                tv_house_tag.setText("");
            } else {
                tv_house_tag.setBackgroundResource(res_tag_score);
                tv_house_tag.setText(String.format(
                        mContext.getString(R.string.text_new_house_tag_score),
                        item.getsRate()));
            }
        }

        // Without a distance, the region name has no left margin and the GPS icon and distance
        // text are hidden; with one, the region gets a left margin of dip2px for 4 and the
        // distance is shown.
        if (TextUtils.isEmpty(item.getDistance())) {
            // New params with weight 1 are built on each bind, so the margin always matches this
            // item rather than the one previously bound to the view.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(0, 0, 0, 0);
            tv_region_name.setLayoutParams(lp);

            tv_gps_icon.setVisibility(View.GONE);
            tv_distance.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            lp.setMargins(UIUtil.dip2px(mContext, 4), 0, 0, 0);
            tv_region_name.setLayoutParams(lp);

            tv_gps_icon.setVisibility(View.VISIBLE);
            tv_distance.setVisibility(View.VISIBLE);
            tv_distance.setText(item.getDistance());
        }
        // Price and unit are shown together only when both are present; otherwise the
        // to-be-confirmed label is used.
        if (TextUtils.isEmpty(item.getsPrice())
                || TextUtils.isEmpty(item.getsUnit())) {
            tv_price.setText(mContext.getString(R.string.label_price_to_be_confirmed));
        } else {
            tv_price.setText(item.getsPrice() + item.getsUnit());
        }
        return convertView;
    }
}
