/*
 * Lists floor-plan analyses for a unit. Each row shows an image whose URL is built from the
 * picture code, a numbered list of assessments, and a line with type code, type name and area.
 * Tapping the image opens a full-screen popup, anchored under the given top view, that loads the
 * same image with pinch-zoom. Rows hold no view holder, so views are looked up again on every
 * bind.
 */
package com.braretix.housingprice.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.bean.UnitAnalysisBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class UnitAnaTwoAdapter extends BaseAdapter {

    /**
     * Anchor view below which the zoom popup is dropped.
     */
    private final RelativeLayout top;
    private ArrayList<UnitAnalysisBean> beans;
    private Context context;
    private LayoutInflater mFlater;
    private String unitname;
    /**
     * Screen width less 60dp; the image height is width * 158 / 250. Example: 1080 - 180 = 900
     * gives 900 * 158 / 250 = 568.
     */
    private int width;
       /**
        * These view fields are overwritten on each getView and only used inside that call. The
        * click listener captures the local url, so each row opens its own image.
        */
       private ImageView unit_img;
    private TextView analysis_show_tv, unit_title_tv;
    private ImageLoader imageLoader;

    public UnitAnaTwoAdapter(ArrayList<UnitAnalysisBean> beans,
                             Context context, String unitname, RelativeLayout top) {
        this.beans = beans;
        this.context = context;
        mFlater = LayoutInflater.from(context);

        Activity act = (Activity) context;
        imageLoader =((BaseApplication) act.getApplication()).getImageLoader();
        this.unitname = unitname;
        width = context.getResources().getDisplayMetrics().widthPixels
                - new Tools().dip2px(context, 60);
        this.top = top;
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

        if (convertView == null)
            convertView = mFlater.inflate(R.layout.unit_ana_two_item, null);

        unit_img = (ImageView) convertView.findViewById(R.id.unit_img);
        unit_img.setLayoutParams(new RelativeLayout.LayoutParams(width, width * 158 / 250));
        analysis_show_tv = (TextView) convertView.findViewById(R.id.analysis_show_tv);
        unit_title_tv = (TextView) convertView.findViewById(R.id.unit_title_tv);
        UnitAnalysisBean bean = beans.get(position);
        String mShow = "";
        String mPicCode = bean.getPicCode();
        // Keeps the picture code up to its first underscore and appends a fixed 639X403 size
        // suffix, so "abc_xyz" becomes "abc_639X403_0_0_0.jpg". A code with no underscore makes
        // indexOf return -1, and substring throws.
        final String url = mPicCode.substring(0, mPicCode.indexOf("_")) + "_"
                + 639 + "X" + 403 + "_0_0_0.jpg";

        Log.i("--------------TTTTTTTTTTTTTTTTTTT------",
                url);

        imageLoader.displayImage(url, unit_img,
                ImageLoderUtil.getNomalImageOptions());

        // Numbers each assessment from 1 with a trailing newline, so ["a", "b"] gives
        // "1.a\n2.b\n".
        for (int i = 0; i < bean.getAssessA().length; i++) {
            mShow = mShow + (i + 1) + "." + bean.getAssessA()[i] + "\n";
        }
        analysis_show_tv.setText(mShow);
        unit_title_tv.setText("户型:" + bean.getTypeCode() + "　　房型:"
                + bean.getTypeName() + "　　面积:" + bean.getArea());

        unit_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showPopupWindow(url);
            }
        });
        return convertView;
    }

    /**
     * Creates a new focusable, parent-filling popup on each tap and shows it before loading the
     * image. PhotoViewAttacher is attached afterwards to add zoom and pan to the loaded view.
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    private void showPopupWindow(String url) {
        View mSurroundLayout = LayoutInflater.from(context).inflate(
                R.layout.anim_pop, null);
        PopupWindow menuPop = new PopupWindow(mSurroundLayout,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        menuPop.setBackgroundDrawable(new BitmapDrawable());
        menuPop.showAsDropDown(top, 0, 0);
        menuPop.setFocusable(true);
        menuPop.setOutsideTouchable(false);
        menuPop.update();
        ImageView mImageView = (ImageView) mSurroundLayout
                .findViewById(R.id.item_image);
        imageLoader.displayImage(url, mImageView, ImageLoderUtil.getNomalImageOptions());
        PhotoViewAttacher mAttacher = new PhotoViewAttacher(mImageView);
        mAttacher.update();
    }

}
