/*
 * Binds a list of second-hand housing items to list rows. Each row shows the name, region, an
 * optional distance, a price or price range, an analysis count, the address and a picture. The
 * constructor works out the picture height and whether the chosen city matches the located city,
 * once. getView then reuses inflated rows through a holder kept in each row's tag. Tapping a row
 * opens the detail screen with the item's unit id and the city given to the constructor. The
 * context must be an Activity whose application is a BaseApplication.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.bean.SecondHandBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.MUtils;
import com.braretix.housingprice.utils.Tools;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class SecondAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SecondHandBean> beans;
    /**
     * Half of the screen width less 30dp and 4px; only used to derive height. Example: 1080px at
     * density 3 gives (1080 - 90 - 4) / 2 = 493.
     */
    private int width;
    /**
     * Picture height keeping a 208:159 ratio; with width 493 this is 493 * 159 / 208 = 376 after
     * integer division.
     */
    private int height;
    private LayoutInflater inflater;
    private ImageLoader mImageLoader;
    /**
     * Value of disTag; 2 forces the distance to be shown whatever the city.
     */
    private int tag;
    /**
     * Fixed at construction, so a later change of the chosen or located city is not seen by this
     * adapter.
     */
    private boolean isLocal;
    private String city;

    /**
     * @param city    当前城市
     * @param disTag  为2时显示距离
     */
    public SecondAdapter(Context context,
                         ArrayList<SecondHandBean> beans, String city, int disTag) {
        this.tag = disTag;
        this.context = context;
        this.beans = beans;
        width = (context.getResources().getDisplayMetrics().widthPixels - Tools
                .dip2px(context, 30) - 4) / 2;
        height = width * 159 / 208;
        inflater = LayoutInflater.from(context);
        // Casts the context to Activity, so a non-Activity context throws ClassCastException here.
        mImageLoader = ((BaseApplication) ((Activity) context).getApplication()).getImageLoader();
        // getCity() must not return null, since equals is called on it.
        if (UserInfoUtil.getInstance(context).getCity().equals(UserInfoUtil.getInstance(context).getLocationCity()))
            isLocal = true;
        else
            isLocal = false;

        this.city = city;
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
        // When the row is recycled, this fresh holder is replaced by the one stored in the tag.
        ViewHold viewHold = new ViewHold();
        if (convertView == null) {
            // Inflating with a null parent means the layout's root params are ignored, which is
            // why the lint warning is suppressed on the class.
            convertView = inflater.inflate(R.layout.second_list_two, null);
            viewHold.unit_name = (TextView) convertView
                    .findViewById(R.id.unit_name);
            viewHold.disdance = (TextView) convertView
                    .findViewById(R.id.disdance);
            viewHold.disdance = (TextView) convertView
                    .findViewById(R.id.disdance);
            viewHold.price = (TextView) convertView.findViewById(R.id.price);
            viewHold.analysis_num = (TextView) convertView
                    .findViewById(R.id.analysis_num);
            viewHold.pic = (ImageView) convertView.findViewById(R.id.pic);
            viewHold.address = (TextView) convertView.findViewById(R.id.address);
            viewHold.region = (TextView) convertView.findViewById(R.id.region);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        final SecondHandBean bean = beans.get(position);

        viewHold.unit_name.setText(bean.getUnit_name());
        viewHold.region.setText(bean.getRegion());
//        tag为2或当前城市即定位城市时显示距离
        if (tag == 2 || isLocal)
            viewHold.disdance.setText(MUtils.formatDot(bean.getDIS() * 1.0 / 1000)
                    + "km");
        // With no analysed rooms only the plain price shows and the analysis line is hidden.
        // Otherwise equal min and max fall back to the plain price, and different ones give a
        // range such as "8000-9000".
        if (bean.getRoomTotal() == 0) {
            viewHold.price.setText(bean.getPrice());
            viewHold.analysis_num.setVisibility(View.GONE);
        } else {
            viewHold.analysis_num.setVisibility(View.VISIBLE);
            if (bean.getMinPrice().equals(bean.getMaxPrice()))
                viewHold.price.setText(bean.getPrice());
            else
                viewHold.price.setText(bean.getMinPrice() + "-"
                        + bean.getMaxPrice());
            viewHold.analysis_num.setText("已有" + bean.getRoomTotal() + "套房间的价格分析");
        }
        viewHold.address.setText(bean.getAddress());

        // The height is set explicitly so every picture gets the computed ratio; the FrameLayout
        // params assume the picture's parent is a FrameLayout.
        viewHold.pic.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        mImageLoader.displayImage(bean
                        .getPicUrl(), viewHold.pic,
                ImageLoderUtil.getNomalImageOptions());

        // A new listener is set on every bind so a recycled row opens the item it now shows, not
        // the one it first held.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,
                        SecondDetatilActivity.class).putExtra("todetail",
                        bean.getUnit_id()).putExtra("city", city));

            }

        });
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    class ViewHold {
        TextView unit_name;
        TextView disdance, price, analysis_num, region,
                address;
        ImageView pic;
    }

}
