/*
 * Builds and caches four Universal Image Loader display configurations for image views. Each
 * getter builds its options on the first call and then returns that same instance on every later
 * call. All four keep decoded images in the memory cache and on disk, and decode to RGB_565, which
 * uses 2 bytes per pixel instead of 4. The variants differ in two ways: which placeholder
 * drawables they show while loading, for an empty URI, or on failure, and whether a rounded-corner
 * displayer with a 15 px radius draws the bitmap.
 */
package com.braretix.housingprice.utils;

import android.graphics.Bitmap;

import com.braretix.housingprice.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class ImageLoderUtil {
	private static DisplayImageOptions options;
	private static DisplayImageOptions nomalOptions;
	private static DisplayImageOptions nomalRoundedOptions;
	private static DisplayImageOptions roundedOptions;

	/**
	 * Full placeholder set: the same drawable appears while loading, for an empty URI and on
	 * failure; EXACTLY scales the image to the exact target size.
	 */
	public static DisplayImageOptions getImageOptions() {
		if (options == null) {
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.showImageOnLoading(R.drawable.not_exists).showImageForEmptyUri(R.drawable.not_exists)
					.showImageOnFail(R.drawable.not_exists).cacheOnDisc(true).imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return options;
	}

	/**
	 * Shows a placeholder only on failure, so the view keeps whatever it showed before while a
	 * load is running.
	 */
	public static DisplayImageOptions getNomalImageOptions() {
		if (nomalOptions == null) {
			nomalOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true).showImageOnFail(R.drawable.not_exists)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return nomalOptions;
	}

	/**
	 * Rounds corners to a 15 px radius and shows a placeholder only when loading fails.
	 */
	public static DisplayImageOptions getNomalHeadBgRoundedImageOptions() {
		if (nomalRoundedOptions == null) {
			nomalRoundedOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.displayer(new RoundedBitmapDisplayer(15)).showImageOnFail(R.drawable.not_exists)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return nomalRoundedOptions;
	}

	/**
	 * Combines the rounded 15 px corners with the full placeholder set used by getImageOptions.
	 */
	public static DisplayImageOptions getRoundedImageOptions() {
		if (roundedOptions == null) {
			roundedOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
					.displayer(new RoundedBitmapDisplayer(15)).showImageOnLoading(R.drawable.not_exists)
					.showImageForEmptyUri(R.drawable.not_exists).showImageOnFail(R.drawable.not_exists)
					.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		}
		return roundedOptions;
	}
}
