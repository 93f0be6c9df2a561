/*
 * Runs the springs on Android's main thread. create() pairs the system with MainThreadLooper,
 * which reposts one Runnable about every 16 ms while started and passes the measured uptime since
 * the previous frame to loop(). The constructor is private, so create() is the only way to build
 * one.
 */
package com.melbetor.library.util.rebound;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 在 Android 主线程按帧(约 16ms)推进的弹簧系统
 */
public class SpringSystem extends BaseSpringSystem {

  private SpringSystem(SpringLooper springLooper) {
    super(springLooper);
  }

  public static SpringSystem create() {
    return new SpringSystem(new MainThreadLooper());
  }

  /**
   * 主线程 Handler 循环，每帧把距上一帧的毫秒数交给系统
   */
  private static class MainThreadLooper extends SpringLooper {

    private static final long FRAME_MS = 16;

    /**
     * Bound to the main looper whichever thread creates the system, so loop() and the listener
     * callbacks it triggers run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mStarted;
    private long mLastTime;

    private final Runnable mFrame = new Runnable() {
      @Override
      public void run() {
        // Covers a frame that was already running when stop() removed the callbacks, and a looper
        // that has no system attached.
        if (!mStarted || mSpringSystem == null) {
          return;
        }
        long now = SystemClock.uptimeMillis();
        // Passes the real elapsed time, not FRAME_MS. A frame that arrives late, say 33 ms after
        // the last one, advances the physics by 33 ms.
        mSpringSystem.loop(now - mLastTime);
        mLastTime = now;
        // loop() may lead to stop() through the system's adapter. Checking mStarted again keeps a
        // stopped looper from posting itself once more.
        if (mStarted) {
          mHandler.postDelayed(mFrame, FRAME_MS);
        }
      }
    };

    @Override
    public void start() {
      // A repeated start does nothing, so the time base is not reset during a running animation.
      if (mStarted) {
        return;
      }
      mStarted = true;
      // The first frame measures from now, so its delta is near zero and not the time since the
      // last stop.
      mLastTime = SystemClock.uptimeMillis();
      // Removing any pending frame before posting keeps at most one frame Runnable queued.
      mHandler.removeCallbacks(mFrame);
      mHandler.post(mFrame);
    }

    @Override
    public void stop() {
      mStarted = false;
      mHandler.removeCallbacks(mFrame);
    }
  }
}
