/*
 * Shows regions from the FilterBean as a two-level list, with regions as groups and their
 * sub-areas as children, and returns one chosen code ID and display name to the caller. Each
 * region gets a child list at the same position, which is empty when the region has none, and
 * regions without children are tagged noChild. A region tap returns a result only when the region
 * has that tag or an empty id; otherwise it just records the region name and waits for a sub-area
 * tap. That recorded name is returned when the first sub-area is picked.
 */
package com.braretix.housingprice.business.find;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ListView;

import com.braretix.housingprice.R;
import com.braretix.library.api.entity.newhouse.FilterBean;
import com.braretix.library.api.entity.newhouse.FilterRegionItem;
import com.melbetor.library.widget.select.depend.SelectItemModel;
import com.melbetor.library.widget.select.depend.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * 区域板块选择页面
 */
@EActivity(R.layout.activity_search_condition)
public class RegionConditionActivity extends BaseSearchConditionActivity {

    @Extra
    FilterBean filterBean;

    @AfterViews
    void init() {
        if (filterBean == null || filterBean.getRegion() == null)
            return;
        displayPageTitle(filterBean.getRegion().getsName());
        setIndicatorColor(getResources().getColor(R.color.default_orange_color));
        setTextColor(getResources().getColor(R.color.color_of_333333));
        initListViewData();

    }

    private void initListViewData() {
        List<SelectItemModel> regionList = new ArrayList<>();
        List<List<SelectItemModel>> regionChildList = new ArrayList<>();
        ArrayList<FilterRegionItem> filterRegionList = null;

        if (filterBean.getRegion() != null && filterBean.getRegion().getList() != null) {
            filterRegionList = filterBean.getRegion().getList();
        }
        if (filterRegionList != null) {
            for (FilterRegionItem item : filterRegionList) {
                SelectItemModel selectItemModel = new SelectItemModel(item.getiCodeID(), item.getsName());
                // A null or empty child list marks the region as a leaf, which lets
                // OnGroupItemClick return it directly.
                if (item.getChildren() == null || item.getChildren().size() == 0 || item.getChildren().isEmpty()) {// 没有子项
                    selectItemModel.setTag(noChild);
                }
                regionList.add(selectItemModel);

                // A child list is added for every region, even a leaf, so index n of
                // regionChildList matches index n of regionList; regions A with 2 sub-areas and B
                // with none give child lists of sizes 2 and 0.
                ArrayList<SelectItemModel> temp = new ArrayList<>();
                if (item.getChildren() != null && item.getChildren().size() >
                        0 && !item.getChildren().isEmpty()) {
                    for (FilterRegionItem itemChild : item.getChildren()) {
                        temp.add(new SelectItemModel(itemChild.getiCodeID(), itemChild.getsName()));
                    }
                }
                regionChildList.add(temp);
            }
        }
        // On a fresh activity no tab exists yet, so getTab(0) is null and the add branch builds
        // the tab.
        if (getTab(0) != null) {
            updateTabDoubleList(0, filterBean.getRegion().getsName(), regionList, regionChildList);
        } else {// 初次构建
            addTabDoubleList(filterBean.getRegion().getsName(), regionList, regionChildList, new OnSubItemClickListener() {
                // Name of the last tapped region, kept for the sub-area handler; null until a
                // region is tapped.
                String groups_selected_text = null;

                @Override
                public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                    if ((lastChooseID != null && item.getId().equals(lastChooseID)))
                        return;
                    lastChooseID = item.getId();
                    Intent in = new Intent();
                    in.putExtra("condition_key_of_search",
                            lastChooseID);
                    // Position 0 reports the region name instead of the item's own name; if no
                    // region was tapped first, the name extra is null.
                    if (position == 0) {// 首项使用所选区域名称
                        in.putExtra("condition_key_of_search_name", groups_selected_text);
                    } else {
                        in.putExtra("condition_key_of_search_name", item.getName());
                    }
                    setResult(RESULT_OK, in);
                    finish();
                }

                @Override
                public void OnGroupItemClick(ListView lv, SelectItemModel item, int position) {
                    String tag;
                    // A null or empty tag becomes "" so that the equals call below never runs on
                    // null.
                    if (TextUtils.isEmpty(item.getTag()))
                        tag = "";
                    else
                        tag = item.getTag();
                    // Recorded before any check, so even a region that returns early updates the
                    // name used for sub-area position 0.
                    groups_selected_text = item.getName();
                    // A region with sub-areas and a non-empty id stops here and waits for a
                    // sub-area tap; for example, tag "" with id "5" returns here, while a noChild
                    // region continues and is sent back.
                    if (!tag.equals(noChild) && !TextUtils.isEmpty(item.getId())) {// 选择区域有子级板块
                        return;
                    }
                    if ((lastChooseID != null && item.getId().equals(lastChooseID))) {
                        return;
                    }
                    lastChooseID = item.getId();
                    Intent in = new Intent();
                    in.putExtra("condition_key_of_search",
                            lastChooseID);
                    in.putExtra("condition_key_of_search_name", item.getName());
                    setResult(RESULT_OK, in);
                    finish();
                }
            });
        }
    }

    /**
     * Id of the last group or sub-area sent back; shared by both click handlers.
     */
    private String lastChooseID;
    /**
     * Marker set on leaf regions and compared in OnGroupItemClick.
     */
    private final String noChild = "noChild";
}
