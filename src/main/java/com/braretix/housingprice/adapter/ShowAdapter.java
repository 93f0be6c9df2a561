/*
 * Shows saved houses from either the favourites database (type 1) or the history database (any
 * other type). Items are shown in reverse list order, so the last added appears first. Each row is
 * bound as a new house (category 1) or a second-hand one, and tapping it opens the matching detail
 * screen. A long press asks for confirmation, then deletes the item from its database and the
 * list, and refreshes. getView stores the row's holder in the shared viewHold field before showNew
 * or showSecond read it, so that order must be kept.
 */
package com.braretix.housingprice.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.activity.NewDetailActivity;
import com.braretix.housingprice.activity.SecondDetatilActivity;
import com.braretix.housingprice.bean.ShowBean;
import com.braretix.housingprice.utils.BaseApplication;
import com.braretix.housingprice.utils.ImageLoderUtil;
import com.braretix.housingprice.utils.ToastUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

@SuppressLint("InflateParams")
public class ShowAdapter extends BaseAdapter {

    private List<ShowBean> showBeans;
    private Context context;
    private LayoutInflater inflater;
    private ImageLoader mImageLoader;
    /**
     * Shared between getView and the two show methods, which use whatever holder getView last
     * assigned.
     */
    private ViewHold viewHold;
    /**
     * Only one of history and collect is created, according to type; the delete branch checks the
     * same type, so the null one is never touched.
     */
    private DbUtils history;
    private DbUtils collect;
    private int type;

    public ShowAdapter(Context context, List<ShowBean> showBeans, int type) {
        this.type = type;
        if (type == 1)
            collect = DbUtils.create(context, "collect.db");

        else
            history = DbUtils.create(context, "history.db");


        this.context = context;
        this.showBeans = showBeans;
        inflater = LayoutInflater.from(context);
        mImageLoader = ((BaseApplication) ((Activity) context).getApplication()).getImageLoader();
    }

    @Override
    public int getCount() {
        return showBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Reverses the list: with 5 items, position 0 maps to index 4 and position 4 to index 0.
        return showBeans.get(showBeans.size() - 1 - position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the underlying list index, matching getItem's reversal.
        return showBeans.size() - 1 - position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ShowBean bean = showBeans.get(showBeans.size() - 1 - position);
        Log.e("bean" + position, bean.toString());
        viewHold = new ViewHold();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.second_list_item, null);
            viewHold.community = (TextView) convertView
                    .findViewById(R.id.community);
            viewHold.price = (TextView) convertView.findViewById(R.id.price);
            viewHold.pic = (ImageView) convertView.findViewById(R.id.pic);
            viewHold.address = (TextView) convertView.findViewById(R.id.address);
            viewHold.level = (ImageView) convertView.findViewById(R.id.level);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        //新房
        if (bean.getCategory() == 1) {
            showNew(bean, convertView);

        } else {
            showSecond(bean, convertView);
        }
        // The listener captures this row's bean, so it is reset on every bind to follow recycled
        // rows.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context).setTitle("您确定要删除该项吗？")
                        .setNegativeButton("让我再想想", null)
                        .setPositiveButton("是的", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The database row is deleted first. If that throws DbException,
                                // the list stays unchanged, no toast appears, and the error is
                                // only printed.
                                try {
                                    if (type == 1) {
                                        collect.delete(bean);
                                        // remove(Object) drops the first list element equal to
                                        // bean by equals.
                                        showBeans.remove(bean);
                                    } else {
                                        history.delete(bean);
                                        showBeans.remove(bean);
                                    }
                                    // Refreshes the rows so the reversed positions are recomputed
                                    // from the shortened list.
                                    notifyDataSetChanged();
                                    ToastUtil.show(context, "删除完成");
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).create().show();

                // Returning true consumes the long press so the ordinary click does not also fire.
                return true;
            }
        });
        return convertView;
    }

    /**
     * Shows the level badge, mapping levels 0 to 3 to four drawables. Any other level leaves the
     * badge background as it already was. The click opens the new-house detail with the unit id
     * and the evaluation flag under "tag".
     */
    private void showNew(final ShowBean bean, View convertView) {
        viewHold.level.setVisibility(View.VISIBLE);
        viewHold.community.setText(bean
                .getUnitName());
        viewHold.price.setText(bean
                .getPrice());
        viewHold.address.setText(bean
                .getAddress());
        mImageLoader.displayImage(bean.getUnitPic(),
                viewHold.pic, ImageLoderUtil.getNomalImageOptions());
        switch (bean.getLevel()) {
            case 0:
                viewHold.level
                        .setBackgroundResource(R.drawable.ico_jkrs);
                break;
            case 1:
                viewHold.level
                        .setBackgroundResource(R.drawable.ico_tjgm);
                break;
            case 2:
                viewHold.level
                        .setBackgroundResource(R.drawable.ico_jsgm);
                break;
            case 3:
                viewHold.level
                        .setBackgroundResource(R.drawable.ico_cbgw);
                break;
            default:
                break;
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,
                        NewDetailActivity.class).putExtra("todetail",
                        bean.getUnitId()).putExtra("tag", bean.getEnvaluation()));

            }

        });
    }

    /**
     * Hides the level badge for second-hand houses. A positive block total shows the single price;
     * zero or less shows a min-max range. The click passes the bean's own city name rather than a
     * shared one.
     */
    private void showSecond(final ShowBean bean, View convertView) {
        viewHold.community.setText(bean.getUnitName());

        viewHold.level.setVisibility(View.GONE);
        if (bean.getBlockTotal() > 0) {
            viewHold.price.setText(bean.getPrice());
        } else {
            viewHold.price.setText(bean.getMinPrice() + "-" + bean.getMaxPrice());

        }
        viewHold.address.setText(bean.getAddress());
        mImageLoader.displayImage(bean.getUnitPic(),
                viewHold.pic, ImageLoderUtil.getNomalImageOptions());

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context,
                        SecondDetatilActivity.class).putExtra("todetail",
                        bean.getUnitId()).putExtra("city", bean.getCityName()));

            }

        });
    }

    class ViewHold {
        TextView community;
        TextView disdance, price, address;
        ImageView pic;
        ImageView level;
    }

}
