/*
 * Binds analyst review rows. Each row shows the building name, date, a star rating, the score text
 * and the comment, plus a horizontal pager of the review's images when it has any. Only the first
 * row shows the section label and divider. Pager adapters are cached per row position so a rebound
 * row reuses the same one, and tapping a row opens the new house detail screen for the reviewed
 * building.
 */
package com.braretix.housingprice.business.analyst.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.NewHouseDetailActivity;
import com.braretix.housingprice.util.iconfont.RateBarMarkUtils;
import com.braretix.library.api.entity.Analyst.AnalystCommentBean;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.widget.CustomVpInListview;

import java.util.ArrayList;

public class AnalystCommentsAdapter extends HBaseAdapter<AnalystCommentBean> {
    private int width = 0;
    private int height = 0;
    private int marginTop = 0;

    private ImageLoader mImageLoader;


    public AnalystCommentsAdapter(Context context, ArrayList<AnalystCommentBean> beans) {
        super(context, beans);
        // Pager height is derived from the row width: window width less 40dp, split into thirds
        // and scaled by 420/640 with integer math. For example, width 1040 gives 1040/3 = 346,
        // then 346*420/640 = 227 px.
        width = UIUtil.getWindowWidth(context) - UIUtil.dip2px(context, 40);
        height = width / 3 * 420 / 640;
        mImageLoader = ImageLoader.getInstance(mContext);
    }

    private SparseArray<SelfVpAdapter> mapAdpater = new SparseArray<>();

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_analyst_comment_layout, null);
        }

        TextView textlabel = (TextView) ViewHolder.get(convertView, R.id.text_label);

        View textLine = ViewHolder.get(convertView, R.id.text_line);

        // Only position 0 carries the header label and line; the else branch hides them again
        // because a recycled view may come from row 0.
        if (position == 0) {
            textlabel.setVisibility(View.VISIBLE);
            textLine.setVisibility(View.VISIBLE);
        } else {
            textlabel.setVisibility(View.GONE);
            textLine.setVisibility(View.GONE);
        }
        
        CustomVpInListview lpCovers = (CustomVpInListview) ViewHolder.get(convertView, R.id.comments_pager);

        TextView lpName = (TextView) ViewHolder.get(convertView, R.id.lp_name);

        TextView time = (TextView) ViewHolder.get(convertView, R.id.comment_time);

        RatingBar lpMarkRater = (RatingBar) ViewHolder.get(convertView, R.id.lp_mark_ratingbar);

        TextView lpMarkValue = (TextView) ViewHolder.get(convertView, R.id.lp_mark_value);

        TextView lpDes = (TextView) ViewHolder.get(convertView, R.id.lp_des);

        final AnalystCommentBean commentBean = (AnalystCommentBean) getItem(position);

        if (commentBean != null) {
            String lpNameValue = commentBean.getsBuildingTitle();
            if (TextUtils.isEmpty(lpNameValue)) {
                lpNameValue = "";
            }
            lpName.setText(lpNameValue);

            time.setText(commentBean.getsDate());

            String rateBarValue = commentBean.getsScore();
            // An empty score is treated as 0.0 both for the star conversion and for the text shown
            // beside it.
            lpMarkRater.setRating(RateBarMarkUtils.getCovertMark(Float.parseFloat(TextUtils.isEmpty(rateBarValue) ?"0.0": rateBarValue)));

            if (TextUtils.isEmpty(rateBarValue)) {
                rateBarValue = "0.0";
            }
            lpMarkValue.setText(rateBarValue);

            String lpDesValue = commentBean.getsComment();
            if (TextUtils.isEmpty(lpDesValue)) {
                lpDesValue = "";
            }

            lpDes.setText(lpDesValue);


            ArrayList<String> images = commentBean.getImages();


            // With images the pager gets full width and the computed height. Without them it is
            // collapsed to 0x0 so the row keeps no empty gap, which matters because a recycled row
            // may still carry the size set for another review.
            if (images != null && images.size() > 0) {
                LinearLayout.LayoutParams lpCoverParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                lpCovers.setLayoutParams(lpCoverParam);


                SelfVpAdapter adapter = getAdapter(position, commentBean);
                lpCovers.setAdapter(adapter);

            } else {

                LinearLayout.LayoutParams lpCoverParam = new LinearLayout.LayoutParams(0, 0);
                lpCovers.setLayoutParams(lpCoverParam);

            }
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a minimal detail bean holding the building ID, the title and, when
                // present, the first image as cover, leaving the other fields empty, and opens the
                // detail screen with it.
                if (position != getCount()) {//正常条目
                    NewHouseDetailBean detailBean;
                    if(commentBean.getImages()!=null&&commentBean.getImages().size()>0) {
                        detailBean = new NewHouseDetailBean(commentBean.getiBuildingID(), "", commentBean.getsBuildingTitle(), "", "", "", commentBean.getImages().get(0), "", "");
                    }else{
                        detailBean = new NewHouseDetailBean(commentBean.getiBuildingID(), "", commentBean.getsBuildingTitle(), "", "", "", "", "", "");
                    }
                    NewHouseDetailActivity.jumpToNewHouseDetailActivity(mContext, detailBean);
                }


            }
        });


        return convertView;

    }

    /**
     * The cache is keyed by list position, not by review, so it stays correct only while each
     * position keeps the same review. Callers clear it through clearVpAdapter before the list is
     * refilled from scratch.
     */
    private SelfVpAdapter getAdapter(int position, AnalystCommentBean bean) {
        SelfVpAdapter adapter = mapAdpater.get(position);
        if (adapter == null) {
            adapter = new SelfVpAdapter(bean.getImages(), mContext, mImageLoader);
            mapAdpater.put(position, adapter);
        }

        return adapter;
    }

    public void clearVpAdapter() {
        mapAdpater.clear();
    }
}
