/*
 * Robolectric shadow for Scroller that moves the fake system clock 1 ms each time a scroll offset
 * is computed, then runs the real computation. Scroll animations that repost themselves until
 * their time runs out then finish while the looper idles.
 */
package com.braretix.housingprice;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.time.Duration;

/**
 * 所有测试共用（robolectric.properties 里登记）：滚动每算一步，时钟走 1 毫秒。下拉刷新（ultra-ptr 的 ScrollChecker）
 * 不停重投自己、靠时钟结束滚动，而 Robolectric 打开页面时的 idle 不走时钟，会被它一直卡住。
 */
@Implements(Scroller.class)
public class TickingScroller {
	@RealObject
	Scroller mReal;

	@Implementation
	protected boolean computeScrollOffset() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(1));
		// The @Direct reflector calls the real Scroller method, not this shadow again, so there is
		// no recursion.
		return reflector(ScrollerReflector.class, mReal).computeScrollOffset();
	}

	@ForType(Scroller.class)
	interface ScrollerReflector {
		@Direct
		boolean computeScrollOffset();
	}
}
