/*
 * Runs a new-house search form with region, price and layout pickers, a keyword field that hands
 * off to a search screen, and a group of feature tags. When the views are ready, init reads the
 * configured city, starts two background loads (filter options and feature tags) and registers on
 * EventBus for keyword and city events. Picker results return through onActivityResult under
 * request codes 256 to 258 and are written into one shared NewHouseFilterParam. The search button
 * or a tag tap then passes that object to the list screen. Three flags let a repeat load for the
 * same city retry only the part that failed.
 */
package com.braretix.housingprice.business.find.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braretix.housingprice.FangJiaDpConfig;
import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.base.BaseProjectFragment;
import com.braretix.housingprice.base.envetbus.entity.SearchKeyWordData;
import com.braretix.housingprice.business.CitySelectActivity_;
import com.braretix.housingprice.business.find.LayoutConditionActivity_;
import com.braretix.housingprice.business.find.PriceConditionActivity_;
import com.braretix.housingprice.business.find.RegionConditionActivity_;
import com.braretix.housingprice.business.newhouse.NewHouseListActivity;
import com.braretix.housingprice.business.newhouse.SearchActivity_;
import com.braretix.housingprice.business.newhouse.data.FilterType;
import com.braretix.housingprice.business.newhouse.data.NewHouseFilterParam;
import com.braretix.housingprice.util.iconfont.FangjiadpIcon;
import com.braretix.library.api.FangjiadpApi;
import com.braretix.library.api.entity.CityListApiEntity;
import com.braretix.library.api.entity.newhouse.FilterBean;
import com.braretix.library.api.entity.newhouse.FilterfeaturesItem;
import com.braretix.library.api.entity.newhouse.NewHouseFilterEntity;
import com.braretix.library.api.entity.newhouse.NewHouseFilterfeaturesEntity;
import com.melbetor.library.util.iconfont.IconfontUtil;
import com.melbetor.library.util.iconfont.depend.Icon;
import com.melbetor.library.widget.IconEditText;
import com.melbetor.library.widget.TagGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * description:找房界面Fragment
 */
@EFragment(R.layout.fragment_find_house)
public class FindHouseFragment extends BaseProjectFragment {
    /**
     * AndroidAnnotations injects these views from the fragment layout, so they can be used from
     * init onward.
     */
    @ViewById(R.id.find_title_city)
    TextView findCityTitle;
    @ViewById(R.id.find_title_city_ic)
    TextView findCityIC;

    @ViewById(R.id.icon_edt_search)
    IconEditText mIcon_edt_search;//输入楼盘名称
    @ViewById(R.id.hs_xf_category_region)
    RelativeLayout layoutRegion;
    @ViewById(R.id.hs_xf_category_price)
    RelativeLayout layoutPrice;
    @ViewById(R.id.hs_xf_category_layout)
    RelativeLayout layoutLayout;
    @ViewById(R.id.hs_xf_suggest)
    TagGroup hs_xf_suggest;//默认的标签集合

    @ViewById(R.id.hs_xf_reset_btn)
    Button btnReset;
    @ViewById(R.id.hs_xf_search_btn)
    Button btnSearch;

    /**
     * init fills these by searching inside each category row, because all three rows reuse the
     * same two child ids.
     */
    private TextView tvRegionLabel;
    private TextView tvRegion;
    private TextView tvPriceLabel;
    private TextView tvPrice;
    private TextView tvLayoutLabel;
    private TextView tvLayout;


    /**
     * onAttach sets this by casting the host activity. It supplies the API context, the loading
     * dialog and soft-keyboard handling.
     */
    private BaseProjectActivity mContext;
    /**
     * init creates this single param object. Clicks, tag taps and picker results all write into
     * it, and a reset clears everything in it except the city ID.
     */
    private NewHouseFilterParam houseFilterParam;
    /**
     * getFeatureFilterData fills this list together with mTagsMap. If two features share a name,
     * the list shows the name twice but the map keeps only the last code.
     */
    private ArrayList<String> tags = new ArrayList<>();//推荐标签
    /* 展示标签和CODE的键值对 */
    private HashMap<String,String> mTagsMap = new HashMap<>();

