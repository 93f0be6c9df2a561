/*
 * Builds a three-tab filter bar (regions with sub-regions, price, layout) for new-house listings
 * from filter options fetched for a city, and reports each changed choice to a registered
 * listener. onActivityCreated picks the city, then a background fetch loads the options. On a good
 * response the bar is shown and initData runs on the UI thread to add or refresh the tabs; on a
 * bad one the bar is hidden. All tabs write into one shared FilterData, which needChangeFilter can
 * swap in before creation to load another city with earlier choices kept. A FilterDataCode set
 * beforehand is applied once after the tabs are built, then dropped.
 */
package com.braretix.housingprice.business.newhouse.filter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.business.newhouse.data.FilterData;
import com.braretix.housingprice.business.newhouse.data.FilterDataCode;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.newhouse.FilterBean;
import com.braretix.library.api.entity.newhouse.FilterLayoutItem;
import com.braretix.library.api.entity.newhouse.FilterPriceItem;
import com.braretix.library.api.entity.newhouse.FilterRegionItem;
import com.braretix.library.api.entity.newhouse.NewHouseFilterEntity;
import com.melbetor.library.util.UIUtil;
import com.melbetor.library.widget.select.SelectBar;
import com.melbetor.library.widget.select.depend.SelectItemModel;
import com.melbetor.library.widget.select.depend.SelectTab;
import com.melbetor.library.widget.select.depend.listener.OnItemClickListener;
import com.melbetor.library.widget.select.depend.listener.OnSubItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;

@EFragment
public class FilterSelectedBarFragment extends BaseProjectFragment {

    /**
     * The bar is this fragment's whole view. It stays null until onCreateView runs, which is why
     * the public methods check it first.
     */
    private SelectBar bar;
    /**
     * While this is null, clicks still relabel the tabs, but no id is written into mFilterData,
     * because the write and the callback share one condition.
     */
    private FilterSelectListener mFilterSelectListener = null;

    public interface FilterSelectListener {
        public void OnFilterSelectSucces(FilterData filterData);
    }
    /**
     * Every click handler writes into this same object and passes it to the listener, so the
     * listener receives this same instance each time.
     */
    private FilterData mFilterData;

    /**
     * Labels from the response, kept so resetFilterData can restore them; it falls back to fixed
     * labels when they are empty.
     */
    private String tab1_name;
    private String tab2_name;
    private String tab3_name;

