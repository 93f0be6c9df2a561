/*
 * Shows either search results or search history in one list, colouring the current keyword where
 * it occurs in a name or address. setData replaces the rows, records the keyword and the mode, and
 * redraws. getView styles each row by that mode, and in result mode it turns the first row into a
 * quoted search entry with an arrow. isClearHistoryItem lets the owner tell the position just past
 * the history rows apart from real entries.
 */
package com.braretix.housingprice.business.newhouse.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braretix.housingprice.R;
import com.braretix.housingprice.widget.RightArrowIcon;
import com.braretix.library.api.entity.newhouse.search.SearchData;
import com.melbetor.library.util.ViewHolder;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Colour ints for name text in history mode and in result mode, resolved in the constructor.
     */
    int textColorOfHistory = 0;
    int textColorOfResult = 0;

    private String keyword;
    private boolean isHistory;
    private ArrayList<SearchData> listData = new ArrayList<>();
    /**
     * A single span object, created once and passed to every setSpan call.
     */
    private CharacterStyle colorSpan;

    public SearchAdapter(Context context) {
        mContext = context;
        colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.default_orange_color));
        textColorOfHistory = context.getResources().getColor(R.color.color_of_666666);
        textColorOfResult = context.getResources().getColor(R.color.color_of_333333);
    }

    /**
     * 设置数据
     */
    public void setData(ArrayList<SearchData> data, String keyword, boolean isHistory) {
        // The adapter keeps its own list: the caller's elements are copied in, and null data
        // leaves the list empty rather than failing.
        listData.clear();
        if (data != null) {
            listData.addAll(data);
        }
        this.keyword = keyword;
        this.isHistory = isHistory;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public Object getItem(int position) {
        // get(position) throws IndexOutOfBoundsException for a position outside the list.
        return listData == null ? null : listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search, parent, false);
        }
        // 数据
        SearchData house = listData.get(position);

        // 视图
        RightArrowIcon indexer = (RightArrowIcon) ViewHolder.get(convertView, R.id.index);
        TextView tvName = (TextView) ViewHolder.get(convertView, R.id.item_search_house_name_tv);
        // History rows use the lighter colour and never show the arrow.
        if (isHistory) {
            tvName.setTextColor(textColorOfHistory);
            indexer.setVisibility(View.GONE);
            tvName.setText(getHighLightString(house.getsLpName(), keyword));
        } else {
            // In result mode, the first row wraps the name as 搜索"name" and shows the arrow; e.g.
            // the name ABC shows as 搜索"ABC". The keyword is searched for in the whole wrapped
            // string.
            if (position == 0) {
                indexer.setVisibility(View.VISIBLE);
                tvName.setText(getHighLightString(String.format("%s%s%s%s", "搜索", "\"",
                        house.getsLpName(), "\""), keyword));
            } else {
                tvName.setText(getHighLightString(house.getsLpName(), keyword));
                indexer.setVisibility(View.GONE);
            }
            tvName.setTextColor(textColorOfResult);
        }
        TextView tvAddress = (TextView) ViewHolder.get(convertView, R.id.item_search_house_address_tv);
        String address = house.getsLpAddr();
        // An empty address hides the view, so a recycled row does not show the previous address.
        if (!TextUtils.isEmpty(address)) {
            tvAddress.setText(getHighLightString(address, keyword));
            tvAddress.setVisibility(View.VISIBLE);
        } else {
            tvAddress.setVisibility(View.GONE);
        }

        return convertView;
    }

	/*
     * 判断是否为清除历史的item
	 */

    public boolean isClearHistoryItem(int position) {
        // True only in history mode, with at least one entry, at a position equal to the entry
        // count; with 3 entries, position 3 returns true and positions 0 to 2 return false.
        return isHistory && position == listData.size() && listData.size() != 0;
    }

    private SpannableString getHighLightString(String source, String keyword) {

        SpannableString result;
        // An empty source gives null, which TextView.setText shows as empty text.
        if (TextUtils.isEmpty(source)) {
            result = null;
        } else {
            result = new SpannableString(source);
            if (!TextUtils.isEmpty(keyword)) {
                // 使用正则表达式进行多次匹配
                Pattern p = Pattern.compile(Pattern.quote(keyword));
                Matcher m = p.matcher(result);
                while (m.find()) {
                    int start = m.start();
                    int end = m.end();
                    result.setSpan(colorSpan, start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return result;
    }

}
