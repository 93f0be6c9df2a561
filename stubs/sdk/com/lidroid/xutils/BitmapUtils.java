// Stand-in for xUtils 2.x (com.lidroid.xutils): only what this app calls.
package com.lidroid.xutils;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片加载：暂停/恢复，交给Universal-Image-Loader
 */
public class BitmapUtils {

	public void pause() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().pause();
		}
	}

	public void resume() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().resume();
		}
	}
}
