/*
 * Implements every SpringListener callback as a no-op. Subclasses override only the events they
 * need, such as onSpringUpdate to read the current value on each frame.
 */
package com.melbetor.library.util.rebound;

/**
 * SpringListener 的空实现，子类只覆盖需要的回调
 */
public class SimpleSpringListener implements SpringListener {

  @Override
  public void onSpringUpdate(Spring spring) {
  }

  @Override
  public void onSpringAtRest(Spring spring) {
  }

  @Override
  public void onSpringActivate(Spring spring) {
  }

  @Override
  public void onSpringEndStateChange(Spring spring) {
  }
}
