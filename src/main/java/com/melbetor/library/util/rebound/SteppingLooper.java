/*
 * Moves the spring system forward only when a caller calls step, by a delta the caller picks.
 * start resets the clock to 0, and stop makes step do nothing.
 */
package com.melbetor.library.util.rebound;

public class SteppingLooper extends SpringLooper {

  private boolean mStarted;

  private long mLastTime;

  @Override
  public void start() {
    mStarted = true;
    mLastTime = 0L;
  }

  /**
   * Adds the delta to a running total and loops the system to that total. After start, step(16)
   * twice loops at 16 and then at 32. Returns false when stopped or when no system is attached.
   */
  public boolean step(long time) {
    boolean idle = false;
    if (mSpringSystem != null && mStarted) {
      long nextTime = mLastTime + time;
      mSpringSystem.loop(nextTime);
      mLastTime = nextTime;
      idle = mSpringSystem.getIsIdle();
    }
    return idle;
  }
  
  @Override
  public void stop() {
    mStarted = false;
  }
}
