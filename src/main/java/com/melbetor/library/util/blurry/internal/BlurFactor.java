/*
 * Mutable blur settings. Radius starts at 25, sampling at 1, color at transparent, and width and
 * height at 0.
 */
package com.melbetor.library.util.blurry.internal;

import android.graphics.Color;

public class BlurFactor {
	public static final int DEFAULT_RADIUS = 25;

	public static final int DEFAULT_SAMPLING = 1;

	public int radius = DEFAULT_RADIUS;

	public int sampling = DEFAULT_SAMPLING;

	public int color = Color.TRANSPARENT;

	public int width;

	public int height;

}
