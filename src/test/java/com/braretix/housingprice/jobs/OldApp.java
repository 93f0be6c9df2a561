/*
 * Shared setup and view-reading helpers for the legacy-screen tests. begin must run before each
 * test: it starts StubServer, clears two static singletons that would still hold the previous
 * test's Application, and returns the parsed data file, while end stops the server. start stores
 * the preferences that mark the guide as seen, follows LoadingActivity to IndexActivity and opens
 * it, and tab opens a tab's page from its content intent. The list helpers unwrap header adapters
 * and build row views from the adapter, so a test can read every row's text whether or not it is
 * laid out.
 */
package com.braretix.housingprice.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.braretix.housingprice.Screens;
import com.braretix.housingprice.activity.IndexActivity;
import com.braretix.housingprice.activity.LoadingActivity;
import com.braretix.housingprice.utils.UserInfoUtil;
import com.braretix.housingprice.utils.VersionUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** 旧版三个测试类共用：替身服务器、定位、引导已看过的启动、标签页、列表的行 */
final class OldApp {

	/**
	 * Private constructor: the class is only a holder for static helpers.
	 */
	private OldApp() {
	}

	/** 每个测试前：起替身服务器，清掉留着上一个测试的 Application 的两个单例，返回数据文件 */
	static JsonObject begin() throws IOException {
		StubServer.start();
		// Robolectric gives every test a new Application, so each singleton is cleared to make the
		// next getInstance bind to the current one.
		ReflectionHelpers.setStaticField(UserInfoUtil.class, "userInfoUtil", null);
		ReflectionHelpers.setStaticField(LocationManagerProxy.class, "sInstance", null);
		return JsonParser.parseReader(new InputStreamReader(OldApp.class.getResourceAsStream("/stubserver/data.json"),
				StandardCharsets.UTF_8)).getAsJsonObject();
	}

	static void end() {
		Screens.stopServer();
	}

	static UserInfoUtil prefs() {
		// Goes through getInstance with the current Application, which, after begin's reset,
		// creates an instance for this test.
		return UserInfoUtil.getInstance(RuntimeEnvironment.getApplication());
	}

	/** 系统定位给出的位置 */
	static void locate(double lat, double lng) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The last known location is set only for NETWORK_PROVIDER; a query for any other provider
		// does not get it.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, l);
	}

	/** 引导已看过的一次启动：旧版启动页定位后进到四个标签 */
	static IndexActivity start() {
		// Both preferences are written before LoadingActivity opens, so they are in place when it
		// starts.
		prefs().setIsInstall(true);
		prefs().setVersionName(VersionUtils.getVersionName(RuntimeEnvironment.getApplication()));
		Screens.open(LoadingActivity.class, 0);
		// The 15-second allowance covers the loading screen's work; assertStarted fails if it goes
		// anywhere other than IndexActivity.
		Intent next = Screens.nextStarted(15000);
		assertStarted(IndexActivity.class, next);
		return Screens.open(next, 0);
	}

	/** 点标签的单选钮，按该标签的 intent 起页面 */
	static Activity tab(IndexActivity index, int radio) {
		index.findViewById(radio).performClick();
		// Clicking the radio button switches the current tab; the content intent of that tab's
		// spec is then opened as its own activity.
		return Screens.open(shadowOf(shadowOf(index.getTabHost()).getCurrentTabSpec()).getContentAsIntent(), 0);
	}

	static void assertStarted(Class<?> cls, Intent intent) {
		assertNotNull(intent);
		// The class name is compared exactly, so a generated subclass whose name ends in "_" does
		// not match.
		assertEquals(cls.getName(), intent.getComponent().getClassName());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static ListAdapter items(AdapterView<?> list) {
		ListAdapter a = (ListAdapter) list.getAdapter();
		// Unwrapping HeaderViewListAdapter keeps positions and counts free of header and footer
		// rows.
		return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
	}

	static int count(AdapterView<?> list) {
		// Returns 0 while no adapter is set, so waitFor can poll count(list) > 0 before the data
		// arrives.
		return list.getAdapter() == null ? 0 : items(list).getCount();
	}

	static View row(AdapterView<?> list, int i) {
		// Builds a fresh view with a null convertView, so it works for rows that are not on
		// screen.
		return items(list).getView(i, null, list);
	}

	/** 各行里 id 的文字（id 为 0 时取行里第一个文字，行本身是文字时就是它） */
	static List<String> rows(AdapterView<?> list, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < count(list); i++) {
			View v = row(list, i);
			// With id 0 the first TextView found depth-first is read; otherwise the row's view
			// with that id.
			out.add(((TextView) (id == 0 ? firstText(v) : v.findViewById(id))).getText().toString());
		}
		return out;
	}

	private static View firstText(View v) {
		// A leaf is returned as it is; the parent loop accepts it only if it is a TextView.
		if (v instanceof TextView || !(v instanceof ViewGroup)) return v;
		ViewGroup g = (ViewGroup) v;
		for (int i = 0; i < g.getChildCount(); i++) {
			View t = firstText(g.getChildAt(i));
			if (t instanceof TextView) return t;
		}
		// Null means no TextView was found anywhere in this subtree.
		return null;
	}

	/** 列表的最后一行（“查看更多”）里的文字 */
	static TextView footer(AdapterView<?> list) {
		// Here the raw adapter is used on purpose, so the last position is the footer row rather
		// than the last item.
		ListAdapter a = (ListAdapter) list.getAdapter();
		return (TextView) ((ViewGroup) a.getView(a.getCount() - 1, null, list)).getChildAt(0);
	}
}
