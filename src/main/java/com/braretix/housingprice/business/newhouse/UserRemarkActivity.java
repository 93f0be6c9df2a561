/*
 * Hosts UserRemarkFragment_ under the title "网友点评", reading a building id extra and passing it to
 * the fragment in a Bundle under Constant.KEY_BUILDING_ID. jumpToSelf starts the generated
 * UserRemarkActivity_, the subclass AndroidAnnotations builds to inject the layout and call
 * afterViews.
 */
package com.braretix.housingprice.business.newhouse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.braretix.housingprice.R;
import com.braretix.housingprice.base.BaseProjectActivity;
import com.braretix.housingprice.business.newhouse.fragment.UserRemarkFragment_;
import com.braretix.housingprice.constant.Constant;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_user_remark)
public class UserRemarkActivity extends BaseProjectActivity {

	public static String ACTIVITY_EXTRA_KEY_BUILDING_ID = "ACTIVITY_EXTRA_KEY_BUILDING_ID";
	private int mBuildingID;

	@AfterViews
	void afterViews() {
		displayPageTitle("网友点评");
		mBuildingID = libGetExtraOptInt(ACTIVITY_EXTRA_KEY_BUILDING_ID);
		UserRemarkFragment_ fragment = new UserRemarkFragment_();
		Bundle bundle = new Bundle();
		bundle.putInt(Constant.KEY_BUILDING_ID, mBuildingID);
		// The fragment is added to or switched into the R.id.fragment_content container.
		libAddOrSwitchFragment(R.id.fragment_content, fragment, bundle);
	}

	public static void jumpToSelf(Context context, String buildingID) {
		Intent intent = new Intent(context, UserRemarkActivity_.class);
		intent.putExtra(ACTIVITY_EXTRA_KEY_BUILDING_ID, buildingID);
		context.startActivity(intent);
	}
}
