/*
 * Command-style test that launches the app from its manifest launch intent against the stub server
 * and walks it one screen at a time. Each screen's class name and visible text are printed and a
 * PNG is saved under target/screens. Guide, city-selection and main screens get scripted input.
 * Any other screen just waits for the app itself to start the next activity. The walk ends after
 * the main screen's tabs, after 12 screens, or when nothing new starts.
 */
package com.braretix.housingprice;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * 启动命令（README）：先起替身服务器，再像 Android 一样从清单的 Application 与启动页启动应用，
 * 让主线程跑起来，由应用自己的计时器往下走；每到一个页面，打印它的类名与可见文字，并在 target/screens/ 存一张 PNG。
 * 引导页与城市列表要人点，这里替人翻页、点按钮、选第一个城市；主页再依次点开五个标签。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	private final File mDir = new File("target/screens");
	/**
	 * Screenshot counter; it gives each file a two-digit order prefix.
	 */
	private int mShot;

	@Test
	public void start() throws Exception {
		StubServer.start();
		mDir.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity activity = open(launch);
		// Capped at 12 screens so a cycle of screens cannot run forever; a null activity means
		// nothing started within the wait.
		for (int step = 0; step < 12 && activity != null; step++) {
			show(activity, "");
			String name = activity.getClass().getSimpleName();
			if (name.startsWith("GuideActivity")) {
				ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
				// Starts at 1 because page 0 was already captured by the show call above.
				for (int i = 1; i < pager.getAdapter().getCount(); i++) {
					pager.setCurrentItem(i, false);
					settle(500);
					show(activity, "page" + (i + 1));
				}
				activity.findViewById(R.id.button_jump_to_main_activity).performClick();
			} else if (name.startsWith("CitySelectActivity")) {
				AbsListView list = (AbsListView) activity.findViewById(R.id.city_list);
				list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
			} else if (name.startsWith("MainActivity")) {
				// Tab 1 is clicked last. The label formula (i + 1) % 5 + 1 turns i = 0..4 into 2,
				// 3, 4, 5, 1 to match this order.
				int[] tabs = {R.id.tab_2, R.id.tab_3, R.id.tab_4, R.id.tab_5, R.id.tab_1};
				for (int i = 0; i < tabs.length; i++) {
					activity.findViewById(tabs[i]).performClick();
					settle(2000);
					show(activity, "tab" + ((i + 1) % 5 + 1));
				}
				break;
			}
			activity = next(activity);
		}
		StubServer.stop();
	}

	/** 等计时器和后台线程把下一个页面叫出来 */
	private Activity next(Activity current) {
		Intent intent = Screens.nextStarted(10000);
		return intent == null ? null : open(intent);
	}

	private Activity open(Intent intent) {
		return Screens.open(intent, 2000);
	}

	private void settle(long ms) {
		Screens.settle(ms);
	}

	private void show(Activity activity, String label) throws Exception {
		View root = activity.getWindow().getDecorView();
		List<String> texts = Screens.texts(root, new ArrayList<>());
		String name = String.format("%02d-%s%s", ++mShot, activity.getClass().getSimpleName(), label.isEmpty() ? "" : "-" + label);
		System.out.println("[screen] " + name + ": " + String.join(" | ", texts));
		// Falls back to 720x1280 when the decor view has no size yet, since a bitmap needs
		// non-zero dimensions.
		int w = root.getWidth() > 0 ? root.getWidth() : 720;
		int h = root.getHeight() > 0 ? root.getHeight() : 1280;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(mDir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
