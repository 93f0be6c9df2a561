/*
 * Moves the header up with the list scroll, capped so at least the minimum height stays visible,
 * and passes the resulting translation to the subclass's AnimatorBuilder. setupAnimator must run
 * first; onScroll does nothing until then.
 */
package com.melbetor.library.widget.stikkyheader.core.animator;

import android.view.View;

/**
 * 吸顶头部动画：头部随列表上移，最多留下最小高度，子类提供附带动画
 */
public abstract class HeaderStikkyAnimator {

	private View mHeader;
	private int iMaxTranslation;
	private AnimatorBuilder mAnimatorBuilder;

	public abstract AnimatorBuilder getAnimatorBuilder();

	/**
	 * 头部高度确定后由 StikkyHeaderBuilder 调用
	 */
	public void setupAnimator(View header, int minHeightHeader, int heightHeader) {
		mHeader = header;
		// A header of 300 with a minimum of 100 gives −200; a minimum at least as tall as the
		// header gives 0, so the header never moves.
		iMaxTranslation = Math.min(0, minHeightHeader - heightHeader);
		if (mAnimatorBuilder == null) {
			mAnimatorBuilder = getAnimatorBuilder();
		}
	}

	/**
	 * scrolledY 为列表滚过的距离
	 */
	public void onScroll(int scrolledY) {
		if (mHeader == null) {
			return;
		}
		// Scrolling 120 gives −120, while scrolling 250 stops at −200.
		float translation = Math.max(-scrolledY, iMaxTranslation);
		mHeader.setTranslationY(translation);
		if (mAnimatorBuilder != null) {
			mAnimatorBuilder.animateOnScroll(translation);
		}
	}
}
