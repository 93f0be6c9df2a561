/*
 * Binds building rows, each with a tappable check icon, and keeps a separate list of the items the
 * user has ticked. Tapping a row's icon calls updateChooseStatus. That method flips the item's
 * chosen flag, adds the item to mSelectedData or drops it, reports the new count through the
 * listener and redraws, and getView then draws the icon from that flag. delLp removes an item by
 * building ID from both the selection and the backing list, while resetNum empties only the
 * selection. Counts are reported only while a listener is set, so set it before the user can tap.
 */
package com.braretix.housingprice.business.newhouse.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.HBaseAdapter;
import com.braretix.housingprice.business.newhouse.LpCompareListActivity;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.entity.newhouse.LpCmpItem;
import com.braretix.library.api.entity.newhouse.LpSaleStatus;
import com.melbetor.library.helper.ImageLoader.ImageLoader;
import com.melbetor.library.util.ViewHolder;
import com.melbetor.library.util.iconfont.IconfontUtil;

import java.util.ArrayList;

public class LpChooseListAdapter extends HBaseAdapter<LpCmpItem> {

    /**
     * One loader instance, fetched in the constructor and reused on every bind.
     */
    private ImageLoader imageLoader;
    /**
     * Receives the current selection size after every toggle, delete and reset; it may stay null,
     * in which case counts are simply not reported.
     */
    private LpCompareListActivity.ChooseListener OnChooseListener;
    /**
     * Sale-status text colours, resolved once in the constructor as colour ints through getColor
     * so getView does not look them up per row.
     */
    private int blueResID;
    private int greenResID;
    private int grayResID;

    public void setOnChooseListener(LpCompareListActivity.ChooseListener onChooseListener) {
        OnChooseListener = onChooseListener;
    }

    /**
     * 被选择的楼盘
     */
    private ArrayList<LpCmpItem> mSelectedData = new ArrayList<>();

    public LpChooseListAdapter(Context context, ArrayList<LpCmpItem> list) {
        super(context, list);
        imageLoader = ImageLoader.getInstance(context);
        blueResID = context.getResources().getColor(R.color.color_of_1178ca);
        greenResID = context.getResources().getColor(R.color.color_of_5eabef);
        grayResID = context.getResources().getColor(R.color.color_of_999999);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A layout is inflated only when no recycled row is passed in; otherwise the old row is
        // rebound, so each branch below must set every property it changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cmp_lp_list_layout, null);
        }

        // 查找视图
        final ImageView iv_list_item = ViewHolder.get(convertView, R.id.iv_list_item_img);
        final TextView tv_check_ic = ViewHolder.get(convertView, R.id.tv_check_status_ic);
        TextView tv_region_name = ViewHolder.get(convertView, R.id.tv_region_name);
        TextView tv_price = ViewHolder.get(convertView, R.id.tv_price);
        TextView tv_house_name = ViewHolder.get(convertView, R.id.tv_house_name);
        TextView tv_house_sale_status = ViewHolder.get(convertView, R.id.tv_house_sale_status);

