/*
 * Hooks that a BaseSpringSystem can call before and after it integrates.
 */
package com.melbetor.library.util.rebound;

public interface SpringSystemListener {

  void onBeforeIntegrate(BaseSpringSystem springSystem);

  void onAfterIntegrate(BaseSpringSystem springSystem);
}
