/*
 * Blurs a copy of a bitmap with a horizontal box blur whose output is written transposed. A pair
 * of calls blurs rows and then columns, and running the pair twice gives a smoother, tent-shaped
 * falloff.
 */
package com.melbetor.library.helper.ImageLoader;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * 图片模糊：对像素做两遍横竖方向的盒式模糊，效果近似 stack blur
 */
public class Blur {

	/**
	 * 返回模糊后的新图，原图不变；radius 小于 1 时返回原图的拷贝
	 */
	public static Bitmap fastblur(Activity context, Bitmap sentBitmap, int radius) {
		// Falls back to ARGB_8888 when the config is unknown, because copy needs a concrete
		// config.
		Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
		Bitmap bitmap = sentBitmap.copy(config, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		// 两遍盒式模糊叠加为三角形权重
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pix, tmp, w, h, radius);	// 横向，结果转置写入 tmp
			boxBlur(tmp, pix, h, w, radius);	// 对转置后的图再横向一次即纵向
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * 对 w x h 的 src 每行做半径 r 的滑动平均，结果按转置 (h x w) 写入 dst；边缘像素重复
	 */
	private static void boxBlur(int[] src, int[] dst, int w, int h, int r) {
		// The window holds 2r+1 samples, so r=2 averages five pixels.
		int div = r * 2 + 1;
		for (int y = 0; y < h; y++) {
			int row = y * w;
			int sa = 0, sr = 0, sg = 0, sb = 0;
			for (int i = -r; i <= r; i++) {
				int p = src[row + clamp(i, w)];
				sa += p >>> 24;
				sr += (p >> 16) & 0xff;
				sg += (p >> 8) & 0xff;
				sb += p & 0xff;
			}
			for (int x = 0; x < w; x++) {
				// Writes the current average, then slides the window one step by adding the pixel
				// entering at x+r+1 and dropping the one leaving at x-r. Example: with w=3 and
				// h=2, pixel (x=2, y=1) lands at dst[2*2+1]=5, which is column 1 of row 2 in the
				// 2-wide transposed image.
				dst[x * h + y] = ((sa / div) << 24) | ((sr / div) << 16) | ((sg / div) << 8) | (sb / div);
				int pIn = src[row + clamp(x + r + 1, w)];
				int pOut = src[row + clamp(x - r, w)];
				sa += (pIn >>> 24) - (pOut >>> 24);
				sr += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
				sg += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
				sb += (pIn & 0xff) - (pOut & 0xff);
			}
		}
	}

	private static int clamp(int i, int w) {
		// Clamping repeats the edge pixels, so the window never reads outside its row.
		return i < 0 ? 0 : (i >= w ? w - 1 : i);
	}
}
