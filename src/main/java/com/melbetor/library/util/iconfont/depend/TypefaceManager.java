/*
 * Loads icon fonts from assets lazily. Each IconicTypeface constant holds its asset path and
 * creates the Typeface on the first getTypeface call. It then returns that cached instance every
 * time, whichever Context is passed.
 */
package com.melbetor.library.util.iconfont.depend;

import android.content.Context;
import android.graphics.Typeface;

/**
 * 图标字体管理，字体文件放在 assets 下，首次使用时加载并缓存
 */
public class TypefaceManager {

	public enum IconicTypeface {
		// assets/iconfont.ttf
		ICONFONT("iconfont.ttf");

		private final String sAssetPath;
		/**
		 * Stays null until the first getTypeface call, then holds the cached font for this
		 * constant for the life of the process.
		 */
		private Typeface mTypeface;

		IconicTypeface(String assetPath) {
			sAssetPath = assetPath;
		}

		public Typeface getTypeface(Context context) {
			if (mTypeface == null) {
				mTypeface = createTypefaceFromAsset(context, sAssetPath);
			}
			return mTypeface;
		}
	}

	private static Typeface createTypefaceFromAsset(Context context, String assetPath) {
		// The font is read through the application context's AssetManager.
		return Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
	}
}
