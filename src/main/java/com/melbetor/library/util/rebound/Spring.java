/*
 * Adapts one rebound spring. A listener registered in the constructor relays each of the four
 * inner callbacks to every listener added here, passing this wrapper instead of the inner spring.
 * Mutators return this for chaining, for example
 * system.createSpring().addListener(l).setEndValue(1).
 */
package com.melbetor.library.util.rebound;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 单个弹簧，包装 com.facebook.rebound.Spring，并把其回调转给本包的 SpringListener
 */
public class Spring {

  private final com.facebook.rebound.Spring mSpring;
  /**
   * CopyOnWriteArraySet lets a callback add or remove listeners, itself included, while a relay
   * loop iterates over it. Each loop walks the set as it was when the loop began. Adding the same
   * listener twice has no effect.
   */
  private final CopyOnWriteArraySet<SpringListener> mListeners = new CopyOnWriteArraySet<SpringListener>();

  /**
   * Package-private, so springs come only from BaseSpringSystem.createSpring, which supplies the
   * inner spring.
   */
  Spring(com.facebook.rebound.Spring spring) {
    mSpring = spring;
    mSpring.addListener(new com.facebook.rebound.SpringListener() {
      @Override
      public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        for (SpringListener listener : mListeners) {
          // Passes Spring.this, so listeners see the same wrapper object they registered on.
          listener.onSpringUpdate(Spring.this);
        }
      }

      @Override
      public void onSpringAtRest(com.facebook.rebound.Spring spring) {
        for (SpringListener listener : mListeners) {
          listener.onSpringAtRest(Spring.this);
        }
      }

      @Override
      public void onSpringActivate(com.facebook.rebound.Spring spring) {
        for (SpringListener listener : mListeners) {
          listener.onSpringActivate(Spring.this);
        }
      }

      @Override
      public void onSpringEndStateChange(com.facebook.rebound.Spring spring) {
        for (SpringListener listener : mListeners) {
          listener.onSpringEndStateChange(Spring.this);
        }
      }
    });
  }

  public double getCurrentValue() {
    return mSpring.getCurrentValue();
  }

  /**
   * 设置目标值，弹簧从当前值弹向它
   */
  public Spring setEndValue(double endValue) {
    // The current value moves toward this target as the system loops; getCurrentValue reads its
    // progress.
    mSpring.setEndValue(endValue);
    return this;
  }

  public Spring addListener(SpringListener listener) {
    mListeners.add(listener);
    return this;
  }

  public Spring removeListener(SpringListener listener) {
    mListeners.remove(listener);
    return this;
  }
}
