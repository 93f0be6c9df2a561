/*
 * Puts the rebound library's spring system behind this package's types. The inner system calls
 * start and stop on an adapter, which forwards them to the package SpringLooper, and that looper
 * calls loop() back to advance the physics. createSpring wraps each inner spring in this package's
 * Spring.
 */
package com.melbetor.library.util.rebound;

/**
 * 管理一组弹簧的系统，弹簧物理由 com.facebook.rebound 完成，时钟由本包的 SpringLooper 驱动
 */
public class BaseSpringSystem {

  private final com.facebook.rebound.BaseSpringSystem mSystem;

  public BaseSpringSystem(final SpringLooper springLooper) {
    // The looper gets its system reference before mSystem is assigned, so a loop() call made from
    // inside setSpringSystem would hit a null inner system.
    springLooper.setSpringSystem(this);
    // rebound 在有弹簧活动时 start、全部静止时 stop，转给本包的 looper
    mSystem = new com.facebook.rebound.BaseSpringSystem(new com.facebook.rebound.SpringLooper() {
      @Override
      public void start() {
        springLooper.start();
      }

      @Override
      public void stop() {
        springLooper.stop();
      }
    });
  }

  /**
   * Each call creates a new inner spring in this system and returns a new wrapper around it.
   */
  public Spring createSpring() {
    return new Spring(mSystem.createSpring());
  }

  /**
   * 所有弹簧都静止时为 true
   */
  public boolean getIsIdle() {
    return mSystem.getIsIdle();
  }

  /**
   * 推进 ellapsedMillis 毫秒
   */
  public void loop(double ellapsedMillis) {
    mSystem.loop(ellapsedMillis);
  }
}
