/*
 * Shows user remarks in a list, one row per remark with its name, time and content. A row view is
 * inflated only when there is no recycled view to reuse, and each text field is then refilled from
 * the remark at that position.
 */
package com.braretix.housingprice.business.newhouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.library.api.entity.newhouse.detail.RemarkItem;
import com.melbetor.library.util.ViewHolder;

import java.util.ArrayList;

/**
 * @describe: 用户评论
 */

public class UserRemarkAdapter extends HBaseAdapter<RemarkItem> {

    public UserRemarkAdapter(Context context, ArrayList<RemarkItem> dataItems) {
        super(context, dataItems);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Recycled rows skip inflation, so every field below must be set again on each call or the
        // row keeps text from an earlier remark.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_user_remark_layout, null);
        }

        TextView tv_user_remark_name = (TextView) ViewHolder.get(view, R.id.tv_user_remark_name);
        TextView tv_user_remark_time = (TextView) ViewHolder.get(view, R.id.tv_user_remark_time);
        TextView tv_user_remark_content = (TextView) ViewHolder.get(view, R.id.tv_user_remark_content);

        RemarkItem remarkItem = (RemarkItem) getItem(position);

        // TextUtils.isEmpty is true for null as well as "", so a missing name, time or content
        // shows as blank text and setText never gets null.
        tv_user_remark_name.setText(TextUtils.isEmpty(remarkItem.getsName()) ? "" : remarkItem.getsName());
        tv_user_remark_time.setText(TextUtils.isEmpty(remarkItem.getsTime()) ? "" : remarkItem.getsTime());
        tv_user_remark_content.setText(TextUtils.isEmpty(remarkItem.getsContent()) ? "" : remarkItem.getsContent());


        return view;
    }
}