    /**
     * The default pair is the city whose data was last requested, and the current pair is the city
     * asked for now. loadFilterData compares the two IDs to choose between a full load and a
     * retry.
     */
    private String defaultCityID = "";
    private String defaultCityName = "";
    private String currentCityID = "";
    private String currentCityName = "";

    /**
     * The tap is ignored for an empty tag or a tag with no stored code. Otherwise the feature ID
     * is added to the shared param, so earlier region, price or layout choices stay in it.
     */
    private TagGroup.OnTagClickListener mTagClickListener = new TagGroup.OnTagClickListener() {
        @Override
        public void onTagClick(String tag) {
            if(!TextUtils.isEmpty(tag)) {
                if(mTagsMap.containsKey(tag)) {
                    houseFilterParam.setFeatureID(mTagsMap.get(tag));
                    NewHouseListActivity.jumpToNewHouseListActivity(mContext, houseFilterParam, FilterType.FEATURE);
                }
            }
        }
    };


    ///////////////////////////////////////////////////////////////////////////
    // Click
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 区域条件触发
     */
    @Click(R.id.hs_xf_category_region)
    void onClickConditionRegion(){
        // This does nothing until filter data has loaded with a region list. Request code 256 is
        // matched in onActivityResult.
        if(null != filterBean && null != filterBean.getRegion()){
            RegionConditionActivity_.intent(this).filterBean(filterBean).startForResult(256);
        }
    }

    /**
     * 价格条件触发
     */
    @Click(R.id.hs_xf_category_price)
    void onClickConditionPrice(){
        // Same guard as the region row, for price data. Request code 257 is matched in
        // onActivityResult.
        if(null != filterBean && null != filterBean.getPrice()){
            PriceConditionActivity_.intent(this).filterBean(filterBean).startForResult(257);
        }
    }

    /**
     * 户型条件触发
     */
    @Click(R.id.hs_xf_category_layout)
    void onClickConditionLayout(){
        // Same guard for layout data. Request code 258 is matched in onActivityResult.
        if(null != filterBean && null != filterBean.getLayout()){
            LayoutConditionActivity_.intent(this).filterBean(filterBean).startForResult(258);
        }
    }
    @Click(R.id.find_title_city)
    void onClickConditionCity(){
        // The city picker needs no filter data, so it opens even when that load failed.
        CitySelectActivity_.intent(this).start();
    }

    @AfterViews
    void init() {
        // The param must exist before loadFilterData or any event handler writes into it.
        houseFilterParam = new NewHouseFilterParam();

        IconfontUtil.setIcon(mContext, mIcon_edt_search.getLeftIcon(), new Icon[]{FangjiadpIcon.SEARCH_IC});
        IconfontUtil.setIcon(mContext, mIcon_edt_search.getRightIcon(), new Icon[]{FangjiadpIcon.CANCEL_IC});
        IconfontUtil.setIcon(mContext, findCityIC, new Icon[]{FangjiadpIcon.ARROW_DOWN_IC});

        tvRegionLabel = (TextView) layoutRegion.findViewById(R.id.condition_category_tv);
        tvRegion = (TextView) layoutRegion.findViewById(R.id.condition_name_tv);
        tvPriceLabel = (TextView) layoutPrice.findViewById(R.id.condition_category_tv);
        tvPrice = (TextView) layoutPrice.findViewById(R.id.condition_name_tv);
        tvLayoutLabel = (TextView) layoutLayout.findViewById(R.id.condition_category_tv);
        tvLayout = (TextView) layoutLayout.findViewById(R.id.condition_name_tv);

        tvRegionLabel.setText(R.string.search_xf_search_region);
        tvPriceLabel.setText(R.string.search_xf_search_price);
        tvLayoutLabel.setText(R.string.search_xf_search_layout);
        tvRegion.setText(R.string.search_xf_search_default_value);
        tvPrice.setText(R.string.search_xf_search_default_value);
        tvLayout.setText(R.string.search_xf_search_default_value);
        /*获取默认城市名称*/
        CityListApiEntity.CityBean mDefaultCityBean = FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext);
        // currentCityID is still empty at this point, so the first loadFilterData call takes its
        // full-load branch and adopts this city.
        defaultCityID = mDefaultCityBean.getiCodeID();
        defaultCityName = mDefaultCityBean.getsName();

