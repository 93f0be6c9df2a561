/*
 * Shows one section of a ranked list of units. Type 1 numbers rows from 1 in orange with a rising
 * icon. Any other type continues the numbering after length earlier rows, in another colour, with
 * a falling icon. Each row shows region and name, price, analyst opinion, a purchase-advice badge
 * chosen from the manual level text, and a picture. Tapping a row opens the new-house detail with
 * the unit id and evaluation flag.
 */
package com.braretix.housingprice.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.bean.UnitRankBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class UnitRankAdapter extends BaseAdapter {

    private ArrayList<UnitRankBean> beans;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader mImageLoader;
    /**
     * 1 selects the first section's numbering and styling; any other value selects the continuing
     * section.
     */
    private int type;
    /**
     * Row count of the preceding section, used as the numbering offset when type is not 1.
     */
    private int length;

    public UnitRankAdapter(Context context, ArrayList<UnitRankBean> beans,
                           int type, int length) {
        this.context = context;
        this.beans = beans;
        this.type = type;
        this.length = length;
        inflater = LayoutInflater.from(context);
        Activity act = (Activity) context;
        mImageLoader = ((BaseApplication) act.getApplication()).getImageLoader();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Replaced by the tagged holder when the row is recycled.
        ViewHold1 viewHold = new ViewHold1();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.unit_rank_item, null);
            viewHold.number = (TextView) convertView
                    .findViewById(R.id.number);
            viewHold.tip = (TextView) convertView
                    .findViewById(R.id.tip);
            viewHold.price = (TextView) convertView
                    .findViewById(R.id.price);
            viewHold.pic = (ImageView) convertView.findViewById(R.id.pic);
            viewHold.down_or_up = (ImageView) convertView
                    .findViewById(R.id.down_or_up);
            viewHold.ju = (ImageView) convertView
                    .findViewById(R.id.ju);
            viewHold.recommend = (TextView) convertView
                    .findViewById(R.id.recommend);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold1) convertView.getTag();
        }
        final UnitRankBean bean = beans.get(position);
        if (type == 1) {
            // Type 1 is the first list, so its numbers start at 1.
            viewHold.number.setText((position + 1) + "");
            viewHold.number.setTextColor(context.getResources().getColor(
                    R.color.orange));
            viewHold.down_or_up
                    .setBackgroundResource(R.drawable.lppj_ico_sheng);
        } else {
            // Continues after the first section: with length 10, position 0 shows "11".
            viewHold.number.setText((length + position + 1) + "");
            viewHold.number.setTextColor(context.getResources().getColor(
                    R.color.number_color));
            viewHold.down_or_up
                    .setBackgroundResource(R.drawable.lppj_ico_jiang);
        }
        viewHold.tip.setText("[" + bean.getRegionName() + "]"
                + bean.getUnitName());
        viewHold.price.setText(bean
                .getPrice());
        viewHold.recommend.setText(bean
                .getAnalystsOpinion());
        // Only these four exact texts pick a badge. Any other text leaves the badge background
        // unchanged, and a null level throws on equals.
        if (bean.getManualLevel().equals("尽快入手"))
            viewHold.ju
                    .setBackgroundResource(R.drawable.ico_jkrs);
        else if (bean.getManualLevel().equals("推荐购买"))
            viewHold.ju
                    .setBackgroundResource(R.drawable.ico_tjgm);
        else if (bean.getManualLevel().equals("谨慎购买"))
            viewHold.ju
                    .setBackgroundResource(R.drawable.ico_jsgm);
        else if (bean.getManualLevel().equals("持币观望"))
            viewHold.ju
                    .setBackgroundResource(R.drawable.ico_cbgw);
        mImageLoader
                .displayImage(bean.getPicUrl(),
                        viewHold.pic, ImageLoderUtil.getNomalImageOptions());

        // The listener is reset on every bind so a recycled row opens the unit it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                context.startActivity(new Intent(context,
                        NewDetailActivity.class).putExtra("todetail",
                        bean.getUnitID()).putExtra("tag", bean.getEvaluationFlag()));

            }
        });
        return convertView;
    }

}
