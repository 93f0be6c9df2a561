/*
 * Renders each row of a list of hot-comment entries: a cover image, the building's name, region
 * and price, an analyst avatar with a rating bar and score, and the comment text. Cover, shadow
 * and analyst-block sizes are worked out once in the constructor from the screen width and reused
 * by every getView call. getView reuses a recycled row view when given one, resets every per-row
 * setting on it, then fills it from getItem(position).
 */
package com.braretix.housingprice.business.main.adapter;

import android.annotation.SuppressLint;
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
import com.braretix.housingprice.util.iconfont.RateBarMarkUtils;
import com.braretix.library.api.entity.main.HotCommentEntity;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.widget.CircleImageView;

import java.util.ArrayList;

/**
 * 推荐楼盘适配器
 */
public class RecommendLpAdapter extends HBaseAdapter<HotCommentEntity>{

    /**
     * Pixel sizes shared by all rows; width is the screen width minus 20dp, and the other two
     * follow from it.
     */
    private int width = 0;
    private int height = 0;
    private int marginTop = 0;

    public RecommendLpAdapter(Context context, ArrayList<HotCommentEntity> list) {
        super(context, list);
        //长与宽的比例是300:168
        width = UIUtil.getWindowWidth(context) - UIUtil.dip2px(context,20);
        // Multiplying before dividing keeps integer precision, e.g. a 1080px screen at density 3
        // gives width 1080-60=1020, height 1020*168/300=571 (571.2 truncated), marginTop
        // 571-90=481.
        height = width * 168 / 300;
        marginTop = height - UIUtil.dip2px(context,30);
    }



    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup vparent) {

        if (convertView == null) {
            // Inflating with a null parent means the root's XML layout params are not applied; the
            // sizes below are set in code instead.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_lp_layout, null);
        }

        TextView textlabel = ViewHolder.get(convertView,R.id.text_label);
        View textLine = ViewHolder.get(convertView,R.id.text_line);
        // The label and divider appear only above the first row; they must be hidden again
        // explicitly, or a recycled first-row view would still show them on later rows.
        if(position == 0){
            textlabel.setVisibility(View.VISIBLE);
            textLine.setVisibility(View.VISIBLE);
        }else{
            textlabel.setVisibility(View.GONE);
            textLine.setVisibility(View.GONE);
        }

        ImageView lpCover = ViewHolder.get(convertView,R.id.lp_cover);
        TextView lpName = ViewHolder.get(convertView,R.id.lp_name);
        TextView lpRegion = ViewHolder.get(convertView,R.id.lp_region);
        TextView lpPrice = ViewHolder.get(convertView,R.id.lp_price);

        View shadow = ViewHolder.get(convertView,R.id.lp_shadow);

        //分析师
        CircleImageView analyAvatar = ViewHolder.get(convertView,R.id.analyst_ic);
        RatingBar lpMarkRater = ViewHolder.get(convertView,R.id.lp_mark_ratingbar);
        TextView lpMarkValue = ViewHolder.get(convertView,R.id.lp_mark_value);
        TextView lpDes = ViewHolder.get(convertView,R.id.lp_des);
        LinearLayout analystWrap = ViewHolder.get(convertView, R.id.analyst_ic_wrap);
        // Fresh params each call: right-aligned, with top margin marginTop so the analyst block
        // sits 30dp above the cover's bottom edge; the right margin 20 is raw pixels, not dp.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.setMargins(0,marginTop,20,0);


        analystWrap.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imagParams = new RelativeLayout.LayoutParams(width, height);
        lpCover.setLayoutParams(imagParams);

        // Full-width shadow half as tall as the cover, e.g. 285px for a 571px cover.
        RelativeLayout.LayoutParams shadowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height/2);
        shadow.setLayoutParams(shadowParams);


        HotCommentEntity hotCommentEntity = getItem(position);
        String buildPath = hotCommentEntity.getsBuildImgUrl();
        // A null or empty URL is passed as "", with the drawable as the loader's placeholder.
        ImageLoader.getInstance(mContext).loadImage(lpCover, TextUtils.isEmpty(buildPath) ? "" : buildPath, R.drawable.default_comment);

        buildPath = hotCommentEntity.getsAvatarImgUrl();
        ImageLoader.getInstance(mContext).loadImage(analyAvatar,TextUtils.isEmpty(buildPath) ? "" : buildPath, R.drawable.default_avatar);

        buildPath = hotCommentEntity.getsBuildName();
        lpName.setText(TextUtils.isEmpty(buildPath) ? "" : buildPath);

        buildPath = hotCommentEntity.getsRegion();
        // A region "X" shows as "[X]", and an empty region stays empty rather than showing "[]".
        lpRegion.setText(TextUtils.isEmpty(buildPath) ? "" : "[" + buildPath + "]");

        buildPath = hotCommentEntity.getsPrice();
        lpPrice.setText(TextUtils.isEmpty(buildPath) ? "" : buildPath);

        buildPath = hotCommentEntity.getsRateNum();
        // An empty rating is read as 0.0; the parsed value goes through RateBarMarkUtils before
        // reaching the bar.
        lpMarkRater.setRating(RateBarMarkUtils.getCovertMark(Float.parseFloat(TextUtils.isEmpty(buildPath) ? "0.0" : buildPath)));
        // The text shows the raw string, e.g. "4.5" unchanged, while the bar shows the converted
        // value.
        lpMarkValue.setText(TextUtils.isEmpty(buildPath) ? "0.0" : buildPath);


        buildPath = hotCommentEntity.getsCommentText();
        lpDes.setText(TextUtils.isEmpty(buildPath) ? "" : buildPath);

        return convertView;
    }
}
