/*
 * Builds a new-house search: per city it loads filter options and feature tags in the background,
 * lets the user pick region, price and layout on condition screens, and opens the new-house list
 * with the result. The choices accumulate in houseFilterParam, and filterBean must be loaded
 * before a condition screen can open. The default and current city IDs decide whether
 * loadFilterData reloads everything or only retries failed loads. EventBus delivers city changes
 * and search keywords between registration in init and unregistration in onDetach.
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

@EFragment(R.layout.fragment_find_house)
public class FindHouseFragmentForAc extends BaseProjectFragment {
	@ViewById(R.id.find_title_city_ic)
	TextView findCityIC;
	@ViewById(R.id.find_title_city)
	TextView findCityTitle;
	@ViewById(R.id.hs_xf_search_btn)
	Button btnSearch;
	@ViewById(R.id.hs_xf_reset_btn)
	Button btnReset;
	@ViewById(R.id.hs_xf_suggest)
	TagGroup hs_xf_suggest;
	/**
	 * Created in init; carries city, keyword, region, price, layout and feature IDs to the list
	 * screen.
	 */
	private NewHouseFilterParam houseFilterParam;
	@ViewById(R.id.hs_xf_category_region)
	RelativeLayout layoutRegion;
	@ViewById(R.id.hs_xf_category_price)
	RelativeLayout layoutPrice;
	@ViewById(R.id.hs_xf_category_layout)
	RelativeLayout layoutLayout;
	@ViewById(R.id.icon_edt_search)
	IconEditText mIcon_edt_search;
	private ArrayList<String> tags = new ArrayList<>();
	/**
	 * Maps each tag's display name to its feature code; if two features share a name, the later
	 * code wins.
	 */
	private HashMap<String, String> mTagsMap = new HashMap<>();
	private TextView tvRegionLabel;
	private TextView tvPriceLabel;
	private TextView tvLayoutLabel;
	private TextView tvRegion;
	private TextView tvPrice;
	private TextView tvLayout;
	/**
	 * Null until getNewHouseFilter succeeds, and set back to null when each load starts, so
	 * condition clicks during a load do nothing.
	 */
	private FilterBean filterBean;
	@Click(R.id.hs_xf_category_region)
	void onClickConditionRegion() {
		if (filterBean == null || filterBean.getRegion() == null) {
			return;
		}
		// Request code 256 is matched in onActivityResult to store the region choice; 257 and 258
		// below do the same for price and layout.
		RegionConditionActivity_.intent(FindHouseFragmentForAc.this).filterBean(filterBean).startForResult(256);
	}

	@Click(R.id.hs_xf_category_price)
	void onClickConditionPrice() {
		if (filterBean == null || filterBean.getPrice() == null) {
			return;
		}
		PriceConditionActivity_.intent(FindHouseFragmentForAc.this).filterBean(filterBean).startForResult(257);
	}

	@Click(R.id.hs_xf_category_layout)
	void onClickConditionLayout() {
		if (filterBean == null || filterBean.getLayout() == null) {
			return;
		}
		LayoutConditionActivity_.intent(FindHouseFragmentForAc.this).filterBean(filterBean).startForResult(258);
	}

	@Click(R.id.find_title_city)
	void onClickConditionCity() {
		// A filter load that has not succeeded for the current city is retried as the city screen opens.
		if (filterBean == null || filterBean.getLayout() == null) {
			loadFilterData();
		}
		CitySelectActivity_.intent(FindHouseFragmentForAc.this).start();
	}

	@AfterViews
	void init() {
		houseFilterParam = new NewHouseFilterParam();
		IconfontUtil.setIcon(mContext, mIcon_edt_search.getLeftIcon(), FangjiadpIcon.SEARCH_IC);
		IconfontUtil.setIcon(mContext, mIcon_edt_search.getRightIcon(), FangjiadpIcon.CANCEL_IC);
		IconfontUtil.setIcon(mContext, findCityIC, FangjiadpIcon.ARROW_DOWN_IC);

		tvRegionLabel = ((TextView) layoutRegion.findViewById(R.id.condition_category_tv));
		tvRegion = ((TextView) layoutRegion.findViewById(R.id.condition_name_tv));
		tvPriceLabel = ((TextView) layoutPrice.findViewById(R.id.condition_category_tv));
		tvPrice = ((TextView) layoutPrice.findViewById(R.id.condition_name_tv));
		tvLayoutLabel = ((TextView) layoutLayout.findViewById(R.id.condition_category_tv));
		tvLayout = ((TextView) layoutLayout.findViewById(R.id.condition_name_tv));

		tvRegionLabel.setText(R.string.search_xf_search_region);
		tvPriceLabel.setText(R.string.search_xf_search_price);
		tvLayoutLabel.setText(R.string.search_xf_search_layout);

		tvRegion.setText(R.string.search_xf_search_default_value);
		tvPrice.setText(R.string.search_xf_search_default_value);
		tvLayout.setText(R.string.search_xf_search_default_value);

		// The current city fields are still empty here, so the first loadFilterData call takes its
		// full-load branch and copies this default into them.
		CityListApiEntity.CityBean mDefaultCityBean = FangJiaDpConfig.getInstance().getmCurrentCityBean(mContext);
		defaultCityID = mDefaultCityBean.getiCodeID();
		defaultCityName = mDefaultCityBean.getsName();
		hs_xf_suggest.setOnTagClickListener(mTagClickListener);
		mIcon_edt_search.getEditext().clearFocus();
		// The search box only opens the search screen, it takes no typing here
		mIcon_edt_search.getEditext().setInputType(InputType.TYPE_NULL);
		mIcon_edt_search.getEditext().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mContext.toggleSoftInput(mIcon_edt_search.getEditext());
				SearchActivity_.intent(mContext)
						.mJumpFlage(SearchKeyWordData.TYPE_OF_FIND_XF_AC).start();
			}
		});
		loadFilterData();
		// The guard avoids registering twice if init runs again for the same instance.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	/**
	 * Only keywords sent for this screen's type are handled; the text is put in the box and the
	 * search runs at once, so a keyword chosen on the search screen leads straight to the list.
	 */
	public void onEvent(SearchKeyWordData data) {
		if (data != null) {
			String keyword = data.keyword;
			if (keyword != null) {
				if (data.type == SearchKeyWordData.TYPE_OF_FIND_XF_AC) {
					mIcon_edt_search.setText(keyword);
					onClickStartSearch();
				}
			}
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * The new ID now differs from defaultCityID, so loadFilterData performs a full reload for this
	 * city.
	 */
	public void onEvent(CityListApiEntity.CityBean cityBean) {
		if (cityBean != null) {
			houseFilterParam.setCityID(cityBean.getiCodeID());
			currentCityID = cityBean.getiCodeID();
			currentCityName = cityBean.getsName();
			loadFilterData();
		}
	}

	@Click(R.id.hs_xf_reset_btn)
	void onClickResetAll() {
		resetAllCondition();
	}

	@Click(R.id.hs_xf_search_btn)
	void onClickStartSearch() {
		// The keyword is read from the box at search time, so clearing the box in
		// resetAllCondition also clears the keyword.
		houseFilterParam.setKeyword(mIcon_edt_search.getEditext().getText().toString());
		NewHouseListActivity.jumpToNewHouseListActivity(mContext, houseFilterParam,
				FilterType.MULTY);
	}

	/**
	 * Runs off the UI thread. isFilterLoaded becomes true only when the response is accepted and
	 * its data is non-null. The progress shown by loadFilterData is closed whatever the outcome.
	 */
	@Background(id = "getnewHouseFilter")
	protected void getNewHouseFilter(String cityID) {
		isFilterLoaded = false;
		filterBean = null;
		NewHouseFilterEntity entity = FangjiadpApi.getInstance(mContext).getNewHouseFilter(cityID);
		if (mContext.commonDealWithNetData(entity)) {
			filterBean = entity.getData();
			if (filterBean != null){
				isFilterLoaded = true;
			}
		}
		mContext.libCloseLoadingProgress();
		isFirstLoad = false;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// mContext is assigned here, before the @AfterViews init that uses it.
		mContext = (BaseProjectActivity) activity;
	}

	private BaseProjectActivity mContext;

	/**
	 * Empty tags and names missing from mTagsMap are ignored; otherwise the feature code is added
	 * to the current filters and the list opens in FEATURE mode.
	 */
	private TagGroup.OnTagClickListener mTagClickListener = new TagGroup.OnTagClickListener() {
		@Override
		public void onTagClick(String tag) {
			if (!TextUtils.isEmpty(tag)) {
				if (mTagsMap.containsKey(tag)) {
					houseFilterParam.setFeatureID(mTagsMap.get(tag));
					NewHouseListActivity.jumpToNewHouseListActivity(mContext, houseFilterParam, FilterType.FEATURE);
				}
			}
		}
	};
	/**
	 * The city fields start empty; loadFilterData fills them from each other depending on which
	 * one changed.
	 */
	private String defaultCityID = "";
	private String defaultCityName = "";
	private String currentCityID = "";
	private String currentCityName = "";
	/**
	 * While true, reload does nothing, so retries wait until a background load has finished once.
	 */
	private boolean isFirstLoad = true;
	// Loads everything anew when the city changed, otherwise only retries what failed before
	public synchronized void loadFilterData() {
		// Example: the first call has currentCityID "" so it takes the default, say "10", and
		// loads fully. A city event for "20" makes current differ from default, so default becomes
		// "20" and everything loads again. A later call with "20" unchanged falls to reload().
		if (TextUtils.isEmpty(currentCityID) || !defaultCityID.equals(currentCityID)) {
			if (TextUtils.isEmpty(currentCityID)){
				currentCityID = defaultCityID;
				currentCityName = defaultCityName;
			}else {
				defaultCityID = currentCityID;
				defaultCityName = currentCityName;
			}
			// Clears the previous city's region, price, layout and keyword; the city ID survives
			// clearAllWithOutCityID and is set again below.
			resetAllCondition();
			getFeatureFilterData(currentCityID);
			findCityTitle.setText(currentCityName);
			houseFilterParam.setCityID(currentCityID);
			// Closed at the end of getNewHouseFilter.
			mContext.libShowLoadingProgress();
			getNewHouseFilter(currentCityID);
		}else{
			reload();
		}
	}
	private boolean isFilterLoaded = false;
	private boolean isFeatureLoaded = false;
	/**
	 * Clears the old tags before refilling them. isFeatureLoaded is set only when at least one
	 * feature arrives. updateTagGroup is called in every case, so an empty or failed result hides
	 * the tag group.
	 */
	@Background(id = "getFeatureFilterData")
	void getFeatureFilterData(String mCityCode) {
		isFeatureLoaded = false;
		NewHouseFilterfeaturesEntity entity = FangjiadpApi.getInstance(mContext).getNewHouseFilterfeatures(mCityCode);
		tags.clear();
		mTagsMap.clear();
		if (mContext.commonDealWithNetData(entity,false) && (entity.getData() != null)) {
			ArrayList<FilterfeaturesItem> filterfeaturesItems = entity.getData().getFeatures();
			if (filterfeaturesItems != null &&
					!filterfeaturesItems.isEmpty()) {
				for (int i = 0; i < filterfeaturesItems.size(); i++) {
					tags.add(filterfeaturesItems.get(i).getsName());
					mTagsMap.put(filterfeaturesItems.get(i).getsName(),filterfeaturesItems.get(i).getsCode());
				}
				isFeatureLoaded = true;
			}
		}
		isFirstLoad = false;
		updateTagGroup();
	}

	/**
	 * REUSE runs the method directly when already on the UI thread and otherwise posts it there,
	 * so the background loader can call it.
	 */
	@UiThread(propagation = UiThread.Propagation.REUSE)
	void updateTagGroup(){
		if (tags != null &&
				tags.size() > 0) {
			hs_xf_suggest.setVisibility(View.VISIBLE);
			hs_xf_suggest.setTags(tags);
		} else {
			hs_xf_suggest.setVisibility(View.GONE);
			hs_xf_suggest.setTags("");
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data == null) {
			return;
		}
		if (resultCode == Activity.RESULT_OK) {
			String conditionID = data.getStringExtra("condition_key_of_search");
			if (conditionID != null) {
				String conditionName = data.getStringExtra("condition_key_of_search_name");
				if (TextUtils.isEmpty(conditionName)) {
					conditionName = "";
				}
				switch (requestCode) {
					case 256:
						houseFilterParam.setRegionID(conditionID);
						tvRegion.setText(conditionName);
						break;
					case 257:
						houseFilterParam.setPriceID(conditionID);
						tvPrice.setText(conditionName);
						break;
					case 258:
						houseFilterParam.setLayoutID(conditionID);
						tvLayout.setText(conditionName);
						break;
				}
			}
		}
	}

	/**
	 * Restores the default labels and clears every filter choice except the city.
	 */
	private void resetAllCondition() {

		tvLayout.setText(R.string.search_xf_search_default_value);
		tvPrice.setText(R.string.search_xf_search_default_value);
		tvRegion.setText(R.string.search_xf_search_default_value);
		mIcon_edt_search.getEditext().setText("");
		houseFilterParam.clearAllWithOutCityID();
	}
	/**
	 * Retries only the part that failed. For example, if the features loaded but the filter
	 * request failed, only getNewHouseFilter runs again.
	 */
	private void reload() {
		if (!isFirstLoad) {
			if (!isFeatureLoaded) {
				getFeatureFilterData(currentCityID);
			}
			if (!isFilterLoaded) {
				getNewHouseFilter(currentCityID);
			}
		}
	}
}