        //重新设置推荐标签的监听事件
        hs_xf_suggest.setOnTagClickListener(mTagClickListener);
        mIcon_edt_search.getEditext().clearFocus();
        // TYPE_NULL keeps the keyboard from opening here. A tap opens the search screen instead,
        // tagged with this fragment's type so the returned keyword can be recognised in onEvent.
        mIcon_edt_search.getEditext().setInputType(InputType.TYPE_NULL);
        mIcon_edt_search.getEditext().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //激活新Activity，关闭软键盘。
                mContext.toggleSoftInput(mIcon_edt_search.getEditext());
                SearchActivity_.intent(mContext).mJumpFlage(SearchKeyWordData.TYPE_OF_FIND_XF_FRAGMENT).start();
            }
        });

        //开始加载条件筛选数据
        loadFilterData();

        // Registration comes after the first load has started. onDetach unregisters it.
        EventBus.getDefault().register(this);
    }

    /**
     * Only keyword events tagged for this fragment are handled. The keyword is placed in the field
     * and the search runs at once, just as the search button does.
     */
    public void onEvent(SearchKeyWordData mKeyWordData){
        if(null != mKeyWordData) {
            String mKeyword = mKeyWordData.keyword;
            if(null != mKeyword && mKeyWordData.type == SearchKeyWordData.TYPE_OF_FIND_XF_FRAGMENT) {
                mIcon_edt_search.setText(mKeyword);
                onClickStartSearch();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This pairs with the register call in init, so a detached fragment gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The city ID goes into the param and the current city, then loadFilterData decides the work.
     * For example, with default A, event B triggers a reset and both requests; event A again only
     * retries the parts that failed.
     */
    public void onEvent(CityListApiEntity.CityBean mCityBean){
        if(null != mCityBean){
            houseFilterParam.setCityID(mCityBean.getiCodeID());
            currentCityID = mCityBean.getiCodeID();
            currentCityName = mCityBean.getsName();
            loadFilterData();
        }
    }




    @Click(R.id.hs_xf_reset_btn)
    void onClickResetAll(){
        resetAllCondition();
    }

    @Click(R.id.hs_xf_search_btn)
    void onClickStartSearch(){
        // The keyword is read at click time and is an empty string when nothing was typed.
        houseFilterParam.setKeyword(mIcon_edt_search.getEditext().getText().toString());
        NewHouseListActivity.jumpToNewHouseListActivity(mContext, houseFilterParam, FilterType.MULTY);

    }

    private FilterBean filterBean;

    /**
     * This runs on a background thread. filterBean and the flag are cleared first, so picker taps
     * do nothing while a load is in progress.
     */
    @Background(id = "getnewHouseFilter")
    protected void getNewHouseFilter(String cityID) {
        isFilterLoaded = false;
        filterBean = null;
        NewHouseFilterEntity mFilterEntity = FangjiadpApi.getInstance(mContext).getNewHouseFilter(cityID);
        if (mContext.commonDealWithNetData(mFilterEntity)) {
            filterBean = mFilterEntity.getData();
            if(null != filterBean){
                // The flag is set only when the response passes commonDealWithNetData and carries
                // data, so reload retries the request otherwise.
                isFilterLoaded = true;
            }
        }
        // This closes the dialog opened in loadFilterData whether the request succeeded or not.
        // Clearing isFirstLoad here lets reload act afterwards.
        mContext.libCloseLoadingProgress();
        isFirstLoad = false;
    }



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseProjectActivity, or this cast throws.
        mContext = (BaseProjectActivity)activity;
    }

    //加载条件筛选数据
    public synchronized void loadFilterData() {

        // Same city after the first call: only reload. New city, or the first call with an empty
        // current city: sync the default and current pairs, reset the form, update the title and
        // param, show the loading dialog, and start both background loads.
        if(!TextUtils.isEmpty(currentCityID) && defaultCityID.equals(currentCityID)){
            reload();
        }else{
            if (TextUtils.isEmpty(currentCityID)) {
                currentCityID = defaultCityID;
                currentCityName = defaultCityName;
            }else{
                defaultCityID = currentCityID;
                defaultCityName = currentCityName;
            }
            resetAllCondition();
            getFeatureFilterData(currentCityID);
            findCityTitle.setText(currentCityName);
            houseFilterParam.setCityID(currentCityID);
            mContext.libShowLoadingProgress();
            getNewHouseFilter(currentCityID);
        }
    }

    /**
     * isFirstLoad stays true until either background load finishes. Until then reload does
     * nothing, so a quick repeat call cannot duplicate the initial requests.
     */
    private boolean isFirstLoad = true;
    private boolean isFilterLoaded = false;
    private boolean isFeatureLoaded = false;

    @Background(id = "getFeatureFilterData")
    void getFeatureFilterData(String mCityCode){
        // The list and map are cleared before filling, so tags from a previous city never stay.
        // isFeatureLoaded becomes true only when at least one feature arrives.
        isFeatureLoaded = false;
        NewHouseFilterfeaturesEntity mResult = FangjiadpApi.getInstance(mContext).getNewHouseFilterfeatures(mCityCode);
        //服务器返回值判断
        tags.clear();
        mTagsMap.clear();
        if (mContext.commonDealWithNetData(mResult,false)) {
            if (null != mResult.getData()) {
                final ArrayList<FilterfeaturesItem> filterfeaturesItems = mResult.getData().getFeatures();

                if(null != filterfeaturesItems) {
                    if(!filterfeaturesItems.isEmpty()){
                        for (int i = 0; i < filterfeaturesItems.size(); i++) {
                            //设置TagGroup的Tag
                            tags.add(filterfeaturesItems.get(i).getsName());
                            //设置TagMap
                            mTagsMap.put(filterfeaturesItems.get(i).getsName(), filterfeaturesItems.get(i).getsCode());
                        }
                        isFeatureLoaded = true;
                    }
                }
            }
        }
        isFirstLoad = false;
        // updateTagGroup is called from the background thread, and the UiThread annotation moves
        // the view update onto the main thread.
        updateTagGroup();
    }

    @UiThread(propagation = UiThread.Propagation.REUSE)
    void updateTagGroup(){
        // An empty list hides the group and clears any tags it already shows.
        if(null != tags && tags.size()>0){
            hs_xf_suggest.setVisibility(View.VISIBLE);
            hs_xf_suggest.setTags(tags);
        }else{
            hs_xf_suggest.setVisibility(View.GONE);
            hs_xf_suggest.setTags("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is used only if it is OK, has data and carries a code extra. A missing name
        // becomes an empty label, and the request code picks which param field and row text to
        // update.
        if(null != data && mContext.RESULT_OK == resultCode){
            String mResponseCode = data.getStringExtra("condition_key_of_search");
            if(null != mResponseCode){
                String mResponseName = data.getStringExtra("condition_key_of_search_name");
                if(TextUtils.isEmpty(mResponseName)) mResponseName = "";
                switch (requestCode) {
                    case 256:
                        houseFilterParam.setRegionID(mResponseCode);
                        tvRegion.setText(mResponseName);
                        break;
                    case 257:
                        houseFilterParam.setPriceID(mResponseCode);
                        tvPrice.setText(mResponseName);
                        break;
                    case 258:
                        houseFilterParam.setLayoutID(mResponseCode);
                        tvLayout.setText(mResponseName);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    /**
     * Every row label returns to its default text and the keyword is cleared. The param keeps its
     * city ID, so after a city switch the new city still applies.
     */
    private void resetAllCondition(){
        tvLayout.setText(R.string.search_xf_search_default_value);
        tvPrice.setText(R.string.search_xf_search_default_value);
        tvRegion.setText(R.string.search_xf_search_default_value);
        mIcon_edt_search.getEditext().setText("");

        houseFilterParam.clearAllWithOutCityID();
    }
    private void reload(){
        // Before the first load finishes this does nothing. After that, each part is re-requested
        // only if its last attempt failed.
        if(!isFirstLoad){
            if(!isFeatureLoaded){
                getFeatureFilterData(currentCityID);
            }
            if(!isFilterLoaded){
                getNewHouseFilter(currentCityID);
            }
        }

    }
}
