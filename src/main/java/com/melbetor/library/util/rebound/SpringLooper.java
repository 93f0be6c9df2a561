/*
 * Abstract frame driver for a BaseSpringSystem. The system injects itself through setSpringSystem.
 * Start and stop reach the looper through the system's adapter, and subclasses advance the physics
 * by calling mSpringSystem.loop with the elapsed milliseconds.
 */
package com.melbetor.library.util.rebound;

/**
 * 驱动 BaseSpringSystem 逐帧计算的循环
 */
public abstract class SpringLooper {

  protected BaseSpringSystem mSpringSystem;

  public void setSpringSystem(BaseSpringSystem springSystem) {
    mSpringSystem = springSystem;
  }

  public abstract void start();

  public abstract void stop();
}
