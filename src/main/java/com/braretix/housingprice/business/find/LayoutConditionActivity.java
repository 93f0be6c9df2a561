/*
 * Shows the layout filter from the FilterBean passed in the start intent as one single-list tab,
 * and hands the picked entry back to the caller. init stops when the bean or its layout section is
 * missing. Otherwise it sets the title and colours before building the list, because the tab reads
 * the colours when it is created. A tap puts the chosen code ID and name in the result intent and
 * finishes the activity.
 */
package com.braretix.housingprice.business.find;

import android.content.Intent;
import android.widget.ListView;

import com.braretix.housingprice.R;
import com.braretix.library.api.entity.newhouse.FilterBean;
import com.braretix.library.api.entity.newhouse.FilterLayoutItem;
import com.melbetor.library.widget.select.depend.SelectItemModel;
import com.melbetor.library.widget.select.depend.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 户型选择页面
 */
@EActivity(R.layout.activity_search_condition)
public class LayoutConditionActivity extends BaseSearchConditionActivity {

    @Extra
    FilterBean filterBean;

    @AfterViews
    void init() {
        if (filterBean == null || filterBean.getLayout() == null)
            return;
        displayPageTitle(filterBean.getLayout().getsName());
        setIndicatorColor(getResources().getColor(R.color.default_orange_color));
        setTextColor(getResources().getColor(R.color.color_of_333333));
        initListViewData();
    }

    private void initListViewData() {
        List<SelectItemModel> layoutList = new ArrayList<>();
        ArrayList<FilterLayoutItem> filterLayoutList = null;
        if (filterBean.getLayout() != null && filterBean.getLayout().getList() != null) {
            filterLayoutList = filterBean.getLayout().getList();
        }
        if (filterLayoutList != null) {
            for (FilterLayoutItem itemChild : filterLayoutList) {
                // String.valueOf turns each code ID into the item id that the click handler later
                // returns as condition_key_of_search.
                layoutList.add(new SelectItemModel(String.valueOf(itemChild.getiCodeID()), itemChild.getsName()));
            }
        }
        // On a fresh activity mItems is empty, so getTab(2) is null and the add branch builds the
        // tab.
        if (getTab(2) != null) {
            updateTabSingleList(2, filterBean.getLayout().getsName(), layoutList);
        } else {
            addTabSingleList(filterBean.getLayout().getsName(), layoutList, new OnItemClickListener() {
                @Override
                public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                    // A tap on the same id as the last accepted tap is ignored; since an accepted
                    // tap finishes the activity, this only stops repeats before it closes.
                    if ((lastChooseID != null && item.getId().equals(lastChooseID)))
                        return;
                    lastChooseID = item.getId();
                    Intent in = new Intent();
                    in.putExtra("condition_key_of_search", lastChooseID);
                    in.putExtra("condition_key_of_search_name", item.getName());
                    setResult(RESULT_OK, in);
                    finish();
                }
            });
        }
    }

    /**
     * Id of the last item returned to the caller; null until the first accepted tap.
     */
    private String lastChooseID;
}