    private String mCityID = null;
    /**
     * Tag for a region group with no sub-regions; clicking such a group completes the selection by
     * itself.
     */
    private final String noChild = "noChild";
    private String mSelectedCityID = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bar = new SelectBar(getActivity());
        bar.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIUtil.dip2px(getActivity(), 50.0F)));
        bar.setIndicatorColor(getResources().getColor(R.color.lib_red));
        return bar;
    }

    private Context mContext;

    /**
     * Set only by needChangeFilter. When true, mSelectedCityID is loaded instead of the configured
     * city, and the FilterData passed in is kept rather than replaced with an empty one.
     */
    private boolean isNeedChageFilter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initConfig();
        // Assigned before the fetch below, which hands it to the API client.
        mContext = getActivity();
        if(!isNeedChageFilter){
            getNewHouseFilter(mCityID);
        }else{
            getNewHouseFilter(mSelectedCityID);
        }

        bar.invalidate();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes any open dropdown when the fragment pauses.
        if (bar != null) {
            bar.hidePopup();
        }
    }

    /**
     * The configured city is read on every call. A FilterData with all three ids null is created
     * only when no changed filter was requested.
     */
    private void initConfig() {
        mCityID = FangJiaDpConfig.getInstance().getCurrentCityCode(getActivity());
        if(!isNeedChageFilter){
            mFilterData=new FilterData(null, null, null);
        }
    }

    /**
     * The first load adds each tab with its click listener. Later loads find the tab already
     * present and replace only its lists, so the listeners from the first load stay in use.
     */
    private void initData(FilterBean filterBean) {

        // 区域页数据
        final List<SelectItemModel> groups;
        final List<List<SelectItemModel>> groupsChilds;
        groups = new ArrayList<SelectItemModel>();
        groupsChilds = new ArrayList<List<SelectItemModel>>();

        ArrayList<FilterRegionItem> regionList = new ArrayList<FilterRegionItem>();
        if (filterBean.getRegion() != null && filterBean.getRegion().getList() != null) {
            regionList = filterBean.getRegion().getList();
        }
        // regionList stays empty when the response has no region list; the same holds for price
        // and layout below.
        for (FilterRegionItem region : regionList) {
            SelectItemModel simodel = new SelectItemModel(region.getiCodeID(), region.getsName());
            // A group whose children are null or empty gets the noChild tag.
            if (region.getChildren() == null || region.getChildren().size() == 0 || region.getChildren().isEmpty()) {
                simodel.setTag(noChild);
            }
            groups.add(simodel);
            ArrayList<SelectItemModel> regionTemp = new ArrayList<SelectItemModel>();
            if (region.getChildren() != null && region.getChildren().size() > 0 && !region.getChildren().isEmpty()) {

                for (FilterRegionItem cRegion : region.getChildren()) {
                    regionTemp.add(new SelectItemModel(cRegion.getiCodeID(), cRegion.getsName()));
                }
            }
            // One child list is added per group, even an empty one, so groupsChilds stays
            // index-aligned with groups; setGroupItemPosition relies on this when it reads
            // sub-list i for group i.
            groupsChilds.add(regionTemp);
        }
        // Without a region list the tab holds the one "不限" group, as the group list needs an entry.
        if (groups.isEmpty()) {
            SelectItemModel anyRegion = new SelectItemModel("", "不限");
            anyRegion.setTag(noChild);
            groups.add(anyRegion);
            groupsChilds.add(new ArrayList<SelectItemModel>());
        }

        // Null when the response has no region section.
        tab1_name = filterBean.getRegion() != null ? filterBean.getRegion().getsName() : null;
        // A non-null tab 0 means an earlier load already built it.
        if (bar.getTab(0) != null) {
            bar.updateTabDoubleList(0, tab1_name, groups, groupsChilds);

        } else {
            bar.addTabDoubleList(tab1_name, groups, groupsChilds, new OnSubItemClickListener() {
                // Name of the last group clicked. It lives as long as the listener, so it persists
                // across reloads.
                String groups_selected_text = null;
                @Override
                public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                    // The id is stored and the listener told only when it differs from the current
                    // region id; re-clicking the selected item just closes the popup.
                    if (mFilterSelectListener != null && !item.getId().equals(mFilterData.getRegionID())) {
                        mFilterData.setRegionID(item.getId());
                        mFilterSelectListener.OnFilterSelectSucces(mFilterData);
                    }
                    if (bar.getTab(0) != null) {



                        // A sub-item at position 0 labels the tab with the clicked group's name,
                        // not its own. If no group has been clicked yet, it looks for a group
                        // whose id equals the item's id and uses that name.
                        if (position == 0) {
                            if (groups_selected_text != null) {
                                bar.getTab(0).setText(groups_selected_text);
                            } else {
                                // Reads the groups the tab holds now, so the lookup reflects the
                                // latest update.
                                List<SelectItemModel> groups = bar.getTab(0).getGroupWrap().getItemData();
                                if (groups != null && groups.size() > 0) {
                                    for (int i = 0; i < groups.size(); i++) {
                                        if (item.getId().equals(groups.get(i).getId())) {
                                            bar.getTab(0).setText(groups.get(i).getName());
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            bar.getTab(0).setText(item.getName());
                        }
                    }
                    bar.hidePopup();
                }

                @Override
                public void OnGroupItemClick(ListView lv, SelectItemModel item, int position) {
                    String tag;
                    // A null tag becomes "" so the equals check below cannot throw.
                    if (TextUtils.isEmpty(item.getTag())) {
                        tag = "";
                    } else {
                        tag = item.getTag();
                    }
                    groups_selected_text = item.getName();
                    if (tag.equals(noChild) || TextUtils.isEmpty(item.getId())) {
                        if (mFilterSelectListener != null && !item.getId().equals(mFilterData.getRegionID())) {
                            mFilterData.setRegionID(item.getId());
                            mFilterSelectListener.OnFilterSelectSucces(mFilterData);
                        }
                        if (bar.getTab(0) != null) {
                            bar.getTab(0).setText(item.getName());
                        }
                        bar.hidePopup();
                    }
                }
            });
        }
        // 价格
        List<SelectItemModel> price_children = new ArrayList<SelectItemModel>();
        // Price ids are codes turned into strings with String.valueOf, so ids given to
        // selectFilterByID must use that form.
        ArrayList<FilterPriceItem> priceList = new ArrayList<FilterPriceItem>();
        if (filterBean.getPrice() != null && filterBean.getPrice().getList() != null) {
            priceList = filterBean.getPrice().getList();
        }
        for (FilterPriceItem price : priceList) {
            price_children.add(new SelectItemModel(String.valueOf(price.getiCodeID()), price.getsName()));
        }
        tab2_name = filterBean.getPrice() != null ? filterBean.getPrice().getsName() : null;
        if (bar.getTab(1) != null) {
            // The listener added on the first load stays attached.
            bar.updateTabSingleList(1, tab2_name, price_children);
        } else {
            bar.addTabSingleList(tab2_name, price_children, new OnItemClickListener() {

                @Override
                public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                    // Same rule as the region tab: notify only on a changed id.
                    if (mFilterSelectListener != null && !item.getId().equals(mFilterData.getPriceID())) {
                        mFilterData.setPriceID(item.getId());
                        mFilterSelectListener.OnFilterSelectSucces(mFilterData);
                    }
                    if (bar.getTab(1) != null) {
                        bar.getTab(1).setText(item.getName());
                    }
                    bar.hidePopup();

                }
            });
        }

        // 户型
        List<SelectItemModel> layout_children = new ArrayList<SelectItemModel>();
        // Layout options follow the same pattern as price, on tab 2.
        ArrayList<FilterLayoutItem> layoutList = new ArrayList<FilterLayoutItem>();
        if (filterBean.getLayout() != null && filterBean.getLayout().getList() != null) {
            layoutList = filterBean.getLayout().getList();
        }
        for (FilterLayoutItem layout : layoutList) {
            layout_children.add(new SelectItemModel(String.valueOf(layout.getiCodeID()), layout.getsName()));
        }
        tab3_name = filterBean.getLayout() != null ? filterBean.getLayout().getsName() : null;
        if (bar.getTab(2) != null) {
            bar.updateTabSingleList(2, tab3_name, layout_children);

        } else {
            bar.addTabSingleList(tab3_name, layout_children, new OnItemClickListener() {

                @Override
                public void OnItemClick(ListView lv, SelectItemModel item, int position) {
                    // Same rule as the other tabs: notify only on a changed id.
                    if (mFilterSelectListener != null && !item.getId().equals(mFilterData.getLayoutID())) {
                        mFilterData.setLayoutID(item.getId());
                        mFilterSelectListener.OnFilterSelectSucces(mFilterData);
                    }
                    if (bar.getTab(2) != null) {
                        bar.getTab(2).setText(item.getName());
                    }
                    bar.hidePopup();
                }
            });
        }

        // Runs only after all three tabs exist. The code is cleared and nulled so later reloads do
        // not apply it again.
        if (filterDataCode != null) {
            selectFilterByID(filterDataCode.getRegionID(), filterDataCode.getPriceID(), filterDataCode.getLayoutID());
            filterDataCode.clearaAll();
            filterDataCode = null;
        }
    }

    /**
     * Last loaded options. Nulled at the start of each fetch, so getFilterBean returns null while
     * a load runs or after a failed one.
     */
    private FilterBean filterBean = null;

    public FilterBean getFilterBean() {
        return filterBean;
    }

    @Background(id = "getnewHouseFilter")
    protected void getNewHouseFilter(String cid) {

        filterBean = null;

        NewHouseFilterEntity newHousefilterBean = FangjiadpApi.getInstance(mContext).getNewHouseFilter(cid);

        // A response that is null, not ok, or without data hides the bar.
        if (newHousefilterBean != null && newHousefilterBean.isOk() && newHousefilterBean.getData() != null) {
            filterBean = newHousefilterBean.getData();

            if (filterBean != null) {
                setBarVisible(true);
                initFilteUI(filterBean);
            }
        } else {
            setBarVisible(false);
        }
    }

    /**
     * Only moves the tabs' selections and labels; it neither writes mFilterData nor notifies the
     * listener. It does nothing before the view exists.
     */
    public void selectFilterByID(String regionID, String priceID, String layoutID) {

        if (bar != null) {
            setGroupItemPosition(regionID, 0);
            setSingleItemPosition(priceID,1);
            setSingleItemPosition(layoutID,2);
        }
    }

    private FilterDataCode filterDataCode;
    public void setFilterDataCode(FilterDataCode filterDataCode) {
        this.filterDataCode = filterDataCode;
    }

    /**
     * Two passes. The first pass matches on groups as described inside the loop. The second
     * searches every sub-list, and a match there overrides the first. For example, with ID "12", a
     * group "12" that has no sub-items is picked in the first pass, while a sub-item "12" is
     * picked in the second.
     */
    private void setGroupItemPosition(String ID,int tabIndex){
        SelectTab selectTab = bar.getTab(tabIndex);
        if (selectTab != null) {
            List<SelectItemModel> itemModelsGs = selectTab.getGroupWrap().getItemData();
            List<List<SelectItemModel>> itemModels = selectTab.getGroupWrap().getSubItemsData();
            if(itemModelsGs!=null&&itemModelsGs.size()>0){
                for (int i = 0; i < itemModelsGs.size(); i++) {
                    // First pass over the groups. It selects group i when both ids are empty, or
                    // when group i has no sub-items and its id equals the ID.
                    if (ID != null && itemModelsGs.get(i).getId() != null && (
                            (ID.equals("") && itemModelsGs.get(i).getId().equals(""))
                                    || (itemModels.get(i).size() == 0 && ID.equals(itemModelsGs.get(i).getId())))) {
                        selectTab.getGroupWrap().setSelectedItemPosition(i);
                        String str = selectTab.getGroupWrap().getItemData().get(i).getName();
                        if(!TextUtils.isEmpty(str)) selectTab.setText(str);
                        break;
                    }
                }
            }
            // The break below leaves only the inner loop, so if several groups hold a matching
            // sub-item, the last one found is selected.
            if(itemModels!=null&&itemModels.size()>0){
                for (int i=0;i<itemModels.size();i++){
                    if(itemModels.get(i)!=null&&itemModels.get(i).size()>0){
                        for (int j=0;j<itemModels.get(i).size();j++){
                            if(ID!=null &&ID.equals(itemModels.get(i).get(j).getId())){
                                selectTab.getGroupWrap().setSelectedItemPosition(i);
                                selectTab.getGroupWrap().setSelectedSubItemPosition(j);
                                // A sub-item sharing its group's id stands for the whole group, so
                                // the tab shows the group name; otherwise it shows the sub-item
                                // name.
                                if(ID.equals(itemModelsGs.get(i).getId())){
                                    String str = selectTab.getGroupWrap().getItemData().get(i).getName();
                                    if(!TextUtils.isEmpty(str)) selectTab.setText(str);
                                }else{
                                    String str = selectTab.getGroupWrap().getSubItemsData().get(i).get(j).getName();
                                    if(!TextUtils.isEmpty(str)) selectTab.setText(str);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Selects the first item whose id equals ID and labels the tab with its name. A null or
     * unknown ID leaves the tab unchanged.
     */
    private void setSingleItemPosition(String ID,int tabIndex){
        SelectTab selectTab = bar.getTab(tabIndex);
        if (selectTab != null) {
            List<SelectItemModel> itemModele = selectTab.getWrap().getItemData();
            if(itemModele!=null&&itemModele.size()>0){
                for (int i=0;i<itemModele.size();i++){
                    if(itemModele.get(i)!=null && ID!=null &&ID.equals(itemModele.get(i).getId())){
                        selectTab.getWrap().setSelectedItemPosition(i);
                        String Str = selectTab.getWrap().getItemAdapter().getItem(i).getName();
                        if(!TextUtils.isEmpty(Str)) selectTab.setText(Str);
                        return;
                    }
                }
            }
        }
    }

    /**
     * False before the view exists.
     */
    public boolean isSelectBarShowing(){
        return bar!=null ? bar.isShowingPopup() : false;
    }

    public void closeSeclectBar(){
        if(bar!=null) bar.hidePopup();
    }

    /**
     * Reloads options for another city into the existing tabs; mFilterData is left as it is.
     */
    public void updateFilterData(String cid) {
        if (bar != null) {
            getNewHouseFilter(cid);
        }
    }
    /**
     * These fields are read only in onActivityCreated and initConfig, so a call takes effect only
     * if it comes before them.
     */
    public void needChangeFilter(String cid,FilterData filterData) {
        isNeedChageFilter=true;
        mSelectedCityID=cid;
        mFilterData=filterData;
    }

    /**
     * Called from the background fetch, so it is posted to the UI thread. GONE also frees the
     * bar's space.
     */
    @UiThread
    protected void setBarVisible(boolean flag) {
        if (bar != null) {
            bar.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Moves each tab back to its first item, restores its label, and clears every id in
     * mFilterData without notifying the listener.
     */
    public void resetFilterData() {

        if (bar != null) {
            if (bar.getTab(0) != null) {
                bar.getTab(0).getGroupWrap().setSelectedItemPosition(0);
                bar.getTab(0).setText(TextUtils.isEmpty(tab1_name)?"区域":tab1_name);
            }
            if (bar.getTab(1) != null) {
                bar.getTab(1).getWrap().setSelectedItemPosition(0);
                bar.getTab(1).setText(TextUtils.isEmpty(tab2_name)?"价格":tab2_name);
            }
            if (bar.getTab(2) != null) {
                bar.getTab(2).getWrap().setSelectedItemPosition(0);
                bar.getTab(2).setText(TextUtils.isEmpty(tab3_name)?"户型":tab3_name);
            }
            if (mFilterData != null)
                mFilterData.clearAll();
        }
    }

    public void setOnFilterSelectListener(FilterSelectListener mFilterSelectListener) {
        this.mFilterSelectListener = mFilterSelectListener;
    }

    /**
     * Posted to the UI thread because initData changes the bar's views.
     */
    @UiThread
    protected void initFilteUI(FilterBean filterBean) {
        if (filterBean != null) {
            initData(filterBean);
        }
    }
}
