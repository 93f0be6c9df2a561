/*
 * Opens a building's detail screen and hands the building bean to a NewHouseDetailFragment as its
 * arguments.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.newhouse.fragment.NewHouseDetailFragment;
import com.braretix.housingprice.business.newhouse.fragment.NewHouseDetailFragment_;
import com.braretix.library.api.entity.newhouse.detail.NewHouseDetailBean;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * 新房详情页：承载NewHouseDetailFragment，楼盘数据以KEY_BUILDING传给它
 */
@EActivity(R.layout.activity_new_house_detail)
public class NewHouseDetailActivity extends BaseProjectActivity {

	/**
	 * Starts the AndroidAnnotations subclass. No FLAG_ACTIVITY_NEW_TASK is added, so context
	 * should be an Activity. The bean is read back with getParcelableExtra, so it must travel as a
	 * Parcelable.
	 */
	public static void jumpToNewHouseDetailActivity(Context context, NewHouseDetailBean bean) {
		Intent intent = new Intent(context, NewHouseDetailActivity_.class);
		intent.putExtra(NewHouseDetailFragment.KEY_BUILDING, bean);
		context.startActivity(intent);
	}

	@AfterViews
	void afterViews() {
		// The extra is copied into a fresh Bundle under the same key for the fragment to read; a
		// missing extra puts null there.
		Bundle bundle = new Bundle();
		bundle.putParcelable(NewHouseDetailFragment.KEY_BUILDING,
				getIntent().getParcelableExtra(NewHouseDetailFragment.KEY_BUILDING));
		libAddOrSwitchFragment(R.id.fragment_content, new NewHouseDetailFragment_(), bundle);
	}
}
