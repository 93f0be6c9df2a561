/*
 * Passes range mapping through to the rebound library, so callers need only this package.
 */
package com.melbetor.library.util.rebound;

/**
 * 弹簧取值换算
 */
public class SpringUtil {

  /**
   * 把 value 从 [fromLow, fromHigh] 线性映射到 [toLow, toHigh]，不截断
   */
  public static double mapValueFromRangeToRange(double value, double fromLow, double fromHigh,
                                                double toLow, double toHigh) {
    // For example, 0.5 mapped from [0, 1] to [100, 200] gives 150, and 2 gives 300 because nothing
    // is clamped.
    return com.facebook.rebound.SpringUtil.mapValueFromRangeToRange(value, fromLow, fromHigh, toLow, toHigh);
  }
}