        // 列表数据
        LpCmpItem bean = (LpCmpItem) getItem(position);
        // 加载图片
        imageLoader.loadImage(iv_list_item, bean.getsImgUrl(), R.drawable.lp_default);
        // 是否勾选
        if (bean.isChoosed()) {
            tv_check_ic.setTextColor(mContext.getResources().getColor(R.color.lib_red));
            IconfontUtil.setIcon(mContext, tv_check_ic, FangjiadpIcon.LP_CMP_CHECKED_IC);
        } else {
            tv_check_ic.setTextColor(mContext.getResources().getColor(R.color.color_of_999999));
            IconfontUtil.setIcon(mContext, tv_check_ic, FangjiadpIcon.LP_CMP_UNCHECKED_IC);
        }
        // A new listener is attached on every bind so that a recycled row toggles the item at its
        // current position, not the one it showed before.
        tv_check_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateChooseStatus(position);
            }
        });
        tv_region_name.setText(bean.getsRegion());
        // Price and unit are joined with no separator, e.g. "12000" and "/m2" give "12000/m2".
        tv_price.setText(bean.getsPrice() + bean.getsPriceUnit());
        tv_house_sale_status.setText(bean.getsSaleStatus());
        tv_house_name.setText(bean.getsName());

        // Only the three known statuses restyle the badge; any other value leaves the colour and
        // background the recycled row already had.
        int saleStatus = bean.getiSaleStatus();
        if (saleStatus == LpSaleStatus.SALE_OUT.value()) {
            tv_house_sale_status.setTextColor(grayResID);
            tv_house_sale_status.setBackgroundResource(R.drawable.shape_hollow_rectangle_gray);
        } else if (saleStatus == LpSaleStatus.ON_SALING.value()) {
            tv_house_sale_status.setTextColor(greenResID);
            tv_house_sale_status.setBackgroundResource(R.drawable.shape_hollow_rectangle_green);
        } else if (saleStatus == LpSaleStatus.UNDER_SALING.value()) {
            tv_house_sale_status.setTextColor(blueResID);
            tv_house_sale_status.setBackgroundResource(R.drawable.shape_hollow_rectangle_bule);
        }
        return convertView;
    }

    /**
     * 更改勾选状态
     *
     * @param position
     */
    public void updateChooseStatus(int position) {
        // If getItem returns null for this position, nothing changes and no count is reported.
        LpCmpItem bean = (LpCmpItem) getItem(position);
        if (bean != null) {
            // The flag is flipped first, and the add or remove follows its new value, so
            // mSelectedData holds the items whose flag was set through this method.
            bean.setIsChoosed(!bean.isChoosed());
            if (bean.isChoosed()) {
                mSelectedData.add(bean);
            } else {
                // remove(Object) drops the first element equal to bean and keeps the order of the
                // rest.
                mSelectedData.remove(bean);
            }

            if (OnChooseListener != null) {
                OnChooseListener.onCheckNum(mSelectedData.size());
            }
            // Redraw so the check icon picks up the new flag.
            notifyDataSetChanged();
        }

    }

    /**
     * 清除已勾选个数
     */
    public void resetNum() {
        // Only the tracked list and the reported count are cleared; the items' chosen flags and
        // the rows already drawn are left as they are.
        mSelectedData.clear();
        if (OnChooseListener != null) {
            OnChooseListener.onCheckNum(mSelectedData.size());
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so callers see later toggles and removals.
     */
    public ArrayList<LpCmpItem> getSelectedData() {
        return mSelectedData;
    }

    /**
     * del lpItem from mSelectedData && mList
     *
     * @param lpID id
     */
    public void delLp(String lpID) {
        // A null or non-numeric lpID makes Integer.parseInt throw, and the ID falls back to 0,
        // which then matches only items whose building ID is 0.
        int iLpID = 0;
        try {
            iLpID = Integer.parseInt(lpID);
        } catch (Exception e) {
            iLpID = 0;
        }

        // clear mSelectedData List
        for (int i = 0; i < mSelectedData.size(); i++) {
            if (iLpID == mSelectedData.get(i).getiBuildingID()) {
                mSelectedData.remove(i);
                break;
            }
        }
        // The count is reported after the selection shrinks but before the row list does.
        if (OnChooseListener != null) {
            OnChooseListener.onCheckNum(mSelectedData.size());
        }

        // clear mList List
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getiBuildingID() == iLpID) {
                mList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the text cut to fit mTextLength pixels, with a trailing ellipsis. It measures with
     * the view's own paint (getPaint returns that paint, so the view itself is changed) after
     * setting the paint to the view's text size.
     */
    private String measureTextWidth(TextView textView, int mTextLength) {
        Paint paint = textView.getPaint();
        // 使用 TextView 的字号进行测量
        paint.setTextSize(textView.getTextSize());

        return (String) TextUtils.ellipsize(textView.getText(), (TextPaint) paint,
                mTextLength, TextUtils.TruncateAt.END);
    }
}
