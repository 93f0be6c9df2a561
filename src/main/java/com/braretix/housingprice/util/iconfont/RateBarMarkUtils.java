/*
 * Its only method, getCovertMark, is a pure function of its argument.
 */
package com.braretix.housingprice.util.iconfont;

/**
 * 评分转星级：10 分制的评分换算成 5 星的 RatingBar 值，按半星取整
 */
public class RateBarMarkUtils {

	private static final float MAX_MARK = 10f;
	private static final float MAX_STARS = 5f;

	public static float getCovertMark(float mark) {
		if (mark <= 0) {
			return 0f;
		}
		if (mark >= MAX_MARK) {
			return MAX_STARS;
		}
		// 例如 7.3 分 -> 3.65 星 -> 3.5 星
		float stars = mark * MAX_STARS / MAX_MARK;
		// Doubling before rounding snaps to halves: 6.8 gives 3.4 stars, or 6.8 half-stars, which
		// rounds to 7, so 3.5. NaN rounds to 0.
		return Math.round(stars * 2) / 2f;
	}
}
