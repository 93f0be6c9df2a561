/*
 * Hosts the app's four main screens as tabs and switches them from a bottom RadioGroup rather than
 * from the TabHost's own indicators. onCreate sets up Umeng analytics, builds one TabSpec per
 * tabMenu entry, binds each to the Intent and drawable at the same index, and adds it to the
 * TabHost. The radio listener then switches tabs by tag. onResume and onPause report to analytics,
 * and onKeyDown requires two back presses within 1.5 seconds to quit.
 */
package com.braretix.housingprice.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.braretix.housingprice.MainActivity;
import com.braretix.housingprice.R;
import com.umeng.analytics.MobclickAgent;

/**
 * tab首页
 */
public class IndexActivity extends TabActivity {

	private Context context = this;
	private RadioGroup mainTab;
	private RadioButton homeButton, searchButton, nearbyButton, moreButton;
	private Drawable homeDrawable, searchDrawable, nearbyDrawable,
			moreDrawable;
	private TabHost tabHost;
	private TabHost.TabSpec homeTabSpec, searchTabSpec, nearbyTabSpec,
			moreTabSpec;
	/**
	 * The labels also serve as TabHost tags. Index i here must match the same index in intents and
	 * drawables, and the radio button order used by the listener.
	 */
	private String[] tabMenu = { "主页", "查房价", "附近房价", "更多" };
	private Intent homeIntent, searchIntent, nearbyIntent,
			moreIntent;
	/**
	 * Built during field initialisation, while the Intent fields are still null, so the array
	 * starts as four nulls. onCreate fills each slot directly, and the named Intent fields
	 * themselves stay null.
	 */
	private Intent[] intents = new Intent[] { homeIntent, searchIntent,
		nearbyIntent, moreIntent };
	/**
	 * Likewise starts as four null slots, which onCreate fills with newTabSpec results.
	 */
	private TabHost.TabSpec[] tabSpecs = new TabHost.TabSpec[] { homeTabSpec, searchTabSpec,
			nearbyTabSpec, moreTabSpec };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		/**
		 * 友盟统计
		 */
		MobclickAgent.setDebugMode(true);
		MobclickAgent.openActivityDurationTrack(false);
		MobclickAgent.updateOnlineConfig(context);

		homeButton = (RadioButton) findViewById(R.id.radio_button0);
		searchButton = (RadioButton) findViewById(R.id.radio_button1);
		nearbyButton = (RadioButton) findViewById(R.id.radio_button2);
		moreButton = (RadioButton) findViewById(R.id.radio_button3);

		// Checked before the listener is attached, so this call does not trigger a tab switch.
		homeButton.setChecked(true);
		mainTab = (RadioGroup) findViewById(R.id.main_tab);
		mainTab.setOnCheckedChangeListener(onCheckedChangeListener);
		tabHost = getTabHost();
		tabHost.setBackgroundColor(getResources().getColor(
				R.color.background_color));

		// 底部图片初始化
		homeDrawable = getResources().getDrawable(R.drawable.index_selector);
		searchDrawable = getResources().getDrawable(
				R.drawable.search_price_selector);
		nearbyDrawable = getResources().getDrawable(R.drawable.me_selector);
		moreDrawable = getResources().getDrawable(
				R.drawable.more_selector);
		Drawable[] drawables = { homeDrawable, searchDrawable, nearbyDrawable,
				moreDrawable };

		// The loop is bounded by tabMenu.length, so tabSpecs, intents and drawables must each hold
		// at least four elements.
		for (int i = 0; i < tabMenu.length; i++) {
			tabSpecs[i] = tabHost.newTabSpec(tabMenu[i]);
		}
		// The home tab hosts MainActivity with extra "index" set to true.
		intents[0] = new Intent(this, MainActivity.class).putExtra("index",
				true);
		intents[1] = new Intent(this,
				SearchActivity.class);
		intents[2] = new Intent(this,
				RoundTwoActivity.class);
		intents[3] = new Intent(this,
				MoreActivity.class);

		// Passing an Intent to setContent makes each tab run its own activity inside this
		// TabActivity.
		for (int i = 0; i < tabMenu.length; i++) {
			tabSpecs[i].setIndicator(tabMenu[i], drawables[i]);
			tabSpecs[i].setContent(intents[i]);
			tabHost.addTab(tabSpecs[i]);
		}
	}

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each case checks the chosen button and explicitly unchecks the other three, then
			// selects the tab whose tag is tabMenu at the same index. An unknown id does nothing.
			switch (checkedId) {
			case R.id.radio_button0:
				tabHost.setCurrentTabByTag(tabMenu[0]);
				homeButton.setChecked(true);
				searchButton.setChecked(false);
				nearbyButton.setChecked(false);
				moreButton.setChecked(false);
				break;
			case R.id.radio_button1:
				homeButton.setChecked(false);
				searchButton.setChecked(true);
				nearbyButton.setChecked(false);
				moreButton.setChecked(false);
				tabHost.setCurrentTabByTag(tabMenu[1]);
				break;
			case R.id.radio_button2:
				homeButton.setChecked(false);
				searchButton.setChecked(false);
				nearbyButton.setChecked(true);
				moreButton.setChecked(false);
				tabHost.setCurrentTabByTag(tabMenu[2]);
				break;
			case R.id.radio_button3:
				homeButton.setChecked(false);
				searchButton.setChecked(false);
				nearbyButton.setChecked(false);
				moreButton.setChecked(true);
				tabHost.setCurrentTabByTag(tabMenu[3]);
				break;
			}
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Set at construction time, so a back press within 1.5 seconds of the activity being created
	 * already counts as the second press.
	 */
	private long exitTimeMillis = System.currentTimeMillis();

	/** 1.5秒内连按两次back键退出程序 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_BACK)) {
			long newExitTime = System.currentTimeMillis();
			// Example: a press at t=10000 shows the toast and records 10000. A press at 10800
			// (difference 800) exits, while one at 11600 (difference 1600) shows the toast again
			// and resets the time. A difference of exactly 0 is treated as a first press.
			if (newExitTime - exitTimeMillis == 0
					|| newExitTime - exitTimeMillis > 1500) {
				exitTimeMillis = System.currentTimeMillis();
				Toast.makeText(this, "再按一次退出程序",
						1500).show();
			} else {
				this.finish();
				// finish alone would close only this activity; System.exit then ends the whole
				// process.
				System.exit(0);
			}
			// Back is consumed in both branches, so the default back handling never runs; other
			// keys go to the superclass.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
