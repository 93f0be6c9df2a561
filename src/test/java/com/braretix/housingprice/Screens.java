/*
 * Helpers that move the Robolectric main looper forward together with real wall-clock time.
 * Background threads need real time to pass, while main-thread messages need the fake clock
 * advanced. settle and waitFor are built on step, and open uses both. Other helpers read started
 * intents, tap views, collect visible text and wait for the annotation framework's background pool
 * to drain before the stub server is stopped.
 */
package com.braretix.housingprice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** 测试与启动命令共用：像 Android 一样打开页面，让真实时间与主线程一起走 */
public final class Screens {

	private Screens() {
	}

	/** 让真实时间过去（后台线程在跑），同时跑主线程上到期的消息 */
	public static void settle(long ms) {
		// The do-while means even settle(0) sleeps once and steps the looper once.
		long end = System.currentTimeMillis() + ms;
		do {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag; the loop still runs on until the deadline.
				Thread.currentThread().interrupt();
			}
			step(20);
		} while (System.currentTimeMillis() < end);
	}

	/** 等到 check 为真（最多 ms 毫秒），返回最后一次的结果 */
	public static boolean waitFor(long ms, java.util.function.BooleanSupplier check) {
		long end = System.currentTimeMillis() + ms;
		// Checked before each settle, so a condition already true returns at once. Otherwise it is
		// rechecked about every 50 ms, and false comes back only after the deadline.
		while (!check.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			settle(50);
		}
		return true;
	}

	/** 按 intent 打开页面（create/start/resume/visible），并等它的后台请求回来 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent, long settleMs) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup 里 Robolectric 自己的 idle 会被还在滚的下拉刷新（不停重投自己）卡死：先让它在假时钟里滚完
			for (int i = 0; i < 250 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
				step(20);
			}
			T activity = Robolectric.buildActivity(cls, intent).setup().get();
			settle(settleMs);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T open(Class<T> cls, long settleMs) {
		return open(new Intent(RuntimeEnvironment.getApplication(), cls), settleMs);
	}

	/**
	 * 等应用的 @Background 任务跑完（最多 ms 毫秒），主线程照走：测试结束、停服务器前调用，
	 * 免得这个测试的请求带着它的 token 落到下一个测试的服务器上，让那边的页面收到“登录失效”
	 */
	public static void awaitBackground(long ms) {
		java.util.concurrent.ThreadPoolExecutor pool =
				(java.util.concurrent.ThreadPoolExecutor) org.androidannotations.api.BackgroundExecutor.DEFAULT_EXECUTOR;
		// Both must hold: a task still queued but not yet running would be missed by the active
		// count alone.
		waitFor(ms, () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
	}

	/** 测试结束时：等应用的后台任务跑完，再停替身服务器 */
	public static void stopServer() {
		awaitBackground(5000);
		stubserver.StubServer.stop();
	}

	/** 在地图上点一个标记（点在图标中间） */
	public static void tapMarker(MapView view, Marker marker) {
		Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
		// Moves the tap up by half the icon's bitmap height from the projected point.
		float y = p.y - marker.getIcon().getBitmap(view.getContext()).getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, y, 0));
		settle(300);
	}

	/** 应用里下一个被启动的页面的 intent；等最多 ms 毫秒 */
	public static Intent nextStarted(long ms) {
		Intent[] found = new Intent[1];
		// getNextStartedActivity removes the intent from Robolectric's queue, so the array keeps
		// the one that ended the wait. The result is null on timeout.
		waitFor(ms, () -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return found[0];
	}

	/** 收集可见的文字 */
	public static List<String> texts(View view, List<String> out) {
		// A hidden view skips its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				// Trimmed, with newlines turned into spaces, so each text stays on one line of the
				// joined output.
				out.add(text.toString().trim().replace('\n', ' '));
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), out);
			}
		}
		return out;
	}

	public static String allText(Activity activity) {
		return String.join(" | ", texts(activity.getWindow().getDecorView(), new java.util.ArrayList<>()));
	}

	/**
	 * 跑主线程上 ms 毫秒内到期的消息，每跑一个让时钟走 1 毫秒，到头为止：不停立即重投自己的消息
	 * （ultra-ptr 的 ScrollChecker 靠时钟结束滚动）不会把时钟卡住、让 settle 永远不返回
	 */
	private static void step(long ms) {
		org.robolectric.shadows.ShadowLooper looper = shadowOf(Looper.getMainLooper());
		long end = android.os.SystemClock.uptimeMillis() + ms;
		while (android.os.SystemClock.uptimeMillis() < end) {
			Duration next = looper.getNextScheduledTaskTime();
			// Leaves early when the looper is idle and the next task, where zero means none, falls
			// past this window.
			if (looper.isIdle() && (next.isZero() || next.toMillis() > end)) {
				break;
			}
			looper.runOneTask();
			// One fake millisecond per task guarantees progress, even when a message reposts
			// itself with no delay.
			org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		}
		long left = end - android.os.SystemClock.uptimeMillis();
		// Tops the clock up so each call advances exactly ms: for step(20), five tasks take it 5
		// ms and the rest adds 15.
		if (left > 0) {
			org.robolectric.shadows.ShadowSystemClock.advanceBy(Duration.ofMillis(left));
		}
	}

	/** 先往回一条再滚到最后一条，每次都重新排版：排版时列表把向下滚的事件交给翻页 */
	public static void scrollToEnd(android.widget.ListView lv) {
		// One row above the first visible row, clamped at 0, then the last row. A fixed 720x1280
		// measure and layout after each forces the list to lay out.
		for (int position : new int[]{Math.max(0, lv.getFirstVisiblePosition() - 1), lv.getCount() - 1}) {
			lv.setSelection(position);
			lv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
			lv.layout(0, 0, 720, 1280);
		}
	}
}
