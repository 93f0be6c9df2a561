/*
 * Collects views that get a parallax shift as the header moves; animateOnScroll applies half the
 * header's translation to each, in the opposite direction.
 */
package com.melbetor.library.widget.stikkyheader.core.animator;

import android.view.View;

import java.util.ArrayList;

/**
 * 头部滚动时附带的动画集合，目前只有纵向视差
 */
public class AnimatorBuilder {

	public static final float DEFAULT_VELOCITY_PARALLAX = 0.5f;

	private final ArrayList<View> mParallaxViews = new ArrayList<View>();

	public static AnimatorBuilder create() {
		return new AnimatorBuilder();
	}

	/**
	 * 视图随头部上移时只走一半距离
	 */
	public AnimatorBuilder applyVerticalParallax(View view) {
		mParallaxViews.add(view);
		return this;
	}

	/**
	 * translationY 为头部当前的位移(≤0)
	 */
	void animateOnScroll(float translationY) {
		for (View view : mParallaxViews) {
			// A header translation of −120 sets each view to +60.
			view.setTranslationY(-translationY * DEFAULT_VELOCITY_PARALLAX);
		}
	}
}
