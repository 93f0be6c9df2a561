/*
 * Wraps the Universal Image Loader singleton behind a lazily created instance and builds display
 * options for each call. The first getInstance initialises UIL with default settings if nothing
 * set it up earlier, and later calls ignore their context. Network loads cache in memory and on
 * disk, while resource loads cache in memory only.
 */
package com.melbetor.library.helper.ImageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 图片加载单例，底层为 Universal Image Loader
 */
public class ImageLoader {

	private static ImageLoader sInstance;

	private final com.nostra13.universalimageloader.core.ImageLoader mLoader;

	private ImageLoader(Context context) {
		mLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		// UIL 未初始化时用默认配置
		if (!mLoader.isInited()) {
			// Uses the application context so the loader never holds on to the calling activity.
			mLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ImageLoader(context);
		}
		return sInstance;
	}

	/**
	 * 加载网络图片，无占位图
	 */
	public void loadImage(ImageView imageView, String url) {
		mLoader.displayImage(url, imageView, buildOptions(0, true));
	}

	/**
	 * 加载网络图片，加载中、地址为空和失败时显示 defaultRes
	 */
	public void loadImage(ImageView imageView, String url, int defaultRes) {
		mLoader.displayImage(url, imageView, buildOptions(defaultRes, true));
	}

	/**
	 * 按 width x height 解码；bCrop 为 true 时裁剪填满该尺寸，否则完整缩放到尺寸之内
	 */
	public void loadImage(ImageView imageView, String url, int defaultRes, int width, int height, final boolean bCrop) {
		// Overrides the scale type the view reports, so decoding follows bCrop instead of the
		// ImageView's own scale type.
		ImageViewAware aware = new ImageViewAware(imageView) {
			@Override
			public ViewScaleType getScaleType() {
				return bCrop ? ViewScaleType.CROP : ViewScaleType.FIT_INSIDE;
			}
		};
		mLoader.displayImage(url, aware, buildOptions(defaultRes, true), new ImageSize(width, height), null, null);
	}

	/**
	 * 加载本地 drawable 资源，只缓存在内存
	 */
	public void loadImageRes(ImageView imageView, int resId) {
		mLoader.displayImage("drawable://" + resId, imageView, buildOptions(0, false));
	}

	private DisplayImageOptions buildOptions(int defaultRes, boolean bDiskCache) {
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(bDiskCache).considerExifParams(true);
		// Zero skips all three placeholder settings.
		if (defaultRes != 0) {
			builder.showImageOnLoading(defaultRes).showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes);
		}
		return builder.build();
	}
}
