/*
 * Sets up the shared Universal Image Loader instance once per process, from onCreate and again on
 * demand from getImageLoader. The isInited check turns the second call into a no-op.
 */
package com.braretix.housingprice.utils;

import com.melbetor.library.base.BaseApp;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

/**
 * 旧版页面使用的 Application：在 BaseApp 之上提供 UIL 图片加载器。
 * ProjectApp 继承本类，新旧两版共用一个进程。
 */
public abstract class BaseApplication extends BaseApp {

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader();
	}

	/**
	 * 旧版页面取图片加载器，未初始化时先初始化
	 */
	public ImageLoader getImageLoader() {
		initImageLoader();
		return ImageLoader.getInstance();
	}

	private void initImageLoader() {
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited()) {
			return;
		}
		// 内存缓存取可用内存的 1/8，磁盘缓存放在应用缓存目录
		int memory = (int) (Runtime.getRuntime().maxMemory() / 8);
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(memory))
				.diskCache(new UnlimitedDiskCache(StorageUtils.getCacheDirectory(this)))
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();
		loader.init(config);
	}
}
